/*
 * Shows a fixed 211 by 156 panel for editing one camera block entity and turns each user action
 * into an EditCameraPacket sent to the server. m_7856_ builds a name field, a hidden toggle, a
 * panning toggle and one checkbox per module, all placed relative to the panel's top-left corner.
 * Rendering draws the background texture before the widgets. Each widget callback goes through
 * update, which carries a new name, one of the two toggle flags, or one module to remove. The
 * shown code never assigns fields of the entity.
 */
package net.galsatia.sp.client.screen;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.galsatia.sp.client.screen.widgets.SPCheckbox;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.networking.C2S.EditCameraPacket;
import net.galsatia.sp.networking.SPMessages;

public class EditCameraScreen extends Screen {

    private final ResourceLocation BACKGROUND = new ResourceLocation("sp", "screen/edit/background.png");
    private final ResourceLocation HIDE = new ResourceLocation("sp", "screen/edit/hide.png");

    /**
     * Filled in m_7856_ with the five module checkboxes, each keyed by the module it removes.
     */
    private final HashMap<CameraBlockEntity.Module, SPCheckbox> moduleToggles = new HashMap<>();

    /**
     * The camera being edited; its fields set the starting state of every widget.
     */
    private final CameraBlockEntity entity;

    private SPCheckbox disableToggle;
    private SPCheckbox panningToggle;
    private EditBox nameField;

    public EditCameraScreen(CameraBlockEntity entity) {
        super(Component.m_237113_("Edit Camera"));

        this.entity = entity;
    }

