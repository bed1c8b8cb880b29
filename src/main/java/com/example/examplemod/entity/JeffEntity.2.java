package com.example.examplemod.entity;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;

public class JeffEntity extends TamableAnimal implements GeoEntity {
    /**
     * These accessors are defined once per class, and their declaration order sets their ids.
     * Client and server must therefore declare them in the same order.
     */
    private static final EntityDataAccessor<Boolean> DATA_RECOVERING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_DANCING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Integer> DATA_MOOD =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> DATA_COMMAND_SLEEPING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_SHOULDER_RIDING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Integer> DATA_RECOVERY_SLEEP_VARIANT =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private int hugLockTick = 0;
    private Player hugTarget = null;
    private int completedRequestCount = 0;
    private int healBubbleShotDelayTick = 0;
    private LivingEntity healBubbleTarget = null;

    private BlockPos recoveryBedPos = null;
    private String recoveryBedDimension = "";
    private boolean recovering = false;
    private boolean recoveryReady = false;
    private int manualDanceTick = 0;
    private int zoomiesTick = 0;
    private Player zoomiesOwner = null;
    private int oceanInstinctTick = 0;
    private int oceanInstinctPhase = 0;
    private BlockPos oceanInstinctWaterPos = null;
    private Player oceanInstinctOwner = null;
    private ItemStack oceanInstinctReward = ItemStack.f_41583_;
    private boolean miserableMessageSent = false;
    private int playTick = 0;
    private int fetchTick = 0;
    private int fetchPhase = 0;
    private ItemEntity fetchToy = null;
    private Player fetchOwner = null;
    private Player playTarget = null;

    private boolean shoulderRiding = false;
    private Player shoulderOwner = null;
    private boolean commandSleeping = false;
    private Player sleepTarget = null;
    private int recoverySleepVariant = 0;
    /**
     * This mirrors DATA_MOOD. Reads go through getMood, which uses the synced value.
     */
    private int mood = 50;
    private int moodDecayTick = 0;
    private int commandMode = 0;
    /**
     * The starting cooldown is 2400 ticks, or 2 minutes at 20 ticks per second.
     */
    private int requestCooldown = 2400;
    private boolean requestCompleted = false;
    private AxleyEntity axleyVisual = null;

