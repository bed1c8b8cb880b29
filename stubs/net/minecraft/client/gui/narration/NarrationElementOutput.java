// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.narration.NarrationElementOutput: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
