/*
 * Item whose only addition is a tooltip: it stores a translation key given at construction and
 * appends that key's translated text as one gray line.
 */
package com.example.examplemod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * An item whose tooltip is one gray line read from its translation key.
 */
public class DescriptionItem extends Item {
    private final String key;

    public DescriptionItem(Properties properties, String key) {
        super(properties);
        this.key = key;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The key is not checked, so a missing translation shows the raw key text instead.
        tooltip.add(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY));
    }
}
