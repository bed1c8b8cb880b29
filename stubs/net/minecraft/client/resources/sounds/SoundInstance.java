// Stand-in for Minecraft 1.20.1 net.minecraft.client.resources.sounds.SoundInstance: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();
}
