package com.example.examplemod.entity;
import com.example.examplemod.item.custom.JeffArmorItem;
import com.example.examplemod.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class JeffEntity extends TamableAnimal implements GeoEntity {

    private static final EntityDataAccessor<Integer> DATA_AQUA_BURST_SHOTS =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_HEAL_BUBBLES =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<String> DATA_EATING_ITEM =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);

    private int biteLockTick = 0;
    private int rareIdleTick = 0;
    private int petLockTick = 0;
    private int hugLockTick = 0;
    private Player hugTarget = null;

    private int aquaBurstLockTick = 0;
    private int aquaBurstCooldownTick = 0;
    private int aquaBurstShotsLeft = 6;
    private int aquaBurstShotDelayTick = 0;
    private LivingEntity aquaBurstTarget = null;

    private int hurtSoundCooldown = 0;

    private int healBubbleLockTick = 0;
    private int healBubblesLeft = 6;

    private int jeffUltimateTick = 0;
    private boolean playedItsJeffReadySound = false;

    private int outOfCombatHealDelay = 0;

    private int eatingTick = 0;
    private ItemStack eatingItem = ItemStack.f_41583_;

    private boolean usingJeffUltimate = false;
    private final List<LivingEntity> swallowedTargets = new ArrayList<>();
    private boolean itsJeffSwallowed = false;
    private boolean itsJeffSpat = false;

    private boolean hasAxleyPlushie = false;
    private boolean ultimateFired = false;
    private int ultimateLockTick = 0;

    private LivingEntity ultimateTarget = null;

    private void chooseRandomFavoriteFood() {
        Item[] foods = new Item[]{
                Items.f_42526_,
                Items.f_42527_,
                Items.f_42528_,
                Items.f_42529_,
                Items.f_42579_,
                Items.f_42581_,
                Items.f_42485_,
                Items.f_42658_,
                Items.f_42697_,
                Items.f_42410_,
                Items.f_42406_,
                Items.f_42572_,
                Items.f_42575_,
                Items.f_42619_,
                Items.f_42620_,
                Items.f_42674_,
                Items.f_42687_
        };
        setFavoriteFood(foods[f_19796_.m_188503_(foods.length)]);
    }

    public int getAquaBurstShotsLeft() {
        return f_19804_.m_135370_(DATA_AQUA_BURST_SHOTS);
    }

    public int getHealBubblesLeft() {
        return f_19804_.m_135370_(DATA_HEAL_BUBBLES);
    }

    /**
     * Keeps the plain field and the synced entry equal; the getters read only the synced entry, so
     * writing aquaBurstShotsLeft directly would not change what getAquaBurstShotsLeft returns.
     */
    private void setAquaBurstShotsLeft(int value) {
        aquaBurstShotsLeft = value;
        f_19804_.m_135381_(DATA_AQUA_BURST_SHOTS, value);
    }

    /**
     * Same pairing as the shot setter: healBubblesLeft and the synced entry must be written
     * together.
     */
    private void setHealBubblesLeft(int value) {
        healBubblesLeft = value;
        f_19804_.m_135381_(DATA_HEAL_BUBBLES, value);
    }

    private void startHug(Player player) {
        // Does nothing while m_9236_().f_46443_ is set, like the other starters.
        if (m_9236_().f_46443_) return;

        // The hug lasts 50 ticks.
        hugLockTick = 50;
        hugTarget = player;

        m_21573_().m_26573_();
        m_6710_(null);
        m_21839_(true);

        Vec3 look = m_20154_();
        // The player is placed 0.10 along this entity's look vector and 0.20 above it.
        double hugX = m_20185_() + look.f_82479_ * 0.10;
        double hugY = m_20186_() + 0.20;
        double hugZ = m_20189_() + look.f_82481_ * 0.10;

        player.m_6021_(hugX, hugY, hugZ);
        player.m_146922_(m_146908_() + 180.0F);
        player.m_146926_(0.0F);
        player.m_20334_(0.0, 0.0, 0.0);

        m_21563_().m_24960_(player, 30.0F, 30.0F);
        triggerAnim("hug_controller", "hug");
        m_5496_(ModSounds.JEFF_PET.get(), 1.0F, 1.15F);

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123750_,
                    m_20185_(),
                    m_20186_() + 0.8,
                    m_20189_(),
                    8,
                    0.35,
                    0.35,
                    0.35,
                    0.02
            );
        }
    }

    public void startEating(ItemStack stack) {
        eatingItem = stack.m_41777_();
        eatingItem.m_41764_(1);
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // A null registry key is sent as an empty string.
        f_19804_.m_135381_(DATA_EATING_ITEM, key == null ? "" : key.toString());
        // Eating lasts 40 ticks.
        eatingTick = 40;
        setEating(true);
        m_21573_().m_26573_();
    }

    private void startAquaBurstAttack(LivingEntity target) {
        if (m_9236_().f_46443_) return;
        if (getAquaBurstShotsLeft() <= 0) return;

        aquaBurstLockTick = 18;
        aquaBurstShotDelayTick = 7;
        aquaBurstTarget = target;

        m_21573_().m_26573_();
        m_21563_().m_24960_(target, 30.0F, 30.0F);
        triggerAnim("aqua_burst_controller", "aqua_burst");
        m_5496_(ModSounds.JEFF_AQUA_BURST.get(), 1.0F, 1.0F);

        // Decremented only after the zero check above, so this path never drives the count below
        // zero.
        setAquaBurstShotsLeft(getAquaBurstShotsLeft() - 1);

        // The cooldown is set only when it is not already running, so repeated bursts during a
        // cooldown do not extend it.
        if (aquaBurstCooldownTick <= 0) {
            aquaBurstCooldownTick = 160;
        }
    }

    private void swallowNearbyEnemies() {
        if (m_9236_().f_46443_) return;

        // Box grown by 8.0. Excludes this entity, every Player, and anything m_21830_ accepts.
        List<LivingEntity> targets = m_9236_().m_6443_(
                LivingEntity.class,
                m_20191_().m_82400_(8.0),
                entity -> entity.m_6084_()
                        && entity != this
                        && !(entity instanceof Player)
                        && !m_21830_(entity)
        );

        for (LivingEntity target : targets) {
            // Entities already in the list are neither added again nor hit again by the 8.0 below.
            if (swallowedTargets.contains(target)) continue;

            swallowedTargets.add(target);

            target.m_6842_(true);
            target.m_20242_(true);
            target.f_19794_ = true;
            target.m_20256_(Vec3.f_82478_);

            target.m_6469_(m_269291_().m_269333_(this), 8.0F);
        }
    }

    /**
     * With aqua upgrade level 2 the cap is 8.
     */
    public int getMaxAquaBurstShots() {
        return 6 + getAquaUpgradeLevel();
    }

    public int getMaxHealBubbles() {
        return 6 + getHealUpgradeLevel();
    }

    /**
     * Level 2 adds 6.0 bite damage.
     */
    public float getBonusBiteDamage() {
        return getBiteUpgradeLevel() * 3.0F;
    }

    /**
     * Each cuteness level removes 0.05. For example, level 3 gives 0.5 - 0.15 = 0.35 of the
     * critical damage.
     */
    public float getCritDamageReductionMultiplier() {
        return 0.5F - getCutenessUpgradeLevel() * 0.05F;
    }

    /**
     * Level 2 gives 240 + 80 = 320 ticks. The animation stages in jeff_ultimate_controller end at
     * tick 240 whatever the level.
     */
    public int getJeffUltimateMaxTick() {
        return 240 + getItsJeffUpgradeLevel() * 40;
    }

    private void tickSwallowedEnemies() {
        if (m_9236_().f_46443_) return;

        for (LivingEntity target : swallowedTargets) {
            // Null or failing entries are skipped but stay in the list until spitSwallowedEnemies
            // clears it.
            if (target == null || !target.m_6084_()) continue;

            target.m_6034_(
                    m_20185_(),
                    m_20186_() - 20.0,
                    m_20189_()
            );

            target.m_20256_(Vec3.f_82478_);

            // 4.0 damage only when f_19797_ is a multiple of 20, so once per 20 ticks rather than
            // every call.
            if (f_19797_ % 20 == 0) {
                target.m_6469_(m_269291_().m_269333_(this), 4.0F);
            }
        }
    }

    private void spitSwallowedEnemies() {
        if (m_9236_().f_46443_) return;

        Vec3 look = m_20154_();

        for (LivingEntity target : swallowedTargets) {
            if (target == null || !target.m_6084_()) continue;

            target.m_6842_(false);
            target.m_20242_(false);
            target.f_19794_ = false;

            // Released 2 blocks ahead along look and 1 above, then given 1.8 horizontal and 0.45
            // vertical velocity.
            target.m_6034_(
                    m_20185_() + look.f_82479_ * 2.0,
                    m_20186_() + 1.0,
                    m_20189_() + look.f_82481_ * 2.0
            );

            target.m_20334_(
                    look.f_82479_ * 1.8,
                    0.45,
                    look.f_82481_ * 1.8
            );

            target.m_6469_(m_269291_().m_269333_(this), 10.0F);
            // 200-tick duration at amplifier 4.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 4));
        }

        // Cleared after the loop, which also drops the entries skipped above.
        swallowedTargets.clear();
    }

    @Nullable
    public LivingEntity m_6688_() {
        Entity passenger = m_146895_();
        // Returns null when the passenger is not a LivingEntity.
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_20160_() && this.m_6688_() instanceof Player rider) {
            this.m_146922_(rider.m_146908_());
            this.f_19859_ = this.m_146908_();
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.f_20883_;

            float strafe = rider.f_20900_ * 0.35F;
            float forward = rider.f_20902_;

            // Backward input runs at a quarter of its value (-1.0 becomes -0.25). Zero is
            // unchanged.
            if (forward <= 0.0F) {
                forward *= 0.25F;
            }

            if (this.m_20072_()) {
                rider.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 260, 0, false, false, true));
                rider.m_20301_(rider.m_6062_());

                Vec3 look = rider.m_20154_();
                Vec3 movement = new Vec3(
                        look.f_82479_ * forward * 0.65 + strafe * 0.25,
                        look.f_82480_ * forward * 0.65,
                        look.f_82481_ * forward * 0.65
                );

                // With no input, existing motion is scaled by 0.8. With the 0.9 applied after the
                // move, that leaves 0.72 of the velocity per tick.
                if (forward == 0.0F && strafe == 0.0F) {
                    movement = m_20184_().m_82542_(0.8, 0.8, 0.8);
                }

                this.m_20256_(movement);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82542_(0.9, 0.9, 0.9));
                // This return skips the non-ridden logic below.
                return;
            }

            this.m_7910_(0.28F);
            super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
            return;
        }

        // While eating, dancing or under any lock, horizontal velocity is zeroed and vertical
        // velocity is kept.
        if (isEating() || isDancing() || petLockTick > 0 || aquaBurstLockTick > 0 || healBubbleLockTick > 0 || ultimateLockTick > 0 || usingJeffUltimate) {
            this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
            return;
        }

        if (this.m_20069_()) {
            // Adds 0.18 upward while f_19862_ is set.
            if (this.f_19862_) {
                this.m_20256_(this.m_20184_().m_82520_(0.0, 0.18, 0.0));
            }

            this.m_19920_(0.05F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // Damping is 0.9 horizontally and 0.7 vertically.
            this.m_20256_(this.m_20184_().m_82542_(0.9, 0.7, 0.9));
        } else {
            super.m_7023_(travelVector);
        }
    }

    private void tickRiderBreathing() {
        if (!(m_6688_() instanceof Player rider)) return;
        if (!m_20072_()) return;

        rider.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 260, 0, false, false, true));
        rider.m_20301_(rider.m_6062_());

        if (rider.m_20146_() < rider.m_6062_()) {
            rider.m_20301_(rider.m_6062_());
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Check order sets priority: eating, recovery, command sleep, dance, locks, shoulder
        // riding, dig, water, walking, rare idle, idle.
        controllers.add(new AnimationController<>(this, "movement_controller", 5, state -> {
            if (isEating()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("eat"));
            }

            if (isRecovering()) {
                // Variant 1 and 2 have their own loops. Any other value falls back to
                // recovery_sleep.
                switch (getRecoverySleepVariant()) {
                    case 1 -> {
                        return state.setAndContinue(RawAnimation.begin().thenLoop("recovery_sleep_rare"));
                    }
                    case 2 -> {
                        return state.setAndContinue(RawAnimation.begin().thenLoop("recovery_sleep_axley"));
                    }
                    default -> {
                        return state.setAndContinue(RawAnimation.begin().thenLoop("recovery_sleep"));
                    }
                }
            }

            if (isCommandSleeping()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("sleep"));
            }

            if (isDancing()) {
                state.getController().setAnimationSpeed(1.0D);

                if (getDanceVariant() == 1) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("dance_rare"));
                }

                return state.setAndContinue(RawAnimation.begin().thenLoop("dance"));
            }

            // While any lock or the ultimate is active this controller stops, leaving the
            // triggered controllers alone.
            if (usingJeffUltimate || biteLockTick > 0 || petLockTick > 0 || hugLockTick > 0 || aquaBurstLockTick > 0 || ultimateLockTick > 0 || healBubbleLockTick > 0) {
                return PlayState.STOP;
            }

            if (isShoulderRiding()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("shoulder_idle"));
            }

            if (getTreasureFetchPhase() == 2) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("dig"));
            }

            if (m_20069_()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("swimming"));
            }

            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            if (rareIdleTick > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("idle_rare"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));

        // These controllers play only when triggered. The controller and animation names must
        // match the strings passed to triggerAnim.
        controllers.add(new AnimationController<>(this, "heal_bubble_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("heal_bubble", RawAnimation.begin().thenPlay("heal_bubble")));
        controllers.add(new AnimationController<>(this, "attack_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("bite", RawAnimation.begin().thenPlay("bite")));
        controllers.add(new AnimationController<>(this, "pet_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("pet", RawAnimation.begin().thenPlay("pet")));
        controllers.add(new AnimationController<>(this, "hug_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("hug", RawAnimation.begin().thenPlay("hug")));
        controllers.add(new AnimationController<>(this, "aqua_burst_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("aqua_burst", RawAnimation.begin().thenPlay("aqua_burst")));
        controllers.add(new AnimationController<>(this, "ultimate_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("ultimate", RawAnimation.begin().thenPlay("ultimate")));

        // Stage boundaries by jeffUltimateTick: 0-29 dive, 30-69 swallow, 70-169 swim, 170-199
        // resurface, 200-239 spit. From 240 on the controller stops.
        controllers.add(new AnimationController<>(this, "jeff_ultimate_controller", 5, state -> {
            if (!usingJeffUltimate) {
                return PlayState.STOP;
            }

            if (jeffUltimateTick < 30) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("its_jeff_dive"));
            }

            if (jeffUltimateTick < 70) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("its_jeff_swallow"));
            }

            if (jeffUltimateTick < 170) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("its_jeff_swim"));
            }

            if (jeffUltimateTick < 200) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("its_jeff_resurface"));
            }

            if (jeffUltimateTick < 240) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("its_jeff_spit"));
            }

            return PlayState.STOP;
        }));
    }

    // =========================
    // IT'S JEFF ULTIMATE
    // =========================

    private void startJeffUltimate() {
        if (m_9236_().f_46443_) return;

        usingJeffUltimate = true;
        // The flags and list are reset here so entries from an earlier run are not carried over.
        jeffUltimateTick = 0;

        itsJeffSwallowed = false;
        itsJeffSpat = false;
        swallowedTargets.clear();

        m_21573_().m_26573_();
        m_6710_(null);

        spawnWaterSplashVisual();

        m_5496_(ModSounds.ITS_JEFF_DIVE.get(), 1.2F, 1.0F);
        m_9236_().m_7605_(this, (byte) 62);
    }

    public boolean commandItsJeff(Player player) {
        if (m_9236_().f_46443_) return false;
        if (!m_21830_(player)) return false;

        // Below 100 the owner only gets the current percentage and nothing is consumed.
        if (getJeffUltimateCharge() < 100) {
            player.m_5661_(Component.m_237113_("It's Jeff Charge: " + getJeffUltimateCharge() + "%"), true);
            return false;
        }

        // Charge and the ready-sound flag are reset before the ultimate starts.
        setJeffUltimateCharge(0);
        playedItsJeffReadySound = false;
        startJeffUltimate();

        player.m_5661_(Component.m_237113_("IT'S JEFF ACTIVATED!"), true);
        return true;
    }

    public boolean commandAxleyUltimate(Player player) {
        if (m_9236_().f_46443_) return false;
        if (!m_21830_(player)) return false;

        if (!hasAxleyPlushie) {
            player.m_5661_(Component.m_237113_("Jeff needs the Axley Plushie first!"), true);
            return false;
        }

        if (getUltimateCharge() < 100) {
            player.m_5661_(Component.m_237113_("Axley Ultimate Charge: " + getUltimateCharge() + "%"), true);
            return false;
        }

        // Checks run in order: plushie, charge, target. Charge is consumed only after a target is
        // found, so a miss keeps it.
        ultimateTarget = findUltimateTarget();

        if (ultimateTarget == null) {
            player.m_5661_(Component.m_237113_("No target for Axley Ultimate!"), true);
            return false;
        }

        // The lock lasts 80 ticks.
        ultimateLockTick = 80;
        ultimateFired = false;
        setUltimateCharge(0);

        m_21573_().m_26573_();
        m_6710_(null);
        m_21563_().m_24960_(ultimateTarget, 30.0F, 30.0F);

        triggerAnim("ultimate_controller", "ultimate");
        spawnAxleyVisual();

        m_5496_(ModSounds.JEFF_AXLEY_ULTIMATE.get(), 1.3F, 1.0F);
        m_9236_().m_7605_(this, (byte) 61);

        player.m_5661_(Component.m_237113_("AXLEY ULTIMATE ACTIVATED!"), true);
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Every check that returns false below runs before any side effect, so refused hits do not
        // reset the heal delay or play a sound.
        Entity attacker = source.m_7639_();

        if (attacker instanceof Player player && m_21830_(player)) {
            return false;
        }

        if (isRecovering()) {
            return false;
        }

        if (usingJeffUltimate) {
            return false;
        }

        outOfCombatHealDelay = 160;

        // The critical reduction is applied before the armor subtraction. For example, a 10.0 hit
        // at cuteness 0 becomes 5.0, and armor bonus 8 then takes off 2.0, leaving 3.0.
        if (isCriticalHit(source, amount)) {
            amount *= getCritDamageReductionMultiplier();
        }

        if (hasJeffArmor()) {
            JeffArmorItem armorItem = getJeffArmorItem();
            if (armorItem != null) {
                amount -= armorItem.getArmorBonus() * 0.25F;
                // The floor of 1.0 applies only when an armor item is present, so smaller hits are
                // raised to 1.0 here.
                if (amount < 1.0F) {
                    amount = 1.0F;
                }
            }
        }

        // Plays the hurt sound only while hurtSoundCooldown is not positive, then sets it to 20.
        if (hurtSoundCooldown <= 0) {
            m_5496_(ModSounds.JEFF_HURT.get(), 1.0F, 1.0F);
            hurtSoundCooldown = 20;
        }

        // No retargeting in passive mode, and never onto owned or trusted entities or a
        // ZombifiedPiglin.
        if (!isPassiveCommand()) {
            if (source.m_7639_() instanceof LivingEntity livingAttacker
                    && !m_21830_(livingAttacker)
                    && !isTrustedEntity(livingAttacker)
                    && !(livingAttacker instanceof ZombifiedPiglin)) {
                m_6710_(livingAttacker);
            }
        }

        boolean hurt = super.m_6469_(source, amount);

        if (!m_9236_().f_46443_ && hurt && m_6084_() && hasRecoveryBed() && !isRecovering()) {
            // Recovery starts only after a hit that landed, at or below a quarter of max health
            // (10.0 of 40.0).
            if (m_21223_() <= m_21233_() * 0.25F) {
                startRecovery();
            }
        }

        return hurt;
    }

}
