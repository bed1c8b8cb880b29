package com.example.examplemod.menu;

import com.example.examplemod.JeffMod;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, JeffMod.MODID);

    /**
     * The client builds its copy of the menu from the id and the inventory alone, with an empty
     * backpack that the server's slot updates then fill.
     */
    public static final RegistryObject<MenuType<JeffBackpackMenu>> JEFF_BACKPACK =
            MENUS.register("jeff_backpack", () -> new MenuType<>(JeffBackpackMenu::new, FeatureFlags.f_244377_));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
