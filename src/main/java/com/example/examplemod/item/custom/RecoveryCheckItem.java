/*
 * When used on any Jeff, owned or not, the server hands him and the user to
 * JeffEntity.finishRecovery. Other targets pass. The client only returns the side-dependent
 * result.
 */
package com.example.examplemod.item.custom;

import com.example.examplemod.entity.JeffEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Used on Jeff, ends his recovery once he is ready (JeffEntity.finishRecovery says why not otherwise).
 */
public class RecoveryCheckItem extends Item {
    public RecoveryCheckItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!(target instanceof JeffEntity jeff)) return InteractionResult.PASS;
        // There is no ownership check here, so whatever finishRecovery decides for this player
        // stands.
        if (!player.m_9236_().f_46443_) jeff.finishRecovery(player);
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }
}
