// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.HitResult: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.phys;

public abstract class HitResult {
}
