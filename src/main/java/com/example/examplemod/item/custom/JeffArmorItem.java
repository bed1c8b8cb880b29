package com.example.examplemod.item.custom;

import net.minecraft.world.item.Item;

/**
 * Armor for Jeff, worn in backpack slot 1. JeffEntity subtracts a quarter of the armor bonus from
 * each hit and heals him when the armor gives regeneration.
 */
public class JeffArmorItem extends Item {
    private final float armorBonus;
    private final boolean regeneration;

    // The second value is not read by Jeff.
    public JeffArmorItem(Properties properties, float armorBonus, float unused, boolean regeneration) {
        super(properties);
        this.armorBonus = armorBonus;
        this.regeneration = regeneration;
    }

    public float getArmorBonus() {
        return armorBonus;
    }

    public boolean givesRegeneration() {
        return regeneration;
    }
}
