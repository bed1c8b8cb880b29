// Stand-in for Forge 47 net.minecraftforge.api.distmarker.Dist: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
