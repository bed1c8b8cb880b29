// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ArmorItem: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial m_40401_() { return material; }

    public Type m_266204_() { return type; }

    public int m_40404_() { return material.m_7366_(type); }

    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
