// Stand-in for net.minecraft.client.Minecraft: the client of the integrated game: its copy of the world, the player,
// the open screen, input (use, click, keys, scroll), ticks and frames. It also stands for the game's network
// copying what the server changed (block states, block entity update packets, entities, the player's hands).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class Minecraft {
    private static Minecraft instance;
    public static final boolean f_91002_ = false;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public HitResult f_91077_;
    public final Options f_91066_ = new Options();
    public final GameRenderer f_91063_;
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final Font f_91062_ = new Font();
    public final Gui f_91065_;
    /** Overlays drawn in the last frame, after RenderGuiOverlayEvent.Pre let them through. */
    public final List<ResourceLocation> drawnOverlays = new ArrayList<>();
    private final Window window = new Window(854, 480);
    private final ResourceManager resourceManager = new ResourceManager();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ProfilerFiller profiler = new ProfilerFiller() {};
    private final ToastComponent toasts = new ToastComponent();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final Map<Object, BlockEntityRenderer<BlockEntity>> blockEntityRenderers = new HashMap<>();
    private Entity cameraEntity;
    private MinecraftServer server;
    private double mouseX;
    private double mouseY;

    private Minecraft() {
        instance = this;
        f_91063_ = new GameRenderer(this);
        f_91065_ = new ForgeGui(this);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Opens the title screen, then leaves it for a new single player world, as a player does after launch. */
    public static Minecraft start() {
        Minecraft minecraft = new Minecraft();
        minecraft.m_91152_(new TitleScreen());
        minecraft.server = new MinecraftServer();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_);
        minecraft.f_91074_.setId(minecraft.server.player().m_19879_());
        minecraft.f_91074_.m_6034_(0.5, 0, 0.5);
        minecraft.f_91073_.m_7967_(minecraft.f_91074_);
        minecraft.cameraEntity = minecraft.f_91074_;
        Connection.connect(minecraft.server.player());
        minecraft.receiveFromServer();
        minecraft.m_91152_(null);
        return minecraft;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    /**
     * Unlike the game, a null screen here just closes the open one, and no title or death screen
     * is put in its place.
     */
    public void m_91152_(Screen screen) {
        ScreenEvent.Opening event = new ScreenEvent.Opening(f_91080_, screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        screen = event.getNewScreen();
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public Window m_91268_() {
        return window;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public void m_91118_(Entity entity) {
        cameraEntity = entity;
        f_91063_.m_109106_(entity);
    }

    public Entity m_91288_() {
        return cameraEntity;
    }

    public ProfilerFiller m_91307_() {
        return profiler;
    }

    public ToastComponent m_91300_() {
        return toasts;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    public boolean m_91390_() {
        return false;
    }

    /** One game tick: the client's turn (packets, screen, tick events), then the server's, then what it sends back. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Connection.handleClientbound();
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        server.tick();
        receiveFromServer();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    private void receiveFromServer() {
        ServerLevel from = server.overworld();
        for (BlockPos pos : from.changed) {
            BlockState state = from.m_8055_(pos);
            if (!f_91073_.m_8055_(pos).equals(state)) f_91073_.m_7731_(pos, state, 3);
            BlockEntity source = from.m_7702_(pos);
            BlockEntity copy = f_91073_.m_7702_(pos);
            // The connection argument is null here, whereas the game's packet handler passes its
            // own connection.
            if (source != null && copy != null && source.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)
                copy.onDataPacket(null, packet);
        }
        from.changed.clear();
        for (Entity entity : from.entities()) {
            Entity copy = f_91073_.m_6815_(entity.m_19879_());
            if (copy == null) {
                copy = entity.getType().m_20615_(f_91073_);
                copy.setId(entity.m_19879_());
                f_91073_.m_7967_(copy);
            }
            // Copies jump straight to the server position, with none of the smoothing over ticks
            // that the game's client entities use.
            if (copy != f_91074_) copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
        for (Entity copy : new ArrayList<>(f_91073_.entities()))
            if (from.m_6815_(copy.m_19879_()) == null) f_91073_.removeEntity(copy);
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = server.player().m_21120_(hand);
            if (!ItemStack.m_41728_(held, f_91074_.m_21120_(hand))) f_91074_.m_21008_(hand, held.m_41777_());
        }
        f_91073_.setDayTime(from.m_46468_());
    }

    /** Puts a stack in the player's hand, as a command would. */
    public void give(InteractionHand hand, ItemStack stack) {
        server.player().m_21008_(hand, stack);
        f_91074_.m_21008_(hand, stack.m_41777_());
    }

    /** Q over a hand's slot in the inventory: the whole held stack leaves it, and the hand is left empty. */
    public void throwItem(InteractionHand hand) {
        // Only the server's stack is emptied and no item entity lands in the world, unlike the
        // game; the client hand follows at the next receive.
        ItemStack held = server.player().m_21120_(hand);
        held.m_41774_(held.m_41613_());
    }

    /** The window is resized: the open screen is laid out again, as Screen.resize does. */
    public void resize() {
        if (f_91080_ != null) f_91080_.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public void setSneaking(boolean sneaking) {
        f_91074_.m_20260_(sneaking);
        server.player().m_20260_(sneaking);
    }

    /** Right click while looking at a face of a block. */
    public void rightClickBlock(BlockPos pos, Direction face) {
        f_91077_ = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
        startUseItem();
    }

    /** Right click while looking at nothing. */
    public void rightClickAir() {
        f_91077_ = BlockHitResult.miss(f_91074_.m_20182_(), Direction.UP, f_91074_.m_20183_());
        startUseItem();
    }

    /**
     * Both sides act in one call here, with no use delay and no InteractionKeyMappingTriggered
     * event, both of which the game has.
     */
    private void startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            if (f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
                InteractionResult result = useItemOn(f_91073_, f_91074_, hand, hit);
                useItemOn(server.overworld(), server.player(), hand, hit);
                if (result.consumesAction() || result == InteractionResult.FAIL) return;
            }
            if (!f_91074_.m_21120_(hand).m_41619_()) {
                InteractionResult result = useItem(f_91073_, f_91074_, hand);
                useItem(server.overworld(), server.player(), hand);
                if (result.consumesAction()) return;
            }
        }
    }

    private static InteractionResult useItemOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        // A cancelled event always gives PASS here and its block and item results are not read,
        // whereas Forge returns the event's cancellation result.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit)))
            return InteractionResult.PASS;
        ItemStack stack = player.m_21120_(hand);
        boolean skipBlock = player.m_6047_() && !(player.m_21205_().m_41619_() && player.m_21206_().m_41619_());
        if (!skipBlock) {
            BlockState state = level.m_8055_(hit.m_82425_());
            InteractionResult result = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
            if (result.consumesAction()) return result;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, hand, stack, hit));
    }

    private static InteractionResult useItem(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // No PlayerInteractEvent.RightClickItem is posted before this, unlike Forge.
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        if (result.getObject() != stack) player.m_21008_(hand, result.getObject());
        return result.getResult();
    }

    /** Left click on a block: the held item may refuse it on each side; otherwise the block breaks at once. */
    public void leftClickBlock(BlockPos pos) {
        // No PlayerInteractEvent.LeftClickBlock is posted, and the server block goes at once
        // whatever its hardness, unlike survival play in the game.
        f_91074_.m_21205_().m_41720_().m_6777_(f_91073_.m_8055_(pos), f_91073_, pos, f_91074_);
        ServerLevel level = server.overworld();
        if (server.player().m_21205_().m_41720_().m_6777_(level.m_8055_(pos), level, pos, server.player()))
            level.m_7471_(pos, false);
    }

    /** A key press and release: the open screen gets it, else the key mappings; then InputEvent.Key. */
    public void pressKey(int key) {
        // Only a press, action 1, is posted as InputEvent.Key, and no ScreenEvent key events fire,
        // whereas the game also posts a release.
        InputConstants.Key input = InputConstants.Type.KEYSYM.m_84895_(key);
        if (f_91080_ != null) {
            f_91080_.m_7933_(key, 0, 0);
        } else {
            KeyMapping.m_90837_(input);
            if (key == 292) f_91066_.f_92063_ = !f_91066_.f_92063_;
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, 1, 0));
    }

    public void typeText(String text) {
        for (char c : text.toCharArray()) if (f_91080_ != null) f_91080_.charTyped(c, 0);
    }

    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        // No release follows the click, and no ScreenEvent mouse events are posted as they are in
        // the game.
        if (f_91080_ != null) f_91080_.m_6375_(x, y, 0);
    }

    public void scroll(double delta) {
        if (f_91080_ != null) f_91080_.m_6050_(mouseX, mouseY, delta);
    }

    /** Draws one frame: the level's render events and block entities, the HUD overlays, then the screen. */
    public GuiGraphics renderFrame() {
        LevelRenderer.lineBoxes.clear();
        GeoBlockRenderer.drawn.clear();
        drawnOverlays.clear();
        Camera camera = f_91063_.m_109153_();
        camera.m_90575_(f_91073_, cameraEntity, false, false, 0);
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(f_91063_, camera, 0, f_91066_.m_231837_().m_231551_(), true);
        MinecraftForge.EVENT_BUS.post(fov);
        f_91063_.lastFov = fov.getFOV();
        PoseStack pose = new PoseStack();
        // A box reaching render distance times 16 blocks around the camera entity's block takes
        // the place of a view-shaped frustum; that is 192 blocks at the default of 12.
        Frustum frustum = new Frustum(new AABB(cameraEntity.m_20183_()).inflate(f_91066_.m_193772_() * 16));
        // Only this stage is dispatched, whereas the game dispatches each stage of level rendering
        // every frame.
        ForgeHooksClient.dispatchRenderStage(RenderLevelStageEvent.Stage.AFTER_ENTITIES, f_91060_, pose, new Matrix4f(), 0, camera, frustum);
        for (BlockEntity blockEntity : new ArrayList<>(f_91073_.blockEntities())) {
            BlockEntityRenderer<BlockEntity> renderer = blockEntityRenderer(blockEntity);
            if (renderer != null) renderer.m_6922_(blockEntity, 0, pose, renderBuffers.m_110104_(), 0, 0);
        }
        GuiGraphics graphics = new GuiGraphics(this, renderBuffers.m_110104_());
        // Vanilla overlays are recorded after Pre, but nothing is drawn for them, and no
        // RenderGuiOverlayEvent.Post is posted for any overlay.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) drawOverlay(graphics, overlay.type(), null);
        ModLoader.get().guiOverlays.forEach((id, overlay) -> drawOverlay(graphics, new NamedGuiOverlay(id, overlay), overlay));
        if (f_91080_ != null) f_91080_.m_88315_(graphics, (int) mouseX, (int) mouseY, 0);
        return graphics;
    }

    private void drawOverlay(GuiGraphics graphics, NamedGuiOverlay named, IGuiOverlay overlay) {
        if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, 0, named))) return;
        drawnOverlays.add(named.id());
        if (overlay != null) overlay.render((ForgeGui) f_91065_, graphics, 0, window.m_85445_(), window.m_85446_());
    }

    @SuppressWarnings("unchecked")
    private BlockEntityRenderer<BlockEntity> blockEntityRenderer(BlockEntity blockEntity) {
        return blockEntityRenderers.computeIfAbsent(blockEntity.getType(), type -> {
            BlockEntityRendererProvider<?> provider = ModLoader.get().blockEntityRenderers.get(type);
            return provider == null ? null : (BlockEntityRenderer<BlockEntity>) provider.m_173570_(new BlockEntityRendererProvider.Context());
        });
    }

    /** Leaves the world: LoggingOut is posted while the level is still there, then the title screen opens. */
    public void logout() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        f_91073_ = null;
        f_91074_ = null;
        m_91152_(new TitleScreen());
    }
}
