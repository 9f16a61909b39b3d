/*
 * Shows a warning screen with a title, four lines of text and a Continue button that stays
 * inactive for a short wait. The tick handler counts up to 40 ticks, then sets the button's flag
 * and parks the counter at -1 so counting stops. Pressing the button stores false in
 * SHOW_WARNING_SCREEN and switches to the screen given at construction.
 */
package net.galsatia.sp.client.screen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.galsatia.sp.config.SPClientConfig;

public class OptifineWarningScreen extends Screen {
    /**
     * Screen to open once the button is pressed.
     */
    private Screen next;
    private Button button;
    /**
     * Runs from 0 to 40 while waiting; -1 marks the wait as over.
     */
    private int tickCount = 0;

    public OptifineWarningScreen(Screen next) {
        super(Component.m_237113_("WARNING: OPTIFINE LOADED").m_130940_(ChatFormatting.YELLOW));
        this.next = next;
    }

    @Override
    protected void m_7856_() {
        // Placed at half the width minus 75 and five below the vertical middle; a 400-wide screen
        // gives x 125.
        this.button = this.m_142416_(
                Button.m_253074_(Component.m_237113_("Continue"), button -> setAndClose())
                        .m_252794_((int) (this.f_96543_ / 2d - 75), this.f_96544_ / 2 + 5)
                        .m_253136_());
        // A rebuild after the wait (tickCount is then -1) keeps the button active.
        this.button.f_93623_ = tickCount < 0;
    }

    @Override
    public void m_86600_() {
        // Ticks 0 to 39 only count up; at 40 the flag is set and the counter goes to -1, after
        // which neither branch runs.
        if (tickCount >= 40) {
            this.button.f_93623_ = true;
            tickCount = -1;
        } else if (tickCount >= 0) {
            tickCount++;
        }
    }

    private void setAndClose() {
        // Stored before leaving this screen.
        SPClientConfig.SHOW_WARNING_SCREEN.set(false);
        f_96541_.m_91152_(next);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280039_(pGuiGraphics);
        // Title in red at y 10; the body lines start a third of the way down, 10 apart, so a
        // 300-high screen puts them at 100, 110, 120 and 130.
        pGuiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xDD0000);
        pGuiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Optifine can crash the game if modules are used"), this.f_96543_ / 2, this.f_96544_ * 2 / 6, 0xFFFFFF);
        pGuiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Please disable Optifine to play SP as intended"), this.f_96543_ / 2, this.f_96544_ * 2 / 6 + 10, 0xFFFFFF);
        pGuiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Embeddium and Oculus are good alternatives"), this.f_96543_ / 2, this.f_96544_ * 2 / 6 + 20, 0xFFFFFF);
        pGuiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Shader modules will be disabled while Optifine is enabled"), this.f_96543_ / 2, this.f_96544_ * 2 / 6 + 30, 0x5D5D5D);
        // Called after the text, so whatever the base screen draws lands over it.
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }
}
