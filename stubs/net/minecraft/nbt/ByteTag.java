// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.ByteTag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte value) { super(1, value); }

    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }
}
