// Stand-in for net.minecraft.world.entity.player.Player: a living entity that holds items and is shown messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Every message shown through displayClientMessage, oldest first. */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) {
        super(null, level);
    }

    @Override
    public float getEyeHeight() {
        // This is fixed for every pose, whereas the game lowers it while crouching.
        return 1.62F;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    // openItemGui: only the client player opens anything
    public void m_6986_(ItemStack stack, InteractionHand hand) {
    }

    // displayClientMessage
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }
}
