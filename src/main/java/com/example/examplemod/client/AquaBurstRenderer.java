/*
 * Draws each AquaBurstProjectile through GeckoLib with AquaBurstModel and adds no behaviour of its
 * own.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.projectile.AquaBurstProjectile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AquaBurstRenderer extends GeoEntityRenderer<AquaBurstProjectile> {

    public AquaBurstRenderer(EntityRendererProvider.Context context) {
        super(context, new AquaBurstModel());
    }
}
