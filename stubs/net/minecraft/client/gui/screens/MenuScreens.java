// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screens.MenuScreens: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.gui.screens;

import com.mojang.logging.LogUtils;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        if (SCREENS.putIfAbsent(type, constructor) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    /** Host (for NetworkHooks.openScreen): shows the screen registered for the menu's type when the player is the client's; the screen gets the server's menu itself. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void open(Player player, M menu, Component title) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (player != minecraft.f_91074_) return;
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(menu.m_6772_());
        if (constructor == null) {
            LogUtils.getLogger().warn("Failed to create screen for menu type: {}", menu.m_6772_());
            return;
        }
        minecraft.m_91152_(constructor.m_96214_(menu, player.m_150109_(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
