/*
 * Bare entity whose only state is one synced boolean. JeffEntity flips the flag with
 * setRecoveryVisual, and the GeckoLib controller reads it to choose between a looping recovery
 * animation and the one-shot ultimate animation.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
 * The Axley visual. JeffEntity spawns, moves and removes it: beside him for the Axley ultimate,
 * or curled up with him while he recovers.
 */
public class AxleyEntity extends Entity implements GeoEntity {
    // Synced so the client's animation sees the pose the server set.
    private static final EntityDataAccessor<Boolean> DATA_RECOVERY =
            SynchedEntityData.m_135353_(AxleyEntity.class, EntityDataSerializers.f_135035_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AxleyEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Set this on the server so the value reaches clients through the entity data; a client-side
     * change would stay local.
     */
    public void setRecoveryVisual(boolean recovery) {
        this.f_19804_.m_135381_(DATA_RECOVERY, recovery);
    }

    /**
     * The flag starts false, so a freshly spawned Axley plays the ultimate animation until it is
     * switched to recovery.
     */
    @Override protected void m_8097_() { this.f_19804_.m_135372_(DATA_RECOVERY, false); }
    /**
     * Both CompoundTag hooks are empty, so the flag lives only in memory.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    /**
     * Forge's spawning packet lets the client create the entity from its registered type.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes the switch between the two animations instant, and the
        // flag is read again on each controller update, so a change on the server shows without
        // any further call.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(this.f_19804_.m_135370_(DATA_RECOVERY)
                        ? RawAnimation.begin().thenLoop("recovery")
                        : RawAnimation.begin().thenPlay("ultimate"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
