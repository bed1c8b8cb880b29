// Stand-in for Forge 47 net.minecraftforge.eventbus.api.IEventBus: plain replacement so the mod runs off-game; not Forge's code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Public static @SubscribeEvent methods when given a Class, public instance ones when given an object. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    void post(Event event);
}
