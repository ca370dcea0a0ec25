// Stand-in for the support library's base activity: a plain android.app.Activity with the action
// bar accessor and the activity-result registry that the screens call.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    /** Result callbacks by request code, in the order they were registered. */
    public final ArrayList<ActivityResultCallback<ActivityResult>> resultCallbacks =
            new ArrayList<ActivityResultCallback<ActivityResult>>();

    /** The action bar; the framework one serves. */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** Registers a start-for-result callback; the launcher starts activities under its own code. */
    public ActivityResultLauncher<Intent> registerForActivityResult(
            ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback<ActivityResult> callback) {
        final int requestCode = resultCallbacks.size();
        resultCallbacks.add(callback);
        return new ActivityResultLauncher<Intent>() {
            @Override
            public void launch(Intent input, Bundle options) {
                startActivityForResult(input, requestCode, options);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).onActivityResult(new ActivityResult(resultCode));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
