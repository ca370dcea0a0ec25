// Stand-in for the activity-result library's result: the result code an activity returned.
package androidx.activity.result;

public class ActivityResult {
    public final int resultCode;

    public ActivityResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
