/*
 * Slider that skips drawing while a supplied condition is false, shows its current value as a
 * pan-speed tooltip, and hands the value to a caller-supplied Consumer from m_5697_.
 */
package net.galsatia.sp.client.screen.widgets;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class SPSlider extends ForgeSlider {
    private final BooleanSupplier shouldRender;
    private final Consumer<Double> onChange;

    public SPSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, boolean drawString, BooleanSupplier shouldRender, Consumer<Double> onChange) {
        // Every instance gets a fixed step of 0.01 and precision 0, whatever range the caller
        // gives.
        super(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 0.01, 0, drawString);
        this.shouldRender = shouldRender;
        this.onChange = onChange;
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The supplier is polled on each call, so visibility follows it without rebuilding the
        // widget.
        if (!this.shouldRender.getAsBoolean()) return;
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    protected void m_5695_() {
        // Always two decimals, e.g. a value of 1.5 reads "Pan Speed: 1.50".
        this.m_257544_(Tooltip.m_257550_(Component.m_237113_("Pan Speed: %.2f".formatted(this.getValue()))));
    }

    @Override
    protected void m_5697_() {
        this.onChange.accept(this.getValue());
    }
}
