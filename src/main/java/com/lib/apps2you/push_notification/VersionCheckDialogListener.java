/*
 * Implements the version check callbacks by showing Android dialogs on the current BaseActivity
 * and signalling an optional DoneCallback when app start may go on. An allowed version calls the
 * callback at once. A denied version shows a dialog that can only end the process. A forced update
 * ends the process after either button, and an optional update lets the user open the store or
 * continue. Every button handler calls onActionTaken before anything else. If no current activity
 * exists, no dialog appears and the callback is never signalled.
 */
package com.lib.apps2you.push_notification;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.push.ActivityMode;
import pushcommon.DoneCallback;
import app.push.StringIds;

import com.apps2you.core.common_resources.BaseActivity;
import com.lib.apps2you.push_notification.api.listener.CheckVersionListener;
import com.lib.apps2you.push_notification.api.listener.OnActionTaken;

public class VersionCheckDialogListener implements CheckVersionListener {

    /**
     * May be null, and notifyDone checks for that, so callers can pass no callback.
     */
    private DoneCallback doneCallback;

    public VersionCheckDialogListener(DoneCallback doneCallback) {
        this.doneCallback = doneCallback;
    }

    /**
     * Opens the store page for this app's package through an ACTION_VIEW intent on an https URL,
     * then finishes the caller so it does not stay behind the store.
     */
    private void openPlayStore(BaseActivity callerActivity) {
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
        playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PushController.getInstance().getContext().getPackageName()));

        callerActivity.startActivity(playStoreIntent);
        callerActivity.finish();
    }

    private void notifyDone() {
        if (doneCallback != null)
            doneCallback.onDone();
    }

    /**
     * setCancelable(false) stops back-press and outside-tap dismissal, so the OK button is the
     * only way out, and it calls System.exit(0).
     */
    private void showBlockingDialog(String msg, BaseActivity callerActivity, OnActionTaken onActionTaken) {
        AlertDialog alertDialog = new AlertDialog.Builder(callerActivity).create();
        alertDialog.setTitle(callerActivity.getString(StringIds.version_control_warning));
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, callerActivity.getString(StringIds.version_control_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onActionTaken.onActionTaken();
                        System.exit(0);
                    }
                });

        alertDialog.show();
    }

    /**
     * With an optional update, the update button finishes the activity without calling notifyDone,
     * and only the cancel button lets startup continue.
     */
    private void showUpdateDialog(String msg, boolean isForceUpdate, OnActionTaken onActionTaken) {
        BaseActivity callerActivity = BaseActivity.getCurrentActivity();
        if (callerActivity == null)
            return;

        AlertDialog alertDialog = new AlertDialog.Builder(callerActivity).create();
        alertDialog.setTitle(callerActivity.getString(StringIds.version_control_warning));
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, callerActivity.getString(StringIds.version_control_update),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onActionTaken.onActionTaken();
                        openPlayStore(callerActivity);

                        if (isForceUpdate)
                            System.exit(0);
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, callerActivity.getString(StringIds.version_control_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onActionTaken.onActionTaken();
                        if (isForceUpdate)
                            System.exit(0);
                        else
                            notifyDone();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void allowAccess(String message, OnActionTaken onActionTaken) {
        onActionTaken.onActionTaken();
        notifyDone();
    }

    @Override
    public void denyAccess(String message, OnActionTaken onActionTaken) {
        BaseActivity callerActivity = BaseActivity.getCurrentActivity();
        if (callerActivity == null)
            return;
        showBlockingDialog(message, callerActivity, onActionTaken);
    }

    /**
     * Outside SPLASH_ONLY mode a failed check does nothing here, so the flow waiting on the
     * callback is not resumed.
     */
    @Override
    public void failure(String message) {
        if (PushController.getInstance().getActivityMode() == ActivityMode.SPLASH_ONLY)
            notifyDone();
    }

    @Override
    public void forceUpdate(String message, OnActionTaken onActionTaken) {
        showUpdateDialog(message, true, onActionTaken);
    }

    @Override
    public void optionalUpdate(String message, OnActionTaken onActionTaken) {
        showUpdateDialog(message, false, onActionTaken);
    }
}
