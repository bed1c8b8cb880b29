// Stand-in for Minecraft 1.20.1 net.minecraft.core.registries.BuiltInRegistries: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public class BuiltInRegistries {
    public static final Registry<Registry<?>> f_257047_ = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("root")), null);
    public static final Registry<Block> f_256975_ = make(Registries.f_256747_, "air");
    public static final Registry<Item> f_257033_ = make(Registries.f_256913_, "air");
    /**
     * No default here, so unknown names give null; the game's entity type registry defaults to
     * pig.
     */
    public static final Registry<EntityType<?>> f_256780_ = make(Registries.f_256939_, null);
    public static final Registry<SoundEvent> f_256894_ = make(Registries.f_256840_, null);
    public static final Registry<ParticleType<?>> f_257034_ = make(Registries.f_256890_, null);
    public static final Registry<MenuType<?>> f_256818_ = make(Registries.f_256798_, null);
    public static final Registry<MobEffect> f_256974_ = make(Registries.f_256929_, null);
    public static final Registry<CreativeModeTab> f_279662_ = make(Registries.f_279569_, null);
    public static final Registry<Feature<?>> f_256810_ = make(Registries.f_256833_, null);

    static {
        // Eagerly loads these content classes so their entries register; the game fills its
        // registries from its bootstrap step.
        for (String c : new String[] {"world.level.block.Blocks", "world.item.Items", "sounds.SoundEvents", "core.particles.ParticleTypes",
                "world.entity.EntityType", "world.effect.MobEffects"}) {
            try {
                Class.forName("net.minecraft." + c);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <T> Registry<T> make(ResourceKey<Registry<T>> key, String defaultKey) {
        return f_257047_.register(key.m_135782_(), new Registry<>(key, defaultKey == null ? null : new ResourceLocation(defaultKey)));
    }
}
