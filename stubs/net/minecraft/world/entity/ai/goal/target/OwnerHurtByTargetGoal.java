// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** A tame, not sitting mob targets whoever last hurt its owner, once per hurt. */
public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private int timestamp = -1;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tameAnimal.m_269323_();
        return tameAnimal.m_21824_() && !tameAnimal.m_21827_() && owner != null && owner.m_21213_() != timestamp && canAttack(owner.m_21188_());
    }

    @Override
    public void m_8056_() {
        LivingEntity owner = tameAnimal.m_269323_();
        f_26135_.m_6710_(owner.m_21188_());
        timestamp = owner.m_21213_();
    }
}
