// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.FloatTag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float value) { super(5, value); }

    public static FloatTag m_128566_(float value) { return new FloatTag(value); }
}
