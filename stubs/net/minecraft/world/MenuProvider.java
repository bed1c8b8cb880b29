// Stand-in for Minecraft 1.20.1 net.minecraft.world.MenuProvider: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}
