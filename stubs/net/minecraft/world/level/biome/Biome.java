// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.biome.Biome: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.biome;

public class Biome {
    private final float baseTemperature;

    public Biome(float baseTemperature) { this.baseTemperature = baseTemperature; }

    public float m_47554_() { return baseTemperature; }
}
