/*
 * A clickable button that draws one of two textures under its label, switching to the highlighted
 * one while the public isSelected flag is set or the inherited m_274382_ check holds. Instances
 * come from buttonBuilder, which returns a Builder holding the message, press action, position,
 * size and narration. build then hands that Builder to a factory, by default the constructor
 * taking a Builder, which copies its fields into the Button superclass.
 */
package net.galsatia.sp.level.item.screen.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class SelectionButton extends Button {

    private static final ResourceLocation BUTTON = new ResourceLocation("sp", "screen/selection/button.png");
    private static final ResourceLocation BUTTON_HIGHLIGHTED = new ResourceLocation("sp", "screen/selection/button_highlighted.png");

    /**
     * Set from outside and read on every draw; while true the highlighted texture is used whatever
     * m_274382_ returns, so a chosen entry stays lit.
     */
    public boolean isSelected = false;

    protected SelectionButton(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message, onPress, createNarration);
    }

    public SelectionButton(Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, builder.createNarration);
    }

    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();

        // BUTTON
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, this.f_93625_);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // Both branches pass the same origin, size and 61, 17 arguments, so only the image differs
        // between the plain and highlighted states.
        if (!this.m_274382_() && !this.isSelected) guiGraphics.m_280398_(BUTTON, this.m_252754_(), this.m_252907_(), 0, 0, 0, this.f_93618_, this.f_93619_, 61, 17);
        else guiGraphics.m_280398_(BUTTON_HIGHLIGHTED, this.m_252754_(), this.m_252907_(), 0, 0, 0, this.f_93618_, this.f_93619_, 61, 17);
        // Restores opaque white so drawing after this widget is not tinted by the f_93625_ alpha
        // set above.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        // TEXT
        int textColor = this.getFGColor();
        // Shift binds tighter than OR, so the value scaled from f_93625_ lands in the top byte;
        // 1.0 gives 255 << 24, which is ORed over the getFGColor value.
        this.m_280139_(guiGraphics, minecraft.f_91062_, textColor | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
    }

    public static SelectionButton.Builder buttonBuilder(Component message, Button.OnPress onPress) {
        return new SelectionButton.Builder(message, onPress);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Builder {
        private final Component message;
        private final Button.OnPress onPress;
        private int x;
        private int y;
        /**
         * Unset sizes fall back to 150 by 20, and an unset position stays at 0, 0.
         */
        private int width = 150;
        private int height = 20;
        private Button.CreateNarration createNarration = SelectionButton.f_252438_;

        public Builder(Component newMessage, Button.OnPress newOnPress) {
            this.message = newMessage;
            this.onPress = newOnPress;
        }

        public SelectionButton.Builder pos(int newX, int newY) {
            this.x = newX;
            this.y = newY;
            return this;
        }

        public SelectionButton.Builder width(int newWidth) {
            this.width = newWidth;
            return this;
        }

        public SelectionButton.Builder size(int newWidth, int newHeight) {
            this.width = newWidth;
            this.height = newHeight;
            return this;
        }

        public SelectionButton.Builder bounds(int newX, int newY, int newWidth, int newHeight) {
            return this.pos(newX, newY).size(newWidth, newHeight);
        }

        public SelectionButton.Builder createNarration(Button.CreateNarration newCreateNarration) {
            this.createNarration = newCreateNarration;
            return this;
        }

        public SelectionButton build() {
            return this.build(SelectionButton::new);
        }

        /**
         * Lets the caller supply the factory, for example a subclass constructor taking a Builder;
         * the no-argument build uses SelectionButton::new, which resolves to the Builder
         * constructor.
         */
        public SelectionButton build(Function<SelectionButton.Builder, SelectionButton> builder) {
            return builder.apply(this);
        }
    }
}
