// Stand-in for the activity-result library's callback (b_2); it gets an a_2.
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
