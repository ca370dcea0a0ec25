/*
 * Delivers one event to one subscriber when run by calling handle on the entry's key, so the key
 * must be an EventListener or run throws ClassCastException.
 */
package app.di;

import java.util.Map;

import app.events.Event;
import app.events.EventListener;

public final class DispatchTask implements Runnable {

    public final Map.Entry subscriber;
    public final Event event;

    public DispatchTask(Map.Entry subscriber, Event event) {
        this.subscriber = subscriber;
        this.event = event;
    }

    @Override
    public final void run() {
        ((EventListener) subscriber.getKey()).handle(event);
    }
}
