package com.example.examplemod.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Carries one Jeff: JeffEntity saves himself into the StoredJeff tag, and using the backpack on a
 * block face brings him back beside that face.
 */
public class JeffCarrierBackpackItem extends Item {
    public JeffCarrierBackpackItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        CompoundTag tag = context.m_43722_().m_41783_();
        if (tag == null || !tag.m_128441_("StoredJeff")) return InteractionResult.PASS;

        Level level = context.m_43725_();
        if (!level.f_46443_) {
            BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
            // The tag holds "id", so the saved Jeff is recreated with everything he saved.
            EntityType.m_20642_(tag.m_128469_("StoredJeff"), level).ifPresent(jeff -> {
                jeff.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                level.m_7967_(jeff);
            });
            context.m_43722_().m_41749_("StoredJeff");
            if (context.m_43723_() != null) {
                context.m_43723_().m_5661_(Component.m_237113_("Jeff hopped out of the backpack.").m_130940_(ChatFormatting.AQUA), true);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
