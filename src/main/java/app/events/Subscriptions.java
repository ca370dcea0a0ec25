package app.events;

public interface Subscriptions {
    /**
     * The listener is called through the subscriber's own executor.
     */
    <T> void subscribe(Class<T> event, EventListener<? super T> eventListener);
}
