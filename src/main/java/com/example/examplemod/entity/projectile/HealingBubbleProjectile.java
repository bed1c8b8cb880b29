/*
 * A slow, drifting bubble that the server uses to heal the first friendly entity it touches. The
 * variant id is copied from a Jeff owner into synced data, and it picks both the per-tick trail
 * and the pop particles. The owner lives in a plain field set only by the second constructor.
 * Healing therefore only happens on the side that created the bubble and only where f_46443_ is
 * false. The bubble pops after healing, after 80 ticks, or when f_19862_ or f_19863_ is set.
 */
package com.example.examplemod.entity.projectile;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.particle.ModParticles;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HealingBubbleProjectile extends Projectile implements GeoEntity {
    /**
     * GeckoLib cache, returned as-is; no animation controllers are registered.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Not synced or saved, so a bubble built through the first constructor has a null owner and
     * never heals.
     */
    private LivingEntity owner;
    /**
     * Synced int holding a JeffVariant id, registered with default 0 in m_8097_.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.m_135353_(HealingBubbleProjectile.class, EntityDataSerializers.f_135028_);

    public HealingBubbleProjectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public HealingBubbleProjectile(Level level, LivingEntity owner) {
        super(ModEntities.HEALING_BUBBLE.get(), level); this.owner = owner;
        // Non-Jeff owners leave the id at 0, which takes the default particle paths.
        if (owner instanceof JeffEntity jeff) setVariantId(jeff.getVariant().getId());
    }

    public int getVariantId() { return this.f_19804_.m_135370_(DATA_VARIANT); }
    public void setVariantId(int id) { this.f_19804_.m_135381_(DATA_VARIANT, id); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Each tick velocity keeps 98.5% and gains 0.003 upward. Vertical speed tends to 0.003 /
        // 0.015 = 0.2, and horizontal speed falls to about 0.3 of its start after 80 ticks.
        m_20256_(m_20184_().m_82490_(0.985).m_82520_(0, 0.003, 0));
        m_6478_(MoverType.SELF, m_20184_());

        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel sl) {
            // The cases follow JeffVariant ids: 1 BLACK, 2 GOLD, 3 FLOWER, 4 POTATO. NORMAL (0)
            // and RODRIGO (5) share the default.
            switch (getVariantId()) {
                case 1 -> sl.m_8767_(ModParticles.SYMBIOTE_GOO_BLACK.get(), m_20185_(), m_20186_()+0.2, m_20189_(), 1, 0.08,0.08,0.08, 0.01);
                case 2 -> sl.m_8767_(ParticleTypes.f_123769_, m_20185_(), m_20186_()+0.2, m_20189_(), 1, 0.08,0.08,0.08, 0.01);
                case 3 -> sl.m_8767_(ModParticles.FLOWER_PETAL_1.get(), m_20185_(), m_20186_()+0.2, m_20189_(), 1, 0.08,0.08,0.08, 0.01);
                case 4 -> sl.m_8767_(ParticleTypes.f_123748_, m_20185_(), m_20186_()+0.2, m_20189_(), 1, 0.08,0.08,0.08, 0.01);
                default -> sl.m_8767_(ParticleTypes.f_123772_, m_20185_(), m_20186_()+0.2, m_20189_(), 1, 0.08,0.08,0.08, 0.01);
            }
        }

        if (!m_9236_().f_46443_ && owner != null) {
            // Searches 1.2 beyond the bubble's box on every side.
            for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(1.2))) {
                // Friendly means the owner itself or, with a Jeff owner, any entity its m_21830_
                // accepts.
                boolean friendly = (e == owner) || (owner instanceof JeffEntity jeff && jeff.m_21830_(e));
                // Only an entity whose m_21223_ is below m_21233_ counts, so friends that fail
                // this check let the bubble drift on.
                if (friendly && e.m_21223_() < e.m_21233_()) {
                    e.m_5634_(6.0F);
                    pop();
                    // Returns right after popping so the lifetime check below does not run on a
                    // removed bubble.
                    return;
                }
            }
        }
        // With f_19797_ counting up, this pops on the first tick past 80, or as soon as f_19862_
        // or f_19863_ is set.
        if (this.f_19797_ > 80 || this.f_19862_ || this.f_19863_) pop();
    }

    private void pop() {
        // Particles only come from the server level, but m_146870_ below runs on either side.
        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel sl) {
            switch (getVariantId()) {
                case 1 -> sl.m_8767_(ModParticles.SYMBIOTE_GOO_BLACK.get(), m_20185_(), m_20186_()+0.2, m_20189_(), 16, 0.35,0.35,0.35, 0.04);
                case 2 -> {
                    sl.m_8767_(ModParticles.WETSAND_DROP.get(), m_20185_(), m_20186_()+0.2, m_20189_(), 18, 0.35,0.35,0.35, 0.04);
                    sl.m_8767_(ParticleTypes.f_123769_, m_20185_(), m_20186_()+0.2, m_20189_(), 10, 0.35,0.35,0.35, 0.04);
                }
                case 3 -> {
                    sl.m_8767_(ModParticles.FLOWER_PETAL_1.get(), m_20185_(), m_20186_()+0.2, m_20189_(), 14, 0.45,0.45,0.45, 0.03);
                    sl.m_8767_(ParticleTypes.f_123750_, m_20185_(), m_20186_()+0.2, m_20189_(), 5, 0.35,0.35,0.35, 0.02);
                }
                // POTATO pops into 12 item particles built from Items.f_42620_.
                case 4 -> sl.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42620_)),
                        m_20185_(), m_20186_()+0.2, m_20189_(), 12, 0.35,0.35,0.35, 0.05);
                default -> {
                    sl.m_8767_(ParticleTypes.f_123750_, m_20185_(), m_20186_()+0.2, m_20189_(), 6, 0.35,0.35,0.35, 0.02);
                    sl.m_8767_(ParticleTypes.f_123772_, m_20185_(), m_20186_()+0.2, m_20189_(), 12, 0.40,0.40,0.40, 0.04);
                }
            }
        }
        m_146870_();
    }

    /**
     * Default 0 means the bubble shows the default trail until setVariantId changes it.
     */
    @Override protected void m_8097_() { this.f_19804_.m_135372_(DATA_VARIANT, 0); }
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
