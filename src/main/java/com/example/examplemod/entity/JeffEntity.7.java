package com.example.examplemod.entity;
import com.example.examplemod.client.music.MP4MusicManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * Tamable companion whose behaviour is driven by per-entity countdowns measured in ticks. Most
 * tick methods return early unless the owner is a ServerPlayer, and they also return early while
 * eating, fetch, play or a hug is active, so these activities do not overlap.
 */
public class JeffEntity extends TamableAnimal implements GeoEntity {

    private Player zoomiesOwner = null;

    private int hugLockTick = 0;

    /**
     * 72,000 ticks, which is one hour at 20 ticks per second.
     */
    private static final int AMELIA_EASTER_EGG_COOLDOWN = 20 * 60 * 60;

    private int ameliaEasterEggCooldown = 0;

    /**
     * 2,400 ticks, which is two minutes.
     */
    private static final int CAN_I_COME_COOLDOWN = 20 * 60 * 2;

    private int canIComeCooldown = 0;

    private boolean waitingForCanIComeReply = false;

    private boolean gaveBedsideGiftThisSleep = false;

    private String pendingDimensionFollow = "";

    private int pendingDimensionFollowTick = 0;

    private int ownerBedSleepTick = 0;

    private BlockPos ownerBedSleepPos = null;

    private int zoomiesTick = 0;

    private int oceanInstinctPhase = 0;

    private boolean remembersFirstFish = false;

    private boolean remembersFirstHug = false;

    private boolean remembersFirstOcean = false;

    private int fetchCompletedCount = 0;

    private int playTick = 0;

    private int fetchTick = 0;

    private Player sleepTarget = null;

    /**
     * The first personality event waits 2,400 ticks. Each later wait is rerolled in
     * tickPersonalityEvents.
     */
    private int personalityEventCooldown = 2400;

    private int personalityEventTick = 0;

    private String lastReactedSongKey = "";

    private String pendingReactionSongKey = "";

    private int songReactionDelay = 0;

    private int requestTimer = 0;

    private int requestCooldown = 2400;

    private boolean requestCompleted = false;

    private boolean usingJeffUltimate = false;

    private int ultimateLockTick = 0;

    /**
     * Clears the pending question and starts the cooldown so the question is not asked again right
     * away. Navigation is stopped before the shoulder ride begins.
     */
    public void acceptCanICome(Player owner) {
        if (this.m_9236_().f_46443_) return;
        this.waitingForCanIComeReply = false;
        this.canIComeCooldown = CAN_I_COME_COOLDOWN;
        this.m_21839_(false);
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.startShoulderRide(owner);
    }

    /**
     * Uses the same cooldown as accepting. The only difference is that the flag which
     * acceptCanICome clears is set to true here.
     */
    public void declineCanICome() {
        if (this.m_9236_().f_46443_) return;
        this.waitingForCanIComeReply = false;
        this.canIComeCooldown = CAN_I_COME_COOLDOWN;
        this.m_21839_(true);
        this.m_6710_(null);
        this.m_21573_().m_26573_();
    }

    // Si tienes la comida favorita en la mano, Jeff festeja visualmente.

    private void tickFavoriteFoodExcitement() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;
        LivingEntity livingOwner = this.m_269323_();
        if (!(livingOwner instanceof ServerPlayer owner)) return;
        if (this.isRecovering() || this.isCommandSleeping() || this.isShoulderRiding()) return;
        if (this.isEating() || this.fetchTick > 0 || this.playTick > 0 || this.hugLockTick > 0) return;

        // This reminder fires every 40 ticks. It comes before the held-item check, so it shows
        // even when the owner holds nothing.
        if (getCurrentRequest() == 1 && this.f_19797_ % 40 == 0) owner.m_5661_(net.minecraft.network.chat.Component.m_237113_("Jeff really wants that " + getFavoriteFoodName() + "!").m_130940_(net.minecraft.ChatFormatting.GOLD),
                    true);

        ItemStack main = owner.m_21205_();
        ItemStack off = owner.m_21206_();

        // A match in either hand is enough.
        if (!main.m_150930_(this.getFavoriteFood()) && !off.m_150930_(this.getFavoriteFood())) return;

