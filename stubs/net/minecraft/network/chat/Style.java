// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.Style: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public record Style(@Nullable ChatFormatting color, boolean bold, boolean italic, @Nullable ClickEvent clickEvent) {
    public static final Style f_131099_ = new Style(null, false, false, null);

    public Style m_131140_(@Nullable ChatFormatting c) { return new Style(c, bold, italic, clickEvent); }

    public Style m_131142_(@Nullable ClickEvent e) { return new Style(color, bold, italic, e); }

    @Nullable public ClickEvent m_131182_() { return clickEvent; }

    public Style m_131157_(ChatFormatting f) {
        return f == ChatFormatting.RESET ? f_131099_ : f == ChatFormatting.BOLD ? new Style(color, true, italic, clickEvent)
                : f == ChatFormatting.ITALIC ? new Style(color, bold, true, clickEvent) : m_131140_(f);
    }
}
