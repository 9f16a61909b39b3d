/*
 * Client-to-server packet that carries edits to the camera a player is currently editing: a title,
 * a disabled flag, a panning flag and a module to remove. The byte-buffer constructor reads the
 * fields in the same order that toBytes writes them. On the server, handle queues the update onto
 * the main thread and applies it only when there is a sender, a module and a camera being edited.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.data.PlayerData;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.networking.Packet;

public class EditCameraPacket extends Packet {

    private final Component newTitle;
    private final boolean disabled;
    private final boolean panning;
    private final CameraBlockEntity.Module removedModule;

    public EditCameraPacket(Component newTitle, boolean disabled, boolean panning, CameraBlockEntity.Module removedModule) {
        this.newTitle = newTitle;
        this.disabled = disabled;
        this.panning = panning;
        this.removedModule = removedModule;
    }

    /**
     * The read order must match toBytes exactly. Reordering either side would shift every later
     * field.
     */
    public EditCameraPacket(FriendlyByteBuf byteBuf) {
        this.newTitle = byteBuf.m_130238_();
        this.disabled = byteBuf.readBoolean();
        this.panning = byteBuf.readBoolean();
        this.removedModule = readModule(byteBuf);
    }

    /**
     * Modules travel as their enum ordinal. An out-of-range value, for example 9 when there are
     * only three modules, decodes to null instead of throwing.
     */
    private static CameraBlockEntity.Module readModule(FriendlyByteBuf byteBuf) {
        int ordinal = byteBuf.readInt();
        CameraBlockEntity.Module[] modules = CameraBlockEntity.Module.values();
        return ordinal >= 0 && ordinal < modules.length ? modules[ordinal] : null;
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        // A null title is written as an empty component, so the reader always gets a component.
        byteBuf.m_130083_(newTitle == null ? Component.m_237119_() : newTitle);
        byteBuf.writeBoolean(disabled);
        byteBuf.writeBoolean(panning);
        // A null module is sent as ordinal 0, which readModule turns back into the first module,
        // not null.
        byteBuf.writeInt(removedModule == null ? 0 : removedModule.ordinal());
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Returns without changing anything when there is no sender, the module did not
            // decode, or the player has no camera open for editing.
            if (player == null || removedModule == null || PlayerData.get(player).currentEditingCamera == null)
                return;
            PlayerData.get(player).currentEditingCamera.update(newTitle, disabled, panning, removedModule);
        });

        context.setPacketHandled(true);
    }
}
