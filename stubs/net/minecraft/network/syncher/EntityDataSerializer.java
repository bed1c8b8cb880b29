// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.EntityDataSerializer: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
