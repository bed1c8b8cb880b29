// Stand-in for Minecraft 1.20.1 net.minecraft.world.Container: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    void m_6596_();

    default int m_6893_() { return 64; }

}
