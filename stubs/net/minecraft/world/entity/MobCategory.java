// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.MobCategory: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
