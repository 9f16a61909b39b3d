/*
 * Drives a camera-viewing screen opened from an item held in one hand. On build it asks the server
 * for each camera's info and then shows one of two layouts: a scrolling list of five camera
 * buttons, or, for a tablet that carries map data, a top-down block grid with a button on each
 * known camera. Pressing a button sends a select packet and starts a short static countdown. Each
 * tick counts that countdown down, copies the camera's angles onto the camera entity and turns
 * module shaders on or off. Key presses turn or zoom the camera through packets, and closing sends
 * a final update and puts back the stored gui scale. Much of the state sits in ClientData, which
 * this screen clears and reads.
 */
package net.galsatia.sp.client.screen;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.galsatia.sp.SP;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.client.screen.widgets.SelectionButton;
import net.galsatia.sp.config.SPClientConfig;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.MapperItem;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.C2S.HandleModulePacket;
import net.galsatia.sp.networking.C2S.LockCameraPacket;
import net.galsatia.sp.networking.C2S.RequestCameraInfoPacket;
import net.galsatia.sp.networking.C2S.SelectCameraPacket;
import net.galsatia.sp.networking.C2S.SyncMapRotation;
import net.galsatia.sp.networking.C2S.UpdateCameraPacket;
import net.galsatia.sp.networking.SPMessages;
import net.galsatia.sp.util.Keybindings;

public class SelectCameraScreen extends Screen {
    protected final InteractionHand hand;
    /**
     * Number of camera slots. Each index from 0 to cameras-1 gets an info request on build, and a
     * value of 0 or less shows the NO CAMERAS FOUND static.
     */
    protected final int cameras;
    protected final static ResourceLocation SELECTION = new ResourceLocation("sp", "screen/selection/selection.png");
    protected final static ResourceLocation SELECTION_MIN = new ResourceLocation("sp", "screen/selection/selection_min.png");
    protected final static ResourceLocation SCROLL_BAR = new ResourceLocation("sp", "screen/selection/scroll_bar.png");
    protected final static ResourceLocation CAM_OVERLAY = new ResourceLocation("sp", "screen/selection/cam_overlay.png");
    protected final static ResourceLocation CAM_OVERLAY_LOCKED = new ResourceLocation("sp", "screen/selection/cam_overlay_locked.png");
    protected final static ResourceLocation CAM = new ResourceLocation("sp", "screen/selection/cam.png");
    protected final static ResourceLocation BLOCK = new ResourceLocation("sp", "screen/selection/block.png");
    protected final static ResourceLocation CAM_UNSELECTED = new ResourceLocation("sp", "screen/selection/cam_unselected.png");
    protected final static ResourceLocation CAM_SELECTED = new ResourceLocation("sp", "screen/selection/cam_selected.png");
    protected final static ResourceLocation CAM_MOTION = new ResourceLocation("sp", "screen/selection/cam_motion.png");
    protected final static List<ResourceLocation> STATIC_OVERLAYS = List.of(new ResourceLocation("sp", "screen/selection/static_1.png"), new ResourceLocation("sp", "screen/selection/static_2.png"), new ResourceLocation("sp", "screen/selection/static_3.png"), new ResourceLocation("sp", "screen/selection/static_4.png"));
    /**
     * Ticks between static frame changes, and also the length of the static countdown set at
     * construction and on each button press.
     */
    protected final static int staticChangeInterval = 5;
    protected int staticIndex = 0;
    /**
     * Static countdown. While it is above 0, staticScreen is true, and each tick lowers it by one
     * until it reaches 0.
     */
    protected int staticTicks;
    /**
     * Maps each camera button to the camera index it selects. In list mode these values set both
     * the widget order and the paging.
     */
    protected final HashMap<SelectionButton, Integer> BUTTONS = new HashMap<>();
    /**
     * Index of the first listed camera on screen. Scrolling moves it in steps of 5.
     */
    protected int scrollIndex = 0;
    protected int maxScrollIndex = 0;
    /**
     * Only the difference between these two, always 94, is used. So whatever f_96544_ holds when
     * the fields initialise does not change the scroll bar.
     */
    protected final int maxScrollBarY = this.f_96544_ - 4;
    protected final int minScrollBarY = this.f_96544_ - 98;
    /**
     * Index of the selected camera. It labels the static text and marks the selected button.
     */
    protected int currentCam = 0;
    protected boolean minimized = false;
    /**
     * Centre of the minimize hit box that mouse clicks are tested against.
     */
    protected Pair<Integer, Integer> minimizeButton = Pair.of(0, 0);
    protected int tickCount = 0;
    private boolean cameraFlipped = false;
    /**
     * Set by a button press and cleared when the static countdown reaches 1, so a switch shows
     * full-strength static rather than the faded kind.
     */
    private boolean cameraSwitching = false;
    /**
     * Public flag that asks the next tick to call refreshButtons, so a rebuild requested from
     * render or update code runs in the tick instead.
     */
    public boolean refreshButtons = false;
    /**
     * Map grid indexed [x][z], each cell a block state with its position; null in list mode. A
     * rotation swaps the two dimensions.
     */
    protected Pair<BlockState, BlockPos>[][] blocks = null;
    /**
     * Links each camera block position to its [x][z] grid cell. The map is replaced by every
     * renderMap call and emptied by rotateMap.
     */
    protected HashMap<BlockPos, Pair<Integer, Integer>> cameraMap = new HashMap<>();
    protected boolean built = false;
    protected HashMap<CameraBlockEntity.Module, SelectionButton> moduleButtons = new HashMap<>();
    private int rotateCooldown = 0;
    /**
     * Ticks left before module buttons accept presses again; set to 15 by a module toggle.
     */
    private int moduleCooldown = 0;
    /**
     * Scale handed in by the opener and restored on close. This is not guiScale(), which reads the
     * window's current scale.
     */
    private final int guiScale;
    private final ItemStack stack;

