/*
 * A button that draws one of two fixed textures and fades its label by the inherited f_93625_
 * value. isSelected lets a screen keep it in the highlighted look even when m_274382_() is false.
 * Instances come from the nested Builder, which holds the constructor arguments with defaults and
 * hands itself to a SelectionButton constructor in build.
 */
package net.galsatia.sp.client.screen.widgets;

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

    public boolean isSelected = false;
    public boolean isMapButton = false;

    /**
     * Protected so subclasses can pass the raw arguments straight to Button without going through
     * Builder.
     */
    protected SelectionButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pCreateNarration) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, pCreateNarration);
    }

    public SelectionButton(Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, builder.createNarration);
    }

    @Override
    protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, this.f_93625_);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();

        // The plain texture is used only when m_274382_() and isSelected are both false; either
        // one being true switches to BUTTON_HIGHLIGHTED.
        if(!this.m_274382_() && !isSelected) {
            pGuiGraphics.m_280398_(BUTTON, this.m_252754_(), this.m_252907_(), 0, 0.0F, 0.0F, this.f_93618_, this.f_93619_, 61, 17);
        } else {
            pGuiGraphics.m_280398_(BUTTON_HIGHLIGHTED, this.m_252754_(), this.m_252907_(), 0, 0.0F, 0.0F, this.f_93618_, this.f_93619_, 61, 17);
        }

        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        int textColor = this.getFGColor();
        // << binds tighter than |, so the scaled f_93625_ lands in the top byte. For f_93625_ of
        // 1.0 that is 255 << 24, or 0xFF000000, ORed over textColor.
        this.m_280139_(pGuiGraphics, minecraft.f_91062_, textColor | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
    }

    public static Builder buttonBuilder(Component pMessage, OnPress pOnPress) {
        return new Builder(pMessage, pOnPress);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        /**
         * Any value not set before build keeps its default: position 0, 0 and size 150 by 20.
         * width() changes only the width.
         */
        private int width = 150;
        private int height = 20;
        private CreateNarration createNarration = Button.f_252438_;

        public Builder(Component pMessage, OnPress pOnPress) {
            this.message = pMessage;
            this.onPress = pOnPress;
        }

        public Builder pos(int pX, int pY) {
            this.x = pX;
            this.y = pY;
            return this;
        }

        public Builder width(int pWidth) {
            this.width = pWidth;
            return this;
        }

        public Builder size(int pWidth, int pHeight) {
            this.width = pWidth;
            this.height = pHeight;
            return this;
        }

        /**
         * Calls pos and then size, so bounds overwrites all four values set earlier.
         */
        public Builder bounds(int pX, int pY, int pWidth, int pHeight) {
            return this.pos(pX, pY).size(pWidth, pHeight);
        }

        public Builder createNarration(CreateNarration pCreateNarration) {
            this.createNarration = pCreateNarration;
            return this;
        }

        public SelectionButton build() {
            return this.build(SelectionButton::new);
        }

        /**
         * Takes any function from Builder to SelectionButton, so a subclass constructor of that
         * shape can reuse this builder. The no-argument build passes the public
         * SelectionButton(Builder) constructor.
         */
        public SelectionButton build(Function<Builder, SelectionButton> builder) {
            return builder.apply(this);
        }
    }
}
