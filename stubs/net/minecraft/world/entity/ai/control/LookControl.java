// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.control.LookControl: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the head (and pitch) straight at the spot asked this tick. */
public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private boolean looking;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float maxYRotSpeed, float maxXRotSpeed) { m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()); }

    public void m_24946_(double x, double y, double z) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        looking = true;
    }

    public void m_8128_() {
        if (!looking) return;
        looking = false;
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
        mob.m_5616_((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90.0F);
        mob.m_146926_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180 / Math.PI));
    }
}