    /**
     * This runs on the server only. The mode numbers are 0 to 13, and any other value does nothing
     * beyond being stored.
     */
    public void applyCommandMode(int mode, Player player) {
        if (m_9236_().f_46443_) {
            return;
        }

        // The mode is stored before the switch, so it changes even when fun commands are refused,
        // the heal bubble is not ready or the mode number is unknown.
        commandMode = mode;

        // Choosing any mode other than sleep wakes Jeff, so sleep never outlives a new command.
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

                // Request 4 is completed by a hug, which gives 25 mood plus the usual request
                // rewards.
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
            case 6 -> {
                setDanceVariant(f_19796_.m_188499_() ? 1 : 0);
                // The dance lasts 120 ticks (6 seconds).
                manualDanceTick = 120;
                // Variant 1 is picked on 15 of every 100 rolls.
                setDanceVariant(f_19796_.m_188503_(100) < 15 ? 1 : 0);
                addMood(getInteractionMoodReward(4));
                this.setDancing(true);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                this.m_21839_(false);

                player.m_5661_(Component.m_237113_("Jeff does a little dance!").m_130940_(ChatFormatting.AQUA), true);
            }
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

                ItemEntity toy = new ItemEntity(
                        m_9236_(),
                        player.m_20185_(),
                        player.m_20188_() - 0.25,
                        player.m_20189_(),
                        new ItemStack(ModItems.JEFF_BALL.get())
                );

                toy.m_32010_(Short.MAX_VALUE);
                // The toy flies at 0.9 times the look direction horizontally, with a fixed 0.35
                // upward.
                toy.m_20334_(look.f_82479_ * 0.9, 0.35, look.f_82481_ * 0.9);
                m_9236_().m_7967_(toy);

                // The slot is negative when no ball is found, and then nothing is taken from the
                // inventory.
                int slot = player.m_150109_().m_36030_(new ItemStack(ModItems.JEFF_BALL.get()));
                if (slot >= 0 && !player.m_150110_().f_35937_) {
                    player.m_150109_().m_8020_(slot).m_41774_(1);
                }

                fetchToy = toy;
                fetchOwner = player;
                // Jeff has 300 ticks (15 seconds) for the fetch, and phase 1 starts the chase.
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
                playTick = 120;
                playTarget = player;
                addMood(getInteractionMoodReward(5));

                m_21839_(false);
                m_6710_(null);
                m_21573_().m_26573_();

                player.m_5661_(Component.m_237113_("Jeff starts playing around you!").m_130940_(ChatFormatting.GREEN), true);
            }
            case 10 -> {
                if (isShoulderRiding()) {
                    stopShoulderRide();
                } else {
                    startShoulderRide(player);
                }
            }
            case 11 -> openBackpack(player);
            case 12 -> startTreasureFetch(player);
            case 13 -> {
                if (getHealBubblesLeft() <= 0) {
                    player.m_5661_(Component.m_237113_("Jeff has no healing bubbles ready!").m_130940_(ChatFormatting.YELLOW), true);
                    return;
                }

                if (player.m_21223_() >= player.m_21233_()) {
                    player.m_5661_(Component.m_237113_("You are already full health.").m_130940_(ChatFormatting.YELLOW), true);
                    return;
                }

                // Activities are cancelled first, so a fetch, play or hug cannot act in the same
                // ticks as the bubble.
                cancelCurrentActivity();
                healBubbleTarget = player;
                // The shot follows 20 ticks (one second) after the animation and sound start.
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
     * This resets every timed activity. It does not touch shoulder riding, recovery, mood or the
     * heal bubble target.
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

    /**
     * Only modes 1 to 4 have their own text. Mode 0 and modes 5 to 13 all read as Follow.
     */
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

    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 250.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22281_, 4.0);
    }

    /**
     * The position is stored through m_7949_, and the dimension is kept as its string form.
     * hasRecoveryBed needs both to be set.
     */
    public void setRecoveryBed(BlockPos pos, ResourceLocation dimension) {
        this.recoveryBedPos = pos.m_7949_();
        this.recoveryBedDimension = dimension.toString();
    }

    public int getMood() {
        return this.f_19804_.m_135370_(DATA_MOOD);
    }

    /**
     * The result is clamped to 0..100. For example, 95 + 10 gives 100 and 3 - 5 gives 0. Both the
     * synced value and the local mood field are written, so they stay equal.
     */
    public void addMood(int amount) {
        int newMood = Math.max(0, Math.min(100, getMood() + amount));
        this.f_19804_.m_135381_(DATA_MOOD, newMood);
        this.mood = newMood;
    }

    /**
     * Mood drops by 1 every 6000 ticks (5 minutes), or every 9000 ticks (7.5 minutes) while
     * sleeping or shoulder riding. Untamed entities never decay.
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

            // Once mood is miserable it stops falling, but the counter still resets, so each later
            // check waits a full period again.
            if (isMiserableMood()) {
                return;
            }

            addMood(-1);
        }
    }

    /**
     * Mood effects only run while Jeff is tamed and idle. Any recovery, sleep, shoulder ride,
     * eating, fetch, play or hug skips them all.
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

        // At mood 90 or above, one particle appears when f_19797_ is a multiple of 120.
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
            // The sad message is sent once each time mood falls to 10 or below. The flag clears
            // only when mood rises above 10, so the next dip sends it again.
            if (!miserableMessageSent && m_269323_() instanceof ServerPlayer owner) {
                owner.m_213846_(Component.m_237113_("Jeff: Why you no care about me? :( *sad shark noises*")
                        .m_130940_(ChatFormatting.GRAY));
                miserableMessageSent = true;
            }
        } else {
            miserableMessageSent = false;
        }

        // While mood is 10 or below, the sad sound plays when f_19797_ is a multiple of 1200 (once
        // a minute at 20 ticks per second).
        if (getMood() <= 10 && f_19797_ % 1200 == 0) {
            m_5496_(ModSounds.JEFF_SAD.get(), 0.7F, 1.0F);
        }
    }

    /**
     * Mood bands are checked in this order, and the first match decides. With a normal amount of
     * 4, happy gives 6, sad gives 2 and miserable gives 1, since the result never drops below 1.
     */
    private int getInteractionMoodReward(int normalAmount) {
        if (isHappyMood()) {
            return normalAmount + 2;
        } else if (isSadMood()) {
            return Math.max(1, normalAmount - 2);
        } else if (isMiserableMood()) {
            return Math.max(1, normalAmount - 4);
        }

        return normalAmount;
    }

    /**
     * The cooldown restarts at 2400 to 4799 ticks, about 2 to 4 minutes.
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
            m_19983_(createRandomJeffFind());
            player.m_5661_(Component.m_237113_("Jeff gives you a little thank-you gift!").m_130940_(ChatFormatting.GOLD), true);
        }
    }

    /**
     * Mood 0 to 10 refuses 45 in 100 rolls, and mood 11 to 30 refuses 20 in 100. Any higher mood
     * never refuses.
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

    private void setShoulderRiding(boolean value) {
        this.shoulderRiding = value;
        this.f_19804_.m_135381_(DATA_SHOULDER_RIDING, value);
    }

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
        // f_19794_ is set here and cleared only in stopShoulderRide, so the two must stay paired.
        this.f_19794_ = true;

        player.m_5661_(Component.m_237113_("Jeff climbs onto your shoulder!").m_130940_(ChatFormatting.AQUA), true);
    }

    private void stopShoulderRide() {
        if (m_9236_().f_46443_) {
            return;
        }

        // The owner is kept before it is cleared, because Jeff is placed relative to that owner
        // afterwards.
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
     * Recovery does nothing without a bed. Health is set to a quarter of its maximum, and Jeff is
     * placed at the bed block offset by 0.5, 0.35 and 0.55.
     */
    private void startRecovery() {
        if (m_9236_().f_46443_) {
            return;
        }

        if (!hasRecoveryBed()) {
            return;
        }

        setRecovering(true);
        recoveryReady = false;

        // Sleep variants split 70/20/10: a roll of 0 to 69 gives 0, 70 to 89 gives 1, and 90 to 99
        // gives 2.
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

    /**
     * Recovery can end only when Jeff is recovering and recoveryReady is set. Otherwise the player
     * only gets a message.
     */
    public void finishRecovery(Player player) {
        if (!isRecovering()) {
            player.m_5661_(Component.m_237113_("Jeff is not recovering right now.").m_130940_(ChatFormatting.YELLOW), true);
            return;
        }

        if (!recoveryReady) {
            player.m_5661_(Component.m_237113_("Do Not Disturb the Little One during Recovery.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        setRecovering(false);

        // The visual is removed only if it is still alive, but the reference is dropped either
        // way.
        if (axleyVisual != null && axleyVisual.m_6084_()) {
            axleyVisual.m_146870_();
        }

        axleyVisual = null;

        if (recoveryBedPos != null) {
            // Jeff is placed 1.5 blocks along x from the bed's corner, so he lands beside the bed
            // rather than on it.
            m_6021_(
                    recoveryBedPos.m_123341_() + 1.5,
                    recoveryBedPos.m_123342_() + 0.1,
                    recoveryBedPos.m_123343_() + 0.5
            );
        }

        // The ready flag is cleared so that the next recovery has to become ready again before it
        // can end.
        recoveryReady = false;
        setRecoverySleepVariant(0);
        m_21839_(false);
        // Motion is zeroed so Jeff does not drift after being moved.
        m_20334_(0.0, 0.0, 0.0);

        player.m_5661_(Component.m_237113_("Jeff happily returns to your side!"), true);
    }
}
