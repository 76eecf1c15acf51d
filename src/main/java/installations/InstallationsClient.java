/*
 * Asynchronous access to Firebase installation tokens and IDs. Each method returns a Play services
 * Task that is completed later with the result or the failure.
 */
package installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsClient {
    /**
     * forceRefresh asks for a new token instead of one that may already be held.
     */
    @NonNull
    Task<InstallationTokenResult> getToken(boolean forceRefresh);

    @NonNull
    Task<Void> delete();

    @NonNull
    Task<String> getId();
}
