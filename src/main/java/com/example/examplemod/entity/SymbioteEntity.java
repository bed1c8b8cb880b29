/*
 * Hostile GeckoLib monster that pairs a nearest-player targeting goal with a melee attack goal,
 * and loops one idle animation whatever it does. createAttributes gives the base Monster
 * attributes with three values overridden, for use when the type's attributes are registered.
 */
package com.example.examplemod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Hostile symbiote: hunts the nearest player and bites in melee.
 */
public class SymbioteEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SymbioteEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Overrides three of the Monster defaults; any attribute not set here keeps the Monster base
     * value.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 5.0);
    }

    @Override
    protected void m_8099_() {
        // The two goals go into different selector fields, so sharing priority 1 does not make
        // them compete: one picks the player and the other attacks it. Speed modifier 1.2 applies
        // while it chases, and true keeps it pursuing a target it cannot see.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, true));
        // True means a player must be visible to be picked as the target.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single looping idle animation with no transition, so movement and attacks show no
        // animation of their own.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
