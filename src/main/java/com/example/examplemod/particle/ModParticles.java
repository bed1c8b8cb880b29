/*
 * Declares the mod's particle types through a Forge deferred register, so each type is built only
 * when the particle registry is populated. Every entry is a simple type with no extra data, held
 * as a RegistryObject that resolves after registration.
 */
package com.example.examplemod.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    /**
     * Entries land under the jeffmod namespace, so "flower_petal_1" becomes
     * jeffmod:flower_petal_1. The register must be attached to the mod event bus, or no entry here
     * is created and calling get() on any of them fails.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "jeffmod");

    /**
     * The true argument sets the vanilla override-limiter flag, and every type below passes the
     * same value.
     */
    public static final RegistryObject<SimpleParticleType> FLOWER_PETAL_1 =
            PARTICLES.register("flower_petal_1", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> FLOWER_PETAL_2 =
            PARTICLES.register("flower_petal_2", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> FLOWER_PETAL_3 =
            PARTICLES.register("flower_petal_3", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> SYMBIOTE_GOO_BLACK =
            PARTICLES.register("symbiote_goo_black", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SYMBIOTE_GOO_WHITE =
            PARTICLES.register("symbiote_goo_white", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> WETSAND_CHUNK =
            PARTICLES.register("wetsand_chunk", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> WETSAND_DROP =
            PARTICLES.register("wetsand_drop", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> WATER_SPLASH =
            PARTICLES.register("water_splash", () -> new SimpleParticleType(true));
}
