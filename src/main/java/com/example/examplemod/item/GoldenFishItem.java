package com.example.examplemod.item;

import net.minecraft.world.item.Item;

// Gives Jeff 500 XP; JeffEntity handles it. Not a food, so a food request does not refuse it.
public class GoldenFishItem extends Item {
    public GoldenFishItem(Properties properties) {
        super(properties);
    }
}
