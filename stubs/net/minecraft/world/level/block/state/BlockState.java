// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.BlockState: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    /**
     * Only the one air block counts, unlike Minecraft's per-state flag, also set for cave and void
     * air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public boolean m_280555_() { return block.hasCollision(); }

    public boolean m_60804_(BlockGetter level, BlockPos pos) { return block.hasCollision() && block.canOcclude(); }

    public boolean m_247087_() { return m_60795_() || block instanceof LiquidBlock; }

    public FluidState m_60819_() { return block instanceof LiquidBlock l ? l.fluid().m_76145_() : Fluids.f_76191_.m_76145_(); }

    public SoundType m_60827_() { return block.soundType(); }

    @Override public String toString() { return "Block{" + block + "}"; }
}
