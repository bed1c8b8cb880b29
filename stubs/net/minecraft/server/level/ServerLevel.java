// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerLevel: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }

    public Iterable<Entity> m_8583_() { return allEntities(); }

    @Nullable public Entity m_8791_(UUID id) { return allEntities().stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null); }

    @Override public List<ServerPlayer> m_6907_() {
        return allEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /**
     * The game sends particle packets to nearby players and returns how many got them; this stub
     * only records the call and returns count.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        record("particle", String.valueOf(BuiltInRegistries.f_257034_.m_7981_(options.m_6012_())), x, y, z, " " + count);
        return count;
    }
}
