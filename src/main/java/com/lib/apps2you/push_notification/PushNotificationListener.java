/*
 * Declares a notification listener service holding a static, package-visible list of status bar
 * notifications, available on API 18 and above.
 */
package com.lib.apps2you.push_notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

@RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
public class PushNotificationListener extends NotificationListenerService {

    static ArrayList<StatusBarNotification> activeNotifications = new ArrayList<>();

}
