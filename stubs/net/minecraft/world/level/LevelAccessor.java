// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.LevelAccessor: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;

public interface LevelAccessor extends BlockGetter {
    DifficultyInstance m_6436_(BlockPos pos);
}
