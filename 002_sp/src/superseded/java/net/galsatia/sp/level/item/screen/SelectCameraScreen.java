/*
 * Drives a client screen for viewing through numbered cameras reached from the item held in one
 * hand. On its first build it may load a block grid from a tablet's map data, asks the server for
 * each camera's details, and lays out one selection button per camera: as a list shown five at a
 * time when there is no grid, or at each camera's cell on the drawn map. Each tick advances the
 * static animation and cooldowns, applies a pending button refresh and switches the camera
 * module's post shader on or off. Each frame draws static, overlay, the map or list, the module
 * controls, the camera name and a clock. Key presses rotate the map, lock the camera, turn or zoom
 * it and send matching packets. State is shared through ClientData's static fields, and the public
 * refreshButtons flag lets other code ask for a rebuild on the next tick.
 */
package net.galsatia.sp.level.item.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.state.BlockState;
import net.galsatia.sp.client.ClientData;
import net.galsatia.sp.config.SPClientConfig;
import net.galsatia.sp.level.block.SPBlocks;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.SPItems;
import net.galsatia.sp.level.item.items.MapperItem;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.level.item.screen.widgets.SelectionButton;
import net.galsatia.sp.networking.C2S.LockCameraPacket;
import net.galsatia.sp.networking.C2S.RequestCameraInfoPacket;
import net.galsatia.sp.networking.C2S.SelectCameraPacket;
import net.galsatia.sp.networking.C2S.SyncMapRotation;
import net.galsatia.sp.networking.C2S.UpdateCameraPacket;
import net.galsatia.sp.networking.SPMessages;
import net.galsatia.sp.util.Keybindings;
import org.lwjgl.glfw.GLFW;

public class SelectCameraScreen extends Screen {
    protected final InteractionHand hand;
    /**
     * Number of cameras on the item; it sets how many info requests and list buttons are made, and
     * zero or less shows the "NO CAMERAS FOUND" static screen.
     */
    protected final int cameras;
    protected static final ResourceLocation SELECTION = new ResourceLocation("sp", "screen/selection/selection.png");
    protected static final ResourceLocation SELECTION_MIN = new ResourceLocation("sp", "screen/selection/selection_min.png");
    protected static final ResourceLocation SCROLL_BAR = new ResourceLocation("sp", "screen/selection/scroll_bar.png");
    protected static final ResourceLocation CAM_OVERLAY = new ResourceLocation("sp", "screen/selection/cam_overlay.png");
    protected static final ResourceLocation CAM_OVERLAY_LOCKED = new ResourceLocation("sp", "screen/selection/cam_overlay_locked.png");
    protected static final ResourceLocation CAM = new ResourceLocation("sp", "screen/selection/cam.png");
    protected static final ResourceLocation BLOCK = new ResourceLocation("sp", "screen/selection/block.png");

    protected static final List<ResourceLocation> STATIC_OVERLAYS = List.of(
            new ResourceLocation("sp", "screen/selection/static_1.png"),
            new ResourceLocation("sp", "screen/selection/static_2.png"),
            new ResourceLocation("sp", "screen/selection/static_3.png"),
            new ResourceLocation("sp", "screen/selection/static_4.png")
    );
    /**
     * Length, in ticks, of the full static shown after opening and after each camera switch.
     */
    protected static final int staticChangeInterval = 5;

    /**
     * Index into STATIC_OVERLAYS. The tick cycles it through 0, 1 and 2 only; 3 is set by a random
     * roll in renderStatic.
     */
    protected int staticIndex = 0;
    /**
     * Counts down once per tick from staticChangeInterval; while above zero the static is drawn at
     * full strength.
     */
    protected int staticTicks;

    /**
     * Maps each camera button to its camera id. It is sorted by id wherever buttons are shown as a
     * list.
     */
    protected final HashMap<SelectionButton, Integer> BUTTONS = new HashMap<>();
    protected int scrollIndex = 0;
    protected int maxScrollIndex = 0;
    /**
     * Bottom and top of the scroll thumb's track; their difference of 94, less the thumb's travel
     * margin of 18, gives 76 pixels of travel.
     */
    protected final int maxScrollBarY = this.f_96544_ - 4;
    protected final int minScrollBarY = this.f_96544_ - 98;
    /**
     * Id of the selected camera; it picks the highlighted button and the "CAM nn CONNECTED" label.
     */
    protected int currentCam = 0;

