// Stand-in for Minecraft 1.20.1 net.minecraft.util.RandomSource: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) { this.random = random; }

    public static RandomSource m_216327_() { return new RandomSource(new Random()); }

    public boolean m_188499_() { return random.nextBoolean(); }

    public double m_188500_() { return random.nextDouble(); }

    public float m_188501_() { return random.nextFloat(); }

    public int m_188503_(int bound) { return random.nextInt(bound); }

}
