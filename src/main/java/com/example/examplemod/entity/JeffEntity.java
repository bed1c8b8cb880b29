package com.example.examplemod.entity;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.menu.JeffBackpackMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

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
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public class JeffEntity extends TamableAnimal implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // This data is synced from server to client.
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_ULTIMATE_CHARGE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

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

    private static final EntityDataAccessor<Integer> DATA_JEFF_XP =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_UPGRADE_POINTS =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_UPGRADE_HEALTH =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_UPGRADE_AQUA =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_UPGRADE_HEAL =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_UPGRADE_BITE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_UPGRADE_ITS_JEFF =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_UPGRADE_CUTENESS =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> DATA_RECOVERING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_DANCING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    // Synced mood.
    private static final EntityDataAccessor<Integer> DATA_MOOD =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    // Current request type.
    private static final EntityDataAccessor<Integer> DATA_CURRENT_REQUEST =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> DATA_HAS_BACKPACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<ItemStack> DATA_JEFF_ARMOR_STACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135033_);

    private static final EntityDataAccessor<ItemStack> DATA_COSMETIC_STACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135033_);

    private static final EntityDataAccessor<String> DATA_FAVORITE_FOOD =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);

    private static final EntityDataAccessor<Boolean> DATA_EATING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<String> DATA_EATING_ITEM =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);

    private static final EntityDataAccessor<Boolean> DATA_COMMAND_SLEEPING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Integer> DATA_TREASURE_FETCH_PHASE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> DATA_SHOULDER_RIDING =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_SADDLED =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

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
    private Player hugTarget = null;

    private int aquaBurstLockTick = 0;

    // Total requests Jeff has completed.
    private int completedRequestCount = 0;

    // Cooldown before Jeff can use [hydro burst] again.
    private int aquaBurstCooldownTick = 0;

    // Remaining ticks of the MP4 dance.
    private int mp4DanceTick = 0;

    private int ameliaEasterEggCooldown = 0;

    // Counts how many hydro burst shots Jeff has left.
    private int aquaBurstShotsLeft = 6;

    // Delay between each hydro burst bubble.
    private int aquaBurstShotDelayTick = 0;

    // Stores the current mob Jeff is shooting during hydro burst.
    private LivingEntity aquaBurstTarget = null;

    // Cooldown for Jeff's hurt sound.
    private int hurtSoundCooldown = 0;

    private int healBubbleLockTick = 0;
    private int healBubbleCooldownTick = 0;
    private int healBubblesLeft = 6;
    private int canIComeCooldown = 0;
    private boolean waitingForCanIComeReply = false;
    private boolean gaveBedsideGiftThisSleep = false;
    private int healBubbleShotDelayTick = 0;
    private LivingEntity healBubbleTarget = null;

    // Its Jeff swallow phase.
    private int jeffUltimateTick = 0;
    private boolean playedItsJeffReadySound = false;

    private int outOfCombatHealDelay = 0;

    private int ownerTeleportCooldown = 0;

    // Dimension portal follow.
    private String pendingDimensionFollow = "";
    private int pendingDimensionFollowTick = 0;

    // Sleeping near the owner's bed.
    private int ownerBedSleepTick = 0;
    private BlockPos ownerBedSleepPos = null;

    // Recovery sleep state.
    private BlockPos recoveryBedPos = null;
    private String recoveryBedDimension = "";
    private boolean recovering = false;
    private boolean recoveryReady = false;

    // Manual dance timer.
    private int manualDanceTick = 0;

    private int zoomiesTick = 0;
    private Player zoomiesOwner = null;

    // Ocean instinct.
    private int oceanInstinctTick = 0;
    private int oceanInstinctPhase = 0;
    private BlockPos oceanInstinctWaterPos = null;
    private Player oceanInstinctOwner = null;
    private ItemStack oceanInstinctReward = ItemStack.f_41583_;

    private int idleNearOwnerTick = 0;
    private boolean remembersFirstFish = false;
    private boolean remembersFirstHug = false;
    private boolean remembersFirstOcean = false;
    private int fetchCompletedCount = 0;
    private boolean miserableMessageSent = false;

    private int playTick = 0;
    private int jealousyCooldown = 0;
    private int petMoodCooldown = 0;

    private int fetchTick = 0;
    private int fetchPhase = 0;
    private ItemEntity fetchToy = null;
    private Player fetchOwner = null;

    private Player playTarget = null;

    private boolean shoulderRiding = false;
    private Player shoulderOwner = null;
    private boolean commandSleeping = false;
    private Player sleepTarget = null;

    // Stores which recovery sleep pose Jeff used.
    private int recoverySleepVariant = 0;

    private int personalityEventCooldown = 2400;
    private int personalityEventTick = 0;

    private String lastReactedSongKey = "";
    private String pendingReactionSongKey = "";

    private int songReactionDelay = 0;
    private int mood = 50;
    private int moodDecayTick = 0;

    private int treasureFetchTick = 0;
    private int treasureFetchPhase = 0;
    private BlockPos treasureTargetPos = null;
    private Player treasureOwner = null;
    private ItemStack treasureItem = ItemStack.f_41583_;

    /**
     * Default until the constructor's server-side pick replaces it.
     */
    private Item favoriteFood = Items.f_42526_;

    private int currentRequest = 0;

    private int eatingTick = 0;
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

    private int requestCooldown = 2400;

    private boolean requestCompleted = false;

    private boolean usingJeffUltimate = false;
    private final List<LivingEntity> swallowedTargets = new ArrayList<>();
    private boolean itsJeffSwallowed = false;
    private boolean itsJeffSpat = false;
    /**
     * Stored by UUID so trust survives the Player object being replaced.
     */
    private final Set<UUID> trustedPlayers = new HashSet<>();

    /**
     * Both navigators are built once in the constructor and kept for the entity's life.
     */
    private final PathNavigation groundNavigation;
    private final PathNavigation waterNavigation;

    /**
     * Fixed at 30 entries. Code reads and writes by index, never by adding.
     */
    private final NonNullList<ItemStack> backpackItems =
            NonNullList.m_122780_(30, ItemStack.f_41583_);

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
        // Every entry point that changes state returns early when m_9236_().f_46443_ is set, the
        // same flag the constructor tests before picking a favorite food.
        if (this.m_9236_().f_46443_) return;

        this.commandMode++;

        // Keeps commandMode within 0 to 4, the range applyCurrentCommand handles.
        if (this.commandMode > 4) {
            this.commandMode = 0;
        }

        player.m_5661_(Component.m_237113_("Jeff command selected: " + getCommandModeText()), true);
    }

    // Opens Jeff's 30-slot backpack.
    private void openBackpack(Player player) {
        if (this.m_9236_().f_46443_) return;

        if (player instanceof ServerPlayer serverPlayer) {
            SimpleContainer container = new SimpleContainer(30);

            // Both loops hard-code 30 and must match the backpackItems size and the container
            // size.
            for (int i = 0; i < 30; i++) {
                container.m_6836_(i, this.backpackItems.get(i).m_41777_());
            }

            // The container is built fresh on each open and only written back through this
            // runnable. Edits reach backpackItems only when it runs. Slot 0 is re-checked every
            // save, so removing the item there unsaddles Jeff.
            Runnable saveBackpack = () -> {
                for (int i = 0; i < 30; i++) {
                    this.backpackItems.set(i, container.m_8020_(i).m_41777_());
                }

                // Backpack slot 0 controls Jeff's visible saddle.
                this.setSaddled(container.m_8020_(0).m_150930_(Items.f_42450_));

                this.syncJeffArmorStack();
                this.syncCosmeticStack();
            };

            // Each menu made by this provider gets the same container and save callback built for
            // this open.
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
        // The refusal check runs before any state is cleared, so a refused command leaves sleep,
        // dance, play and fetch untouched.
        if (shouldRefuseFunCommand()) {
            player.m_5661_(Component.m_237113_("Jeff doesn't feel like treasure hunting right now.").m_130940_(ChatFormatting.BLUE), true);
            return;
        }

        // Ends sleeping and dancing first, so they don't run alongside the treasure fetch.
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
        double side = 6.0D;
        double forward = 8.0D;

        // The target is 8 blocks along the look vector plus a jitter of (m_188500_ - 0.5) * 6 on
        // each axis. Looking with f_82479_ 1 and f_82481_ 0 from x 100, z 50, with draws 0.75 and
        // 0.25, gives x 109.5 and z 48.5. The jitter is on world X and Z, not sideways to the
        // look.
        double targetX = player.m_20185_() + look.f_82479_ * forward + (this.f_19796_.m_188500_() - 0.5D) * side;
        double targetZ = player.m_20189_() + look.f_82481_ * forward + (this.f_19796_.m_188500_() - 0.5D) * side;

        BlockPos treasurePos = BlockPos.m_274561_(targetX, player.m_20186_(), targetZ);
        // The player's Y is only a starting point. The heightmap lookup replaces it with the
        // surface height at that column.
        treasurePos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, treasurePos);

        this.treasureTargetPos = treasurePos;
        this.treasureOwner = player;
        this.treasureFetchTick = 260;
        this.setTreasureFetchPhase(1);
        // Clears any earlier reward so a new fetch starts with nothing in hand.
        this.treasureItem = ItemStack.f_41583_;

        player.m_5661_(Component.m_237113_("Jeff sniffs out treasure!").m_130940_(ChatFormatting.GOLD), true);
    }

    // Starts Jeff's MP4 dance.
    public void triggerMp4Dance() {
        if (this.m_9236_().f_46443_) return;

        this.mp4DanceTick = 40;
    }

    public boolean isTrustedPlayer(Player player) {
        // A null player is never trusted.
        return player != null && this.trustedPlayers.contains(player.m_20148_());
    }

    public void trustPlayer(Player owner, Player player) {
        if (this.m_9236_().f_46443_) return;
        // Does nothing and sends no message unless m_21830_(owner) holds. Re-adding a UUID already
        // in the set still sends the message.
        if (!this.m_21830_(owner)) return;

        this.trustedPlayers.add(player.m_20148_());
        owner.m_5661_(Component.m_237113_("Jeff now trusts " + player.m_7755_().getString() + ".").m_130940_(ChatFormatting.AQUA), true);
    }

    // Last known location of each Jeff.
    public static final Map<UUID, LastJeffLocation> LAST_KNOWN_JEFFS = new HashMap<>();

    /**
     * Immutable snapshot of where one Jeff was last recorded.
     */
    public static class LastJeffLocation {
        public final UUID jeffUuid;
        public final ResourceKey<Level> dimension;
        public final BlockPos pos;

        public LastJeffLocation(UUID jeffUuid, ResourceKey<Level> dimension, BlockPos pos) {
            this.jeffUuid = jeffUuid;
            this.dimension = dimension;
            this.pos = pos;
        }
    }

    public void untrustPlayer(Player owner, Player player) {
        if (this.m_9236_().f_46443_) return;
        if (!this.m_21830_(owner)) return;

        // Removing a player who was never trusted still sends the message.
        this.trustedPlayers.remove(player.m_20148_());
        owner.m_5661_(Component.m_237113_("Jeff no longer trusts " + player.m_7755_().getString() + ".").m_130940_(ChatFormatting.YELLOW), true);
    }

    private boolean isTrustedEntity(Entity entity) {
        if (entity instanceof Player player) {
            return this.isTrustedPlayer(player);
        }

        // A tamed animal is trusted when its owner's UUID is in the set. An ownerless one is not.
        // Only the set is consulted, so Jeff's own owner counts only if added.
        if (entity instanceof TamableAnimal tamable && tamable.m_21805_() != null) {
            return this.trustedPlayers.contains(tamable.m_21805_());
        }

        return false;
    }

    /**
     * Mood picks the reward table. At exactly 100 there is first a 1 in 100 jackpot roll (0 gives
     * the spear, 1 to 5 the ore, 6 percent in total). Otherwise it falls through to the
     * 90-and-above table with a fresh roll.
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

        int roll = this.f_19796_.m_188503_(100);

        // Very high mood: Jeff prefers valuable items.
        if (mood >= 90) {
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
     * Adds loot to the backpack and returns true when it all fit. An empty stack counts as stored.
     * On false, the passed stack may already be smaller by whatever was merged. When an empty slot
     * takes it, the caller's stack is not shrunk, so callers must drop their own copy after true.
     */
    private boolean addToBackpack(ItemStack stack) {
        if (stack.m_41619_()) return true;

        // Starts at slot 3, so loot never lands in slots 0 to 2. Slot 0 decides the saddle in
        // saveBackpack, so anything placed there would change it.
        for (int i = 3; i < this.backpackItems.size(); i++) {
            ItemStack existing = this.backpackItems.get(i);

            // The first empty slot takes the whole remainder, so later partial stacks of the same
            // item are not merged into.
            if (existing.m_41619_()) {
                this.backpackItems.set(i, stack.m_41777_());
                return true;
            }

            // Partial stacks are topped up in slot order. For example, 60 existing of a 64 limit
            // and an incoming 10 gives space 4 and moved 4, leaving 64 and 6. The remaining 6
            // keeps scanning.
            if (ItemStack.m_150942_(existing, stack) && existing.m_41613_() < existing.m_41741_()) {
                int space = existing.m_41741_() - existing.m_41613_();
                int moved = Math.min(space, stack.m_41613_());
                existing.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) return true;
            }
        }

        return false;
    }

    // Applies the currently selected command immediately.
    public void applyCurrentCommand(Player player) {
        if (this.m_9236_().f_46443_) return;

        // Modes outside 0 to 4 do nothing here. Mode 3 only sends a message and leaves target and
        // sitting state as they were.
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

            case 2:
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                player.m_5661_(Component.m_237113_("Jeff is now passive."), true);
                break;

            case 3:
                player.m_5661_(Component.m_237113_("Jeff is now aggressive."), true);
                break;

            case 4:
                // Recall moves Jeff onto the player's coordinates before stopping navigation and
                // clearing the target, so no old path or target survives the move.
                this.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                this.m_21839_(false);
                this.m_21573_().m_26573_();
                this.m_6710_(null);
                player.m_5661_(Component.m_237113_("Jeff recalled!"), true);
                break;
        }
    }

}
