/*
 * Remembers one recovery bed in the binder's own tag and later hands it to an owned Jeff. Using it
 * on a Jeff Recovery Bed writes BedX, BedY, BedZ and BedDimension. Using it on a Jeff reads those
 * same keys back into JeffEntity.setRecoveryBed, so the bed use must come first. Tag writes, the
 * Jeff update and the action-bar messages happen only when the level is not the client's, and both
 * sides return a side-dependent result.
 */
package com.example.examplemod.item.custom;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.entity.JeffEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Binds Jeff to a recovery bed: used on the bed it remembers the bed's position and dimension,
 * then used on an owned Jeff it gives him that bed. JeffEntity passes this item through to here.
 */
public class JeffBinderItem extends Item {
    public JeffBinderItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Any block other than the recovery bed passes, so the binder does nothing there.
        if (!level.m_8055_(pos).m_60713_(ModBlocks.JEFF_RECOVERY_BED.get())) return InteractionResult.PASS;

        if (!level.f_46443_) {
            CompoundTag tag = context.m_43722_().m_41784_();
            // A later bed use overwrites all four keys, so the binder only ever remembers the last
            // bed.
            tag.m_128405_("BedX", pos.m_123341_());
            tag.m_128405_("BedY", pos.m_123342_());
            tag.m_128405_("BedZ", pos.m_123343_());
            // The dimension is kept as its resource location text, for example
            // minecraft:overworld, and parsed back with new ResourceLocation when binding.
            tag.m_128359_("BedDimension", level.m_46472_().m_135782_().toString());
            if (context.m_43723_() != null) {
                context.m_43723_().m_5661_(Component.m_237113_("Recovery Bed remembered.").m_130940_(ChatFormatting.AQUA), true);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!(target instanceof JeffEntity jeff) || !jeff.m_21830_(player)) return InteractionResult.PASS;

        if (!player.m_9236_().f_46443_) {
            CompoundTag tag = stack.m_41783_();
            // Only BedDimension is checked, because the bed use always writes it together with the
            // three coordinates.
            if (tag == null || !tag.m_128441_("BedDimension")) {
                player.m_5661_(Component.m_237113_("Use the Jeff Binder on a Jeff Recovery Bed first.").m_130940_(ChatFormatting.YELLOW), true);
            } else {
                jeff.setRecoveryBed(new BlockPos(tag.m_128451_("BedX"), tag.m_128451_("BedY"), tag.m_128451_("BedZ")),
                        new ResourceLocation(tag.m_128461_("BedDimension")));
                player.m_5661_(Component.m_237113_("Jeff is now bound to the Recovery Bed.").m_130940_(ChatFormatting.AQUA), true);
            }
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }
}
