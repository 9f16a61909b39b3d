/*
 * Runs after a server player stops riding: if that player's PlayerData holds a ridingArmorStand,
 * m_146870_ is called on it and the reference is cleared.
 */
package net.galsatia.sp.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.galsatia.sp.data.PlayerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class ServerPlayerMixin {

    @Inject(method = "stopRiding", at = @At("TAIL"))
    public void stopRiding(CallbackInfo ci) {
        // The double cast through Object is needed because this mixin class is not typed as
        // ServerPlayer at compile time.
        ArmorStand ridingArmorStand = PlayerData.get(((ServerPlayer) (Object) this)).ridingArmorStand;

        if (ridingArmorStand != null) {
            ridingArmorStand.m_146870_();
            // Clearing the field keeps later stopRiding calls from calling m_146870_ on the same
            // armor stand again.
            PlayerData.get((((ServerPlayer) (Object) this))).ridingArmorStand = null;
        }
    }
}
