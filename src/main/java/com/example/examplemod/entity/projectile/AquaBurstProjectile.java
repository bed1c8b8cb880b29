/*
 * A homing throwable that the server steers toward an optional target each tick before the base
 * tick runs. On the client, each tick spawns a trail of particles chosen by the owner's Jeff
 * variant. Any hit runs burst, which only acts where f_46443_ is false: it damages and launches
 * nearby living entities except the owner and those the tame owner accepts, then spawns particles
 * and removes the projectile. The target is plain field state set through setTarget and is not
 * synced, so only the side that set it homes.
 */
package com.example.examplemod.entity.projectile;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.particle.ModParticles;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AquaBurstProjectile extends ThrowableProjectile implements GeoEntity {

    /**
     * GeckoLib instance cache handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Null means no homing; the projectile then flies only by the base tick.
     */
    private LivingEntity target;

    public AquaBurstProjectile(EntityType<? extends AquaBurstProjectile> type, Level level) {
        super(type, level);
    }

    public AquaBurstProjectile(Level level, LivingEntity shooter) {
        super(ModEntities.AQUA_BURST.get(), shooter, level);
    }

    /**
     * Empty because this projectile defines no synced data.
     */
    @Override protected void m_8097_() {}

    @Override
    public void m_8119_() {
        if (!m_9236_().f_46443_) {
            // Steering stops once the target is null or fails m_6084_, leaving the last velocity
            // in place.
            if (target != null && target.m_6084_()) {
                // The aim point is the target's x and z with m_20188_ lowered by 0.2.
                Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20188_() - 0.2, target.m_20189_());
                Vec3 dir = targetPos.m_82546_(this.m_20182_()).m_82541_();
                // New velocity = 0.75 * old + 0.35 * unit direction, e.g. old (1,0,0) toward
                // (0,1,0) gives (0.75,0.35,0). Repeated while the target stays still, speed tends
                // to 0.35 / 0.25 = 1.4 along the direction, ignoring what super.m_8119_ changes.
                this.m_20256_(this.m_20184_().m_82490_(0.75).m_82549_(dir.m_82490_(0.35)));
            }
        }
        // Velocity is set before super.m_8119_ so that call works with the steered value.
        super.m_8119_();
        // The trail is only spawned where f_46443_ is true.
        if (this.m_9236_().f_46443_) addVariantTrailParticles();
    }

    // ================= VARIANT TRAIL PARTICLES =================
    private void addVariantTrailParticles() {
        Entity owner = this.m_19749_();
        // A null or non-Jeff owner leaves no trail at all.
        if (!(owner instanceof JeffEntity jeff)) return;

        switch (jeff.getVariant()) {
            case BLACK -> {
                // Per tick BLACK spawns 8 black and 8 white goo, with random speeds up to ±0.09
                // per axis for black and ±0.06 for white.
                for (int i = 0; i < 8; i++) {
                    this.m_9236_().m_7106_(ModParticles.SYMBIOTE_GOO_BLACK.get(),
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            (this.f_19796_.m_188500_() - 0.5) * 0.18,
                            (this.f_19796_.m_188500_() - 0.5) * 0.18,
                            (this.f_19796_.m_188500_() - 0.5) * 0.18);
                    this.m_9236_().m_7106_(ModParticles.SYMBIOTE_GOO_WHITE.get(),
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            (this.f_19796_.m_188500_() - 0.5) * 0.12,
                            (this.f_19796_.m_188500_() - 0.5) * 0.12,
                            (this.f_19796_.m_188500_() - 0.5) * 0.12);
                }
            }

            case GOLD -> {
                // GOLD spawns 7 chunks and 7 drops per tick, at up to ±0.08 and ±0.09 per axis.
                for (int i = 0; i < 7; i++) {
                    this.m_9236_().m_7106_(ModParticles.WETSAND_CHUNK.get(),
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            (this.f_19796_.m_188500_() - 0.5) * 0.16,
                            (this.f_19796_.m_188500_() - 0.5) * 0.16,
                            (this.f_19796_.m_188500_() - 0.5) * 0.16);
                    this.m_9236_().m_7106_(ModParticles.WETSAND_DROP.get(),
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            (this.f_19796_.m_188500_() - 0.5) * 0.18,
                            (this.f_19796_.m_188500_() - 0.5) * 0.18,
                            (this.f_19796_.m_188500_() - 0.5) * 0.18);
                }
            }

            case FLOWER -> {
                // FLOWER spawns 18 petals per tick, 6 of each kind, at up to ±0.10 per axis.
                for (int i = 0; i < 6; i++) {
                    this.m_9236_().m_7106_(ModParticles.FLOWER_PETAL_1.get(),
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            (this.f_19796_.m_188500_() - 0.5) * 0.20,
                            (this.f_19796_.m_188500_() - 0.5) * 0.20,
                            (this.f_19796_.m_188500_() - 0.5) * 0.20);
                    this.m_9236_().m_7106_(ModParticles.FLOWER_PETAL_2.get(),
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            (this.f_19796_.m_188500_() - 0.5) * 0.20,
                            (this.f_19796_.m_188500_() - 0.5) * 0.20,
                            (this.f_19796_.m_188500_() - 0.5) * 0.20);
                    this.m_9236_().m_7106_(ModParticles.FLOWER_PETAL_3.get(),
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            (this.f_19796_.m_188500_() - 0.5) * 0.20,
                            (this.f_19796_.m_188500_() - 0.5) * 0.20,
                            (this.f_19796_.m_188500_() - 0.5) * 0.20);
                }
            }

            // Only two vanilla particles per tick, both with zero velocity.
            default -> {
                // NORMAL / POTATO / RODRIGO
                this.m_9236_().m_7106_(ParticleTypes.f_123769_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                this.m_9236_().m_7106_(ParticleTypes.f_123795_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
            }
        }
    }
    // ===============================================================

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Base entity-hit handling runs before burst can remove the projectile.
        super.m_5790_(result);
        burst(result.m_82443_());
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Passing null still gives the full area effect.
        burst(null);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller loops the "fly" animation with no transition ticks.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("fly"))
        ));
    }

    /**
     * Only affects homing on the side that calls it.
     */
    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * All effects of the burst run only where f_46443_ is false, once: an entity hit reaches this
     * from both hit handlers, and the first burst removes the projectile.
     */
    private void burst(Entity directHit) {
        if (!this.m_9236_().f_46443_ && !this.m_213877_()) {
            // m_82400_ grows the box by 2.5 on every side, so each axis spans 5 more blocks than
            // the projectile's own box.
            double radius = 2.5;
            AABB box = this.m_20191_().m_82400_(radius);

            var targets = this.m_9236_().m_45976_(LivingEntity.class, box);
            for (LivingEntity e : targets) {
                // The shooter is never hit by its own burst.
                if (e == this.m_19749_()) continue;
                // With a TamableAnimal owner, every entity its m_21830_ accepts is spared.
                if (this.m_19749_() instanceof TamableAnimal tame && tame.m_21830_(e)) continue;

                // Each remaining entity takes 6.0 from a source built from this projectile and its
                // owner.
                e.m_6469_(this.m_269291_().m_269299_(this, (LivingEntity) this.m_19749_()), 6.0F);
                // Only vertical velocity is overwritten, to 0.6, and horizontal motion is kept.
                e.m_20334_(e.m_20184_().f_82479_, 0.6, e.m_20184_().f_82481_);
            }

            if (this.m_9236_() instanceof ServerLevel sl) {
                // 20 and 10 vanilla particles are spread 0.5 on each axis around the impact point.
                sl.m_8767_(ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 20, 0.5, 0.5, 0.5, 0.2);
                sl.m_8767_(ParticleTypes.f_123795_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 10, 0.5, 0.5, 0.5, 0.05);
            }

            this.m_146870_();
        }
    }
}
