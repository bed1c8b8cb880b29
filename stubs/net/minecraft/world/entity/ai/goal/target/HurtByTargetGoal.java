// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Targets whoever last hurt the mob, once per hurt, unless the attacker is of a class it ignores. */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        return f_26135_.m_21213_() != timestamp && canAttack(attacker)
                && Arrays.stream(toIgnoreDamage).noneMatch(type -> type.isInstance(attacker));
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        timestamp = f_26135_.m_21213_();
    }
}
