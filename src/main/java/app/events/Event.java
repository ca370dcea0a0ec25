package app.events;

/**
 * An event with its payload.
 */
public class Event<T> {
    public final T payload;

    public Event(T payload) {
        this.payload = payload;
    }
}
