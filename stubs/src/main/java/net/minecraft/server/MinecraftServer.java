// Stand-in for net.minecraft.server.MinecraftServer: the integrated server of single player: one flat world and one player.
package net.minecraft.server;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final ServerPlayer player;

    public MinecraftServer() {
        overworld = new ServerLevel(this);
        // a flat floor of stone under the spawn point
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++)
                overworld.m_7731_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_(), 3);
        player = new ServerPlayer(overworld);
        player.m_6034_(0.5, 0, 0.5);
        overworld.m_7967_(player);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerPlayer player() {
        return player;
    }

    /** One server tick: the client's packets, then entities, then block entity tickers. */
    public void tick() {
        Connection.handleServerbound();
        for (Entity entity : new ArrayList<>(overworld.entities())) entity.tick();
        overworld.tickBlockEntities();
        overworld.setDayTime(overworld.m_46468_() + 1);
    }
}