    public SelectCameraScreen(InteractionHand hand, ItemStack stack, int cameras, int guiScale) {
        super(Component.m_237119_());
        this.hand = hand;
        this.stack = stack;
        this.cameras = cameras;
        this.staticTicks = staticChangeInterval;
        this.guiScale = guiScale;
    }

    protected void m_7856_() {
        // Only a first build drops the grid, so later builds keep the loaded grid together with
        // its turns.
        if (!this.built) this.blocks = null;
        ItemStack stack = this.stack;
        if (!this.built && stack.m_150930_(SPItems.TABLET.get())) {
            AABB mapData = Tablet.getMapData(stack);
            // The grid is loaded only for a tablet whose map data is non-null; any other stack
            // stays in list mode.
            if (mapData != null) this.blocks = MapperItem.getBlocks(mapData, this.stack, ClientData.getPlayer().m_9236_());
        }
        CompoundTag tag = stack.m_41784_();
        // The map is loaded and rotated only on the first build, so a rebuild keeps the grid as it
        // is shown, turns included. The +1 means a stored map_rot of 0 still gives one quarter
        // turn, and 3 gives four turns, back to the start.
        if (!this.built) rotateMap(tag.m_128451_("map_rot") + 1);
        // Both ClientData maps are emptied before the requests go out. Every index then starts as
        // false in existingCameras, and refreshButtons later removes list buttons still marked
        // false.
        ClientData.cameraData.clear();
        ClientData.existingCameras.clear();
        for (int i = 0; i < this.cameras; i++) {
            ClientData.existingCameras.put(i, false);
            // The third argument is true only for the last index; updateCamera sets refreshButtons
            // when its lastCamera is true.
            SPMessages.sendToServer(new RequestCameraInfoPacket(hand, i, i == cameras - 1));

            if (blocks == null) {
                // Rows repeat every five cameras, so index 7 takes row 2, the same spot as index
                // 2; only one page of five is ever shown. The default label pads single digits:
                // index 0 gives CAM 01 and index 9 gives CAM 10.
                int y = i % 5;
                SelectionButton button = this.createButton(this.f_96543_ - 107, this.f_96544_ - 98 + y * 19 - 20, 61, 17, i, ClientData.cameraData.getOrDefault(i, new ClientData.CameraData(i, null, Component.m_237113_("CAM %s%d".formatted(i + 1 < 10 ? "0" : "", i + 1)))).customName());
                this.BUTTONS.put(button, i);
                if (i == 0) button.isSelected = true;
            }
        }
        // At first only the five lowest indices become widgets; renderButtons later adds the other
        // pages.
        this.BUTTONS.keySet().stream().sorted(Comparator.comparing(BUTTONS::get)).limit(5).forEach(this::m_142416_);

        // With five buttons or fewer this is 0, and the scroll thumb stays at the top.
        this.maxScrollIndex = Math.max(0, this.BUTTONS.size() - 5);
        this.minimizeButton = Pair.of(this.f_96543_ - 44, this.f_96544_ - 125);
        this.built = true;
    }

    /**
     * Turns each module off and removes its widget before clearing the map, so renderModules makes
     * fresh, disabled buttons for the next camera.
     */
    public void resetModuleButtons() {
        this.moduleButtons.forEach((module, button) -> {
            module.getItem().enabled = false;
            this.m_169411_(button);
        });
        this.moduleButtons.clear();
    }

    protected void onCameraSwitch() {
        resetModuleButtons();
        Minecraft.m_91087_().f_91063_.m_109106_(null);
    }

    @Override
    protected void m_232761_() {
        // Buttons are removed and forgotten before the widgets are cleared, so the next build
        // starts from an empty map; module buttons are made again on the next frame.
        this.BUTTONS.keySet().forEach(this::m_169411_);
        this.BUTTONS.clear();
        this.moduleButtons.clear();
        super.m_232761_();
    }

