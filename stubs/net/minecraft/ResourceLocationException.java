// Stand-in for Minecraft 1.20.1 net.minecraft.ResourceLocationException: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) { super(message); }
}
