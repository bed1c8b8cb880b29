// Stand-in for Minecraft 1.20.1 net.minecraft.world.DifficultyInstance: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world;

public class DifficultyInstance {
}
