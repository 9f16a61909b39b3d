/*
 * Builds one SimpleChannel and registers twelve packet types on it, nine client-to-server and
 * three server-to-client, numbering them in call order. register() must run before sendToServer or
 * sendToPlayer, since both go through INSTANCE, which stays null until then. Every packet type
 * goes through the generic register helper, which binds the type's buffer constructor as decoder
 * and its Packet methods as encoder and handler.
 */
package net.galsatia.sp.networking;

import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.galsatia.sp.SP;
import net.galsatia.sp.networking.C2S.CrawlPacket;
import net.galsatia.sp.networking.C2S.EditCameraPacket;
import net.galsatia.sp.networking.C2S.HandleModulePacket;
import net.galsatia.sp.networking.C2S.LockCameraPacket;
import net.galsatia.sp.networking.C2S.PosePacket;
import net.galsatia.sp.networking.C2S.RequestCameraInfoPacket;
import net.galsatia.sp.networking.C2S.SelectCameraPacket;
import net.galsatia.sp.networking.C2S.SyncMapRotation;
import net.galsatia.sp.networking.C2S.UpdateCameraPacket;
import net.galsatia.sp.networking.S2C.OpenTabletPacket;
import net.galsatia.sp.networking.S2C.SendCameraInfoPacket;
import net.galsatia.sp.networking.S2C.SetCameraPacket;

/**
 * The mod's channel: every packet is read by its FriendlyByteBuf constructor, written by toBytes and
 * handled by handle.
 */
public class SPMessages {
    /**
     * Null until register() runs.
     */
    private static SimpleChannel INSTANCE;
    /**
     * Incremented once per registration, so ids run 0 to 11 in the order of the calls below; both
     * sides must register in the same order for the ids to match.
     */
    private static int packetId = 0;

    public static void register() {
        // Both version predicates accept any string, so the 1.0 protocol version never rejects a
        // connection.
        INSTANCE = NetworkRegistry.ChannelBuilder.named(new ResourceLocation(SP.MOD_ID, "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // Reordering or inserting a line here shifts the id of every later packet.
        register(CrawlPacket.class, CrawlPacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(PosePacket.class, PosePacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(LockCameraPacket.class, LockCameraPacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(RequestCameraInfoPacket.class, RequestCameraInfoPacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(SelectCameraPacket.class, SelectCameraPacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(UpdateCameraPacket.class, UpdateCameraPacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(EditCameraPacket.class, EditCameraPacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(HandleModulePacket.class, HandleModulePacket::new, NetworkDirection.PLAY_TO_SERVER);
        register(SyncMapRotation.class, SyncMapRotation::new, NetworkDirection.PLAY_TO_SERVER);
        register(SendCameraInfoPacket.class, SendCameraInfoPacket::new, NetworkDirection.PLAY_TO_CLIENT);
        register(SetCameraPacket.class, SetCameraPacket::new, NetworkDirection.PLAY_TO_CLIENT);
        register(OpenTabletPacket.class, OpenTabletPacket::new, NetworkDirection.PLAY_TO_CLIENT);
    }

    private static <T extends Packet> void register(Class<T> type, Function<FriendlyByteBuf, T> decoder, NetworkDirection direction) {
        // consumerNetworkThread makes handle() run on the network thread, and it receives the
        // context already unwrapped from its Supplier.
        INSTANCE.messageBuilder(type, packetId++, direction)
                .decoder(decoder)
                .encoder(Packet::toBytes)
                .consumerNetworkThread((packet, context) -> packet.handle(context.get()))
                .add();
    }

    /**
     * Sends from the client to the connected server.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, Player player) {
        // The player is cast to ServerPlayer, so this must be called on the server with a
        // server-side player; any other Player throws ClassCastException.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), message);
    }
}
