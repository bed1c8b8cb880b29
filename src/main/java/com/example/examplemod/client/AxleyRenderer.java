/*
 * Draws AxleyEntity through GeckoLib with a defaulted model keyed by one location, jeffmod:axley.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.AxleyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Files: geo/entity/axley.geo.json, textures/entity/axley.png, animations/entity/axley.animation.json.
 */
public class AxleyRenderer extends GeoEntityRenderer<AxleyEntity> {

    public AxleyRenderer(EntityRendererProvider.Context context) {
        // The three file paths in the class comment are derived from the name axley, so renaming
        // it means renaming all three resource files with it.
        super(context, new DefaultedEntityGeoModel<>(new ResourceLocation(JeffMod.MODID, "axley")));
    }
}
