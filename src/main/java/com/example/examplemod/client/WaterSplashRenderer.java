/*
 * Draws WaterSplashEntity through GeckoLib with a defaulted model keyed by one location,
 * jeffmod:water_splash.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.WaterSplashEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Files: geo/entity/water_splash.geo.json, textures/entity/water_splash.png, animations/entity/water_splash.animation.json.
 */
public class WaterSplashRenderer extends GeoEntityRenderer<WaterSplashEntity> {

    public WaterSplashRenderer(EntityRendererProvider.Context context) {
        // The three file paths in the class comment are derived from the name water_splash, so
        // renaming it means renaming all three resource files.
        super(context, new DefaultedEntityGeoModel<>(new ResourceLocation(JeffMod.MODID, "water_splash")));
    }
}
