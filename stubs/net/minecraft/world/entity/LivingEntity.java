// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.LivingEntity: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Hurt keeps the plain rules: invulnerable flag, 20 invulnerable ticks after a hit (a bigger hit deals the difference), no armor. */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] slots = new ItemStack[EquipmentSlot.values().length];
    private float health, speed;
    public float f_20883_, f_20885_, f_20900_, f_20901_, f_20902_;
    protected float f_20898_;
    public int f_20919_;
    @Nullable private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    private boolean sleeping, fallFlying;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) throw new IllegalStateException("No attributes were created for entity type " + EntityType.m_20613_(type));
        attributes = supplier.createInstances();
        health = m_21233_();
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    /**
     * Empty here: health lives in a plain field, not in synched entity data as in the game.
     */
    @Override protected void m_8097_() {}

    // ---- attributes and health
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return instance.m_22135_();
    }

    public float m_21223_() { return health; }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }

    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }

    public boolean m_21224_() { return health <= 0; }

    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_20147_() || m_9236_().f_46443_ || m_21224_()) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            dealt = amount - f_20898_;
        } else f_19802_ = 20;
        f_20898_ = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
            attacker.m_21335_(this);
        }
        m_21153_(health - dealt);
        // On death this stub only plays the death sound, while the game's hurt calls die, which
        // handles kill credit and loot drops.
        if (m_21224_()) {
            SoundEvent sound = m_5592_();
            if (sound != null) m_5496_(sound, 1.0F, 1.0F);
        }
        return true;
    }

    @Nullable protected SoundEvent m_5592_() { return null; }

    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }

    public int m_21213_() { return lastHurtByMobTimestamp; }

    public void m_6703_(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    @Nullable public LivingEntity m_21214_() { return lastHurtMob; }

    public int m_21215_() { return lastHurtMobTimestamp; }

    public void m_21335_(Entity mob) {
        lastHurtMob = mob instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = f_19797_;
    }

    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    // ---- effects
    public boolean m_7292_(MobEffectInstance effect) {
        // Unlike the game, which checks canBeAffected and merges through the old instance's
        // update, this stub puts the new instance in whole when it has a higher amplifier, or the
        // same amplifier and a longer duration.
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old != null && (old.m_19564_() > effect.m_19564_() || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_()))
            return false;
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    // ---- ticking and movement
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (!m_9236_().f_46443_) activeEffects.values().removeIf(e -> !e.tick());
        if (m_21224_() && ++f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
        m_8107_();
    }

    public void m_8107_() {
        if (m_21224_()) f_20900_ = f_20901_ = f_20902_ = 0;
        else if (!m_9236_().f_46443_) m_6140_();
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    protected void m_6140_() {}

    /** The input moves the entity at its speed; its own motion is applied too and then slowed (no gravity). */
    public void m_7023_(Vec3 input) {
        Vec3 own = m_20184_();
        m_19920_(speed, input);
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(own.m_82542_(0.91, 0.98, 0.91));
    }

    public void m_7910_(float speed) { this.speed = speed; }

    @Override public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }

    @Override public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }

    /**
     * The stub checks only for the same level and the distance. The game also traces a block clip
     * from eye to eye, so in this stub walls never block sight.
     */
    public boolean m_142582_(Entity entity) { return entity.m_9236_() == m_9236_() && m_20280_(entity) < 128 * 128; }

    @Override public boolean m_6087_() { return !m_213877_(); }

    @Override public boolean m_6094_() { return m_6084_(); }

    /** No physics: nothing pushes. */
    protected void m_7324_(Entity entity) {}

    // ---- hands, sleeping, gliding
    public ItemStack m_6844_(EquipmentSlot slot) { return slots[slot.ordinal()]; }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { slots[slot.ordinal()] = stack; }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public boolean m_5803_() { return sleeping; }

    /** Plain host helper: whether the entity sleeps. */
    public void setSleeping(boolean sleeping) { this.sleeping = sleeping; }

    public boolean m_21255_() { return fallFlying; }

    // ---- save and load
    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saves only health and the attribute base values, keyed by description id. The game
        // writes attributes as a list and also saves active effects and the hurt and death times.
        tag.m_128350_("Health", health);
        CompoundTag bases = new CompoundTag();
        attributes.forEach((a, i) -> bases.m_128347_(a.m_22087_(), i.m_22115_()));
        tag.m_128365_("Attributes", bases);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        CompoundTag bases = tag.m_128469_("Attributes");
        attributes.forEach((a, i) -> { if (bases.m_128441_(a.m_22087_())) i.m_22100_(bases.m_128459_(a.m_22087_())); });
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
