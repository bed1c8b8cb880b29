// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.TargetGoal: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** Keeps the mob's target while it stays attackable. */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    private final boolean mustSee;

    protected TargetGoal(Mob mob, boolean mustSee) {
        f_26135_ = mob;
        this.mustSee = mustSee;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override public boolean m_8045_() { return canAttack(f_26135_.m_5448_()); }

    @Override public void m_8041_() { f_26135_.m_6710_(null); }

    /** Alive, not invulnerable, not the mob nor its owner, within follow range and, when it must be seen, in sight. */
    protected boolean canAttack(@Nullable LivingEntity target) {
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        return target != null && target != f_26135_ && target.m_6084_() && !target.m_20147_()
                && !(f_26135_ instanceof TamableAnimal tame && tame.m_21830_(target))
                && f_26135_.m_20280_(target) <= range * range && (!mustSee || f_26135_.m_142582_(target));
    }
}
