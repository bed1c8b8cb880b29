// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleType: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
