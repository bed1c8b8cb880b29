// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.Fluids: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(Set.of());
    public static final Fluid f_76193_ = new Fluid(Set.of(FluidTags.f_13131_));
}
