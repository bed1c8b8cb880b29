// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleTypes: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123748_ = simple("happy_villager");
    public static final SimpleParticleType f_123750_ = simple("heart");
    /**
     * Created without the deserializer and codec that the game's item particle type is registered
     * with.
     */
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<>(false));
    public static final SimpleParticleType f_123759_ = simple("poof");
    public static final SimpleParticleType f_123769_ = simple("splash");
    public static final SimpleParticleType f_123772_ = simple("bubble_pop");
    public static final SimpleParticleType f_123795_ = simple("bubble");
    public static final SimpleParticleType f_123796_ = simple("cloud");
    public static final SimpleParticleType f_123813_ = simple("explosion");

    private static SimpleParticleType simple(String name) { return register(name, new SimpleParticleType(false)); }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return BuiltInRegistries.f_257034_.register(new ResourceLocation(name), type);
    }
}
