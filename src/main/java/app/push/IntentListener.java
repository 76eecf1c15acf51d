/*
 * Single-method callback that receives an Android Intent to handle.
 */
package app.push;

import android.content.Intent;

public interface IntentListener
{
    void handleIntent(Intent intent);
}