    @Override
    public void m_86600_() {
        // The flag is cleared before the call, so a refresh that raises it again runs on the
        // following tick instead of looping.
        if (this.refreshButtons) {
            this.refreshButtons = false;
            this.refreshButtons();
        }

        this.tickCount++;
        // Every staticChangeInterval ticks this cycles through indices 0..size-2 only, so with
        // four overlays it cycles 0,1,2. The last overlay is reached only through the random roll
        // in renderStatic.
        if (this.tickCount % staticChangeInterval == 0)
            staticIndex = (staticIndex + 1) % (STATIC_OVERLAYS.size() - 1);
        this.staticTicks = this.staticTicks > 0 ? this.staticTicks - 1 : this.staticTicks;
        // A press sets staticTicks to 5, so the countdown always passes 1 and this clears the
        // switch flag one tick before the static ends.
        if (this.cameraSwitching && this.staticTicks == 1) this.cameraSwitching = false;
        // Angles are copied from the camera unless this client is the controller of a camera that
        // is not panning; in that case key input sets them.
        if (ClientData.currentCamera != null && ClientData.currentCameraEntity != null && (!ClientData.controller || ClientData.currentCamera.panning)) {
            ClientData.currentCameraEntity.f_20885_ = ClientData.currentCamera.yRot;
            ClientData.currentCameraEntity.m_146926_(ClientData.currentCamera.xRot);
        }

        if (this.rotateCooldown > 0) this.rotateCooldown--;
        // While the cooldown runs, buttons stay as set; once it hits 0, every module button is
        // made active again on each tick.
        if (this.moduleCooldown > 0) this.moduleCooldown--;
        else if (!moduleButtons.isEmpty()) moduleButtons.forEach((module, button) -> button.f_93623_ = true);

        if (ClientData.currentCamera == null) return;
        // Buttons for modules the camera no longer has are removed from the widgets here, and
        // renderModules drops them from the map.
        this.moduleButtons.forEach((module, button) -> {
            if (!ClientData.currentCamera.modules.contains(module)) this.m_169411_(button);
        });
        // The grayscale variant of each shader is used while LENS is fitted. An enabled module
        // loads its shader when the current chain differs. A disabled module whose shader is
        // loaded falls back to grayscale under LENS, or clears the effect otherwise.
        for (CameraBlockEntity.Module module : ClientData.currentCamera.modules) {
            PostChain chain = Minecraft.m_91087_().f_91063_.m_109149_();
            boolean gray = ClientData.currentCamera.modules.contains(CameraBlockEntity.Module.LENS);
            if (module.getItem().getShader(gray) != null && (chain == null || !chain.m_110022_().equals(module.getItem().getShader(gray).toString())) && module.getItem().enabled) {
                Minecraft.m_91087_().f_91063_.m_109128_(module.getItem().getShader(gray));
            } else if (chain != null && module.getItem().getShader(gray) != null && chain.m_110022_().equals(module.getItem().getShader(gray).toString()) && !module.getItem().enabled) {
                if (ClientData.currentCamera.modules.contains(CameraBlockEntity.Module.LENS)) {
                    Minecraft.m_91087_().f_91063_.m_109128_(new ResourceLocation("sp", "shaders/grayscale.json"));
                    // Returning stops the loop, so later modules are not checked this tick once
                    // grayscale is restored.
                    return;
                } else Minecraft.m_91087_().f_91063_.m_109106_(null);
            }
        }
    }

    public void refreshButtons() {
        // List mode removes buttons for cameras still flagged false; map mode rebuilds every map
        // button from cameraMap.
        if (this.blocks == null) {
            ClientData.existingCameras.entrySet().stream().filter(entry -> !entry.getValue()).forEach(entry -> {
                this.removeButton(entry.getKey());
            });
        } else makeMapButtons();
    }

    private int mapScale() {
        int maxWidth = MapperItem.maxSize();
        // The cap is 8 at window scale 2 or less. Above that it is 1 + scale, so scale 3 gives 4
        // and scale 4 gives 5.
        int maxMapScale = 8 - (this.guiScale() > 2 ? 7 - this.guiScale() : 0);
        int xWidth = blocks.length;
        int zWidth = blocks[0].length;
        int max = Math.max(xWidth, zWidth);
        // The larger grid side sets the cell size, rounded up and then capped. For example, with
        // maxSize 64 and a 20 by 12 grid, ceil(3.2) gives 4.
        int scale = (int) Math.ceil((float) maxWidth / max);
        return Math.min(scale, maxMapScale);
    }

    private int guiScale() {
        return (int) Minecraft.m_91087_().m_91268_().m_85449_();
    }

