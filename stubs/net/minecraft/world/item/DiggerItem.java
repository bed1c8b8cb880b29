// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.DiggerItem: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) { super(tier, properties); }
}
