// Stand-in for Forge's EventBus: dispatches posted events to @SubscribeEvent methods and listeners by event type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>(); // in registration order
    private final Map<Class<?>, List<Listener>> byEventClass = new ConcurrentHashMap<>();

    @Override
    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        List<Method> methods = new ArrayList<>(List.of((isClass ? (Class<?>) target : target.getClass()).getMethods()));
        methods.sort(Comparator.comparing(Method::toString)); // getMethods() has no fixed order
        for (Method method : methods) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            method.trySetAccessible();
            Object receiver = isClass ? null : target;
            // Only the first parameter's type is read, and the count and whether that type is an
            // Event are not checked; Forge's bus throws IllegalArgumentException when registering
            // such a method.
            add(method.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), event -> invoke(method, receiver, event));
        }
    }

    @Override
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled,
                                                           Class<T> eventType, Consumer<T> consumer) {
        add(eventType, priority, receiveCanceled, event -> consumer.accept(eventType.cast(event)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listenersFor(event.getClass())) {
            if (!event.isCanceled() || listener.receiveCanceled()) listener.call().accept(event);
        }
        return event.isCanceled();
    }

    private void add(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        listeners.add(new Listener(eventType, priority, receiveCanceled, call));
        byEventClass.clear();
    }

    // Listeners of the class or a supertype: by priority, then registration order (the sort is stable).
    private List<Listener> listenersFor(Class<?> eventClass) {
        List<Listener> cached = byEventClass.get(eventClass);
        if (cached != null) return cached;
        synchronized (this) {
            List<Listener> result = listeners.stream().filter(l -> l.eventType().isAssignableFrom(eventClass))
                    .sorted(Comparator.comparing(Listener::priority)).toList();
            byEventClass.put(eventClass, result);
            return result;
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        }
    }
}
