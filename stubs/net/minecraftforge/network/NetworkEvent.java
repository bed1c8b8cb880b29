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

        /** As in the game, the work runs on the server's thread: at the start of its next tick, not inside the sender's call. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, sender.m_284548_().m_7654_());
        }

        /** Every packet is handled where it arrives, so there is nothing to mark. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