    protected boolean minimized = false;
    /**
     * Centre of the minimize hit area, moved when the panel is folded or unfolded.
     */
    protected Pair<Integer, Integer> minimizeButton = Pair.of(0, 0);
    protected int tickCount = 0;
    /**
     * Set once the first render has sent the selection of camera 0.
     */
    private boolean cameraFlipped = false;
    private boolean cameraSwitching = false;
    /**
     * Set by rendering, map rotation and camera updates; the tick clears it and rebuilds the
     * buttons, so each rebuild runs once per tick at most.
     */
    public boolean refreshButtons = false;

    /**
     * Map grid indexed [x][z], each cell holding a block state and its world position; null means
     * list mode.
     */
    protected Pair<BlockState, BlockPos>[][] blocks = null;
    /**
     * World position of each camera block to its grid cell, rebuilt by renderMap every frame.
     */
    protected HashMap<BlockPos, Pair<Integer, Integer>> cameraMap = new HashMap<>();
    /**
     * False until the first build finishes; later builds keep the loaded and rotated grid.
     */
    protected boolean built = false;

    protected ResourceLocation FLASHLIGHT = new ResourceLocation("sp", "shaders/post/night.json");

    protected SelectionButton moduleButton = null;
    protected boolean moduleOn = false;

    /**
     * Ticks left before R can rotate the map again and before the module button can toggle again.
     */
    private int rotateCooldown = 0;
    private int moduleCooldown = 0;
    public SelectCameraScreen(InteractionHand hand, int cameras) {
        super(Component.m_237119_());
        this.hand = hand;
        this.cameras = cameras;
        this.staticTicks = staticChangeInterval;
    }

    protected void m_7856_() {
        // A first build starts without a grid, so the screen falls back to list mode unless a
        // tablet with map data is held.
        if (!this.built) this.blocks = null;
        var stack = ClientData.getPlayer().m_21120_(this.hand);

        if (!this.built && stack.m_150930_(SPItems.TABLET.get())) {
            var data = Tablet.getMapData(stack);

            if (data != null) {
                this.blocks = MapperItem.getBlocks(data, ClientData.getPlayer());
            }
        }

        // The map is loaded and the rotation saved on the item applied only on the first build, so
        // a rebuild keeps the grid as it is shown. It turns the grid one step more than the stored
        // count, because rotateMap always turns at least once.
        if (!this.built) {
            CompoundTag tag = stack.m_41784_();
            int rot = tag.m_128451_("map_rot");
            this.rotateMap(rot + 1);
        }

        // Clears shared camera state before requesting it again. Each camera is first marked as
        // not existing, and the request for the last id is flagged so its reply can trigger a
        // refresh through updateCamera.
        ClientData.cameraData.clear();
        ClientData.existingCameras.clear();
        for (int i = 0; i < this.cameras; i++) {
            ClientData.existingCameras.put(i, false);
            SPMessages.sendToServer(new RequestCameraInfoPacket(this.hand, i, i == this.cameras - 1));
            if (this.blocks == null) {
                // List buttons fill a column of five rows 19 pixels apart, starting 118 pixels
                // above the bottom; ids 0 and 5 share the top row, but only one page is added at a
                // time.
                final int y = i % 5;
                // The default label pads to two digits: id 0 gives "CAM 01" and id 9 gives "CAM
                // 10".
                SelectionButton button = this.createButton(this.f_96543_ - 107, this.f_96544_ - 98 + 19 * y - 20, 61, 17, i, ClientData.cameraData.getOrDefault(i, new ClientData.CameraData(i, null, Component.m_237113_("CAM %s%d".formatted(((i + 1) < 10 ? "0" : ""), i + 1)))).customName());
                this.BUTTONS.put(button, i);
                if (i == 0) {
                    button.isSelected = true;
                }
            }
        }
        // Only the five lowest ids are added as widgets here; the rest wait for scrolling through
        // renderButtons.
        this.BUTTONS.keySet().stream().sorted(Comparator.comparing(this.BUTTONS::get)).limit(5).forEach(widget -> {
            SelectionButton button = this.m_142416_(widget);
        });
        // 0 when there are five cameras or fewer, so the scroll thumb stays at the top. canScroll
        // stops scrolling in that case.
        this.maxScrollIndex = Math.max(0, this.BUTTONS.size() - 5);
        // The minimize point starts at its unfolded spot, 44 pixels from the right and 125 from
        // the bottom.
        this.minimizeButton = Pair.of(f_96543_ - 44, f_96544_ - 125);
        this.built = true;
    }

