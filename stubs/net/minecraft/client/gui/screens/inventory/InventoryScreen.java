// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screens.inventory.InventoryScreen: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    /** Draws the entity facing the mouse: nothing to draw off-game. */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
    }
}
