// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.systems.RenderSystem: plain replacement so the mod runs off-game; not the game's code.
package com.mojang.blaze3d.systems;

/** Nothing is rendered off-game, so the GL state calls do nothing. */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
