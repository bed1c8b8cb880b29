/*
 * Supplies GeckoLib resource paths for the healing bubble projectile. Geometry and animation are
 * fixed; the texture is chosen from the integer returned by getVariantId.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.projectile.HealingBubbleProjectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HealingBubbleModel extends GeoModel<HealingBubbleProjectile> {

    @Override
    public ResourceLocation getModelResource(HealingBubbleProjectile animatable) {
        return new ResourceLocation(JeffMod.MODID, "geo/healing_bubble.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HealingBubbleProjectile animatable) {
        // Ids 1 to 5 select a variant texture, while 0, negative ids and anything above 5 fall to
        // the default; for example, id 4 gives healing_bubble_potato.png. The mapping is by
        // number, unlike AquaBurstModel, which switches on the variant enum, so the two must be
        // kept consistent by hand.
        String tex = switch (animatable.getVariantId()) {
            case 1 -> "textures/entity/healing_bubble_symbiote.png";
            case 2 -> "textures/entity/healing_bubble_beach.png";
            case 3 -> "textures/entity/healing_bubble_flower.png";
            case 4 -> "textures/entity/healing_bubble_potato.png";
            case 5 -> "textures/entity/healing_bubble_rodrigo.png";
            default -> "textures/entity/healing_bubble.png";
        };

        return new ResourceLocation(JeffMod.MODID, tex);
    }

    @Override
    public ResourceLocation getAnimationResource(HealingBubbleProjectile animatable) {
        return new ResourceLocation(JeffMod.MODID, "animations/healing_bubble.animation.json");
    }
}
