/*
 * Hooks the start of the local player's item screen opening to show this mod's camera screens; the
 * original method still runs afterwards.
 */
package net.galsatia.sp.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.galsatia.sp.client.screen.EditCameraScreen;
import net.galsatia.sp.client.screen.SelectCameraScreen;
import net.galsatia.sp.config.SPClientConfig;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.Tablet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {
   @Inject(method = "openItemGui", at = @At("HEAD"))
   public void open(ItemStack stack, InteractionHand hand, CallbackInfo ci) {
      // For the tablet, the current GUI scale is saved, the configured menu size is applied to
      // both the option and the window, and the saved scale goes to the selection screen along
      // with the stored camera count.
      if (stack.m_150930_(SPItems.TABLET.get())) {
         int guiScale = Minecraft.m_91087_().f_91066_.m_231928_().m_231551_();
         Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(SPClientConfig.MENU_SIZE.get());
         Minecraft.m_91087_().m_91268_().m_85378_(SPClientConfig.MENU_SIZE.get());
         Minecraft.m_91087_().m_91152_(new SelectCameraScreen(hand, stack, Tablet.cameraCount(stack), guiScale));
      }

      if (CameraBlockEntity.isWrench(stack.m_41720_())) {
         // A wrench stack holds its target camera as a packed long under cameraPos, which is
         // decoded back to a BlockPos to find the block entity for the edit screen.
         long posLong = stack.m_41783_().m_128454_("cameraPos");
         BlockPos pos = BlockPos.m_122022_(posLong);
         Minecraft.m_91087_().m_91152_(new EditCameraScreen((CameraBlockEntity) Minecraft.m_91087_().f_91073_.m_7702_(pos)));
      }
   }

}
