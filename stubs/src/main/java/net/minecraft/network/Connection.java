// Stand-in for net.minecraft.network.Connection: the in-memory link between the integrated client and server.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private static final Deque<Runnable> TO_SERVER = new ArrayDeque<>();
    private static final Deque<Runnable> TO_CLIENT = new ArrayDeque<>();
    private static ServerPlayer player;

    /**
     * One player only; the game keeps a connection per player.
     */
    public static void connect(ServerPlayer serverPlayer) {
        player = serverPlayer;
        TO_SERVER.clear();
        TO_CLIENT.clear();
    }

    public static void sendToServer(Runnable handlerOnServer) {
        TO_SERVER.add(handlerOnServer);
    }

    public static void sendToClient(ServerPlayer to, Runnable handlerOnClient) {
        if (to == player) TO_CLIENT.add(handlerOnClient);
    }

    public static ServerPlayer serverPlayer() {
        return player;
    }

    /** Handles, on the server's turn of a tick, what the client sent. */
    public static void handleServerbound() {
        while (!TO_SERVER.isEmpty()) TO_SERVER.poll().run();
    }

    /** Handles, on the client's turn of a tick, what the server sent. */
    public static void handleClientbound() {
        while (!TO_CLIENT.isEmpty()) TO_CLIENT.poll().run();
    }
}
