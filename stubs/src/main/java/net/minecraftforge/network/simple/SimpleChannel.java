// Stand-in for net.minecraftforge.network.simple.SimpleChannel: id-tagged messages encoded to bytes and handed to Connection.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Registration<M>(Class<M> type, int id, NetworkDirection direction, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, FriendlyByteBuf> encoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    private final ResourceLocation name;
    private final String version;
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public ResourceLocation getName() {
        return name;
    }

    public List<Class<?>> messageTypes() {
        return List.copyOf(byType.keySet());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = encode(message);
        Connection.sendToServer(() -> handle(buf, NetworkDirection.PLAY_TO_SERVER, Connection.serverPlayer()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.distributor() != PacketDistributor.PLAYER) throw new IllegalArgumentException("Unsupported packet target " + target.distributor());
        FriendlyByteBuf buf = encode(message);
        Connection.sendToClient((ServerPlayer) target.target(), () -> handle(buf, NetworkDirection.PLAY_TO_CLIENT, null));
    }

    private void add(Registration<?> r) {
        byId.put(r.id, r);
        byType.put(r.type, r);
    }

    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        Registration<M> r = (Registration<M>) byType.get(message.getClass());
        if (r == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(r.id);
        r.encoder.accept(message, buf);
        return buf;
    }

    private void handle(FriendlyByteBuf buf, NetworkDirection direction, ServerPlayer sender) {
        int id = buf.readByte() & 0xFF;
        // An unknown id yields null here and fails in dispatch; Forge logs the invalid
        // discriminator and drops the packet.
        Registration<?> r = byId.get(id);
        // The registered direction is never checked here; Forge drops a message that arrives in
        // the wrong direction.
        dispatch(r, buf, new NetworkEvent.Context(direction, sender));
    }

    private static <M> void dispatch(Registration<M> r, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M message = r.decoder.apply(buf);
        r.consumer.accept(message, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        /**
         * Forge also offers consumerMainThread, which queues the handler onto the game thread and
         * marks the packet handled; only the network-thread form exists here.
         */
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.add(new Registration<>(type, id, direction, decoder, encoder, consumer));
        }
    }
}
