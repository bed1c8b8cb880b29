package com.example.examplemod.network;

import com.example.examplemod.entity.JeffEntity;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the wheel's command number, page * 5 + slot (0 to 13), to the server.
 */
public class JeffCommandPacket {

    private final int command;

    public JeffCommandPacket(int command) {
        this.command = command;
    }

    public JeffCommandPacket(FriendlyByteBuf buf) {
        this(buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(command);
    }

    /**
     * Runs on the server thread. A sender without an owned Jeff in his level changes nothing.
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            JeffEntity jeff = player == null ? null : nearestOwnedJeff(player);
            if (jeff != null) {
                jeff.applyCommandMode(command, player);
            }
        });
        context.get().setPacketHandled(true);
    }

    /**
     * The Jeff owned by the player that is closest to him, searched in the player's whole level.
     */
    @Nullable
    public static JeffEntity nearestOwnedJeff(ServerPlayer player) {
        JeffEntity nearest = null;
        for (Entity entity : player.m_284548_().m_8583_()) {
            if (entity instanceof JeffEntity jeff && jeff.m_21830_(player)
                    && (nearest == null || jeff.m_20280_(player) < nearest.m_20280_(player))) {
                nearest = jeff;
            }
        }
        return nearest;
    }
}
