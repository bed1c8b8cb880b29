// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.MutableComponent: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    @Nullable private final String text, key;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(@Nullable String text, @Nullable String key) { this.text = text; this.key = key; }

    @Override public String getString() {
        // A translatable component gives its raw key here; the game looks the key up in the loaded
        // language and falls back to the key only when missing.
        StringBuilder b = new StringBuilder(text != null ? text : key);
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    @Override public Style m_7383_() { return style; }

    @Override public List<Component> m_7360_() { return siblings; }

    public MutableComponent m_6270_(Style style) { this.style = style; return this; }

    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_6270_(op.apply(style)); }

    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131157_(f)); }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key) && c.style.equals(style)
                && c.siblings.equals(siblings);
    }

    @Override public int hashCode() { return Objects.hash(text, key, style, siblings); }

    @Override public String toString() { return (text != null ? "literal{" + text : "translation{key='" + key + "'") + "}" + style + siblings; }
}
