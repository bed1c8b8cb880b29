// Stand-in for Minecraft 1.20.1 net.minecraft.client.User: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) { this.name = name; }

    public String m_92546_() { return name; }
}
