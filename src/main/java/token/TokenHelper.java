/*
 * Wraps the Firebase instance-id lookup in two callbacks. One reports whether a non-empty token
 * exists; the other hands over the token itself.
 */
package token;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Asks the instance id for the push token; answers arrive on the main thread.
 */
public class TokenHelper {

    public interface ResponseEvents {
        void onResponse(String token);
    }

    public interface RegisteredEvents {
        void onResponse(boolean isRegistered);
    }

    /**
     * Reports whether a push token is available.
     */
    public static void checkRegistered(RegisteredEvents events) {
        // A failed task counts as not registered. getResult is read only after success, because it
        // throws on a failed task.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task ->
                events.onResponse(task.isSuccessful() && !TextUtils.isEmpty(task.getResult().getToken())));
    }

    /**
     * Delivers the push token; nothing is delivered when it can't be had.
     */
    public static void fetchToken(ResponseEvents events) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            // On failure the callback is never called, so a caller must not wait on it.
            if (task.isSuccessful())
                events.onResponse(task.getResult().getToken());
        });
    }
}
