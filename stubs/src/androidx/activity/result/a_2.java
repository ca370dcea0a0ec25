// Stand-in for the activity-result library's result (a_2): the result code an activity returned.
package androidx.activity.result;

public class a_2 {
    public final int p;

    public a_2(int p) {
        this.p = p;
    }
}
