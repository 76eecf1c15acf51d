/*
 * Settings screen that switches the theme and the list/grid layout, opens the notification or
 * privacy page through the host activity, and handles sign-in, sign-out and account deletion. The
 * host must implement SettingsCallback, which onAttach casts and onDetach clears. onCreateView
 * binds views and click listeners. onViewCreated then reads LoginSession to set button visibility,
 * restores the saved radio choices, and only afterwards attaches the checked-change listeners.
 * Radio changes are written to AppPrefs, logged to Firebase Analytics and flag the main screen for
 * recreation. Login, logout and deletion each end by rereading the session through
 * refreshAccountState.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import api.ApiCallback;
import api.ApiClient;
import app.util.AppPrefs;
import app.util.AppUtils;
import app.util.FirebaseAnalyticsHelper;
import app.util.LoginSession;

import info.hoang8f.android.segmented.SegmentedGroup;

import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.LoginDialogFragment;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private SegmentedGroup backgroundColorGroup, displayModeGroup;
    private TextView notificationView, privacyPolicyView, signInView, signOutView, deleteAccountView;
    private SettingsCallback listener;
    /**
     * Cached from the last refreshAccountState; emailStr and token are the values the delete
     * request sends.
     */
    boolean isLogin;
    RelativeLayout progressBarRel;
    String emailStr = "";
    String token = "";

    public interface SettingsCallback {
        void onSettingsPageSelected(int position);
        void onThemeChanged();
    }

    /**
     * Reads the session once, then shows sign-out and delete only while logged in and sign-in only
     * while logged out.
     */
    private void refreshAccountState() {
        isLogin = LoginSession.getInstance().isLoggedIn();
        emailStr = LoginSession.getInstance().getUsername();
        token = LoginSession.getInstance().getPassword();

        signOutView.setVisibility(isLogin?View.VISIBLE:View.GONE);
        signInView.setVisibility(isLogin?View.GONE:View.VISIBLE);
        deleteAccountView.setVisibility(!isLogin?View.GONE:View.VISIBLE);
    }

    /**
     * The saved choices are checked before the listeners are attached below, so restoring them
     * does not rewrite prefs, log an event or trigger a theme change. With no saved key, the
     * layout's default check stays.
     */
    private void restoreSettingsChecks() {
        if (AppPrefs.hasKey("BACKGROUND_THEME")) {
            // Any stored value other than LIGHT_THEME selects dark; likewise, anything other than
            // GRID_ROW selects list.
            if (AppPrefs.getBackgroundTheme().equals("LIGHT_THEME")) {
                backgroundColorGroup.check(R.id.rb_light);
            }
            else {
                backgroundColorGroup.check(R.id.rb_dark);
            }
        }

        if (AppPrefs.hasKey("ROW_DISPLAY")) {
            if (AppPrefs.getRowDisplay().equals("GRID_ROW")) {
                displayModeGroup.check(R.id.rb_grid);
            }
            else {
                displayModeGroup.check(R.id.rb_list);
            }
        }

        backgroundColorGroup.setOnCheckedChangeListener(this);
        displayModeGroup.setOnCheckedChangeListener(this);
    }

    private void refreshUserInfo() {
        ApiClient.getInstance().fetchUserInfo(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String message, Object data) {
                isAdded();
            }

            @Override
            public void onError(String message, int errorCode, String errorBody) {

            }
        });
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    /**
     * Uses this fragment's FragmentManager and removes an existing LoginDialog in the same
     * transaction, so only one dialog shows.
     */
    private void showSignInDialog() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("LoginDialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        LoginDialogFragment newFragment = LoginDialogFragment.newInstance();
        newFragment.show(transaction, "LoginDialog");
        newFragment.setListener(new LoginDialogFragment.LoginListener() {
            @Override
            public void onLoginSuccess(LoginDialogFragment dialog, String username, String password, String fullName, String accountInfo) {
                // Credentials are saved only when accountInfo is "email". For other values the
                // dialog just closes, and refreshAccountState shows whatever the session already
                // holds.
                if (accountInfo.equals("email")) {
                    LoginSession.getInstance().saveCredentials(username, password, fullName, accountInfo);
                }
                dialog.dismissAllowingStateLoss();
                refreshAccountState();
            }

            @Override
            public void onLoginFailed(LoginDialogFragment dialog, String message, int errorCode) {
                // Returns early when detached, because getString and getActivity need an attached
                // fragment.
                if (!isAdded()) {
                    return;
                }
                // Codes -5, -4 and -1 map to fixed messages or the device dialog; any other code
                // shows the message passed in by the dialog.
                if (errorCode == -5) {
                    Toast.makeText(getActivity(), getString(R.string.user_not_logged_in), Toast.LENGTH_SHORT).show();
                }
                else if (errorCode == -4) {
                    AppUtils.showDialog(getActivity(), false,
                            getString(R.string.app_name),
                            getString(R.string.device_not_allowed),
                            getString(R.string.btn_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            null,
                            null,
                            null,
                            null);
                }
                else if (errorCode == -1) {
                    Toast.makeText(getActivity(), getString(R.string.failed_to_login), Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Logout runs only on OK, followed by a button refresh and a user-info request; cancel only
     * dismisses the dialog.
     */
    private void confirmSignOut() {
        AppUtils.showDialog(getActivity(), true,
                getString(R.string.sign_out),
                getString(R.string.sign_out_dialog),
                getString(R.string.ok_),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginSession.getInstance().logout();
                        dialog.dismiss();
                        refreshAccountState();
                        refreshUserInfo();
                    }
                },
                getString(R.string.cancel_),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                null,
                null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement SettingsCallback.
        listener = (SettingsCallback) context;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Switches on the group id, because this fragment listens to both segmented groups.
        switch (group.getId()) {
            case R.id.segmented_background_color:
                if (checkedId == R.id.rb_dark) {
                    AppPrefs.setBackgroundTheme("DARK_THEME");
                    // The choice is saved to prefs and also applied app-wide through
                    // AppCompatDelegate.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    FirebaseAnalyticsHelper.logUserEvent(getActivity(), "Theme_Mode", "Dark");
                }
                else {
                    AppPrefs.setBackgroundTheme("LIGHT_THEME");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    FirebaseAnalyticsHelper.logUserEvent(getActivity(), "Theme_Mode", "Light");
                }
                // The recreate flag is set only when a host listener is attached, just before the
                // host is notified.
                if (listener != null) {
                    AppPrefs.setRecreateMain(true);
                    listener.onThemeChanged();
                }
                break;
            case R.id.segmented_switch_display:
                if (checkedId == R.id.rb_list) {
                    AppPrefs.setRowDisplay("LIST_ROW");
                    FirebaseAnalyticsHelper.logUserEvent(getActivity(), "Design_Mode", "List");
                }
                else {
                    AppPrefs.setRowDisplay("GRID_ROW");
                    FirebaseAnalyticsHelper.logUserEvent(getActivity(), "Design_Mode", "Grid");
                }
                // For layout changes, the recreate flag is set only while attached, and the host
                // is not notified.
                if (isAdded()) {
                    AppPrefs.setRecreateMain(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notification:
                if (listener != null) {
                    // Notification opens page 0 and privacy policy opens page 2 through the host.
                    listener.onSettingsPageSelected(0);
                }
                break;
            case R.id.tv_privacy_policy:
                if (listener != null) {
                    listener.onSettingsPageSelected(2);
                }
                break;
            case R.id.tvSignIn:
                showSignInDialog();
                break;
            case R.id.tvSignOut:
                confirmSignOut();
                break;
            case R.id.deleteAccBtn:

                // Deletion asks for confirmation first; the request runs only when OK is pressed.
                AppUtils.showDialog(getActivity(), true,
                        getString(R.string.delete_acc_str)+"?",
                        getString(R.string.all_info_will_be_deleted_str),
                        getString(R.string.ok_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Sends the email and token read at the last refreshAccountState.
                                // On success the session is logged out and the buttons refreshed;
                                // on error the progress overlay is hidden and the message shown.
                                ApiClient.getInstance().deleteAccount(emailStr, token, new ApiCallback<String>() {
                                    @Override
                                    public void onSuccess(String message, String data) {
                                        // On success the overlay and the delete button are hidden
                                        // at once, and the session is logged out before
                                        // refreshAccountState resets the sign-in and sign-out
                                        // buttons.
                                        progressBarRel.setVisibility(View.GONE);
                                        if (isAdded()) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                                        deleteAccountView.setVisibility(View.GONE);
                                        LoginSession.getInstance().logout();
                                        refreshAccountState();

                                    }

                                    @Override
                                    public void onError(String message, int errorCode, String errorBody) {
                                        progressBarRel.setVisibility(View.GONE);
                                        if (isAdded()) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onStart() {
                                        // Shown when the request starts, and hidden again on
                                        // success, error and finish.
                                        progressBarRel.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onFinish() {
                                        progressBarRel.setVisibility(View.GONE);
                                    }
                                });
                            }
                        },
                        getString(R.string.cancel_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },
                        null,
                        null);


                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        setTitleResource(R.string.settings);
        setTitleResource(R.string.SETTINGS);
        backgroundColorGroup = rootView.findViewById(R.id.segmented_background_color);
        deleteAccountView = rootView.findViewById(R.id.deleteAccBtn);
        // All clickable views route to onClick in this class; the segmented groups get their
        // listeners later, in restoreSettingsChecks.
        deleteAccountView.setOnClickListener(this);

        displayModeGroup = rootView.findViewById(R.id.segmented_switch_display);
        notificationView = rootView.findViewById(R.id.tv_notification);
        notificationView.setOnClickListener(this);
        privacyPolicyView = rootView.findViewById(R.id.tv_privacy_policy);
        privacyPolicyView.setOnClickListener(this);

        signInView = rootView.findViewById(R.id.tvSignIn);
        signInView.setOnClickListener(this);
        signOutView = rootView.findViewById(R.id.tvSignOut);
        progressBarRel = rootView.findViewById(R.id.progressBarRel);
        signOutView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDetach() {
        // Cleared on detach; every use of listener checks for null, so late callbacks skip the
        // host.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from analytics is caught and ignored, so screen tracking cannot interrupt
        // onResume.
        try {
            FirebaseAnalyticsHelper.setFragmentScreen(getActivity(), "Settings");
        }
        catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Session state is read first, then the radio choices are restored, with their listeners
        // attached last.
        refreshAccountState();
        restoreSettingsChecks();
    }
}
