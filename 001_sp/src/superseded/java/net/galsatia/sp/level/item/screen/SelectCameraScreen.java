/*
 * Runs the client screen for picking a camera from a held item. It builds one button per camera,
 * shows five at a time in a scrollable panel that can be collapsed, and sends the chosen index,
 * key-driven rotations and a lock request to the server. The tick handler advances counters that
 * the render method reads to cycle static frames, blink the overlay and fade static after a
 * switch. Nothing is drawn until seven ticks pass or flipCamera has run, and that first draw asks
 * the server for camera 0. Rotation is clamped locally in ClientData before the matching packet is
 * sent, and closing sends a final zero-rotation update.
 */
package net.galsatia.sp.level.item.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.level.item.screen.widgets.SelectionButton;
import net.galsatia.sp.networking.C2S.LockCameraPacket;
import net.galsatia.sp.networking.C2S.SelectCameraPacket;
import net.galsatia.sp.networking.C2S.UpdateCameraPacket;
import net.galsatia.sp.networking.ModMessages;
import org.lwjgl.glfw.GLFW;

public class SelectCameraScreen extends Screen {
    protected final InteractionHand hand;
    protected final int cameras;

    protected static final ResourceLocation SELECTION = new ResourceLocation("sp", "screen/selection/selection.png");
    protected static final ResourceLocation SELECTION_MIN = new ResourceLocation("sp", "screen/selection/selection_min.png");
    protected static final ResourceLocation SCROLL_BAR = new ResourceLocation("sp", "screen/selection/scroll_bar.png");
    protected static final ResourceLocation CAM_OVERLAY = new ResourceLocation("sp", "screen/selection/cam_overlay.png");
    protected static final ResourceLocation CAM_OVERLAY_BLANK = new ResourceLocation("sp", "screen/selection/cam_overlay_blank.png");

    protected static final List<ResourceLocation> STATIC_OVERLAYS =
            List.of(
                    new ResourceLocation("sp", "screen/selection/static_1.png"),
                    new ResourceLocation("sp", "screen/selection/static_2.png"),
                    new ResourceLocation("sp", "screen/selection/static_3.png")
            );

    protected static final int staticChangeInterval = 5;
    protected int staticIndex = 0;
    protected int staticTicks;

    /**
     * Maps each button to its zero-based camera index; HashMap order is arbitrary, so every place
     * that shows buttons sorts by this value first.
     */
    protected final HashMap<SelectionButton, Integer> BUTTONS = new HashMap<>();
    protected int scrollIndex = 0;
    protected int maxScrollIndex = 0;

    protected final int maxScrollBarY = f_96544_ - 4;
    protected final int minScrollBarY = f_96544_ - 98;

    protected int currentCam = 0;
    protected boolean minimized = false;
    /**
     * Centre of the minimize hit area tested in the click handler; it moves when the panel is
     * minimized or opened.
     */
    protected Pair<Integer, Integer> minimizeButton = Pair.of(0, 0);

    protected int tickCount = 0;
    private boolean cameraFlipped = false;
    private boolean cameraSwitching = false;
    private boolean blank = false;

    public SelectCameraScreen(InteractionHand hand, int cameras) {
        super(Component.m_237119_());
        this.hand = hand;
        this.cameras = cameras;

        staticTicks = staticChangeInterval;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Each button gets a two-digit label, e.g. index 0 gives "CAM 01" and index 11 gives "CAM
        // 12", and i % 5 gives its row on a five-row page, so index 7 sits in row 2 at f_96544_ -
        // 98 + 38 - 20.
        for (int i = 0; i < cameras; i++) {
            int finalI = i;
            int y = i % 5;
            SelectionButton button = SelectionButton.buttonBuilder(
                    Component.m_237113_("CAM %s%d".formatted((i + 1 < 10 ? "0" : ""), (i + 1))),
                    (onPress) -> {
                        // Restarting the static countdown and setting cameraSwitching makes the
                        // render method show full-opacity static for the next few ticks; the two
                        // stream passes then move the highlight from the old camera's button to
                        // the new one.
                        staticTicks = staticChangeInterval;
                        ModMessages.sendToServer(new SelectCameraPacket(finalI, hand));
                        cameraSwitching = true;
                        BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = false);
                        currentCam = finalI;
                        BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = true);
                    }
            ).pos(f_96543_ - 107, f_96544_ - 98 + 19 * y - 20)
                    .size(61, 17)
                    .build();

