// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.SoundType: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56745_ = new SoundType("wool");
    public static final SoundType f_56750_ = new SoundType("slime_block");
    private final SoundEvent placeSound;

    private SoundType(String name) { placeSound = SoundEvent.m_262824_(new ResourceLocation("block." + name + ".place")); }

    public SoundEvent m_56777_() { return placeSound; }
}
