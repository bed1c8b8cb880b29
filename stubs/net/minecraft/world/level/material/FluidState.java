// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.FluidState: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }

    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }
}
