/*
 * Declares the mod's eight entity types in one deferred register: the Jeff creature, the hostile
 * symbiote, three projectiles and three animated visuals. Each entry is a supplier, so a type is
 * built only when Forge fires the register. Each builder's final call gets the same string the
 * entry is registered under. Jeff is the only CREATURE, the symbiote the only MONSTER, and every
 * other type is MISC.
 */
package com.example.examplemod.entity;

import com.example.examplemod.entity.projectile.AquaBurstProjectile;
import com.example.examplemod.entity.projectile.HealingBubbleProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jeffmod");

    /**
     * Changing the registry name here also means changing the string passed to the builder's last
     * call, so the two stay equal.
     */
    public static final RegistryObject<EntityType<JeffEntity>> JEFF = ENTITIES.register("jeff",
            () -> EntityType.Builder.m_20704_(JeffEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.7F, 0.6F).m_20712_("jeff"));
    public static final RegistryObject<EntityType<SymbioteEntity>> SYMBIOTE = ENTITIES.register("symbiote",
            () -> EntityType.Builder.m_20704_(SymbioteEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.2F).m_20712_("symbiote"));
    public static final RegistryObject<EntityType<AquaBurstProjectile>> AQUA_BURST = ENTITIES.register("aqua_burst",
            () -> EntityType.Builder.<AquaBurstProjectile>m_20704_(AquaBurstProjectile::new, MobCategory.MISC)
                    .m_20699_(0.4F, 0.4F).m_20712_("aqua_burst"));
    public static final RegistryObject<EntityType<SymbioteSpitEntity>> SYMBIOTE_SPIT = ENTITIES.register("symbiote_spit",
            () -> EntityType.Builder.<SymbioteSpitEntity>m_20704_(SymbioteSpitEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20712_("symbiote_spit"));
    public static final RegistryObject<EntityType<HealingBubbleProjectile>> HEALING_BUBBLE = ENTITIES.register("healing_bubble",
            () -> EntityType.Builder.<HealingBubbleProjectile>m_20704_(HealingBubbleProjectile::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("healing_bubble"));
    // Axley and the splash are visuals that Jeff spawns and that never outlive him, so they are not saved.
    public static final RegistryObject<EntityType<AxleyEntity>> AXLEY = ENTITIES.register("axley",
            () -> EntityType.Builder.m_20704_(AxleyEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20716_().m_20712_("axley"));
    /**
     * Unlike the Axley and splash chains, this chain lacks the extra no-argument call, so the
     * spiral is not built like those two unsaved visuals.
     */
    public static final RegistryObject<EntityType<WaterSpiralEntity>> WATER_SPIRAL = ENTITIES.register("water_spiral",
            () -> EntityType.Builder.m_20704_(WaterSpiralEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20712_("water_spiral"));
    /**
     * Like Axley, the splash gets the extra no-argument call that the class comment ties to not
     * being saved.
     */
    public static final RegistryObject<EntityType<WaterSplashEntity>> WATER_SPLASH = ENTITIES.register("water_splash",
            () -> EntityType.Builder.m_20704_(WaterSplashEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 0.5F).m_20716_().m_20712_("water_splash"));
}
