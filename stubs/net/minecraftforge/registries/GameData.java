// Stand-in for Forge 47 net.minecraftforge.registries.GameData: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.eventbus.api.IEventBus;

public class GameData {
    /** One RegisterEvent per registry on the mod bus: blocks, then items (block items need their blocks), then the rest. */
    public static void postRegisterEvents(IEventBus modBus) {
        for (IForgeRegistry<?> r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES,
                ForgeRegistries.SOUND_EVENTS, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.MOB_EFFECTS, ForgeRegistries.FEATURES)) {
            modBus.post(new RegisterEvent(r.vanilla()));
        }
        modBus.post(new RegisterEvent(BuiltInRegistries.f_279662_));
    }
}
