// Stand-in for Forge 47 net.minecraftforge.fluids.FluidType: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.fluids;

public class FluidType {
}
