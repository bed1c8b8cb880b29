package com.example.examplemod.entity;

import com.example.examplemod.block.ModBlocks;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * The symbiote's spit, drawn by the thrown-item renderer as a lump of symbiote goo.
 */
public class SymbioteSpitEntity extends ThrowableItemProjectile {
    public SymbioteSpitEntity(EntityType<? extends SymbioteSpitEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item m_7881_() {
        return ModBlocks.SYMBIOTE_GOO.get().m_5456_();
    }
}
