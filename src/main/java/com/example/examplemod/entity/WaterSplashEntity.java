/*
 * Short-lived GeckoLib visual that plays its splash animation once and removes itself after
 * LIFETIME ticks. It has no synced or saved state, and it is spawned through Forge's packet so
 * clients build it from its registered type.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The splash of the It's Jeff ultimate. Nothing else removes it, so it removes itself once its
 * splash animation has played.
 */
public class WaterSplashEntity extends Entity implements GeoEntity {
    /**
     * At 20 ticks per second this is 1.5 s; the splash animation needs to fit inside it or the
     * entity vanishes mid-play.
     */
    private static final int LIFETIME = 30;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WaterSplashEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The level flag test keeps the removal on one side only. With LIFETIME 30, the check
        // first passes when the inherited counter reaches 30, and >= keeps it true on every later
        // tick.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= LIFETIME) this.m_146870_();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // thenPlay runs splash once without looping, which fits the fixed lifetime above.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenPlay("splash"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
