// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.SynchedEntityData: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {}

    // Ids continue after those of the nearest superclass that defined any, in declaration order.
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        if (ID_COUNTS.containsKey(clazz)) id = ID_COUNTS.get(clazz) + 1;
        else for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass())
            if (ID_COUNTS.containsKey(c)) { id = ID_COUNTS.get(c) + 1; break; }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        ID_COUNTS.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        values.put(key.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data item id " + key.m_135015_());
        return (T) values.get(key.m_135015_());
    }

    /**
     * Only stores the value; the game's version, when the value changes, also marks the entry
     * dirty for syncing and calls the entity's onSyncedDataUpdated.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.m_135015_(), value);
    }
}
