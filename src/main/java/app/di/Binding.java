package app.di;

/**
 * A binding of a key in the container.
 */
public class Binding<T> {
    public final Key<T> key;

    public Binding(Key<T> key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "Binding{" + key + "}";
    }
}
