package com.example.examplemod.network;

import com.example.examplemod.entity.JeffEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the skill tree's confirm button. The upgrade is the node's display name, not the skill id.
 */
public class UpgradeJeffPacket {

    private final int entityId;
    private final String upgrade;

    public UpgradeJeffPacket(int entityId, String upgrade) {
        this.entityId = entityId;
        this.upgrade = upgrade;
    }

    public UpgradeJeffPacket(FriendlyByteBuf buf) {
        this(buf.m_130242_(), buf.m_130277_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130070_(upgrade);
    }

    /**
     * Only the owner can spend Jeff's points. upgradeSkill itself checks the points and the level cap.
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player != null && player.m_9236_().m_6815_(entityId) instanceof JeffEntity jeff && jeff.m_21830_(player)) {
                jeff.upgradeSkill(skillId(upgrade));
            }
        });
        context.get().setPacketHandled(true);
    }

    /**
     * Maps the names JeffSkillTreeScreen shows to the ids upgradeSkill knows. Anything else gives
     * an empty id, which upgradeSkill rejects.
     */
    private static String skillId(String upgrade) {
        return switch (upgrade) {
            case "It's Jeff" -> "itsjeff";
            case "Aqua Burst" -> "aqua";
            case "Heal" -> "heal";
            case "Bite" -> "bite";
            case "Oblivious Cuteness" -> "cuteness";
            default -> "";
        };
    }
}
