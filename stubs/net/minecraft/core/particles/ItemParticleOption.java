// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ItemParticleOption: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
        this.type = type;
        this.itemStack = itemStack.m_41777_();
    }

    @Override public ParticleType<ItemParticleOption> m_6012_() { return type; }
}
