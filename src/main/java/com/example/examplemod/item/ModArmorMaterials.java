/*
 * Single-constant armor material. Its per-piece figures come from two four-entry arrays indexed by
 * the armor type's ordinal, and the other overrides return fixed values shared by every piece.
 */
package com.example.examplemod.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Jeffium sits between diamond and netherite.
 */
public enum ModArmorMaterials implements ArmorMaterial {
    JEFFIUM;

    // Indexed by ArmorItem.Type order: helmet, chestplate, leggings, boots.
    private static final int[] DURABILITY = {385, 560, 525, 455};
    /**
     * A chestplate has ordinal 1, so it reads 560 from DURABILITY and 8 here.
     */
    private static final int[] DEFENSE = {3, 8, 6, 3};

    @Override public int m_266425_(ArmorItem.Type type) { return DURABILITY[type.ordinal()]; }
    @Override public int m_7366_(ArmorItem.Type type) { return DEFENSE[type.ordinal()]; }
    @Override public int m_6646_() { return 12; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
    /**
     * The ingot's RegistryObject is read on each call, so items must be registered before this
     * runs.
     */
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.JEFFIUM_INGOT.get()); }
    @Override public String m_6082_() { return "jeffmod:jeffium"; }
    @Override public float m_6651_() { return 2.5F; }
    @Override public float m_6649_() { return 0.05F; }
}
