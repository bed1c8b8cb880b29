// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.DoubleTag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double value) { super(6, value); }

    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }
}
