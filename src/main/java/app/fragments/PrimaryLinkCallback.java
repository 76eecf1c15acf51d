/*
 * Handles the web page lookup that StreamCallback requests for error code -3. It shows the spinner
 * while the request runs and restores the content afterwards. On success it opens the lookup's
 * subscribe page link in the web view; on error it shows the server message as a toast.
 */
package app.fragments;

import android.widget.Toast;

import com.apps2you.core.common_resources.BaseActivity;

import app.model.WebPageLookup;

import api.ApiCallback;

class PrimaryLinkCallback implements ApiCallback<WebPageLookup> {
    final StreamCallback streamCallback;

    PrimaryLinkCallback(StreamCallback streamCallback) {
        this.streamCallback = streamCallback;
    }

    @Override
    public void onStart() {
        streamCallback.renderer.moreFragment.showLoading();
    }

    @Override
    public void onFinish() {
        streamCallback.renderer.moreFragment.showContent();
    }

    @Override
    public void onSuccess(String message, WebPageLookup result) {
        // Reads getSubscribePageLink, whereas SecondaryLinkCallback reads getSubscribeLink.
        streamCallback.renderer.openWebView(result.getSubscribePageLink());
    }

    @Override
    public void onError(String s, int code, String details) {
        Toast.makeText(BaseActivity.getCurrentActivity(),
                s, Toast.LENGTH_SHORT).show();
    }
}
