// Stand-in for Minecraft 1.20.1 net.minecraft.commands.CommandSourceStack: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** A command run by an entity (a player) in its server level; messages go to that entity. */
public class CommandSourceStack {
    private final Entity entity;

    public CommandSourceStack(Entity entity) {
        this.entity = entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    @Nullable
    public ServerPlayer m_230896_() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        entity.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        entity.m_213846_(message);
    }

    public ServerLevel m_81372_() {
        return (ServerLevel) entity.m_9236_();
    }

    public MinecraftServer m_81377_() {
        return m_81372_().m_7654_();
    }
}
