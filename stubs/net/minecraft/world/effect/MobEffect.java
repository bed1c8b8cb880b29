// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffect: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {}
}
