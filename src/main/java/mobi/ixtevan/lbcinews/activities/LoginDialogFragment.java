/*
 * Shows a full-screen login dialog whose layout is picked by language, sends the typed credentials
 * through ApiClient and reports the outcome to a LoginListener. While any API call runs,
 * showLoading hides the form container behind the progress bar and showContent brings it back, so
 * both rely on onCreateView having bound the views first. The register and forgot-password links
 * load a WebPageLookup and open the matching URL in an outside viewer. Switching language
 * dismisses this dialog and, after a short delay, shows a fresh instance with the other language
 * and the same listener.
 */
package mobi.ixtevan.lbcinews.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppPrefs;

import com.apps2you.core.common_resources.BaseActivity;

import java.util.ArrayList;

import mobi.ixtevan.lbcinews.R;

import api.ApiCallback;
import api.ApiClient;

import app.model.VideoSource;
import app.model.WebPageLookup;

import account.LoginPlatform;

public class LoginDialogFragment extends DialogFragment implements View.OnClickListener {

    private EditText usernameField;
    private EditText passwordField;
    private TextView loginButton;
    private View rootView;
    private ProgressBar progressBar;
    /**
     * May stay null; every callback that uses it checks for null first.
     */
    private LoginListener listener;
    /**
     * The form container from the layout, not the parent passed to onCreateView; showLoading and
     * showContent toggle it.
     */
    private ViewGroup container;
    /**
     * Set once in onCreate; "ar" in any case picks the Arabic layout, and any other value, null
     * included, picks the English one.
     */
    private String language;
    private ImageView closeButton;
    private TextView registerLink;
    private TextView forgotPasswordLink;
    private TextView switchLanguageLink;
    private TextView facebookButton;
    private TextView gmailButton;


