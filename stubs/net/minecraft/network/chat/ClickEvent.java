// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.ClickEvent: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network.chat;

public record ClickEvent(ClickEvent.Action action, String value) {

    public String m_130623_() { return value; }

    public enum Action { RUN_COMMAND }
}
