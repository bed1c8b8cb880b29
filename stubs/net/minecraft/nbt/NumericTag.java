// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NumericTag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    protected NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }

    @Override public byte m_7060_() { return id; }

    @Override public Tag m_6426_() { return this; }

    public int m_7047_() { return value.intValue(); }

    public byte m_7063_() { return value.byteValue(); }

    public double m_7061_() { return value.doubleValue(); }

    public float m_7057_() { return value.floatValue(); }

    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value.equals(value); }

    @Override public int hashCode() { return value.hashCode(); }

    /**
     * Prints the bare number, dropping the game's b, f and d type suffixes.
     */
    @Override public String toString() { return String.valueOf(value); }
}
