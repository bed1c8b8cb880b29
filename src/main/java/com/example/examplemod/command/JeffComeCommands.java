/*
 * Registers two commands that take no arguments, jeffcome_yes and jeffcome_no. Both share one
 * handler, which finds the sender's nearest owned Jeff through JeffCommandPacket and then either
 * accepts or declines his request.
 */
package com.example.examplemod.command;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.network.JeffCommandPacket;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The replies behind the [Yes] and [No] of Jeff's "Can I come?" prompt. Both act on the player's
 * nearest owned Jeff and do nothing without one.
 */
@Mod.EventBusSubscriber(modid = JeffMod.MODID)
public class JeffComeCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("jeffcome_yes").executes(context -> reply(context.getSource(), true)));
        event.getDispatcher().register(Commands.m_82127_("jeffcome_no").executes(context -> reply(context.getSource(), false)));
    }

    /**
     * Returns 1 when a Jeff was found and told, and 0 when none was, so the command result shows
     * whether anything happened.
     */
    private static int reply(CommandSourceStack source, boolean yes) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        JeffEntity jeff = JeffCommandPacket.nearestOwnedJeff(player);
        // With no Jeff found, the reply is dropped silently and no Jeff's prompt state is touched.
        if (jeff == null) {
            return 0;
        }

        if (yes) {
            jeff.acceptCanICome(player);
        } else {
            jeff.declineCanICome();
        }
        return 1;
    }
}