    private int mapYOffset() {
        return this.guiScale() > 2 ? 23 : 0;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Nothing is drawn for the first 6 ticks. Once the camera has been flipped, that wait no
        // longer applies.
        if (this.tickCount <= 6 && !this.cameraFlipped) return;

        // Sends the select for camera 0 only on the first drawn frame, then does nothing.
        flipCamera();

        renderStatic(guiGraphics);
        renderOverlay(guiGraphics);

        if (this.blocks != null) {
            if (this.cameraMap == null || this.cameraMap.isEmpty()) {
                // An empty cameraMap means no map buttons can exist yet. This frame's renderMap
                // fills the map, and the next tick builds the buttons from it.
                this.refreshButtons = true;
            }
            this.cameraMap = renderMap(guiGraphics, pMouseX, pMouseY);
        } else renderSelection(guiGraphics);

        // This first pass draws module frames and makes any missing module buttons. The second
        // pass, after the widgets, draws the on/off icons again over the buttons.
        renderModules(guiGraphics, false);
        for (Renderable renderable : this.f_169369_) {
            // Map buttons are only click targets unless the old GUI is on; the rotated icons from
            // renderMap stand in for them.
            if (renderable instanceof SelectionButton selectionButton && selectionButton.isMapButton && !SPClientConfig.USE_OLD_CAMERA_GUI.get()) continue;
            renderable.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
        }
        renderModules(guiGraphics, true);

        RenderSystem.disableBlend();

        if (ClientData.currentCamera != null && ClientData.currentCamera.customName != null && !Objects.equals(ClientData.currentCamera.customName, Component.m_237119_())) { //custom name
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_(2.0f, 2.0f, 2.0f); // Scale by a factor of 2
            // Under the 2x scale and this shift, a point x lands at 2*(x - f_96543_/2). So the
            // name's x of 3/4 f_96543_ lands at f_96543_/2, centred, and y 25 lands at 50.
            guiGraphics.m_280168_().m_85837_(-this.f_96543_ / 2.0, 0, 0);

            // Draw the text at the top-center of the screen
            guiGraphics.m_280653_(this.f_96547_, ClientData.currentCamera.customName, this.f_96543_ - (this.f_96543_ / 4), 25, 0xFFFFFF);

            guiGraphics.m_280168_().m_85849_();
        }

        //time
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(2.0f, 2.0f, 2.0f); // Scale by a factor of 2
        guiGraphics.m_280168_().m_85837_(-this.f_96543_ / 2.0, 0, 0);
        // The same transform puts the time at x = f_96543_ - 74 and y = 20. For example, 400 gives
        // 326.
        guiGraphics.m_280488_(this.f_96547_, convertGameTimeToAMPM(Minecraft.m_91087_().f_91073_.m_46468_()), this.f_96543_ - 37, 10, 0xFFFFFF);
        guiGraphics.m_280168_().m_85849_();
    }

    public void rotateMap(int times) {
        if (this.blocks == null) return;
        // A quarter turn: cell [x][z] moves to [z][len-1-x]. In a 2 by 3 grid, [0][0] goes to
        // [0][1] and [1][2] goes to [2][0], giving a 3 by 2 grid. It needs at least one column,
        // since it reads blocks[0].
        Pair<BlockState, BlockPos>[][] newBlocks = new Pair[this.blocks[0].length][this.blocks.length];
        for (int x = 0; x < this.blocks.length; x++) {
            for (int z = 0; z < this.blocks[x].length; z++) {
                newBlocks[z][this.blocks.length - x - 1] = this.blocks[x][z];
            }
        }
        this.blocks = newBlocks;
        // The old cells no longer match; the next frame refills them and asks for a refresh.
        this.cameraMap.clear();
        // Any times of 1 or less still gives exactly one turn, because the turn runs before this
        // check.
        if (times > 1) rotateMap(times - 1);
    }

