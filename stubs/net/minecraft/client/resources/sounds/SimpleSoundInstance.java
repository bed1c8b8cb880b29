// Stand-in for Minecraft 1.20.1 net.minecraft.client.resources.sounds.SimpleSoundInstance: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    public final float volume, pitch;

    public SimpleSoundInstance(SoundEvent sound, float volume, float pitch) {
        this.location = sound.m_11660_();
        this.volume = volume;
        this.pitch = pitch;
    }

    /**
     * The parameters come as pitch then volume and are swapped into the constructor. This stub
     * keeps no sound source or attenuation, which Minecraft's UI sound sets.
     */
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, volume, pitch);
    }

    @Override
    public ResourceLocation m_7904_() { return location; }

    @Override
    public String toString() { return location + " " + volume + " " + pitch; }
}
