// Stand-in for Forge's IEventBus: listeners subscribe, events are posted.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods; any other object its instance methods. */
    void register(Object target);

    /** The event type is read from the consumer's class (a class implementing Consumer<SomeEvent>). */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Runs the listeners; returns whether the event ended up canceled. */
    boolean post(Event event);
}
