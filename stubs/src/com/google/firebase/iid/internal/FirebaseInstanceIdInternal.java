// Stand-in for Firebase's instance-id service, which hands out the token as a task. The
// messaging stand-in has none, so the token comes from TokenFetchTask.
package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstanceIdInternal {
    Task<String> getTokenTask();
}
