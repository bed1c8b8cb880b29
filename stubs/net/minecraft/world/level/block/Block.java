// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Block: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    /**
     * Each block has one state in this stub, unlike Minecraft, which builds one state per
     * combination of block properties.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public final BlockState m_49966_() { return defaultState; }

    @Override public Item m_5456_() { return Item.m_41439_(this); }

    public String m_7705_() {
        ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(this);
        return "block." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public boolean hasCollision() { return hasCollision; }

    public boolean canOcclude() { return canOcclude; }

    public SoundType soundType() { return soundType; }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_256975_.m_7981_(this)); }
}
