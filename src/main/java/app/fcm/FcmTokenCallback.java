package app.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stores the token task's result and marks the holder completed; a failed task leaves the value
 * null.
 */
public class FcmTokenCallback implements OnCompleteListener<String> {
    public final FcmTokenHolder holder;

    public FcmTokenCallback(FcmTokenHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(Task<String> task) {
        holder.value = task.getResult();
        holder.completed = true;
    }
}
