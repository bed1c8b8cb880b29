// Stand-in for Forge 47 net.minecraftforge.registries.RegistryObject: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    <V extends T> V bind(V value) {
        this.value = value;
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    /** Empty until its registry's RegisterEvent has run, as in the game. */
    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }
}
