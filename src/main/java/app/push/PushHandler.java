/*
 * Contract a push integration implements: reports its app id, token, enabled and registration
 * state, and receives notification received and opened events.
 */
package app.push;

import android.content.Intent;

import com.lib.apps2you.push_notification.response.Data;

public interface PushHandler
{
    String getAppId();

    ActivityMode getActivityMode();

    boolean isEnabled();

    String getToken();

    boolean isRegistered();

    void onNotificationReceived(Intent intent, Data data);

    void onNotificationOpened(Intent intent, Data data);

    boolean isSplashEnabled();
}
