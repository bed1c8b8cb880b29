// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.EntityDataAccessor: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) { this.id = id; }

    public int m_135015_() { return id; }
}