    /**
     * Positions are the screen centre minus half the panel size plus a fixed offset. With a
     * 400-wide screen the left edge is 200 - 105 = 95, so disableToggle sits at x 198. The bottom
     * row uses y offset 129, and its buttons are 24 pixels apart except for the gap before
     * panningToggle.
     */
    protected void m_7856_() {
        int x = this.f_96543_ / 2;
        int y = this.f_96544_ / 2;

        int xSize = 211;
        int ySize = 156;

        // Starts checked when the entity is hidden; a press sends only the hidden toggle flag.
        this.disableToggle = new SPCheckbox(x - xSize / 2 + 103, y - ySize / 2 + 129, 20, 20, Component.m_237119_(), this.entity.hidden, (cb) -> this.toggleDisable());
        this.disableToggle.setCheckmark(new ResourceLocation("sp", "screen/checkbox/display.png"));
        this.disableToggle.setCheckmarkDisabled(new ResourceLocation("sp", "screen/checkbox/display_disabled.png"));
        this.disableToggle.setCheckmarkSize(16, 16);

        this.panningToggle = new SPCheckbox(x - xSize / 2 + 137, y - ySize / 2 + 129, 20, 20, Component.m_237119_(), this.entity.panning, (cb) -> this.togglePanning());

        // Receives entity.customName even if it is null; the null check is applied only to the
        // string passed two lines below.
        this.nameField = new EditBox(this.f_96547_, x - xSize / 2 + 24, y - ySize / 2 + 10, 165, 18, this.entity.customName);
        this.nameField.m_94182_(false);
        // Each call of this responder sends a rename packet, so every change to the text produces
        // its own packet.
        this.nameField.m_94151_((name) -> this.updateName(Component.m_237113_(name)));
        this.nameField.m_94144_(this.entity.customName == null ? "" : this.entity.customName.getString());

        // Each module checkbox starts checked only when the entity has that module, and its press
        // sends a removal of that module rather than a toggle.
        SPCheckbox flashlightButton = new SPCheckbox(x - xSize / 2 + 7, y - ySize / 2 + 129, 20, 20, Component.m_237119_(), this.entity.modules.contains(CameraBlockEntity.Module.FLASHLIGHT), (cb) -> this.removeModule(CameraBlockEntity.Module.FLASHLIGHT));
        SPCheckbox nightVisionButton = new SPCheckbox(x - xSize / 2 + 31, y - ySize / 2 + 129, 20, 20, Component.m_237119_(), this.entity.modules.contains(CameraBlockEntity.Module.NIGHTVISION), (cb) -> this.removeModule(CameraBlockEntity.Module.NIGHTVISION));
        SPCheckbox motionButton = new SPCheckbox(x - xSize / 2 + 55, y - ySize / 2 + 129, 20, 20, Component.m_237119_(), this.entity.modules.contains(CameraBlockEntity.Module.MOTION), (cb) -> this.removeModule(CameraBlockEntity.Module.MOTION));
        SPCheckbox lensButton = new SPCheckbox(x - xSize / 2 + 79, y - ySize / 2 + 129, 20, 20, Component.m_237119_(), this.entity.modules.contains(CameraBlockEntity.Module.LENS), (cb) -> this.removeModule(CameraBlockEntity.Module.LENS));
        SPCheckbox redstoneButton = new SPCheckbox(x - xSize / 2 + 161, y - ySize / 2 + 129, 20, 20, Component.m_237119_(), this.entity.modules.contains(CameraBlockEntity.Module.REDSTONE), (cb) -> this.removeModule(CameraBlockEntity.Module.REDSTONE));

        flashlightButton.setCheckmark(new ResourceLocation("sp", "textures/item/flashlight_module.png"));
        flashlightButton.setCheckmarkDisabled(new ResourceLocation("sp", "screen/selection/module/flashlight.png"));
        nightVisionButton.setCheckmark(new ResourceLocation("sp", "textures/item/nightvision_module.png"));
        nightVisionButton.setCheckmarkDisabled(new ResourceLocation("sp", "screen/selection/module/nightvision.png"));
        motionButton.setCheckmark(new ResourceLocation("sp", "textures/item/motion_module.png"));
        motionButton.setCheckmarkDisabled(new ResourceLocation("sp", "screen/selection/module/motion.png"));
        lensButton.setCheckmark(new ResourceLocation("sp", "textures/item/lens_module.png"));
        lensButton.setCheckmarkDisabled(new ResourceLocation("sp", "screen/selection/module/lens.png"));
        redstoneButton.setCheckmark(new ResourceLocation("sp", "textures/item/redstone_module.png"));
        redstoneButton.setCheckmarkDisabled(new ResourceLocation("sp", "screen/selection/module/redstone.png"));

        // The predicate reads the entity's module set at the moment it is checked, not the state
        // captured during init.
        flashlightButton.setCanPress(() -> this.entity.modules.contains(CameraBlockEntity.Module.FLASHLIGHT));
        flashlightButton.setCheckmarkSize(16, 16);
        flashlightButton.setCheckmarkDisabledSize(17, 17);

        nightVisionButton.setCanPress(() -> this.entity.modules.contains(CameraBlockEntity.Module.NIGHTVISION));
        nightVisionButton.setCheckmarkSize(16, 16);
        nightVisionButton.setCheckmarkDisabledSize(17, 17);

        motionButton.setCanPress(() -> this.entity.modules.contains(CameraBlockEntity.Module.MOTION));
        motionButton.setCheckmarkSize(16, 16);
        motionButton.setCheckmarkDisabledSize(17, 17);

        lensButton.setCanPress(() -> this.entity.modules.contains(CameraBlockEntity.Module.LENS));
        lensButton.setCheckmarkSize(16, 16);
        lensButton.setCheckmarkDisabledSize(17, 17);

        redstoneButton.setCanPress(() -> this.entity.modules.contains(CameraBlockEntity.Module.REDSTONE));
        redstoneButton.setCheckmarkSize(16, 16);
        redstoneButton.setCheckmarkDisabledSize(17, 17);

        // The order of addition differs from the left-to-right layout of the bottom row.
        this.m_142416_(nightVisionButton);
        this.m_142416_(flashlightButton);
        this.m_142416_(motionButton);
        this.m_142416_(lensButton);
        this.m_142416_(nameField);
        this.m_142416_(disableToggle);
        this.m_142416_(panningToggle);
        this.m_142416_(redstoneButton);

        this.moduleToggles.put(CameraBlockEntity.Module.FLASHLIGHT, flashlightButton);
        this.moduleToggles.put(CameraBlockEntity.Module.NIGHTVISION, nightVisionButton);
        this.moduleToggles.put(CameraBlockEntity.Module.MOTION, motionButton);
        this.moduleToggles.put(CameraBlockEntity.Module.LENS, lensButton);
        this.moduleToggles.put(CameraBlockEntity.Module.REDSTONE, redstoneButton);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        int xSize = 211;
        int ySize = 156;
        // The whole texture is drawn at 211 by 156 from UV 0,0, centred like the widget offsets in
        // m_7856_. It is drawn before the superclass call so anything that call draws lands on
        // top.
        guiGraphics.m_280163_(BACKGROUND, this.f_96543_ / 2 - xSize / 2, this.f_96544_ / 2 - ySize / 2, 0.0F, 0.0F, xSize, ySize, xSize, ySize);

        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    /**
     * Sends the new name with both flags false and no module.
     */
    public void updateName(Component newName) {
        this.update(newName, false, false, null);
    }

    public void toggleDisable() {
        // Actions other than renaming put the fixed text no-update-dev-tag in the name slot, so
        // every packet carries a name next to its one set flag.
        this.update(Component.m_237113_("no-update-dev-tag"), true, false, null);
    }

    public void togglePanning() {
        this.update(Component.m_237113_("no-update-dev-tag"), false, true, null);
    }

    public void removeModule(CameraBlockEntity.Module removedModule) {
        // removedModule is never null here, unlike in the other three callers.
        this.update(Component.m_237113_("no-update-dev-tag"),false, false, removedModule);
    }

    /**
     * Single exit for all edits: it builds the packet from the four values and sends it, and
     * nothing is applied locally.
     */
    private void update(Component newName, boolean disableToggle, boolean panningToggle, CameraBlockEntity.Module removedModule) {
        SPMessages.sendToServer(new EditCameraPacket(newName, disableToggle, panningToggle, removedModule));
    }

    public boolean m_7043_() {
        return false;
    }
}
