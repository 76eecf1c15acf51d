/*
 * Keeps the signed-in account's username, password, email and platform in a lazily created
 * singleton. The values are loaded once from private SharedPreferences and kept in step with that
 * file by saveCredentials. Getters substitute literal placeholder strings for missing values.
 * Callers such as ContentLoader use isNonEmailPlatform to choose between password-based and
 * platform-based requests.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import account.LoginPlatform;
import mobi.ixtevan.lbcinews.ApplicationContext;

public class LoginSession {
    private static LoginSession instance;

    private String username;
    private String password;
    private String platform;
    private String email;


    private LoginSession() {
        SharedPreferences sharedPreferences = ApplicationContext.getInstance().getSharedPreferences("SHARED_PREFERRENCES_TAG", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("USERNAME", null);
        password = sharedPreferences.getString("PASSWORD", null);
        platform = sharedPreferences.getString("PLATFORM", null);
        email = sharedPreferences.getString("EMAIL", null);
    }

    public static LoginSession getInstance() {
        // The preferences are read only on first creation; later edits to that file made outside
        // saveCredentials are not seen by this instance.
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    /**
     * Prefers a non-empty email; otherwise it returns the raw username field, which can be null
     * because this skips the placeholder.
     */
    public String getLoginName() {
        return (
                this.email != null &&
                        !email.equals("")
        ) ? this.email : username;
    }

    public String getEmail() {
        return (
                this.email != null
        ) ? this.email : "USERNAME";
    }

    public String getPassword() {
        return (
                this.password != null
        ) ? this.password : "PASSWORD";
    }

    public String getPlatform() {
        return (
                this.platform != null
        ) ? this.platform : "PLATFORM";
    }

    public String getUsername() {
        return (
                this.username != null
        ) ? this.username : "USERNAME";
    }

    /**
     * False when no platform is stored, so a logged-out session counts as an email login.
     */
    public boolean isNonEmailPlatform() {
        return (
                this.platform != null &&
                !platform.equals(LoginPlatform.EMAIL.getValue())
        );
    }

    /**
     * Only the username decides this; the password, email and platform are not checked.
     */
    public boolean isLoggedIn() {
        return this.username != null;
    }

    public void logout() {
        // Passing null for every field removes the four keys and clears the fields, so isLoggedIn
        // and isNonEmailPlatform both become false.
        saveCredentials(null, null, null, null);
    }


    public String getDisplayName() {
        // The placeholder means no username is stored, so the device name is shown instead.
        if (getUsername().equals("USERNAME")) {
            return DeviceHelper.getDeviceName(ApplicationContext.getInstance());
        }
        return getUsername();
    }

    public void saveCredentials(final String username, final String password, final String email, final String platform) {
        SharedPreferences sharedPreferences = ApplicationContext.getInstance().getSharedPreferences("SHARED_PREFERRENCES_TAG", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("USERNAME", username);
        editor.putString("PASSWORD", password);
        editor.putString("EMAIL", email);
        editor.putString("PLATFORM", platform);

        // The fields change before commit runs, so the in-memory state updates even if the
        // synchronous commit reports failure.
        this.username = username;
        this.password = password;
        this.email = email;
        this.platform = platform;

        editor.commit();
    }
}
