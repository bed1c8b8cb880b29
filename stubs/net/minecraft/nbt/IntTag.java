// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.IntTag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int value) { super(3, value); }

    public static IntTag m_128679_(int value) { return new IntTag(value); }
}
