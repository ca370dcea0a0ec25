// Stand-in for the Tasks library's task source (h4.j_2): the producer's side of its task a.
package h4;

public class j_2<T> {
    public final i_2<T> a = new i_2<T>();

    /** Completes the task with its result. */
    public void b(T result) {
        a.c(result);
    }
}
