/*
 * Monitor block that keeps a copy of a tablet stack and, when a player uses it with the main hand,
 * opens that tablet's cameras for them. The stored stack is saved to NBT, and the same routine
 * fills the client update tag and packet.
 */
package net.galsatia.sp.level.block.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.SPBlockEntities;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MonitorBlockEntity extends BlockEntity implements GeoBlockEntity {

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Starts empty, and the save step skips the key while it is empty.
	 */
	private ItemStack tabletItem = ItemStack.f_41583_;

	public MonitorBlockEntity(BlockPos pPos, BlockState pBlockState) {
		super(SPBlockEntities.MONITOR_BLOCK_ENTITY.get(), pPos, pBlockState);
	}

	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	public void use(Player player, InteractionHand hand) {
		// Only the server handles use.
		if (player.m_9236_().f_46443_) return;
		ItemStack stack = player.m_21120_(hand);
		// Using the block with a tablet in the off hand stores a copy of that stack here; a later
		// main-hand use opens the cameras from the stored tablet.
		if (hand.equals(InteractionHand.OFF_HAND) && stack.m_150930_(SPItems.TABLET.get())) tabletItem = stack.m_41777_();
		else if (hand.equals(InteractionHand.MAIN_HAND) && tabletItem.m_41720_() instanceof Tablet) {
			// PlayerData gets the stored stack before the cameras are opened, and a block update
			// is sent even when nothing changed.
			PlayerData.get(player).tabletItem = tabletItem;
			Tablet.tryOpenCams(player, tabletItem);
		}
		m_6596_();
		player.m_9236_().m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
	}

	@Override
	protected void m_183515_(CompoundTag pTag) {
		super.m_183515_(pTag);
		// Nothing is written while the stack is empty.
		if (!tabletItem.m_41619_()) pTag.m_128365_("tabletItem", tabletItem.m_41739_(new CompoundTag()));
	}

	@Override
	public void m_142466_(CompoundTag pTag) {
		super.m_142466_(pTag);
		deserialize(pTag);
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		super.deserializeNBT(nbt);
		deserialize(nbt);
	}

	public void deserialize(CompoundTag tag) {
		// An absent key leaves the current stack in place rather than clearing it.
		if (tag.m_128441_("tabletItem")) tabletItem = ItemStack.m_41712_(tag.m_128469_("tabletItem"));
	}

	@Override
	public CompoundTag m_5995_() {
		// The client update tag reuses the save routine, so clients see the stored tablet.
		CompoundTag nbt = super.m_5995_();
		m_183515_(nbt);
		return nbt;
	}

	@Nullable
	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
}
