// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.MultiBufferSource: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.renderer;

/** Nothing is drawn, so no buffers are handed out. */
public interface MultiBufferSource {
}
