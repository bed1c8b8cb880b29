// Stand-in for Minecraft 1.20.1 net.minecraft.ChatFormatting: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft;

public enum ChatFormatting {
    BLACK('0'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o'), RESET('r');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
