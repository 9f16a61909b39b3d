/*
 * Opens SelectCameraScreen when the local player opens an item GUI while holding the tablet item,
 * passing the hand and the tablet's confirmed camera count. The injection runs at the head of
 * openItemGui and never cancels, so the original method body still runs afterwards.
 */
package net.galsatia.sp.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.level.item.screen.SelectCameraScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {
	@Inject(method = "openItemGui", at = @At("HEAD"))
	public void open(ItemStack pStack, InteractionHand pHand, CallbackInfo ci) {
		if (pStack.m_150930_(SPItems.TABLET.get())) {
			Minecraft.m_91087_().m_91152_(new SelectCameraScreen(pHand, Tablet.confirmedCameraCount(pStack)));
		}
	}
}
