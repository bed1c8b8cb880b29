package com.example.examplemod.item.custom;

import com.example.examplemod.item.ModToolTiers;

import net.minecraft.world.item.SwordItem;

/**
 * A melee weapon on the Jeffium tier: 6 on top of the tier's bonus, 1.4 swings per second.
 */
public class JeffSpearItem extends SwordItem {
    public JeffSpearItem(Properties properties) {
        super(ModToolTiers.JEFFIUM, 6, -2.6F, properties);
    }
}
