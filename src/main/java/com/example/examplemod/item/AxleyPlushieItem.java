package com.example.examplemod.item;

import net.minecraft.world.item.Item;

// Unlocks Jeff's Axley ultimate, then fires it; JeffEntity handles it.
public class AxleyPlushieItem extends Item {
    public AxleyPlushieItem(Properties properties) {
        super(properties);
    }
}
