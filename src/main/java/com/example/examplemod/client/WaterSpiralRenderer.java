/*
 * Draws WaterSpiralEntity through GeckoLib with a defaulted model keyed by one location,
 * jeffmod:water_spiral.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.WaterSpiralEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Files: geo/entity/water_spiral.geo.json, textures/entity/water_spiral.png, animations/entity/water_spiral.animation.json.
 */
public class WaterSpiralRenderer extends GeoEntityRenderer<WaterSpiralEntity> {

    public WaterSpiralRenderer(EntityRendererProvider.Context context) {
        // The three file paths in the class comment are derived from the name water_spiral, so
        // renaming it means renaming all three resource files.
        super(context, new DefaultedEntityGeoModel<>(new ResourceLocation(JeffMod.MODID, "water_spiral")));
    }
}
