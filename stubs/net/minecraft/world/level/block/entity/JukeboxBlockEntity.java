// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.entity.JukeboxBlockEntity: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack item = ItemStack.f_41583_;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    public ItemStack m_272036_() { return item; }

    public void m_272287_(ItemStack disc) { item = disc; }
}
