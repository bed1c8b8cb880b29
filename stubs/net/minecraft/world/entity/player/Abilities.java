// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Abilities: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35937_;
}
