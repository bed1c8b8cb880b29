// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.monster.ZombifiedPiglin: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Monster {
    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) { super(type, level); }
}
