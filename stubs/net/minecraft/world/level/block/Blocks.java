// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Blocks: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * Air is a plain Block here, unlike Minecraft, which registers it as an AirBlock.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_()));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_60910_()));
    public static final Block f_50131_ = register("jukebox", new JukeboxBlock(Properties.m_284310_()));

    private static Block register(String name, Block block) { return BuiltInRegistries.f_256975_.register(new ResourceLocation(name), block); }
}