    public HashMap<BlockPos, Pair<Integer, Integer>> renderMap(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        HashMap<BlockPos, Pair<Integer, Integer>> map = new HashMap<>();
        // The grid is anchored to the lower right. Its top-left corner sits 50 pixels from
        // f_96543_ and 30 pixels from f_96544_, plus mapYOffset at large scales.
        int topMostX = this.f_96543_ - 50 - this.blocks.length * mapScale();
        int topMostY = this.f_96544_ - this.blocks[0].length * mapScale() - 30 + this.mapYOffset();
        int size = mapScale();
        boolean hovered = mouseX >= topMostX && mouseX <= topMostX + this.blocks.length * size && mouseY >= topMostY && mouseY <= topMostY + this.blocks[0].length * size;
        // The whole map is drawn at half alpha unless the mouse is inside its bounds.
        RenderSystem.setShaderColor(1, 1, 1, !hovered ? 0.5f : 1);
        for (int x1 = 0; x1 < this.blocks.length; x1++) {
            for (int z1 = 0; z1 < this.blocks[x1].length; z1++) {
                BlockState state = this.blocks[x1][z1].getFirst();
                // Air and null cells are skipped, so they get neither a tile nor a cameraMap
                // entry.
                if (state == null || state.m_60795_()) continue;
                int xPos = this.f_96543_ - 50 - this.blocks.length * size + x1 * size;
                int yPos = this.f_96544_ - this.blocks[x1].length * size - 30 + z1 * size + this.mapYOffset();

                CameraBlockEntity posEntity = ClientData.getPlayer().m_9236_().m_7702_(this.blocks[x1][z1].getSecond()) instanceof CameraBlockEntity cameraBlockEntity ? cameraBlockEntity : null;
                // The rotated icon is used only for a camera block entity that matches some camera
                // data entry, and only when the old GUI is off.
                if (posEntity != null && ClientData.cameraData.entrySet().stream().anyMatch(d -> d.getValue().entity() != null && d.getValue().entity().equals(posEntity)) && !SPClientConfig.USE_OLD_CAMERA_GUI.get()) {
                    PoseStack poseStack = guiGraphics.m_280168_();
                    RenderSystem.setShader(GameRenderer::m_172817_);
                    // Motion beats selection: a camera with MOTION that has detected motion shows
                    // CAM_MOTION even when it is the current camera.
                    ResourceLocation texture = posEntity.motionDetected() && posEntity.modules.contains(CameraBlockEntity.Module.MOTION) ? CAM_MOTION : posEntity.equals(ClientData.currentCamera) ? CAM_SELECTED : CAM_UNSELECTED;
                    RenderSystem.setShaderTexture(0, texture);
                    poseStack.m_85836_();
                    // The camera's yaw is offset by the stored map turns. For example, yRot 90
                    // with map_rot 1 gives 0.
                    float rotationAngle = posEntity.yRot - (this.stack.m_41784_().m_128451_("map_rot") * 90);
                    xPos -= 22;
                    yPos -= 2;
                    poseStack.m_252880_(xPos + 26, yPos + 6, 20);
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(rotationAngle));
                    // The net shift is 20 pixels right, with the turn pivoting at (xPos + 26, yPos
                    // + 6) on screen. The 32 by 16 icon drawn at (xPos, yPos - 2) therefore lands
                    // with its pivot 6 pixels into it.
                    poseStack.m_252880_(-(xPos + 6), -(yPos + 6), 0);
                    guiGraphics.m_280163_(texture, xPos, yPos - 2, 0, 0, 32, 16, 32, 16);
                    poseStack.m_85849_();
                } else {
                    // A 4 by 4 texture is stretched over one size by size cell.
                    guiGraphics.m_280398_(state.m_60713_(SPBlocks.CAMERA.get()) ? CAM : BLOCK, xPos, yPos, 0, 0, 0, size, size, 4, 4);
                }

                // Camera blocks are recorded whichever icon was drawn, so makeMapButtons can find
                // their cells.
                if (state.m_60713_(SPBlocks.CAMERA.get())) map.put(this.blocks[x1][z1].getSecond(), Pair.of(x1, z1));
            }
        }
        RenderSystem.setShaderColor(1, 1, 1, 1);
        return map;
    }

    public void makeMapButtons() {
        // Without recorded cells no buttons can be placed, and the old buttons stay.
        if (this.cameraMap.isEmpty()) return;
        this.BUTTONS.keySet().forEach(this::m_169411_);
        this.BUTTONS.clear();
        int size = mapScale();
        // For each data entry, the grid is scanned for the first cell whose camera block entity
        // shares that entry's position. The return leaves the lambda after one button, so each id
        // gets at most one.
        ClientData.cameraData.forEach((id, data) -> {
            for (Pair<BlockState, BlockPos>[] block : this.blocks) {
                for (Pair<BlockState, BlockPos> pair : block) {
                    CameraBlockEntity posEntity = ClientData.getPlayer().m_9236_().m_7702_(pair.getSecond()) instanceof CameraBlockEntity cameraBlockEntity ? cameraBlockEntity : null;
                    CameraBlockEntity dataEntity = data.entity();
                    Pair<Integer, Integer> pos = this.cameraMap.get(pair.getSecond());
                    if (posEntity != null && pos.getFirst() < this.blocks.length && dataEntity != null && posEntity.m_58899_().equals(dataEntity.m_58899_())) {
                        int xPos = this.f_96543_ - 50 - this.blocks.length * size + pos.getFirst() * size - 22;
                        int yPos = this.f_96544_ - this.blocks[pos.getFirst()].length * size - 30 + pos.getSecond() * size - 3 + this.mapYOffset();
                        boolean show = SPClientConfig.SHOW_BUTTON_NAMES.get() && SPClientConfig.USE_OLD_CAMERA_GUI.get();
                        // With names shown, the button is a 37 by 17 labelled box. Otherwise it is
                        // a 12 by 12 box, shifted 18 right and labelled with the id.
                        SelectionButton button = this.createButton(xPos + (show ? 0 : 18), yPos, show ? 37 : 12, show ? 17 : 12, data.id(), show ? data.customName() : Component.m_237113_(String.valueOf(data.id())));
                        button.isMapButton = true;
                        this.BUTTONS.put(button, data.id());
                        return;
                    }
                }
            }
        });

        this.BUTTONS.keySet().forEach(this::m_142416_);
        // Only the first button whose id equals currentCam is marked selected.
        this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == this.currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = true);
    }

    public SelectionButton createButton(int xPos, int yPos, int width, int height, Component customName, Button.OnPress onPress) {
        return SelectionButton.buttonBuilder(customName, onPress).pos(xPos, yPos).size(width, height).build();
    }

    public SelectionButton createButton(int xPos, int yPos, int width, int height, int id, Component customName) {
        // The press sets the static countdown, sends the select, moves the selected mark from the
        // old id to the new one, and then clears module buttons through onCameraSwitch.
        return this.createButton(xPos, yPos, width, height, customName, button -> {
            this.staticTicks = staticChangeInterval;
            SPMessages.sendToServer(new SelectCameraPacket(id, this.hand));
            this.cameraSwitching = true;
            this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == this.currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = false);
            this.currentCam = id;
            this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == this.currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = true);
            this.onCameraSwitch();
        });
    }

    public void renderSelection(GuiGraphics guiGraphics) {
        if (!this.minimized) guiGraphics.m_280398_(SELECTION, this.f_96543_ - 112, this.f_96544_ - 112 - this.getYOffset(), 0, 0, 0, 87, 112, 87, 112);
        else guiGraphics.m_280398_(SELECTION_MIN, this.f_96543_ - 112, this.f_96544_ - 15 - this.getYOffset(), 0, 0, 0, 87, 15, 87, 15);

        // Scroll thumb offset is scrollIndex/maxScrollIndex times the 94-pixel track minus the
        // 18-pixel thumb. For example, 5 of 10 gives 38 pixels down, and 0 of 0 gives 0.
        if (!this.minimized) guiGraphics.m_280411_(SCROLL_BAR, this.f_96543_ - 43, this.f_96544_ - 97 + (int) ((float) Math.min(scrollIndex, maxScrollIndex) / maxScrollIndex * (maxScrollBarY - minScrollBarY - 18)) - this.getYOffset(), 12, 15, 0, 0, 12, 15, 12, 15);
    }

    public void renderModules(GuiGraphics guiGraphics, boolean post) {
        if (ClientData.currentCamera == null) return;
        AtomicInteger count = new AtomicInteger();
        // Removes the entries whose widgets the tick already dropped for modules that have gone.
        this.moduleButtons.entrySet().removeIf(moduleButtonEntry -> !ClientData.currentCamera.modules.contains(moduleButtonEntry.getKey()));
        this.moduleButtons.forEach((module, button) -> {
            // Frames stack upward 50 pixels apart: the first bottom sits 57 pixels above f_96544_,
            // the second 107.
            int y = 57 + count.getAndIncrement() * 50;
            if (!post) guiGraphics.m_280163_(module.getItem().getFrame(), 50, this.f_96544_ - y, 0, 0, 77, 39, 77, 39);
        });
        count.set(0);
        for (CameraBlockEntity.Module module : ClientData.currentCamera.modules) {
            // NONE, null, frameless modules and every frame during static are skipped, and a
            // skipped module takes no slot.
            if (module == null || module.equals(CameraBlockEntity.Module.NONE) || staticScreen() || !module.getItem().hasFrame()) continue;
            int y = 57 + count.getAndIncrement() * 50;
            if (!this.moduleButtons.containsKey(module)) {
                // Shader modules get no button when SP.hasOptifine is set.
                if (module.getItem().getShader(false) != null && SP.hasOptifine) continue;
                moduleButtons.put(module, this.createButton(58, this.f_96544_ - y + 15, 62, 17, Component.m_237119_(), button -> {
                    // Presses inside the 15-tick cooldown are ignored; the button is made inactive
                    // until the tick re-enables it.
                    if (this.moduleCooldown <= 0) {
                        module.getItem().enabled = !module.getItem().enabled;
                        this.moduleButtons.get(module).isSelected = module.getItem().enabled;
                        this.moduleButtons.get(module).f_93623_ = false;
                        if (module.getItem().getSound() != null && module.getItem().enabled && ClientData.currentCameraEntity != null)
                            Minecraft.m_91087_().m_91106_().m_120367_(new EntityBoundSoundInstance(module.getItem().getSound(), SoundSource.BLOCKS, 1, 1, ClientData.currentCameraEntity, RandomSource.m_216327_().m_188505_()));
                        this.moduleCooldown = 15;
                        SPMessages.sendToServer(new HandleModulePacket(module));
                    }
                }));
                this.m_142416_(this.moduleButtons.get(module));
                moduleButtons.get(module).f_93623_ = true;
                // A new button always starts with its module disabled, so a camera switch turns
                // every module off.
                module.getItem().enabled = false;
            }
            guiGraphics.m_280398_(module.getItem().enabled ? module.getItem().getOn() : module.getItem().getOff(), 80, this.f_96544_ - y + 15, 0, 0, 0, 17, 17, 17, 17);
        }
    }

    public void renderStatic(GuiGraphics guiGraphics) {
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);

        boolean staticScreen = this.staticScreen();

        // The label pads single digits: currentCam 0 reads CAM 01 CONNECTED, and 11 reads CAM 12
        // CONNECTED.
        Component cam = Component.m_237113_("CAM %s%d CONNECTED".formatted(this.currentCam + 1 < 10 ? "0" : "", this.currentCam + 1)).m_130940_(ChatFormatting.GREEN);

        if (staticScreen) {
            cam = Component.m_237113_("SIGNAL JAMMED").m_130940_(ChatFormatting.YELLOW);
            if (this.cameras <= 0) cam = Component.m_237113_("NO CAMERAS FOUND").m_130940_(ChatFormatting.RED);
            // Static is faded to 0.3 only when it comes from the countdown alone, as on opening,
            // and is drawn solid for switches, hidden cameras or no camera.
            RenderSystem.setShaderColor(1, 1, 1, this.cameras > 0 && !cameraSwitching && ClientData.currentCamera != null && !ClientData.currentCamera.hidden ? 0.3f : 1);
            // A rare roll forces the last overlay. The next tick rollover brings staticIndex back
            // to (3+1)%3 = 1.
            if (ClientData.getPlayer().m_217043_().m_188501_() > 0.99999f) staticIndex = 3;
        } else {
            RenderSystem.setShaderColor(1, 1, 1, ClientData.currentCameraEntity == null ? 1 : 0.12f);
        }

        // The last overlay is always drawn over the one before it.
        if (this.staticIndex == 3)
            guiGraphics.m_280411_(STATIC_OVERLAYS.get(staticIndex - 1), 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);
        guiGraphics.m_280411_(STATIC_OVERLAYS.get(staticIndex), 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);

        RenderSystem.setShaderColor(1, 1, 1, 1);
        guiGraphics.m_280653_(this.f_96547_, cam, this.f_96543_ / 2, 20, 0xFFFFFF);
    }

    public void renderOverlay(GuiGraphics guiGraphics) {
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);
        // Nothing is drawn without a current camera; a moveable camera gets CAM_OVERLAY and a
        // fixed one gets CAM_OVERLAY_LOCKED.
        if (ClientData.currentCamera != null && ClientData.currentCamera.moveable) guiGraphics.m_280411_(CAM_OVERLAY, 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);
        else if (ClientData.currentCamera != null) guiGraphics.m_280411_(CAM_OVERLAY_LOCKED, 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);
    }

    public void updateCamera(int id, Component name, boolean lastCamera) {
        // The refresh is requested before the empty-name check, so the last camera triggers it
        // even without a name.
        if (lastCamera) this.refreshButtons = true;
        if (Objects.equals(name, Component.m_237119_())) return;
        this.BUTTONS.keySet().stream().filter(button -> this.BUTTONS.get(button) == id).findFirst().ifPresent(button -> button.m_93666_(name));
    }

    public void removeButton(int id) {
        this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == id).findFirst().ifPresent(entry -> {
            // Every button is removed from the widgets, and then the visible page is added again
            // without the removed one.
            this.BUTTONS.keySet().forEach(this::m_169411_);
            this.BUTTONS.remove(entry.getKey());
            this.renderButtons();
        });
    }

    public void flipCamera() {
        // The select is sent once at most; the flag is set even with no cameras, so the render
        // gate opens either way.
        if (this.cameras > 0 && !cameraFlipped) {
            SPMessages.sendToServer(new SelectCameraPacket(0, this.hand));
        }
        this.cameraFlipped = true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Sends zero turns with the dismount flag set.
        SPMessages.sendToServer(new UpdateCameraPacket(0, 0, 0, true));
        Window window = Minecraft.m_91087_().m_91268_();
        Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(this.guiScale);
        // The option is set first because this line reads it back to compute the window's new
        // scale, the one given to the constructor.
        window.m_85378_(window.m_85385_(Minecraft.m_91087_().f_91066_.m_231928_().m_231551_(), Minecraft.m_91087_().m_91390_()));
    }

    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        // This key presses the first module button in the map's iteration order and returns false,
        // skipping all camera handling.
        if (Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_() == pKeyCode) {
            if (!this.moduleButtons.isEmpty())
                this.moduleButtons.entrySet().iterator().next().getValue().m_5691_();
            return false;
        }
        if (ClientData.currentCamera == null) return super.m_7933_(pKeyCode, pScanCode, pModifiers);
        float yRot = 0;
        float xRot = 0;
        float zoom = 0;
        boolean dismount = pKeyCode == Minecraft.m_91087_().f_91066_.f_92090_.getKey().m_84873_();
        // Key code 82 turns the map one quarter on the client and tells the server, at most once
        // every 5 ticks.
        if (pKeyCode == 82 && this.rotateCooldown <= 0) {
            this.rotateCooldown = 5;
            this.rotateMap(1);
            SPMessages.sendToServer(new SyncMapRotation());
        }

        if (pKeyCode == Keybindings.LOCK.getKey().m_84873_())
            SPMessages.sendToServer(new LockCameraPacket());
        if (pKeyCode == Minecraft.m_91087_().f_91066_.f_92086_.getKey().m_84873_()) {
            yRot = 1;
        }
        if (pKeyCode == Minecraft.m_91087_().f_91066_.f_92088_.getKey().m_84873_()) {
            yRot = -1;
        }
        if (pKeyCode == Minecraft.m_91087_().f_91066_.f_92085_.getKey().m_84873_()) {
            xRot = 1;
        }
        if (pKeyCode == Minecraft.m_91087_().f_91066_.f_92087_.getKey().m_84873_()) {
            xRot = -1;
        }
        if (pKeyCode == Keybindings.ZOOM_IN.getKey().m_84873_()) zoom = 1;
        if (pKeyCode == Keybindings.ZOOM_OUT.getKey().m_84873_()) zoom = -1;

        if (ClientData.currentCamera.moveable && ClientData.currentCameraEntity != null && ClientData.controller && !ClientData.currentCamera.panning) {
            // The yaw offset is clamped to ±90 before it is added, and the sum again to baseYRot
            // ±90. For example, accumulated 90 with yRot -1 would give 91 and stays 90. A positive
            // yRot lowers the offset.
            ClientData.currentCameraEntity.f_20885_ = ClientData.yRot = Mth.m_14036_(ClientData.baseYRot + (ClientData.accumulatedYRot = Mth.m_14036_(ClientData.accumulatedYRot - yRot, -90F, 90F)), ClientData.baseYRot - 90F, ClientData.baseYRot + 90F);
            // Pitch accumulates the same way, clamped to 0..65, so from 0 a key giving xRot 1
            // stays at 0.
            ClientData.currentCameraEntity.m_146926_(ClientData.xRot = ClientData.accumulatedXRot = Mth.m_14036_(ClientData.accumulatedXRot - xRot, 0F, 65F));
        }

        // Dismount closes the screen, and closing sends the update with the dismount flag.
        if (dismount) this.m_7379_();
        else SPMessages.sendToServer(new UpdateCameraPacket(yRot, xRot, zoom, false));
        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

    private int getYOffset() {
        return this.minimized ? 13 : 20;
    }

    private boolean staticScreen() {
        // Static shows with no cameras, during the countdown, with no current camera, or while
        // that camera is hidden.
        return this.cameras <= 0 || this.staticTicks > 0 || ClientData.currentCamera == null || ClientData.currentCamera.hidden;
    }

    private void minimize() {
        this.minimized = !this.minimized;
        // The hit box moves with the panel: 21 above f_96544_ when minimized, 125 above when
        // expanded.
        this.minimizeButton = Pair.of(this.f_96543_ - 44, this.minimized ? this.f_96544_ - 21 : this.f_96544_ - 125);
        this.renderButtons();
    }

    protected void renderButtons() {
        this.BUTTONS.keySet().forEach(this::m_169411_);
        if (!this.minimized) {
            // When not minimized, five buttons in id order are shown from scrollIndex on. With 12
            // buttons and scrollIndex 5 those are ids 5 to 9; when minimized, none are.
            this.BUTTONS.keySet().stream().sorted(Comparator.comparing(BUTTONS::get)).skip(this.scrollIndex).sorted(Comparator.comparing(BUTTONS::get)).limit(5).forEach(this::m_142416_);
        }
    }

    public boolean canScroll(int delta) {
        // A positive delta scrolls back only when not at the start. A negative delta scrolls on
        // only while more than five follow; zero never scrolls.
        return this.BUTTONS.size() > 5 && (delta > 0 ? this.scrollIndex > 0 : delta < 0 && this.scrollIndex < this.BUTTONS.size() - 5);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // The box is 9 by 5 pixels with inclusive edges, and the click still reaches super after
        // toggling.
        if (this.minimizeButton.getFirst() - 4 <= pMouseX && this.minimizeButton.getFirst() + 4 >= pMouseX && this.minimizeButton.getSecond() - 2 <= pMouseY && this.minimizeButton.getSecond() + 2 >= pMouseY) {
            this.minimize();
        }
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // Truncation turns fractional deltas such as 0.5 into 0, which never scrolls.
        int deltaInt = (int) pDelta;
        if (this.canScroll(deltaInt)) {
            // Pages move five at a time. With 12 buttons, 0 goes to 5 and then 10, which shows ids
            // 10 and 11; from 10, scrolling on is refused.
            this.scrollIndex = deltaInt > 0 ? Math.max(0, this.scrollIndex - 5) : deltaInt < 0 ? Math.min(this.BUTTONS.size(), this.scrollIndex + 5) : this.scrollIndex;
            this.renderButtons();
        }
        return super.m_6050_(pMouseX, pMouseY, pDelta);
    }

    public static String convertGameTimeToAMPM(long gameTime) {
        // Calculate the current time in hours (0 - 23)
        int hours = (int) (((gameTime / 1000) + 6) % 24); // Adding 6 to align with standard game time (where 6000 ticks = noon)

        // Determine AM or PM
        String ampm = hours >= 12 ? "PM" : "AM";

        // Convert 24-hour time to 12-hour time
        hours = hours % 12;
        hours = hours == 0 ? 12 : hours; // Adjust 0 hours to 12 for standard display

        // Format time as HH AM/PM
        return String.format("%02d %s", hours, ampm);
    }
}
