package com.example.examplemod.entity;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.JeffArmorItem;
import com.example.examplemod.sound.ModSounds;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * Nearly every int field below is a tick countdown: a positive value means that behaviour is
 * active, each call of m_8119_ lowers it by one, and zero means idle. Many counters only move
 * inside !m_9236_().f_46443_ checks, while the rest move on both sides.
 */
public class JeffEntity extends TamableAnimal implements GeoEntity {
    /**
     * Holds the synced eating item as a string. It is cleared in m_8119_ when eatingTick runs out.
     */
    private static final EntityDataAccessor<String> DATA_EATING_ITEM = SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);
    private int biteLockTick = 0;
    private int rareIdleTick = 0;
    /**
     * rareIdleCooldown starts at 100, so no rare idle can begin during the first 100 ticks. After
     * a rare idle starts, the 600 cooldown only counts once the 60-tick idle has finished, so two
     * starts are at least 660 ticks apart.
     */
    private int rareIdleCooldown = 100;
    private int petLockTick = 0;
    private int hugLockTick = 0;
    private Player hugTarget = null;
    private int aquaBurstLockTick = 0;
    private int aquaBurstCooldownTick = 0;
    private int mp4DanceTick = 0;
    private int ameliaEasterEggCooldown = 0;
    private int aquaBurstShotDelayTick = 0;
    private LivingEntity aquaBurstTarget = null;
    private int hurtSoundCooldown = 0;
    private int healBubbleLockTick = 0;
    private int healBubbleCooldownTick = 0;
    private int canIComeCooldown = 0;
    private boolean waitingForCanIComeReply = false;
    private int healBubbleShotDelayTick = 0;
    private LivingEntity healBubbleTarget = null;
    private int jeffUltimateTick = 0;
    private boolean playedItsJeffReadySound = false;
    private int outOfCombatHealDelay = 0;
    private int ownerTeleportCooldown = 0;
    /**
     * Holds the owner's dimension id as a string. It and its 200-tick counter are refreshed on
     * every follow pass while the dimensions differ.
     */
    private String pendingDimensionFollow = "";
    private int pendingDimensionFollowTick = 0;
    private BlockPos recoveryBedPos = null;
    private String recoveryBedDimension = "";
    private boolean recoveryReady = false;
    private int manualDanceTick = 0;
    private int fetchCompletedCount = 0;
    private int playTick = 0;
    private int jealousyCooldown = 0;
    private int petMoodCooldown = 0;
    private int fetchTick = 0;
    /**
     * Phase 0 is idle, 1 is chasing fetchToy, and 2 is returning to fetchOwner.
     */
    private int fetchPhase = 0;
    private ItemEntity fetchToy = null;
    private Player fetchOwner = null;
    private Player playTarget = null;
    private Player shoulderOwner = null;
    private Player sleepTarget = null;
    private int treasureFetchTick = 0;
    /**
     * Phase 0 is idle, 1 is walking to treasureTargetPos, 2 is the particle wait that ends by
     * creating treasureItem, and 3 is returning to treasureOwner.
     */
    private int treasureFetchPhase = 0;
    private BlockPos treasureTargetPos = null;
    private Player treasureOwner = null;
    private ItemStack treasureItem = ItemStack.f_41583_;
    private int eatingTick = 0;
    private ItemStack eatingItem = ItemStack.f_41583_;
    /**
     * While this is 1, the follow logic and the m_21839_(false) reset in m_8119_ are skipped.
     */
    private int commandMode = 0;
    private boolean usingJeffUltimate = false;
    private boolean itsJeffSwallowed = false;
    private boolean itsJeffSpat = false;
    /**
     * Whichever of these two matches m_20069_() is put into f_21344_ at the end of every tick.
     */
    private final PathNavigation groundNavigation;
    private final PathNavigation waterNavigation;

    // Last known position of each owner's tamed Jeff, keyed by owner UUID.
    public static final Map<UUID, LastJeffLocation> LAST_KNOWN_JEFFS = new HashMap<>();

    /**
     * This is a snapshot of one moment. Each qualifying tick replaces the owner's entry with a new
     * instance.
     */
    public static class LastJeffLocation {
        public final UUID jeffUuid;
        public final ResourceKey<Level> dimension;
        public final net.minecraft.core.BlockPos pos;

        public LastJeffLocation(UUID jeffUuid, ResourceKey<Level> dimension, net.minecraft.core.BlockPos pos) {
            this.jeffUuid = jeffUuid;
            this.dimension = dimension;
            this.pos = pos;
        }
    }

    private boolean hasAxleyPlushie = false;
    private boolean ultimateFired = false;
    private int ultimateLockTick = 0;

    private LivingEntity ultimateTarget = null;
    private AxleyEntity axleyVisual = null;

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only runs for a tamed entity whose m_21805_() is non-null. That value is the map key, so
        // each owner keeps one latest entry.
        if (!this.m_9236_().f_46443_ && this.m_21824_() && this.m_21805_() != null) {
            LAST_KNOWN_JEFFS.put(
                    this.m_21805_(),
                    new LastJeffLocation(this.m_20148_(), this.m_9236_().m_46472_(), this.m_20183_())
            );
        }

        // These two run before the state blocks below, with no side check here.
        tickDimensionFollow();
        tickSleepNextToOwner();

        if (!this.m_9236_().f_46443_ && this.ameliaEasterEggCooldown > 0) {
            this.ameliaEasterEggCooldown--;
        }



        tickOceanInstinct();
        tickAfkSleep();
        tickZoomies();
        tickFavoriteFoodExcitement();
        // jealousyCooldown and petMoodCooldown count down on both sides.
        if (this.jealousyCooldown > 0) {
            this.jealousyCooldown--;
        }

        tickRiderBreathing();

        if (this.petMoodCooldown > 0) {
            this.petMoodCooldown--;
        }

        // If the rider is missing or not m_6084_(), the ride ends on this tick. Otherwise the pose
        // is rebuilt from scratch on every tick.
        if (!this.m_9236_().f_46443_ && this.isShoulderRiding()) {
            if (this.shoulderOwner == null || !this.shoulderOwner.m_6084_()) {
                this.stopShoulderRide();
            } else {
                Player rider = this.shoulderOwner;

                this.m_6710_(null);
                this.m_21573_().m_26573_();
                this.m_21839_(false);

                this.m_20334_(0.0D, 0.0D, 0.0D);
                this.f_19794_ = true;
                this.f_19789_ = 0.0F;

                // The offsets come from the rider's f_20883_. With yaw 0, sideX=0.15, sideZ=0,
                // forwardX=0 and forwardZ=0.12, giving rider x-0.15, y+0.85, z+0.12. With yaw 90
                // the result is about x-0.12, z-0.15.
                float rideYaw = rider.f_20883_;
                float yawRad = rideYaw * ((float)Math.PI / 180F);

                double side = 0.15D;
                double sideX = Math.cos(yawRad) * side;
                double sideZ = Math.sin(yawRad) * side;

                double forwardShift = 0.12D;

                double forwardX = -Math.sin(yawRad) * forwardShift;
                double forwardZ = Math.cos(yawRad) * forwardShift;

                double yHeight = 0.85D;

                this.m_6021_(
                        rider.m_20185_() - sideX + forwardX,
                        rider.m_20186_() + yHeight,
                        rider.m_20189_() - sideZ + forwardZ
                );

                this.m_146922_(rideYaw);
                this.m_5616_(rideYaw);
                this.f_20883_ = rideYaw;
            }
        }

        if (!this.m_9236_().f_46443_) {
            this.tickMoodDecay();
            this.tickMoodPersonality();
        }
        if (!this.m_9236_().f_46443_ && this.mp4DanceTick > 0) {
            this.mp4DanceTick--;
        }

        // The counter is lowered before the phase checks. If the owner is gone, the phase, target
        // and item are reset, but treasureOwner is left as it is.
        if (!this.m_9236_().f_46443_ && this.treasureFetchTick > 0) {
            this.treasureFetchTick--;

            if (this.treasureOwner == null || !this.treasureOwner.m_6084_()) {
                this.treasureFetchTick = 0;
                this.setTreasureFetchPhase(0);
                this.treasureTargetPos = null;
                this.treasureItem = ItemStack.f_41583_;
            } else if (this.treasureFetchPhase == 1 && this.treasureTargetPos != null) {
                this.m_21839_(false);
                this.m_6710_(null);

                this.m_21573_().m_26519_(
                        this.treasureTargetPos.m_123341_() + 0.5D,
                        this.treasureTargetPos.m_123342_(),
                        this.treasureTargetPos.m_123343_() + 0.5D,
                        1.25D
                );

                boolean close = this.m_20275_(
                        this.treasureTargetPos.m_123341_() + 0.5D,
                        this.treasureTargetPos.m_123342_(),
                        this.treasureTargetPos.m_123343_() + 0.5D
                ) < 4.0D;

                // Phase 1 also ends on time. If it started with a counter of N, walking lasts at
                // most N-179 ticks, even if the spot is never reached.
                if (close || this.treasureFetchTick < 180) {
                    this.setTreasureFetchPhase(2);
                    // Phase 2 lasts about 99 ticks. Particles appear each time the counter is a
                    // multiple of 10.
                    this.treasureFetchTick = 100;
                    this.m_21573_().m_26573_();
                }
            } else if (this.getTreasureFetchPhase() == 2) {
                this.m_21573_().m_26573_();
                this.m_6710_(null);

                if (this.treasureFetchTick % 10 == 0
                        && this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            net.minecraft.core.particles.ParticleTypes.f_123759_,
                            this.m_20185_(),
                            this.m_20186_() + 0.2D,
                            this.m_20189_(),
                            5,
                            0.25D,
                            0.15D,
                            0.25D,
                            0.02D
                    );
                }

                if (this.treasureFetchTick <= 1) {
                    this.treasureItem = this.createTreasureFetchReward();
                    this.setTreasureFetchPhase(3);
                    // Phase 3 gives up to 180 ticks to reach the owner. The reward is delivered
                    // either way when the timer runs out.
                    this.treasureFetchTick = 180;
                }
            } else if (this.treasureFetchPhase == 3) {
                this.m_21573_().m_5624_(this.treasureOwner, 1.35D);

                boolean closeToOwner = this.m_20280_(this.treasureOwner) < 5.0D;

                if (closeToOwner || this.treasureFetchTick <= 1) {
                    ItemStack reward = this.treasureItem.m_41777_();

                    // The backpack is tried first. m_19983_ is used only when addToBackpack
                    // returns false.
                    if (!this.addToBackpack(reward)) {
                        this.m_19983_(reward);
                    }

                    this.addMood(this.getInteractionMoodReward(4));

                    this.treasureOwner.m_5661_(
                            Component.m_237113_("Jeff found treasure and put it in his backpack!")
                                    .m_130940_(net.minecraft.ChatFormatting.GOLD),
                            true
                    );

                    // All four fields are cleared so that the next fetch starts from phase 0.
                    this.treasureFetchTick = 0;
                    this.setTreasureFetchPhase(0);
                    this.treasureTargetPos = null;
                    this.treasureOwner = null;
                    this.treasureItem = ItemStack.f_41583_;
                }
            }
        }

        this.tickPersonalityEvents();

        // Movement is frozen on both sides, but only the server counts down and ends eating. The
        // synced item and setEating(false) are reset together.
        if (this.isEating()) {
            this.m_21573_().m_26573_();
            this.m_6710_(null);
            this.m_21839_(true);
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.f_19812_ = true;

            if (!this.m_9236_().f_46443_) {
                this.eatingTick--;

                if (this.eatingTick <= 0) {
                    this.eatingItem = ItemStack.f_41583_;
                    this.f_19804_.m_135381_(DATA_EATING_ITEM, "");
                    this.setEating(false);
                    this.m_21839_(false);
                }
            }
        }
        // hugLockTick is lowered first. On the tick it reaches 0, the target is not moved and is
        // released below.
        if (this.hugLockTick > 0) {
            this.hugLockTick--;

            this.m_21573_().m_26573_();
            this.m_6710_(null);
            this.m_21839_(true);
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.f_19812_ = true;

            if (this.hugLockTick > 0 && !this.m_9236_().f_46443_ && this.hugTarget != null) {
                Vec3 look = this.m_20154_();

                double px = this.m_20185_() + look.f_82479_ * 0.1D;
                double py = this.m_20186_() + 0.2D;
                double pz = this.m_20189_() + look.f_82481_ * 0.1D;

                // The target is placed 0.1 ahead along the look vector and 0.2 up. Its yaw is this
                // yaw + 180, so the two face each other.
                this.hugTarget.m_6021_(px, py, pz);
                this.hugTarget.m_146922_(this.m_146908_() + 180.0F);
                this.hugTarget.m_146926_(0.0F);
                this.hugTarget.m_20334_(0.0D, 0.0D, 0.0D);
                this.f_19794_ = true;

                this.m_21573_().m_26573_();
                this.m_20334_(0.0D, 0.0D, 0.0D);

                // Particles appear at the midpoint of the two entities every 10 lock ticks.
                if (this.hugLockTick % 10 == 0
                        && this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123750_,
                            (this.m_20185_() + this.hugTarget.m_20185_()) / 2.0D,
                            this.m_20186_() + 0.8D,
                            (this.m_20189_() + this.hugTarget.m_20189_()) / 2.0D,
                            2,
                            0.25D,
                            0.25D,
                            0.25D,
                            0.01D
                    );
                }
            }

            if (this.hugLockTick <= 0) {
                this.f_19794_ = false;
                this.hugTarget = null;
                this.m_21839_(false);
            }
        }

        // Sleep pins yaw, head and body to 180. It wakes once m_20280_ to sleepTarget exceeds
        // 144.0.
        if (!this.m_9236_().f_46443_ && this.isCommandSleeping()) {
            this.m_21573_().m_26573_();
            this.m_6710_(null);

            this.m_21839_(true);
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.f_19812_ = true;

            this.m_21573_().m_26573_();
            this.m_6710_(null);
            this.m_20334_(0.0D, 0.0D, 0.0D);
            this.m_146922_(180.0F);
            this.m_5616_(180.0F);
            this.f_20883_ = 180.0F;

            if (this.sleepTarget != null && this.m_20280_(this.sleepTarget) > 144.0D) {
                this.setCommandSleeping(false);
                this.sleepTarget = null;
                this.m_21839_(false);
            }

            // These timings use f_19797_, so they follow the entity's age, not the moment sleep
            // began.
            if (this.f_19797_ % 160 == 0) {
                this.m_5496_(ModSounds.JEFF_SLEEP.get(), 0.35F, 1.0F);
            }

            if (this.f_19797_ % 20 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123796_,
                        this.m_20185_(),
                        this.m_20186_() + 0.75D,
                        this.m_20189_(),
                        2,
                        0.15D,
                        0.15D,
                        0.15D,
                        0.01D
                );
            }
        }

        // If the owner is lost, a live toy is discarded. If the toy itself vanishes in phase 1,
        // the fetch just aborts.
        if (!this.m_9236_().f_46443_ && this.fetchTick > 0) {
            this.fetchTick--;

            this.m_6710_(null);
            this.m_21839_(false);

            if (this.fetchOwner == null || !this.fetchOwner.m_6084_()) {
                this.fetchTick = 0;
                this.fetchPhase = 0;
                if (this.fetchToy != null && this.fetchToy.m_6084_()) {
                    this.fetchToy.m_146870_();
                }
                this.fetchToy = null;
                this.fetchOwner = null;
                this.m_21573_().m_26573_();
            } else if (this.fetchPhase == 1) {
                if (this.fetchToy == null || !this.fetchToy.m_6084_()) {
                    this.fetchTick = 0;
                    this.fetchPhase = 0;
                    this.fetchToy = null;
                    this.fetchOwner = null;
                    this.m_21573_().m_26573_();
                } else {
                    this.m_21573_().m_5624_(this.fetchToy, 1.55D);

                    // Pickup needs m_20280_ below 2.5. Delivery in phase 2 needs it below 4.0.
                    if (this.m_20280_(this.fetchToy) < 2.5D) {
                        this.fetchToy.m_146870_();
                        this.fetchToy = null;
                        this.fetchPhase = 2;
                        this.m_5496_(ModSounds.JEFF_IDLE.get(), 1.0F, 1.35F);
                    }
                }
            } else if (this.fetchPhase == 2) {
                this.m_21573_().m_5624_(this.fetchOwner, 1.65D);

                if (this.m_20280_(this.fetchOwner) < 4.0D) {
                    this.addMood(this.getInteractionMoodReward(5));

                    // The returned toy is always a fresh JEFF_BALL stack spawned at the owner. It
                    // is not the entity that was picked up.
                    ItemEntity returnedToy = new ItemEntity(
                            this.m_9236_(),
                            this.fetchOwner.m_20185_(),
                            this.fetchOwner.m_20186_() + 0.25D,
                            this.fetchOwner.m_20189_(),
                            new ItemStack(ModItems.JEFF_BALL.get())
                    );

                    returnedToy.m_32010_(20);
                    this.m_9236_().m_7967_(returnedToy);

                    this.m_5496_(ModSounds.JEFF_PET.get(), 1.0F, 1.2F);
                    this.fetchOwner.m_5661_(
                            Component.m_237113_("Jeff brought the toy back!")
                                    .m_130940_(net.minecraft.ChatFormatting.GREEN),
                            true
                    );

                    // Only a delivered toy counts, never a timeout or an abort.
                    this.fetchCompletedCount++;
                    this.fetchTick = 0;
                    this.fetchPhase = 0;
                    this.fetchToy = null;
                    this.fetchOwner = null;
                    this.m_21573_().m_26573_();
                }
            }

            // This catches the counter running out in any phase. It also runs right after a
            // successful return, when fetchToy is already null.
            if (this.fetchTick <= 0) {
                if (this.fetchToy != null && this.fetchToy.m_6084_()) {
                    this.fetchToy.m_146870_();
                }
                this.fetchPhase = 0;
                this.fetchToy = null;
                this.fetchOwner = null;
                this.m_21573_().m_26573_();
            }
        }

        if (!this.m_9236_().f_46443_ && this.playTick > 0) {
            this.playTick--;

            this.m_6710_(null);
            this.m_21839_(false);

            if (this.playTarget != null && this.playTarget.m_6084_()) {
                // The angle grows 0.125 rad per tick, so one circle of radius 2.2 takes about 50
                // ticks. For example, playTick 80 gives an angle of 10 rad.
                double angle = this.playTick / 8.0D;
                double radius = 2.2D;

                double targetX = this.playTarget.m_20185_() + Math.cos(angle) * radius;
                double targetZ = this.playTarget.m_20189_() + Math.sin(angle) * radius;

                this.m_21573_().m_26519_(
                        targetX,
                        this.playTarget.m_20186_(),
                        targetZ,
                        1.45D
                );

                // A hop happens every 20 ticks, but only when m_20096_() is true at that moment.
                if (this.playTick % 20 == 0 && this.m_20096_()) {
                    this.m_20334_(this.m_20184_().f_82479_, 0.35D, this.m_20184_().f_82481_);
                    this.f_19812_ = true;
                    this.m_5496_(ModSounds.JEFF_IDLE.get(), 0.8F, 1.25F);
                }

                if (this.playTick % 10 == 0
                        && this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123750_,
                            this.m_20185_(),
                            this.m_20186_() + 0.8D,
                            this.m_20189_(),
                            2,
                            0.25D,
                            0.25D,
                            0.25D,
                            0.01D
                    );
                }
            }

            if (this.playTick <= 0) {
                this.playTarget = null;
                this.m_21573_().m_26573_();
            }
        }

        if (!this.m_9236_().f_46443_) {
            // The counter is lowered before it is read. A manualDanceTick of N gives at most N-1
            // dancing ticks.
            if (this.manualDanceTick > 0) {
                this.manualDanceTick--;
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                this.m_21839_(false);
            }

            boolean shouldDance =
                    this.manualDanceTick > 0
                            || this.isNearPlayingJukebox()
                            || this.mp4DanceTick > 0;

            // When sad, the 1-in-4 roll is redone every tick. The dancing flag can therefore flip
            // from one tick to the next.
            if (this.isMiserableMood()) {
                shouldDance = false;
            } else if (this.isSadMood()) {
                if (this.f_19796_.m_188503_(4) != 0) {
                    shouldDance = false;
                }
            }

            // Any other activity or lock overrides every dance source.
            shouldDance = shouldDance
                    && !this.isShoulderRiding()
                    && !this.isCommandSleeping()
                    && this.fetchTick <= 0
                    && this.playTick <= 0
                    && !this.isEating()
                    && !this.isRecovering()
                    && !this.usingJeffUltimate
                    && this.ultimateLockTick <= 0
                    && this.petLockTick <= 0
                    && this.hugLockTick <= 0
                    && this.aquaBurstLockTick <= 0
                    && this.healBubbleLockTick <= 0;

            this.setDancing(shouldDance);

            if (this.isDancing()) {
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            }

            this.tickSongReaction();
        }

        // Client-side recovery effects: a rare sound every 200 ticks with a 1-in-3 chance, pitch
        // 0.9 to 1.1, plus periodic particles.
        if (this.m_9236_().f_46443_ && this.isRecovering()) {
            if (this.f_19797_ % 200 == 0 && this.f_19796_.m_188503_(3) == 0) {
                this.m_5496_(ModSounds.JEFF_SLEEP.get(), 0.55F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            }

            if (this.f_19797_ % 20 == 0) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123796_,
                        this.m_20185_(),
                        this.m_20186_() + 0.55D,
                        this.m_20189_(),
                        0.0D,
                        0.025D,
                        0.0D
                );
            }

            if (this.f_19797_ % 10 == 0) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123750_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.6D,
                        this.m_20186_() + 0.25D + this.f_19796_.m_188500_() * 0.4D,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.6D,
                        0.0D,
                        0.03D,
                        0.0D
                );
            }

            if (this.f_19797_ % 20 == 0) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123772_,
                        this.m_20185_(),
                        this.m_20186_() + 1.0D,
                        this.m_20189_(),
                        0.0D,
                        0.015D,
                        0.0D
                );

                this.m_9236_().m_7106_(
                        ParticleTypes.f_123772_,
                        this.m_20185_() + 0.05D,
                        this.m_20186_() + 1.02D,
                        this.m_20189_(),
                        0.0D,
                        0.015D,
                        0.0D
                );

                this.m_9236_().m_7106_(
                        ParticleTypes.f_123772_,
                        this.m_20185_() - 0.05D,
                        this.m_20186_() + 0.98D,
                        this.m_20189_(),
                        0.0D,
                        0.015D,
                        0.0D
                );
            }
        }

        // The server-side recovery also has its own 1-in-3 sound every 120 ticks.
        if (!this.m_9236_().f_46443_ && this.isRecovering()) {
            if (this.f_19797_ % 120 == 0 && this.f_19796_.m_188503_(3) == 0) {
                this.m_5496_(ModSounds.JEFF_SLEEP.get(), 0.55F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            }

            this.m_20334_(0.0D, 0.0D, 0.0D);
            this.f_19812_ = true;

            // If the bed block at recoveryBedPos is no longer JEFF_RECOVERY_BED, all recovery
            // state is cleared, the visual is removed and the owner is told. The tick then ends.
            if (this.recoveryBedPos == null
                    || !this.m_9236_().m_8055_(this.recoveryBedPos).m_60713_(ModBlocks.JEFF_RECOVERY_BED.get())) {
                this.setRecovering(false);
                this.recoveryReady = false;
                this.recoveryBedPos = null;
                this.recoveryBedDimension = "";
                this.setRecoverySleepVariant(0);

                if (this.axleyVisual != null && this.axleyVisual.m_6084_()) {
                    this.axleyVisual.m_146870_();
                }
                this.axleyVisual = null;

                this.m_20334_(0.0D, 0.0D, 0.0D);
                this.m_21573_().m_26573_();

                if (this.m_269323_() instanceof Player owner) {
                    owner.m_5661_(Component.m_237113_("Jeff's Recovery Bed was broken! Recovery cancelled."), false);
                }

                return;
            }

            net.minecraft.core.BlockPos bedPos = this.recoveryBedPos;

            if (bedPos != null) {
                // The entity is pinned to the bed every tick at +0.5, +0.25, +0.55 from the block
                // corner, facing 180.
                this.m_6034_(
                        bedPos.m_123341_() + 0.5D,
                        bedPos.m_123342_() + 0.25D,
                        bedPos.m_123343_() + 0.55D
                );

                this.m_146922_(180.0F);
                this.m_5616_(180.0F);
                this.f_20883_ = 180.0F;
            }

            this.tickRecoveryAxleyVisual();

            this.m_6710_(null);
            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);

            // Heals 5 every 20 ticks until m_21223_ reaches m_21233_.
            if (this.f_19797_ % 20 == 0 && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(5.0F);
            }

            // recoveryReady makes the "fully recovered" message go out only once per recovery.
            if (!this.recoveryReady && this.m_21223_() >= this.m_21233_()) {
                this.recoveryReady = true;

                if (this.m_269323_() instanceof Player owner) {
                    owner.m_5661_(Component.m_237113_("Jeff has fully recovered and is ready to return!"), false);
                }
            }

            // This return skips everything below while recovering, so charges, refills and mood
            // decay do not advance on the server.
            return;
        }

        if (!this.m_9236_().f_46443_ && this.m_21824_() && this.m_21827_() && !this.isInteractionLocked() && !this.isRecovering() && this.commandMode != 1) {
            this.m_21839_(false);
        }

        if (!this.m_9236_().f_46443_
                && this.m_21824_()
                && this.m_269323_() != null
                && !this.isInteractionLocked()
                && !this.isRecovering()
                && this.commandMode != 1) {

            LivingEntity owner = this.m_269323_();
            double distance = this.m_20280_(owner);
            double yDiff = Math.abs(this.m_20186_() - owner.m_20186_());

            if (owner instanceof ServerPlayer serverPlayer) {
                String ownerDim = serverPlayer.m_9236_().m_46472_().m_135782_().toString();
                String myDim = this.m_9236_().m_46472_().m_135782_().toString();

                // A dimension mismatch only records the target. The follow itself happens in
                // tickDimensionFollow.
                if (!ownerDim.equals(myDim)) {
                    this.pendingDimensionFollow = ownerDim;
                    this.pendingDimensionFollowTick = 200;
                }
            }

            // While waiting for a reply, the tick ends here. canIComeCooldown,
            // ownerTeleportCooldown and all lock timers below stay frozen until
            // waitingForCanIComeReply is cleared.
            if (this.waitingForCanIComeReply) {
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                return;
            }

            if (!this.waitingForCanIComeReply
                    && this.canIComeCooldown <= 0
                    && owner instanceof ServerPlayer serverPlayer) {
                // The prompt is sent only when distance is above 100.0 and the owner has f_35935_
                // set or m_21255_() is true.
                if (this.commandMode != 1
                        && !this.isShoulderRiding()
                        && !this.isInteractionLocked()
                        && (serverPlayer.m_150110_().f_35935_ || serverPlayer.m_21255_())
                        && distance > 100.0D) {

                    this.waitingForCanIComeReply = true;
                    // The 1200-tick cooldown is set before the prompt is sent. It only starts
                    // counting once the reply has cleared the waiting flag.
                    this.canIComeCooldown = 1200;

                    // The clickable [Yes] and [No] run /jeffcome_yes and /jeffcome_no for the
                    // player who clicks them.
                    MutableComponent yes = Component.m_237113_("[Yes]")
                            .m_130938_(style -> style
                                    .m_131140_(net.minecraft.ChatFormatting.GREEN)
                                    .m_131142_(new net.minecraft.network.chat.ClickEvent(
                                            net.minecraft.network.chat.ClickEvent.Action.RUN_COMMAND,
                                            "/jeffcome_yes"
                                    )));

                    MutableComponent no = Component.m_237113_("[No]")
                            .m_130938_(style -> style
                                    .m_131140_(net.minecraft.ChatFormatting.RED)
                                    .m_131142_(new net.minecraft.network.chat.ClickEvent(
                                            net.minecraft.network.chat.ClickEvent.Action.RUN_COMMAND,
                                            "/jeffcome_no"
                                    )));

                    serverPlayer.m_213846_(
                            Component.m_237113_("Jeff: Can I come? ")
                                    .m_130940_(net.minecraft.ChatFormatting.AQUA)
                                    .m_7220_(yes)
                                    .m_7220_(Component.m_237113_(" "))
                                    .m_7220_(no)
                    );

                    this.m_21573_().m_26573_();
                    this.m_6710_(null);
                    return;
                }
            }

            // distance and yDiff were measured before this move. The path check at the end of this
            // block still uses the values from before the teleport.
            if ((distance > 3600.0D || yDiff > 18.0D) && this.ownerTeleportCooldown <= 0) {
                // The random offset is in [-1.5, 1.5) on x and z. y matches the owner.
                double x = owner.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
                double y = owner.m_20186_();
                double z = owner.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 3.0D;

                this.m_6021_(x, y, z);
                this.m_20334_(0.0D, 0.0D, 0.0D);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                // Set to 100 and lowered to 99 on the same tick, so the next teleport is at least
                // 100 ticks away.
                this.ownerTeleportCooldown = 100;
            }

            if (this.ownerTeleportCooldown > 0) {
                this.ownerTeleportCooldown--;
            }

            if (this.canIComeCooldown > 0) {
                this.canIComeCooldown--;
            }

            // Between 900.0 and 3600.0 the entity paths to the owner instead of teleporting. The
            // speed is 1.8 times getMoodSpeedMultiplier().
            if (distance > 900.0D || yDiff > 10.0D) {
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                this.m_21573_().m_5624_(owner, 1.8D * this.getMoodSpeedMultiplier());
            }
        }

        if (this.hurtSoundCooldown > 0) {
            this.hurtSoundCooldown--;
        }
        if (this.biteLockTick > 0) {
            this.biteLockTick--;
        }

        // m_21839_ is released on the tick the pet lock reaches 0.
        if (this.petLockTick > 0) {
            this.petLockTick--;

            this.m_21573_().m_26573_();
            this.m_6710_(null);
            this.m_21839_(true);
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.f_19812_ = true;

            if (this.petLockTick <= 0) {
                this.m_21839_(false);
            }
        }
        if (this.healBubbleLockTick > 0) {
            this.healBubbleLockTick--;
            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        }

        // While below max, one bubble is regained every 80 ticks. At max, the counter pauses and
        // keeps its leftover value. A value of 0 or less refills on the very next tick.
        if (this.getHealBubblesLeft() < this.getMaxHealBubbles()) {
            this.healBubbleCooldownTick--;

            if (this.healBubbleCooldownTick <= 0) {
                this.setHealBubblesLeft(this.getHealBubblesLeft() + 1);
                this.healBubbleCooldownTick = 80;
            }
        }

        if (this.healBubbleShotDelayTick > 0) {
            this.healBubbleShotDelayTick--;

            // The shot fires only on the tick the delay reaches 0, and only at a living, hurt
            // target. The target is cleared either way.
            if (this.healBubbleShotDelayTick == 0) {
                if (this.healBubbleTarget != null && this.healBubbleTarget.m_6084_()
                        && this.healBubbleTarget.m_21223_() < this.healBubbleTarget.m_21233_()) {
                    this.shootHealingBubbleAt(this.healBubbleTarget);
                }

                this.healBubbleTarget = null;
            }
        }
        // The counter is raised before the checks, so the first ultimate tick is 1. Swallow
        // happens at 45, swallowed enemies are held on ticks 31 to 204, the splash comes at 170
        // and the spit at 215. The max tick has to exceed 215 for the spit to be reached.
        if (this.usingJeffUltimate) {
            this.jeffUltimateTick++;

            if (!this.m_9236_().f_46443_ && this.jeffUltimateTick == 170) {
                this.spawnWaterSplashVisual();
            }

            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.m_6710_(null);

            // The swallowed and spat flags keep these steps from repeating within one run.
            if (this.jeffUltimateTick == 45 && !this.itsJeffSwallowed) {
                this.m_5496_(ModSounds.ITS_JEFF_SWALLOW.get(), 1.2F, 1.0F);
                this.swallowNearbyEnemies();
                this.itsJeffSwallowed = true;
            }

            if (this.jeffUltimateTick > 30 && this.jeffUltimateTick < 205) {
                this.tickSwallowedEnemies();
            }

            if (this.jeffUltimateTick == 215 && !this.itsJeffSpat) {
                this.m_5496_(ModSounds.ITS_JEFF_SPIT.get(), 1.2F, 1.0F);
                this.spitSwallowedEnemies();
                this.itsJeffSpat = true;
            }

            if (this.jeffUltimateTick >= this.getJeffUltimateMaxTick()) {
                this.usingJeffUltimate = false;
                this.jeffUltimateTick = 0;
            }
        }
        if (this.ultimateLockTick > 0) {
            this.ultimateLockTick--;

            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);

            if (this.ultimateTarget != null && this.ultimateTarget.m_6084_()) {
                this.m_21563_().m_24960_(this.ultimateTarget, 30.0F, 30.0F);
            }

            // The beam fires once, when 40 lock ticks are left. If the lock was started at 60,
            // that is 20 ticks in.
            if (this.ultimateLockTick == 40 && !this.ultimateFired) {
                this.fireAxleyBeam();
                this.ultimateFired = true;
            }

            if (this.ultimateLockTick <= 1 && this.axleyVisual != null) {
                this.axleyVisual.m_146870_();
                this.axleyVisual = null;
            }
        }
        // Both charges gain 1 every 20 ticks, so going from 0 to 100 takes 2000 ticks.
        if (!this.m_9236_().f_46443_ && this.hasAxleyPlushie && this.getUltimateCharge() < 100 && this.f_19797_ % 20 == 0) {
            this.setUltimateCharge(this.getUltimateCharge() + 1);
        }
        if (!this.m_9236_().f_46443_ && this.getJeffUltimateCharge() < 100 && this.f_19797_ % 20 == 0) {
            int oldCharge = this.getJeffUltimateCharge();
            this.setJeffUltimateCharge(oldCharge + 1);

            // playedItsJeffReadySound limits the ready sound to one play.
            if (oldCharge < 100 && this.getJeffUltimateCharge() >= 100 && !this.playedItsJeffReadySound) {
                this.m_5496_(com.example.examplemod.sound.ModSounds.ITS_JEFF_READY.get(), 1.0F, 1.0F);
                this.playedItsJeffReadySound = true;
            }
        }
        if (this.rareIdleTick > 0) {
            this.rareIdleTick--;
        } else if (this.rareIdleCooldown > 0) {
            this.rareIdleCooldown--;
        } else if (!this.m_9236_().f_46443_
                && this.m_6084_()
                && !this.m_21224_()
                && !this.m_20069_()
                && !this.usingJeffUltimate
                && this.ultimateLockTick <= 0
                && this.petLockTick <= 0
                && this.hugLockTick <= 0
                && this.aquaBurstLockTick <= 0
                && this.healBubbleLockTick <= 0
                && this.m_20184_().m_165925_() < 0.0001D
                && this.f_19796_.m_188503_(80) == 0) {

            this.rareIdleTick = 60;
            this.rareIdleCooldown = 600;
            this.m_9236_().m_7605_(this, (byte) 60);
        }
        if (this.aquaBurstLockTick > 0) {
            this.aquaBurstLockTick--;
            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        }

        // Works the same as heal bubbles, with a 160-tick refill.
        if (this.getAquaBurstShotsLeft() < this.getMaxAquaBurstShots()) {
            this.aquaBurstCooldownTick--;

            if (this.aquaBurstCooldownTick <= 0) {
                this.setAquaBurstShotsLeft(this.getAquaBurstShotsLeft() + 1);

                if (this.aquaBurstCooldownTick <= 0) {
                    this.aquaBurstCooldownTick = 160;
                }
            }
        }

        if (this.aquaBurstShotDelayTick > 0) {
            this.aquaBurstShotDelayTick--;
            // aquaBurstTarget is cleared only when the shot actually fires.
            if (this.aquaBurstShotDelayTick == 0 && this.aquaBurstTarget != null && this.aquaBurstTarget.m_6084_()) {
                this.shootAquaBurstAt(this.aquaBurstTarget);
                this.aquaBurstTarget = null;
            }
        }

        // Navigation is swapped every tick, so path orders above use whichever one was active at
        // the start of the tick.
        if (this.m_20069_() && this.f_21344_ != this.waterNavigation) {
            this.f_21344_ = this.waterNavigation;
        } else if (!this.m_20069_() && this.f_21344_ != this.groundNavigation) {
            this.f_21344_ = this.groundNavigation;
        }
        if (!this.m_9236_().f_46443_) {
            // After the delay, the entity heals 1 every 20 ticks, but only with no target and no
            // combat lock.
            if (this.outOfCombatHealDelay > 0) {
                this.outOfCombatHealDelay--;
            } else if (this.f_19797_ % 20 == 0
                    && this.m_21223_() < this.m_21233_()
                    && this.m_5448_() == null
                    && this.aquaBurstLockTick <= 0
                    && this.healBubbleLockTick <= 0
                    && this.ultimateLockTick <= 0
                    && !this.usingJeffUltimate) {
                this.m_5634_(1.0F);
            }

            // Armor regeneration adds 1 every 40 ticks on top of the out-of-combat heal.
            if (this.hasJeffArmor()) {
                JeffArmorItem armorItem = this.getJeffArmorItem();

                if (armorItem != null
                        && armorItem.givesRegeneration()
                        && this.f_19797_ % 40 == 0
                        && this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(1.0F);
                }
            }
        }
        // Mood drops by 1 every 1200 ticks, with no side check here.
        if (this.f_19797_ % 1200 == 0) {
            this.addMood(-1);
        }
    }
}
