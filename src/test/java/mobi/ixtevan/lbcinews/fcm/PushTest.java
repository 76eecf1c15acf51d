/*
 * End-to-end tests of push handling against a push server started once for the class on its
 * default port. The server records registrations, reported statuses and settings, and the tests
 * read these back. setUp sets the server's version answer to "force" and clears two static fields
 * of APICalls by reflection, so a version check left running by another test class cannot block
 * this one. await() polls while idling the main looper, and launch() starts MainActivity and waits
 * until a registration GUID is stored. The tests cover registration, a received and an opened
 * push, reading push intents, status reporting, settings and a new token.
 */
package mobi.ixtevan.lbcinews.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.lib.apps2you.push_notification.PushController;
import com.lib.apps2you.push_notification.PushControllerFcm;
import com.lib.apps2you.push_notification.api.APICalls;
import com.lib.apps2you.push_notification.api.PushProxy;
import com.lib.apps2you.push_notification.api.listener.ResponseListener;
import com.lib.apps2you.push_notification.api.model.ApiResponse;
import com.lib.apps2you.push_notification.api.model.CheckVersionControl;
import com.lib.apps2you.push_notification.api.model.PushMessage;
import com.lib.apps2you.push_notification.response.Data;

import mobi.ixtevan.lbcinews.activities.MainActivity;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.push.StringIds;
import app.settings.SettingGroup;
import mobi.ixtevan.lbcinews.fcm.api.PushService;
import push.storage.PushMessageStore;
import push.storage.RegistrationStore;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.PushServer;

