// Stand-in for the Tasks library's completion listener (h4.d_2).
package h4;

public interface d_2<T> {
    void a(i_2<T> task);
}
