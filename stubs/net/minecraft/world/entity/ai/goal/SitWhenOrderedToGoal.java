// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.TamableAnimal;

/** A tame mob ordered to sit, out of water, stops and holds the move and jump flags. */
public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override public boolean m_8036_() { return mob.m_21824_() && !mob.m_20072_() && mob.m_21827_(); }

    @Override public boolean m_8045_() { return mob.m_21827_(); }

    @Override public void m_8056_() { mob.m_21573_().m_26573_(); }
}
