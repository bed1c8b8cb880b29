// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.ListTag: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    @Override public byte m_7060_() { return 9; }

    byte elementType() { return type; }

    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    private Tag check(Tag t) {
        if (t.m_7060_() == 0) throw new UnsupportedOperationException("Trying to add an end tag to a list");
        if (type == 0) type = t.m_7060_();
        else if (type != t.m_7060_()) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
        return t;
    }

    @Override public Tag get(int i) { return list.get(i); }

    @Override public Tag set(int i, Tag t) { return list.set(i, check(t)); }

    @Override public void add(int i, Tag t) { list.add(i, check(t)); }

    @Override public Tag remove(int i) {
        Tag t = list.remove(i);
        if (list.isEmpty()) type = 0;
        return t;
    }

    @Override public int size() { return list.size(); }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * Reads any numeric element here; the game's list gives 0 unless the element is a double tag.
     */
    public double m_128772_(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.m_7061_() : 0; }

    /**
     * Likewise accepts any numeric element, where the game's list requires a float tag.
     */
    public float m_128775_(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.m_7057_() : 0; }
}
