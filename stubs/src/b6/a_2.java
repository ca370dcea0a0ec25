// Stand-in for Firebase's instance-id service (b6.a_2), which hands out the token as a task. The
// messaging stand-in has none, so the token comes from j6.w.
package b6;

public interface a_2 {
    h4.i_2<String> b();
}
