/*
 * Fetches a value and hands its Result to a callback instead of returning it.
 */
package app.callbacks;

import androidx.annotation.NonNull;

public interface Loader<T>
{
    void fetch(@NonNull ResultCallback<T> callback);
    public interface ResultCallback<T>
    {
        void onResult(Result<T> result);
    }
}
