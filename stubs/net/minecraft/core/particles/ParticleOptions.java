// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleOptions: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
