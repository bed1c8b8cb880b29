// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Font: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.gui;

/** A fixed-width font: 6 pixels per character (5 wide plus 1 spacing). */
public class Font {
    public int m_92895_(String text) { return text.length() * 6; }
}
