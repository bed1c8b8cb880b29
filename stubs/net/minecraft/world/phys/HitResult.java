// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.HitResult: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { f_82445_ = location; }

    public abstract Type m_6662_();

    public enum Type { MISS, BLOCK, ENTITY }
}
