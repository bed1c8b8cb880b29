/*
 * Defines a tamable GeckoLib companion whose behaviour is split across synced data entries, plain
 * countdown fields and nested AI goals. Player input arrives through m_6071_ (held items and
 * empty-hand use) and the public command methods such as applyCommandMode, which mostly set a
 * counter, a phase and a target. m_8119_ then advances those counters each tick and finishes or
 * cancels each activity; where f_46443_ is false, an active recovery returns early and skips the
 * rest of the tick. The goals registered in m_8099_ read the same lock counters, so one running
 * activity holds off the others. m_7380_ and m_7378_ save and restore levels, upgrades, backpack
 * slots, trust and recovery state, and the static LAST_KNOWN_JEFFS map keeps each owner's last
 * Jeff position.
 */
package com.example.examplemod.entity;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.menu.JeffBackpackMenu;
import com.example.examplemod.sound.ModSounds;
import com.example.examplemod.item.custom.JeffCarrierBackpackItem;
import com.example.examplemod.particle.ModParticles;
import com.example.examplemod.item.custom.JeffArmorItem;
import com.example.examplemod.client.music.MP4MusicManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ItemLike;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.fluids.FluidType;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * A tamable GeckoLib entity with variants, moods, requests and an ultimate. The interaction
 * handler checks items in a fixed order, and the first match returns.
 *
 * State for several timed behaviours is kept as tick counters. tickAfkSleep stays idle while
 * fetchTick, playTick, hugLockTick or zoomiesTick is above zero, or while oceanInstinctPhase is
 * nonzero.
 *
 * Nearly every int field below is a tick countdown: a positive value means that behaviour is
 * active, each call of m_8119_ lowers it by one, and zero means idle. Many counters only move
 * inside !m_9236_().f_46443_ checks, while the rest move on both sides.
 *
 * Tamable companion whose behaviour is driven by per-entity countdowns measured in ticks. Most
 * tick methods return early unless the owner is a ServerPlayer, and they also return early while
 * eating, fetch, play or a hug is active, so these activities do not overlap.
 *
 * Tamable GeckoLib animal whose state lives mostly in synced data. Backpack slot 1 drives the
 * armor stack and slot 2 the cosmetic stack; both are pushed into synced data by the sync methods
 * below.
 */
public class JeffEntity extends TamableAnimal implements GeoEntity {

