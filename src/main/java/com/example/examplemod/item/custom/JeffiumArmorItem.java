/*
 * An armor item that passes its material, slot type and properties straight to ArmorItem and adds
 * nothing else.
 */
package com.example.examplemod.item.custom;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class JeffiumArmorItem extends ArmorItem {
    public JeffiumArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }
}
