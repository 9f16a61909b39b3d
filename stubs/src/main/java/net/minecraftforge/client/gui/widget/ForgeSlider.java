// Stand-in for net.minecraftforge.client.gui.widget.ForgeSlider: a slider over [min, max] snapped to a step, shown as prefix + value + suffix.
package net.minecraftforge.client.gui.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class ForgeSlider extends AbstractSliderButton {
    protected Component prefix;
    protected Component suffix;
    protected double minValue;
    protected double maxValue;
    protected double stepSize;
    protected boolean drawString;
    private final int precision;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.m_237119_(), 0.0D);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.precision = Math.max(0, precision);
        this.drawString = drawString;
        this.f_93577_ = snapToNearest((currentValue - minValue) / (maxValue - minValue));
        m_5695_();
    }

    public double getValue() {
        return f_93577_ * (maxValue - minValue) + minValue;
    }

    public String getValueString() {
        return BigDecimal.valueOf(getValue()).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    protected void setSliderValue(double value) {
        double old = f_93577_;
        f_93577_ = snapToNearest(value);
        if (old != f_93577_) {
            m_5697_();
        }
        m_5695_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Arrows move by one step (or by a pixel of track when there is no step).
        if (keyCode == 263 || keyCode == 262) {
            double sign = keyCode == 263 ? -1.0D : 1.0D;
            double delta = stepSize > 0 ? sign * stepSize / (maxValue - minValue) : sign / (f_93618_ - 8);
            setSliderValue(f_93577_ + delta);
            // Forge's slider returns false after an arrow press; this one returns true.
            return true;
        }
        return false;
    }

    // Clamps a 0..1 fraction and rounds the value it stands for to the nearest step.
    private double snapToNearest(double fraction) {
        double clamped = Math.max(0.0D, Math.min(1.0D, fraction));
        if (stepSize <= 0.0D || maxValue == minValue) {
            return clamped;
        }
        double value = minValue + clamped * (maxValue - minValue);
        value = stepSize * Math.round(value / stepSize);
        double low = Math.min(minValue, maxValue);
        double high = Math.max(minValue, maxValue);
        value = Math.max(low, Math.min(high, value));
        return (value - minValue) / (maxValue - minValue);
    }

    @Override
    protected void m_5695_() {
        if (drawString) {
            m_93666_(Component.m_237113_(prefix.getString() + getValueString() + suffix.getString()));
        } else {
            m_93666_(Component.m_237119_());
        }
    }

    @Override
    protected void m_5697_() {
    }
}
