// Stand-in for Minecraft 1.20.1 net.minecraft.world.flag.FeatureFlags: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = new FeatureFlagSet();
}