        if (this.m_20270_(owner) <= 10.0F) {
            this.m_21563_().m_24960_(owner, 30.0F, 30.0F);

            // Only approaches beyond 3 blocks, so Jeff stops near the owner instead of pressing
            // into them.
            if (this.m_20270_(owner) > 3.0F) this.m_21573_().m_5624_(owner, 1.15D);

            if (this.f_19797_ % 80 == 0) {
                owner.m_5661_(net.minecraft.network.chat.Component.m_237113_("Jeff notices his favorite food!").m_130940_(net.minecraft.ChatFormatting.GOLD),
                        true);
                this.m_5496_(com.example.examplemod.sound.ModSounds.JEFF_IDLE.get(), 0.8F, 1.35F);
            }
        }
    }

    private void tickSleepNextToOwner() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        LivingEntity livingOwner = this.m_269323_();
        if (!(livingOwner instanceof ServerPlayer owner)) return;
        if (this.isRecovering() || this.isShoulderRiding()) return;
        if (this.isEating() || this.fetchTick > 0 || this.playTick > 0 || this.hugLockTick > 0) return;
        if (this.usingJeffUltimate || this.ultimateLockTick > 0) return;

        // The owner has left the sleep state. There is one 15% gift roll per wake-up, because
        // command sleep is cleared further down in this same branch.
        if (!owner.m_5803_()) {
            if (this.isCommandSleeping() && this.sleepTarget == owner && !this.gaveBedsideGiftThisSleep) {
                if (this.f_19796_.m_188503_(100) < 15) {
                    this.gaveBedsideGiftThisSleep = true;
                    ItemStack gift = this.createRandomJeffFind();
                    this.m_19983_(gift);
                    owner.m_5661_(net.minecraft.network.chat.Component.m_237113_("Jeff left you a little gift by the bed.").m_130940_(net.minecraft.ChatFormatting.GOLD),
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

        if (this.m_20270_(owner) > 16.0F) return;

        if (this.ownerBedSleepTick == 1) {
            this.gaveBedsideGiftThisSleep = false;
        }

        // The spot is searched once per sleep and cached until the owner wakes. If no spot is
        // found, the search repeats every tick.
        if (this.ownerBedSleepPos == null) this.ownerBedSleepPos = this.findSleepSpotNear(owner.m_20183_());

        if (this.ownerBedSleepPos == null) return;

        double x = this.ownerBedSleepPos.m_123341_() + 0.5D;
        double y = this.ownerBedSleepPos.m_123342_();
        double z = this.ownerBedSleepPos.m_123343_() + 0.5D;

        // Walks until within 1.5 of the spot's centre. Command sleep stays off while walking.
        if (this.m_20275_(x, y, z) > 1.5D) {
            this.setCommandSleeping(false);
            this.m_21573_().m_26519_(x, y, z, 1.10D);
            return;
        }

        // On arrival, navigation, target and motion are all cleared so Jeff stays on the spot.
        this.m_21573_().m_26573_();
        this.m_6710_(null);
        this.m_21839_(true);
        this.m_20334_(0.0D, 0.0D, 0.0D);
        this.sleepTarget = owner;
        this.setCommandSleeping(true);

        if (this.f_19797_ % 160 == 0) this.m_5496_(com.example.examplemod.sound.ModSounds.JEFF_SLEEP.get(),
                    0.35F, 1.0F);
        }

    /**
     * Scans a 5x5 square at the centre's height, dx first and then dz, and returns the first
     * match. The spot and the block above it must pass one block-state test, and the block below
     * must pass a second one. Returns null when none of the 25 positions qualify.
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
     * Every gate must pass: the RODRIGO variant, no cooldown, a case-insensitive owner name match,
     * and then a 1-in-100 roll. The cooldown is only set when all of them pass.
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

        // A 1-in-10 roll replaces the message chosen above.
        if (this.f_19796_.m_188503_(10) == 0) message = "Marisol! 💜";

        owner.m_213846_(Component.m_237113_(message).m_130940_(ChatFormatting.LIGHT_PURPLE));

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 0.8D,
                    this.m_20189_(), 8, 0.35D, 0.35D, 0.35D, 0.03D);
        }

        this.m_5496_(com.example.examplemod.sound.ModSounds.JEFF_PET.get(), 1.0F, 1.4F);

        return true;
    }

    /**
     * Boundary values go to the higher band. For example, 75 gives "Happy" and 49 gives "Sad".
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
        if (this.isEcstaticMood()) return 1.15D;

        if (this.isHappyMood()) return 1.05D;

        if (this.isSadMood()) return 0.90D;

        if (this.isMiserableMood()) return 0.75D;

        // Mood from 50 to 74 falls through to 1.0.
        return 1.0D;
    }

    /**
     * Request ticking runs first on every call, even when no music plays. A new song key starts a
     * 200-tick delay, and the reaction fires after that delay runs out. Stopping the music resets
     * everything, so replaying the same song later reacts again.
     */
    private void tickSongReaction() {
        this.tickJeffRequest();

        if (!MP4MusicManager.isPlaying()) {
            this.lastReactedSongKey = "";
            this.pendingReactionSongKey = "";
            this.songReactionDelay = 0;
            return;
        }

        String songKey = MP4MusicManager.getCurrentSongKey();

        if (songKey.isEmpty()) return;
        // The same song playing on without a stop never triggers a second reaction.
        if (songKey.equals(this.lastReactedSongKey)) return;

        if (!songKey.equals(this.pendingReactionSongKey)) {
            this.pendingReactionSongKey = songKey;
            this.songReactionDelay = 200;
            return;
        }

        if (this.songReactionDelay > 0) {
            this.songReactionDelay--;
            return;
        }

        // The song is marked as reacted before the owner check, so a song with no Player owner is
        // used up silently.
        this.lastReactedSongKey = songKey;
        this.pendingReactionSongKey = "";

        LivingEntity owner = this.m_269323_();
        if (!(owner instanceof Player player)) return;

        String message;

        if (this.isFavoriteSong(songKey)) {
            this.addMood(10);
            message = "Jeff LOVES this song!";
            this.m_5496_(com.example.examplemod.sound.ModSounds.JEFF_PET.get(), 1.0F, 1.4F);
        } else {
            this.addMood(3);
            message = "Jeff approves of this song.";
            this.m_5496_(com.example.examplemod.sound.ModSounds.JEFF_IDLE.get(), 0.8F, 1.2F);
        }

        player.m_5661_(net.minecraft.network.chat.Component.m_237113_(message).m_130940_(net.minecraft.ChatFormatting.AQUA),
                true);

        // Request 3 is fulfilled by any song reaction, favourite or not.
        if (this.getCurrentRequest() == 3) this.completeJeffRequest(player, 15);
        }

    /**
     * Picks only from memories whose flags are set. If none are set, nothing is said. The fetch
     * memory needs at least 100 completed fetches.
     */
    private void sayRandomMemory(ServerPlayer owner) {
        List<String> memories = new ArrayList<>();

        if (this.remembersFirstFish) memories.add("Jeff remembers the first fish you gave him.");

        if (this.remembersFirstHug) memories.add("Jeff remembers your first hug.");

        if (this.remembersFirstOcean) memories.add("Jeff remembers when you took him to the water.");

        if (this.fetchCompletedCount >= 100) memories.add("Jeff remembers all the times you played fetch together.");

        if (memories.isEmpty()) return;

        owner.m_213846_(net.minecraft.network.chat.Component.m_237113_(memories.get(this.f_19796_.m_188503_(memories.size())))
                        .m_130940_(net.minecraft.ChatFormatting.LIGHT_PURPLE));
    }

    private void tickPersonalityEvents() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        LivingEntity livingOwner = this.m_269323_();
        if (!(livingOwner instanceof ServerPlayer owner)) return;
        if (this.isRecovering() || this.isCommandSleeping() || this.isShoulderRiding()) return;
        if (this.isEating() || this.isDancing() || this.fetchTick > 0 || this.playTick > 0 || this.hugLockTick > 0)
            return;

        // The counter stops during ocean instinct or zoomies, so the wait is paused rather than
        // reset.
        if (this.oceanInstinctPhase != 0 || this.zoomiesTick > 0) return;

        this.personalityEventTick++;

        if (this.personalityEventTick < this.personalityEventCooldown) return;

        this.personalityEventTick = 0;
        // The next wait is 2,400 to 5,999 ticks, which is 2 to about 5 minutes.
        this.personalityEventCooldown = 20 * 120 + this.f_19796_.m_188503_(20 * 180);

        // When the owner is too far away, this event slot is used up with no effect.
        if (this.m_20270_(owner) > 16.0F) return;

        if (this.tryAmeliaEasterEgg(owner)) return;

        if (this.f_19796_.m_188503_(100) < 20) {
            this.sayRandomMemory(owner);
            return;
        }

        // This is a separate roll, so it gives 25% of the remaining 80%, which is 20% overall.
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

        // Biome temperature below 0.15 counts as cold, and above 1.5 counts as hot.
        if (biome.m_203334_().m_47554_() < 0.15F) {
            owner.m_213846_(Component.m_237113_("Jeff is confused by all this cold white stuff.").m_130940_(ChatFormatting.WHITE));
            return;
        }

        if (biome.m_203334_().m_47554_() > 1.5F) {
            owner.m_213846_(Component.m_237113_("Jeff seems a little uncomfortable in the heat.").m_130940_(ChatFormatting.GOLD));
            return;
        }

        // This is a fresh roll. 0 to 24 gives a find. 25 to 44 gives zoomies only at mood 80 or
        // higher, and otherwise falls through to chat. 45 to 79 gives chat, and 80 to 99 gives the
        // dream line.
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
     * Otherwise teleporting only happens on owner ticks that are multiples of 40, so a counter
     * shorter than that can expire without a jump.
     */
    private void tickDimensionFollow() {
        if (this.m_9236_().f_46443_) return;

        LivingEntity livingOwner = this.m_269323_();
        if (!(livingOwner instanceof ServerPlayer owner)) return;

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

        // Jeff moves into the owner's level first, then onto the owner's coordinates.
        this.m_5489_(owner.m_284548_());
        this.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());

        this.pendingDimensionFollowTick = 0;
        this.pendingDimensionFollow = "";
    }

    private void startZoomies(Player owner) {
        if (this.m_9236_().f_46443_) return;

        // 120 ticks, which is six seconds.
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

        // If the owner is missing or fails the check, zoomies end early and navigation stops.
        if (this.zoomiesOwner == null || !this.zoomiesOwner.m_6084_()) {
            this.zoomiesTick = 0;
            this.zoomiesOwner = null;
            this.m_21573_().m_26573_();
            return;
        }

        // Every 12 ticks Jeff dashes to a random point on a ring 3 to 7 blocks from the owner, at
        // the owner's height.
        if (this.f_19797_ % 12 == 0) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double radius = 3.0D + this.f_19796_.m_188500_() * 4.0D;

            double x = this.zoomiesOwner.m_20185_() + Math.cos(angle) * radius;
            double z = this.zoomiesOwner.m_20189_() + Math.sin(angle) * radius;
            double y = this.zoomiesOwner.m_20186_();

            this.m_21573_().m_26519_(x, y, z, 1.90D);
            this.m_5496_(com.example.examplemod.sound.ModSounds.JEFF_IDLE.get(), 0.6F, 1.5F);
        }

        // Particles appear on about one tick in 12.
        if (this.f_19796_.m_188503_(12) == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_() + 0.4D,
                    this.m_20189_(), 3, 0.25D, 0.15D, 0.25D, 0.03D);
        }

        if (this.zoomiesTick <= 0) {
            this.zoomiesOwner = null;
            this.m_21573_().m_26573_();
        }
    }

    /**
     * Weighted table based on the roll: 0-24 is 25%, 25-44 is 20%, 45-59 is 15%, 60-71 is 12%,
     * 72-81 is 10%, 82-89 is 8%, 90-96 is 7%, and 97-99 is 3%.
     */
    private ItemStack createRandomJeffFind() {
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

    /**
     * A request value of 0 means no request. Values 1 to 4 match the messages for food, pets,
     * music and hug. Each request lasts 2,400 ticks. After it ends, the next cooldown is 2,400 to
     * 4,799 ticks.
     */
    private void tickJeffRequest() {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21824_()) return;

        LivingEntity livingOwner = this.m_269323_();
        if (!(livingOwner instanceof Player player)) return;
        if (this.isRecovering()) return;

        if (this.getCurrentRequest() == 0) {
            if (this.requestCooldown > 0) {
                this.requestCooldown--;
                return;
            }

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

        // The mood penalty applies only when the completed flag is still false at expiry.
        if (!this.requestCompleted) {
            this.addMood(-5);

            player.m_5661_(Component.m_237113_("Jeff looks disappointed... Mood: " + this.getMoodText() + " (" + this.getMood() + "/100)")
                        .m_130940_(ChatFormatting.GRAY), true);
        }

        this.setCurrentRequest(0);
        this.requestCooldown = 20 * 120 + this.f_19796_.m_188503_(20 * 120);
        this.requestCompleted = false;
    }

    /**
     * Song keys are compared exactly, including case. Variants not listed here have no favourite
     * songs.
     */
    private boolean isFavoriteSong(String songKey) {
        return switch (this.getVariant()) {
            case POTATO -> songKey.equals("traitor") || songKey.equals("logical") || songKey.equals("thecure");
            case FLOWER -> songKey.equals("dropdead") || songKey.equals("happier") || songKey.equals("driverslicense");
            case GOLD -> songKey.equals("allamericanbitch") || songKey.equals("gethimback") || songKey.equals("brutal");
            case BLACK -> songKey.equals("vampire") || songKey.equals("obsessed") || songKey.equals("badidearight");
            case NORMAL -> songKey.equals("good4u") || songKey.equals("dejavu") || songKey.equals("soamerican");

            default -> false;
            };
    }
}
