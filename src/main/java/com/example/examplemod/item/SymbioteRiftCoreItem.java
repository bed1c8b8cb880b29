/*
 * Plain item with no behaviour beyond the base Item class.
 */
package com.example.examplemod.item;

import net.minecraft.world.item.Item;

public class SymbioteRiftCoreItem extends Item {
    public SymbioteRiftCoreItem(Properties properties) {
        super(properties);
    }
}
