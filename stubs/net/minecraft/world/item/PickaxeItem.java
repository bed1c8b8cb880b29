// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.PickaxeItem: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(attackDamage, attackSpeed, tier, properties); }
}
