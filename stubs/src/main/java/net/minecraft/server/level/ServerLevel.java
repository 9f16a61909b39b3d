// Stand-in for net.minecraft.server.level.ServerLevel: the integrated server's world; remembers what changed for the client.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    /** Positions whose block state or block entity data the client has to be sent. */
    public final Set<BlockPos> changed = new LinkedHashSet<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean set = super.m_7731_(pos, state, flags);
        changed.add(pos.m_7949_());
        return set;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // This only records the position, whereas the game sends the change to the players
        // tracking that chunk.
        changed.add(pos.m_7949_());
    }
}
