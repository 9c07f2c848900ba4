// Stand-in for Forge's IEventBus: listeners subscribe, events are posted.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target); // a Class registers its static @SubscribeEvent methods, an instance its instance methods

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    boolean post(Event event); // returns whether the event ended up canceled
}
