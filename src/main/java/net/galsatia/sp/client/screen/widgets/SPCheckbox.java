/*
 * A checkbox widget drawn from mod textures. m_87963_ paints a fixed background, then centres one
 * of two configurable checkmark images over it. m_5691_ runs the inherited handling and then the
 * onPress callback, but only while canPress returns true. The setters change fields that are read
 * on each m_87963_ call.
 */
package net.galsatia.sp.client.screen.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SPCheckbox extends Checkbox {

    private final ResourceLocation CHECKBOX = new ResourceLocation("sp", "screen/checkbox/checkbox.png");

    private ResourceLocation checkmark = new ResourceLocation("sp", "screen/checkbox/checkmark.png");
    /**
     * While this is null, nothing is drawn over the background when m_93840_() is false.
     */
    private ResourceLocation checkmarkDisabled = null;

    /**
     * These sizes feed every size argument of m_280411_ and the centring offsets.
     */
    private int checkmarkXSize = 13;
    private int checkmarkYSize = 11;

    private int checkmarkDisabledXSize = 16;
    private int checkmarkDisabledYSize = 16;

    private final Consumer<SPCheckbox> onPress;

    private BooleanSupplier canPress = () -> true;

    public SPCheckbox(int pX, int pY, int pWidth, int pHeight, Component pMessage, boolean pSelected, Consumer<SPCheckbox> onPress) {
        super(pX, pY, pWidth, pHeight, pMessage, pSelected);
        this.onPress = onPress;
    }

    public void setCheckmark(ResourceLocation checkmark) {
        this.checkmark = checkmark;
    }

    public void setCheckmarkSize(int x, int y) {
        this.checkmarkXSize = x;
        this.checkmarkYSize = y;
    }

    public void setCheckmarkDisabled(ResourceLocation checkmark) {
        this.checkmarkDisabled = checkmark;
    }

    public void setCheckmarkDisabledSize(int x, int y) {
        this.checkmarkDisabledXSize = x;
        this.checkmarkDisabledYSize = y;
    }

    public void setCanPress(BooleanSupplier canPress) {
        this.canPress = canPress;
    }

    @Override
    public void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        RenderSystem.enableDepthTest();
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, this.f_93625_);
        RenderSystem.enableBlend();
        pGuiGraphics.m_280163_(this.CHECKBOX, this.m_252754_(), this.m_252907_(), 0.0F, 0.0F, this.f_93618_, this.f_93619_, 20, 20);

        // Reduces to m_93840_() or a non-null checkmarkDisabled.
        boolean shouldRender = this.m_93840_() || (!this.m_93840_() && checkmarkDisabled != null);

        if(shouldRender) {
            int xSize = this.m_93840_() ? checkmarkXSize : checkmarkDisabledXSize;
            int ySize = this.m_93840_() ? checkmarkYSize : checkmarkDisabledYSize;

            // We add 1 to center the checkmark. It might be a bit weird if you set the xSize / ySize to an even number.

            int xOffset = ((f_93618_ - xSize) / 2) + 1;
            // With f_93618_ 20 and the default xSize 13, (20 - 13) / 2 truncates to 3, and adding
            // 1 gives an x offset of 4. With f_93619_ 20 and ySize 11, the y offset is 4 + 1 = 5.
            int yOffset = ((f_93619_ - ySize) / 2) + 1;

            // Draws the selected checkmark, or the disabled one when unselected.

            pGuiGraphics.m_280411_(this.m_93840_() ? checkmark : checkmarkDisabled, m_252754_() + xOffset, m_252907_() + yOffset, xSize, ySize, 0.0F, 0.0F, xSize, ySize, xSize, ySize);
        }
        // Puts all four m_280246_ values back to 1.0, since the first call used f_93625_ as the
        // fourth.
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void m_5691_() {
        // Returning here skips both the inherited handling and onPress. onPress runs after super,
        // so it sees the state that call leaves.
        if(!canPress.getAsBoolean()) return;

        super.m_5691_();
        this.onPress.accept(this);
    }

}
