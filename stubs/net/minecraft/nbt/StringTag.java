// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.StringTag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    @Override public byte m_7060_() { return 8; }

    @Override public Tag m_6426_() { return this; }

    @Override public String toString() { return '"' + value + '"'; }
}
