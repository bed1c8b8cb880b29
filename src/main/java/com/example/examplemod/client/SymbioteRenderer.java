/*
 * Draws SymbioteEntity through GeckoLib with a defaulted model keyed by one location,
 * jeffmod:symbiote.
 */
package com.example.examplemod.client;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.SymbioteEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Files: geo/entity/symbiote.geo.json, textures/entity/symbiote.png, animations/entity/symbiote.animation.json.
 */
public class SymbioteRenderer extends GeoEntityRenderer<SymbioteEntity> {

    public SymbioteRenderer(EntityRendererProvider.Context context) {
        // The three file paths in the class comment are derived from the name symbiote, so
        // renaming it means renaming all three resource files.
        super(context, new DefaultedEntityGeoModel<>(new ResourceLocation(JeffMod.MODID, "symbiote")));
    }
}
