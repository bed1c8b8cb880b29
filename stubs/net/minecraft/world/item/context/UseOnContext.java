// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.context.UseOnContext: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    @Nullable private final Player player;
    private final BlockHitResult hitResult;
    private final Level level;
    private final ItemStack itemStack;

    /**
     * The hand is dropped here; the game's context keeps it.
     */
    protected UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.player = player;
        this.hitResult = hitResult;
        this.itemStack = itemStack;
        this.level = level;
    }

    public BlockPos m_8083_() { return hitResult.m_82425_(); }

    public Direction m_43719_() { return hitResult.m_82434_(); }

    public ItemStack m_43722_() { return itemStack; }

    @Nullable public Player m_43723_() { return player; }

    public Level m_43725_() { return level; }
}
