// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.Tag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
