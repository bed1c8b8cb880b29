package com.example.examplemod.entity;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.JeffArmorItem;
import com.example.examplemod.sound.ModSounds;
import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraftforge.fluids.FluidType;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Tamable GeckoLib animal whose state lives mostly in synced data. Backpack slot 1 drives the
 * armor stack and slot 2 the cosmetic stack; both are pushed into synced data by the sync methods
 * below.
 */
public class JeffEntity extends TamableAnimal implements GeoEntity {

    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    /**
     * Every accessor declared here must also get a default in m_8097_, or reading it will fail.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_ULTIMATE_CHARGE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_JEFF_ULTIMATE_CHARGE =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_AQUA_BURST_SHOTS =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_HEAL_BUBBLES =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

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

    private static final EntityDataAccessor<Integer> DATA_MOOD =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_CURRENT_REQUEST =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> DATA_HAS_BACKPACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<ItemStack> DATA_JEFF_ARMOR_STACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135033_);

    private static final EntityDataAccessor<ItemStack> DATA_COSMETIC_STACK =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135033_);

    private static final EntityDataAccessor<Boolean> DATA_SADDLED =
            SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

    private int petLockTick = 0;
    private int hugLockTick = 0;

    private int aquaBurstLockTick = 0;

    private int healBubbleLockTick = 0;
    private int healBubbleCooldownTick = 0;
    /**
     * Starts at 6, the same as the DATA_HEAL_BUBBLES default.
     */
    private int healBubblesLeft = 6;
    private int healBubbleShotDelayTick = 0;
    private LivingEntity healBubbleTarget = null;

    private int requestTimer = 0;
    /**
     * 2400 ticks is 120 seconds at 20 ticks per second.
     */
    private int requestCooldown = 2400;
    private boolean requestCompleted = false;

    /**
     * 30 slots, all starting empty. Slots 1 and 2 have fixed roles: armor and cosmetic.
     */
    private final NonNullList<ItemStack> backpackItems = NonNullList.m_122780_(30, ItemStack.f_41583_);

    private int ultimateCharge = 0;
    private int ultimateLockTick = 0;

    public String getFavoriteFoodName() {
        return getFavoriteFood().m_41466_().getString();
    }

    public String getCurrentRequestText() {
        // Request codes 1 to 4 map to text. 0, the default, and any other value show "None".
        return switch (getCurrentRequest()) {
            case 1 -> "Hungry";
            case 2 -> "Wants Pets";
            case 3 -> "Wants Music";
            case 4 -> "Wants Hug";
            default -> "None";
        };
    }

    /**
     * Has no effect when the level's f_46443_ flag is set. Otherwise it forces the request with a
     * full 2400-tick timer and no cooldown.
     */
    public void debugForceRequest(int request) {
        if (this.m_9236_().f_46443_) return;

        setCurrentRequest(request);

        requestTimer = 2400;
        requestCooldown = 0;
        requestCompleted = false;
    }

