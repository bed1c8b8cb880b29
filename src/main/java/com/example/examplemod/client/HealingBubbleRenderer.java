/*
 * Draws each HealingBubbleProjectile through GeckoLib with HealingBubbleModel and adds no
 * behaviour of its own.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.projectile.HealingBubbleProjectile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HealingBubbleRenderer extends GeoEntityRenderer<HealingBubbleProjectile> {

    public HealingBubbleRenderer(EntityRendererProvider.Context context) {
        super(context, new HealingBubbleModel());
    }
}
