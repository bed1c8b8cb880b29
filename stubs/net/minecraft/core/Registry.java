// Stand-in for Minecraft 1.20.1 net.minecraft.core.Registry: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    @Nullable private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Registration is accepted at any time in this stub, whereas the game's registry throws once
     * it has been frozen after bootstrap.
     */
    public <V extends T> V register(ResourceLocation name, V value) {
        if (byName.containsKey(name) || byValue.containsKey(value))
            throw new IllegalStateException("Duplicate registration in " + key.m_135782_() + ": " + name);
        byName.put(name, value);
        byValue.put(value, name);
        return value;
    }

    @Nullable public ResourceLocation m_7981_(T value) { return byValue.getOrDefault(value, defaultKey); }

    @Nullable public T m_7745_(@Nullable ResourceLocation name) {
        T value = name == null ? null : byName.get(name);
        return value != null || defaultKey == null ? value : byName.get(defaultKey);
    }

    public Optional<T> m_6612_(@Nullable ResourceLocation name) { return Optional.ofNullable(name == null ? null : byName.get(name)); }

    @Override public Iterator<T> iterator() { return byName.values().iterator(); }
}
