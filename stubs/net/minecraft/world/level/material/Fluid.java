// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.Fluid: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;
    private final FluidState defaultState = new FluidState(this);

    public Fluid(Set<TagKey<Fluid>> tags) { this.tags = tags; }

    public final FluidState m_76145_() { return defaultState; }

    public boolean m_205067_(TagKey<Fluid> tag) { return tags.contains(tag); }
}
