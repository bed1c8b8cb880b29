// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.SwordItem: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    public float m_43299_() { return attackDamage; }
}
