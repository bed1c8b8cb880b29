// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.Particle: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/** Moves by its speed each tick (no collisions), falls by its gravity, slows by friction and dies at its lifetime. */
public abstract class Particle {
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_172258_ = 0.98F;

    /** At the position, with the speed given slightly jittered and a random lifetime of 10 to 39 ticks. */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        f_107225_ = 10 + f_107223_.m_188503_(30);
        f_107215_ = xd + (f_107223_.m_188501_() - 0.5) * 0.04;
        f_107216_ = yd + (f_107223_.m_188501_() - 0.5) * 0.04;
        f_107217_ = zd + (f_107223_.m_188501_() - 0.5) * 0.04;
    }

    public void m_5989_() {
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_107274_() { f_107220_ = true; }
}
