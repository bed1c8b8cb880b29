// Stand-in for Minecraft 1.20.1 net.minecraft.server.MinecraftServer: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import javax.annotation.Nullable;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Queue<Runnable> pendingWork = new ArrayDeque<>();

    public MinecraftServer() {
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) levels.put(key, new ServerLevel(this, key));
    }

    @Nullable public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public PlayerList m_6846_() { return playerList; }

    public Commands m_129892_() { return commands; }

    /** Work handed to the server (packets from the client) waits for the start of its next tick. */
    @Override public void execute(Runnable work) { pendingWork.add(work); }

    public void tick() {
        for (int queued = pendingWork.size(); queued > 0; queued--) pendingWork.poll().run();
        levels.values().forEach(Level::tick);
    }
}
