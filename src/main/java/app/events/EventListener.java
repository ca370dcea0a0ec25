/*
 * Callback given an Event whose payload type matches the listener's type parameter.
 */
package app.events;

public interface EventListener<T> {
    void handle(Event<T> event);
}
