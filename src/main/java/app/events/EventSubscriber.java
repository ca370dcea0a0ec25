package app.events;

import java.util.concurrent.Executor;

public interface EventSubscriber {
    /**
     * The listener is called through the given executor.
     */
    <T> void subscribe(Class<T> event, Executor via, EventListener<? super T> eventListener);
}
