package app.di;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.events.Event;
import app.events.EventListener;
import app.events.EventSubscriber;
import app.events.Subscriptions;

/**
 * Keeps listeners per exact event class, each mapped to the Executor it was subscribed with.
 */
public class EventBus implements Subscriptions, EventSubscriber {
    /**
     * Holds the classes to have subscribed to this bus and their listeners
     */
    public final Map<Class<?>, ConcurrentHashMap<EventListener<Object>, Executor>> subscribers;

    /**
     * the events queue
     */
    public Queue<Event<?>> queue;

    public final Executor executor;

    public EventBus(Executor executor) {
        this.subscribers = new HashMap<>();
        this.queue = new ArrayDeque<>();
        this.executor = executor;
    }

    /**
     * Synchronized so the check-then-put on the outer HashMap cannot interleave with another
     * subscribe call.
     */
    @Override
    public synchronized <T> void subscribe(Class<T> event, Executor via, EventListener<? super T> eventListener) {
        Objects.requireNonNull(event);
        Objects.requireNonNull(eventListener);
        // Null arguments fail here, before any map is touched.
        Objects.requireNonNull(via);

        // Add the class to the map, if needed
        if (!subscribers.containsKey(event)) {
            subscribers.put(event, new ConcurrentHashMap<>());
        }
        // Listeners are stored untyped; the map key keeps the event type
        subscribers.get(event).put((EventListener<Object>) eventListener, via);
    }

    /**
     * Uses the bus-wide executor passed to the constructor.
     */
    @Override
    public <T> void subscribe(Class<T> event, EventListener<? super T> eventListener) {
        subscribe(event, executor, eventListener);
    }

}
