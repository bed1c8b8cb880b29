// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.BlockItem: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override public String m_5524_() { return block.m_7705_(); }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = level.m_8055_(context.m_8083_()).m_247087_() ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();
        if (stack.m_41619_() || !level.m_8055_(pos).m_247087_()) return InteractionResult.FAIL;
        // Always places the default state with no collision or survival check; the game asks the
        // block for a placement state and checks both.
        BlockState state = block.m_49966_();
        level.m_7731_(pos, state, 11);
        Player player = context.m_43723_();
        level.m_5594_(player, pos, state.m_60827_().m_56777_(), net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 0.8F);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
