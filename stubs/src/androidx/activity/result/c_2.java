// Stand-in for the activity-result library's launcher (c_2): starts the activity for a result.
package androidx.activity.result;

import android.os.Bundle;

public abstract class c_2<I> {
    public abstract void a(I input, Bundle options);
}
