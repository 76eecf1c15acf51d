/*
 * Dialog button listener that only dismisses the dialog on click; it keeps the stream callback it
 * was built with.
 */
package app.fragments;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final StreamCallback streamCallback;

    DismissListener(StreamCallback streamCallback) {
        this.streamCallback = streamCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
