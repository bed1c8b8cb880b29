/*
 * Draws each JeffEntity through GeckoLib with JeffModel and adds nothing else.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.JeffEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JeffRenderer extends GeoEntityRenderer<JeffEntity> {

    public JeffRenderer(EntityRendererProvider.Context context) {
        super(context, new JeffModel());
    }
}
