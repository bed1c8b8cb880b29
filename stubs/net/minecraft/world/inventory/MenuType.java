// Stand-in for Minecraft 1.20.1 net.minecraft.world.inventory.MenuType: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {}

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
