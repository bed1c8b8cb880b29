// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.HoeItem: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(attackDamage, attackSpeed, tier, properties); }
}
