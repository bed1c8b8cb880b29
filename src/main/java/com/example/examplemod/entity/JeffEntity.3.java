package com.example.examplemod.entity;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.JeffCarrierBackpackItem;
import com.example.examplemod.particle.ModParticles;
import com.example.examplemod.sound.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * A tamable GeckoLib entity with variants, moods, requests and an ultimate. The interaction
 * handler checks items in a fixed order, and the first match returns.
 */
public class JeffEntity extends TamableAnimal implements GeoEntity {
    private int petLockTick = 0;
    private boolean playedItsJeffReadySound = false;
    private boolean remembersFirstFish = false;
    private boolean remembersFirstHug = false;
    private int petMoodCooldown = 0;
    private Player sleepTarget = null;

    private LivingEntity ultimateTarget = null;

    /* ===================== TRANSFORMATION PARTICLES ===================== */
    public void playTransformationEffect() {
        // Particles are sent through the ServerLevel, so on any other level type this method does
        // nothing and is harmless to call.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        // Per burst: BLACK runs 40 iterations of 2 calls (80), GOLD runs 45 of 2 (90), FLOWER runs
        // 50 of 3 (150), and the default runs 35 of 1.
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
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new HealBubbleGoal(this));
        this.f_21345_.m_25352_(3, new AquaBurstAttackGoal(this));
        // Both the start check and the continue check test the lock, so a lock also stops a
        // running attack, not just a new one. The passive command gates melee but not following or
        // strolling.
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.4, true) {
            @Override public boolean m_8036_() { return !isInteractionLocked() && !isPassiveCommand() && super.m_8036_(); }
            @Override public boolean m_8045_() { return !isInteractionLocked() && !isPassiveCommand() && super.m_8045_(); }
        });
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

        // Only the start check tests the passive command. A target picked before that command is
        // not dropped by this override.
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
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                return !isPassiveCommand() && super.m_8036_();
            }
        });
        // Unlike the goals above, this one is gated by m_21824_ rather than by the passive
        // command.
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Sheep.class, true) {
            @Override
            public boolean m_8036_() {
                return !m_21824_() && super.m_8036_();
            }
        });
    }

    private boolean hasAxleyPlushie = false;

    private int ultimateCharge = 0; // 0-100
    private boolean ultimateFired = false;
    private int ultimateLockTick = 0; // 초

    /* ===================== INTERACT ===================== */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // This check comes first, so no item is used or consumed while shoulder riding.
        if (this.isShoulderRiding()) return InteractionResult.PASS;

        // Either of the two fish items tames an entity that is not yet m_21824_.
        if (!this.m_21824_() && (stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_))) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            if (!this.m_9236_().f_46443_) {
                this.m_21828_(player);
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                this.m_21839_(false); // 팔로우로 복귀

                this.m_9236_().m_7605_(this, (byte) 7);
                // Jeff remembers the first fish the moment he is tamed.
                this.remembersFirstFish = true;
            }

            return InteractionResult.SUCCESS;
        }

        // This reads player.m_21205_() rather than the stack for the interacting hand. It sits
        // before the m_21830_ check, so it is not limited to the owner.
        if (player.m_21205_().m_41720_() instanceof JeffCarrierBackpackItem) {
            ItemStack backpack = player.m_21205_();
            // A backpack that already holds a StoredJeff tag is never overwritten, so each
            // backpack carries at most one entity.
            if (backpack.m_41783_() != null && backpack.m_41783_().m_128441_("StoredJeff")) {
                return InteractionResult.SUCCESS;
            }

            CompoundTag tag = new CompoundTag();
            this.m_20240_(tag);
            // The "id" key lets the saved tag be recreated as this entity type when it is read
            // back.
            tag.m_128359_("id", "jeffmod:jeff");
            backpack.m_41784_().m_128365_("StoredJeff", tag);
            // The entity is removed only after its data has been copied into the backpack.
            // Reversing the order would save a removed entity.
            this.m_146870_();
            player.m_5661_(Component.m_237113_("Jeff safely climbed into the backpack.").m_130940_(ChatFormatting.AQUA), true);
            return InteractionResult.SUCCESS;
        }

        // The charge item is handled before the m_21830_ check, so it is not limited to the owner.
        // Both the charge and the ready-sound flag are reset before the ultimate starts.
        if (stack.m_150930_(Items.f_42686_)) {
            if (!this.m_9236_().f_46443_) {
                if (this.getJeffUltimateCharge() >= 100) {
                    this.setJeffUltimateCharge(0);
                    playedItsJeffReadySound = false;
                    this.startJeffUltimate();
                } else {
                    int charge = this.getJeffUltimateCharge();

                    // For example, a charge of 85 plays ITS_JEFF_90 and a charge of 79 plays
                    // ITS_JEFF_LOW. Either way the charge is unchanged.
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

        // Everything in this block applies only when m_21830_ holds for the player. Any other
        // player falls through to the superclass.
        if (this.m_21830_(player)) {
            // Waking takes priority over whatever item is held.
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
                    // The one-item copy is taken before the stack shrinks, so startEating still
                    // gets an item even when the last one is consumed.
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
                    this.addMood(15);
                    if (this.getCurrentRequest() == 1) {
                        this.completeJeffRequest(player, 20);
                    }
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

            // If Jeff already has a backpack, the item falls through to the checks below.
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

            // Sneaking with any item not handled above ends here and only reports mood. No item is
            // used or consumed.
            if (player.m_6144_()) {
                if (!this.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237113_("Jeff is feeling: " + this.getMoodText() + " (" + this.getMood() + "/100)").m_130940_(ChatFormatting.AQUA), true);
                }
                return InteractionResult.SUCCESS;
            }

            if (stack.m_150930_(Items.f_42450_) && !this.isSaddled()) {
                if (!this.m_9236_().f_46443_) {
                    this.setSaddled(true);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                    player.m_5661_(Component.m_237113_("You put a saddle on Jeff!").m_130940_(ChatFormatting.AQUA), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Mounting needs an empty hand, a saddle, and m_20160_ to be false.
            if (this.isSaddled() && stack.m_41619_() && !player.m_6144_() && !this.m_20160_()) {
                if (!this.m_9236_().f_46443_) {
                    player.m_20329_(this);
                }
                return InteractionResult.SUCCESS;
            }

            if (stack.m_150930_(Items.f_42574_) && this.isSaddled() && player.m_6144_()) {
                if (!this.m_9236_().f_46443_) {
                    this.setSaddled(false);
                    this.m_19983_(new ItemStack(Items.f_42450_));
                    player.m_5661_(Component.m_237113_("You removed Jeff's saddle.").m_130940_(ChatFormatting.YELLOW), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Each variant item sets the variant before calling playTransformationEffect, which
            // reads getVariant, so swapping these two calls would play the previous variant's
            // particles. NORMAL, POTATO and RODRIGO have no case of their own and get the default
            // burst.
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
                    player.m_5661_(Component.m_237113_("Jeff picked up a new vibe.").m_130940_(net.minecraft.ChatFormatting.LIGHT_PURPLE), true);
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
                    // The first plushie unlocks the ultimate at zero charge. Any later plushie is
                    // not consumed; it either fires the ultimate or reports the charge.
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

            // Any held item not matched above ends here. Everything below requires an empty hand.
            if (!stack.m_41619_()) return InteractionResult.PASS;

            // Hug requests are resolved with an empty hand.
            if (this.getCurrentRequest() == 4) {
                if (!this.m_9236_().f_46443_) {
                    this.completeJeffRequest(player, 25);
                    this.startHug(player);
                    this.remembersFirstHug = true;
                    player.m_5661_(Component.m_237113_("Jeff gives you the biggest little hug. Mood: " + this.getMoodText() + " (" + this.getMood() + "/100)").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                }
                return InteractionResult.SUCCESS;
            }

            // Holds Jeff in place for 80 ticks, 4 seconds, and stops his path and target while he
            // is petted.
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
                if (this.getCurrentRequest() == 2) {
                    this.completeJeffRequest(player, 15);
                }
            }

            // The animation and sound sit outside the f_46443_ guard, unlike the mood and request
            // changes above.
            this.triggerAnim("pet_controller", "pet");

            this.m_5496_(ModSounds.JEFF_PET.get(), 1.0F, 1.2F);
            return InteractionResult.SUCCESS;
        }

        // Reached by non-owners. Owner interactions always return before this point.
        return super.m_6071_(player, hand);
    }
}
