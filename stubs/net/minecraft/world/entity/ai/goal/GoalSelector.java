// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.GoalSelector: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Each tick: running goals that can no longer continue stop; then every idle goal whose flags are free, or held only by
 * interruptible goals of a larger priority number, starts when it can be used (stopping those holders); then running goals tick.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { goals.add(new Entry(priority, goal)); }

    public void m_25373_() {
        for (Entry e : goals) if (e.running && !e.goal.m_8045_()) e.stop();
        locks.values().removeIf(e -> !e.running);
        for (Entry e : goals) {
            if (e.running || !e.goal.m_7684_().stream().allMatch(f -> free(f, e)) || !e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.m_7684_()) {
                Entry held = locks.put(f, e);
                if (held != null && held.running) held.stop();
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : goals) if (e.running) e.goal.m_8037_();
    }

    private boolean free(Goal.Flag flag, Entry e) {
        Entry held = locks.get(flag);
        return held == null || !held.running || held.goal.m_6767_() && e.priority < held.priority;
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
