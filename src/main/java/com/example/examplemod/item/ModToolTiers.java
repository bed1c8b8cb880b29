/*
 * Single-constant tool tier whose overrides return fixed numbers and a jeffium ingot ingredient
 * that is built when it is asked for.
 */
package com.example.examplemod.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Jeffium sits between diamond and netherite.
 */
public enum ModToolTiers implements Tier {
    JEFFIUM;

    @Override public int m_6609_() { return 1800; }
    @Override public float m_6624_() { return 8.5F; }
    @Override public float m_6631_() { return 3.5F; }
    @Override public int m_6604_() { return 4; }
    @Override public int m_6601_() { return 12; }
    /**
     * The ingot's RegistryObject is read on each call, so items must be registered first.
     */
    @Override public Ingredient m_6282_() { return Ingredient.m_43929_(ModItems.JEFFIUM_INGOT.get()); }
}
