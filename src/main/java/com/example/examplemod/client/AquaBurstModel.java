/*
 * Supplies GeckoLib resource paths for the aqua burst projectile. Geometry and animation are
 * fixed. The texture follows the variant of the JeffEntity returned by m_19749_, and falls back to
 * the plain texture otherwise.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.projectile.AquaBurstProjectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AquaBurstModel extends GeoModel<AquaBurstProjectile> {

    @Override
    public ResourceLocation getModelResource(AquaBurstProjectile animatable) {
        return new ResourceLocation(JeffMod.MODID, "geo/aqua_burst.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AquaBurstProjectile animatable) {
        // If m_19749_ returns null or anything that is not a JeffEntity, the instanceof test fails
        // and the plain texture below is used; for example, a BLACK Jeff yields
        // aqua_burst_symbiote.png.
        if (animatable.m_19749_() instanceof JeffEntity jeff) {
            return switch (jeff.getVariant()) {
                case BLACK -> new ResourceLocation(JeffMod.MODID, "textures/entity/aqua_burst_symbiote.png");
                case GOLD -> new ResourceLocation(JeffMod.MODID, "textures/entity/aqua_burst_beach.png");
                case FLOWER -> new ResourceLocation(JeffMod.MODID, "textures/entity/aqua_burst_flower.png");
                case RODRIGO -> new ResourceLocation(JeffMod.MODID, "textures/entity/aqua_burst_rodrigo.png");
                // Variants without a case here, such as POTATO, share the plain aqua_burst.png.
                default -> new ResourceLocation(JeffMod.MODID, "textures/entity/aqua_burst.png");
            };
        }

        return new ResourceLocation(JeffMod.MODID, "textures/entity/aqua_burst.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AquaBurstProjectile animatable) {
        return new ResourceLocation(JeffMod.MODID, "animations/aqua_burst.animation.json");
    }
}
