// Stand-in for Forge 47 net.minecraftforge.registries.IForgeRegistry: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** Wraps the game registry: keys and values are the game's, so a defaulted registry answers with its default. */
public interface IForgeRegistry<V> {
    Registry<V> vanilla();

    default ResourceLocation getKey(V value) {
        return vanilla().m_7981_(value);
    }

    default V getValue(ResourceLocation key) {
        return vanilla().m_7745_(key);
    }
}
