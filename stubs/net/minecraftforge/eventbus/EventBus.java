// Stand-in for Forge's EventBus: dispatches posted events to @SubscribeEvent methods and listeners by event type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled,
                            long order, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registeredTargets = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<Class<?>, List<Listener>> byEventClass = new ConcurrentHashMap<>();
    private long nextOrder;

    @Override
    public synchronized void register(Object target) {
        if (!registeredTargets.add(target)) {
            return; // a second registration of the same target adds nothing
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>(List.of(type.getMethods()));
        // getMethods() has no fixed order: take a class's own listeners in a stable (name) order
        methods.sort(Comparator.comparing(Method::toString));
        for (Method method : methods) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take exactly one Event parameter");
            }
            if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) {
                method.trySetAccessible(); // e.g. a listener class that is not public (tests)
            }
            Object receiver = isClass ? null : target;
            add(params[0], sub.priority(), sub.receiveCanceled(), event -> invoke(method, receiver, event));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<T> eventType = eventTypeOf(consumer);
        addListener(EventPriority.NORMAL, false, eventType, consumer);
    }

    @Override
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled,
                                                           Class<T> eventType, Consumer<T> consumer) {
        add(eventType, priority, receiveCanceled, event -> consumer.accept(eventType.cast(event)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listenersFor(event.getClass())) {
            if (event.isCanceled() && !listener.receiveCanceled()) {
                continue;
            }
            listener.call().accept(event);
        }
        return event.isCanceled();
    }

    private void add(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        listeners.add(new Listener(eventType, priority, receiveCanceled, nextOrder++, call));
        byEventClass.clear();
    }

    /** Listeners whose event type is the class or one of its supertypes: by priority, then registration order. */
    private List<Listener> listenersFor(Class<?> eventClass) {
        List<Listener> cached = byEventClass.get(eventClass);
        if (cached != null) {
            return cached;
        }
        synchronized (this) {
            List<Listener> matching = new ArrayList<>();
            for (Listener l : listeners) {
                if (l.eventType().isAssignableFrom(eventClass)) {
                    matching.add(l);
                }
            }
            matching.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
            List<Listener> result = List.copyOf(matching);
            byEventClass.put(eventClass, result);
            return result;
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call listener " + method, e);
        }
    }

    /**
     * The event type a listener takes: from its class's Consumer<X> type argument, or, for a lambda or method
     * reference (whose class keeps no type argument), from the cast it makes first: called with a plain Object,
     * it fails casting to its event type, and the ClassCastException names that type. Its body never runs.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Event> Class<T> eventTypeOf(Consumer<T> consumer) {
        for (Class<?> c = consumer.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class
                        && p.getActualTypeArguments()[0] instanceof Class<?> arg && Event.class.isAssignableFrom(arg)) {
                    return (Class<T>) arg;
                }
            }
        }
        try {
            ((Consumer) consumer).accept(new Object());
        } catch (ClassCastException e) {
            String message = String.valueOf(e.getMessage());
            int at = message.indexOf(" cannot be cast to class ");
            if (at >= 0) {
                String name = message.substring(at + " cannot be cast to class ".length()).split("[ (]")[0];
                try {
                    Class<?> type = Class.forName(name, false, consumer.getClass().getClassLoader());
                    if (Event.class.isAssignableFrom(type)) {
                        return (Class<T>) type;
                    }
                } catch (ClassNotFoundException ignored) {
                    // fall through to the error below
                }
            }
        }
        throw new IllegalArgumentException("Cannot tell the event type of listener " + consumer
                + ": use addListener(EventPriority, boolean, Class, Consumer)");
    }
}
