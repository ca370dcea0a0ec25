/*
 * Reports a dependency cycle, keeps the bindings that form it, and lists them in the message.
 */
package app.di;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends ContainerException {
    public final List<Binding<?>> cycle;

    public DependencyCycleException(List<Binding<?>> cycle) {
        super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
        this.cycle = cycle;
    }
}
