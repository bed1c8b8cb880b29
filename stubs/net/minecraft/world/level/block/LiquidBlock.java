// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.LiquidBlock: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public Fluid fluid() { return fluid; }
}
