// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.SimpleParticleType: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }

    @Override public SimpleParticleType m_6012_() { return this; }
}
