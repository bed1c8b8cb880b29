package com.example.examplemod.entity;

import com.example.examplemod.particle.ModParticles;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * State for several timed behaviours is kept as tick counters. tickAfkSleep stays idle while
 * fetchTick, playTick, hugLockTick or zoomiesTick is above zero, or while oceanInstinctPhase is
 * nonzero.
 */
public class JeffEntity extends TamableAnimal implements GeoEntity {

    /**
     * Holds an item registry key as text. getEatingItem reads an empty or unknown key as no item.
     */
    private static final EntityDataAccessor<String> DATA_EATING_ITEM =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);
    private int biteLockTick = 0;
    private int rareIdleTick = 0;
    private int hugLockTick = 0;
    private int jeffUltimateTick = 0;
    private int zoomiesTick = 0;
    private int oceanInstinctTick = 0;
    private int oceanInstinctPhase = 0;
    private net.minecraft.core.BlockPos oceanInstinctWaterPos = null;
    private net.minecraft.world.entity.player.Player oceanInstinctOwner = null;
    private net.minecraft.world.item.ItemStack oceanInstinctReward = net.minecraft.world.item.ItemStack.f_41583_;
    private int idleNearOwnerTick = 0;
    private boolean remembersFirstOcean = false;
    private int playTick = 0;
    private int jealousyCooldown = 0;
    private int fetchTick = 0;
    private net.minecraft.world.entity.player.Player sleepTarget = null;
    private boolean usingJeffUltimate = false;
    private boolean ultimateFired = false;
    private int ultimateLockTick = 0;

    @Override
    public boolean m_7327_(net.minecraft.world.entity.Entity entity) {

        // The parent call decides whether the bite landed. Bonus damage, kill charge, the bite
        // lock, the animation and the sound all depend on it.
        boolean hit = super.m_7327_(entity);
        if (hit && entity instanceof LivingEntity livingTarget) {

            if (getBiteUpgradeLevel() > 0) {
                livingTarget.m_6469_(
                        this.m_269291_().m_269333_(this),
                        getBonusBiteDamage()
                );
            }
        }
        // This runs after the bonus damage, so a target finished off by the bonus bite still earns
        // charge and XP.
        if (hit && entity instanceof LivingEntity killedTarget) {
            if (!killedTarget.m_6084_()) {
                addUltimateChargeFromKill(killedTarget);
            }
        }

        if (hit) {
            // Every landed bite restarts the lock at 15 ticks instead of adding to it.
            this.biteLockTick = 15;
            triggerAnim("attack_controller", "bite");
            this.m_5496_(ModSounds.JEFF_BITE.get(), 1.0F, 1.0F);
        }
        return hit;
    }
    @Override
    public boolean m_6094_() {
        // A shoulder-riding Jeff is excluded regardless of the parent result.
        return !this.isShoulderRiding()
                && super.m_6094_();
    }
    @Override
    protected void m_7324_(net.minecraft.world.entity.Entity entity) {
        // While shoulder riding, the parent handling is skipped entirely.
        if (this.isShoulderRiding()) {
            return;
        }

        super.m_7324_(entity);
    }

    private void shootAquaBurstAt(net.minecraft.world.entity.LivingEntity target) {
        if (this.m_9236_().f_46443_) return;

        com.example.examplemod.entity.projectile.AquaBurstProjectile proj =
                new com.example.examplemod.entity.projectile.AquaBurstProjectile(this.m_9236_(), this);

        proj.setTarget(target);

        net.minecraft.world.phys.Vec3 start =
                new net.minecraft.world.phys.Vec3(this.m_20185_(), this.m_20188_() + 0.25, this.m_20189_());

        net.minecraft.world.phys.Vec3 targetPos =
                new net.minecraft.world.phys.Vec3(target.m_20185_(), target.m_20188_() - 0.2, target.m_20189_());

        net.minecraft.world.phys.Vec3 direction = targetPos.m_82546_(start).m_82541_();

        // Only the horizontal part of the direction moves the spawn point. A flat target at
        // (1,0,0) spawns 1.8 blocks out, but a direction of (0.6,0.8,0) spawns only 1.08 out. The
        // vertical part still goes into the launch.
        double spawnX = this.m_20185_() + direction.f_82479_ * 1.8;
        double spawnY = this.m_20188_() + 0.25;
        double spawnZ = this.m_20189_() + direction.f_82481_ * 1.8;

        proj.m_6034_(spawnX, spawnY, spawnZ);

        proj.m_6686_(
                direction.f_82479_,
                direction.f_82480_,
                direction.f_82481_,
                2.7F,
                0.01F
        );

        this.m_9236_().m_7967_(proj);
    }

    private boolean isCriticalHit(DamageSource source, float amount) {

        Entity attacker = source.m_7639_();

        if (attacker instanceof LivingEntity living) {

            // Only a living source can crit. Any other source, or none, returns false. An amount
            // of exactly 10.0 counts as heavy.
            boolean airborneCrit =
                    living.f_19789_ > 0.0F &&
                            !living.m_20096_();

            boolean heavyHit =
                    amount >= 10.0F;

            return airborneCrit || heavyHit;
        }

        return false;
    }

    private void shootHealingBubbleAt(net.minecraft.world.entity.LivingEntity target) {
        if (this.m_9236_().f_46443_) return;
        if (target == null || !target.m_6084_()) return;

        // No bubble is fired when m_21223_ is already at or above m_21233_.
        if (target.m_21223_() >= target.m_21233_()) return;

        com.example.examplemod.entity.projectile.HealingBubbleProjectile bubble =
                new com.example.examplemod.entity.projectile.HealingBubbleProjectile(this.m_9236_(), this);

        net.minecraft.world.phys.Vec3 start =
                new net.minecraft.world.phys.Vec3(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());

        net.minecraft.world.phys.Vec3 targetPos =
                new net.minecraft.world.phys.Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());

        net.minecraft.world.phys.Vec3 direction = targetPos.m_82546_(start).m_82541_();

        bubble.m_6034_(
                this.m_20185_() + direction.f_82479_ * 1.1,
                this.m_20188_() - 0.1,
                this.m_20189_() + direction.f_82481_ * 1.1
        );

        // The velocity is the unit direction scaled to 0.45. A target straight along +z gives (0,
        // 0, 0.45).
        bubble.m_20256_(direction.m_82490_(0.45));

        this.m_9236_().m_7967_(bubble);
    }

    private LivingEntity findUltimateTarget() {
        double range = 28.0;

        // Searches a box inflated by 28 on each side. It excludes self, every Player and anything
        // m_21830_ accepts, then picks the lowest m_20280_. It returns null when nothing
        // qualifies.
        return this.m_9236_().m_6443_(
                        LivingEntity.class,
                        this.m_20191_().m_82400_(range),
                        entity ->
                                entity.m_6084_() &&
                                        entity != this &&
                                        !(entity instanceof Player) &&
                                        this.m_142582_(entity) &&
                                        !this.m_21830_(entity)
                )
                .stream()
                .min((a, b) -> Double.compare(this.m_20280_(a), this.m_20280_(b)))
                .orElse(null);
    }

    /**
     * Both if-chains check the same type groups and must be edited together. The charge amounts
     * are 50/50/20/10 and the XP amounts are 75/75/20/10. The sum goes to setUltimateCharge
     * without any limit applied here.
     */
    public void addUltimateChargeFromKill(LivingEntity entity) {
        int amount;

        if (entity.m_6095_() == EntityType.f_217015_) {
            amount = 50;
        } else if (
                entity.m_6095_() == EntityType.f_20496_ ||
                        entity.m_6095_() == EntityType.f_20565_ ||
                        entity.m_6095_() == EntityType.f_20453_
        ) {
            amount = 50;
        } else if (
                entity.m_6095_() == EntityType.f_20558_ ||
                        entity.m_6095_() == EntityType.f_20566_ ||
                        entity.m_6095_() == EntityType.f_20512_ ||
                        entity.m_6095_() == EntityType.f_20551_ ||
                        entity.m_6095_() == EntityType.f_20497_
        ) {
            amount = 20;
        } else {
            amount = 10;
        }

        setUltimateCharge(getUltimateCharge() + amount);

        int xpGain;

        if (entity.m_6095_() == EntityType.f_217015_) {
            xpGain = 75;
        } else if (
                entity.m_6095_() == EntityType.f_20496_ ||
                        entity.m_6095_() == EntityType.f_20565_ ||
                        entity.m_6095_() == EntityType.f_20453_
        ) {
            xpGain = 75;
        } else if (
                entity.m_6095_() == EntityType.f_20558_ ||
                        entity.m_6095_() == EntityType.f_20566_ ||
                        entity.m_6095_() == EntityType.f_20512_ ||
                        entity.m_6095_() == EntityType.f_20551_ ||
                        entity.m_6095_() == EntityType.f_20497_
        ) {
            xpGain = 20;
        } else {
            xpGain = 10;
        }

        addJeffXp(xpGain);

        // The message shows only the charge gained, not the XP. It is skipped when m_269323_ is
        // not a Player.
        if (this.m_269323_() instanceof Player player) {
            player.m_5661_(
                    Component.m_237113_("+" + amount + " Ultimate Charge"),
                    true
            );
        }
    }

    private void fireAxleyBeam() {

        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        // The beam needs a living ultimateTarget, and it clears that target at the end, so one
        // assignment gives one shot.
        if (ultimateTarget == null || !ultimateTarget.m_6084_()) return;

        Vec3 start =
                new Vec3(
                        this.m_20185_(),
                        this.m_20188_() + 0.15,
                        this.m_20189_()
                );

        Vec3 end =
                new Vec3(
                        ultimateTarget.m_20185_(),
                        ultimateTarget.m_20188_(),
                        ultimateTarget.m_20189_()
                );

        Vec3 direction =
                end.m_82546_(start);

        double length =
                direction.m_82553_();

        // The step length must stay equal to the loop's 0.35 increment so that particles follow
        // the line. A 7.0-long beam gives 20 points, the last one 6.65 from the start.
        Vec3 step =
                direction.m_82541_().m_82490_(0.35);

        JeffVariant variant = getVariant();

        // Walk the beam from Jeff to the target, leaving variant-specific particles along it
        Vec3 pos = start;

        for (double i = 0; i < length; i += 0.35) {

            switch (variant) {

                case BLACK -> {
                    serverLevel.m_8767_(
                            ModParticles.SYMBIOTE_GOO_BLACK.get(),
                            pos.f_82479_,
                            pos.f_82480_,
                            pos.f_82481_,
                            3,
                            0.04,
                            0.04,
                            0.04,
                            0.01
                    );
                }

                case GOLD -> {
                    serverLevel.m_8767_(
                            ModParticles.WETSAND_DROP.get(),
                            pos.f_82479_,
                            pos.f_82480_,
                            pos.f_82481_,
                            4,
                            0.05,
                            0.05,
                            0.05,
                            0.02
                    );
                }

                case FLOWER -> {
                    serverLevel.m_8767_(
                            ModParticles.FLOWER_PETAL_1.get(),
                            pos.f_82479_,
                            pos.f_82480_,
                            pos.f_82481_,
                            2,
                            0.03,
                            0.03,
                            0.03,
                            0.01
                    );
                }

                case POTATO -> {
                    serverLevel.m_8767_(
                            new net.minecraft.core.particles.ItemParticleOption(
                                    net.minecraft.core.particles.ParticleTypes.f_123752_,
                                    new ItemStack(Items.f_42620_)
                            ),
                            pos.f_82479_,
                            pos.f_82480_,
                            pos.f_82481_,
                            2,
                            0.05,
                            0.05,
                            0.05,
                            0.01
                    );
                }

                case NORMAL -> {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123769_,
                            pos.f_82479_,
                            pos.f_82480_,
                            pos.f_82481_,
                            4,
                            0.04,
                            0.04,
                            0.04,
                            0.01
                    );
                }

                // This covers every variant without its own branch.
                default -> {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123772_,
                            pos.f_82479_,
                            pos.f_82480_,
                            pos.f_82481_,
                            3,
                            0.03,
                            0.03,
                            0.03,
                            0.01
                    );
                }
            }

            pos = pos.m_82549_(step);
        }

        serverLevel.m_8767_(
                ParticleTypes.f_123813_,
                ultimateTarget.m_20185_(),
                ultimateTarget.m_20188_(),
                ultimateTarget.m_20189_(),
                8,
                0.5,
                0.5,
                0.5,
                0.05
        );

        ultimateTarget.m_6469_(
                this.m_269291_().m_269333_(this),
                9999.0F
        );

        // The target is cleared only after the damage call, so a later call with no new target
        // returns at the guard above.
        ultimateTarget = null;
    }
    // Client-side handling of entity events: 60 = rare idle, 61 = Axley ultimate, 62 = Jeff ultimate
    @Override
    public void m_7822_(byte id) {
        if (id == 60) {
            // A rare-idle event for an entity that fails m_6084_, or for which m_21224_ is true,
            // is ignored.
            if (!this.m_6084_() || this.m_21224_()) return;

            this.rareIdleTick = 60;

                this.m_9236_().m_7785_(
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        ModSounds.JEFF_IDLE_1.get(),
                        this.m_5720_(),
                        1.0F,
                        1.0F,
                        false
                );
        } else if (id == 61) {
            this.ultimateLockTick = 80;
            // Resetting this lets the newly started 80-tick ultimate fire once more.
            this.ultimateFired = false;

            this.triggerAnim("ultimate_controller", "ultimate");

            this.m_9236_().m_7785_(
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    ModSounds.JEFF_AXLEY_ULTIMATE.get(),
                    this.m_5720_(),
                    1.3F,
                    1.0F,
                    false
            );


        } else if (id == 62) {
            this.usingJeffUltimate = true;
            this.jeffUltimateTick = 0;
        } else {
            // Other ids still reach the parent handler.
            super.m_7822_(id);
        }
    }

    private LivingEntity ultimateTarget = null;

    private AxleyEntity axleyVisual = null;

    private void spawnWaterSplashVisual() {
        if (this.m_9236_().f_46443_) return;

        WaterSplashEntity splash =
                ModEntities.WATER_SPLASH.get().m_20615_(this.m_9236_());

        // If creation returns null, nothing is spawned.
        if (splash == null) return;

        splash.m_6034_(
                this.m_20185_(),
                this.m_20186_() + 0.08,
                this.m_20189_()
        );

        splash.m_146922_(this.m_146908_());
        splash.m_146926_(0.0F);
        splash.m_5618_(this.m_146908_());

        // This runs after positioning, so the 1.5 inflation on every side applies to the box at
        // the new spot.
        splash.m_20011_(
                splash.m_20191_().m_82400_(1.5)
        );

        this.m_9236_().m_7967_(splash);
    }

    private void tickRecoveryAxleyVisual() {
        if (this.m_9236_().f_46443_) return;

        // Recovery Axley is shown only for sleep variant 2. It shares axleyVisual with
        // spawnAxleyVisual, so one replaces the other.
        boolean shouldShowAxley =
                this.isRecovering()
                        && this.getRecoverySleepVariant() == 2;

        if (shouldShowAxley) {
            if (axleyVisual == null || !axleyVisual.m_6084_()) {
                AxleyEntity axley =
                        ModEntities.AXLEY.get().m_20615_(this.m_9236_());

                if (axley == null) return;

                axley.setRecoveryVisual(true);
                axley.m_20331_(true);
                axley.m_20225_(true);

                this.m_9236_().m_7967_(axley);
                axleyVisual = axley;
            }

            // The offsets are fixed world offsets, reapplied each call and not rotated with Jeff.
            // Yaw and motion are also reset every call.
            axleyVisual.m_6034_(
                    this.m_20185_() + 0.15,
                    this.m_20186_() + 0.55,
                    this.m_20189_() + 0.18
            );

            axleyVisual.m_146922_(90.0F);
            axleyVisual.m_20334_(0.0, 0.0, 0.0);

        } else {
            if (axleyVisual != null && axleyVisual.m_6084_()) {
                axleyVisual.m_146870_();
            }

            // The field is cleared even when the old visual already failed m_6084_, so the next
            // show creates a new one.
            axleyVisual = null;
        }
    }

    private void spawnAxleyVisual() {
        if (this.m_9236_().f_46443_) return;

        // At most one Axley visual is kept; the old one is discarded first.
        if (axleyVisual != null && axleyVisual.m_6084_()) {
            axleyVisual.m_146870_();
        }

        AxleyEntity axley =
                ModEntities.AXLEY.get().m_20615_(this.m_9236_());

        if (axley == null) return;

        float yawRad = this.m_146908_() * ((float)Math.PI / 180F);

        net.minecraft.world.phys.Vec3 look = this.m_20154_();

        // The side vector is already scaled to 0.18, then multiplied by rightSide again, so the
        // sideways offset is 0.18 * 0.42 ≈ 0.076 blocks.
        net.minecraft.world.phys.Vec3 side = new net.minecraft.world.phys.Vec3(
                Math.cos(yawRad),
                0.0,
                Math.sin(yawRad)
        ).m_82490_(0.18);

        double forward = 0.38;
        double rightSide = 0.42;

        axley.m_6034_(
                this.m_20185_() + look.f_82479_ * forward - side.f_82479_ * rightSide,
                this.m_20186_() + 0.92,
                this.m_20189_() + look.f_82481_ * forward - side.f_82481_ * rightSide
        );

        axley.m_146922_(this.m_146908_());

        this.m_9236_().m_7967_(axley);

        axleyVisual = axley;
    }

    public net.minecraft.world.item.ItemStack getEatingItem() {
        // This returns the empty stack for a null, empty or unregistered key, and otherwise a new
        // stack each call. Parsing is not wrapped, so an exception from ResourceLocation reaches
        // the caller.
        String key = this.f_19804_.m_135370_(DATA_EATING_ITEM);

        if (key == null || key.isEmpty()) {
            return net.minecraft.world.item.ItemStack.f_41583_;
        }

        net.minecraft.world.item.Item item =
                net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(
                        new net.minecraft.resources.ResourceLocation(key)
                );

        return item == null
                ? net.minecraft.world.item.ItemStack.f_41583_
                : new net.minecraft.world.item.ItemStack(item);
    }
    public void makeJealous(net.minecraft.world.entity.player.Player player) {
        if (this.m_9236_().f_46443_ || !this.m_21824_()) return;
        if (!this.m_21830_(player)) return;
        if (jealousyCooldown > 0) return;
        // An owner exactly 12 blocks away still counts.
        if (this.m_20270_(player) > 12.0F) return;

        // 20 * 60 = 1200 ticks, one minute at 20 ticks per second. The cooldown is set only when
        // every guard passes.
        jealousyCooldown = 20 * 60;
        this.addMood(-2);

        player.m_5661_(
                net.minecraft.network.chat.Component
                        .m_237113_("Jeff looks jealous...")
                        .m_130940_(net.minecraft.ChatFormatting.LIGHT_PURPLE),
                true
        );

        this.m_5496_(ModSounds.JEFF_SAD.get(), 0.5F, 1.2F);
    }

    private void tryStartOceanInstinct(net.minecraft.server.level.ServerPlayer owner) {
        if (this.m_9236_().f_46443_) return;
        if (this.getMood() < 50) return;
        // Only one trip can run at a time. A nonzero phase means a trip is already under way.
        if (oceanInstinctPhase != 0) return;

        net.minecraft.core.BlockPos water = findNearbyWater(12);
        if (water == null) return;

        // This is set as soon as water is found, even if the trip later aborts.
        remembersFirstOcean = true;
        oceanInstinctWaterPos = water;
        oceanInstinctOwner = owner;
        oceanInstinctTick = 20 * 11;
        oceanInstinctPhase = 1;
        // The reward is rolled at the start, so it stays fixed for the whole trip.
        oceanInstinctReward = createOceanInstinctReward();

        this.m_21839_(false);
        this.m_6710_(null);
        this.m_21573_().m_26573_();

        owner.m_213846_(
                net.minecraft.network.chat.Component
                        .m_237113_("Jeff spotted something in the water!")
                        .m_130940_(net.minecraft.ChatFormatting.AQUA)
        );
    }

    private net.minecraft.core.BlockPos findNearbyWater(int radius) {
        net.minecraft.core.BlockPos center = this.m_20183_();

        // There are 80 random probes in a box spanning -radius..radius on x and z and -2..2 on y.
        // With radius 12, each of x and z has 25 values. The method can return null even when
        // water is nearby.
        for (int i = 0; i < 80; i++) {
            net.minecraft.core.BlockPos pos = center.m_7918_(
                    this.f_19796_.m_188503_(radius * 2 + 1) - radius,
                    this.f_19796_.m_188503_(5) - 2,
                    this.f_19796_.m_188503_(radius * 2 + 1) - radius
            );

            if (this.m_9236_().m_6425_(pos).m_205070_(net.minecraft.tags.FluidTags.f_13131_)) {
                return pos;
            }
        }

        return null;
    }

    private net.minecraft.world.item.ItemStack createOceanInstinctReward() {
        // The roll is in 0..99, which gives 45%, 20%, 15%, 12%, 6% and 2% for the six results in
        // order.
        int roll = this.f_19796_.m_188503_(100);

        if (roll < 45) return new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42526_);
        if (roll < 65) return new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_41910_);
        if (roll < 80) return new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42527_);
        if (roll < 92) return new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42695_);
        if (roll < 98) return new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42587_);

        return new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42715_);
    }

    // Phases: 1 = walk to the water, 2 = search in it, 3 = bring the reward back to the owner
    private void tickOceanInstinct() {
        if (this.m_9236_().f_46443_) return;
        if (oceanInstinctPhase == 0) return;

        // The timer drops before the abort check, so a phase given N ticks gets exactly N calls.
        // The 20 * 11 set at start gives 220 ticks, or 11 seconds at 20 ticks per second, to reach
        // the water.
        this.oceanInstinctTick--;

        // This ends any phase when the owner is gone, fails m_6084_, or runs out of time. All trip
        // fields are reset, and a reward not yet delivered is dropped rather than given.
        if (oceanInstinctOwner == null || !oceanInstinctOwner.m_6084_() || oceanInstinctTick <= 0) {
            oceanInstinctPhase = 0;
            oceanInstinctWaterPos = null;
            oceanInstinctOwner = null;
            oceanInstinctReward = net.minecraft.world.item.ItemStack.f_41583_;
            this.m_21573_().m_26573_();
            return;
        }

        if (oceanInstinctPhase == 1) {
            this.m_21573_().m_26519_(
                    oceanInstinctWaterPos.m_123341_() + 0.5,
                    oceanInstinctWaterPos.m_123342_(),
                    oceanInstinctWaterPos.m_123343_() + 0.5,
                    1.45
            );

            // Arrival and delivery in phase 3 both use the same 4.0 threshold.
            if (this.m_20238_(net.minecraft.world.phys.Vec3.m_82512_(oceanInstinctWaterPos)) < 4.0) {
                oceanInstinctPhase = 2;
                oceanInstinctTick = 100;
                this.m_5496_(ModSounds.JEFF_IDLE.get(), 1.0F, 1.4F);
            }
        } else if (oceanInstinctPhase == 2) {
            // This is keyed to f_19797_, so particles appear once every 10 ticks rather than on
            // every call.
            if (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel && this.f_19797_ % 10 == 0) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123769_,
                        this.m_20185_(),
                        this.m_20186_() + 0.4,
                        this.m_20189_(),
                        8,
                        0.4,
                        0.2,
                        0.4,
                        0.05
                );
            }

            // Phase 2 starts at 100 and switches at 40, so the search lasts 60 ticks (3 seconds)
            // before the walk back.
            if (oceanInstinctTick <= 40) {
                oceanInstinctPhase = 3;
                oceanInstinctTick = 120;
            }
        } else if (oceanInstinctPhase == 3) {
            this.m_21573_().m_5624_(oceanInstinctOwner, 1.5);

            // If the owner is not reached within the 120 ticks, the abort branch ends the trip
            // without a reward.
            if (this.m_20280_(oceanInstinctOwner) < 4.0) {
                this.m_19983_(oceanInstinctReward.m_41777_());

                this.addMood(2);

                oceanInstinctOwner.m_213846_(
                        net.minecraft.network.chat.Component
                                .m_237113_("Jeff brought something from the water!")
                                .m_130940_(net.minecraft.ChatFormatting.AQUA)
                );

                oceanInstinctPhase = 0;
                oceanInstinctWaterPos = null;
                oceanInstinctOwner = null;
                oceanInstinctReward = net.minecraft.world.item.ItemStack.f_41583_;
                this.m_21573_().m_26573_();
            }
        }
    }
    // Falls asleep beside the owner after they stand still nearby for a while
    private void tickAfkSleep() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        if (!(this.m_269323_() instanceof net.minecraft.server.level.ServerPlayer owner)) return;

        if (this.isRecovering()) return;
        if (this.isCommandSleeping()) return;
        if (this.isShoulderRiding()) return;
        if (this.isEating()) return;
        if (this.isDancing()) return;
        if (this.fetchTick > 0) return;
        if (this.playTick > 0) return;
        if (this.hugLockTick > 0) return;
        if (this.oceanInstinctPhase != 0) return;
        if (this.zoomiesTick > 0) return;

        // Moving more than 6 away, or the owner moving, restarts the count from zero.
        if (this.m_20270_(owner) > 6.0F) {
            this.idleNearOwnerTick = 0;
            return;
        }

        boolean ownerStandingStill = owner.m_20184_().m_165925_() < 0.0008;

        if (!ownerStandingStill) {
            this.idleNearOwnerTick = 0;

            if (this.isCommandSleeping()) {
                this.setCommandSleeping(false);
                this.sleepTarget = null;
                this.m_21839_(false);
            }
            return;
        }

        this.idleNearOwnerTick++;

        // 20 * 300 = 6000 ticks, five minutes at 20 ticks per second. Once Jeff is sleeping, the
        // isCommandSleeping guard above stops further counting.
        if (this.idleNearOwnerTick >= 20 * 300) {
            this.setCommandSleeping(true);
            this.sleepTarget = owner;
            this.m_21839_(true);
            this.m_21573_().m_26573_();
            this.m_6710_(null);

            owner.m_213846_(
                    net.minecraft.network.chat.Component.m_237113_("Jeff curls up and falls asleep beside you.")
                            .m_130940_(net.minecraft.ChatFormatting.BLUE)
            );

            this.idleNearOwnerTick = 0;
        }
    }

    @Override
    public boolean m_6087_() {
        // This is false while shoulder riding, whatever the parent returns.
        return !this.isShoulderRiding()
                && super.m_6087_();
    }
}