    private void login(View view) {
        // The username is trimmed before sending while the password goes as typed, so spaces in it
        // are kept.
        ApiClient.getInstance().loginUser(usernameField.getText().toString().trim(), passwordField.getText().toString(), new ApiCallback<ArrayList<VideoSource>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                showContent();
            }

            @Override
            public void onSuccess(String message, ArrayList<VideoSource> data) {
                // On success the listener gets the username twice, as username and as email, plus
                // the EMAIL platform value; the fields are read again here, untrimmed, rather than
                // taken from the request.
                if (listener != null)
                    listener.onLoginSuccess(LoginDialogFragment.this, usernameField.getText().toString(), passwordField.getText().toString(), usernameField.getText().toString(), LoginPlatform.EMAIL.getValue());
            }

            @Override
            public void onError(String errorMessage, int errorCode, String key) {
                if (listener != null) {
                    // Login failures go only to the listener; unlike openLink, no message is shown
                    // here.
                    listener.onLoginFailed(LoginDialogFragment.this, errorMessage, errorCode);
                }
            }
        });
    }


    private void showContent() {
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }

    /**
     * requestType 0 opens the register link and 1 the forgot-password link, both read from a
     * freshly loaded WebPageLookup; any other value loads the lookup and then does nothing with
     * it.
     */
    private void openLink(final int requestType) {
        ApiClient.getInstance().loadWebPageLookup(false, new ApiCallback<WebPageLookup>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                showContent();
            }

            @Override
            public void onSuccess(String message, WebPageLookup data) {
                switch (requestType) {

                    case 0:
                        // A null or bad link, or no app able to view it, throws here; the
                        // exception is caught and printed, so the dialog just returns to its form.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getRegisterLink())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getForgetPasswordLink())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode, String key) {
                // Lookup errors are shown as a short toast instead of going to the listener.
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public static LoginDialogFragment newInstance() {
        return new LoginDialogFragment();
    }

    /**
     * Stores the language under TAG_LANGUAGE, which onCreate reads back; newInstance sets no
     * arguments, so that dialog follows AppPrefs.
     */
    private static LoginDialogFragment newInstanceWithLanguage(String language) {
        Bundle bundle = new Bundle();
        bundle.putString("TAG_LANGUAGE", language);
        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
        loginDialogFragment.setArguments(bundle);
        return loginDialogFragment;
    }

    private void showLoading() {
        container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void switchLanguage() {
        // The dialog is dismissed before the replacement is built, and the replacement waits 360 /
        // 4 = 90 ms on a Handler for the calling thread before it is shown.
        dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only "ar" flips to "en"; any other value, including null or "en", flips to
                    // "ar". The listener is handed over so results still reach the same caller.
                    LoginDialogFragment loginDialogFragment = newInstanceWithLanguage("ar".equalsIgnoreCase(language) ? "en" : "ar");
                    loginDialogFragment.setListener(listener);
                    FragmentManager manager = BaseActivity.getCurrentActivity().getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    // Any fragment still registered under the LoginDialog tag is removed in the
                    // same transaction that shows the new one, so the tag ends up on a single
                    // dialog.
                    Fragment prev = BaseActivity.getCurrentActivity().getSupportFragmentManager().findFragmentByTag("LoginDialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);

                    loginDialogFragment.show(ft, "LoginDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 360 / 4);

    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    public View findChildView(int id) {
        return rootView.findViewById(id);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnLoginz: {
                login(v);
                break;
            }
            case R.id.tvRegisterz: {
                openLink(0);
                break;
            }
            case R.id.tvForgotPasswordz: {
                openLink(1);
                break;
            }
            case R.id.tvSwitchLanguagez: {
                switchLanguage();
                break;
            }


        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to AppPrefs.getLanguage() both when there are no arguments and when they lack
        // TAG_LANGUAGE.
        this.language = getArguments() != null ? getArguments().getString("TAG_LANGUAGE", AppPrefs.getLanguage()) : AppPrefs.getLanguage();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window gets content, which is why the title is
        // removed here rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate("ar".equalsIgnoreCase(language) ? R.layout.login_dialog_ar : R.layout.dialog_login_en, container, false);
        // Clears the will-not-draw flag so the root view's own drawing pass runs.
        rootView.setWillNotDraw(false);
        usernameField = (EditText) findChildView(R.id.etUsernamez);
        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a trailing space trims the whole text, leading spaces included, and moves
                // the cursor to the end: "john " becomes "john" with the cursor at 4. The setText
                // call fires this watcher again, but the trimmed text no longer ends in a space,
                // so the loop stops there.
                String text = s.toString();
                if (text.length() > 0) {
                    if (text.endsWith(" ")) {
                        usernameField.setText(text.trim());
                        usernameField.setSelection(text.trim().length());
                    }
                }
            }
        });
        passwordField = (EditText) findChildView(R.id.etPasswordz);
        loginButton = (TextView) findChildView(R.id.btnLoginz);
        progressBar = (ProgressBar) findChildView(R.id.progressBarz);
        closeButton = (ImageView) findChildView(R.id.ivClose);

        registerLink = (TextView) findChildView(R.id.tvRegisterz);
        registerLink.setOnClickListener(this);

        forgotPasswordLink = (TextView) findChildView(R.id.tvForgotPasswordz);
        forgotPasswordLink.setOnClickListener(this);

        switchLanguageLink = (TextView) findChildView(R.id.tvSwitchLanguagez);
        switchLanguageLink.setOnClickListener(this);

        facebookButton = (TextView) findChildView(R.id.btnFacebookz);
        gmailButton = (TextView) findChildView(R.id.btnGmailz);
        facebookButton.setOnClickListener(this);
        gmailButton.setOnClickListener(this);

        // Closing only dismisses; the listener is not told.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // this.container is needed because the parameter named container shadows the field inside
        // this method.
        this.container = (ViewGroup) findChildView(R.id.containerr);

        loginButton.setOnClickListener(this);

        return rootView;
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done after super.onStart(), once the dialog exists: the window fills the screen with
            // a transparent background, so only the inflated layout shows.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Callbacks for login results; the fragment checks for a null listener, so leaving it unset is
     * allowed.
     */
    public interface LoginListener {
        void onLoginSuccess(LoginDialogFragment dialogFragment, String username, String password, String email, String platform);

        void onLoginFailed(LoginDialogFragment dialogFragment, String message, int errorCode);
    }

    /**
     * Without a listener, login results are dropped; switchLanguage copies it onto the replacement
     * dialog.
     */
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }
}
