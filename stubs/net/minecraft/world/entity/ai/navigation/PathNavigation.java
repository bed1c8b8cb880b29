// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.navigation.PathNavigation: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** No path finding: each tick steers the mob in a straight line toward the goal (a spot, or an entity where it is now) at the asked speed. */
public abstract class PathNavigation {
    private final Mob mob;
    @Nullable private Vec3 target;
    @Nullable private Entity targetEntity;
    private double speedModifier;

    protected PathNavigation(Mob mob, Level level) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        targetEntity = entity;
        target = null;
        speedModifier = speed;
        return true;
    }

    public void m_26573_() {
        target = null;
        targetEntity = null;
    }

    public boolean m_26571_() { return target == null && targetEntity == null; }

    /** Done once within half a block of a spot, or within reach of an entity (which must stay in the world). */
    public void m_7638_() {
        if (targetEntity != null && targetEntity.m_213877_()) m_26573_();
        if (m_26571_()) return;
        Vec3 goal = targetEntity != null ? targetEntity.m_20182_() : target;
        double reach = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2 + 0.5 : 0.5;
        if (mob.m_20238_(goal) <= reach * reach) m_26573_();
        else mob.m_21566_().m_6849_(goal.f_82479_, goal.f_82480_, goal.f_82481_, speedModifier);
    }
}
