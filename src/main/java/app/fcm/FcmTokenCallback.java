package app.fcm;

import h4.d_2;
import h4.i_2;

/**
 * Stores the token task's result and marks the holder completed; a failed task leaves the value
 * null.
 */
public class FcmTokenCallback implements d_2<String> {
    public final FcmTokenHolder holder;

    public FcmTokenCallback(FcmTokenHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(i_2<String> task) {
        holder.value = task.f();
        holder.completed = true;
    }
}