    protected void m_232761_() {
        // Removes every camera button from the widgets and forgets them before calling the parent,
        // so buttons are not added twice when the build runs again.
        this.BUTTONS.keySet().forEach(this::m_169411_);
        this.BUTTONS.clear();
        // The module button is made again on the next frame.
        this.moduleButton = null;
        super.m_232761_();
    }

    public void m_86600_() {
        // Rebuilding from the tick defers it out of rendering and out of the packet and input
        // paths that set the flag.
        if (this.refreshButtons) {
            this.refreshButtons = false;
            this.refreshButtons();
        }

        this.tickCount += 1;
        if (this.tickCount % 5 == 0) {
            // Modulo size minus one, so with four overlays the cycle is 0, 1, 2 every five ticks
            // and the rare frame is never reached here.
            this.staticIndex = (this.staticIndex + 1) % (SelectCameraScreen.STATIC_OVERLAYS.size() - 1);
        }
        if (this.staticTicks > 0) {
            this.staticTicks -= 1;
        }
        if (this.cameraSwitching) {
            // A press sets staticTicks to 5, and the check follows the decrement, so switching
            // ends on the fourth tick when the count reaches 1.
            if (this.staticTicks == 1) {
                this.cameraSwitching = false;
            }
        }

        // When the player is not steering, the camera entity's yaw and pitch are copied from the
        // shared camera data each tick.
        if (ClientData.currentCamera != null && ClientData.currentCameraEntity != null && !ClientData.controller) {
            ClientData.currentCameraEntity.f_20885_ = ClientData.currentCamera.yRot;
            ClientData.currentCameraEntity.m_146926_(ClientData.currentCamera.xRot);
        }

        if (this.rotateCooldown > 0) {
            this.rotateCooldown--;
        }
        if (this.moduleCooldown > 0) {
            this.moduleCooldown--;
        }

        // Apply the module's post shader while it is switched on, clear it otherwise
        var module = ClientData.currentCamera != null ? ClientData.currentCamera.module : CameraBlockEntity.Module.NONE;
        var chain = Minecraft.m_91087_().f_91063_.m_109149_();
        // Loads the module shader only when the module is on and the active post chain's name
        // differs from it, so the chain is not reloaded every tick. The chain is cleared when the
        // module has no shader, or when the chain matches while the module is off.
        if (module.shader != null && (chain == null || !chain.m_110022_().equals(module.shader.toString())) && this.moduleOn) {
            Minecraft.m_91087_().f_91063_.m_109128_(module.shader);
        } else if (module.shader == null || (chain != null && chain.m_110022_().equals(module.shader.toString()) && !this.moduleOn)) {
            Minecraft.m_91087_().f_91063_.m_109106_(null);
        }
    }


    public void refreshButtons() {
        // In list mode only cameras still marked as not existing lose their buttons; in map mode
        // all buttons are rebuilt from the grid.
        if (this.blocks == null) {
            ClientData.existingCameras.entrySet().stream().filter(entry -> !entry.getValue()).forEach(entry -> this.removeButton(entry.getKey()));
        } else {
            this.makeMapButtons();
        }
    }

