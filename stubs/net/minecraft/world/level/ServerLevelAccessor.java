// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.ServerLevelAccessor: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