/**
 * Push end to end against the push stand-in: registration at launch, a received and an opened
 * push, the version check, and a notification setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared by every test in the class, so its records pile up; checks search them by id instead
     * of counting.
     */
    private static PushServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PushServer.start(PushServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // An answer the user acts on settles the version check for the whole process, so these
        // tests keep to one that waits for the user.
        server.setVersionControl("force");
        // a check another test class started (the launcher checks on every start) may never have
        // had its answer delivered before that test ended: the process-wide state starts clean
        for (String field : new String[] {"isCheckingVersionControlInProgress", "lastVersionControlStatus"}) {
            try {
                java.lang.reflect.Field f = APICalls.class.getDeclaredField(field);
                f.setAccessible(true);
                // Booleans go back to false and object fields to null; a missing field fails the
                // test at once.
                f.set(null, f.getType() == boolean.class ? (Object) false : null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Gives up after 20 seconds. Each pass idles the main looper by 200 ms, running posted and
     * delayed work, then sleeps briefly so background calls can answer.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    private String registrationGuid() {
        try {
            // Checked exceptions from the store become test failures; an empty GUID means the
            // device is not registered yet.
            return RegistrationStore.getRegistration(app).getRegistrationGuid();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher and waits until the device is registered. */
    private void launch(Intent intent) throws InterruptedException {
        // A null intent starts the launcher with its default intent.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        await(() -> !registrationGuid().isEmpty());
    }

    /**
     * Status "3" is reported once a push is shown and "4" once it is opened, as the
     * received-and-opened test traces.
     */
    private boolean reported(String pushId, String statusId) {
        for (Map<String, String> s : server.statuses())
            if (pushId.equals(s.get("PushId")) && statusId.equals(s.get("StatusId"))) return true;
        return false;
    }

    @Test
    public void launchRegistersTheDevice() throws Exception {
        launch(null);
        Map<String, String> stored = null;
        for (Map<String, String> r : server.registrations())
            if (registrationGuid().equals(r.get("RegistrationGuid"))) stored = r;
        assertNotNull(stored);
        // The device token comes from the server, which prefixes it.
        assertTrue(stored.get("devicetoken").startsWith("standin-token-"));
        assertEquals("1.0", stored.get("Version"));
        // the app starts in Arabic: BaseActivity.getLanguage() gives "2"
        assertEquals("2", stored.get("languageid"));
        // the token is logged, never shown to the user
        String token = stored.get("devicetoken");
        // The token is checked both ways: no toast shows it, and the library's log tag carries it.
        assertFalse(ShadowToast.showedToast(token));
        assertTrue(ShadowLog.getLogsForTag("PushlogShowLog").stream().anyMatch(l -> l.msg.equals(token)));
    }

    @Test
    public void forcedUpdateShowsItsDialog() throws Exception {
        launch(null);
        // "force" from setUp makes the version check answer with a dialog the user cannot dismiss.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version is required. Please update the app.", shadowOf(dialog).getMessage().toString());
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void pushIsShownReportedAndOpened() throws Exception {
        // The map mirrors a message's data: Notification and DataPayload are JSON strings, the
        // rest plain strings.
        Map<String, String> data = new HashMap<>();
        data.put("PushVersion", "1.0");
        data.put("Notification", "{\"title\":\"Storm warning\",\"body\":\"Roads closed in the north\"}");
        data.put("DataPayload", "{\"Type\":\"1\",\"Value\":\"4711\"}");
        data.put("PushID", "push-1");
        data.put("IsBroadcast", "0");
        data.put("EnableStatistics", "true");
        // Built through Robolectric so the service has a context, then handed the message as the
        // messaging system would.
        PushControllerFcm service = Robolectric.buildService(PushControllerFcm.class).create().get();
        service.onMessageReceived(new RemoteMessage("msg-1", null, data, null));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Storm warning", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Roads closed in the north", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Showing the push reports status 3 on a background call, hence the wait.
        await(() -> reported("push-1", "3"));
        assertTrue(FirebaseAnalytics.getInstance(app).getEventNames().contains("ViewNotification"));

        // The tap intent targets the launcher and carries the payload's Type and Value as separate
        // extras, together with the push id and the texts.
        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), tapped.getComponent());
        assertEquals("1", tapped.getStringExtra("Type"));
        assertEquals("4711", tapped.getStringExtra("Value"));
        assertEquals("push-1", tapped.getStringExtra("PUSHID"));
        assertEquals("Storm warning", tapped.getStringExtra("title"));
        assertEquals("Roads closed in the north", tapped.getStringExtra("body"));
        // Opening the app from the tap intent reports status 4.
        launch(tapped);
        await(() -> reported("push-1", "4"));
    }

    @Test
    public void trayPushKeepsBodyAndCloseOnClick() {
        // A push opened from the system tray arrives as plain string extras.
        Intent tray = new Intent()
                .putExtra("notification", "{\"title\":\"Storm warning\",\"body\":\"Roads closed\"}")
                .putExtra("CloseOnClick", "true")
                .putExtra("PushID", "push-2")
                .putExtra("IsBroadcast", "1");
        // Tray extras are plain strings: "true" becomes a boolean true and "1" the integer 1.
        Data data = PushController.getInstance().extractPushData(tray);
        assertEquals("Storm warning", data.getNotification().getTitle());
        assertEquals("Roads closed", data.getNotification().getBody());
        assertTrue(data.getCloseOnClick());
        assertEquals(1, data.getIsBroadcast());
    }

    @Test
    public void payloadPushWithoutBroadcastFlagIsRead() {
        Intent intent = new Intent().putExtra("DataPayload", "{\"Type\":\"1\"}").putExtra("PushID", "push-3");
        Data data = PushController.getInstance().extractPushData(intent);
        assertEquals("push-3", data.getPushID());
        // With no IsBroadcast extra the flag reads as 0.
        assertEquals(0, data.getIsBroadcast());
    }

    @Test
    public void sentStatusLeavesTheOthersStored() throws Exception {
        PushMessage sent = new PushMessage("push-5", 3, 0, 1L, "", "1.0", "");
        // Two stored messages, so the test can show that reporting one removes only that one.
        PushMessageStore.addMessage(app, sent);
        PushMessageStore.addMessage(app, new PushMessage("push-6", 3, 0, 2L, "", "1.0", ""));
        PushProxy.sendPushStatus(app, sent);
        await(() -> reported("push-5", "3"));
        // Removal happens after the status call answers, so it is awaited.
        await(() -> PushMessageStore.getMessages(app).size() < 2);
        assertEquals(1, PushMessageStore.getMessages(app).size());
        assertEquals("push-6", PushMessageStore.getMessages(app).get(0).getId());
    }

    @Test
    public void toggledSettingIsStoredAndReadBack() throws Exception {
        launch(null);
        AtomicReference<String> saved = new AtomicReference<>();
        // Stores value "0" for setting "2" under this device's registration.
        PushProxy.updateRegistrationSettings(app, "2", "0", new ResponseListener<String>() {
            public void Success(String response) { saved.set(response); }
            public void failure(String error) { saved.set("failed: " + error); }
        });
        await(() -> saved.get() != null);
        assertEquals("Settings saved", saved.get());
        // The server holds the value as an Integer for the registration and setting id.
        assertEquals(Integer.valueOf(0), server.settingValue(registrationGuid(), "2"));

        AtomicReference<ArrayList<SettingGroup>> groups = new AtomicReference<>();
        PushController.getInstance().fetchRegistrationSettings(app, "1", new ResponseListener<ApiResponse<ArrayList<SettingGroup>>>() {
            public void Success(ApiResponse<ArrayList<SettingGroup>> response) { groups.set(response.getData()); }
            public void failure(String error) { throw new AssertionError(error); }
        });
        await(() -> groups.get() != null);
        // Reading the groups back shows the change: group "2" at index 1 now holds 0 while index 0
        // keeps 1.
        assertEquals("2", groups.get().get(1).getId());
        assertEquals(0, groups.get().get(1).getValue());
        assertEquals(1, groups.get().get(0).getValue());
    }

    @Test
    public void newTokenRegistersAgain() throws Exception {
        // A fresh token alone must lead to a stored registration.
        Robolectric.buildService(PushControllerFcm.class).create().get().onNewToken("fresh");
        await(() -> !registrationGuid().isEmpty());
    }

    @Test
    public void retrofitFormOfTheApiReachesTheServer() throws Exception {
        // Uses the base URL and app id from the app's resources, so it reaches the same server as
        // the library's calls.
        PushService api = new Retrofit.Builder().baseUrl(app.getString(StringIds.set_base_url))
                .addConverterFactory(GsonConverterFactory.create()).build().create(PushService.class);
        ApiResponse<CheckVersionControl> reply = api.checkVersionControl(app.getString(StringIds.push_app_id), "1.0", "1").execute().body();
        // With "force" set in setUp the server answers status id 2.
        assertEquals(2, reply.getData().getStatusId());
    }
}
