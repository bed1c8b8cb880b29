/*
 * Plain item with no behaviour beyond the base Item class.
 */
package com.example.examplemod.item.custom;

import net.minecraft.world.item.Item;

public class GuideBookItem extends Item {
    public GuideBookItem(Properties properties) {
        super(properties);
    }
}
