// Stand-in for the ads SDK's flag (t3.sr): a named value with its default.
package t3;

public class sr<T> {
    public final T value;

    public sr(T value) {
        this.value = value;
    }
}