    /**
     * Pixel size of one map cell: big enough for the grid's longer side to reach
     * MapperItem.maxSize(), capped by the GUI scale. The cap is 8 at scale 2 or less, 6 at 3 and 7
     * at 4. For a maxSize of 64 and a 20-by-12 grid, ceil(64 / 20) is 4, under the cap.
     */
    private int mapScale() {
        var maxWidth = MapperItem.maxSize();
        var maxMapScale = 8 - (guiScale() > 2 ? (5 - guiScale()) : 0);

        int xWidth = this.blocks.length;
        int zWidth = this.blocks[0].length;
        int max = Math.max(xWidth, zWidth);

        int scale = (int) Math.ceil((float) maxWidth / max);
        return Math.min(scale, maxMapScale);
    }
    private int guiScale() {
        return (int) Minecraft.m_91087_().m_91268_().m_85449_();
    }

    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Nothing is drawn for the first six ticks; after that flipCamera runs once, and the flag
        // keeps drawing going from then on.
        if (this.tickCount <= 6 && !this.cameraFlipped) {
            return;
        }

        this.flipCamera();
        this.renderStatic(guiGraphics);
        this.renderOverlay(guiGraphics);

        if (this.blocks != null) {
            // An empty camera map means the buttons were built before any camera cell was known,
            // so a rebuild is requested; the map returned below has the positions that rebuild
            // needs.
            if (this.cameraMap == null || this.cameraMap.isEmpty()) {
                this.refreshButtons = true;
            }
            this.cameraMap = this.renderMap(guiGraphics);
        } else {
            this.renderSelection(guiGraphics);
        }
        // Called twice so the module frame lies under the widgets drawn by the parent and the
        // module icon lies over them.
        this.renderModules(guiGraphics, false);
        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
        this.renderModules(guiGraphics, true);
        RenderSystem.disableBlend();

        if (ClientData.currentCamera != null && ClientData.currentCamera.customName != null) {
            if (!(Objects.equals(ClientData.currentCamera.customName, Component.m_237119_()))) {
                guiGraphics.m_280168_().m_85836_();
                // The name is drawn at double size. After scaling, the shift of minus half the
                // width puts x = width - width/4 at screen x 2 * (width/4), the centre; for width
                // 400, 300 maps to 200, and y 25 maps to 50.
                guiGraphics.m_280168_().m_85841_(2, 2, 2);
                guiGraphics.m_280168_().m_85837_((-this.f_96543_) / 2d, 0, 0);
                guiGraphics.m_280653_(this.f_96547_, ClientData.currentCamera.customName, this.f_96543_ - (this.f_96543_ / 4), 25, 0xFFFFFF);
                guiGraphics.m_280168_().m_85849_();
            }
        }

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(2, 2, 2);
        guiGraphics.m_280168_().m_85837_((-this.f_96543_) / 2d, 0, 0);

        // With the same transform, x = width - 37 lands at screen x width - 74, so the clock sits
        // near the right edge at y 20.
        guiGraphics.m_280488_(this.f_96547_, SelectCameraScreen.convertGameTimeToAMPM(Minecraft.m_91087_().f_91073_.m_46468_()), this.f_96543_ - 37, 10, 0xFFFFFF);

