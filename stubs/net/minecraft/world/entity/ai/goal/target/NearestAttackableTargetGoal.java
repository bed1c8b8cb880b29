// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Now and then (1 in 10 ticks) targets the nearest attackable entity of the class within follow range. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    @Nullable private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        if (f_26135_.m_217043_().m_188503_(10) != 0) return false;
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        target = f_26135_.m_9236_().m_45976_(targetType, f_26135_.m_20191_().m_82377_(range, 4.0, range)).stream().filter(this::canAttack).min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    @Override public void m_8056_() { f_26135_.m_6710_(target); }
}
