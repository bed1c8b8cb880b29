// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerPlayer: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** As the game's ServerPlayer.changeDimension: the player himself (not a copy) moves to the destination, same x/y/z. */
    @Override
    public Entity m_5489_(ServerLevel destination) {
        if (m_213877_() || destination == m_9236_()) return null;
        m_9236_().leave(this);
        destination.m_7967_(this);
        return this;
    }
}
