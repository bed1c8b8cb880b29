// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageSource: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    @Nullable private final Entity causingEntity;

    public DamageSource(@Nullable Entity directEntity, @Nullable Entity causingEntity) { this.causingEntity = causingEntity; }

    @Nullable public Entity m_7639_() { return causingEntity; }
}
