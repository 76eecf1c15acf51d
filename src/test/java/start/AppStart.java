/*
 * A single Robolectric test that boots the app as Android does and replays user steps read from
 * the steps property, with the content and push servers running on their usual ports until it
 * ends. It keeps its own back stack of activity controllers, top at the head. launch() pushes a
 * new screen or reuses one already on the stack, settle() runs the main looper for a while,
 * follows activities the app starts and drops finished screens, and show() prints the visible
 * text, counts new toasts and saves a PNG of the screen. perform() maps each step word onto taps,
 * typing, scrolling, back, deep links and push messages.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lib.apps2you.push_notification.PushControllerFcm;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ContentServer;
import standin.PushServer;

/**
 * The app's start, as Android does it, under Robolectric: the Application, then the manifest's launcher
 * activity (with the content and push stand-ins running on their default loopback ports), then the user steps of -Dsteps (separated by ';'), printing the visible text after each step
 * (and the toasts it showed) and saving a PNG of the screen under target/screens/.
 *   tap:TEXT_OR_ID_NAME   type:ID_NAME=TEXT   scroll:ID_NAME   back   open:URI (a deep link)   push:Type=1,Value=123 (a push tap)
 *   message:Type=1,Value=1001,title=T,body=B (a push message delivered)   tap-notification
 * Run: mvn -B test -Dtest=AppStart -Dsteps='tap:More;back'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Used as a stack: push, peek and pop act on the head, and iteration runs from top to bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    /**
     * Numbers the screenshots in order: 00.png, 01.png and so on.
     */
    private int shot;
    /**
     * Makes each message's push id unique: start-1, start-2 and so on.
     */
    private int pushes;
    /**
     * Toasts already reported, so show() prints only the new ones.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        ContentServer content = ContentServer.start(18080);
        PushServer push = PushServer.start(PushServer.DEFAULT_PORT);
        // The finally block stops both servers even when a step fails, freeing their ports.
        try {
            run();
        } finally {
            content.stop();
            push.stop();
        }
    }

    private void run() throws JSONException {
        app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launcher);
        show("start");
        // With no property only the start is shown. Blank pieces are skipped, so "tap:More;;back"
        // runs two steps.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            perform(step.trim());
            show(step.trim());
        }
    }

    private void perform(String step) throws JSONException {
        Activity top = stack.peek().get();
        // Everything after the first colon is the argument, so a URI keeps its own colons.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("tap:")) {
            View v = find(root(), arg);
            if (v == null) throw new AssertionError("no view shows or is named " + arg);
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else if (step.startsWith("type:")) {
            // Splits at the first '=' only, so the typed text may itself contain '='.
            String[] kv = arg.split("=", 2);
            ((EditText) find(root(), kv[0])).setText(kv[1]);
        } else if (step.startsWith("scroll:")) {
            View list = find(root(), arg);
            // Scrolls down by one view height.
            list.scrollBy(0, list.getHeight());
        } else if (step.equals("back")) {
            // A showing dialog takes the back press before the screen does.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else top.onBackPressed();
        } else if (step.startsWith("open:")) {
            // Restricting the intent to the app's package makes it resolve to the app's own
            // activity.
            launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.getPackageName()));
        } else if (step.startsWith("message:")) {
            // a push message as the system delivers it to the app's messaging service
            Map<String, String> kv = new HashMap<>();
            // Each pair is split at its first '=', so a value may contain '=' but a pair without
            // one fails.
            for (String pair : arg.split(",")) kv.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
            Map<String, String> data = new HashMap<>();
            data.put("PushID", "start-" + (++pushes));
            data.put("PushVersion", "1.0");
            data.put("IsBroadcast", "0");
            data.put("EnableStatistics", "true");
            data.put("Notification", new JSONObject().put("title", kv.get("title")).put("body", kv.get("body"))
                    .put("image", kv.getOrDefault("image", "")).toString());
            data.put("DataPayload", new JSONObject().put("Type", kv.get("Type")).put("Value", kv.get("Value")).toString());
            Robolectric.buildService(PushControllerFcm.class).create().get().onMessageReceived(new RemoteMessage(data.get("PushID"), null, data, null));
            // Prints every notification posted so far, not only the new one.
            for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                System.out.println("   notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " | " + n.extras.getString(Notification.EXTRA_TEXT));
            }
        } else if (step.equals("tap-notification")) {
            List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            // Taps the most recently posted notification by launching its saved intent; with none
            // posted this throws.
            launch(shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent());
        } else if (step.startsWith("push:")) {
            // A copy of the launcher intent with string extras, as a tapped tray push arrives.
            Intent intent = new Intent(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            for (String kv : arg.split(",")) intent.putExtra(kv.split("=", 2)[0], kv.split("=", 2)[1]);
            launch(intent);
        } else {
            throw new AssertionError("unknown step " + step);
        }
        // Every step ends with the app idle, so show() sees its result.
        settle();
    }

    /** Starts the intent's activity, or hands it to the running one as a new intent. */
    private void launch(Intent intent) {
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only both flags together clear the stack first.
        if ((intent.getFlags() & newTask) == newTask) {
            // a new task: every screen goes, the activity starts afresh (an app restart)
            while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        }
        // The topmost live instance of the target is reused: screens above it go and it gets the
        // intent through newIntent, as on a new intent to a running screen.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(name) && !c.get().isFinishing()) {
                while (stack.peek() != c) stack.pop().pause().stop().destroy();
                c.newIntent(intent).resume();
                settle();
                return;
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // The current top is paused before the new screen is set up, as Android does.
            if (!stack.isEmpty()) stack.peek().pause();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** Runs the main looper until the app is idle, giving background requests time to answer. */
    private void settle() {
        // Forty rounds of 50 ms of looper time plus a 50 ms sleep give the app a few seconds to
        // settle.
        for (int i = 0; i < 40; i++) {
            // the app's clock goes on with the real one, so its delayed work (retries, timers) runs too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The app's started activities are reported here; each is launched and the round
            // repeats.
            Intent next = shadowOf(app).getNextStartedActivity();
            // a system screen (a permission prompt, another app) has no activity here: passed over
            if (next != null && app.getPackageManager().resolveActivity(next, 0) != null) { launch(next); continue; }
            // Finished screens are popped and the one below resumed; the last screen always stays.
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
            }
            // An interrupt ends settling early.
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * A showing dialog with a window is searched and drawn instead of the activity.
     */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return stack.peek().get().getWindow().getDecorView();
    }

    private View find(View v, String key) {
        // Hidden views and everything under them never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Visible text, trimmed and case ignored, is tried before the id's resource name.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)) return v;
        // Ids without a resource entry make the name lookup throw, which is ignored.
        if (v.getId() > 0 && v.getId() != View.NO_ID) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(key)) return v;
            } catch (RuntimeException ignored) { }
        }
        // Searches depth-first in child order, so the first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects visible, non-empty texts depth-first, each prefixed with " | ".
     */
    private void text(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text(((ViewGroup) v).getChildAt(i), out);
    }

    private void show(String step) {
        View root = root();
        StringBuilder out = new StringBuilder();
        text(root, out);
        // replaceFirst removes the leading separator from the joined text.
        System.out.println("== " + step + " -> " + stack.peek().get().getClass().getSimpleName() + "\n" + out.toString().replaceFirst("^ \\| ", ""));
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("   toasts: " + (ShadowToast.shownToastCount() - toasts) + ", the last: " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
        }
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            // Bitmaps need sizes of at least 1, while a view not yet laid out has 0.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The locale-independent format keeps the file names digits only.
            File png = new File(dir, String.format(java.util.Locale.ROOT, "%02d.png", shot++));
            try (FileOutputStream os = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); }
            System.out.println("   screen: " + png);
        } catch (Throwable e) {
            System.out.println("   (no screen image: " + e + ")");
        }
    }
}
