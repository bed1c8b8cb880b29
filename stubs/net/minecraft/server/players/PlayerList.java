// Stand-in for Minecraft 1.20.1 net.minecraft.server.players.PlayerList: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    @Nullable public ServerPlayer m_11259_(UUID id) { return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }

    public void add(ServerPlayer player) { players.add(player); }
}