            BUTTONS.put(button, i);

            if (i == 0) {
                button.isSelected = true;
            }
        }

        // Only the first five cameras by index are added at first; renderButtons adds the others
        // when scrolling.
        BUTTONS.keySet().stream().sorted(Comparator.comparing(BUTTONS::get)).limit(5).forEach(selectionButton -> m_142416_(selectionButton));

        // 0 when there are five cameras or fewer, so the scroll thumb stays at the top.
        maxScrollIndex = Math.max(0, BUTTONS.size() - 5);

        minimizeButton = Pair.of(f_96543_ - 44, f_96544_ - 125);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Every 5 ticks the static frame advances through the three textures, and every 20 ticks
        // the overlay toggles between its normal and blank version. cameraSwitching ends on the
        // tick staticTicks drops to 1, one tick before static ends, so the last static tick draws
        // at 0.3 alpha.
        this.tickCount++;
        if (tickCount % 5 == 0) {
            staticIndex = (staticIndex + 1) % STATIC_OVERLAYS.size();
        }
        if (tickCount % 20 == 0) blank = !blank;
        if (staticTicks > 0) {
            staticTicks--;
        }
        if (cameraSwitching && staticTicks == 1) {
            cameraSwitching = false;
        }
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Drawing waits until tickCount exceeds 6; once flipCamera has set cameraFlipped, the
        // check no longer depends on ticks.
        if (tickCount > 6 || cameraFlipped) {
            flipCamera();

            RenderSystem.enableBlend();
            RenderSystem.setShader(GameRenderer::m_172820_);

            // The caption defaults to the connected camera, becomes a jammed notice when
            // ClientData has no current camera, and during static with zero cameras becomes the
            // not-found notice.
            Component cam = Component.m_237113_("CAM %s%d CONNECTED".formatted(currentCam + 1 < 10 ? "0" : "", currentCam + 1)).m_130940_(ChatFormatting.GREEN);
            if (ClientData.currentCamera == null) {
                cam = Component.m_237113_("SIGNAL JAMMED").m_130940_(ChatFormatting.YELLOW);
            }

            // Static alpha while static runs is 1 with no cameras or mid-switch, otherwise 0.3;
            // after static it is 1 with no current camera and 0.12 on a live feed. The 164x82
            // texture is stretched over the whole screen.
            if (staticScreen()) {
                if (cameras <= 0) {
                    cam = Component.m_237113_("NO CAMERAS FOUND").m_130940_(ChatFormatting.RED);
                }
                RenderSystem.setShaderColor(1, 1, 1, (cameras <= 0 || cameraSwitching) ? 1 : 0.3F);
            } else RenderSystem.setShaderColor(1, 1, 1, (ClientData.currentCamera == null) ? 1 : 0.12F);
            pGuiGraphics.m_280411_(STATIC_OVERLAYS.get(staticIndex), 0, 0, f_96543_, f_96544_, 0, 0, 164, 82, 164, 82);
            RenderSystem.setShaderColor(1, 1, 1, 1);

            if (!minimized) {
                pGuiGraphics.m_280398_(SELECTION, f_96543_ - 112, f_96544_ - 112 - getYOffset(), 0, 0, 0, 86, 112, 86, 112);
            } else
                pGuiGraphics.m_280398_(SELECTION_MIN, f_96543_ - 112, f_96544_ - 15 - getYOffset(), 0, 0, 0, 86, 15, 86, 15);

            if (!blank)
                pGuiGraphics.m_280411_(CAM_OVERLAY, 0, 0, f_96543_, f_96544_, 0, 0, 164, 82, 164, 82);
            else
                pGuiGraphics.m_280411_(CAM_OVERLAY_BLANK, 0, 0, f_96543_, f_96544_, 0, 0, 164, 82, 164, 82);

            super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
            // The thumb offset is the fraction scrollIndex / maxScrollIndex of a 77-pixel track
            // (94 between the bar limits minus 17); e.g. scrollIndex 5 of 7 puts it 55 pixels
            // down.
            if (!minimized)
                pGuiGraphics.m_280411_(SCROLL_BAR, f_96543_ - 43, f_96544_ - 97 + (int) (((float) Math.min(scrollIndex, maxScrollIndex) / maxScrollIndex) * (maxScrollBarY - minScrollBarY - 17)) - getYOffset(), 12, 15, 0, 0, 12, 15, 12, 15);

            RenderSystem.disableBlend();

            // Centres the caption roughly by shifting it left three pixels per character.
            pGuiGraphics.m_280430_(this.f_96547_, cam, f_96543_ / 2 - cam.getString().length() * 3, 20, 16777215);

            // The clock is drawn at double scale after shifting left by half of f_96543_, so its x
            // of f_96543_ - 65 lands at f_96543_ - 130 on screen and its y of 20 at 40; popping
            // restores the pose for later drawing.
            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85841_(2.0F, 2.0F, 2.0F);
            pGuiGraphics.m_280168_().m_85837_(-f_96543_ / 2.0D, 0.0D, 0.0D);

            pGuiGraphics.m_280488_(this.f_96547_, convertGameTimeToAMPM(Minecraft.m_91087_().f_91073_.m_46468_()), f_96543_ - 65, 20, 16777215);

            pGuiGraphics.m_280168_().m_85849_();
        }
    }

    /**
     * Sends the request for camera 0 at most once, on the first frame drawn, and only when cameras
     * exist; currentCam already starts at 0, so the caption matches.
     */
    public void flipCamera() {
        if (cameras > 0 && !cameraFlipped)
            ModMessages.sendToServer(new SelectCameraPacket(0, hand));
        cameraFlipped = true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // Closing always sends a zero-rotation update with its flag set to true.
        super.m_7379_();
        ModMessages.sendToServer(new UpdateCameraPacket(0, 0, true));
    }

    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        // Without a camera entity, keys go straight to the default handling and no camera packet
        // is sent.
        if (ClientData.currentCameraEntity == null) return super.m_7933_(pKeyCode, pScanCode, pModifiers);

        float yRot = 0;
        float xRot = 0;
        boolean dismount = pKeyCode == GLFW.GLFW_KEY_LEFT_SHIFT;

        if (pKeyCode == GLFW.GLFW_KEY_U) {
            ModMessages.sendToServer(new LockCameraPacket());
        }

        if (pKeyCode == GLFW.GLFW_KEY_A) {
            yRot = 1;
        }
        if (pKeyCode == GLFW.GLFW_KEY_D) {
            yRot = -1;
        }
        if (pKeyCode == GLFW.GLFW_KEY_W) {
            xRot = 1;
        }
        if (pKeyCode == GLFW.GLFW_KEY_S) {
            xRot = -1;
        }

        // Yaw is kept as an offset from baseYRot held within -90..90, and the final angle is
        // clamped again to baseYRot ± 90. A subtracts 1 and D adds 1 to the offset, so at an
        // offset of 90 D leaves it at 90. Pitch accumulates the same way within 0..65, so W at
        // pitch 0 stays at 0.
        ClientData.currentCameraEntity.f_20885_ = ClientData.yRot = Mth.m_14036_(ClientData.baseYRot + (ClientData.accumulatedYRot = Mth.m_14036_(ClientData.accumulatedYRot - yRot, -90, 90)), ClientData.baseYRot - 90, ClientData.baseYRot + 90);
        ClientData.currentCameraEntity.m_146926_(ClientData.xRot = (ClientData.accumulatedXRot = Mth.m_14036_(ClientData.accumulatedXRot - xRot, 0, 65)));

        // Sent for every key but dismount, so keys other than the movement keys send zero
        // rotation; dismount closes the screen, and closing sends it.
        if (!dismount) ModMessages.sendToServer(new UpdateCameraPacket(yRot, xRot, false));

        // Left shift closes the screen through the same method as any other close, which sends the
        // final update.
        if (dismount) {
            this.m_7379_();
        }

        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

    /**
     * Vertical lift applied to the panel and the scroll thumb: 20 pixels when open, 13 when
     * minimized.
     */
    private int getYOffset() {
        return minimized ? 13 : 20;
    }

    /**
     * Static shows whenever there are no cameras or the post-switch countdown is still running.
     */
    private boolean staticScreen() {
        return cameras <= 0 || staticTicks > 0;
    }

    private void minimize() {
        // The hit point moves to f_96544_ - 21 when minimized and back to f_96544_ - 125 when
        // opened.
        minimized = !minimized;
        minimizeButton = Pair.of(f_96543_ - 44, minimized ? (f_96544_ - 21) : (f_96544_ - 125));

        renderButtons();
    }

    protected void renderButtons() {
        // Removes every button, then, unless minimized, re-adds up to five starting at scrollIndex
        // in camera order, so a minimized panel has no clickable camera buttons.
        BUTTONS.keySet().forEach(selectionButton -> m_169411_(selectionButton));

        if (!minimized) {
            BUTTONS.keySet().stream().sorted(Comparator.comparing(BUTTONS::get)).skip(scrollIndex).sorted(Comparator.comparing(BUTTONS::get)).limit(5).forEach(selectionButton -> m_142416_(selectionButton));
        }
    }

    /**
     * Scrolling needs more than five buttons. A positive delta needs scrollIndex above 0, a
     * negative one needs scrollIndex below size - 5, and a zero delta never scrolls.
     */
    public boolean canScroll(int delta) {
        return BUTTONS.size() > 5 && (delta > 0 ? scrollIndex > 0 : ((delta < 0) && scrollIndex < BUTTONS.size() - 5));
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // The hit area spans 4 pixels on each side of minimizeButton horizontally and 2
        // vertically; the click is still passed on to the default handling afterwards.
        if (minimizeButton.getFirst() - 4 <= pMouseX && minimizeButton.getFirst() + 4 >= pMouseX && minimizeButton.getSecond() - 2 <= pMouseY && minimizeButton.getSecond() + 2 >= pMouseY) {
            this.minimize();
        }

        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // The delta is truncated to an int, so a fractional wheel step such as 0.5 becomes 0 and
        // does nothing.
        int delta = (int) pDelta;
        if (canScroll(delta)) {
            // The window moves a whole page of five. With 12 cameras, scrolling with a negative
            // delta goes from 0 to 5 (cameras 6-10) and then to 10 (cameras 11-12), where 10 is no
            // longer below 7. A positive delta goes back from 10 to 5 to 0.
            this.scrollIndex = delta > 0 ? Math.max(0, scrollIndex - 5) : (delta < 0 ? Math.min(BUTTONS.size(), scrollIndex + 5) : scrollIndex);

            renderButtons();
        }

        return super.m_6050_(pMouseX, pMouseY, pDelta);
    }

    public static String convertGameTimeToAMPM(long gameTime) {
        // Game time 0 maps to hour 6, so the clock runs six hours ahead of the raw count: 13000
        // gives 19, shown as "07 PM", and 18000 gives 24 % 24 = 0, shown as "12 AM". Only hours
        // are shown.
        int hours = (int)((gameTime / 1000L + 6L) % 24L);
        String ampm = hours >= 12 ? "PM" : "AM";

        hours %= 12;
        hours = hours == 0 ? 12 : hours;

        return "%02d %s".formatted(hours, ampm);
    }
}
