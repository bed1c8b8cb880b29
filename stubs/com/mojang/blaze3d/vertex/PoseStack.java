// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.PoseStack: plain replacement so the mod runs off-game; not the game's code.
package com.mojang.blaze3d.vertex;

/** Nothing is rendered off-game, so the matrix stack holds nothing. */
public class PoseStack {
}
