// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.DefaultAttributes (with Forge's added suppliers): plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.f_20532_, new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1).m_22265_());
        put(EntityType.f_20520_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 8.0).m_22268_(Attributes.f_22279_, 0.23).m_22265_());
        AttributeSupplier monster = Monster.m_33035_().m_22265_();
        for (EntityType<?> type : List.of(EntityType.f_20453_, EntityType.f_20531_, EntityType.f_20496_, EntityType.f_20497_, EntityType.f_20512_,
                EntityType.f_20551_, EntityType.f_20558_, EntityType.f_20565_, EntityType.f_20566_, EntityType.f_217015_)) put(type, monster);
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    /**
     * Knows only the types put above, so any other type gives null here. The game's table holds a
     * supplier for each vanilla living type.
     */
    @Nullable public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }
}
