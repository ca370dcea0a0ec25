package app.component;

/**
 * A component of the container.
 */
public interface Component {
}
