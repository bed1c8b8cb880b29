/*
 * Chooses GeckoLib resources for each JeffEntity from its variant. Two variants have their own
 * geometry and all others share one. The texture name comes from the variant, with a _sleep suffix
 * while the entity is recovering or command-sleeping; the animation file is shared.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffVariant;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class JeffModel extends GeoModel<JeffEntity> {

    @Override
    public ResourceLocation getModelResource(JeffEntity animatable) {
        if (animatable.getVariant() == JeffVariant.POTATO) {
            return new ResourceLocation(JeffMod.MODID, "geo/jeff_potato.geo.json");
        }

        if (animatable.getVariant() == JeffVariant.RODRIGO) {
            return new ResourceLocation(JeffMod.MODID, "geo/jeff_rodrigo.geo.json");
        }

        return new ResourceLocation(JeffMod.MODID, "geo/jeff.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(JeffEntity animatable) {
        // The variant name is returned by the enum itself, so adding a variant needs no change
        // here, only matching texture files.
        String textureName = animatable.getVariant().getTextureName();

        // Either state adds the suffix before .png, so every variant needs a matching _sleep
        // texture alongside its normal one.
        if (animatable.isRecovering() || animatable.isCommandSleeping()) {
            textureName = textureName + "_sleep";
        }

        return new ResourceLocation(
                JeffMod.MODID,
                "textures/entity/" + textureName + ".png"
        );
    }

    @Override
    public ResourceLocation getAnimationResource(JeffEntity animatable) {
        return new ResourceLocation(JeffMod.MODID, "animations/jeff.animation.json");
    }
}
