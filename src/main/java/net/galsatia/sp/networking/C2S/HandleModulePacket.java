/*
 * Client-to-server packet naming one camera module, sent as its enum ordinal. The server applies
 * it to the sender's current camera on the main thread.
 */
package net.galsatia.sp.networking.C2S;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.galsatia.sp.level.block.entities.CameraBlockEntity;
import net.galsatia.sp.level.item.items.Tablet;
import net.galsatia.sp.networking.Packet;

public class HandleModulePacket extends Packet {

    private final CameraBlockEntity.Module module;

    public HandleModulePacket(CameraBlockEntity.Module module) {
        this.module = module;
    }

    public HandleModulePacket(FriendlyByteBuf byteBuf) {
        this.module = readModule(byteBuf);
    }

    /**
     * An ordinal outside the enum's range yields null rather than an exception.
     */
    private static CameraBlockEntity.Module readModule(FriendlyByteBuf byteBuf) {
        int ordinal = byteBuf.readInt();
        CameraBlockEntity.Module[] modules = CameraBlockEntity.Module.values();
        return ordinal >= 0 && ordinal < modules.length ? modules[ordinal] : null;
    }

    @Override
    public void toBytes(FriendlyByteBuf byteBuf) {
        // module must be non-null here, or calling ordinal() throws.
        byteBuf.writeInt(module.ordinal());
    }

    @Override
    public void handle(NetworkEvent.Context context) {
        // A module that failed to decode is dropped. Nothing happens if the sender has no current
        // camera.
        if (module != null)
            context.enqueueWork(() -> Tablet.getCurrentCamera(context.getSender()).ifPresent(camera -> camera.handleModule(module)));
        context.setPacketHandled(true);
    }
}
