// Stand-in for Minecraft 1.20.1 net.minecraft.sounds.SoundSource: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, AMBIENT
}
