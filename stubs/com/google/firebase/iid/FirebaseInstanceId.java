// Stand-in for Firebase Instance ID (the real one gets its token from Google's servers): the
// token is made on this machine, kept for the process, and replaced after deleteInstanceId().
// Results come as completed play-services Tasks, whose listeners run on the main thread.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null)
            token = "standin-token-" + UUID.randomUUID();
        return Tasks.forResult(new InstanceIdResult(token));
    }

    /**
     * Returns at once and never throws here, unlike Firebase's blocking call, which can fail with
     * IOException.
     */
    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
