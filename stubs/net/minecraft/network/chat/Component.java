// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.Component: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();

    Style m_7383_();

    List<Component> m_7360_();

    static MutableComponent m_237119_() { return m_237113_(""); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
}