        guiGraphics.m_280168_().m_85849_();
    }

    /**
     * Turns the grid a quarter turn per step: cell [x][z] moves to [z][columns - x - 1], so a
     * 2-by-3 grid becomes 3-by-2 and [0][0] ends at [0][1]. Any times value below 2 still turns
     * once; larger values recurse once per further step.
     */
    public void rotateMap(int times) {
        if (this.blocks == null) return;

        Pair<BlockState, BlockPos>[][] newBlocks = new Pair[this.blocks[0].length][this.blocks.length];
        for (int x = 0; x < this.blocks.length; x++) {
            for (int z = 0; z < this.blocks[x].length; z++) {
                newBlocks[z][this.blocks.length - x - 1] = this.blocks[x][z];
            }
        }
        this.blocks = newBlocks;
        // The map buttons sit at grid cells, so every turn asks for a rebuild on the next tick.
        this.refreshButtons = true;
        if (times > 1) {
            this.rotateMap(times - 1);
        }
    }

    public HashMap<BlockPos, Pair<Integer, Integer>> renderMap(GuiGraphics guiGraphics) {
        HashMap<BlockPos, Pair<Integer, Integer>> map = new HashMap<>();

        int size = this.mapScale();
        for (int x = 0; x < this.blocks.length; x++) {
            for (int z = 0; z < this.blocks[x].length; z++) {
                var state = this.blocks[x][z].getFirst();
                // Empty and air cells are skipped, so they have no entry in the returned map
                // either.
                if (state == null || state.m_60795_()) continue;

                // The grid is anchored so its right edge is 50 pixels from the screen's right and
                // its bottom 30 pixels from the bottom; with width 400, ten columns and size 4,
                // column 0 starts at x 310 and the last ends at 350.
                int xPos = this.f_96543_ - 50 - this.blocks.length * size + x * size;
                int yPos = this.f_96544_ - this.blocks[x].length * size - 30 + z * size;

                guiGraphics.m_280398_(state.m_60713_(SPBlocks.CAMERA.get()) ? CAM : BLOCK, xPos, yPos, 0, 0, 0, size, size, 4, 4);

                if (state.m_60713_(SPBlocks.CAMERA.get())) {
                    map.put(this.blocks[x][z].getSecond(), Pair.of(x, z));
                }
            }
        }
        return map;
    }


    public void makeMapButtons() {
        // Button positions come from the camera map that renderMap fills, so nothing is built
        // until a frame has drawn the grid.
        if (this.cameraMap.isEmpty()) return;

        this.BUTTONS.keySet().forEach(this::m_169411_);
        this.BUTTONS.clear();

        int size = this.mapScale();
        // For each known camera the grid is scanned for a cell whose block entity stands at the
        // same position as that camera's entity.
        ClientData.cameraData.forEach((p, data) -> {
            for (Pair<BlockState, BlockPos>[] block : this.blocks) {
                for (Pair<BlockState, BlockPos> pair : block) {
                    // Looks up the live block entity at each cell's world position; cells that are
                    // not camera block entities are skipped.
                    CameraBlockEntity posEntity = ClientData.getPlayer().m_9236_().m_7702_(pair.getSecond()) instanceof CameraBlockEntity be ? be : null;
                    CameraBlockEntity dataEntity = data.entity();
                    Pair<Integer, Integer> pos = this.cameraMap.get(pair.getSecond());

                    if (posEntity == null || pos.getFirst() >= this.blocks.length || dataEntity == null) continue;

                    if (posEntity.m_58899_().equals(dataEntity.m_58899_())) {
                        // Buttons are offset 22 pixels left and 3 up from the cell's corner.
                        int xPos = this.f_96543_ - 50 - this.blocks.length * size + pos.getFirst() * size - 22;
                        int yPos = this.f_96544_ - this.blocks[pos.getFirst()].length * size - 30 + pos.getSecond() * size - 3;

                        boolean show = SPClientConfig.SHOW_BUTTON_NAMES.get();

                        // With names shown the button is 37 by 17 and carries the camera's name;
                        // otherwise it is 12 by 12, moved 18 pixels right, and shows the id as a
                        // number.
                        this.BUTTONS.put(this.createButton(xPos + (show ? 0 : 18), yPos, show ? 37 : 12, show ? 17 : 12, data.id(), show ? data.customName() : Component.m_237113_(String.valueOf(data.id()))), data.id());
                        // Leaves this camera's lambda after its first match, so each camera gets
                        // one button at most.
                        return;
                    }
                }
            }
        });
        // Unlike the list mode, all map buttons are added at once with no paging.
        this.BUTTONS.keySet().forEach(widget -> {
            SelectionButton button = this.m_142416_(widget);
        });
        this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == this.currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = true);
    }

    public SelectionButton createButton(int xPos, int yPos, int width, int height, Component customName, Button.OnPress onPress) {
        return SelectionButton.buttonBuilder(customName, onPress).pos(xPos, yPos).size(width, height).build();
    }

    public SelectionButton createButton(int xPos, int yPos, int width, int height, int id, Component customName) {
        // A press starts a fresh run of static, asks the server for the camera, moves the
        // highlight from the old id to the new one, and switches the module and its post shader
        // off.
        return this.createButton(xPos, yPos, width, height, customName, onPress -> {
            this.staticTicks = staticChangeInterval;
            SPMessages.sendToServer(new SelectCameraPacket(id, this.hand));
            this.cameraSwitching = true;
            this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == this.currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = false);
            this.currentCam = id;
            this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == this.currentCam).findFirst().ifPresent(entry -> entry.getKey().isSelected = true);
            this.moduleOn = false;
            Minecraft.m_91087_().f_91063_.m_109106_(null);
        });
    }

    public void renderSelection(GuiGraphics guiGraphics) {
        if (!minimized) {
            guiGraphics.m_280398_(SELECTION, this.f_96543_ - 112, this.f_96544_ - 112 - this.getYOffset(), 0, 0, 0, 86, 112, 87, 112);
        } else {
            guiGraphics.m_280398_(SELECTION_MIN, this.f_96543_ - 112, this.f_96544_ - 15 - this.getYOffset(), 0, 0, 0, 86, 15, 87, 15);
        }
        if (!minimized) {
            // Places the thumb in proportion to scrollIndex over maxScrollIndex across 76 pixels
            // of travel; at index 5 of 10 it sits 38 pixels down.
            guiGraphics.m_280411_(SCROLL_BAR, this.f_96543_ - 43, this.f_96544_ - 97 + (int) ((float) Math.min(this.scrollIndex, this.maxScrollIndex) / this.maxScrollIndex * (this.maxScrollBarY - this.minScrollBarY - 18)) - this.getYOffset(), 12, 15, 0, 0, 12, 15, 12, 15);
        }
    }

    public void renderModules(GuiGraphics guiGraphics, boolean post) {
        if (ClientData.currentCamera == null) return;

        var module = ClientData.currentCamera.module;

        // With no module the button is removed so it can't be pressed for a camera without one.
        if (module.equals(CameraBlockEntity.Module.NONE)) {
            if (this.moduleButton != null) {
                this.m_169411_(this.moduleButton);
                this.moduleButton = null;
            }
            return;
        }

        int yPos = 57;
        if (!post) {
            guiGraphics.m_280163_(module.frame, 50, this.f_96544_ - yPos, 0, 0, 77, 39, 77, 39);
            return;
        }
        if (this.moduleButton == null) {

            // The button is made lazily on the first post-widget pass after a module appears, and
            // again after a rebuild clears it.
            this.moduleButton = this.createButton(58, this.f_96544_ - yPos + 15, 62, 17, Component.m_237119_(), onPress -> {
                // A 40-tick cooldown limits toggling; the module's sound plays only when switching
                // on.
                if (this.moduleCooldown <= 0) {
                    this.moduleOn = !this.moduleOn;
                    this.moduleButton.isSelected = this.moduleOn;
                    if (module.sound != null && this.moduleOn) {
                        ClientData.getPlayer().m_5496_(module.sound.get(), 1, 1);
                    }
                    this.moduleCooldown = 40;
                }
            });
            this.m_142416_(this.moduleButton);
        }
        guiGraphics.m_280398_(this.moduleOn ? module.on : module.off, 80, this.f_96544_ - yPos + 15, 0, 0, 0, 17, 17, 17, 17);
    }

    public void renderStatic(GuiGraphics guiGraphics) {
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);
        // The label pads the number like the buttons, so currentCam 0 reads "CAM 01 CONNECTED";
        // with no current camera it reads "SIGNAL JAMMED".
        Component cam = Component.m_237113_("CAM %s%d CONNECTED".formatted((this.currentCam + 1) < 10 ? "0" : "", this.currentCam + 1)).m_130940_(ChatFormatting.GREEN);
        if (ClientData.currentCamera == null) {
            cam = Component.m_237113_("SIGNAL JAMMED").m_130940_(ChatFormatting.YELLOW);
        }

        if (this.staticScreen()) {
            if (this.cameras <= 0) {
                cam = Component.m_237113_("NO CAMERAS FOUND").m_130940_(ChatFormatting.RED);
            }
            // Static is faint at 0.3 while only the opening countdown runs, and fully opaque while
            // switching cameras or when there are none. Outside the static period it is drawn at
            // 0.12 over a live camera, or fully with none.
            RenderSystem.setShaderColor(1, 1, 1, this.cameras > 0 && !this.cameraSwitching ? 0.3f : 1);
            if (ClientData.getPlayer().m_217043_().m_188501_() > 0.99999f) {
                this.staticIndex = 3;
            }
        } else {
            RenderSystem.setShaderColor(1, 1, 1, ClientData.currentCamera == null ? 1 : 0.12f);
        }

        if (this.staticIndex == 3) {//Makes the 4th static frame more rare
            guiGraphics.m_280411_(SelectCameraScreen.STATIC_OVERLAYS.get(this.staticIndex - 1), 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);
        }
        guiGraphics.m_280411_(SelectCameraScreen.STATIC_OVERLAYS.get(this.staticIndex), 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);

        RenderSystem.setShaderColor(1, 1, 1, 1);
        guiGraphics.m_280653_(this.f_96547_, cam, this.f_96543_ / 2, 20, 0xFFFFFF);
    }

    public void renderOverlay(GuiGraphics guiGraphics) {
        // The overlay picks the moveable or locked frame; with no current camera none is drawn.
        if (ClientData.currentCamera != null && ClientData.currentCamera.moveable) {
            guiGraphics.m_280411_(CAM_OVERLAY, 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);
        } else if (ClientData.currentCamera != null) {
            guiGraphics.m_280411_(CAM_OVERLAY_LOCKED, 0, 0, this.f_96543_, this.f_96544_, 0, 0, 164, 82, 164, 82);
        }
    }

    public void updateCamera(int id, Component name, boolean lastCamera) {
        if (lastCamera) {
            this.refreshButtons = true;
        }
        // An empty name leaves the button's label as it is; the refresh flag is still set first
        // for the last camera.
        if (Objects.equals(name, Component.m_237119_())) return;
        this.BUTTONS.keySet().stream().filter(button -> this.BUTTONS.get(button) == id).findFirst().ifPresent(button -> button.m_93666_(name));
    }


    public void removeButton(int id) {
        // All widgets are removed before the entry so renderButtons can add back the current page
        // from what remains.
        this.BUTTONS.entrySet().stream().filter(entry -> entry.getValue() == id).findFirst().ifPresent(entry -> {
            this.BUTTONS.keySet().forEach(this::m_169411_);
            this.BUTTONS.remove(entry.getKey());
            this.renderButtons();
        });
    }

    public void flipCamera() {
        // Sends the selection of camera 0 only on the first call and only when there is a camera.
        if (this.cameras > 0 && !this.cameraFlipped) {
            SPMessages.sendToServer(new SelectCameraPacket(0, this.hand));
        }
        this.cameraFlipped = true;
    }

    public boolean m_7043_() {
        return false;
    }

    public void m_7379_() {
        super.m_7379_();
        // Always sends a final camera update with the fourth argument true after the parent's
        // handling.
        SPMessages.sendToServer(new UpdateCameraPacket(0, 0, 0, true));
    }

    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        // This key triggers the module button as if pressed and ends handling with false, before
        // any camera movement is read.
        if (Minecraft.m_91087_().f_91066_.f_92089_.getKey().m_84873_() == pKeyCode) {
            if (this.moduleButton != null) {
                this.moduleButton.m_5691_();
            }
            return false;
        }

        // With no current camera, only the parent's handling runs.
        if (ClientData.currentCamera == null) {
            return super.m_7933_(pKeyCode, pScanCode, pModifiers);
        }


        float yRot = 0;
        float xRot = 0;
        float zoom = 0;
        boolean dismount = pKeyCode == Minecraft.m_91087_().f_91066_.f_92090_.getKey().m_84873_();

        // R rotates the map one step at most every five ticks and sends the rotation to the
        // server.
        if (pKeyCode == GLFW.GLFW_KEY_R && this.rotateCooldown <= 0) {
            this.rotateCooldown = 5;
            this.rotateMap(1);
            SPMessages.sendToServer(new SyncMapRotation());
        }
        if (pKeyCode == Keybindings.LOCK.getKey().m_84873_()) {
            SPMessages.sendToServer(new LockCameraPacket());
        }
        // Four key bindings each set yRot or xRot to plus or minus one; zoom works the same from
        // the mod's two zoom bindings.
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
        if (pKeyCode == Keybindings.ZOOM_IN.getKey().m_84873_()) {
            zoom = 1;
        }
        if (pKeyCode == Keybindings.ZOOM_OUT.getKey().m_84873_()) {
            zoom = -1;
        }

        if (ClientData.currentCamera.moveable && ClientData.currentCameraEntity != null && ClientData.controller) {
            // When the player steers a moveable camera, the key value is subtracted from the
            // stored yaw offset, which stays within ±90 of the base yaw; from 90, a press that
            // adds 1 stays at 90. The result sets the entity's yaw and the shared yRot.
            ClientData.currentCameraEntity.f_20885_ = ClientData.yRot = Mth.m_14036_((ClientData.baseYRot + (ClientData.accumulatedYRot = Mth.m_14036_(ClientData.accumulatedYRot - yRot, -90, 90))), ClientData.baseYRot - 90, ClientData.baseYRot + 90);
            // Pitch builds up the same way but stays between 0 and 65 degrees.
            ClientData.currentCameraEntity.m_146926_(ClientData.xRot = (ClientData.accumulatedXRot = Mth.m_14036_(ClientData.accumulatedXRot - xRot, 0, 65)));
        }

        // Sent for every key press, even when nothing moved; a dismount key closes the screen, and
        // closing sends it to the server.
        if (!dismount) SPMessages.sendToServer(new UpdateCameraPacket(yRot, xRot, zoom, false));

        if (dismount) {
            this.m_7379_();
        }

        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

    private int getYOffset() {
        return this.minimized ? 13 : 20;
    }

    private boolean staticScreen() {
        // Shows full static when there are no cameras or while the static countdown runs.
        return this.cameras <= 0 || this.staticTicks > 0;
    }

    private void minimize() {
        this.minimized = !this.minimized;
        // Folded, the hit point drops to 21 pixels from the bottom to follow the short panel.
        this.minimizeButton = Pair.of(this.f_96543_ - 44, this.minimized ? this.f_96544_ - 21 : this.f_96544_ - 125);
        this.renderButtons();
    }

    protected void renderButtons() {
        this.BUTTONS.keySet().forEach(this::m_169411_);
        if (!minimized) {
            // Takes the buttons in id order from scrollIndex on and adds five of them, or none
            // while folded. With 12 cameras and scrollIndex 5, ids 5 to 9 are shown; at 10, ids 10
            // and 11.
            this.BUTTONS.keySet().stream().sorted(Comparator.comparing(this.BUTTONS::get)).skip(this.scrollIndex).sorted(Comparator.comparing(this.BUTTONS::get)).limit(5).forEach(widget -> {
                SelectionButton button = this.m_142416_(widget);
            });
        }
    }

    public boolean canScroll(int delta) {
        // Only with more than five buttons: upward needs an index above zero, downward an index
        // below size - 5.
        return this.BUTTONS.size() > 5 && (delta > 0 ? this.scrollIndex > 0 : delta < 0 && this.scrollIndex < BUTTONS.size() - 5);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Hit area is 9 pixels wide and 5 tall around the minimize point; the click still goes on
        // to the widgets.
        if (this.minimizeButton.getFirst() - 4 <= pMouseX && this.minimizeButton.getFirst() + 4 >= pMouseX && this.minimizeButton.getSecond() - 2 <= pMouseY && this.minimizeButton.getSecond() + 2 >= pMouseY) {
            minimize();
        }

        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // Fractions of a wheel step truncate to 0, which canScroll rejects.
        int deltaInt = (int) pDelta;

        if (this.canScroll(deltaInt)) {
            // Each step pages by five, held at zero going up and at the button count going down.
            // With 12 buttons the index moves 0, 5, 10 and stops, since 10 is not below 7.
            this.scrollIndex = deltaInt > 0 ? Math.max(0, this.scrollIndex - 5) : deltaInt < 0 ? Math.min(this.BUTTONS.size(), this.scrollIndex + 5) : this.scrollIndex;
            this.renderButtons();
        }
        return super.m_6050_(pMouseX, pMouseY, pDelta);
    }

    public static String convertGameTimeToAMPM(long gameTime) {
        // Convert game time to hours in a 24-hour format
        int hours = (int) ((gameTime / 1000L + 6L) % 24);

        // Determine AM or PM
        String amPm = hours >= 12 ? "PM" : "AM";

        // Convert 24-hour format to 12-hour format
        hours %= 12;
        hours = hours == 0 ? 12 : hours; // Show midnight and noon as 12

        // Format the hours for display
        return "%02d %s".formatted(hours, amPm);
    }
}
