/*
 * Persists a registration as its GUID string plus a JSON list of its settings, under two keys of
 * the same private preferences file the push message store uses, and rebuilds it on read. saveJson
 * and saveList write any non-null object as JSON under a caller-chosen key in that file.
 * getRegistration looks at the settings key only when a GUID is stored, so clearing or never
 * saving the GUID hides any settings left behind.
 */
package push.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.apps2you.push_notification.api.model.Registration;
import com.lib.apps2you.push_notification.api.model.RegistrationSetting;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import app.exception.ServiceException;
import com.google.gson.Gson;

public class RegistrationStore {

    public RegistrationStore() {

    }
    public static void clearRegistration(Context context){

        SharedPreferences prefs = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key, so after this getRegistration returns an empty GUID and no
        // settings.
        editor.putString("RegistrationID", null);
        editor.putString("RegistrationSettings", null);
        editor.commit();
    }

    public static boolean saveList(Context context, ArrayList<?> list, String key){


        return saveJson(list, key, context);
    }

    public static boolean saveJson(Object obj, String key, Context context){

        // Returns false without writing for null; otherwise returns true whatever commit reports.
        if(obj == null)
            return false;

        SharedPreferences prefs = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson jsonParser = new Gson();
        editor.putString(key, jsonParser.toJson(obj));
        editor.commit();
        return true;
    }
    public static void saveRegistration(Context context, Registration registration) throws ServiceException {

        SharedPreferences prefs = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("RegistrationID", registration.getRegistrationGuid());
        // Settings are written only when the list is non-empty; a null or empty list leaves any
        // earlier settings in place.
        if(registration.getRegistrationSettingsList()!=null&&registration.getRegistrationSettingsList().size()!=0){
            Gson jsonParser = new Gson();
            String json = jsonParser.toJson(registration.getRegistrationSettingsList());
            editor.putString("RegistrationSettings", json);
        }

        editor.commit();
    }

    public static Registration getRegistration(Context context) throws ServiceException {
        Registration registration = new Registration();

        SharedPreferences prefs = context.getSharedPreferences("com.apps2you.fcm", Context.MODE_PRIVATE);
        registration.setRegistrationGuid(prefs.getString("RegistrationID",null));
        // A missing GUID becomes an empty string, and the settings list is then left unset.
        if(registration.getRegistrationGuid()==null){
            registration.setRegistrationGuid("");
        }
        else{
            String json = prefs.getString("RegistrationSettings",null);
            if(json!= null){
                Type listType = new TypeToken<ArrayList<RegistrationSetting>>(){}.getType();
                Gson jsonParser = new Gson();
                registration.setRegistrationSettingsList(jsonParser.fromJson(json,listType));
            }
        }
        return registration;
    }
}
