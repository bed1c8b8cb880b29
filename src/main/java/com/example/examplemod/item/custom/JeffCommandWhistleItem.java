/*
 * On the server, the whistle finds the nearest owned Jeff and sends him one of two ultimate
 * commands, chosen by the axley flag fixed at construction. The search box is the player's
 * bounding box grown by 64 in every direction. Each Jeff in it is filtered by ownership and then
 * compared by distance to the player.
 */
package com.example.examplemod.item.custom;

import com.example.examplemod.entity.JeffEntity;

import java.util.Comparator;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Orders the player's nearest Jeff (within 64 blocks) to use an ultimate: Axley's or It's Jeff.
 */
public class JeffCommandWhistleItem extends Item {
    private final boolean axley;

    public JeffCommandWhistleItem(Properties properties, boolean axley) {
        super(properties);
        this.axley = axley;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // Only Jeffs this player owns count, and the closest is kept. With none in range the
            // player gets a message instead of a command.
            JeffEntity jeff = level.m_6443_(JeffEntity.class, player.m_20191_().m_82400_(64.0), j -> j.m_21830_(player))
                    .stream().min(Comparator.comparingDouble(j -> j.m_20280_(player))).orElse(null);
            if (jeff == null) {
                player.m_5661_(Component.m_237113_("You have no Jeff nearby."), true);
            } else if (axley) {
                jeff.commandAxleyUltimate(player);
            } else {
                jeff.commandItsJeff(player);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
