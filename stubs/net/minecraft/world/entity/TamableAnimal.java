// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.TamableAnimal: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    @Nullable private UUID ownerUUID;
    private boolean tame, orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean m_21824_() { return tame; }

    public void m_7105_(boolean tame) { this.tame = tame; }

    @Nullable public UUID m_21805_() { return ownerUUID; }

    public void m_21816_(@Nullable UUID uuid) { ownerUUID = uuid; }

    public void m_21828_(Player player) {
        // The game's setTame also updates synched flags and reassesses tame goals, and tame
        // triggers the tame-animal criterion for server players.
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    /** The owner, looked up among the players of this entity's level. */
    @Nullable
    public LivingEntity m_269323_() { return ownerUUID == null ? null : m_9236_().m_46003_(ownerUUID); }

    public boolean m_21830_(LivingEntity entity) { return entity == m_269323_(); }

    public boolean m_21827_() { return orderedToSit; }

    public void m_21839_(boolean sit) { orderedToSit = sit; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
    }
}
