// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Mob: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected PathNavigation f_21344_;
    protected final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private final LookControl lookControl;
    private final MoveControl moveControl;
    @Nullable private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        lookControl = new LookControl(this);
        moveControl = new MoveControl(this);
        f_21344_ = new GroundPathNavigation(this, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        // Holds only max health, movement speed and follow range, where the game's builder also
        // adds armor, armor toughness, knockback resistance and attack knockback.
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {}

    /** Targets, goals, navigation, then the move and look controls; an ambient sound now and then. */
    @Override
    protected void m_6140_() {
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        moveControl.m_8126_();
        lookControl.m_8128_();
        if (f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            SoundEvent sound = m_7515_();
            if (sound != null) m_5496_(sound, 1.0F, 1.0F);
        }
    }

    @Nullable protected SoundEvent m_7515_() { return null; }

    public int m_8100_() { return 80; }

    public int m_8132_() { return 40; }

    public LookControl m_21563_() { return lookControl; }

    public MoveControl m_21566_() { return moveControl; }

    public PathNavigation m_21573_() { return f_21344_; }

    @Nullable public LivingEntity m_5448_() { return target; }

    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    @Override
    public boolean m_7327_(Entity target) {
        // Deals only the attack damage attribute. The game's doHurtTarget also adds enchantment
        // damage, knockback and fire aspect.
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        if (hit) m_21335_(target);
        return hit;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        InteractionResult result = m_6071_(player, hand);
        return result.m_19077_() ? result : super.m_6096_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data,
                                  @Nullable CompoundTag tag) {
        return data;
    }
}
