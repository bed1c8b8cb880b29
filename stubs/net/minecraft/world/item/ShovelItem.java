// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ShovelItem: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) { super(attackDamage, attackSpeed, tier, properties); }
}
