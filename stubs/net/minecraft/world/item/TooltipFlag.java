// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.TooltipFlag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;

    boolean m_7050_();
}
