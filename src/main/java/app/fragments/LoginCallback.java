/*
 * Handles the result of the login dialog opened by the renderer. On success it stores the
 * credentials in the shared login session, closes the dialog and resolves the same stream again
 * with the saved resource id and type. On failure it only shows a short toast, and the dialog
 * stays open for another try.
 */
package app.fragments;

import android.widget.Toast;

import mobi.ixtevan.lbcinews.ApplicationContext;
import mobi.ixtevan.lbcinews.R;
import mobi.ixtevan.lbcinews.activities.LoginDialogFragment;

import app.util.LoginSession;

class LoginCallback implements LoginDialogFragment.LoginListener {
    final MoreExpandRenderer renderer;
    final int resId;
    final String type;

    LoginCallback(MoreExpandRenderer renderer, int resId, String type) {
        this.renderer = renderer;
        this.resId = resId;
        this.type = type;
    }

    @Override
    public void onLoginSuccess(LoginDialogFragment dialogFragment, String userName,
                               String passWord, String token, String mac) {
        // The credentials are saved before the stream is resolved again below, so the session
        // already holds them when that second load starts.
        LoginSession.getInstance().saveCredentials(userName, passWord, token, mac);
        // The state-loss variant lets the dialog close even if the host activity has already saved
        // its instance state.
        dialogFragment.dismissAllowingStateLoss();
        renderer.resolveStream(resId, type);
    }

    @Override
    public void onLoginFailed(LoginDialogFragment dialogFragment, String errorResponse, int statusCode) {
        Toast.makeText(ApplicationContext.getInstance(), renderer.moreFragment.getString(R.string.failed_to_login), Toast.LENGTH_SHORT).show();
    }
}
