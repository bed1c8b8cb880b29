// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.entity.BlockEntity: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected BlockEntity(BlockPos pos, BlockState state) {
    }
}
