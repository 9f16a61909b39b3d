// Stand-in for net.minecraft.world.item.ItemStack: an item, a count and an optional NBT tag (custom name, mod data).
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    // EMPTY
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    // getItem
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    // getItemHolder
    public Holder<Item> m_220173_() {
        // Gives a direct holder that carries no registry key, unlike Minecraft, which returns the
        // item's built-in registry reference holder.
        return Holder.direct(m_41720_());
    }

    // isEmpty
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    // is(Item)
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    // getCount
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    // shrink
    public void m_41774_(int amount) {
        grow(-amount);
    }

    // getTag (may be null)
    public CompoundTag m_41783_() {
        return tag;
    }

    // getOrCreateTag
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    // hasCustomHoverName: display.Name is set
    public boolean m_41788_() {
        return tag != null && tag.contains("display", 10) && tag.m_128469_("display").contains("Name", 8);
    }

    // getHoverName: the custom name or the item's translated name
    public Component m_41786_() {
        if (m_41788_()) {
            try {
                Component name = Component.Serializer.m_130701_(tag.m_128469_("display").m_128461_("Name"));
                if (name != null) return name;
            } catch (RuntimeException e) {
                tag.m_128469_("display").m_128473_("Name");
            }
        }
        return Component.m_237115_(m_41720_().m_5524_());
    }

    // setHoverName (null clears it)
    public ItemStack m_41714_(Component name) {
        // With a null name and no display tag the stack's tag stays untouched, unlike Minecraft,
        // which creates an empty display compound first. So matches can see different tags.
        if (name == null) {
            if (tag != null && tag.contains("display", 10)) tag.m_128469_("display").m_128473_("Name");
            return this;
        }
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", Component.Serializer.m_130703_(name));
        tag.m_128365_("display", display);
        return this;
    }

    // save: id, Count and tag
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    // of: reads what save wrote; unknown items give EMPTY
    public static ItemStack m_41712_(CompoundTag in) {
        Item air = Items.f_41852_; // makes sure the vanilla items are registered
        ResourceLocation key = ResourceLocation.tryParse(in.m_128461_("id"));
        Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
        if (item == null || item == air) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.contains("tag", 10)) stack.tag = in.m_128469_("tag").copy();
        return stack;
    }

    // copy (deep tag copy)
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    // matches: same item, count and tag
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        if (a.m_41619_() || b.m_41619_()) return false;
        return a.m_41720_() == b.m_41720_() && a.count == b.count && Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
