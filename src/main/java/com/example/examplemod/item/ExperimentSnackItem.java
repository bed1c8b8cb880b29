package com.example.examplemod.item;

import net.minecraft.world.item.Item;

// Heals a hurt Jeff by 50; JeffEntity handles it. Not a food, so a food request does not refuse it.
public class ExperimentSnackItem extends Item {
    public ExperimentSnackItem(Properties properties) {
        super(properties);
    }
}
