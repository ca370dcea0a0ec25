// Stand-in for the ads SDK's set-up listener interface (r2.b_2).
package r2;

public interface b_2 {
    void a(a_2 status);
}
