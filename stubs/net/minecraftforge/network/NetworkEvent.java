// Stand-in for Forge 47 net.minecraftforge.network.NetworkEvent: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** The host has one thread, so the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /** Every packet is handled where it arrives, so there is nothing to mark. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
