// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageSources: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(mob, mob); }

    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity owner) { return new DamageSource(projectile, owner); }

    public DamageSource m_269075_(Player player) { return new DamageSource(player, player); }
}