    /**
     * Scans a 17x7x17 box (8 blocks out horizontally, 3 vertically), which is 2023 positions on
     * every call. It returns on the first jukebox whose held stack matches any of the listed
     * items.
     */
    private boolean isNearPlayingJukebox() {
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

    /**
     * True only while the lock is between 1 and 45 inclusive. At 0 no ultimate is active.
     */
    public boolean shouldShowAngryAxley() {
        return ultimateLockTick <= 45 && ultimateLockTick > 0;
    }

    /**
     * Eating blocks interactions just as the pet and hug locks do.
     */
    private boolean isInteractionLocked() {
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
        this.f_19804_.m_135381_(DATA_JEFF_ARMOR_STACK, this.backpackItems.get(1).m_41777_());
    }

    public boolean hasJeffArmor() {
        // Checks for an empty stack before checking the item type.
        return !this.getJeffArmorStack().m_41619_()
                && this.getJeffArmorStack().m_41720_() instanceof JeffArmorItem;
    }

    /**
     * Returns null when the armor slot holds no JeffArmorItem, so callers must check for null.
     */
    public JeffArmorItem getJeffArmorItem() {
        if (this.getJeffArmorStack().m_41720_() instanceof JeffArmorItem armor) {
            return armor;
        }

        return null;
    }

    public void setSaddled(boolean saddled) {
        this.f_19804_.m_135381_(DATA_SADDLED, saddled);
    }

    /**
     * Jeff never drowns in any fluid type.
     */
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
     * Follows the owner by pathing only, never by relocating. It starts beyond startDistance and
     * keeps going until within stopDistance, so stopDistance should be smaller than startDistance.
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

            // A pet lock or dancing keeps Jeff in place, both when starting and while running.
            if (mob instanceof JeffEntity jeff && jeff.petLockTick > 0) return false;

            // Compares squared distances to avoid a square root: a startDistance of 10 compares
            // against 100.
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

        /**
         * Clearing owner makes m_8045_ fail until m_8036_ picks the owner up again.
         */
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

            // The counter starts at 0, so the first tick paths at once. After that the path is
            // recomputed every 10 ticks, not every tick.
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
     * call consumes one bubble, locks for 20 ticks, and sets an 80-tick cooldown.
     */
    private void startHealingBubbleAttack(LivingEntity target) {
        if (this.m_9236_().f_46443_) return;

        if (healBubbleCooldownTick > 0) return;
        if (healBubblesLeft <= 0) return;

        healBubbleLockTick = 20;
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

        // Once this reaches 0, both this method and HealBubbleGoal refuse to fire.
        setHealBubblesLeft(healBubblesLeft - 1);

        if (healBubbleCooldownTick <= 0) {
            healBubbleCooldownTick = 80;
        }
    }

    /**
     * Heals the owner before healing itself. It triggers only when more than 2 health is missing:
     * with a max of 20, health must be below 18.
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

            // Yields while Jeff has a living target, so the attack goals get the MOVE/LOOK flags
            // instead.
            if (jeff.m_5448_() != null && jeff.m_5448_().m_6084_()) return false;

            if (jeff.healBubbleCooldownTick > 0) return false;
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

        /**
         * Keeps running until the target is at full health rather than within 2 of it. It only
         * continues once the spit lock from the last shot has run out.
         */
        @Override
        public boolean m_8045_() {
            if (jeff.m_5448_() != null && jeff.m_5448_().m_6084_()) return false;

            LivingEntity target = jeff.healBubbleTarget;

            return target != null
                    && target.m_6084_()
                    && target.m_21223_() < target.m_21233_()
                    && jeff.healBubbleLockTick <= 0;
        }

        /**
         * 10-tick windup before the first bubble. m_8037_ then spaces later bubbles 60 ticks
         * apart.
         */
        @Override
        public void m_8056_() {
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
     * Starts only when the target is more than 6 and less than 32 blocks away and visible. Once
     * running, it keeps going out to 64 blocks, so a target backing off slightly does not cancel
     * the burst.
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

        /**
         * Waits 10 ticks before the first shot. After that, m_8037_ fires every 25 ticks.
         */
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
        // Clamps to 0..100 before storing, so 130 becomes 100 and -5 becomes 0. The field and the
        // synced value always receive the same clamped number, and getUltimateCharge reads the
        // synced one.
        ultimateCharge = Math.min(100, Math.max(0, charge));
        this.f_19804_.m_135381_(DATA_ULTIMATE_CHARGE, ultimateCharge);
    }

    /**
     * Defaults for a new entity: level 1, mood 50, 6 aqua burst shots and 6 heal bubbles, with
     * empty armor and cosmetic stacks.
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

    /**
     * Sunglasses come only from the cosmetic stack, so they follow backpack slot 2 once
     * syncCosmeticStack has run.
     */
    public boolean hasSunglasses() {
        return this.getCosmeticStack().m_150930_(
                (Item) ModItems.JEFF_SUNGLASSES.get()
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

}
