// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffects: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
    public static final MobEffect f_19608_ = register("water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);

    private static MobEffect register(String name, MobEffectCategory category, int color) {
        return BuiltInRegistries.f_256974_.register(new ResourceLocation(name), new MobEffect(category, color));
    }
}
