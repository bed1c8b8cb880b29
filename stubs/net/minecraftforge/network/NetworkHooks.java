// Stand-in for Forge 47 net.minecraftforge.network.NetworkHooks: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.network;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerCounter;

    /** The client view shows the server's menu object itself: there is no wire to copy it over. */
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        MenuScreens.open(player, menu, provider.m_5446_());
    }

    /** Entities are shared with the client view, so the spawn packet is never sent. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new Packet<>() {};
    }
}
