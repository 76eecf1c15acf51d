/*
 * Keeps a list of push messages as one JSON array string under a single key of a private
 * preferences file. addMessage, clearMessages and removeMessages each read, change and rewrite the
 * whole list while holding a lock on the class, so concurrent writers in this process do not lose
 * each other's updates. getMessages reads without the lock and turns an empty stored string into
 * an empty list.
 */
package push.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lib.apps2you.push_notification.api.model.PushMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

public class PushMessageStore {

    public PushMessageStore() {

    }

    /**
     * Appends to the end, so the stored order is arrival order; a message equal to one already
     * stored is kept as a second entry.
     */
    public static void addMessage(Context context, PushMessage pushMessage){
        synchronized (PushMessageStore.class) {
            SharedPreferences prefs = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            ArrayList<PushMessage> messageList = getMessages(context);
            messageList.add(pushMessage);
            Gson jsonParser = new Gson();
            editor.putString("PushMessageList", jsonParser.toJson(messageList));
            editor.commit();
        }
    }
    public static void clearMessages(Context context){
        synchronized (PushMessageStore.class) {
            SharedPreferences prefs = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // An empty string, not removal of the key, marks the cleared state; getMessages maps
            // it to an empty list.
            editor.putString("PushMessageList", "");
            editor.commit();
        }
    }

    /**
     * Removes the given statuses, each once, matched by their stored JSON; statuses added since they
     * were read stay stored.
     */
    public static void removeMessages(Context context, List<PushMessage> sent){
        synchronized (PushMessageStore.class) {
            Gson jsonParser = new Gson();
            ArrayList<String> sentJson = new ArrayList<>();
            for (PushMessage pushMessage : sent)
                sentJson.add(jsonParser.toJson(pushMessage));
            ArrayList<PushMessage> messageList = new ArrayList<>();
            // Example: stored [A, A, B] and sent [A] give [A, B], because each JSON string in
            // sentJson is consumed by its first match.
            for (PushMessage pushMessage : getMessages(context))
                if (!sentJson.remove(jsonParser.toJson(pushMessage)))
                    messageList.add(pushMessage);
            SharedPreferences.Editor editor = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE).edit();
            editor.putString("PushMessageList", jsonParser.toJson(messageList));
            editor.commit();
        }
    }

    public static ArrayList<PushMessage> getMessages(Context context){
        SharedPreferences prefs = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE);
        Type listType = new TypeToken<ArrayList<PushMessage>>(){}.getType();
        String json = prefs.getString("PushMessageList","");
        if(TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        else {
            Gson jsonParser = new Gson();
            // The TypeToken keeps the element type, so Gson builds PushMessage objects rather than
            // generic maps.
            return jsonParser.fromJson(json, listType);
        }
    }
}
