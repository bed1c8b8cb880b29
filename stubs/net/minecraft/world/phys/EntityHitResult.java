// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.EntityHitResult: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) { this.entity = entity; }

    public Entity m_82443_() { return entity; }
}
