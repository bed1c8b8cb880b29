// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EntityType: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Ghast> f_20453_ = register("ghast", Builder.m_20704_(Ghast::new, MobCategory.MONSTER).m_20699_(4.0F, 4.0F));
    public static final EntityType<ItemEntity> f_20461_ = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /**
     * These types build a plain anonymous Monster, not the game's own classes for each of them.
     */
    public static final EntityType<Monster> f_20496_ = monster("wither", 0.9F, 3.5F);
    public static final EntityType<Monster> f_20497_ = monster("wither_skeleton", 0.7F, 2.4F);
    public static final EntityType<Monster> f_20512_ = monster("piglin_brute", 0.6F, 1.95F);
    public static final EntityType<Sheep> f_20520_ = register("sheep", Builder.m_20704_(Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F));
    public static final EntityType<ZombifiedPiglin> f_20531_ = register("zombified_piglin", Builder.m_20704_(ZombifiedPiglin::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20716_().m_20699_(0.6F, 1.8F));
    public static final EntityType<Monster> f_20551_ = monster("blaze", 0.6F, 1.8F);
    public static final EntityType<Monster> f_20558_ = monster("creeper", 0.6F, 1.7F);
    public static final EntityType<Monster> f_20565_ = monster("ender_dragon", 16.0F, 8.0F);
    public static final EntityType<Monster> f_20566_ = monster("enderman", 0.6F, 2.9F);
    public static final EntityType<Monster> f_217015_ = monster("warden", 0.9F, 2.9F);

    private final EntityFactory<T> factory;
    private final boolean serialize;
    final float width, height;

    public EntityType(EntityFactory<T> factory, boolean serialize, float width, float height) {
        this.factory = factory;
        this.serialize = serialize;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return BuiltInRegistries.f_256780_.register(new ResourceLocation(name), builder.m_20712_(name));
    }

    private static EntityType<Monster> monster(String name, float width, float height) {
        return register(name, Builder.<Monster>m_20704_((t, l) -> new Monster(t, l) {}, MobCategory.MONSTER).m_20699_(width, height));
    }

    @Nullable public static ResourceLocation m_20613_(EntityType<?> type) { return BuiltInRegistries.f_256780_.m_7981_(type); }

    /** Reads the "id" key, creates that entity in the level and loads the tag into it. */
    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
        Entity entity = BuiltInRegistries.f_256780_.m_6612_(new ResourceLocation(tag.m_128461_("id"))).map(type -> type.m_20615_(level)).orElse(null);
        if (entity != null) entity.m_20258_(tag);
        return Optional.ofNullable(entity);
    }

    @Nullable public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    @Nullable
    public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType spawnType,
                      boolean alignY, boolean offsetY) {
        // The stack, player, alignY and offsetY arguments are ignored here; the game uses them to
        // apply the item's entity data and raise the spawn height.
        T entity = m_20615_(level);
        if (entity == null) return null;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(pos), spawnType, null, null);
        level.m_7967_(entity);
        return entity;
    }

    public String m_20675_() {
        ResourceLocation key = m_20613_(this);
        return "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private boolean serialize = true;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped here; the game's type keeps it and returns it from getCategory.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((type, level) -> null); }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20716_() {
            serialize = false;
            return this;
        }

        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, serialize, width, height); }
    }
}
