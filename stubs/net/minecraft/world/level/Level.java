// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.Level: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<String> recorded;
    private final ResourceKey<Level> dimension;
    private final World world;

    private static final class World {
        final List<Entity> entities = new ArrayList<>();
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
        final List<String> recorded = new ArrayList<>();
        boolean raining, thundering;
        Holder<Biome> biome = new Holder.Reference<>(new Biome(0.8F));
    }

    public Level(boolean clientSide, ResourceKey<Level> dimension) { this(clientSide, dimension, null); }

    /**
     * Passing another level makes both share one world, so a client view and its server read the
     * same blocks, entities and log, where the game keeps a separate client copy synced by
     * packets.
     */
    protected Level(boolean clientSide, ResourceKey<Level> dimension, @Nullable Level shareWith) {
        f_46443_ = clientSide;
        this.dimension = dimension;
        world = shareWith == null ? new World() : shareWith.world;
        recorded = world.recorded;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    @Nullable public MinecraftServer m_7654_() { return null; }

    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    public void tick() {
        for (Entity e : List.copyOf(world.entities)) {
            if (!e.m_213877_() && e.m_20202_() == null) {
                e.m_8119_();
                tickPassengers(e);
            }
        }
        world.entities.removeIf(Entity::m_213877_);
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity p : List.copyOf(vehicle.m_20197_())) {
            if (!p.m_213877_() && p.m_20202_() == vehicle) {
                p.m_6083_();
                tickPassengers(p);
            }
        }
    }

    public List<Entity> allEntities() { return world.entities.stream().filter(e -> !e.m_213877_()).toList(); }

    /** Plain host helper: the entity leaves this level's list without being removed (a player changing dimension). */
    public void leave(Entity entity) { world.entities.remove(entity); }

    public boolean m_7967_(Entity entity) {
        if (f_46443_ || world.entities.stream().anyMatch(e -> e == entity || !e.m_213877_() && e.m_20148_().equals(entity.m_20148_()))) return false;
        entity.setLevel(this);
        world.entities.add(entity);
        return true;
    }

    @Nullable public Entity m_6815_(int id) { return allEntities().stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }

    @Nullable public Player m_46003_(UUID id) {
        return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public List<? extends Player> m_6907_() {
        return allEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return allEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> e.m_20191_().m_82381_(box) && filter.test(e)).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    /**
     * A position never set reads as air at any height; the game reads its chunk instead.
     */
    @Override public BlockState m_8055_(BlockPos pos) { return world.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * The flags are ignored: no neighbour updates or block callbacks run, unlike the game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The client view shares the server's blocks: its predicted change is left out, the server's own change counts.
        if (f_46443_) return true;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) world.blocks.remove(pos);
        else world.blocks.put(pos.m_7949_(), state);
        // Any block entity here is replaced by a fresh one even when the new block also has one;
        // the game keeps the existing one.
        world.blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock b) {
            BlockEntity be = b.m_142194_(pos, state);
            if (be != null) world.blockEntities.put(pos, be);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return world.blockEntities.get(pos); }

    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // Scans stored blocks in the column: matches at y 62 and 70 give 71, and none give -64 in
        // every dimension.
        int top = world.blocks.entrySet().stream()
                .filter(e -> e.getKey().m_123341_() == pos.m_123341_() && e.getKey().m_123343_() == pos.m_123343_() && type.m_64299_().test(e.getValue()))
                .mapToInt(e -> e.getKey().m_123342_() + 1).max().orElse(-64);
        return new BlockPos(pos.m_123341_(), top, pos.m_123343_());
    }

    public Holder<Biome> m_204166_(BlockPos pos) { return world.biome; }

    public void setBiome(Biome biome) { world.biome = new Holder.Reference<>(biome); }

    public boolean m_46471_() { return world.raining; }

    public boolean m_46470_() { return world.thundering; }

    public void setRaining(boolean raining) { world.raining = raining; }

    public void setThundering(boolean thundering) { world.thundering = thundering; }

    protected void record(String what, String key, double x, double y, double z, String extra) {
        recorded.add(String.format(Locale.ROOT, "%s %s %.2f %.2f %.2f%s", what, key, x, y, z, extra));
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        record("particle", String.valueOf(BuiltInRegistries.f_257034_.m_7981_(options.m_6012_())), x, y, z, "");
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound", sound.m_11660_().toString(), x, y, z, "");
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        m_6263_(null, x, y, z, sound, source, volume, pitch);
    }

    /**
     * The event runs on the same entity object at once, rather than reaching clients by packet.
     */
    public void m_7605_(Entity entity, byte event) {
        recorded.add("event " + entity.m_19879_() + " " + event);
        entity.m_7822_(event);
    }
}
