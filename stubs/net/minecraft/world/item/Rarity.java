// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.Rarity: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public enum Rarity {
    UNCOMMON, RARE, EPIC
}