    /**
     * Created with this entity as its owner and handed back unchanged by
     * getAnimatableInstanceCache; the controllers added in registerControllers and every
     * triggerAnim call in this class work through this one cache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // This data is synced from server to client.
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Charge for the plushie beam ultimate. setUltimateCharge clamps every write to 0..100;
     * m_8119_ adds 1 every 20 ticks once hasAxleyPlushie is true, kills add 10, 20 or 50 through
     * addUltimateChargeFromKill, and firing resets it to 0. Example: at 95, a 50-point kill stores
     * 100, not 145.
     */
    private static final EntityDataAccessor<Integer> DATA_ULTIMATE_CHARGE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Charge for the swallow ultimate. Unlike the beam charge it rises by 1 every 20 ticks with no
     * unlock item, so it climbs from 0 to 100 in 2000 ticks. setJeffUltimateCharge clamps to
     * 0..100, and commandItsJeff or the Items.f_42686_ interaction spend it only once it reads
     * 100.
     */
    private static final EntityDataAccessor<Integer> DATA_JEFF_ULTIMATE_CHARGE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    // Tracks how many [hydro burst] shots Jeff has left.
    private static final EntityDataAccessor<Integer> DATA_AQUA_BURST_SHOTS =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    // Tracks how many [heal bubble] shots Jeff has left.
    private static final EntityDataAccessor<Integer> DATA_HEAL_BUBBLES =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    // Jeff RPG levels, XP and upgrade points.
    private static final EntityDataAccessor<Integer> DATA_JEFF_LEVEL =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Experience inside the current level only: addJeffXp subtracts each level's threshold as it
     * levels up, so the stored value stays below getXpNeededForNextLevel. Example: at level 1 with
     * 90 XP, adding 25 gives 115, which pays the 100 threshold and leaves 15 at level 2.
     */
    private static final EntityDataAccessor<Integer> DATA_JEFF_XP =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * One point is granted for every level gained in addJeffXp; upgradeHealth and upgradeSkill
     * each spend one and refuse when this reads 0. setUpgradePoints never stores a negative value.
     */
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_POINTS =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * setHealthUpgradeLevel clamps this only at 0 and also rewrites the Attributes.f_22276_ base
     * to 250 plus 25 per level, so level 4 gives a base of 350. upgradeHealth adds a level per
     * point with no upper limit.
     */
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_HEALTH =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * The five skill levels here and below are clamped to 0..5 by their setters, and upgradeSkill
     * refuses at 5 without spending a point. Each aqua level adds one to getMaxAquaBurstShots, so
     * level 3 allows 9 stored shots before the refill in m_8119_ stops.
     */
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_AQUA =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Each level adds one to getMaxHealBubbles, from 6 at level 0 to 11 at level 5; that maximum
     * is the ceiling the bubble refill in m_8119_ works toward.
     */
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_HEAL =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * getBonusBiteDamage returns level times 3.0, dealt as a second damage call in m_7327_ only
     * when the level is above 0; at level 5 each landed bite adds 15 damage.
     */
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_BITE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Lengthens the swallow ultimate: getJeffUltimateMaxTick is 240 plus 40 per level, so level 5
     * lasts 440 ticks. The swallow still happens at tick 45 and the spit at 215, and the
     * jeff_ultimate_controller returns STOP from tick 240 on.
     */
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_ITS_JEFF =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Lowers the multiplier m_6469_ applies to critical hits, 0.5 minus 0.05 per level. At level 5
     * the multiplier is 0.25, so a 20-damage critical hit is cut to 5 before any armour reduction.
     */
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_CUTENESS =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Written through setRecovering together with the plain recovering field. While true, m_6469_
     * rejects every hit, the movement controller loops one of the recovery poses, and the recovery
     * block in m_8119_ pins Jeff to the bed and returns before the rest of the tick.
     */
    private static final EntityDataAccessor<Boolean> DATA_RECOVERING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Recomputed every tick where f_46443_ is false from manualDanceTick, a nearby jukebox and
     * mp4DanceTick, then filtered by mood and activity; a direct setDancing(true) lasts only while
     * one of those inputs keeps it alive.
     */
    private static final EntityDataAccessor<Boolean> DATA_DANCING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    // Synced mood.
    private static final EntityDataAccessor<Integer> DATA_MOOD =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    // Current request type.
    private static final EntityDataAccessor<Integer> DATA_CURRENT_REQUEST =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Set by using ModItems.JEFF_BACKPACK on a tamed Jeff, which is accepted only while this is
     * false, and restored from the HasBackpack tag on load.
     */
    private static final EntityDataAccessor<Boolean> DATA_HAS_BACKPACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Holds a copy of backpack slot 1. Damage reduction in m_6469_ and armour regeneration in
     * m_8119_ read this synced copy, so a change to backpackItems has no effect until
     * syncJeffArmorStack runs after a backpack save or during loading.
     */
    private static final EntityDataAccessor<ItemStack> DATA_JEFF_ARMOR_STACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135033_);

    /**
     * Copy of backpack slot 2, refreshed by syncCosmeticStack; hasSunglasses tests this stack for
     * ModItems.JEFF_SUNGLASSES.
     */
    private static final EntityDataAccessor<ItemStack> DATA_COSMETIC_STACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135033_);

    /**
     * Favourite food stored as an item registry key string so both sides can read it;
     * getFavoriteFood resolves it through ForgeRegistries.ITEMS and falls back to Items.f_42526_
     * when the key resolves to nothing.
     */
    private static final EntityDataAccessor<String> DATA_FAVORITE_FOOD =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);

    /**
     * True for the 40 ticks started by startEating. While set, m_8119_ holds Jeff still,
     * isInteractionLocked returns true so the melee, follow and stroll goals stop, and the eat
     * animation outranks every other movement animation.
     */
    private static final EntityDataAccessor<Boolean> DATA_EATING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Holds an item registry key as text. getEatingItem reads an empty or unknown key as no item.
     *
     * Holds the synced eating item as a string. It is cleared in m_8119_ when eatingTick runs out.
     */
    private static final EntityDataAccessor<String> DATA_EATING_ITEM =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Shared by three kinds of sleep: the sleep command (mode 7), AFK sleep after 6000 still ticks
     * near the owner, and sleeping beside the owner's bed. tickAfkSleep, tickSleepNextToOwner, the
     * sleep block in m_8119_ and an owner interaction can each clear it.
     */
    private static final EntityDataAccessor<Boolean> DATA_COMMAND_SLEEPING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Mirror of treasureFetchPhase (0 idle, 1 walking, 2 digging, 3 returning); the movement
     * controller plays the dig loop while it reads 2.
     */
    private static final EntityDataAccessor<Integer> DATA_TREASURE_FETCH_PHASE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Written only by setShoulderRiding. While true, m_6071_ passes every interaction, m_6094_ and
     * m_6087_ return false, m_7324_ does nothing, and m_8119_ places Jeff on the rider each tick.
     */
    private static final EntityDataAccessor<Boolean> DATA_SHOULDER_RIDING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Recomputed from backpack slot 0 whenever the backpack menu saves and at the end of m_7378_,
     * so at those points the saddle state follows whatever sits in slot 0.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLED =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    /**
     * A value of 1 selects the dance_rare loop and anything else the normal dance; command 6 ends
     * up with 1 on a 15 in 100 roll.
     */
    private static final EntityDataAccessor<Integer> DATA_DANCE_VARIANT =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> DATA_HAS_SUNGLASSES =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    // Which sleep pose/sound set Jeff should use while resting or recovering.
    private static final EntityDataAccessor<Integer> DATA_RECOVERY_SLEEP_VARIANT =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    // Tracks how long Jeff needs to wait before using bite again.
    private int biteLockTick = 0;

    // Tracks rare idle emotes.
    private int rareIdleTick = 0;

    // Delay before Jeff can do another rare idle emote.
    private int rareIdleCooldown = 100;

    // Tracks [pet Jeff] lock time.
    private int petLockTick = 0;

    // Owner hug animation
    private int hugLockTick = 0;
    /**
     * The player placed in front of Jeff on every tick of a hug; cleared when hugLockTick reaches
     * 0 or by cancelCurrentActivity.
     */
    private Player hugTarget = null;

    /**
     * Set to 18 by each aqua burst. While positive, m_7023_ and m_8119_ zero horizontal motion,
     * HealBubbleGoal and AquaBurstAttackGoal refuse to start, and dancing and rare idles are held
     * off.
     */
    private int aquaBurstLockTick = 0;

    // Total requests Jeff has completed.
    private int completedRequestCount = 0;

    // Cooldown before Jeff can use [hydro burst] again.
    private int aquaBurstCooldownTick = 0;

    // Remaining ticks of the MP4 dance.
    private int mp4DanceTick = 0;

    /**
     * Counts down once per tick where f_46443_ is false; the easter-egg check sets it to 72000
     * ticks (20 × 60 × 60) when it fires and refuses while it is positive.
     */
    private int ameliaEasterEggCooldown = 0;

    // Counts how many hydro burst shots Jeff has left.
    private int aquaBurstShotsLeft = 6;

    // Delay between each hydro burst bubble.
    private int aquaBurstShotDelayTick = 0;

    // Stores the current mob Jeff is shooting during hydro burst.
    private LivingEntity aquaBurstTarget = null;

    // Cooldown for Jeff's hurt sound.
    private int hurtSoundCooldown = 0;

    /**
     * 20 ticks per heal bubble, during which horizontal motion is zeroed and HealBubbleGoal cannot
     * start another shot.
     */
    private int healBubbleLockTick = 0;
    /**
     * Refill timer: while fewer than getMaxHealBubbles bubbles remain, m_8119_ lowers it each tick
     * and adds one bubble when it reaches 0, then resets it to 80. With the default maximum of 6,
     * refilling from 0 takes about 480 ticks.
     */
    private int healBubbleCooldownTick = 0;
    /**
     * Plain copy kept beside DATA_HEAL_BUBBLES by setHealBubblesLeft. startHealingBubbleAttack and
     * HealBubbleGoal read this field, while m_8119_ and command 13 read the synced value through
     * getHealBubblesLeft.
     */
    private int healBubblesLeft = 6;
    private int canIComeCooldown = 0;
    /**
     * While true, the owner-follow block in m_8119_ halts movement and returns from the whole
     * tick; only acceptCanICome and declineCanICome clear it, so Jeff waits until one of them
     * runs.
     */
    private boolean waitingForCanIComeReply = false;
    /**
     * Limits the bedside gift to one roll per owner sleep: cleared on the first sleeping tick
     * counted by tickSleepNextToOwner and set when the 15 in 100 roll succeeds.
     */
    private boolean gaveBedsideGiftThisSleep = false;
    /**
     * Countdown to the actual heal bubble launch: 8 after startHealingBubbleAttack, 20 after
     * command 13. On the tick it reaches 0, m_8119_ fires only if healBubbleTarget is alive and
     * below full health, then drops the target either way.
     */
    private int healBubbleShotDelayTick = 0;
    /**
     * Also written by HealBubbleGoal.m_8036_ when it picks the owner or Jeff himself, before any
     * shot is scheduled.
     */
    private LivingEntity healBubbleTarget = null;

    // Its Jeff swallow phase.
    private int jeffUltimateTick = 0;
    /**
     * Lets the ready sound play once per charge cycle: set in m_8119_ on the tick the swallow
     * charge reaches 100, cleared whenever that charge is spent.
     */
    private boolean playedItsJeffReadySound = false;

    /**
     * Every hit that gets past the owner, recovery and ultimate checks in m_6469_ sets this to
     * 160; the passive heal of 1 health per 20 ticks waits until it has counted down to 0.
     */
    private int outOfCombatHealDelay = 0;

    /**
     * Set to 100 after the long-distance jump to the owner; like canIComeCooldown it only counts
     * down inside the owner-follow block.
     */
    private int ownerTeleportCooldown = 0;

    // Dimension portal follow.
    /**
     * Holds the owner's dimension id as a string. Its 200-tick counter is started by
     * tickDimensionFollow while the dimensions differ.
     */
    private String pendingDimensionFollow = "";
    /**
     * Counts down from 200 in tickDimensionFollow; while positive and the dimensions still differ,
     * Jeff changes level on the next owner tick that is a multiple of 40.
     */
    private int pendingDimensionFollowTick = 0;

    // Sleeping near the owner's bed.
    private int ownerBedSleepTick = 0;
    /**
     * Chosen once per owner sleep by findSleepSpotNear and kept until the owner stops sleeping;
     * when it is null on waking, tickSleepNextToOwner leaves sleep alone because Jeff never
     * reached a bed spot.
     */
    private BlockPos ownerBedSleepPos = null;

    // Recovery sleep state.
    private BlockPos recoveryBedPos = null;
    /**
     * Dimension location string of the recovery bed, from setRecoveryBed or the save tag.
     * startRecovery proceeds only when it equals Jeff's current dimension string, and an empty
     * string means no bed for hasRecoveryBed.
     */
    private String recoveryBedDimension = "";
    private boolean recovering = false;
    /**
     * Set once health reaches its maximum during recovery; finishRecovery refuses until then, and
     * the value is saved so a reload keeps it.
     */
    private boolean recoveryReady = false;

    // Manual dance timer.
    private int manualDanceTick = 0;

    /**
     * 120 ticks (20 × 6) from startZoomies; while positive, tickAfkSleep and tickPersonalityEvents
     * stay idle and tickZoomies picks a new running point every 12 ticks.
     */
    private int zoomiesTick = 0;
    private Player zoomiesOwner = null;

    // Ocean instinct.
    private int oceanInstinctTick = 0;
    /**
     * 0 idle, then 1 walk to water, 2 search, 3 return, as tickOceanInstinct steps through them;
     * any nonzero value blocks AFK sleep and personality events, and cancelCurrentActivity resets
     * it to 0.
     */
    private int oceanInstinctPhase = 0;
    private BlockPos oceanInstinctWaterPos = null;
    private Player oceanInstinctOwner = null;
    /**
     * Rolled when the instinct starts, so the item is fixed before Jeff reaches the water; a copy
     * is dropped on delivery and it is reset to empty on every exit.
     */
    private ItemStack oceanInstinctReward = ItemStack.f_41583_;

    /**
     * Ticks spent within 6 of a still owner; it resets whenever the owner moves or is farther
     * away, and at 6000 (20 × 300) Jeff falls asleep.
     */
    private int idleNearOwnerTick = 0;
    /**
     * The three memory flags are saved and loaded and decide which lines sayRandomMemory can pick;
     * apart from loading, the shown code only ever sets them to true.
     */
    private boolean remembersFirstFish = false;
    private boolean remembersFirstHug = false;
    private boolean remembersFirstOcean = false;
    /**
     * Incremented on each completed fetch return; sayRandomMemory adds its fetch line only at 100
     * or more.
     */
    private int fetchCompletedCount = 0;
    /**
     * Makes the sad owner message fire once per stretch of mood at or below 10; it is reset as
     * soon as mood rises above 10.
     */
    private boolean miserableMessageSent = false;

    /**
     * 120 ticks from command 9. Jeff paths around playTarget at radius 2.2 with the angle playTick
     * / 8 radians, so one full loop of 2π takes about 50 ticks.
     */
    private int playTick = 0;
    /**
     * 1200 ticks after makeJealous fires; counts down every tick on both sides because its
     * decrement in m_8119_ has no f_46443_ check.
     */
    private int jealousyCooldown = 0;
    /**
     * 1200 ticks after a mood-raising pet, so petting again within that time still plays the
     * animation and sound but adds no mood.
     */
    private int petMoodCooldown = 0;

    /**
     * 300-tick budget for chase and return together; phase 1 chases fetchToy, phase 2 returns to
     * fetchOwner, and running out in any phase removes a live toy.
     */
    private int fetchTick = 0;
    private int fetchPhase = 0;
    private ItemEntity fetchToy = null;
    private Player fetchOwner = null;

    private Player playTarget = null;

    /**
     * Plain copy of DATA_SHOULDER_RIDING; isShoulderRiding reads the synced value, and
     * shoulderOwner is the player Jeff is positioned on.
     */
    private boolean shoulderRiding = false;
    private Player shoulderOwner = null;
    private boolean commandSleeping = false;
    /**
     * The player a sleeping Jeff is tied to; the sleep block in m_8119_ wakes him when m_20280_ to
     * this player exceeds 144, and tickSleepNextToOwner only wakes him if it is the owner.
     */
    private Player sleepTarget = null;

    // Stores which recovery sleep pose Jeff used.
    private int recoverySleepVariant = 0;

    /**
     * Ticks before the first personality event; after each event tickPersonalityEvents rerolls it
     * to 2400 plus a random value below 3600, so 2400 to 5999 ticks.
     */
    private int personalityEventCooldown = 2400;
    private int personalityEventTick = 0;

    /**
     * Song key Jeff last reacted to; cleared when MP4MusicManager stops playing, so the same song
     * can get a reaction again the next time it starts.
     */
    private String lastReactedSongKey = "";
    /**
     * A new key is first stored here with a 200-tick delay; the reaction happens only if the same
     * key is still playing when the delay runs out.
     */
    private String pendingReactionSongKey = "";

    private int songReactionDelay = 0;
    /**
     * Plain copy of DATA_MOOD kept by addMood and m_7378_; getMood reads the synced value, which
     * starts at 50.
     */
    private int mood = 50;
    /**
     * Counts ticks toward the next 1-point drop in tickMoodDecay: 6000 normally, 9000 while
     * command sleeping or riding a shoulder.
     */
    private int moodDecayTick = 0;

    private int treasureFetchTick = 0;
    /**
     * Plain copy of DATA_TREASURE_FETCH_PHASE; the phase 1 and 3 branches in m_8119_ test this
     * field, while the phase 2 branch reads the synced value, and setTreasureFetchPhase writes
     * both.
     */
    private int treasureFetchPhase = 0;
    private BlockPos treasureTargetPos = null;
    private Player treasureOwner = null;
    /**
     * Rolled by createTreasureFetchReward when digging ends and delivered as a copy in phase 3.
     */
    private ItemStack treasureItem = ItemStack.f_41583_;

    /**
     * Plain copy written by setFavoriteFood; every read in the shown code goes through
     * getFavoriteFood and the synced key instead.
     */
    private Item favoriteFood = Items.f_42526_;

    /**
     * Plain copy of DATA_CURRENT_REQUEST: 0 none, 1 favourite food, 2 pets, 3 music, 4 hug.
     */
    private int currentRequest = 0;

    private int eatingTick = 0;
    /**
     * One-item copy of what Jeff is eating; getEatingItem answers from the synced key in
     * DATA_EATING_ITEM rather than from this field.
     */
    private ItemStack eatingItem = ItemStack.f_41583_;

    // Command mode:
    // 0 = Follow
    // 1 = Stay
    // 2 = Passive
    // 3 = Aggressive
    // 4 = Recall
    private int commandMode = 0;

    // Request system timer.
    private int requestTimer = 0;

    /**
     * The first request can come after 2400 ticks of tickJeffRequest; later cooldowns, set both on
     * completion and on expiry, are 2400 to 4799 ticks.
     */
    private int requestCooldown = 2400;

    /**
     * Set true by completeJeffRequest, which also clears the request; tickJeffRequest checks it
     * before charging the 5-point penalty for an expired request.
     */
    private boolean requestCompleted = false;

    /**
     * True for the whole swallow ultimate. Set by startJeffUltimate and, on the other side, by
     * entity event 62; while true, damage is ignored, movement is frozen and the
     * jeff_ultimate_controller picks a phase animation from jeffUltimateTick.
     */
    private boolean usingJeffUltimate = false;
    /**
     * Entities captured at ultimate tick 45; held under Jeff every tick up to 204 and released,
     * then cleared, by spitSwallowedEnemies at tick 215.
     */
    private final List<LivingEntity> swallowedTargets = new ArrayList<>();
    /**
     * One-shot guards so the swallow at tick 45 and the spit at tick 215 each run once per
     * ultimate; startJeffUltimate resets both.
     */
    private boolean itsJeffSwallowed = false;
    private boolean itsJeffSpat = false;
    /**
     * UUIDs the owner has trusted. isTrustedEntity also treats any TamableAnimal whose m_21805_
     * UUID is in this set as trusted, and m_6710_ replaces trusted targets with null.
     */
    private final Set<UUID> trustedPlayers = new HashSet<>();

    /**
     * Both navigators are built once in the constructor and kept for the entity's life.
     *
     * Whichever of these two matches m_20069_() is put into f_21344_ at the end of every tick.
     */
    private final PathNavigation groundNavigation;
    private final PathNavigation waterNavigation;

    /**
     * Fixed at 30 entries. Code reads and writes by index, never by adding.
     *
     * 30 slots, all starting empty. Slots 1 and 2 have fixed roles: armor and cosmetic.
     *
     * The backpack has 30 slots. Slot 0 decides the saddle state on load.
     */
    private final NonNullList<ItemStack> backpackItems =
            NonNullList.m_122780_(30, ItemStack.f_41583_);

    /**
     * Both navigators are built before the favourite-food roll; the roll runs only where f_46443_
     * is false, and m_7378_ replaces it with the saved food when a tag is loaded.
     */
    public JeffEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);

        this.groundNavigation = new GroundPathNavigation(this, level);
        this.waterNavigation = new WaterBoundPathNavigation(this, level);

        this.m_274367_(1.5F);

        // Picks a random favorite food on the server.
        if (!this.m_9236_().f_46443_) {
            chooseRandomFavoriteFood();
        }
    }

    // Cycles to the next command mode.
    public void cycleCommandMode(Player player) {
        // Steps the stored mode through 0 to 4 without acting on it; applyCurrentCommand performs
        // the action. A mode above 4 wraps: from 4 it goes to 0, and from a mode set by
        // applyCommandMode, such as 7, the increment gives 8 and also wraps to 0.
        if (this.m_9236_().f_46443_) return;

        this.commandMode++;

        if (this.commandMode > 4) {
            this.commandMode = 0;
        }

        // getCommandModeText names only 1 to 4 and reports every other value, including 0 and the
        // one-shot modes, as Follow.
        player.m_5661_(Component.m_237113_("Jeff command selected: " + getCommandModeText()), true);
    }

    // Opens Jeff's 30-slot backpack.
    private void openBackpack(Player player) {
        // Does nothing unless the player is a ServerPlayer; the menu works on a separate
        // SimpleContainer, never on backpackItems directly.
        if (this.m_9236_().f_46443_) return;

        if (player instanceof ServerPlayer serverPlayer) {
            SimpleContainer container = new SimpleContainer(30);

            for (int i = 0; i < 30; i++) {
                // Each slot is copied, so edits made in the menu reach backpackItems only when
                // saveBackpack runs.
                container.m_6836_(i, this.backpackItems.get(i).m_41777_());
            }

            // Handed to JeffBackpackMenu; when it runs it copies all 30 container slots back,
            // derives the saddle from slot 0 and refreshes the synced armour (slot 1) and cosmetic
            // (slot 2) stacks. Anything written into backpackItems while the menu is open is
            // overwritten by this copy.
            Runnable saveBackpack = () -> {
                for (int i = 0; i < 30; i++) {
                    this.backpackItems.set(i, container.m_8020_(i).m_41777_());
                }

                // Backpack slot 0 controls Jeff's visible saddle.
                this.setSaddled(container.m_8020_(0).m_150930_(Items.f_42450_));

                this.syncJeffArmorStack();
                this.syncCosmeticStack();
            };

            // The provider builds the menu over this same container, so the player sees the copies
            // made above.
            MenuProvider provider = new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237113_("Jeff's Backpack");
                }

                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                    return new JeffBackpackMenu(id, inventory, container, saveBackpack);
                }
            };

            NetworkHooks.openScreen(serverPlayer, provider);
        }
    }

    // Sends Jeff to dig up treasure near where the player is looking.
    private void startTreasureFetch(Player player) {
        if (this.m_9236_().f_46443_) return;
        // The refusal message returns before any state is touched, so a refused treasure hunt
        // leaves the current activity running.
        if (shouldRefuseFunCommand()) {
            player.m_5661_(Component.m_237113_("Jeff doesn't feel like treasure hunting right now.").m_130940_(ChatFormatting.BLUE), true);
            return;
        }

        // Sleep, dance, play and fetch are cleared here; a hug, eating, zoomies and the ocean
        // instinct are left as they are.
        this.setCommandSleeping(false);
        this.sleepTarget = null;
        this.setDancing(false);
        this.manualDanceTick = 0;

        // Clear other temporary actions so treasure fetch has priority.
        this.playTick = 0;
        this.fetchTick = 0;
        this.m_21839_(false);
        this.m_6710_(null);
        this.m_21573_().m_26573_();

        Vec3 look = player.m_20154_();
        double jitter = 6.0D;
        double forward = 8.0D;

        // The target is 8 blocks along the player's look on x and z, plus up to ±3 blocks of
        // random jitter on each axis. Example: a player at x 100 looking straight along +x with a
        // roll of 0.75 gives 100 + 8 + 0.25 × 6 = 109.5.
        double targetX = player.m_20185_() + look.f_82479_ * forward + (this.f_19796_.m_188500_() - 0.5D) * jitter;
        double targetZ = player.m_20189_() + look.f_82481_ * forward + (this.f_19796_.m_188500_() - 0.5D) * jitter;

        // Built at the player's height, then moved to the top of the MOTION_BLOCKING_NO_LEAVES
        // heightmap for that column, so the dig spot sits on the surface whatever the terrain.
        BlockPos treasurePos = BlockPos.m_274561_(targetX, player.m_20186_(), targetZ);
        treasurePos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, treasurePos);

        this.treasureTargetPos = treasurePos;
        this.treasureOwner = player;
        // The 260-tick budget: phase 1 ends once m_20275_ to the spot drops below 4.0 or the
        // counter falls below 180, so walking lasts at most about 80 ticks before digging starts.
        this.treasureFetchTick = 260;
        this.setTreasureFetchPhase(1);
        this.treasureItem = ItemStack.f_41583_;

        player.m_5661_(Component.m_237113_("Jeff sniffs out treasure!").m_130940_(ChatFormatting.GOLD), true);
    }

    // Starts Jeff's MP4 dance.
    public void triggerMp4Dance() {
        if (this.m_9236_().f_46443_) return;

        // Sets 40 ticks; m_8119_ counts it down and treats it as one reason to dance, still
        // subject to the mood and activity filters there.
        this.mp4DanceTick = 40;
    }

    public boolean isTrustedPlayer(Player player) {
        // A null player is never trusted.
        return player != null && this.trustedPlayers.contains(player.m_20148_());
    }

    public void trustPlayer(Player owner, Player player) {
        if (this.m_9236_().f_46443_) return;
        // Only a player passing the m_21830_ check may change the set; any other caller is ignored
        // without a message.
        if (!this.m_21830_(owner)) return;

        // Adding a UUID that is already present leaves the set unchanged but still sends the
        // message.
        this.trustedPlayers.add(player.m_20148_());
        owner.m_5661_(Component.m_237113_("Jeff now trusts " + player.m_7755_().getString() + ".").m_130940_(ChatFormatting.AQUA), true);
    }

    // Last known position of each owner's tamed Jeff, keyed by owner UUID.
    public static final Map<UUID, LastJeffLocation> LAST_KNOWN_JEFFS = new HashMap<>();

    /**
     * Immutable snapshot of where one Jeff was last recorded.
     *
     * This is a snapshot of one moment. Each qualifying tick replaces the owner's entry with a new
     * instance.
     */
    public static class LastJeffLocation {
        public final UUID jeffUuid;
        public final ResourceKey<Level> dimension;
        public final BlockPos pos;

        /**
         * Stores the three values as given; m_8119_ builds a fresh one every tick for each tamed
         * Jeff that has an owner UUID.
         */
        public LastJeffLocation(UUID jeffUuid, ResourceKey<Level> dimension, BlockPos pos) {
            this.jeffUuid = jeffUuid;
            this.dimension = dimension;
            this.pos = pos;
        }
    }

    /**
     * Mirror of trustPlayer: removing a UUID that is not in the set changes nothing but still
     * messages the owner.
     */
    public void untrustPlayer(Player owner, Player player) {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21830_(owner)) return;

        this.trustedPlayers.remove(player.m_20148_());
        owner.m_5661_(Component.m_237113_("Jeff no longer trusts " + player.m_7755_().getString() + ".").m_130940_(ChatFormatting.YELLOW), true);
    }

    /**
     * Players are trusted by UUID; a TamableAnimal is trusted when its m_21805_ UUID belongs to a
     * trusted player, so a trusted player's pets are spared too. Any other entity is untrusted.
     */
    private boolean isTrustedEntity(Entity entity) {
        if (entity instanceof Player player) {
            return this.isTrustedPlayer(player);
        }

        if (entity instanceof TamableAnimal tamable && tamable.m_21805_() != null) {
            return this.trustedPlayers.contains(tamable.m_21805_());
        }

        return false;
    }

    /**
     * Reward table for treasure digging keyed on getMood(). At exactly 100 there is a first roll:
     * under 1 gives ModItems.JEFF_SPEAR, 1 to 5 gives ModBlocks.JEFFIUM_ORE, and otherwise the
     * 90-and-up table below is rolled afresh.
     */
    private ItemStack createTreasureFetchReward() {
        int mood = this.getMood();

        if (mood == 100) {
            int jackpot = this.f_19796_.m_188503_(100);

            if (jackpot < 1) {
                return new ItemStack(ModItems.JEFF_SPEAR.get());
            }

            if (jackpot < 6) {
                return new ItemStack(ModBlocks.JEFFIUM_ORE.get());
            }
        }

        // A second, independent roll out of 100 picks within the mood band; the bands are tested
        // from highest to lowest, so a mood of 90 to 100 never reaches the 75 band.
        int roll = this.f_19796_.m_188503_(100);

        // Very high mood: Jeff prefers valuable items.
        if (mood >= 90) {
            // Thresholds are cumulative: a roll of 20 fails < 5 and < 15 but passes < 35, so it
            // returns Items.f_42417_.
            if (roll < 5) return new ItemStack(Items.f_42415_);
            if (roll < 15) return new ItemStack(Items.f_42616_);
            if (roll < 35) return new ItemStack(Items.f_42417_);
            if (roll < 60) return new ItemStack(Items.f_42416_);
            return new ItemStack(Items.f_42572_);
        }

        // High mood.
        if (mood >= 75) {
            if (roll < 10) return new ItemStack(Items.f_42587_, 3);
            if (roll < 30) return new ItemStack(Items.f_42749_, 5);
            if (roll < 55) return new ItemStack(Items.f_42526_);
            return new ItemStack(Items.f_42572_);
        }

        // Low mood.
        if (mood < 25) {
            // Mood under 25 has its own table; everything from 25 to 74 falls through to the
            // normal table below.
            if (roll < 30) return new ItemStack(Items.f_42583_);
            if (roll < 60) return new ItemStack(Items.f_42329_);
            return new ItemStack(Items.f_42398_);
        }

        // Normal mood.
        if (roll < 35) return new ItemStack(Items.f_42749_, 2);
        if (roll < 65) return new ItemStack(Items.f_42500_);
        return new ItemStack(Items.f_42398_);
    }

    /**
     * Slots 0 to 2 hold saddle, armour and cosmetic, so items go only into slots 3 to 29. The scan
     * places the whole remainder into the first empty slot it meets, so matching stacks in later
     * slots are not topped up first.
     */
    private boolean addToBackpack(ItemStack stack) {
        // An empty stack counts as stored.
        if (stack.m_41619_()) return true;

        for (int i = 3; i < this.backpackItems.size(); i++) {
            ItemStack existing = this.backpackItems.get(i);

            if (existing.m_41619_()) {
                this.backpackItems.set(i, stack.m_41777_());
                return true;
            }

            // Merging moves as much as fits and shrinks the caller's stack in place. Example: an
            // existing count of 50 with m_41741_ 64 and an incoming 20 moves 14, leaving 6 to
            // continue the scan.
            if (ItemStack.m_150942_(existing, stack) && existing.m_41613_() < existing.m_41741_()) {
                int space = existing.m_41741_() - existing.m_41613_();
                int moved = Math.min(space, stack.m_41613_());
                existing.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) return true;
            }
        }

        // false means some items found no room; the caller still holds the leftover in its own
        // shrunken stack.
        return false;
    }

    // Applies the currently selected command immediately.
    public void applyCurrentCommand(Player player) {
        // Acts only on modes 0 to 4, the ones cycleCommandMode produces; any other stored mode
        // matches no case and does nothing.
        if (this.m_9236_().f_46443_) return;

        switch (this.commandMode) {
            case 0:
                this.m_21839_(false);
                this.m_21573_().m_26573_();
                player.m_5661_(Component.m_237113_("Jeff will follow you."), true);
                break;

            case 1:
                this.m_21839_(true);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                player.m_5661_(Component.m_237113_("Jeff will stay here."), true);
                break;

            // Passive leaves m_21839_ as it is; the stored mode is what the goal overrides test
            // through isPassiveCommand.
            case 2:
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                player.m_5661_(Component.m_237113_("Jeff is now passive."), true);
                break;

            case 3:
                player.m_5661_(Component.m_237113_("Jeff is now aggressive."), true);
                break;

            case 4:
                // Recall moves Jeff to the player's exact coordinates; the stored mode stays 4,
                // and the tick code and goals only test for modes 1, 2 and 7, so no lasting
                // behaviour follows from it.
                this.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                this.m_21839_(false);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                player.m_5661_(Component.m_237113_("Jeff recalled!"), true);
                break;
        }
    }
    private AxleyEntity axleyVisual = null;

    /**
     * Unlike applyCurrentCommand, stores the given mode first and then acts on it; 0 to 4 repeat
     * the cycle commands, 5 to 13 are one-shot actions (hug, dance, sleep, fetch, play, shoulder
     * ride, backpack, treasure, heal bubble), and other values only store the mode and wake Jeff.
     */
    public void applyCommandMode(int mode, Player player) {
        if (m_9236_().f_46443_) {
            return;
        }

        commandMode = mode;

        // Every mode except 7 wakes Jeff from command sleep before its action, even when the
        // action then refuses on a mood roll.
        if (mode != 7) {
            setCommandSleeping(false);
            sleepTarget = null;
        }

        switch (mode) {
            case 0 -> {
                this.m_21839_(false);
                this.m_21573_().m_26573_();
                player.m_5661_(Component.m_237113_("Jeff will follow you."), true);
            }
            case 1 -> {
                this.m_21839_(true);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                player.m_5661_(Component.m_237113_("Jeff will stay here."), true);
            }
            case 2 -> {
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                player.m_5661_(Component.m_237113_("Jeff is now passive."), true);
            }
            // Aggressive also releases m_21839_, which the same mode in applyCurrentCommand does
            // not.
            case 3 -> {
                this.m_21839_(false);
                player.m_5661_(Component.m_237113_("Jeff is now aggressive."), true);
            }
            case 4 -> {
                this.m_6021_(
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_()
                );

                this.m_21839_(false);
                this.m_21573_().m_26573_();
                this.m_6710_(null);

                player.m_5661_(Component.m_237113_("Jeff recalled!"), true);
            }
            case 5 -> {
                this.m_21839_(false);
                this.m_21573_().m_26573_();
                this.m_6710_(null);

                // With a hug request active, the hug completes it for 25 mood plus 25 XP;
                // otherwise it gives a flat 3 mood with no petMoodCooldown check. Unlike the
                // empty-hand hug in m_6071_, this path leaves remembersFirstHug unchanged.
                if (getCurrentRequest() == 4) {
                    completeJeffRequest(player, 25);
                    player.m_5661_(Component.m_237113_(
                            "Jeff gives you the biggest little hug. Mood: " + getMoodText() + " (" + getMood() + "/100)"
                    ).m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                } else {
                    addMood(3);
                    player.m_5661_(Component.m_237113_("Jeff happily hugs you.").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                }

                startHug(player);
            }
            // The final setDanceVariant call decides: 1 on a 15 in 100 roll. manualDanceTick 120
            // keeps shouldDance true in m_8119_ for the next 120 ticks unless mood or another
            // activity vetoes it.
            case 6 -> {
                setDanceVariant(f_19796_.m_188499_() ? 1 : 0);
                manualDanceTick = 120;
                setDanceVariant(f_19796_.m_188503_(100) < 15 ? 1 : 0);
                // getInteractionMoodReward(4) pays 6 when happy, 4 when alright, 2 when sad and 1
                // when miserable.
                addMood(getInteractionMoodReward(4));
                this.setDancing(true);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                this.m_21839_(false);

                player.m_5661_(Component.m_237113_("Jeff does a little dance!").m_130940_(ChatFormatting.AQUA), true);
            }
            // Sleep also sets m_21839_(true) and remembers the player; the sleep block in m_8119_
            // wakes Jeff when m_20280_ to this player exceeds 144, and while the stored mode stays
            // 7 tickAfkSleep does not wake him when the owner moves.
            case 7 -> {
                setCommandSleeping(true);
                sleepTarget = player;
                manualDanceTick = 0;
                playTick = 0;
                playTarget = null;
                this.setDancing(false);
                this.m_21839_(true);
                this.m_6710_(null);
                this.m_21573_().m_26573_();

                player.m_5661_(Component.m_237113_("Jeff curls up and goes to sleep.").m_130940_(ChatFormatting.BLUE), true);
            }
            case 8 -> {
                if (shouldRefuseFunCommand()) {
                    player.m_5661_(Component.m_237113_("Jeff doesn't feel like fetching right now. Maybe he needs some love or food.").m_130940_(ChatFormatting.BLUE), true);
                    return;
                }
                setCommandSleeping(false);
                sleepTarget = null;
                manualDanceTick = 0;
                playTick = 0;
                playTarget = null;
                Vec3 look = player.m_20154_();

                // The toy is a real ItemEntity thrown from just below the player's eye along the
                // look direction at 0.9 horizontally and 0.35 upward.
                ItemEntity toy = new ItemEntity(
                        m_9236_(),
                        player.m_20185_(),
                        player.m_20188_() - 0.25,
                        player.m_20189_(),
                        new ItemStack(ModItems.JEFF_BALL.get())
                );

                toy.m_32010_(Short.MAX_VALUE);
                toy.m_20334_(look.f_82479_ * 0.9, 0.35, look.f_82481_ * 0.9);
                m_9236_().m_7967_(toy);

                // The slot search uses a fresh JEFF_BALL stack; a negative slot means none was
                // found and nothing is removed, and with m_150110_().f_35937_ set nothing is
                // removed either.
                int slot = player.m_150109_().m_36030_(new ItemStack(ModItems.JEFF_BALL.get()));
                if (slot >= 0 && !player.m_150110_().f_35937_) {
                    player.m_150109_().m_8020_(slot).m_41774_(1);
                }

                fetchToy = toy;
                fetchOwner = player;
                // 300 ticks cover both the chase and the return; the fetch block in m_8119_ counts
                // them down.
                fetchTick = 300;
                fetchPhase = 1;

                m_21839_(false);
                m_6710_(null);
                m_21573_().m_26573_();

                player.m_5661_(Component.m_237113_("Jeff chases the toy!").m_130940_(ChatFormatting.GOLD), true);
            }
            case 9 -> {
                if (shouldRefuseFunCommand()) {
                    player.m_5661_(Component.m_237113_("Jeff doesn't feel playful right now. Try feeding or petting him.").m_130940_(ChatFormatting.BLUE), true);
                    return;
                }
                // Play has the same mood refusal roll as fetch; its mood bonus,
                // getInteractionMoodReward(5) (7, 5, 3 or 1), is paid when play starts rather than
                // when it ends.
                playTick = 120;
                playTarget = player;
                addMood(getInteractionMoodReward(5));

                m_21839_(false);
                m_6710_(null);
                m_21573_().m_26573_();

                player.m_5661_(Component.m_237113_("Jeff starts playing around you!").m_130940_(ChatFormatting.GREEN), true);
            }
            case 10 -> {
                // Toggles: using mode 10 again while riding drops Jeff behind the owner through
                // stopShoulderRide.
                if (isShoulderRiding()) {
                    stopShoulderRide();
                } else {
                    startShoulderRide(player);
                }
            }
            case 11 -> openBackpack(player);
            case 12 -> startTreasureFetch(player);
            case 13 -> {
                // Checks the synced bubble count and the player's health before cancelling
                // anything, so a refused request leaves the current activity running. This path
                // sets healBubbleShotDelayTick directly and leaves the bubble count and
                // healBubbleLockTick unchanged; the shot itself comes 20 ticks later from m_8119_.
                if (getHealBubblesLeft() <= 0) {
                    player.m_5661_(Component.m_237113_("Jeff has no healing bubbles ready!").m_130940_(ChatFormatting.YELLOW), true);
                    return;
                }

                if (player.m_21223_() >= player.m_21233_()) {
                    player.m_5661_(Component.m_237113_("You are already full health.").m_130940_(ChatFormatting.YELLOW), true);
                    return;
                }

                cancelCurrentActivity();
                healBubbleTarget = player;
                healBubbleShotDelayTick = 20;

                this.m_21563_().m_24960_(player, 30.0F, 30.0F);
                this.triggerAnim("heal_bubble_controller", "heal_bubble");
                this.m_5496_(ModSounds.HEAL_BUBBLE_SPIT.get(), 1.0F, 1.0F);
                player.m_5661_(Component.m_237113_("Jeff sends you a healing bubble!").m_130940_(ChatFormatting.AQUA), true);
            }
            default -> {
            }
        }
    }

    /**
     * Resets the player-started activities (sleep, dance, play, fetch, hug, ocean instinct,
     * zoomies) and releases m_21839_; eating, treasure fetch, shoulder riding, recovery and the
     * ultimates are not touched. Command 13 calls it before aiming the bubble.
     */
    private void cancelCurrentActivity() {
        setCommandSleeping(false);
        sleepTarget = null;
        setDancing(false);
        manualDanceTick = 0;
        playTick = 0;
        playTarget = null;
        fetchTick = 0;
        fetchPhase = 0;
        fetchToy = null;
        fetchOwner = null;
        // A hug cut short gives back the collision it took, as its end does.
        if (hugLockTick > 0) this.f_19794_ = false;
        hugLockTick = 0;
        hugTarget = null;
        oceanInstinctPhase = 0;
        oceanInstinctTick = 0;
        oceanInstinctWaterPos = null;
        oceanInstinctOwner = null;
        oceanInstinctReward = ItemStack.f_41583_;
        zoomiesTick = 0;
        zoomiesOwner = null;
        this.m_21839_(false);
        this.m_6710_(null);
        this.m_21573_().m_26573_();
    }

    public String getCommandModeText() {
        return switch (commandMode) {
            case 1 -> "Stay";
            case 2 -> "Passive";
            case 3 -> "Aggressive";
            case 4 -> "Recall";
            default -> "Follow";
        };
    }

    public boolean isPassiveCommand() {
        return commandMode == 2;
    }

    public boolean isAggressiveCommand() {
        return commandMode == 3;
    }

    /**
     * Base attribute values; the Attributes.f_22276_ value of 250 is the same base that
     * setHealthUpgradeLevel adds 25 per level to.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 250.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22281_, 4.0);
    }

    /**
     * Stores the position through m_7949_ and the dimension as its location string, the form
     * startRecovery compares against Jeff's current dimension.
     */
    public void setRecoveryBed(BlockPos pos, ResourceLocation dimension) {
        this.recoveryBedPos = pos.m_7949_();
        this.recoveryBedDimension = dimension.toString();
    }

    /**
     * Reads the synced value so both sides see the same mood; the plain mood field is only a copy.
     */
    public int getMood() {
        return this.f_19804_.m_135370_(DATA_MOOD);
    }

    /**
     * Clamps to 0..100 after adding, so addMood(15) at 95 stores 100 and addMood(-5) at 3 stores
     * 0.
     */
    public void addMood(int amount) {
        int newMood = Math.max(0, Math.min(100, getMood() + amount));
        this.f_19804_.m_135381_(DATA_MOOD, newMood);
        this.mood = newMood;
    }

    /**
     * Runs only where f_46443_ is false and only while m_21824_ is true. The counter keeps
     * climbing between drops, so after 7000 counted ticks entering sleep delays the drop to 9000,
     * while waking at 8000 triggers it at once because 8000 is past 6000.
     */
    private void tickMoodDecay() {
        if (m_9236_().f_46443_) {
            return;
        }

        if (!m_21824_()) {
            return;
        }

        moodDecayTick++;

        // Mood decays more slowly while sleeping or riding on a shoulder
        int decayTime = isCommandSleeping() || isShoulderRiding() ? 9000 : 6000;

        if (moodDecayTick >= decayTime) {
            moodDecayTick = 0;

            // Below 25 mood the drop is skipped, so this path never takes mood under 24; other
            // paths, such as the 1200-tick drop at the end of m_8119_, still can.
            if (isMiserableMood()) {
                return;
            }

            addMood(-1);
        }
    }

    /**
     * Produces only particles, a message and a sound from the current mood and changes no mood
     * itself; it stays silent during recovery, sleep, shoulder riding, eating, fetch, play and
     * hugs.
     */
    private void tickMoodPersonality() {
        if (m_9236_().f_46443_) {
            return;
        }

        if (!m_21824_()) {
            return;
        }

        if (isRecovering()) {
            return;
        }

        if (isCommandSleeping()) {
            return;
        }

        if (isShoulderRiding()) {
            return;
        }

        if (isEating()) {
            return;
        }

        if (fetchTick > 0 || playTick > 0 || hugLockTick > 0) {
            return;
        }

        // At 90 or more, one particle is sent every 120 ticks of f_19797_.
        if (getMood() >= 90 && f_19797_ % 120 == 0) {
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123750_,
                        m_20185_(),
                        m_20186_() + 0.9,
                        m_20189_(),
                        1,
                        0.25,
                        0.25,
                        0.25,
                        0.01
                );
            }
        }

        if (getMood() <= 10) {
            // The message goes only to a ServerPlayer owner and only once until mood climbs above
            // 10 again.
            if (!miserableMessageSent && m_269323_() instanceof ServerPlayer owner) {
                owner.m_213846_(Component.m_237113_("Jeff: Why you no care about me? :( *sad shark noises*")
                        .m_130940_(ChatFormatting.GRAY));
                miserableMessageSent = true;
            }
        } else {
            miserableMessageSent = false;
        }

        // The sad sound repeats every 1200 ticks at mood 10 or below, independent of the message
        // flag.
        if (getMood() <= 10 && f_19797_ % 1200 == 0) {
            m_5496_(ModSounds.JEFF_SAD.get(), 0.7F, 1.0F);
        }
    }

    /**
     * Checked from happiest down: 75 and up adds 2, under 25 subtracts 4, 25 to 49 subtracts 2,
     * and the result never drops below 1. Example: normalAmount 5 gives 7, 1, 3 or 5 for those
     * bands and the rest.
     */
    private int getInteractionMoodReward(int normalAmount) {
        if (isHappyMood()) {
            return normalAmount + 2;
        } else if (isMiserableMood()) {
            return Math.max(1, normalAmount - 4);
        } else if (isSadMood()) {
            return Math.max(1, normalAmount - 2);
        }

        return normalAmount;
    }

    /**
     * Each completion pays the given mood plus a fixed 25 XP, clears the request and sets a fresh
     * cooldown of 2400 to 4799 ticks.
     */
    private void completeJeffRequest(Player player, int moodReward) {
        addMood(moodReward);
        addJeffXp(25);

        requestCompleted = true;
        setCurrentRequest(0);
        requestCooldown = 2400 + f_19796_.m_188503_(2400);

        completedRequestCount++;

        // Every fifth completed request earns a gift
        if (completedRequestCount % 5 == 0) {
            // The gift drops at Jeff's position through m_19983_, using the same table as the
            // random finds.
            m_19983_(createRandomJeffFind());
            player.m_5661_(Component.m_237113_("Jeff gives you a little thank-you gift!").m_130940_(ChatFormatting.GOLD), true);
        }
    }

    /**
     * Each call makes a fresh roll, so a refused command may succeed when repeated. Refusal chance
     * is 45% at mood 10 or below, 20% from 11 to 30, and none above 30.
     */
    private boolean shouldRefuseFunCommand() {
        int mood = getMood();

        if (mood <= 10) {
            return f_19796_.m_188503_(100) < 45;
        }
        if (mood <= 30) {
            return f_19796_.m_188503_(100) < 20;
        }
        if (mood >= 90) {
            return false;
        }

        return false;
    }

    /**
     * A bed counts only with both a position and a non-empty dimension string; the broken-bed path
     * in m_8119_ clears both.
     */
    public boolean hasRecoveryBed() {
        return recoveryBedPos != null && !recoveryBedDimension.isEmpty();
    }

    public BlockPos getRecoveryBedPos() {
        return recoveryBedPos;
    }

    public String getRecoveryBedDimension() {
        return recoveryBedDimension;
    }

    public boolean isDancing() {
        return this.f_19804_.m_135370_(DATA_DANCING);
    }

    public boolean isCommandSleeping() {
        return this.f_19804_.m_135370_(DATA_COMMAND_SLEEPING);
    }

    public boolean isShoulderRiding() {
        return this.f_19804_.m_135370_(DATA_SHOULDER_RIDING);
    }

    /**
     * Keeps the plain field and the synced entry in step; isShoulderRiding reads only the synced
     * one.
     */
    private void setShoulderRiding(boolean value) {
        this.shoulderRiding = value;
        this.f_19804_.m_135381_(DATA_SHOULDER_RIDING, value);
    }

    /**
     * Clears sleep, dance, play and fetch timers before riding but leaves a hug or eating as they
     * are; f_19794_ is set true here and m_8119_ sets it again on every ride tick.
     */
    private void startShoulderRide(Player player) {
        if (m_9236_().f_46443_) {
            return;
        }

        setCommandSleeping(false);
        sleepTarget = null;
        setDancing(false);
        manualDanceTick = 0;
        playTick = 0;
        fetchTick = 0;

        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.m_21839_(false);

        setShoulderRiding(true);
        shoulderOwner = player;
        this.f_19794_ = true;

        player.m_5661_(Component.m_237113_("Jeff climbs onto your shoulder!").m_130940_(ChatFormatting.AQUA), true);
    }

    private void stopShoulderRide() {
        if (m_9236_().f_46443_) {
            return;
        }

        // The owner is read before being cleared so Jeff can be placed 1.2 blocks behind the
        // owner's look direction. Example: an owner at x 10 looking straight along +x puts Jeff at
        // x 8.8.
        Player oldOwner = shoulderOwner;

        setShoulderRiding(false);
        shoulderOwner = null;
        this.f_19794_ = false;

        if (oldOwner != null) {
            Vec3 look = oldOwner.m_20154_();

            // Drop down just behind the owner
            m_6021_(
                    oldOwner.m_20185_() - look.f_82479_ * 1.2,
                    oldOwner.m_20186_(),
                    oldOwner.m_20189_() - look.f_82481_ * 1.2
            );

            oldOwner.m_5661_(Component.m_237113_("Jeff hops off your shoulder.").m_130940_(ChatFormatting.YELLOW), true);
        }
    }

    private void setCommandSleeping(boolean value) {
        commandSleeping = value;
        this.f_19804_.m_135381_(DATA_COMMAND_SLEEPING, value);
    }

    /**
     * Writes only the synced entry; dancing has no plain copy and is recomputed on every tick
     * anyway.
     */
    private void setDancing(boolean value) {
        this.f_19804_.m_135381_(DATA_DANCING, value);
    }

    public boolean isRecovering() {
        return this.f_19804_.m_135370_(DATA_RECOVERING);
    }

    public boolean isRecoveryReady() {
        return recoveryReady;
    }

    public int getRecoverySleepVariant() {
        return this.f_19804_.m_135370_(DATA_RECOVERY_SLEEP_VARIANT);
    }

    private void setRecovering(boolean value) {
        recovering = value;
        this.f_19804_.m_135381_(DATA_RECOVERING, value);
    }

    private void setRecoverySleepVariant(int value) {
        recoverySleepVariant = value;
        this.f_19804_.m_135381_(DATA_RECOVERY_SLEEP_VARIANT, value);
    }

    /**
     * Recovery does nothing without a bed in Jeff's own dimension. Health is set to a quarter of
     * its maximum, and Jeff is placed at the bed block offset by 0.5, 0.35 and 0.55.
     */
    private void startRecovery() {
        if (m_9236_().f_46443_) {
            return;
        }

        if (!hasRecoveryBed() || !recoveryBedDimension.equals(m_9236_().m_46472_().m_135782_().toString())) {
            return;
        }

        setRecovering(true);
        recoveryReady = false;

        // Sleep pose roll: 0 to 69 gives pose 0 (70%), 70 to 89 pose 1 (20%), 90 to 99 pose 2
        // (10%), the pose for which tickRecoveryAxleyVisual keeps a prop on the bed.
        int roll = f_19796_.m_188503_(100);

        if (roll < 70) {
            setRecoverySleepVariant(0);
        } else if (roll < 90) {
            setRecoverySleepVariant(1);
        } else {
            setRecoverySleepVariant(2);
        }

        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.m_21153_(this.m_21233_() * 0.25F);

        BlockPos pos = recoveryBedPos;
        m_6021_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.35, pos.m_123343_() + 0.55);

        if (m_269323_() instanceof Player owner) {
            owner.m_5661_(Component.m_237113_("Jeff retreated to his Recovery Bed!"), false);
        }
    }

    public void finishRecovery(Player player) {
        // Only a recovery flagged ready can end here. On success the prop is removed, Jeff is
        // placed at the bed block offset by 1.5, 0.1 and 0.5, the ready flag and pose reset,
        // m_21839_ is released and motion zeroed.
        if (!isRecovering()) {
            player.m_5661_(Component.m_237113_("Jeff is not recovering right now.").m_130940_(ChatFormatting.YELLOW), true);
            return;
        }

        if (!recoveryReady) {
            player.m_5661_(Component.m_237113_("Do Not Disturb the Little One during Recovery.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        setRecovering(false);

        if (axleyVisual != null && axleyVisual.m_6084_()) {
            axleyVisual.m_146870_();
        }

        axleyVisual = null;

        if (recoveryBedPos != null) {
            m_6021_(
                    recoveryBedPos.m_123341_() + 1.5,
                    recoveryBedPos.m_123342_() + 0.1,
                    recoveryBedPos.m_123343_() + 0.5
            );
        }

        recoveryReady = false;
        setRecoverySleepVariant(0);
        m_21839_(false);
        m_20334_(0.0, 0.0, 0.0);

        player.m_5661_(Component.m_237113_("Jeff happily returns to your side!"), true);
    }

    /**
     * Chosen by findUltimateTarget when the beam ultimate starts; m_8119_ keeps Jeff facing it
     * while it lives, and fireAxleyBeam clears it after the hit.
     */
    private LivingEntity ultimateTarget = null;

    /* ===================== TRANSFORMATION PARTICLES ===================== */
    public void playTransformationEffect() {
        // Only a ServerLevel emits particles here; BLACK, GOLD and FLOWER have their own bursts
        // and every other variant uses the default one. Each call sends one particle, so FLOWER
        // emits 150 petals (50 iterations × 3 calls).
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        switch (getVariant()) {
            case BLACK -> {
                for (int i = 0; i < 40; i++) {
                    serverLevel.m_8767_(ModParticles.SYMBIOTE_GOO_BLACK.get(),
                            this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(),
                            1, 0.4, 0.4, 0.4, 0.08);
                    serverLevel.m_8767_(ModParticles.SYMBIOTE_GOO_WHITE.get(),
                            this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(),
                            1, 0.35, 0.35, 0.35, 0.05);
                }
            }
            case GOLD -> {
                for (int i = 0; i < 45; i++) {
                    serverLevel.m_8767_(ModParticles.WETSAND_CHUNK.get(),
                            this.m_20185_(), this.m_20186_() + 0.6, this.m_20189_(),
                            1, 0.5, 0.3, 0.5, 0.08);
                    serverLevel.m_8767_(ModParticles.WETSAND_DROP.get(),
                            this.m_20185_(), this.m_20186_() + 0.6, this.m_20189_(),
                            1, 0.4, 0.4, 0.4, 0.06);
                }
            }
            case FLOWER -> {
                for (int i = 0; i < 50; i++) {
                    serverLevel.m_8767_(ModParticles.FLOWER_PETAL_1.get(),
                            this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(),
                            1, 0.6, 0.5, 0.6, 0.04);
                    serverLevel.m_8767_(ModParticles.FLOWER_PETAL_2.get(),
                            this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(),
                            1, 0.6, 0.5, 0.6, 0.04);
                    serverLevel.m_8767_(ModParticles.FLOWER_PETAL_3.get(),
                            this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(),
                            1, 0.6, 0.5, 0.6, 0.04);
                }
            }
            default -> {
                // Fallback burst for the other variants.
                for (int i = 0; i < 35; i++) {
                    serverLevel.m_8767_(ParticleTypes.f_123769_,
                            this.m_20185_(), this.m_20186_() + 0.7, this.m_20189_(),
                            1, 0.5, 0.4, 0.5, 0.08);
                }
            }
        }
    }

    /* ===================== AI ===================== */
    @Override
    protected void m_8099_() {
        // HealBubbleGoal and AquaBurstAttackGoal are added with lower numbers than melee, so with
        // a live target between 6 and 32 in view the burst goal is offered before biting.
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new HealBubbleGoal(this));
        this.f_21345_.m_25352_(3, new AquaBurstAttackGoal(this));
        // The melee, follow and stroll goals are wrapped so pet, hug and eating locks
        // (isInteractionLocked) stop them both at start and while running; melee also stops in
        // passive mode.
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.4, true) {
            @Override public boolean m_8036_() { return !isInteractionLocked() && !isPassiveCommand() && super.m_8036_(); }
            @Override public boolean m_8045_() { return !isInteractionLocked() && !isPassiveCommand() && super.m_8045_(); }
        });
        // FollowOwnerNoTeleportGoal starts beyond 8 and stops within 3; the long-distance jump to
        // the owner is handled in m_8119_ instead.
        this.f_21345_.m_25352_(5, new FollowOwnerNoTeleportGoal(this, 1.4, 8f, 3f) {
            @Override public boolean m_8036_() { return !isInteractionLocked() && super.m_8036_(); }
            @Override public boolean m_8045_() { return !isInteractionLocked() && super.m_8045_(); }
        });

        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0) {
            @Override public boolean m_8036_() { return !isInteractionLocked() && super.m_8036_(); }
            @Override public boolean m_8045_() { return !isInteractionLocked() && super.m_8045_(); }
        });
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8f));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // The three retaliation goals obey passive mode; the Sheep goal applies only while
        // m_21824_ is false, so only an unowned Jeff picks Sheep as targets.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                return !isPassiveCommand() && super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                return !isPassiveCommand() && super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, ZombifiedPiglin.class) {
            @Override
            public boolean m_8036_() {
                return !isPassiveCommand() && super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Sheep.class, true) {
            @Override
            public boolean m_8036_() {
                return !m_21824_() && super.m_8036_();
            }
        });
    }

    /**
     * Unlocked by the first JEFF_AXLEY_PLUSHIE use (which consumes it) or by the debug charge
     * item, and saved and loaded; without it the beam ultimate cannot fire and its charge does not
     * tick up.
     */
    private boolean hasAxleyPlushie = false;

    /**
     * Plain copy kept by setUltimateCharge; reads go through the synced value.
     */
    private int ultimateCharge = 0; // 0-100
    /**
     * Guards the single beam shot taken when ultimateLockTick reaches 40.
     */
    private boolean ultimateFired = false;
    /**
     * Set to 80 on activation; the beam fires at 40 and the prop is removed at 1 or below.
     */
    private int ultimateLockTick = 0; // 초

    /* ===================== INTERACT ===================== */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // A riding Jeff ignores every interaction, including the owner's.
        if (this.isShoulderRiding()) return InteractionResult.PASS;

        // Taming needs an unowned Jeff and one of two fish items; any player can tame, and the
        // fish is consumed on both sides unless m_150110_().f_35937_ is set.
        if (!this.m_21824_() && (stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_))) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            if (!this.m_9236_().f_46443_) {
                this.m_21828_(player);
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                this.m_21839_(false); // 팔로우로 복귀

                // Entity event 7 is broadcast after taming; m_7822_ hands it to the super handler
                // since it handles only 60 to 62 itself.
                this.m_9236_().m_7605_(this, (byte) 7);
                // Jeff remembers the first fish the moment he is tamed.
                this.remembersFirstFish = true;
            }

            return InteractionResult.SUCCESS;
        }

        // This reads player.m_21205_() rather than the stack for the interacting hand. It sits
        // before the m_21830_ check; a tamed Jeff goes only into his owner's backpack.
        if (player.m_21205_().m_41720_() instanceof JeffCarrierBackpackItem && (!this.m_21824_() || this.m_21830_(player))) {
            ItemStack backpack = player.m_21205_();
            // A backpack that already holds StoredJeff reports success without storing, so one
            // backpack carries one Jeff.
            if (backpack.m_41783_() != null && backpack.m_41783_().m_128441_("StoredJeff")) {
                return InteractionResult.SUCCESS;
            }

            // The full save tag is written, its id key is overwritten with a fixed string, it is
            // stored under StoredJeff and then this entity is removed; none of this is limited by
            // f_46443_.
            CompoundTag tag = new CompoundTag();
            this.m_20240_(tag);
            tag.m_128359_("id", "jeffmod:jeff");
            backpack.m_41784_().m_128365_("StoredJeff", tag);
            this.m_146870_();
            player.m_5661_(Component.m_237113_("Jeff safely climbed into the backpack.").m_130940_(ChatFormatting.AQUA), true);
            return InteractionResult.SUCCESS;
        }

        // This check comes before the m_21830_ check, so any player holding Items.f_42686_ can
        // trigger or query the swallow ultimate.
        if (stack.m_150930_(Items.f_42686_)) {
            if (!this.m_9236_().f_46443_) {
                if (this.getJeffUltimateCharge() >= 100) {
                    this.setJeffUltimateCharge(0);
                    playedItsJeffReadySound = false;
                    this.startJeffUltimate();
                } else {
                    int charge = this.getJeffUltimateCharge();

                    // Below 100 the sound signals the charge band: 80 to 99 plays ITS_JEFF_90,
                    // anything lower plays ITS_JEFF_LOW.
                    if (charge >= 80) {
                        this.m_5496_(ModSounds.ITS_JEFF_90.get(), 1.0F, 1.0F);
                    } else {
                        this.m_5496_(ModSounds.ITS_JEFF_LOW.get(), 1.0F, 1.0F);
                    }

                    player.m_5661_(Component.m_237113_("It's Jeff Charge: " + charge + "%"), true);
                }
            }

            return InteractionResult.SUCCESS;
        }

        // Everything below needs the m_21830_ check to pass; other players fall through to the
        // super call at the end.
        if (this.m_21830_(player)) {
            // A sleeping Jeff spends the interaction on waking up, so no item is used while he
            // sleeps.
            if (this.isCommandSleeping()) {
                if (!this.m_9236_().f_46443_) {
                    this.setCommandSleeping(false);
                    this.sleepTarget = null;
                    this.m_21839_(false);
                    this.m_21573_().m_26573_();
                    player.m_5661_(Component.m_237113_("Jeff wakes up.").m_130940_(ChatFormatting.AQUA), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Favorite food heals Jeff and boosts his mood.
            if (stack.m_41720_() == this.getFavoriteFood()) {
                if (!this.m_9236_().f_46443_) {
                    // A one-item copy is taken before the held stack shrinks, so the eating item
                    // is captured even when the last one is used.
                    ItemStack eatingStack = stack.m_41777_();
                    eatingStack.m_41764_(1);
                    if (!this.remembersFirstFish
                            && (stack.m_150930_(Items.f_42526_)
                            || stack.m_150930_(Items.f_42527_)
                            || stack.m_150930_(Items.f_42528_))) {
                        this.remembersFirstFish = true;
                    }
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                    this.startEating(eatingStack);
                    // 15 mood is added first; if request 1 is active completeJeffRequest adds 20
                    // more, so a requested meal gives up to 35 before the clamp.
                    this.addMood(15);
                    if (this.getCurrentRequest() == 1) {
                        this.completeJeffRequest(player, 20);
                    }
                    // Heals 8 on every favourite meal, unlike EXPERIMENT_SNACK, which is refused
                    // at full health.
                    this.m_5634_(8f);
                    player.m_5661_(Component.m_237113_("Jeff loved his favorite food! Mood: " + this.getMoodText() + " (" + this.getMood() + "/100)").m_130940_(ChatFormatting.GOLD), true);
                }
                return InteractionResult.SUCCESS;
            }

            // During a food request, Jeff refuses any other food.
            if (this.getCurrentRequest() == 1 && stack.m_41614_()) {
                if (!this.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237113_("Jeff doesn't want that food right now. He wants: " + this.getFavoriteFoodName()).m_130940_(ChatFormatting.YELLOW), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Binder and recovery items are not handled here.
            if (stack.m_150930_(ModItems.JEFF_BINDER.get()) || stack.m_150930_(ModItems.RECOVERY_CHECK.get())) {
                return InteractionResult.PASS;
            }

            // 500 XP can cross several levels at once. Example: from level 1 with 0 XP it pays 100
            // and then 175, leaving 225, short of the 250 for level 3, so Jeff ends at level 3
            // with 225 XP and 2 new points.
            if (stack.m_150930_(ModItems.GOLDEN_FISH.get())) {
                if (!this.m_9236_().f_46443_) {
                    this.addJeffXp(500);
                    player.m_5661_(Component.m_237113_("Jeff gained a lot of XP!"), true);

                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }

                return InteractionResult.SUCCESS;
            }

            // Accepted only below full health; otherwise the snack continues down the chain and,
            // as a non-empty hand, ends at the PASS below unless the player sneaks, which shows
            // the mood.
            if (stack.m_150930_(ModItems.EXPERIMENT_SNACK.get()) && this.m_21223_() < this.m_21233_()) {
                if (!this.m_9236_().f_46443_) {
                    this.m_5634_(50f);
                    this.m_5496_(ModSounds.JEFF_PET.get(), 1f, 1.3f);

                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }

                return InteractionResult.SUCCESS;
            }

            // When Jeff already wears a backpack the item is not consumed and the interaction
            // continues down the chain.
            if (stack.m_150930_(ModItems.JEFF_BACKPACK.get())) {
                if (!this.hasBackpack()) {
                    if (!this.m_9236_().f_46443_) {
                        this.setHasBackpack(true);

                        if (!player.m_150110_().f_35937_) {
                            stack.m_41774_(1);
                        }

                        player.m_5661_(Component.m_237113_("Jeff is now wearing a backpack!").m_130940_(ChatFormatting.GOLD), true);
                    }

                    return InteractionResult.SUCCESS;
                }
            }

            // Sneaking with Items.f_42574_ removes the saddle: the slot 0 stack is dropped and the
            // slot cleared, so the saddle comes back as a dropped item.
            if (stack.m_150930_(Items.f_42574_) && this.isSaddled() && player.m_6144_()) {
                if (!this.m_9236_().f_46443_) {
                    this.setSaddled(false);
                    this.m_19983_(this.backpackItems.get(0));
                    this.backpackItems.set(0, ItemStack.f_41583_);
                    player.m_5661_(Component.m_237113_("You removed Jeff's saddle.").m_130940_(ChatFormatting.YELLOW), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Any other sneaking use, with or without an item, only reports mood; the saddle and
            // riding checks below are not reached while sneaking.
            if (player.m_6144_()) {
                if (!this.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237113_("Jeff is feeling: " + this.getMoodText() + " (" + this.getMood() + "/100)").m_130940_(ChatFormatting.AQUA), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Reached only without sneaking, so saddling requires a normal use.
            if (stack.m_150930_(Items.f_42450_) && !this.isSaddled()) {
                if (!this.m_9236_().f_46443_) {
                    this.setSaddled(true);
                    // The saddle goes into backpack slot 0, its place; whatever sat there drops.
                    this.m_19983_(this.backpackItems.get(0));
                    this.backpackItems.set(0, new ItemStack(Items.f_42450_));
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                    player.m_5661_(Component.m_237113_("You put a saddle on Jeff!").m_130940_(ChatFormatting.AQUA), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Riding needs a saddle, an empty hand, no sneaking and m_20160_ false.
            if (this.isSaddled() && stack.m_41619_() && !player.m_6144_() && !this.m_20160_()) {
                if (!this.m_9236_().f_46443_) {
                    player.m_20329_(this);
                }
                return InteractionResult.SUCCESS;
            }

            // Each variant item sets one JeffVariant, plays the matching burst and consumes the
            // item; using the item of the current variant still consumes it.
            if (stack.m_150930_(ModItems.JEFF_CLASSIC_TOKEN.get())) {
                if (!this.m_9236_().f_46443_) {
                    this.setVariant(JeffVariant.NORMAL);
                    this.playTransformationEffect();
                    this.m_5496_(ModSounds.JEFF_PET.get(), 1F, 1F);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }
            if (stack.m_150930_(ModItems.JEFF_SYMBIOTE_BOND.get())) {
                if (!this.m_9236_().f_46443_) {
                    this.setVariant(JeffVariant.BLACK);
                    this.playTransformationEffect();
                    this.m_5496_(ModSounds.JEFF_AQUA_BURST.get(), 1F, 0.7F);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }
            if (stack.m_150930_(ModItems.JEFF_BEACH_GEAR.get())) {
                if (!this.m_9236_().f_46443_) {
                    this.setVariant(JeffVariant.GOLD);
                    this.playTransformationEffect(); // 황금 모래 파티클
                    this.m_5496_(ModSounds.JEFF_PET.get(), 1F, 1.3F);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }
            if (stack.m_150930_(ModItems.JEFF_FLOWER_CROWN.get())) {
                if (!this.m_9236_().f_46443_) {
                    this.setVariant(JeffVariant.FLOWER);
                    this.playTransformationEffect(); // 꽃잎 파티클
                    this.m_5496_(ModSounds.JEFF_IDLE.get(), 1F, 1.4F);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }
            if (stack.m_150930_(ModItems.JEFF_POTATO_CHARM.get())) {
                if (!this.m_9236_().f_46443_) {
                    this.setVariant(JeffVariant.POTATO);
                    this.playTransformationEffect();
                    this.m_5496_(ModSounds.JEFF_PET.get(), 1F, 0.8F);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }
            if (stack.m_150930_(ModItems.R_GUITAR.get())) {
                if (!this.m_9236_().f_46443_) {
                    this.setVariant(JeffVariant.RODRIGO);
                    this.playTransformationEffect();
                    this.m_5496_(ModSounds.JEFF_PET.get(), 1F, 1.2F);
                    player.m_5661_(Component.m_237113_("Jeff picked up a new vibe.").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                }
                return InteractionResult.SUCCESS;
            }

            // Debug-only path for immediately charging Axley so the ultimate flow can be tested.
            if (stack.m_150930_(ModItems.AXLEY_CHARGE_DEBUG.get())) {
                if (!this.m_9236_().f_46443_) {
                    hasAxleyPlushie = true;
                    this.setUltimateCharge(100);
                    player.m_5661_(Component.m_237113_("Axley Ultimate charged to 100%!"), true);
                }
                return InteractionResult.SUCCESS;
            }

            // 아이템 처리
            if (stack.m_150930_(ModItems.JEFF_AXLEY_PLUSHIE.get())) {
                if (!this.m_9236_().f_46443_) {
                    if (!hasAxleyPlushie) {
                        hasAxleyPlushie = true;
                        this.setUltimateCharge(0);

                        player.m_5661_(
                                Component.m_237113_("Jeff can now use Axley Ultimate!"),
                                true
                        );

                        if (!player.m_150110_().f_35937_) {
                            stack.m_41774_(1);
                        }
                    }
                    else {
                        if (getUltimateCharge() >= 100) {

                            // 타겟 선정
                            ultimateTarget = findUltimateTarget();

                            // With no target found the charge is left untouched, so the owner can
                            // try again when something is in view.
                            if (ultimateTarget == null) {
                                player.m_5661_(
                                        Component.m_237113_("No target for Axley Ultimate!"),
                                        true
                                );
                                return InteractionResult.SUCCESS;
                            }

                            // 잠금 시작
                            ultimateLockTick = 80; // 4초
                            ultimateFired = false;

                            // Order of the activation: charge to 0, halt and clear the target,
                            // face the target, start the animation, spawn the prop, play the
                            // sound, then broadcast event 61 so the other side starts its own
                            // 80-tick lock.
                            setUltimateCharge(0);

                            // 제프 고정
                            this.m_21573_().m_26573_();
                            this.m_6710_(null);
                            this.m_21563_().m_24960_(
                                    ultimateTarget,
                                    30f,
                                    30f
                            );

                            // 애니메이션 시작
                            this.triggerAnim("ultimate_controller", "ultimate");

                            spawnAxleyVisual();

                            this.m_5496_(
                                    ModSounds.JEFF_AXLEY_ULTIMATE.get(),
                                    1.3F,
                                    1.0F
                            );

                            // 클라이언트 연출 패킷
                            this.m_9236_().m_7605_(this, (byte) 61);

                            player.m_5661_(
                                    Component.m_237113_("AXLEY ULTIMATE ACTIVATED!"),
                                    true
                            );
                        }
                        else {
                            player.m_5661_(
                                    Component.m_237113_(
                                            "Ultimate Charge: " + getUltimateCharge() + "%"
                                    ),
                                    true
                            );
                        }
                    }
                }

                return InteractionResult.SUCCESS;
            }

            // The remaining checks need an empty hand; any other held item returns PASS here
            // without reaching the super call.
            if (!stack.m_41619_()) return InteractionResult.PASS;

            // Hug requests are resolved with an empty hand.
            if (this.getCurrentRequest() == 4) {
                if (!this.m_9236_().f_46443_) {
                    this.completeJeffRequest(player, 25);
                    this.startHug(player);
                    // This path also sets remembersFirstHug, which the hug command in
                    // applyCommandMode does not.
                    this.remembersFirstHug = true;
                    player.m_5661_(Component.m_237113_("Jeff gives you the biggest little hug. Mood: " + this.getMoodText() + " (" + this.getMood() + "/100)").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Set on both sides, outside the f_46443_ check, so the movement freeze and the
            // animation stop apply on each side for the 80 ticks.
            this.petLockTick = 80; // 4초 정지
            this.m_21573_().m_26573_();
            this.m_6710_(null);

            if (!this.m_9236_().f_46443_) {
                // Repeated petting has a cooldown so mood cannot be farmed every tick.
                if (this.petMoodCooldown <= 0) {
                    this.addMood(this.getInteractionMoodReward(5));
                    this.petMoodCooldown = 20 * 60;
                    player.m_5661_(Component.m_237113_("Jeff enjoyed the pets! Mood: " + this.getMoodText() + " (" + this.getMood() + "/100)").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                } else {
                    player.m_5661_(Component.m_237113_("Jeff enjoyed the pets, but needs a little time before it improves his mood again.").m_130940_(ChatFormatting.GRAY), true);
                }
                // Request 2 completes regardless of petMoodCooldown, so petting during a pets
                // request always pays its 15 mood.
                if (this.getCurrentRequest() == 2) {
                    this.completeJeffRequest(player, 15);
                }
            }

            this.triggerAnim("pet_controller", "pet");

            this.m_5496_(ModSounds.JEFF_PET.get(), 1.0F, 1.2F);
            return InteractionResult.SUCCESS;
        }

        // Non-owners without a handled item reach the TamableAnimal handling here.
        return super.m_6071_(player, hand);
    }

    /**
     * Seventeen candidate items, indexed with f_19796_.m_188503_(foods.length); called from the
     * constructor and from m_7378_ when the saved food is missing or unknown.
     */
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

    private void setAquaBurstShotsLeft(int value) {
        aquaBurstShotsLeft = value;
        f_19804_.m_135381_(DATA_AQUA_BURST_SHOTS, value);
    }

    private void setHealBubblesLeft(int value) {
        healBubblesLeft = value;
        f_19804_.m_135381_(DATA_HEAL_BUBBLES, value);
    }

    /**
     * Places the player 0.1 blocks ahead of Jeff along his look and 0.2 up, turned to face him
     * (Jeff's yaw plus 180); m_8119_ repeats this placement each tick while hugLockTick is
     * positive, so the player is held for the 50 ticks.
     */
    private void startHug(Player player) {
        if (m_9236_().f_46443_) return;

        hugLockTick = 50;
        hugTarget = player;

        m_21573_().m_26573_();
        m_6710_(null);
        m_21839_(true);

        Vec3 look = m_20154_();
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

    /**
     * The item key goes to DATA_EATING_ITEM, or an empty string when the registry has no key for
     * it. The 40-tick countdown only advances where f_46443_ is false.
     */
    public void startEating(ItemStack stack) {
        eatingItem = stack.m_41777_();
        eatingItem.m_41764_(1);
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        f_19804_.m_135381_(DATA_EATING_ITEM, key == null ? "" : key.toString());
        eatingTick = 40;
        setEating(true);
        m_21573_().m_26573_();
    }

    /**
     * Spends one shot now but launches the projectile 7 ticks later from m_8119_, if the target is
     * alive then. The 160-tick refill starts only when none is running, so rapid bursts do not
     * push it back.
     */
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

        setAquaBurstShotsLeft(getAquaBurstShotsLeft() - 1);

        if (aquaBurstCooldownTick <= 0) {
            aquaBurstCooldownTick = 160;
        }
    }

    /**
     * Captures every living entity within 8 of Jeff's box that is not Jeff, not a player and fails
     * m_21830_. Each one gets m_6842_, m_20242_ and f_19794_ set true, zero motion and 8 damage
     * credited to Jeff; spitSwallowedEnemies reverses the three flags.
     */
    private void swallowNearbyEnemies() {
        if (m_9236_().f_46443_) return;

        List<LivingEntity> targets = m_9236_().m_6443_(
                LivingEntity.class,
                m_20191_().m_82400_(8.0),
                entity -> entity.m_6084_()
                        && entity != this
                        && !(entity instanceof Player)
                        && !m_21830_(entity)
        );

        for (LivingEntity target : targets) {
            // Entities already captured are skipped, so a repeated call in the same ultimate does
            // not damage them twice.
            if (swallowedTargets.contains(target)) continue;

            swallowedTargets.add(target);

            target.m_6842_(true);
            target.m_20242_(true);
            target.f_19794_ = true;
            target.m_20256_(Vec3.f_82478_);

            target.m_6469_(m_269291_().m_269333_(this), 8.0F);
        }
    }

    public int getMaxAquaBurstShots() {
        return 6 + getAquaUpgradeLevel();
    }

    public int getMaxHealBubbles() {
        return 6 + getHealUpgradeLevel();
    }

    public float getBonusBiteDamage() {
        return getBiteUpgradeLevel() * 3.0F;
    }

    public float getCritDamageReductionMultiplier() {
        return 0.5F - getCutenessUpgradeLevel() * 0.05F;
    }

    /**
     * At itsJeff level 0 this is 240, the same tick from which the jeff_ultimate_controller
     * returns STOP.
     */
    public int getJeffUltimateMaxTick() {
        return 240 + getItsJeffUpgradeLevel() * 40;
    }

    /**
     * Holds each live captured entity 20 blocks below Jeff with zero motion; every 20 ticks of
     * Jeff's f_19797_ it takes 4 damage, eight or nine times between ultimate ticks 31 and 204.
     * Dead entries are skipped but stay in the list until the spit.
     */
    private void tickSwallowedEnemies() {
        if (m_9236_().f_46443_) return;

        for (LivingEntity target : swallowedTargets) {
            if (target == null || !target.m_6084_()) continue;

            target.m_6034_(
                    m_20185_(),
                    m_20186_() - 20.0,
                    m_20189_()
            );

            target.m_20256_(Vec3.f_82478_);

            if (f_19797_ % 20 == 0) {
                target.m_6469_(m_269291_().m_269333_(this), 4.0F);
            }
        }
    }

    /**
     * Released entities reappear 2 blocks ahead of Jeff along his look and 1 up, are thrown at 1.8
     * times the look on x and z with 0.45 upward, then take 10 damage and a 200-tick effect at
     * amplifier 4. The list is cleared afterwards, dead entries included.
     */
    private void spitSwallowedEnemies() {
        if (m_9236_().f_46443_) return;

        Vec3 look = m_20154_();

        for (LivingEntity target : swallowedTargets) {
            if (target == null || !target.m_6084_()) continue;

            target.m_6842_(false);
            target.m_20242_(false);
            target.f_19794_ = false;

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
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 4));
        }

        swallowedTargets.clear();
    }

    @Nullable
    public LivingEntity m_6688_() {
        // Returns the first passenger from m_146895_ when it is a LivingEntity; m_7023_ and
        // tickRiderBreathing treat that as the rider.
        Entity passenger = m_146895_();
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Three regimes: ridden by a player, frozen by an activity lock, or free. Under a rider
        // Jeff copies the rider's yaw and half the pitch, strafing is scaled to 35% and backward
        // input to 25%.
        if (this.m_20160_() && this.m_6688_() instanceof Player rider) {
            this.m_146922_(rider.m_146908_());
            this.f_19859_ = this.m_146908_();
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.f_20883_;

            float strafe = rider.f_20900_ * 0.35F;
            float forward = rider.f_20902_;

            if (forward <= 0.0F) {
                forward *= 0.25F;
            }

            // While m_20072_ is true the rider gets a 260-tick effect and m_20301_ refilled, and
            // motion follows the rider's full look vector including its vertical part, so looking
            // down steers downward.
            if (this.m_20072_()) {
                rider.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 260, 0, false, false, true));
                rider.m_20301_(rider.m_6062_());

                Vec3 look = rider.m_20154_();
                // Strafe runs sideways to the rider's yaw, as on land.
                double yaw = Math.toRadians(rider.m_146908_());
                Vec3 movement = new Vec3(
                        look.f_82479_ * forward * 0.65 + strafe * 0.25 * Math.cos(yaw),
                        look.f_82480_ * forward * 0.65,
                        look.f_82481_ * forward * 0.65 + strafe * 0.25 * Math.sin(yaw)
                );

                // With no input the previous motion is scaled by 0.8 before the move and by 0.9
                // after it, so a swim slows to a stop over a few ticks.
                if (forward == 0.0F && strafe == 0.0F) {
                    movement = m_20184_().m_82542_(0.8, 0.8, 0.8);
                }

                this.m_20256_(movement);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82542_(0.9, 0.9, 0.9));
                return;
            }

            // On land the speed is set to 0.28 before the super call, whatever the mood.
            this.m_7910_(0.28F);
            super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
            return;
        }

        // These locks keep vertical motion so Jeff still falls, but zero both horizontal
        // components.
        if (isEating() || isDancing() || petLockTick > 0 || aquaBurstLockTick > 0 || healBubbleLockTick > 0 || ultimateLockTick > 0 || usingJeffUltimate) {
            this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
            return;
        }

        // Unridden in water: with f_19862_ set Jeff gets +0.18 vertical, then moves with 0.05
        // acceleration and 0.9, 0.7, 0.9 drag on x, y, z.
        if (this.m_20069_()) {
            if (this.f_19862_) {
                this.m_20256_(this.m_20184_().m_82520_(0.0, 0.18, 0.0));
            }

            this.m_19920_(0.05F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82542_(0.9, 0.7, 0.9));
        } else {
            super.m_7023_(travelVector);
        }
    }

    /**
     * Same breathing refill as the water branch of m_7023_, called from m_8119_ every tick on both
     * sides whenever a player rider is present and m_20072_ is true.
     */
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
        // Checks states from most to least binding: eating, recovery pose, command sleep, dance,
        // then any lock that lets a triggered animation play alone, then shoulder riding, digging,
        // swimming, walking, the rare idle and finally the idle loop.
        controllers.add(new AnimationController<>(this, "movement_controller", 5, state -> {
            if (isEating()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("eat"));
            }

            if (isRecovering()) {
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

            // Returning STOP while one of these locks holds leaves the triggered one-shot from the
            // other controllers as the only animation playing.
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

            // rareIdleTick is set for 60 ticks both in m_8119_ and by entity event 60, so the
            // one-shot idle shows on each side.
            if (rareIdleTick > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("idle_rare"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));

        // The trigger controllers never play anything on their own; they only run the named
        // animation when triggerAnim fires it.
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

        // Phase by jeffUltimateTick: under 30 dive, 30 to 69 swallow, 70 to 169 swim loop, 170 to
        // 199 resurface, 200 to 239 spit, STOP from 240. The m_8119_ steps line up with it:
        // swallow at 45, splash at 170, spit at 215.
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
        // Resets the per-use flags and the captured list before starting, so a new ultimate cannot
        // inherit targets from the last one; event 62 makes the other side set usingJeffUltimate
        // and reset its own tick.
        if (m_9236_().f_46443_) return;

        usingJeffUltimate = true;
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

    /**
     * Same spend as the Items.f_42686_ interaction but behind the m_21830_ check, returning
     * whether it fired so the caller can report it.
     */
    public boolean commandItsJeff(Player player) {
        if (m_9236_().f_46443_) return false;
        if (!m_21830_(player)) return false;

        if (getJeffUltimateCharge() < 100) {
            player.m_5661_(Component.m_237113_("It's Jeff Charge: " + getJeffUltimateCharge() + "%"), true);
            return false;
        }

        setJeffUltimateCharge(0);
        playedItsJeffReadySound = false;
        startJeffUltimate();

        player.m_5661_(Component.m_237113_("IT'S JEFF ACTIVATED!"), true);
        return true;
    }

    /**
     * Command form of the plushie use path: it fails without the plushie, below 100 charge or with
     * no target in view, and spends the charge only once a target is found.
     */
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

        ultimateTarget = findUltimateTarget();

        if (ultimateTarget == null) {
            player.m_5661_(Component.m_237113_("No target for Axley Ultimate!"), true);
            return false;
        }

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
        // Order matters: damage from a player passing m_21830_, damage during recovery and damage
        // during the swallow ultimate are all rejected before the heal delay is reset, so they
        // neither hurt nor interrupt passive healing.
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

        // Crits are scaled first and armour subtracted second. Example: a 12-damage hit counts as
        // heavy, cuteness 0 halves it to 6, and an armour bonus of 8 removes 2, leaving 4.
        // Whenever armour applies, the result is at least 1.
        if (isCriticalHit(source, amount)) {
            amount *= getCritDamageReductionMultiplier();
        }

        if (hasJeffArmor()) {
            JeffArmorItem armorItem = getJeffArmorItem();
            if (armorItem != null) {
                amount -= armorItem.getArmorBonus() * 0.25F;
                if (amount < 1.0F) {
                    amount = 1.0F;
                }
            }
        }

        if (hurtSoundCooldown <= 0) {
            m_5496_(ModSounds.JEFF_HURT.get(), 1.0F, 1.0F);
            hurtSoundCooldown = 20;
        }

        // Retaliation targets the attacker unless passive mode is on, the attacker passes m_21830_
        // or is trusted, or it is a ZombifiedPiglin.
        if (!isPassiveCommand()) {
            if (source.m_7639_() instanceof LivingEntity livingAttacker
                    && !m_21830_(livingAttacker)
                    && !isTrustedEntity(livingAttacker)
                    && !(livingAttacker instanceof ZombifiedPiglin)) {
                m_6710_(livingAttacker);
            }
        }

        boolean hurt = super.m_6469_(source, amount);

        // Recovery starts after a landed hit once health is at or below a quarter of the maximum
        // and a bed exists; startRecovery then sets health to exactly a quarter. Example: with max
        // 250, a hit to 60 starts recovery and health becomes 62.5.
        if (!m_9236_().f_46443_ && hurt && m_6084_() && hasRecoveryBed() && !isRecovering()) {
            if (m_21223_() <= m_21233_() * 0.25F) {
                startRecovery();
            }
        }

        return hurt;
    }

    @Override
    public boolean m_7327_(Entity entity) {

        // The bonus bite lands as a separate damage call after the normal hit, and the kill check
        // runs after both, so a kill made by the bonus still charges the ultimate.
        boolean hit = super.m_7327_(entity);
        if (hit && entity instanceof LivingEntity livingTarget) {

            if (getBiteUpgradeLevel() > 0) {
                // The base bite just started the target's hurt cooldown; clearing it lets the bonus land in full.
                livingTarget.f_19802_ = 0;
                livingTarget.m_6469_(
                        this.m_269291_().m_269333_(this),
                        getBonusBiteDamage()
                );
            }
        }
        // addUltimateChargeFromKill runs here only when the target is dead after this attack; aqua
        // burst projectiles do not pass through this method.
        if (hit && entity instanceof LivingEntity killedTarget) {
            if (!killedTarget.m_6084_()) {
                addUltimateChargeFromKill(killedTarget);
            }
        }

        // The 15-tick bite lock is read by the movement controller, which returns STOP so the bite
        // animation plays alone.
        if (hit) {
            this.biteLockTick = 15;
            triggerAnim("attack_controller", "bite");
            this.m_5496_(ModSounds.JEFF_BITE.get(), 1.0F, 1.0F);
        }
        return hit;
    }
    @Override
    public boolean m_6094_() {
        return !this.isShoulderRiding()
                && super.m_6094_();
    }
    @Override
    protected void m_7324_(Entity entity) {
        if (this.isShoulderRiding()) {
            return;
        }

        super.m_7324_(entity);
    }

    /**
     * Aims from 0.25 above Jeff's eye height at 0.2 below the target's, spawns the projectile 1.8
     * blocks along that direction on x and z, and passes the unit direction with 2.7 and 0.01 to
     * m_6686_.
     */
    private void shootAquaBurstAt(LivingEntity target) {
        if (this.m_9236_().f_46443_) return;

        com.example.examplemod.entity.projectile.AquaBurstProjectile proj =
                new com.example.examplemod.entity.projectile.AquaBurstProjectile(this.m_9236_(), this);

        proj.setTarget(target);

        Vec3 start =
                new Vec3(this.m_20185_(), this.m_20188_() + 0.25, this.m_20189_());

        Vec3 targetPos =
                new Vec3(target.m_20185_(), target.m_20188_() - 0.2, target.m_20189_());

        Vec3 direction = targetPos.m_82546_(start).m_82541_();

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

    /**
     * A hit counts as critical when a living attacker has f_19789_ above 0 while m_20096_ is
     * false, or when the raw amount is 10 or more; non-living sources never count.
     */
    private boolean isCriticalHit(DamageSource source, float amount) {

        Entity attacker = source.m_7639_();

        if (attacker instanceof LivingEntity living) {

            boolean airborneCrit =
                    living.f_19789_ > 0.0F &&
                            !living.m_20096_();

            boolean heavyHit =
                    amount >= 10.0F;

            return airborneCrit || heavyHit;
        }

        return false;
    }

    /**
     * Refuses dead or full-health targets, so the delayed shot from m_8119_ is dropped if the
     * target healed meanwhile. The bubble spawns 1.1 blocks toward the target and gets the
     * direction scaled to 0.45 as its motion.
     */
    private void shootHealingBubbleAt(LivingEntity target) {
        if (this.m_9236_().f_46443_) return;
        if (target == null || !target.m_6084_()) return;

        if (target.m_21223_() >= target.m_21233_()) return;

        com.example.examplemod.entity.projectile.HealingBubbleProjectile bubble =
                new com.example.examplemod.entity.projectile.HealingBubbleProjectile(this.m_9236_(), this);

        Vec3 start =
                new Vec3(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());

        Vec3 targetPos =
                new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());

        Vec3 direction = targetPos.m_82546_(start).m_82541_();

        bubble.m_6034_(
                this.m_20185_() + direction.f_82479_ * 1.1,
                this.m_20188_() - 0.1,
                this.m_20189_() + direction.f_82481_ * 1.1
        );

        bubble.m_20256_(direction.m_82490_(0.45));

        this.m_9236_().m_7967_(bubble);
    }

    /**
     * Nearest match within 28 of Jeff's box that is alive, not Jeff, not a player, passes
     * m_142582_ and fails m_21830_, ranked by m_20280_; null when nothing qualifies.
     */
    private LivingEntity findUltimateTarget() {
        double range = 28.0;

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
     * Charge and XP use the same three type groups: 50 charge and 75 XP for the first four types,
     * 20 and 20 for the next five, 10 and 10 for everything else.
     */
    public void addUltimateChargeFromKill(LivingEntity entity) {
        int chargeGain;

        if (entity.m_6095_() == EntityType.f_217015_) {
            chargeGain = 50;
        } else if (
                entity.m_6095_() == EntityType.f_20496_ ||
                        entity.m_6095_() == EntityType.f_20565_ ||
                        entity.m_6095_() == EntityType.f_20453_
        ) {
            chargeGain = 50;
        } else if (
                entity.m_6095_() == EntityType.f_20558_ ||
                        entity.m_6095_() == EntityType.f_20566_ ||
                        entity.m_6095_() == EntityType.f_20512_ ||
                        entity.m_6095_() == EntityType.f_20551_ ||
                        entity.m_6095_() == EntityType.f_20497_
        ) {
            chargeGain = 20;
        } else {
            chargeGain = 10;
        }

        setUltimateCharge(getUltimateCharge() + chargeGain);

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

        // The message shows the raw gain even when the clamp stores less; at 95, a 50-point kill
        // reports +50 but stores 100.
        if (this.m_269323_() instanceof Player player) {
            player.m_5661_(
                    Component.m_237113_("+" + chargeGain + " Ultimate Charge"),
                    true
            );
        }
    }

    /**
     * Walks from 0.15 above Jeff's eye to the target's eye in 0.35 steps, emitting the variant's
     * particles at each step, then a final burst and 9999 damage credited to Jeff. Example: a
     * target 7 blocks away gets about 20 particle points (0, 0.35 … 6.65).
     */
    private void fireAxleyBeam() {

        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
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
                                    ParticleTypes.f_123752_,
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

        // Cleared after firing so m_8119_ stops turning Jeff toward it.
        ultimateTarget = null;
    }
    // Client-side handling of entity events: 60 = rare idle, 61 = Axley ultimate, 62 = Jeff ultimate
    @Override
    public void m_7822_(byte id) {
        if (id == 60) {
            if (!this.m_6084_() || this.m_21224_()) return;

            // Mirrors the rare idle started in m_8119_ and plays the sound at Jeff's position
            // through m_7785_.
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
            // The receiving side rebuilds the beam lock locally, so its tick freezes movement for
            // the same 80 ticks; damage itself needs a ServerLevel in fireAxleyBeam.
            this.ultimateLockTick = 80;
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
            // Only the flag and tick are set here; the swallow and spit steps in m_8119_ call
            // methods that return when f_46443_ is true.
            this.usingJeffUltimate = true;
            this.jeffUltimateTick = 0;
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * Spawns a WaterSplashEntity at Jeff's feet with his yaw and a bounding box grown by 1.5; used
     * at ultimate start and at tick 170. A null from m_20615_ skips the spawn.
     */
    private void spawnWaterSplashVisual() {
        if (this.m_9236_().f_46443_) return;

        WaterSplashEntity splash =
                ModEntities.WATER_SPLASH.get().m_20615_(this.m_9236_());

        if (splash == null) return;

        splash.m_6034_(
                this.m_20185_(),
                this.m_20186_() + 0.08,
                this.m_20189_()
        );

        splash.m_146922_(this.m_146908_());
        splash.m_146926_(0.0F);
        splash.m_5618_(this.m_146908_());

        splash.m_20011_(
                splash.m_20191_().m_82400_(1.5)
        );

        this.m_9236_().m_7967_(splash);
    }

    /**
     * Called only from the recovery block: for pose 2 it keeps a prop alive, respawning it if it
     * died and placing it at a fixed offset with yaw 90 each tick; for any other pose it removes
     * the prop.
     */
    private void tickRecoveryAxleyVisual() {
        if (this.m_9236_().f_46443_) return;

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

            axleyVisual = null;
        }
    }

    /**
     * Replaces any living prop. side is (cos yaw, 0, sin yaw) scaled to 0.18 and then multiplied
     * by 0.42, so the prop sits 0.38 along Jeff's look, about 0.076 to the side and 0.92 up.
     */
    private void spawnAxleyVisual() {
        if (this.m_9236_().f_46443_) return;

        if (axleyVisual != null && axleyVisual.m_6084_()) {
            axleyVisual.m_146870_();
        }

        AxleyEntity axley =
                ModEntities.AXLEY.get().m_20615_(this.m_9236_());

        if (axley == null) return;

        float yawRad = this.m_146908_() * ((float)Math.PI / 180F);

        Vec3 look = this.m_20154_();

        Vec3 side = new Vec3(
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

    public ItemStack getEatingItem() {
        String key = this.f_19804_.m_135370_(DATA_EATING_ITEM);

        if (key == null || key.isEmpty()) {
            return ItemStack.f_41583_;
        }

        Item item =
                ForgeRegistries.ITEMS.getValue(
                        new ResourceLocation(key)
                );

        // Returns a fresh one-item stack of the registry item, not eatingItem, so any tag data on
        // the original stack is not carried here.
        return item == null
                ? ItemStack.f_41583_
                : new ItemStack(item);
    }
    /**
     * Public trigger with four gates: owned, called with the owner, no cooldown, and m_20270_ to
     * the player at most 12. It costs 2 mood and starts a 1200-tick cooldown.
     */
    public void makeJealous(Player player) {
        if (this.m_9236_().f_46443_ || !this.m_21824_()) return;
        if (!this.m_21830_(player)) return;
        if (jealousyCooldown > 0) return;
        if (this.m_20270_(player) > 12.0F) return;

        jealousyCooldown = 20 * 60;
        this.addMood(-2);

        player.m_5661_(
                Component
                        .m_237113_("Jeff looks jealous...")
                        .m_130940_(ChatFormatting.LIGHT_PURPLE),
                true
        );

        this.m_5496_(ModSounds.JEFF_SAD.get(), 0.5F, 1.2F);
    }

    private void tryStartOceanInstinct(ServerPlayer owner) {
        if (this.m_9236_().f_46443_) return;
        // Needs mood 50 or more and no instinct running; if the water probe finds nothing, nothing
        // starts, and the memory flag is set only once water is found.
        if (this.getMood() < 50) return;
        if (oceanInstinctPhase != 0) return;

        BlockPos water = findNearbyWater(12);
        if (water == null) return;

        remembersFirstOcean = true;
        oceanInstinctWaterPos = water;
        oceanInstinctOwner = owner;
        // 220 ticks (20 × 11) to reach the water; phase 2 resets the counter to 100 and phase 3 to
        // 120.
        oceanInstinctTick = 20 * 11;
        oceanInstinctPhase = 1;
        oceanInstinctReward = createOceanInstinctReward();

        this.m_21839_(false);
        this.m_6710_(null);
        this.m_21573_().m_26573_();

        owner.m_213846_(
                Component
                        .m_237113_("Jeff spotted something in the water!")
                        .m_130940_(ChatFormatting.AQUA)
        );
    }

    /**
     * Random probing rather than a scan: 80 tries at offsets up to ±radius on x and z and −2 to +2
     * on y, returning the first fluid matching FluidTags.f_13131_, so nearby water can still be
     * missed.
     */
    private BlockPos findNearbyWater(int radius) {
        BlockPos center = this.m_20183_();

        for (int i = 0; i < 80; i++) {
            BlockPos pos = center.m_7918_(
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

    /**
     * Cumulative thresholds out of 100: 45%, 20%, 15%, 12% and 6% for the first five items, and 2%
     * for the last.
     */
    private ItemStack createOceanInstinctReward() {
        int roll = this.f_19796_.m_188503_(100);

        if (roll < 45) return new ItemStack(Items.f_42526_);
        if (roll < 65) return new ItemStack(Items.f_41910_);
        if (roll < 80) return new ItemStack(Items.f_42527_);
        if (roll < 92) return new ItemStack(Items.f_42695_);
        if (roll < 98) return new ItemStack(Items.f_42587_);

        return new ItemStack(Items.f_42715_);
    }

    // Phases: 1 = walk to the water, 2 = search in it, 3 = bring the reward back to the owner
    private void tickOceanInstinct() {
        if (this.m_9236_().f_46443_) return;
        if (oceanInstinctPhase == 0) return;

        // The counter drops before the checks, so a phase times out on the tick it reaches 0, and
        // losing the owner also ends the instinct without a reward.
        this.oceanInstinctTick--;

        if (oceanInstinctOwner == null || !oceanInstinctOwner.m_6084_() || oceanInstinctTick <= 0) {
            oceanInstinctPhase = 0;
            oceanInstinctWaterPos = null;
            oceanInstinctOwner = null;
            oceanInstinctReward = ItemStack.f_41583_;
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

            // Phase 2 begins once m_20238_ to the water block's centre is under 4.0, with a fresh
            // 100-tick timer.
            if (this.m_20238_(Vec3.m_82512_(oceanInstinctWaterPos)) < 4.0) {
                oceanInstinctPhase = 2;
                oceanInstinctTick = 100;
                this.m_5496_(ModSounds.JEFF_IDLE.get(), 1.0F, 1.4F);
            }
        } else if (oceanInstinctPhase == 2) {
            if (this.m_9236_() instanceof ServerLevel serverLevel && this.f_19797_ % 10 == 0) {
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

            // Searching lasts 60 ticks, from 100 down to 40; phase 3 then gets 120 ticks to reach
            // the owner.
            if (oceanInstinctTick <= 40) {
                oceanInstinctPhase = 3;
                oceanInstinctTick = 120;
            }
        } else if (oceanInstinctPhase == 3) {
            this.m_21573_().m_5624_(oceanInstinctOwner, 1.5);

            // Delivery needs m_20280_ under 4.0; the reward copy drops at Jeff and adds 2 mood,
            // while timing out in phase 3 drops nothing.
            if (this.m_20280_(oceanInstinctOwner) < 4.0) {
                this.m_19983_(oceanInstinctReward.m_41777_());

                this.addMood(2);

                oceanInstinctOwner.m_213846_(
                        Component
                                .m_237113_("Jeff brought something from the water!")
                                .m_130940_(ChatFormatting.AQUA)
                );

                oceanInstinctPhase = 0;
                oceanInstinctWaterPos = null;
                oceanInstinctOwner = null;
                oceanInstinctReward = ItemStack.f_41583_;
                this.m_21573_().m_26573_();
            }
        }
    }
    // Falls asleep beside the owner after they stand still nearby for a while
    private void tickAfkSleep() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        if (!(this.m_269323_() instanceof ServerPlayer owner)) return;

        if (this.isRecovering()) return;
        // A sleep command keeps him asleep; AFK sleep is left to the owner-moving check below.
        if (this.isCommandSleeping() && this.commandMode == 7) return;
        if (this.isShoulderRiding()) return;
        if (this.isEating()) return;
        if (this.isDancing()) return;
        if (this.fetchTick > 0) return;
        if (this.playTick > 0) return;
        if (this.hugLockTick > 0) return;
        if (this.oceanInstinctPhase != 0) return;
        if (this.zoomiesTick > 0) return;

        // Being farther than 6 resets the count, and an owner who moves both resets it and wakes
        // an AFK sleep.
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
        // While Jeff sleeps the counter stays frozen.
        if (this.isCommandSleeping()) return;

        this.idleNearOwnerTick++;

        if (this.idleNearOwnerTick >= 20 * 300) {
            this.setCommandSleeping(true);
            this.sleepTarget = owner;
            this.m_21839_(true);
            this.m_21573_().m_26573_();
            this.m_6710_(null);

            owner.m_213846_(
                    Component.m_237113_("Jeff curls up and falls asleep beside you.")
                            .m_130940_(ChatFormatting.BLUE)
            );

            this.idleNearOwnerTick = 0;
        }
    }

    @Override
    public boolean m_6087_() {
        return !this.isShoulderRiding()
                && super.m_6087_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Each qualifying tick replaces the owner's entry, so an owner with several tamed Jeffs
        // gets whichever one ticked last.
        if (!this.m_9236_().f_46443_ && this.m_21824_() && this.m_21805_() != null) {
            LAST_KNOWN_JEFFS.put(
                    this.m_21805_(),
                    new LastJeffLocation(this.m_20148_(), this.m_9236_().m_46472_(), this.m_20183_())
            );
        }

        tickDimensionFollow();
        tickSleepNextToOwner();

        if (!this.m_9236_().f_46443_ && this.ameliaEasterEggCooldown > 0) {
            this.ameliaEasterEggCooldown--;
        }



        // Each of these helpers checks f_46443_ itself; the jealousy and pet cooldowns below count
        // down on both sides.
        tickOceanInstinct();
        tickAfkSleep();
        tickZoomies();
        tickFavoriteFoodExcitement();
        if (this.jealousyCooldown > 0) {
            this.jealousyCooldown--;
        }

        tickRiderBreathing();

        if (this.petMoodCooldown > 0) {
            this.petMoodCooldown--;
        }

        // Where f_46443_ is false: a dead or missing rider ends the ride; otherwise Jeff loses
        // target and motion, is kept non-colliding, and is placed 0.85 above the rider, offset
        // sideways and forward from the rider's f_20883_ yaw.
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

                float rideYaw = rider.f_20883_;
                float yawRad = rideYaw * ((float)Math.PI / 180F);

                double side = 0.15D;
                double sideX = Math.cos(yawRad) * side;
                double sideZ = Math.sin(yawRad) * side;

                double forwardShift = 0.12D;

                // forward is (−sin yaw, cos yaw) and side is (cos yaw, sin yaw). Example: at yaw
                // 0, Jeff sits 0.15 toward −x and 0.12 toward +z of the rider.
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

        if (!this.m_9236_().f_46443_ && this.treasureFetchTick > 0) {
            this.treasureFetchTick--;

            // The owner check runs before any phase, so a dead or missing owner aborts the hunt in
            // any phase without a reward.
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

                // Either arrival or about 80 ticks of walking (260 down to 179) starts digging
                // with a fresh 100 ticks.
                if (close || this.treasureFetchTick < 180) {
                    this.setTreasureFetchPhase(2);
                    this.treasureFetchTick = 100;
                    this.m_21573_().m_26573_();
                }
            } else if (this.getTreasureFetchPhase() == 2) {
                this.m_21573_().m_26573_();
                this.m_6710_(null);

                if (this.treasureFetchTick % 10 == 0
                        && this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123759_,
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

                // The reward is rolled when the counter reaches 1, so digging lasts 99 ticks;
                // phase 3 then gets 180 ticks.
                if (this.treasureFetchTick <= 1) {
                    this.treasureItem = this.createTreasureFetchReward();
                    this.setTreasureFetchPhase(3);
                    this.treasureFetchTick = 180;
                }
            } else if (this.treasureFetchPhase == 3) {
                this.m_21573_().m_5624_(this.treasureOwner, 1.35D);

                boolean closeToOwner = this.m_20280_(this.treasureOwner) < 5.0D;

                // Delivery happens when m_20280_ falls below 5.0 or the 180 ticks run out, so the
                // treasure is handed over even if Jeff never reaches the owner.
                if (closeToOwner || this.treasureFetchTick <= 1) {
                    ItemStack reward = this.treasureItem.m_41777_();

                    // The backpack is tried first, unless its menu is open: closing that menu writes
                    // its own copy back. m_19983_ is used when the backpack can't take it.
                    if (this.treasureOwner.f_36096_ instanceof JeffBackpackMenu || !this.addToBackpack(reward)) {
                        this.m_19983_(reward);
                    }

                    // getInteractionMoodReward(4) gives 6, 4, 2 or 1 depending on the mood band.
                    this.addMood(this.getInteractionMoodReward(4));

                    this.treasureOwner.m_5661_(
                            Component.m_237113_("Jeff found treasure and put it in his backpack!")
                                    .m_130940_(ChatFormatting.GOLD),
                            true
                    );

                    this.treasureFetchTick = 0;
                    this.setTreasureFetchPhase(0);
                    this.treasureTargetPos = null;
                    this.treasureOwner = null;
                    this.treasureItem = ItemStack.f_41583_;
                }
            }
        }

        this.tickPersonalityEvents();

        // Runs on both sides to hold Jeff still, but only the side where f_46443_ is false counts
        // eatingTick; when it finishes, m_21839_ follows whether the stored mode is 1.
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
                    this.m_21839_(this.commandMode == 1);
                }
            }
        }
        if (this.hugLockTick > 0) {
            // The lock counts down on both sides. Where f_46443_ is false the hugged player is
            // re-placed in front of Jeff each tick and f_19794_ held true; when the lock ends
            // f_19794_ goes false again and m_21839_ follows mode 1.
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

                this.hugTarget.m_6021_(px, py, pz);
                this.hugTarget.m_146922_(this.m_146908_() + 180.0F);
                this.hugTarget.m_146926_(0.0F);
                this.hugTarget.m_20334_(0.0D, 0.0D, 0.0D);
                this.f_19794_ = true;

                this.m_21573_().m_26573_();
                this.m_20334_(0.0D, 0.0D, 0.0D);

                // Particles every 10 ticks at the midpoint between Jeff and the hugged player.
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
                this.m_21839_(this.commandMode == 1);
            }
        }

        // While asleep Jeff is frozen facing yaw 180; he wakes when m_20280_ to sleepTarget passes
        // 144, a sleep sound plays every 160 ticks and particles every 20.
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

        // The target and m_21839_ are cleared on every fetch tick. A dead or missing owner removes
        // a live toy; a toy that stops being alive ends the fetch without a message.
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

                    // Catching needs m_20280_ under 2.5; the thrown toy is removed and a new
                    // JEFF_BALL is made for the owner on return.
                    if (this.m_20280_(this.fetchToy) < 2.5D) {
                        this.fetchToy.m_146870_();
                        this.fetchToy = null;
                        this.fetchPhase = 2;
                        this.m_5496_(ModSounds.JEFF_IDLE.get(), 1.0F, 1.35F);
                    }
                }
            } else if (this.fetchPhase == 2) {
                this.m_21573_().m_5624_(this.fetchOwner, 1.65D);

                // The return succeeds under 4.0: a fresh JEFF_BALL ItemEntity appears at the owner
                // with m_32010_(20), and mood and fetchCompletedCount go up.
                if (this.m_20280_(this.fetchOwner) < 4.0D) {
                    this.addMood(this.getInteractionMoodReward(5));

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
                                    .m_130940_(ChatFormatting.GREEN),
                            true
                    );

                    this.fetchCompletedCount++;
                    this.fetchTick = 0;
                    this.fetchPhase = 0;
                    this.fetchToy = null;
                    this.fetchOwner = null;
                    this.m_21573_().m_26573_();
                }
            }

            // This cleanup also runs after a successful return, when every field is already clear.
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

                // Every 20 ticks, when m_20096_ is true, Jeff gets 0.35 upward motion and a sound;
                // particles follow every 10 ticks.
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
            // manualDanceTick only counts down here; dancing is re-derived each tick, so it stops
            // as soon as the last input ends or any listed activity starts.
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

            // Mood filters come before the activity filters: under 25 Jeff never dances, and from
            // 25 to 49 a 1 in 4 roll is made again every tick, so the dance state can change from
            // tick to tick.
            if (this.isMiserableMood()) {
                shouldDance = false;
            } else if (this.isSadMood()) {
                if (this.f_19796_.m_188503_(4) != 0) {
                    shouldDance = false;
                }
            }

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

            // tickSongReaction also drives tickJeffRequest, so requests advance only through this
            // call on this side.
            this.tickSongReaction();
        }

        // Where f_46443_ is true, recovery shows an occasional sleep sound and m_7106_ particles
        // every 20 and 10 ticks; the other side handles position and healing below.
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

        // Runs every tick where f_46443_ is false while recovering and always returns, so the
        // follow, lock, charge, refill and navigation logic below pause until recovery ends.
        if (!this.m_9236_().f_46443_ && this.isRecovering()) {
            if (this.f_19797_ % 120 == 0 && this.f_19796_.m_188503_(3) == 0) {
                this.m_5496_(ModSounds.JEFF_SLEEP.get(), 0.55F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            }

            this.m_20334_(0.0D, 0.0D, 0.0D);
            this.f_19812_ = true;

            // A missing bed or a block other than JEFF_RECOVERY_BED at the stored position cancels
            // recovery and forgets the bed entirely.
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

            BlockPos bedPos = this.recoveryBedPos;

            if (bedPos != null) {
                // The position is reapplied each tick at the bed block plus 0.5, 0.25 and 0.55,
                // facing yaw 180.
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

            // Heals 5 every 20 ticks; from a quarter of 250 (62.5) that takes 38 heals, about 760
            // ticks, to readiness.
            if (this.f_19797_ % 20 == 0 && this.m_21223_() < this.m_21233_()) {
                this.m_5634_(5.0F);
            }

            if (!this.recoveryReady && this.m_21223_() >= this.m_21233_()) {
                this.recoveryReady = true;

                if (this.m_269323_() instanceof Player owner) {
                    owner.m_5661_(Component.m_237113_("Jeff has fully recovered and is ready to return!"), false);
                }
            }

            return;
        }

        // Releases an m_21839_ left over from a lock once none applies, except in stay mode or
        // while sleeping.
        if (!this.m_9236_().f_46443_ && this.m_21824_() && this.m_21827_() && !this.isInteractionLocked() && !this.isRecovering() && this.commandMode != 1 && !this.isCommandSleeping()) {
            this.m_21839_(false);
        }

        // Owner-follow logic needs an owned Jeff with an owner present, no interaction lock, no
        // recovery and a mode other than 1.
        if (!this.m_9236_().f_46443_
                && this.m_21824_()
                && this.m_269323_() != null
                && !this.isInteractionLocked()
                && !this.isRecovering()
                && this.commandMode != 1) {

            LivingEntity owner = this.m_269323_();
            double distanceSqr = this.m_20280_(owner);
            double yDiff = Math.abs(this.m_20186_() - owner.m_20186_());

            if (owner instanceof ServerPlayer serverPlayer) {
                String ownerDim = serverPlayer.m_9236_().m_46472_().m_135782_().toString();
                String myDim = this.m_9236_().m_46472_().m_135782_().toString();

                if (!ownerDim.equals(myDim)) {
                    this.pendingDimensionFollow = ownerDim;
                    this.pendingDimensionFollowTick = 200;
                }
            }

            // While a prompt waits for a reply, this return leaves m_8119_ entirely, so the
            // countdowns and ultimates further down are held for those ticks as well.
            if (this.waitingForCanIComeReply) {
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                return;
            }

            if (!this.waitingForCanIComeReply
                    && this.canIComeCooldown <= 0
                    && owner instanceof ServerPlayer serverPlayer) {
                // The prompt is sent only when distanceSqr is above 100.0 and the owner has f_35935_
                // set or m_21255_() is true.
                if (this.commandMode != 1
                        && !this.isShoulderRiding()
                        && !this.isInteractionLocked()
                        && (serverPlayer.m_150110_().f_35935_ || serverPlayer.m_21255_())
                        && distanceSqr > 100.0D) {

                    // The prompt sets the flag and a 1200-tick cooldown; the [Yes] and [No] parts
                    // carry RUN_COMMAND click events with /jeffcome_yes and /jeffcome_no.
                    this.waitingForCanIComeReply = true;
                    this.canIComeCooldown = 1200;

                    MutableComponent yes = Component.m_237113_("[Yes]")
                            .m_130938_(style -> style
                                    .m_131140_(ChatFormatting.GREEN)
                                    .m_131142_(new net.minecraft.network.chat.ClickEvent(
                                            net.minecraft.network.chat.ClickEvent.Action.RUN_COMMAND,
                                            "/jeffcome_yes"
                                    )));

                    MutableComponent no = Component.m_237113_("[No]")
                            .m_130938_(style -> style
                                    .m_131140_(ChatFormatting.RED)
                                    .m_131142_(new net.minecraft.network.chat.ClickEvent(
                                            net.minecraft.network.chat.ClickEvent.Action.RUN_COMMAND,
                                            "/jeffcome_no"
                                    )));

                    serverPlayer.m_213846_(
                            Component.m_237113_("Jeff: Can I come? ")
                                    .m_130940_(ChatFormatting.AQUA)
                                    .m_7220_(yes)
                                    .m_7220_(Component.m_237113_(" "))
                                    .m_7220_(no)
                    );

                    this.m_21573_().m_26573_();
                    this.m_6710_(null);
                    return;
                }
            }

            // distanceSqr and yDiff were measured before this move. The path check at the end of this
            // block still uses the values from before the teleport.
            if ((distanceSqr > 3600.0D || yDiff > 18.0D) && this.ownerTeleportCooldown <= 0) {
                // The jump target is the owner's position with ±1.5 blocks of jitter on x and z at
                // the owner's exact height.
                double x = owner.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
                double y = owner.m_20186_();
                double z = owner.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 3.0D;

                this.m_6021_(x, y, z);
                this.m_20334_(0.0D, 0.0D, 0.0D);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                this.ownerTeleportCooldown = 100;
            }

            if (this.ownerTeleportCooldown > 0) {
                this.ownerTeleportCooldown--;
            }

            if (this.canIComeCooldown > 0) {
                this.canIComeCooldown--;
            }

            // Beyond m_20280_ 900 or a height gap over 10, Jeff drops his target and heads for the
            // owner at 1.8 times the mood multiplier: 2.07 ecstatic, 1.89 happy, 1.62 sad, 1.35
            // miserable, otherwise 1.8.
            if (distanceSqr > 900.0D || yDiff > 10.0D) {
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

        // m_21839_ is released on the tick the pet lock reaches 0, unless Jeff was told to stay.
        if (this.petLockTick > 0) {
            this.petLockTick--;

            this.m_21573_().m_26573_();
            this.m_6710_(null);
            this.m_21839_(true);
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.f_19812_ = true;

            if (this.petLockTick <= 0) {
                this.m_21839_(this.commandMode == 1);
            }
        }
        // The heal lock freezes horizontal motion only; unlike the pet lock it leaves m_21839_
        // alone.
        if (this.healBubbleLockTick > 0) {
            this.healBubbleLockTick--;
            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        }

        // This refill compares the synced count and has no f_46443_ check, so it runs on both
        // sides.
        if (this.getHealBubblesLeft() < this.getMaxHealBubbles()) {
            this.healBubbleCooldownTick--;

            if (this.healBubbleCooldownTick <= 0) {
                this.setHealBubblesLeft(this.getHealBubblesLeft() + 1);
                this.healBubbleCooldownTick = 80;
            }
        }

        if (this.healBubbleShotDelayTick > 0) {
            this.healBubbleShotDelayTick--;

            if (this.healBubbleShotDelayTick == 0) {
                if (this.healBubbleTarget != null && this.healBubbleTarget.m_6084_()
                        && this.healBubbleTarget.m_21223_() < this.healBubbleTarget.m_21233_()) {
                    this.shootHealingBubbleAt(this.healBubbleTarget);
                }

                this.healBubbleTarget = null;
            }
        }
        // jeffUltimateTick advances on both sides, which is what the jeff_ultimate_controller
        // reads: swallow at 45, holding from 31 to 204, spit at 215, end at
        // getJeffUltimateMaxTick.
        if (this.usingJeffUltimate) {
            this.jeffUltimateTick++;

            if (!this.m_9236_().f_46443_ && this.jeffUltimateTick == 170) {
                this.spawnWaterSplashVisual();
            }

            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.m_6710_(null);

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

            // The end uses the upgrade-dependent length, so with itsJeff upgrades Jeff stays
            // frozen after the spit until tick 240 plus 40 per level.
            if (this.jeffUltimateTick >= this.getJeffUltimateMaxTick()) {
                this.usingJeffUltimate = false;
                this.jeffUltimateTick = 0;
            }
        }
        // The beam lock runs on both sides; fireAxleyBeam needs a ServerLevel, so only that side
        // deals damage when the count hits 40.
        if (this.ultimateLockTick > 0) {
            this.ultimateLockTick--;

            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);

            if (this.ultimateTarget != null && this.ultimateTarget.m_6084_()) {
                this.m_21563_().m_24960_(this.ultimateTarget, 30.0F, 30.0F);
            }

            if (this.ultimateLockTick == 40 && !this.ultimateFired) {
                this.fireAxleyBeam();
                this.ultimateFired = true;
            }

            if (this.ultimateLockTick <= 1 && this.axleyVisual != null) {
                this.axleyVisual.m_146870_();
                this.axleyVisual = null;
            }
        }
        // Plushie charge: +1 every 20 ticks of f_19797_, so 0 to 100 in 2000 ticks without kills.
        if (!this.m_9236_().f_46443_ && this.hasAxleyPlushie && this.getUltimateCharge() < 100 && this.f_19797_ % 20 == 0) {
            this.setUltimateCharge(this.getUltimateCharge() + 1);
        }
        if (!this.m_9236_().f_46443_ && this.getJeffUltimateCharge() < 100 && this.f_19797_ % 20 == 0) {
            int oldCharge = this.getJeffUltimateCharge();
            this.setJeffUltimateCharge(oldCharge + 1);

            // The ready sound plays on the tick the charge reaches 100; playedItsJeffReadySound
            // keeps it from repeating until the charge is spent.
            if (oldCharge < 100 && this.getJeffUltimateCharge() >= 100 && !this.playedItsJeffReadySound) {
                this.m_5496_(ModSounds.ITS_JEFF_READY.get(), 1.0F, 1.0F);
                this.playedItsJeffReadySound = true;
            }
        }
        // Three states: playing (rareIdleTick counts down), cooling (rareIdleCooldown, 100 at
        // spawn and 600 after each emote), or eligible, when a still Jeff with no lock wins a 1 in
        // 80 roll per tick and event 60 is broadcast.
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

        // Aqua refill: one shot per 160 ticks while below getMaxAquaBurstShots, with no f_46443_
        // check.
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
            if (this.aquaBurstShotDelayTick == 0 && this.aquaBurstTarget != null && this.aquaBurstTarget.m_6084_()) {
                this.shootAquaBurstAt(this.aquaBurstTarget);
                this.aquaBurstTarget = null;
            }
        }

        if (this.m_20069_() && this.f_21344_ != this.waterNavigation) {
            this.f_21344_ = this.waterNavigation;
        } else if (!this.m_20069_() && this.f_21344_ != this.groundNavigation) {
            this.f_21344_ = this.groundNavigation;
        }
        // Passive heal of 1 every 20 ticks after the 160-tick delay, only with no target and no
        // burst, bubble, beam or swallow running. Armour with givesRegeneration adds 1 more every
        // 40 ticks even in combat.
        if (!this.m_9236_().f_46443_) {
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
        // An extra 1-point mood drop every 1200 ticks of f_19797_, on both sides and regardless of
        // m_21824_, on top of tickMoodDecay.
        if (this.f_19797_ % 1200 == 0) {
            this.addMood(-1);
        }
    }

    /**
     * 72000 ticks; used as the easter-egg cooldown.
     */
    private static final int AMELIA_EASTER_EGG_COOLDOWN = 20 * 60 * 60;

    /**
     * 2400 ticks, applied whichever way the prompt is answered.
     */
    private static final int CAN_I_COME_COOLDOWN = 20 * 60 * 2;

    public void acceptCanICome(Player owner) {
        if (this.m_9236_().f_46443_) return;
        // Accepting clears the prompt, starts the cooldown, clears target and movement and puts
        // Jeff on the given player's shoulder.
        this.waitingForCanIComeReply = false;
        this.canIComeCooldown = CAN_I_COME_COOLDOWN;
        this.m_21839_(false);
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.startShoulderRide(owner);
    }

    /**
     * Uses the same cooldown as accepting. The difference is that the flag which acceptCanICome
     * clears is set to true here, under the stay mode so that it holds.
     */
    public void declineCanICome() {
        if (this.m_9236_().f_46443_) return;
        this.waitingForCanIComeReply = false;
        this.canIComeCooldown = CAN_I_COME_COOLDOWN;
        this.commandMode = 1;
        this.m_21839_(true);
        this.m_6710_(null);
        this.m_21573_().m_26573_();
    }

    // Si tienes la comida favorita en la mano, Jeff festeja visualmente.

    private void tickFavoriteFoodExcitement() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;
        if (!(this.m_269323_() instanceof ServerPlayer owner)) return;
        if (this.isRecovering() || this.isCommandSleeping() || this.isShoulderRiding()) return;
        if (this.isEating() || this.fetchTick > 0 || this.playTick > 0 || this.hugLockTick > 0) return;

        // During a food request the owner is reminded every 40 ticks, whether or not the food is
        // held.
        if (getCurrentRequest() == 1 && this.f_19797_ % 40 == 0) owner.m_5661_(Component.m_237113_("Jeff really wants that " + getFavoriteFoodName() + "!").m_130940_(ChatFormatting.GOLD),
                    true);

        ItemStack main = owner.m_21205_();
        ItemStack off = owner.m_21206_();

        if (!main.m_150930_(this.getFavoriteFood()) && !off.m_150930_(this.getFavoriteFood())) return;

        // With the favourite food in either hand within 10, Jeff looks at the owner, walks closer
        // when farther than 3, and every 80 ticks posts a notice with a sound.
        if (this.m_20270_(owner) <= 10.0F) {
            this.m_21563_().m_24960_(owner, 30.0F, 30.0F);

            if (this.m_20270_(owner) > 3.0F) this.m_21573_().m_5624_(owner, 1.15D);

            if (this.f_19797_ % 80 == 0) {
                owner.m_5661_(Component.m_237113_("Jeff notices his favorite food!").m_130940_(ChatFormatting.GOLD),
                        true);
                this.m_5496_(ModSounds.JEFF_IDLE.get(), 0.8F, 1.35F);
            }
        }
    }

    private void tickSleepNextToOwner() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        if (!(this.m_269323_() instanceof ServerPlayer owner)) return;
        if (this.isRecovering() || this.isShoulderRiding()) return;
        if (this.isEating() || this.fetchTick > 0 || this.playTick > 0 || this.hugLockTick > 0) return;
        if (this.usingJeffUltimate || this.ultimateLockTick > 0) return;

        // The owner has left the sleep state. There is one 15% gift roll per wake-up, because
        // command sleep is cleared further down in this same branch. Without a bed spot Jeff did
        // not sleep by the bed, so a sleep command or AFK sleep is left alone.
        if (!owner.m_5803_()) {
            if (this.ownerBedSleepPos == null) return;
            if (this.isCommandSleeping() && this.sleepTarget == owner && !this.gaveBedsideGiftThisSleep) {
                if (this.f_19796_.m_188503_(100) < 15) {
                    this.gaveBedsideGiftThisSleep = true;
                    ItemStack gift = this.createRandomJeffFind();
                    this.m_19983_(gift);
                    owner.m_5661_(Component.m_237113_("Jeff left you a little gift by the bed.").m_130940_(ChatFormatting.GOLD),
                            true);
                }
            }

            this.ownerBedSleepTick = 0;
            this.ownerBedSleepPos = null;

            if (this.isCommandSleeping() && this.sleepTarget == owner) {
                this.setCommandSleeping(false);
                this.sleepTarget = null;
                this.m_21839_(false);
                this.m_21573_().m_26573_();
            }
            return;
        }

        // The owner must be within 16 for the night's count and spot search to start.
        if (this.m_20270_(owner) > 16.0F) return;

        // Counts the owner's sleeping ticks; the first one of each night clears the gift flag.
        if (++this.ownerBedSleepTick == 1) {
            this.gaveBedsideGiftThisSleep = false;
        }

        // The spot is searched once per sleep; while none is found the search repeats every tick.
        if (this.ownerBedSleepPos == null) this.ownerBedSleepPos = this.findSleepSpotNear(owner.m_20183_());

        if (this.ownerBedSleepPos == null) return;

        double x = this.ownerBedSleepPos.m_123341_() + 0.5D;
        double y = this.ownerBedSleepPos.m_123342_();
        double z = this.ownerBedSleepPos.m_123343_() + 0.5D;

        // Farther than m_20275_ 1.5 from the spot Jeff walks there, and command sleep is cleared
        // until he arrives.
        if (this.m_20275_(x, y, z) > 1.5D) {
            this.setCommandSleeping(false);
            this.m_21573_().m_26519_(x, y, z, 1.10D);
            return;
        }

        this.m_21573_().m_26573_();
        this.m_6710_(null);
        this.m_21839_(true);
        this.m_20334_(0.0D, 0.0D, 0.0D);
        this.sleepTarget = owner;
        this.setCommandSleeping(true);

        if (this.f_19797_ % 160 == 0) this.m_5496_(ModSounds.JEFF_SLEEP.get(),
                    0.35F, 1.0F);
        }

    /**
     * Scans the 5 × 5 square around the given block at the same height, from dx −2 and dz −2
     * onward, returning the first position whose block and block above pass m_60795_ and whose
     * block below passes m_60804_; null if none does.
     */
    private BlockPos findSleepSpotNear(BlockPos center) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos pos = center.m_7918_(dx, 0, dz);

                if (!this.m_9236_().m_8055_(pos).m_60795_()) continue;
                if (!this.m_9236_().m_8055_(pos.m_7494_()).m_60795_()) continue;
                if (!this.m_9236_().m_8055_(pos.m_7495_()).m_60804_(this.m_9236_(), pos.m_7495_())) continue;

                return pos;
            }
        }

        return null;
    }

    /**
     * A 1 in 100 chance after a variant check, the cooldown and a fixed player-name match; success
     * adds 10 mood, starts the 72000-tick cooldown and sends one of four messages, replaced by a
     * fifth 1 time in 10.
     */
    private boolean tryAmeliaEasterEgg(ServerPlayer owner) {
        if (this.m_9236_().f_46443_) return false;

        if (this.getVariant() != JeffVariant.RODRIGO) return false;

        if (this.ameliaEasterEggCooldown > 0) return false;

        if (!owner.m_7755_().getString().equalsIgnoreCase("examplefan42")) return false;

        if (this.f_19796_.m_188503_(100) != 0) return false;

        this.ameliaEasterEggCooldown = AMELIA_EASTER_EGG_COOLDOWN;

        this.addMood(10);

        String[] messages = new String[] { "Jeff seems especially happy today. 💜", "Jeff remembers someone important.",
                "Jeff seems attached to a certain melody.", "Jeff looks unusually cheerful." };

        String message = messages[this.f_19796_.m_188503_(messages.length)];

        if (this.f_19796_.m_188503_(10) == 0) message = "Marisol! 💜";

        owner.m_213846_(Component.m_237113_(message).m_130940_(ChatFormatting.LIGHT_PURPLE));

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 0.8D,
                    this.m_20189_(), 8, 0.35D, 0.35D, 0.35D, 0.03D);
        }

        this.m_5496_(ModSounds.JEFF_PET.get(), 1.0F, 1.4F);

        return true;
    }

    /**
     * Bands: 90 and up, 75 to 89, 50 to 74, 25 to 49, under 25; the mood predicates below use the
     * same cut points.
     */
    public String getMoodText() {
        int mood = this.getMood();

        if (mood >= 90) return "Ecstatic";

        if (mood >= 75) return "Happy";

        if (mood >= 50) return "Alright";

        if (mood >= 25) return "Sad";

        return "Miserable";
    }

    public boolean isEcstaticMood() {
        return this.getMood() >= 90;
    }

    public boolean isHappyMood() {
        return this.getMood() >= 75;
    }

    public boolean isSadMood() {
        return this.getMood() < 50;
    }

    public boolean isMiserableMood() {
        return this.getMood() < 25;
    }

    public double getMoodSpeedMultiplier() {
        // Ecstatic is tested before happy, and miserable before sad, because each higher band also
        // satisfies the wider predicate.
        if (this.isEcstaticMood()) return 1.15D;

        if (this.isHappyMood()) return 1.05D;

        if (this.isMiserableMood()) return 0.75D;

        if (this.isSadMood()) return 0.90D;

        return 1.0D;
    }

    private void tickSongReaction() {
        this.tickJeffRequest();

        if (!MP4MusicManager.isPlaying()) {
            this.lastReactedSongKey = "";
            this.pendingReactionSongKey = "";
            this.songReactionDelay = 0;
            return;
        }

        // A new key is debounced for 200 ticks and then reacted to once; favourite songs give 10
        // mood and others 3, and either way an open music request (3) completes.
        String songKey = MP4MusicManager.getCurrentSongKey();

        if (songKey.isEmpty()) return;
        if (songKey.equals(this.lastReactedSongKey)) return;

        // Example: the song changes on tick T; T stores the key and sets 200, ticks T+1 to T+200
        // count it down, and the reaction comes on T+201.
        if (!songKey.equals(this.pendingReactionSongKey)) {
            this.pendingReactionSongKey = songKey;
            this.songReactionDelay = 200;
            return;
        }

        if (this.songReactionDelay > 0) {
            this.songReactionDelay--;
            return;
        }

        this.lastReactedSongKey = songKey;
        this.pendingReactionSongKey = "";

        LivingEntity owner = this.m_269323_();
        // The song is marked as reacted before the owner check, so an ownerless Jeff does not
        // react to it later either.
        if (!(owner instanceof Player player)) return;

        String message;

        if (this.isFavoriteSong(songKey)) {
            this.addMood(10);
            message = "Jeff LOVES this song!";
            this.m_5496_(ModSounds.JEFF_PET.get(), 1.0F, 1.4F);
        } else {
            this.addMood(3);
            message = "Jeff approves of this song.";
            this.m_5496_(ModSounds.JEFF_IDLE.get(), 0.8F, 1.2F);
        }

        player.m_5661_(Component.m_237113_(message).m_130940_(ChatFormatting.AQUA),
                true);

        if (this.getCurrentRequest() == 3) this.completeJeffRequest(player, 15);
        }

    private void sayRandomMemory(ServerPlayer owner) {
        // Builds a list from the four memory conditions and picks one; with none earned it says
        // nothing, and the caller has already used up the event.
        List<String> memories = new ArrayList<>();

        if (this.remembersFirstFish) memories.add("Jeff remembers the first fish you gave him.");

        if (this.remembersFirstHug) memories.add("Jeff remembers your first hug.");

        if (this.remembersFirstOcean) memories.add("Jeff remembers when you took him to the water.");

        if (this.fetchCompletedCount >= 100) memories.add("Jeff remembers all the times you played fetch together.");

        if (memories.isEmpty()) return;

        owner.m_213846_(Component.m_237113_(memories.get(this.f_19796_.m_188503_(memories.size())))
                        .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

    private void tickPersonalityEvents() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        if (!(this.m_269323_() instanceof ServerPlayer owner)) return;
        if (this.isRecovering() || this.isCommandSleeping() || this.isShoulderRiding()) return;
        if (this.isEating() || this.isDancing() || this.fetchTick > 0 || this.playTick > 0 || this.hugLockTick > 0)
            return;

        if (this.oceanInstinctPhase != 0 || this.zoomiesTick > 0) return;

        // The counter advances only while none of the blocking activities run. Once it reaches the
        // cooldown, a new cooldown is rolled before the distance check, so an owner farther than
        // 16 loses that event.
        this.personalityEventTick++;

        if (this.personalityEventTick < this.personalityEventCooldown) return;

        this.personalityEventTick = 0;
        this.personalityEventCooldown = 20 * 120 + this.f_19796_.m_188503_(20 * 180);

        if (this.m_20270_(owner) > 16.0F) return;

        // Order of outcomes: easter egg, memory, ocean instinct, the two weather checks, the
        // dimension check, biome temperature, then the final roll.
        if (this.tryAmeliaEasterEgg(owner)) return;

        // Each branch rolls separately: memory takes 20 of 100, and ocean 25 of 100 of what
        // remains, about a fifth of events reaching it.
        if (this.f_19796_.m_188503_(100) < 20) {
            this.sayRandomMemory(owner);
            return;
        }

        if (this.f_19796_.m_188503_(100) < 25) {
            this.tryStartOceanInstinct(owner);
            return;
        }

        if (this.m_9236_().m_46470_()) {
            owner.m_213846_(Component.m_237113_("Jeff looks nervous because of the thunder...").m_130940_(ChatFormatting.GRAY));
            this.addMood(-1);
            return;
        }

        if (this.m_9236_().m_46471_()) {
            owner.m_213846_(Component.m_237113_("Jeff splashes around happily in the rain!").m_130940_(ChatFormatting.AQUA));
            this.addMood(1);
            return;
        }

        if (this.m_9236_().m_46472_() == Level.f_46429_) {
            owner.m_213846_(Component.m_237113_("Jeff really doesn't like this place...").m_130940_(ChatFormatting.RED));
            this.addMood(-1);
            return;
        }

        Holder<net.minecraft.world.level.biome.Biome> biome = this.m_9236_().m_204166_(this.m_20183_());

        // A m_47554_ value below 0.15 or above 1.5 only sends a message, with no mood change.
        if (biome.m_203334_().m_47554_() < 0.15F) {
            owner.m_213846_(Component.m_237113_("Jeff is confused by all this cold white stuff.").m_130940_(ChatFormatting.WHITE));
            return;
        }

        if (biome.m_203334_().m_47554_() > 1.5F) {
            owner.m_213846_(Component.m_237113_("Jeff seems a little uncomfortable in the heat.").m_130940_(ChatFormatting.GOLD));
            return;
        }

        // Final roll out of 100: under 25 a find dropped at Jeff plus 1 mood; 25 to 44 zoomies,
        // but only at mood 80 or more, otherwise it falls to chatter; 45 to 79 chatter; 80 and up
        // the dream line.
        int roll = this.f_19796_.m_188503_(100);

        if (roll < 25) {
            owner.m_213846_(Component.m_237113_("Jeff: I found something!").m_130940_(ChatFormatting.GOLD));
            this.m_19983_(this.createRandomJeffFind());
            this.addMood(1);
            return;
        }

        if (roll < 45 && this.getMood() >= 80) {
            this.startZoomies(owner);
            return;
        }

        if (roll < 80) {
            String[] messages = new String[] { "Jeff: Feed shark.", "Jeff: I saw that.", "Jeff: Why are we mining again?",
                    "Jeff: You missed that iron.", "Jeff makes tiny judgmental shark noises." };

            owner.m_213846_(Component.m_237113_(messages[this.f_19796_.m_188503_(messages.length)]).m_130940_(ChatFormatting.GRAY));
            return;
        }

        owner.m_213846_(Component.m_237113_("*Jeff dreams about fish for a second.*").m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

    /**
     * The pending counter counts down. When the dimensions match, the follow is cancelled.
     * Otherwise teleporting only happens on owner ticks that are multiples of 40.
     */
    private void tickDimensionFollow() {
        if (this.m_9236_().f_46443_) return;

        // m_269323_ only finds players in Jeff's own level, so the owner is looked up on the server
        // and a dimension mismatch starts the pending follow here, under the follow block's guards in m_8119_.
        LivingEntity livingOwner = this.m_21805_() == null ? null : this.m_9236_().m_7654_().m_6846_().m_11259_(this.m_21805_());
        if (!(livingOwner instanceof ServerPlayer owner)) return;

        // The pending count starts at 200 only when none is running and the owner is in another
        // level, under the same ownership, lock, recovery and stay-mode guards as the follow
        // block.
        if (this.pendingDimensionFollowTick <= 0 && owner.m_9236_() != this.m_9236_() && this.m_21824_() && !this.isInteractionLocked()
                && !this.isRecovering() && this.commandMode != 1) this.pendingDimensionFollowTick = 200;
        // Decrementing before the checks lets the first attempt come on the tick the count starts,
        // if the owner's f_19797_ is then a multiple of 40.
        if (this.pendingDimensionFollowTick > 0) this.pendingDimensionFollowTick--;

        if (this.pendingDimensionFollowTick <= 0) return;

        String ownerDim = owner.m_9236_().m_46472_().m_135782_().toString();
        String myDim = this.m_9236_().m_46472_().m_135782_().toString();

        if (ownerDim.equals(myDim)) {
            this.pendingDimensionFollowTick = 0;
            this.pendingDimensionFollow = "";
            return;
        }

        if (owner.f_19797_ % 40 != 0) return;

        // Jeff moves into the owner's level first (as a copy; this entity is removed), then the copy
        // goes onto the owner's coordinates.
        Entity moved = this.m_5489_(owner.m_284548_());
        if (moved != null) moved.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());

        this.pendingDimensionFollowTick = 0;
        this.pendingDimensionFollow = "";
    }

    private void startZoomies(Player owner) {
        if (this.m_9236_().f_46443_) return;

        // 120 ticks of running; also clears target and movement and adds 1 mood.
        this.zoomiesTick = 20 * 6;
        this.zoomiesOwner = owner;
        this.m_21839_(false);
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.addMood(1);

        owner.m_213846_(Component.m_237113_("Jeff got the zoomies!").m_130940_(ChatFormatting.AQUA));
    }

    private void tickZoomies() {
        if (this.m_9236_().f_46443_) return;
        if (this.zoomiesTick <= 0) return;

        this.zoomiesTick--;

        if (this.zoomiesOwner == null || !this.zoomiesOwner.m_6084_()) {
            this.zoomiesTick = 0;
            this.zoomiesOwner = null;
            this.m_21573_().m_26573_();
            return;
        }

        // Every 12 ticks a new point 3 to 7 blocks from the owner at a random angle, at speed
        // 1.90; particles come from a separate 1 in 12 roll each tick.
        if (this.f_19797_ % 12 == 0) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double radius = 3.0D + this.f_19796_.m_188500_() * 4.0D;

            double x = this.zoomiesOwner.m_20185_() + Math.cos(angle) * radius;
            double z = this.zoomiesOwner.m_20189_() + Math.sin(angle) * radius;
            double y = this.zoomiesOwner.m_20186_();

            this.m_21573_().m_26519_(x, y, z, 1.90D);
            this.m_5496_(ModSounds.JEFF_IDLE.get(), 0.6F, 1.5F);
        }

        if (this.f_19796_.m_188503_(12) == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_() + 0.4D,
                    this.m_20189_(), 3, 0.25D, 0.15D, 0.25D, 0.03D);
        }

        if (this.zoomiesTick <= 0) {
            this.zoomiesOwner = null;
            this.m_21573_().m_26573_();
        }
    }

    private ItemStack createRandomJeffFind() {
        // Cumulative out of 100: 25, 20, 15, 12, 10, 8, 7 and 3 percent for the eight results;
        // used for personality finds, bedside gifts and every fifth completed request.
        int roll = this.f_19796_.m_188503_(100);

        if (roll < 25) return new ItemStack(Items.f_42398_);

        if (roll < 45) return new ItemStack(Items.f_42500_);

        if (roll < 60) return new ItemStack(Items.f_42401_);

        if (roll < 72) return new ItemStack(Items.f_42402_);

        if (roll < 82) return new ItemStack(Items.f_42526_);

        if (roll < 90) return new ItemStack(Items.f_42587_);

        if (roll < 97) return new ItemStack(Items.f_42749_);

        return new ItemStack(Items.f_42616_);
    }

    private void tickJeffRequest() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        if (!(this.m_269323_() instanceof Player player)) return;
        if (this.isRecovering()) return;

        // With no request, requestCooldown is spent first; then a request of 1 to 4 is picked with
        // 2400 ticks to fulfil it. When that timer runs out the request ends, costs 5 mood if
        // unmet, and a new 2400 to 4799 cooldown starts.
        if (this.getCurrentRequest() == 0) {
            if (this.requestCooldown > 0) {
                this.requestCooldown--;
                return;
            }

            // 1 + m_188503_(4) gives 1 to 4, matching the message branches below and
            // getCurrentRequestText.
            this.setCurrentRequest(1 + this.f_19796_.m_188503_(4));
            this.requestTimer = 20 * 120;
            this.requestCompleted = false;

            if (this.getCurrentRequest() == 1) player.m_5661_(Component.m_237113_("Jeff seems hungry...").m_130940_(ChatFormatting.GOLD), true);
            else if (this.getCurrentRequest() == 2) player.m_5661_(Component.m_237113_("Jeff wants pets...").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
            else if (this.getCurrentRequest() == 3) player.m_5661_(Component.m_237113_("Jeff wants to hear music...").m_130940_(ChatFormatting.AQUA), true);
            else player.m_5661_(Component.m_237113_("Jeff wants a hug...").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
            return;
        }

        if (this.requestTimer > 0) {
            this.requestTimer--;
            return;
        }

        if (!this.requestCompleted) {
            this.addMood(-5);

            player.m_5661_(Component.m_237113_("Jeff looks disappointed... Mood: " + this.getMoodText() + " (" + this.getMood() + "/100)")
                        .m_130940_(ChatFormatting.GRAY), true);
        }

        this.setCurrentRequest(0);
        this.requestCooldown = 20 * 120 + this.f_19796_.m_188503_(20 * 120);
        this.requestCompleted = false;
    }

    private boolean isFavoriteSong(String songKey) {
        // Each listed variant has three song keys; a variant without a case, such as the one set
        // by ModItems.R_GUITAR, has no favourites.
        return switch (this.getVariant()) {
            case POTATO -> songKey.equals("traitor") || songKey.equals("logical") || songKey.equals("thecure");
            case FLOWER -> songKey.equals("dropdead") || songKey.equals("happier") || songKey.equals("driverslicense");
            case GOLD -> songKey.equals("allamericanbitch") || songKey.equals("gethimback") || songKey.equals("brutal");
            case BLACK -> songKey.equals("vampire") || songKey.equals("obsessed") || songKey.equals("badidearight");
            case NORMAL -> songKey.equals("good4u") || songKey.equals("dejavu") || songKey.equals("soamerican");

            default -> false;
            };
    }

    public String getFavoriteFoodName() {
        return getFavoriteFood().m_41466_().getString();
    }

    public String getCurrentRequestText() {
        return switch (getCurrentRequest()) {
            case 1 -> "Hungry";
            case 2 -> "Wants Pets";
            case 3 -> "Wants Music";
            case 4 -> "Wants Hug";
            default -> "None";
        };
    }

    public void debugForceRequest(int request) {
        // Accepts any integer; getCurrentRequestText shows values outside 1 to 4 as None. The
        // timer is set to 2400 and the cooldown to 0.
        if (this.m_9236_().f_46443_) return;

        setCurrentRequest(request);

        requestTimer = 2400;
        requestCooldown = 0;
        requestCompleted = false;
    }

    private boolean isNearPlayingJukebox() {
        // Scans a 17 × 7 × 17 box (±8, ±3) around Jeff, 2023 positions, whenever manualDanceTick
        // is 0; a jukebox counts when its m_272036_ stack is one of the 16 listed items.
        BlockPos center = this.m_20183_();
        int radius = 8;

        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-radius, -3, -radius),
                center.m_7918_(radius, 3, radius))) {
            BlockEntity blockEntity = this.m_9236_().m_7702_(pos);

            if (blockEntity instanceof JukeboxBlockEntity jukebox) {
                if (jukebox.m_272036_().m_150930_(Items.f_42752_)
                        || jukebox.m_272036_().m_150930_(Items.f_42701_)
                        || jukebox.m_272036_().m_150930_(Items.f_42702_)
                        || jukebox.m_272036_().m_150930_(Items.f_42703_)
                        || jukebox.m_272036_().m_150930_(Items.f_42704_)
                        || jukebox.m_272036_().m_150930_(Items.f_42705_)
                        || jukebox.m_272036_().m_150930_(Items.f_42706_)
                        || jukebox.m_272036_().m_150930_(Items.f_42707_)
                        || jukebox.m_272036_().m_150930_(Items.f_42708_)
                        || jukebox.m_272036_().m_150930_(Items.f_42709_)
                        || jukebox.m_272036_().m_150930_(Items.f_42710_)
                        || jukebox.m_272036_().m_150930_(Items.f_42711_)
                        || jukebox.m_272036_().m_150930_(Items.f_186363_)
                        || jukebox.m_272036_().m_150930_(Items.f_220217_)
                        || jukebox.m_272036_().m_150930_(Items.f_42712_)
                        || jukebox.m_272036_().m_150930_(Items.f_283830_)
                ) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isUsingAxleyUltimate() {
        return ultimateLockTick > 0;
    }

    public boolean shouldShowAngryAxley() {
        // True for the last 45 ticks of the 80-tick lock, from 5 ticks before the beam at 40 until
        // the lock ends.
        return ultimateLockTick <= 45 && ultimateLockTick > 0;
    }

    private boolean isInteractionLocked() {
        // Only pets, hugs and eating count; the combat locks are tested separately where they
        // matter.
        return petLockTick > 0
                || hugLockTick > 0
                || isEating();
    }

    public int m_8100_() {
        return 1200;
    }

    public boolean isSaddled() {
        return this.f_19804_.m_135370_(DATA_SADDLED);
    }

    public ItemStack getJeffArmorStack() {
        return this.f_19804_.m_135370_(DATA_JEFF_ARMOR_STACK);
    }

    private void syncJeffArmorStack() {
        // Copies slot 1 so the synced stack does not share an object with backpackItems.
        this.f_19804_.m_135381_(DATA_JEFF_ARMOR_STACK, this.backpackItems.get(1).m_41777_());
    }

    public boolean hasJeffArmor() {
        return !this.getJeffArmorStack().m_41619_()
                && this.getJeffArmorStack().m_41720_() instanceof JeffArmorItem;
    }

    public JeffArmorItem getJeffArmorItem() {
        if (this.getJeffArmorStack().m_41720_() instanceof JeffArmorItem armor) {
            return armor;
        }

        return null;
    }

    public void setSaddled(boolean saddled) {
        this.f_19804_.m_135381_(DATA_SADDLED, saddled);
    }

    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return null;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    protected SoundEvent m_7515_() {
        return ModSounds.JEFF_IDLE.get();
    }

    protected SoundEvent m_5592_() {
        return ModSounds.JEFF_DEATH.get();
    }

    /**
     * Follows without any teleport, repathing toward the owner every 10 ticks; starts when
     * m_21827_ is false and the owner is past startDistance, and continues until within
     * stopDistance.
     */
    static class FollowOwnerNoTeleportGoal extends Goal {

        private final TamableAnimal mob;
        private final double speed;
        private final float startDistance;
        private final float stopDistance;
        private LivingEntity owner;
        private int timeToRecalcPath;

        public FollowOwnerNoTeleportGoal(
                TamableAnimal mob,
                double speed,
                float startDistance,
                float stopDistance
        ) {
            this.mob = mob;
            this.speed = speed;
            this.startDistance = startDistance;
            this.stopDistance = stopDistance;

            this.m_7021_(EnumSet.of(
                    Goal.Flag.MOVE,
                    Goal.Flag.LOOK
            ));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity owner = mob.m_269323_();

            if (owner == null) return false;

            if (mob.m_21827_()) return false;

            // The pet-lock and dance checks apply only when the mob is a JeffEntity; distances are
            // compared with m_20280_ against the squared settings, so 8 becomes 64 and 3 becomes
            // 9.
            if (mob instanceof JeffEntity jeff && jeff.petLockTick > 0) return false;

            if (mob.m_20280_(owner) < startDistance * startDistance) return false;

            if (mob instanceof JeffEntity jeff && jeff.isDancing()) {
                return false;
            }

            this.owner = owner;
            return true;
        }

        @Override
        public boolean m_8045_() {
            if (owner == null) return false;

            if (mob.m_21827_()) return false;

            if (mob instanceof JeffEntity jeff && jeff.petLockTick > 0) return false;

            if (mob instanceof JeffEntity jeff && jeff.isDancing()) {
                return false;
            }

            return mob.m_20280_(owner) > stopDistance * stopDistance;
        }

        @Override
        public void m_8041_() {
            this.owner = null;
            mob.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            mob.m_21563_().m_24960_(
                    owner,
                    10.0F,
                    mob.m_8132_()
            );

            // timeToRecalcPath starts at 0, so the first tick repaths at once and then every 10
            // ticks.
            if (--timeToRecalcPath <= 0) {
                timeToRecalcPath = 10;

                mob.m_21573_().m_5624_(
                        owner,
                        speed
                );
            }
        }
    }

    /**
     * All guards run before any state changes, so a rejected call has no effect. Each successful
     * call consumes one bubble, locks for 20 ticks, and starts the 80-tick refill unless it is
     * already running (the refill is not a gate, as with aqua bursts).
     */
    private void startHealingBubbleAttack(LivingEntity target) {
        if (this.m_9236_().f_46443_) return;

        if (healBubblesLeft <= 0) return;

        healBubbleLockTick = 20;
        // The shot fires 8 ticks later from m_8119_, while the lock lasts 20.
        healBubbleShotDelayTick = 8;
        healBubbleTarget = target;

        this.m_21573_().m_26573_();
        this.m_21563_().m_24960_(
                target,
                30.0F,
                30.0F
        );

        triggerAnim("heal_bubble_controller", "heal_bubble");
        this.m_5496_(
                ModSounds.HEAL_BUBBLE_SPIT.get(),
                1.0F,
                1.0F
        );

        setHealBubblesLeft(healBubblesLeft - 1);

        if (healBubbleCooldownTick <= 0) {
            healBubbleCooldownTick = 80;
        }
    }

    /**
     * Prefers the owner when more than 2 below max health, then Jeff himself; a live attack target
     * blocks it. m_8036_ writes healBubbleTarget as a side effect before returning true.
     */
    static class HealBubbleGoal extends Goal {

        private final JeffEntity jeff;
        private int delay = 0;

        public HealBubbleGoal(JeffEntity jeff) {
            this.jeff = jeff;

            this.m_7021_(EnumSet.of(
                    Goal.Flag.MOVE,
                    Goal.Flag.LOOK
            ));
        }

        @Override
        public boolean m_8036_() {
            if (jeff.isDancing()) return false;

            if (jeff.m_5448_() != null && jeff.m_5448_().m_6084_()) return false;

            if (jeff.healBubblesLeft <= 0) return false;
            if (jeff.healBubbleLockTick > 0) return false;
            if (jeff.aquaBurstLockTick > 0) return false;
            if (jeff.ultimateLockTick > 0) return false;
            if (jeff.petLockTick > 0) return false;
            if (jeff.m_21827_()) return false;

            LivingEntity owner = jeff.m_269323_();

            if (
                    owner != null
                            && owner.m_6084_()
                            && owner.m_21223_() < owner.m_21233_() - 2.0F
            ) {
                jeff.healBubbleTarget = owner;
                return true;
            }

            if (jeff.m_21223_() < jeff.m_21233_() - 2.0F) {
                jeff.healBubbleTarget = jeff;
                return true;
            }

            return false;
        }

        @Override
        public boolean m_8045_() {
            if (jeff.m_5448_() != null && jeff.m_5448_().m_6084_()) return false;

            LivingEntity target = jeff.healBubbleTarget;

            return target != null
                    && target.m_6084_()
                    && target.m_21223_() < target.m_21233_()
                    && jeff.healBubbleLockTick <= 0;
        }

        @Override
        public void m_8056_() {
            // The first shot comes 10 ticks after the goal starts; each shot then goes through
            // startHealingBubbleAttack, which spends a bubble and sets the 20-tick lock.
            delay = 10;
            jeff.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = jeff.healBubbleTarget;

            if (target == null || !target.m_6084_()) return;

            jeff.m_21573_().m_26573_();

            jeff.m_21563_().m_24960_(
                    target,
                    30.0F,
                    30.0F
            );

            if (delay > 0) {
                delay--;
                return;
            }

            jeff.startHealingBubbleAttack(target);
            delay = 60;
        }

        @Override
        public void m_8041_() {
        }
    }

    /**
     * Starts against a live target in view that is farther than 6 and closer than 32, and may keep
     * going out to 64; inside 6 it yields. The first burst comes 10 ticks after start, then every
     * 25.
     */
    static class AquaBurstAttackGoal extends Goal {

        private final JeffEntity jeff;
        private int attackDelay = 0;

        public AquaBurstAttackGoal(JeffEntity jeff) {
            this.jeff = jeff;

            this.m_7021_(EnumSet.of(
                    Goal.Flag.MOVE,
                    Goal.Flag.LOOK
            ));
        }

        @Override
        public boolean m_8036_() {
            if (jeff.isDancing()) return false;

            LivingEntity target = jeff.m_5448_();

            if (target == null || !target.m_6084_()) return false;

            if (jeff.petLockTick > 0) return false;
            if (jeff.aquaBurstLockTick > 0) return false;
            if (jeff.getAquaBurstShotsLeft() <= 0) return false;

            double distance = jeff.m_20270_(target);

            return distance > 6.0D
                    && distance < 32.0D
                    && jeff.m_142582_(target);
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = jeff.m_5448_();

            if (target == null || !target.m_6084_()) return false;

            double distance = jeff.m_20270_(target);

            return distance > 6.0D
                    && distance < 64.0D
                    && jeff.m_142582_(target);
        }

        @Override
        public void m_8056_() {
            attackDelay = 10;
            jeff.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = jeff.m_5448_();

            if (target == null) return;

            jeff.m_21563_().m_24960_(
                    target,
                    30.0F,
                    30.0F
            );

            jeff.m_21573_().m_26573_();
            if (target instanceof Ghast) {
                jeff.m_21566_().m_24988_(
                        0.0F,
                        0.0F
                );
            }

            if (attackDelay > 0) {
                attackDelay--;
                return;
            }

            jeff.startAquaBurstAttack(target);
            attackDelay = 25;
        }
    }

    public int getUltimateCharge() {
        return this.f_19804_.m_135370_(DATA_ULTIMATE_CHARGE);
    }

    public void setUltimateCharge(int charge) {
        ultimateCharge = Math.min(100, Math.max(0, charge));
        this.f_19804_.m_135381_(DATA_ULTIMATE_CHARGE, ultimateCharge);
    }

    /**
     * Registers each synced entry with its default; 6 shots and 6 bubbles match the plain field
     * defaults, level starts at 1 and mood at 50.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();

        this.f_19804_.m_135372_(DATA_VARIANT, JeffVariant.NORMAL.getId());
        this.f_19804_.m_135372_(DATA_ULTIMATE_CHARGE, 0);
        this.f_19804_.m_135372_(DATA_JEFF_ULTIMATE_CHARGE, 0);
        this.f_19804_.m_135372_(DATA_AQUA_BURST_SHOTS, 6);
        this.f_19804_.m_135372_(DATA_HEAL_BUBBLES, 6);

        this.f_19804_.m_135372_(DATA_JEFF_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_JEFF_XP, 0);
        this.f_19804_.m_135372_(DATA_UPGRADE_POINTS, 0);
        this.f_19804_.m_135372_(DATA_UPGRADE_HEALTH, 0);
        this.f_19804_.m_135372_(DATA_UPGRADE_AQUA, 0);
        this.f_19804_.m_135372_(DATA_UPGRADE_HEAL, 0);
        this.f_19804_.m_135372_(DATA_UPGRADE_BITE, 0);
        this.f_19804_.m_135372_(DATA_UPGRADE_ITS_JEFF, 0);
        this.f_19804_.m_135372_(DATA_UPGRADE_CUTENESS, 0);

        this.f_19804_.m_135372_(DATA_RECOVERING, false);
        this.f_19804_.m_135372_(DATA_RECOVERY_SLEEP_VARIANT, 0);

        this.f_19804_.m_135372_(DATA_DANCING, false);

        this.f_19804_.m_135372_(DATA_MOOD, 50);
        this.f_19804_.m_135372_(DATA_FAVORITE_FOOD, "minecraft:cod");
        this.f_19804_.m_135372_(DATA_EATING, false);
        this.f_19804_.m_135372_(DATA_EATING_ITEM, "");

        this.f_19804_.m_135372_(DATA_CURRENT_REQUEST, 0);
        this.f_19804_.m_135372_(DATA_COMMAND_SLEEPING, false);
        this.f_19804_.m_135372_(DATA_SHOULDER_RIDING, false);

        this.f_19804_.m_135372_(DATA_TREASURE_FETCH_PHASE, 0);
        this.f_19804_.m_135372_(DATA_DANCE_VARIANT, 0);

        this.f_19804_.m_135372_(DATA_SADDLED, false);

        this.f_19804_.m_135372_(DATA_JEFF_ARMOR_STACK, ItemStack.f_41583_);
        this.f_19804_.m_135372_(DATA_HAS_BACKPACK, false);

        this.f_19804_.m_135372_(DATA_HAS_SUNGLASSES, false);
        this.f_19804_.m_135372_(DATA_COSMETIC_STACK, ItemStack.f_41583_);
    }

    public ItemStack getCosmeticStack() {
        return this.f_19804_.m_135370_(DATA_COSMETIC_STACK);
    }

    public boolean hasSunglasses() {
        return this.getCosmeticStack().m_150930_(
                ModItems.JEFF_SUNGLASSES.get()
        );
    }

    private void syncCosmeticStack() {
        this.f_19804_.m_135381_(DATA_COSMETIC_STACK, this.backpackItems.get(2).m_41777_());
    }

    public boolean hasBackpack() {
        return this.f_19804_.m_135370_(DATA_HAS_BACKPACK);
    }

    public void setHasBackpack(boolean value) {
        this.f_19804_.m_135381_(DATA_HAS_BACKPACK, value);
    }

    public int getJeffUltimateCharge() {
        return this.f_19804_.m_135370_(DATA_JEFF_ULTIMATE_CHARGE);
    }

    public int getAquaUpgradeLevel() {
        return this.f_19804_.m_135370_(DATA_UPGRADE_AQUA);
    }

    public int getHealUpgradeLevel() {
        return this.f_19804_.m_135370_(DATA_UPGRADE_HEAL);
    }

    public int getBiteUpgradeLevel() {
        return this.f_19804_.m_135370_(DATA_UPGRADE_BITE);
    }

    // ======== DANCE SYNC (CLIENT + SERVER) ========

private void setDanceVariant(int variant) {
    this.f_19804_.m_135381_(DATA_DANCE_VARIANT, variant);
}

private int getDanceVariant() {
    return this.f_19804_.m_135370_(DATA_DANCE_VARIANT);
}

public int getItsJeffUpgradeLevel() {
    return this.f_19804_.m_135370_(DATA_UPGRADE_ITS_JEFF);
}

public int getCutenessUpgradeLevel() {
    return this.f_19804_.m_135370_(DATA_UPGRADE_CUTENESS);
}

public void setAquaUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_AQUA, Math.max(0, Math.min(5, level)));
}

private void setTreasureFetchPhase(int phase) {
        this.treasureFetchPhase = phase;
        this.f_19804_.m_135381_(DATA_TREASURE_FETCH_PHASE, phase);
    }

  private int getTreasureFetchPhase() {
        return this.f_19804_.m_135370_(DATA_TREASURE_FETCH_PHASE);
    }

public void setHealUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_HEAL, Math.max(0, Math.min(5, level)));
}

public void setBiteUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_BITE, Math.max(0, Math.min(5, level)));
}

public void setItsJeffUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_ITS_JEFF, Math.max(0, Math.min(5, level)));
}

public void setCutenessUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_CUTENESS, Math.max(0, Math.min(5, level)));
}

public int getHealthUpgradeLevel() {
    return this.f_19804_.m_135370_(DATA_UPGRADE_HEALTH);
}

public boolean upgradeHealth() {
    // Spends a point, raises the level (which rewrites the max-health base by +25) and heals 25;
    // the message prints (int) m_21233_ after the base has changed.
    if (this.m_9236_().f_46443_) return false;
    if (getUpgradePoints() <= 0) return false;
    setUpgradePoints(getUpgradePoints() - 1);
    setHealthUpgradeLevel(getHealthUpgradeLevel() + 1);
    this.m_5634_(25.0F);
    if (this.m_269323_() instanceof Player player) {
        player.m_5661_(Component.m_237113_("Jeff Health upgraded! Max HP: " + (int) this.m_21233_()), true);
    }
    return true;
}

private void setCurrentRequest(int request) {
    this.currentRequest = request;
    this.f_19804_.m_135381_(DATA_CURRENT_REQUEST, request);
}

public int getCurrentRequest() {
    return this.f_19804_.m_135370_(DATA_CURRENT_REQUEST);
}

public boolean isEating() {
    return this.f_19804_.m_135370_(DATA_EATING);
}

public void setEating(boolean eating) {
    this.f_19804_.m_135381_(DATA_EATING, eating);
}

public void setHealthUpgradeLevel(int level) {
        this.f_19804_.m_135381_(DATA_UPGRADE_HEALTH, Math.max(0, level));
        this.m_21051_(Attributes.f_22276_)
                .m_22100_(250.0D + (getHealthUpgradeLevel() * 25.0D));
    }

public int getXpNeededForNextLevel() {
        // 100 at level 1 plus 75 per level after that: 175 at level 2, 250 at level 3.
        int level = getJeffLevel();
        return 100 + ((level - 1) * 75);
    }

    private void setFavoriteFood(Item item) {
        // The plain field always changes, but the synced key is written only when the registry
        // knows the item, otherwise the old key stays.
        this.favoriteFood = item;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        if (key != null) this.f_19804_.m_135381_(DATA_FAVORITE_FOOD, key.toString());
    }

    private Item getFavoriteFood() {
        Item item = ForgeRegistries.ITEMS.getValue(
                new ResourceLocation(this.f_19804_.m_135370_(DATA_FAVORITE_FOOD))
        );
        return item == null ? Items.f_42526_ : item;
    }

public void addJeffXp(int amount) {
        if (this.m_9236_().f_46443_) return;
        // Negative amounts count as 0. The loop re-reads the threshold after each level-up, so one
        // large grant can cross several levels, with one message per level.
        int xp = getJeffXp() + Math.max(0, amount);
        while (xp >= getXpNeededForNextLevel()) {
            xp -= getXpNeededForNextLevel();
            setJeffLevel(getJeffLevel() + 1);
            setUpgradePoints(getUpgradePoints() + 1);
            if (this.m_269323_() instanceof Player player) {
                player.m_5661_(Component.m_237113_(
                        "Jeff leveled up! Level " + getJeffLevel() + " (+1 Upgrade Point)"
                ), true);
            }
        }
        setJeffXp(xp);
    }

    public void setJeffUltimateCharge(int charge) {
        this.f_19804_.m_135381_(DATA_JEFF_ULTIMATE_CHARGE, Math.min(100, Math.max(0, charge)));
    }

public int getJeffLevel() {
        return this.f_19804_.m_135370_(DATA_JEFF_LEVEL);
    }

    public int getJeffXp() {
        return this.f_19804_.m_135370_(DATA_JEFF_XP);
    }

    public int getUpgradePoints() {
        return this.f_19804_.m_135370_(DATA_UPGRADE_POINTS);
    }

public void setJeffLevel(int level) {
        this.f_19804_.m_135381_(DATA_JEFF_LEVEL, Math.max(1, level));
    }

    public void setJeffXp(int xp) {
        this.f_19804_.m_135381_(DATA_JEFF_XP, Math.max(0, xp));
    }

    public void setUpgradePoints(int points) {
        this.f_19804_.m_135381_(DATA_UPGRADE_POINTS, Math.max(0, points));
    }

public boolean upgradeSkill(String skillId) {
        if (this.m_9236_().f_46443_) return false;
        if (getUpgradePoints() <= 0) return false;

        // skillId is lower-cased, so "Aqua" also matches; an unknown id or a capped skill returns
        // false without spending a point.
        switch (skillId.toLowerCase()) {
            case "aqua" -> {
                if (getAquaUpgradeLevel() >= 5) return false;
                setAquaUpgradeLevel(getAquaUpgradeLevel() + 1);
            }
            case "heal" -> {
                if (getHealUpgradeLevel() >= 5) return false;
                setHealUpgradeLevel(getHealUpgradeLevel() + 1);
            }
            case "bite" -> {
                if (getBiteUpgradeLevel() >= 5) return false;
                setBiteUpgradeLevel(getBiteUpgradeLevel() + 1);
            }
            case "itsjeff" -> {
                if (getItsJeffUpgradeLevel() >= 5) return false;
                setItsJeffUpgradeLevel(getItsJeffUpgradeLevel() + 1);
            }
            case "cuteness" -> {
                if (getCutenessUpgradeLevel() >= 5) return false;
                setCutenessUpgradeLevel(getCutenessUpgradeLevel() + 1);
            }
            default -> {
                return false;
            }
        }

        setUpgradePoints(getUpgradePoints() - 1);
        return true;
    }

public JeffVariant getVariant() {
        return JeffVariant.byId(this.f_19804_.m_135370_(DATA_VARIANT));
    }

public void setVariant(JeffVariant variant) {
        this.f_19804_.m_135381_(DATA_VARIANT, variant.getId());
    }

public void m_7380_(CompoundTag tag) {
        // Only long-lived state is written; activity counters, the current request, eating and
        // ultimate progress are not, so a reload ends any of them in progress.
        super.m_7380_(tag);
        tag.m_128379_("HasAxleyPlushie", this.hasAxleyPlushie);
        tag.m_128405_("UltimateCharge", getUltimateCharge());
        tag.m_128405_("Variant", getVariant().getId());
        tag.m_128405_("JeffUltimateCharge", getJeffUltimateCharge());
        tag.m_128405_("JeffLevel", getJeffLevel());
        tag.m_128405_("JeffXp", getJeffXp());
        tag.m_128405_("UpgradePoints", getUpgradePoints());
        tag.m_128405_("HealthUpgradeLevel", getHealthUpgradeLevel());
        tag.m_128405_("AquaUpgradeLevel", getAquaUpgradeLevel());
        tag.m_128405_("HealUpgradeLevel", getHealUpgradeLevel());
        tag.m_128379_("Saddled", isSaddled());
        tag.m_128405_("CommandMode", commandMode);
        // The cosmetic itself comes back on load with backpack slot 2.
        tag.m_128379_("HasSunglasses", hasSunglasses());
        tag.m_128379_("HasBackpack", hasBackpack());
        tag.m_128379_("RemembersFirstFish", remembersFirstFish);
        tag.m_128379_("RemembersFirstHug", remembersFirstHug);
        tag.m_128379_("RemembersFirstOcean", remembersFirstOcean);
        tag.m_128405_("FetchCompletedCount", fetchCompletedCount);
        tag.m_128405_("BiteUpgradeLevel", getBiteUpgradeLevel());
        tag.m_128405_("ItsJeffUpgradeLevel", getItsJeffUpgradeLevel());
        tag.m_128405_("CompletedRequestCount", completedRequestCount);
        tag.m_128405_("CutenessUpgradeLevel", getCutenessUpgradeLevel());
        // Bed coordinates and dimension are written only when a bed position exists;
        // HasRecoveryBed tells m_7378_ to read them.
        if (recoveryBedPos != null) {
            tag.m_128379_("HasRecoveryBed", true);
            tag.m_128405_("RecoveryBedX", recoveryBedPos.m_123341_());
            tag.m_128405_("RecoveryBedY", recoveryBedPos.m_123342_());
            tag.m_128405_("RecoveryBedZ", recoveryBedPos.m_123343_());
            tag.m_128359_("RecoveryBedDimension", recoveryBedDimension);
        }
        tag.m_128379_("Recovering", isRecovering());
        tag.m_128379_("RecoveryReady", recoveryReady);
        tag.m_128405_("RecoverySleepVariant", getRecoverySleepVariant());
        tag.m_128405_("JeffMood", getMood());
        Item savedFood = getFavoriteFood();
        if (ForgeRegistries.ITEMS.getKey(savedFood) != null) {
            tag.m_128359_("FavoriteFood", ForgeRegistries.ITEMS.getKey(savedFood).toString());
        }
        ListTag trustedList = new ListTag();
        for (UUID uuid : this.trustedPlayers) {
            CompoundTag trustedTag = new CompoundTag();
            trustedTag.m_128362_("UUID", uuid);
            trustedList.add(trustedTag);
        }
        tag.m_128365_("TrustedPlayers", trustedList);

        // Only non-empty slots are written, each with its Slot index, so the list may hold fewer
        // than 30 entries.
        ListTag backpackList = new ListTag();
        for (int i = 0; i < this.backpackItems.size(); i++) {
            ItemStack stack = this.backpackItems.get(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                stack.m_41739_(itemTag);
                backpackList.add(itemTag);
            }
        }
        tag.m_128365_("BackpackItems", backpackList);
    }

public void m_7378_(CompoundTag tag) {
    // Setters are used so the synced entries follow the tag; a JeffLevel of 0 or a missing key
    // becomes level 1.
    super.m_7378_(tag);
    this.hasAxleyPlushie = tag.m_128471_("HasAxleyPlushie");
    setUltimateCharge(tag.m_128451_("UltimateCharge"));
    setVariant(JeffVariant.byId(tag.m_128451_("Variant")));
    setJeffUltimateCharge(tag.m_128451_("JeffUltimateCharge"));
    setJeffLevel(tag.m_128451_("JeffLevel") <= 0 ? 1 : tag.m_128451_("JeffLevel"));
    setJeffXp(tag.m_128451_("JeffXp"));
    setUpgradePoints(tag.m_128451_("UpgradePoints"));
    // setHealthUpgradeLevel also rewrites the max-health base, so a loaded Jeff keeps its upgraded
    // maximum.
    setHealthUpgradeLevel(tag.m_128451_("HealthUpgradeLevel"));
    setSaddled(tag.m_128471_("Saddled"));
    this.commandMode = tag.m_128451_("CommandMode");
    setAquaUpgradeLevel(tag.m_128451_("AquaUpgradeLevel"));
    setHealUpgradeLevel(tag.m_128451_("HealUpgradeLevel"));
    setBiteUpgradeLevel(tag.m_128451_("BiteUpgradeLevel"));

    this.completedRequestCount = tag.m_128451_("CompletedRequestCount");

    this.remembersFirstFish = tag.m_128471_("RemembersFirstFish");
        this.remembersFirstHug = tag.m_128471_("RemembersFirstHug");
        this.remembersFirstOcean = tag.m_128471_("RemembersFirstOcean");
        this.fetchCompletedCount = tag.m_128451_("FetchCompletedCount");
        setHasBackpack(tag.m_128471_("HasBackpack"));
    setItsJeffUpgradeLevel(tag.m_128451_("ItsJeffUpgradeLevel"));
    setCutenessUpgradeLevel(tag.m_128451_("CutenessUpgradeLevel"));
    if (tag.m_128471_("HasRecoveryBed")) {
            this.recoveryBedPos = new BlockPos(
                    tag.m_128451_("RecoveryBedX"),
                    tag.m_128451_("RecoveryBedY"),
                    tag.m_128451_("RecoveryBedZ")
            );
            this.recoveryBedDimension = tag.m_128461_("RecoveryBedDimension");
        }
        setRecovering(tag.m_128471_("Recovering"));
        this.recoveryReady = tag.m_128471_("RecoveryReady");
        setRecoverySleepVariant(tag.m_128451_("RecoverySleepVariant"));
        // A saved food the registry no longer resolves is replaced by a fresh random pick, as is a
        // missing key.
        if (tag.m_128441_("FavoriteFood")) {
            Item loadedFood = ForgeRegistries.ITEMS.getValue(
                    new ResourceLocation(tag.m_128461_("FavoriteFood"))
            );
            if (loadedFood != null) setFavoriteFood(loadedFood);
            else chooseRandomFavoriteFood();
        } else {
            chooseRandomFavoriteFood();
        }
        // A tag without JeffMood keeps the current mood value.
        if (tag.m_128441_("JeffMood")) {
            this.mood = tag.m_128451_("JeffMood");
            this.f_19804_.m_135381_(DATA_MOOD, this.mood);
        }
        this.trustedPlayers.clear();
        if (tag.m_128425_("TrustedPlayers", 9)) {
            ListTag trustedList = tag.m_128437_("TrustedPlayers", 10);
            for (int i = 0; i < trustedList.size(); i++) {
                CompoundTag trustedTag = trustedList.m_128728_(i);
                if (trustedTag.m_128403_("UUID")) {
                    this.trustedPlayers.add(trustedTag.m_128342_("UUID"));
                }
            }
        }

        // The backpack is emptied first, so slots absent from the tag end up empty; entries with
        // an out-of-range Slot are skipped.
        this.backpackItems.clear();
        if (tag.m_128425_("BackpackItems", 9)) {
            ListTag backpackList = tag.m_128437_("BackpackItems", 10);
            for (int i = 0; i < backpackList.size(); i++) {
                CompoundTag itemTag = backpackList.m_128728_(i);
                int slot = itemTag.m_128451_("Slot");
                if (slot >= 0 && slot < this.backpackItems.size()) {
                    this.backpackItems.set(slot, ItemStack.m_41712_(itemTag));
                    // The armour and cosmetic syncs run after each loaded slot, and slot 0 decides
                    // the saddle after the loop, overriding the Saddled flag read earlier.
                    syncJeffArmorStack();
                    syncCosmeticStack();
                }
            }
        }
        setSaddled(this.backpackItems.get(0).m_150930_(Items.f_42450_));
    }

public void m_6710_(LivingEntity target) {
    // A target that passes m_21830_ or isTrustedEntity is replaced by null, so the retaliation in
    // m_6469_ and the targeting goals cannot settle on the owner or a trusted entity.
    if (target != null && (this.m_21830_(target) || isTrustedEntity(target))) {
        super.m_6710_(null);
    } else {
        super.m_6710_(target);
    }
}

public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        super.m_6518_(level, difficulty, reason, data, tag);

        // Spawn variant roll: 75% NORMAL, 10% GOLD, 8% BLACK, 7% FLOWER; in the shown code the
        // other variants are set only by items.
        int roll = this.f_19796_.m_188503_(100);
        if (roll < 75) {
            setVariant(JeffVariant.NORMAL);
        } else if (roll < 85) {
            setVariant(JeffVariant.GOLD);
        } else if (roll < 93) {
            setVariant(JeffVariant.BLACK);
        } else {
            setVariant(JeffVariant.FLOWER);
        }
        return data;
    }

}
