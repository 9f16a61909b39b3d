/*
 * Records a map region in the mapper stack's own NBT and hands it to a tablet. The m_6777_ hook
 * maps the first corner, or, with m_6047_ set, collects manual blocks from pairs of clicks. A
 * click on a block through m_6225_ maps the second corner, or sets the flood fill start with
 * m_6047_. Using the item with a tablet in the off hand passes the bounds, fill start and manual
 * list to Tablet.loadMapData, or clears the tablet with m_6047_. getBlocks turns that data and a
 * level into a column grid by a horizontal flood fill from the fill start.
 */
package net.galsatia.sp.level.item.items;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.item.SPItems;

import org.jetbrains.annotations.Nullable;

public class MapperItem extends Item {
    public MapperItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pUsedHand) {
        ItemStack itemStack = player.m_21120_(pUsedHand);

        // When f_46443_ is set, the method returns before reading or writing any tag, so the
        // branches below run only when it is false.
        if (pLevel.f_46443_) return InteractionResultHolder.m_19098_(itemStack);

        ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);

        // This check comes before the upload branch. With a tablet in the off hand and m_6047_
        // true, the tablet gets null bounds, a null fill start and an empty list, even if the
        // mapper holds both corners.
        if (offHand.m_41720_().equals(SPItems.TABLET.get()) && player.m_6047_()) {
            Tablet.loadMapData(offHand, null, null, List.of());

            return InteractionResultHolder.m_19090_(itemStack);
        }

        if (offHand.m_41720_().equals(SPItems.TABLET.get())) {
            AABB bounds = getBounds(itemStack);

            // getBounds stays null until both corner x keys exist. The y and z keys are assumed to
            // have been written together with them by map.
            if (bounds == null) {
                player.m_5661_(Component.m_237113_("Please map the first and second points before uploading data"), true);
                return InteractionResultHolder.m_19098_(itemStack);
            }

            // The fill keys exist whenever bounds do, because map writes them together with the
            // first corner. A later fill click through m_6225_ may have moved them since.
            CompoundTag tag = itemStack.m_41784_();
            BlockPos fillPos = new BlockPos(tag.m_128451_("x-fill"),
                    tag.m_128451_("y-fill"),
                    tag.m_128451_("z-fill"));

            Tablet.loadMapData(offHand, bounds, fillPos, manualBlocks(itemStack));

            return InteractionResultHolder.m_19090_(itemStack);
        }

        return super.m_7203_(pLevel, player, pUsedHand);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Player player = pContext.m_43723_();

        // The clicked block becomes the flood fill start. The stack comes from m_21205_, not from
        // the context's hand, and the method then falls through to return FAIL. FAIL is also
        // returned when there is no player.
        if (player != null && player.m_6047_()) {
            ItemStack itemStack = player.m_21205_();

            CompoundTag tag = itemStack.m_41784_();

            tag.m_128405_("x-fill", pContext.m_8083_().m_123341_());
            tag.m_128405_("y-fill", pContext.m_8083_().m_123342_());
            tag.m_128405_("z-fill", pContext.m_8083_().m_123343_());
        }

        // The clicked block is mapped as the second corner on the stack in the hand the context
        // reports.
        if (player != null && !player.m_6047_()) {
            ItemStack itemStack = player.m_21120_(pContext.m_43724_());
            map(player, itemStack, pContext.m_8083_(), MapperMode.SECOND_POINT);

            return super.m_6225_(pContext);
        }

        return InteractionResult.FAIL;
    }

    /**
     * Always returns false. Without m_6047_ it maps the first corner. With m_6047_ it works in
     * pairs of clicks: the first click stores a pending corner under m-x/m-y/m-z, and the next
     * click toggles every block in the box between the two corners.
     */
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pos, Player pPlayer) {
        if (pLevel.f_46443_) return false;
        ItemStack itemStack = pPlayer.m_21205_();

        if (pPlayer.m_6047_()) {

            CompoundTag tag = itemStack.m_41784_();
            // Only m-x is checked; m-y and m-z are assumed to have been written with it in the
            // else branch.
            if (tag.m_128441_("m-x")) {
                int x = tag.m_128451_("m-x");
                int y = tag.m_128451_("m-y");
                int z = tag.m_128451_("m-z");

                BlockPos pos2 = new BlockPos(x, y, z);

                // The box between the corners is held to the map's maximum size on x and z, as map()
                // does; a second corner too far away adds nothing and keeps the first.
                int xDiff = Math.abs(pos.m_123341_() - x);
                int zDiff = Math.abs(pos.m_123343_() - z);
                if (xDiff > maxSize() || zDiff > maxSize()) {
                    pPlayer.m_5661_(Component.m_237113_("The maximum size for a map is %dx%d blocks | current %dx%d".formatted(maxSize(), maxSize(), xDiff, zDiff)), true);
                    return false;
                }

                // The list holds every position in the box, all heights included. For example,
                // corners (0,64,0) and (2,65,1) give 3×2×2 = 12 positions.
                List<BlockPos> manualBlocks = new ArrayList<>();

                for (BlockPos blockPos : BlockPos.m_121940_(pos, pos2)) {
                    manualBlocks.add(blockPos.m_7949_());
                }

                addManual(manualBlocks, itemStack);

                // The pending corner is cleared only after a successful toggle, so the next click
                // starts a new pair. An oversized box keeps the first corner for another try.
                tag.m_128473_("m-x");
                tag.m_128473_("m-y");
                tag.m_128473_("m-z");
            } else {
                // The first click of a pair only stores the corner and sends no message.
                tag.m_128405_("m-x", pos.m_123341_());
                tag.m_128405_("m-y", pos.m_123342_());
                tag.m_128405_("m-z", pos.m_123343_());
            }

            return false;
        }

        map(pPlayer, itemStack, pos, MapperMode.FIRST_POINT);

        return false;
    }

    /**
     * Limit on the x and z distance between corners; height is not limited. A distance of exactly
     * 256 passes, because both checks use a strict greater-than.
     */
    public static int maxSize() {
        return 256;
    }

    /**
     * Stores pPos as the corner for mode, but only if its x and z distance to the other corner,
     * when that one exists, is within maxSize. Otherwise the player gets the size message and
     * nothing is written.
     */
    public static void map(Player player, ItemStack stack, BlockPos pPos, MapperMode mode) {
        CompoundTag tag = stack.m_41784_();

        // other is the next constant in declaration order, wrapping around: FIRST_POINT yields
        // SECOND_POINT and SECOND_POINT yields FIRST_POINT.
        MapperMode other = MapperMode.values()[(mode.ordinal() + 1) % MapperMode.values().length];

        // enforce maximum size
        if (tag.m_128441_("x-%s".formatted(other))) {
            BlockPos otherPos = get(stack, other);

            // Example: the other corner is at x=10 and pPos is at x=267, so xDiff is 257, which is
            // greater than 256. The call returns after the message and no key changes.
            if (otherPos != null) {
                int zDiff = Math.abs(pPos.m_123343_() - otherPos.m_123343_());
                int xDiff = Math.abs(pPos.m_123341_() - otherPos.m_123341_());

                int max = maxSize();
                if (zDiff > max || xDiff > max) {
                    player.m_5661_(Component.m_237113_("The maximum size for a map is %dx%d blocks | current %dx%d".formatted(max, max, xDiff, zDiff)), true);

                    return;
                }
            }
        }

        // Corners are stored as block centres in float keys, so x=3 becomes 3.5 under
        // "x-FIRST_POINT". getBounds therefore spans from centre to centre, and getBlocks floors
        // the values back to block coordinates.
        tag.m_128350_("x-%s".formatted(mode), pPos.m_123341_() + 0.5f);
        tag.m_128350_("y-%s".formatted(mode), pPos.m_123342_() + 0.5f);
        tag.m_128350_("z-%s".formatted(mode), pPos.m_123343_() + 0.5f);

        // Only the first corner resets the fill start to itself, which overwrites any fill
        // position set earlier. After re-mapping the first corner, the fill position has to be set
        // again.
        if (mode == MapperMode.FIRST_POINT) {
            tag.m_128405_("x-first", pPos.m_123341_());
            tag.m_128405_("y-first", pPos.m_123342_());
            tag.m_128405_("z-first", pPos.m_123343_());

            tag.m_128405_("x-fill", pPos.m_123341_());
            tag.m_128405_("y-fill", pPos.m_123342_());
            tag.m_128405_("z-fill", pPos.m_123343_());
        }

        // The mode name is made readable: FIRST_POINT is shown as "first point".
        player.m_5661_(Component.m_237113_("Mapped %s at %s".formatted(mode.toString().replace("_", " ").toLowerCase(), pPos.m_123344_())), true);
    }

    /**
     * Toggles each position in pos. Stored entries that match are dropped from the tag list and
     * also from pos, and whatever stays in pos is appended. Adding the same box twice therefore
     * clears it. The caller's list is changed by this call.
     */
    public static void addManual(List<BlockPos> pos, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // Type 10 is the NBT compound id, so only compound entries are read. A missing key gives
        // an empty list.
        ListTag list = tag.m_128437_("manual", 10);

        // Removals are gathered first and applied after the loop, because the list is being
        // iterated here.
        List<Tag> toRemove = new LinkedList<>();

        for (Tag t : list) {
            CompoundTag posTag = (CompoundTag) t;
            BlockPos blockPos = new BlockPos(posTag.m_128451_("x"), posTag.m_128451_("y"), posTag.m_128451_("z"));

            // Both contains and remove scan the list in order. remove drops only the first equal
            // position, so a duplicate in pos would still be appended.
            if (pos.contains(blockPos)) {
                toRemove.add(t);
                pos.remove(blockPos);
            }
        }

        for (Tag t : toRemove) {
            list.remove(t);
        }

        for (BlockPos blockPos : pos) {
            CompoundTag posTag = new CompoundTag();
            posTag.m_128405_("x", blockPos.m_123341_());
            posTag.m_128405_("y", blockPos.m_123342_());
            posTag.m_128405_("z", blockPos.m_123343_());

            list.add(posTag);
        }

        // The list is written back so that a list created for a missing key ends up stored.
        tag.m_128365_("manual", list);
    }

    /**
     * Rebuilds the manual positions in stored order. The result is empty when none have been
     * added.
     */
    public static List<BlockPos> manualBlocks(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        ListTag list = tag.m_128437_("manual", 10);

        List<BlockPos> blocks = new LinkedList<>();

        for (Tag t : list) {
            CompoundTag posTag = (CompoundTag) t;
            blocks.add(new BlockPos(posTag.m_128451_("x"), posTag.m_128451_("y"), posTag.m_128451_("z")));
        }

        return blocks;
    }

    /**
     * Returns null unless both corner x keys exist. AABB sorts each axis into min and max, so the
     * corners may have been mapped in any order.
     */
    public static AABB getBounds(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();

        if (!tag.m_128441_("x-%s".formatted(MapperMode.FIRST_POINT)) || !tag.m_128441_("x-%s".formatted(MapperMode.SECOND_POINT)))
            return null;

        float x1 = tag.m_128457_("x-%s".formatted(MapperMode.FIRST_POINT));
        float y1 = tag.m_128457_("y-%s".formatted(MapperMode.FIRST_POINT));
        float z1 = tag.m_128457_("z-%s".formatted(MapperMode.FIRST_POINT));

        float x2 = tag.m_128457_("x-%s".formatted(MapperMode.SECOND_POINT));
        float y2 = tag.m_128457_("y-%s".formatted(MapperMode.SECOND_POINT));
        float z2 = tag.m_128457_("z-%s".formatted(MapperMode.SECOND_POINT));

        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    /**
     * Reads a stored corner back as a block position from its centred floats, or returns null when
     * its x key is absent.
     */
    public static BlockPos get(ItemStack stack, MapperMode mode) {
        CompoundTag tag = stack.m_41784_();

        if (!tag.m_128441_("x-%s".formatted(mode))) return null;

        float x = tag.m_128457_("x-%s".formatted(mode));
        float y = tag.m_128457_("y-%s".formatted(mode));
        float z = tag.m_128457_("z-%s".formatted(mode));

        return BlockPos.m_274561_(x, y, z);
    }

    // pair: first = BlockState, second = BlockPos
    @SuppressWarnings("unchecked")
    public static Pair<BlockState, BlockPos>[][] getBlocks(AABB bounds, ItemStack stack, Level level) {
        // Bound values sit on block centres, so flooring gives the corner blocks. For example, 3.5
        // and 7.5 give x1=3 and x2=7, which makes a grid 5 columns wide.
        int x1 = (int) Math.floor(bounds.f_82288_);
        int z1 = (int) Math.floor(bounds.f_82290_);

        int x2 = (int) Math.floor(bounds.f_82291_);
        int z2 = (int) Math.floor(bounds.f_82293_);

        // The height range reaches one block below and above the corners. For minY 64.5 and maxY
        // 66.5 this gives yMin 63 and yMax 67, and the later loop visits heights 63 to 66.
        int yMin = (int) (bounds.f_82289_) - 1;
        int yMax = (int) bounds.f_82292_ + 1;

        yMin = Math.min(yMin, yMax);

        // One cell per x/z column, indexed as [x - x1][z - z1].
        Pair<BlockState, BlockPos>[][] blocks = new Pair[x2 - x1 + 1][z2 - z1 + 1];

        CompoundTag tag = stack.m_41784_();
        int xStart = tag.m_128451_("x-fill");
        int yStart = tag.m_128451_("y-fill");
        int zStart = tag.m_128451_("z-fill");

        BlockPos floodFillStart = new BlockPos(xStart, yStart, zStart);

        BlockState startState = level.m_8055_(floodFillStart);
        // Returns null when the fill start is air, so callers must handle a null grid.
        if (startState.m_60795_()) return null;

        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(floodFillStart);

        // Breadth-first fill in x and z only. The height never changes, so the fill follows the
        // layer at the fill start's y. A position is kept only if it lies inside the x/z bounds,
        // is not air, passes m_60838_ and its column is still empty. Neighbours of rejected
        // positions are never queued, and the empty-column check stops positions from being added
        // again.
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();

            int x = pos.m_123341_();
            int z = pos.m_123343_();

            BlockState state = level.m_8055_(pos);

            if (x >= x1 && x <= x2 && z >= z1 && z <= z2 &&
                    // this block is not air
                    !state.m_60795_() &&
                    // this block renders as a solid block
                    state.m_60838_(level, pos) &&
                    // this block has not been defined yet
                    blocks[x - x1][z - z1] == null) {
                blocks[x - x1][z - z1] = Pair.of(level.m_8055_(pos), pos);

                // add all horizontal neighbours
                queue.add(pos.m_122012_());
                queue.add(pos.m_122019_());
                queue.add(pos.m_122029_());
                queue.add(pos.m_122024_());
            }
        }

        List<BlockPos> manualBlocks = manualBlocks(stack);

        // Each column is revisited once per height, from yMin upward. Later heights can overwrite
        // the cell, so among manual and camera positions the highest one decides the result.
        for (int i = 0; i < blocks.length; i++) {
            for (int y = 0; y < yMax - yMin; y++) {

                for (int j = 0; j < blocks[i].length; j++) {
                    BlockPos pos = new BlockPos(i + x1, y + yMin, j + z1);

                    BlockState state = level.m_8055_(pos);

                    boolean contains = manualBlocks.contains(pos);

                    // the flood fill did not reach this position
                    if (blocks[i][j] == null) {
                        // A column the fill never reached becomes air anchored at yMin, so after
                        // the first height pass every cell is non-null.
                        blocks[i][j] = Pair.of(Blocks.f_50016_.m_49966_(), new BlockPos(i + x1, yMin, j + z1));
                    }

                    // a manual block clears an already filled position
                    if (!blocks[i][j].getFirst().m_60795_() && contains)
                        blocks[i][j] = Pair.of(Blocks.f_50016_.m_49966_(), pos);

                        // otherwise take the block found at this position
                    else if (contains)
                        blocks[i][j] = Pair.of(state, pos);

                    // A camera block anywhere in the column's height range replaces the cell
                    // whatever the manual list says. Because this check comes last, it wins over
                    // the rules above at the same height.
                    if (state.m_60713_(SPBlocks.CAMERA.get()))
                        blocks[i][j] = Pair.of(state, pos);
                }
            }
        }

        return blocks;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // These lines describe the branches of m_6225_, m_6777_ and m_7203_; update them together.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        pTooltipComponents.add(Component.m_237113_("Left click to map first point").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("Right click to map second point").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("Shift + Right click to set fill position").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("Shift + Left click to add manual blocks (2 pos)").m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("Right click with tablet in off-hand to upload data").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Declaration order matters, because map finds the other corner from ordinal + 1. The names
     * also form NBT keys such as x-FIRST_POINT, so renaming or reordering changes the keys that
     * stored stacks were written under.
     */
    public enum MapperMode {
        FIRST_POINT,
        SECOND_POINT
    }
}
