/*
 * Draws an ultimate-charge bar above the hotbar, but only while the camera entity in f_91076_ is a
 * JeffEntity for which m_21830_ accepts the local player. After each overlay render it reads the
 * charge (treated as 0 to 100) and the Jeff variant, and builds five texture paths from the
 * variant prefix. It then draws the bar, a fill cropped to the charge, and a face icon. At full
 * charge it switches to the angry face and adds a glow and pulsing "ULT READY" text.
 */
package com.example.examplemod.client.gui;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.JeffVariant;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is given, so this listens on the Forge event bus and runs after each overlay render.
 * Limited to Dist.CLIENT so a dedicated server never loads this client-only class.
 */
@Mod.EventBusSubscriber(modid = "jeffmod", value = Dist.CLIENT)
public class UltimateHudOverlay {

    /**
     * Paths resolve under the jeffmod namespace, e.g. prefix "beach" plus "_bar" gives
     * textures/gui/ultimate/beach_bar.png.
     */
    private static ResourceLocation texture(String name) {
        return new ResourceLocation("jeffmod","textures/gui/ultimate/" + name + ".png");
    }

    /**
     * NORMAL and any variant not listed fall to "normal", so every variant needs a matching set of
     * five textures under one of these six prefixes.
     */
    private static String prefixFor(JeffVariant v) {
        return switch (v) {
            case BLACK -> "symbiote";
            case GOLD -> "beach";
            case FLOWER -> "flower";
            case POTATO -> "potato";
            case RODRIGO -> "rodrigo";
            default -> "normal";
        };
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Returns early so nothing is drawn unless the camera entity in f_91076_ is a Jeff and
        // m_21830_ accepts the local player.
        if (!(mc.f_91076_ instanceof JeffEntity jeff)) return;
        if (!jeff.m_21830_(mc.f_91074_)) return;

        int charge = jeff.getUltimateCharge();
        String prefix = prefixFor(jeff.getVariant());

        ResourceLocation bar = texture(prefix + "_bar");
        ResourceLocation fill = texture(prefix + "_fill");
        ResourceLocation glow = texture(prefix + "_glow");
        ResourceLocation happy = texture(prefix + "_happy");
        ResourceLocation angry = texture(prefix + "_angry");

        GuiGraphics g = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        int w = 182, h = 18;
        // Centres the 182-wide bar, e.g. a 854-wide scaled screen gives x = 427 - 91 = 336, and y
        // sits 45 pixels above the bottom edge.
        int x = screenWidth / 2 - w / 2;
        int y = screenHeight - 45;

        RenderSystem.enableBlend();

        // Bar background
        g.m_280163_(bar, x, y, 0.0F, 0.0F, w, h, w, h);

        // Fill
        int fillW = (int) ((charge / 100.0f) * w);
        // The texture size stays w by h while the drawn width shrinks, so the fill is cropped
        // rather than squashed, e.g. charge 50 gives fillW = (50 / 100) * 182 = 91.
        g.m_280163_(fill, x, y, 0.0F, 0.0F, fillW, h, w, h);

        // Face (left of the bar)
        ResourceLocation face = (charge >= 100) ? angry : happy;
        // The 32x32 face ends at x - 2, leaving a 2-pixel gap before the bar, and is raised 8
        // pixels so it stays centred on the 18-high bar.
        g.m_280163_(face, x - 34, y - 8, 0.0F, 0.0F, 32, 32, 32, 32);

        // When ready: glow + text
        if (charge >= 100) {
            // The glow extends 4 pixels past the bar on every side, so it is drawn at (w + 8) by
            // (h + 8).
            g.m_280163_(glow, x - 4, y - 4, 0.0F, 0.0F, w + 8, h + 8, w + 8, h + 8);

            // Pulsing alpha
            int pulse = (int)(Math.sin(System.currentTimeMillis() / 120.0) * 55.0) + 200;
            // sin times 55 plus 200 keeps alpha between 145 and 255, which fits the top byte of
            // the ARGB colour over the 0x7CEBFF RGB.
            int color = (pulse << 24) | 0x7CEBFF;
            g.m_280056_(mc.f_91062_, "ULT READY", x + 58, y - 12, color, true);
        }

        // Pairs with enableBlend above, so the blend state set here does not carry into later
        // overlays.
        RenderSystem.disableBlend();
    }
}
