// Stand-in for the support library's base activity (e.h): a plain android.app.Activity with the
// action bar accessor and the activity-result registry that the screens call.
package e;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.activity.result.c_2;

import java.util.ArrayList;

public class h extends Activity {
    /** Result callbacks by request code, in the order they were registered. */
    public final ArrayList<b_2> resultCallbacks = new ArrayList<b_2>();

    /** The action bar. */
    public v_2 C() {
        return new v_2(getActionBar());
    }

    /** Registers a start-for-result callback; the launcher starts activities under its own code. */
    public c_2<Intent> x(c.c_2 contract, b_2 callback) {
        final int requestCode = resultCallbacks.size();
        resultCallbacks.add(callback);
        return new c_2<Intent>() {
            @Override
            public void a(Intent input, Bundle options) {
                startActivityForResult(input, requestCode, options);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).a(new a_2(resultCode));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
