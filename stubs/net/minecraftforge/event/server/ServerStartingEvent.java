// Stand-in for Forge 47 net.minecraftforge.event.server.ServerStartingEvent: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
    private final MinecraftServer server;

    public ServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }
}
