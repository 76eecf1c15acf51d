/*
 * Handles the web page lookup that StreamCallback requests for error code -2. It toggles the
 * spinner around the request and, on success, opens the lookup's subscribe link in the web view.
 * On error it shows the first message argument as a short toast.
 */
package app.fragments;

import android.widget.Toast;

import com.apps2you.core.common_resources.BaseActivity;

import app.model.WebPageLookup;

import api.ApiCallback;

class SecondaryLinkCallback implements ApiCallback<WebPageLookup> {
    final StreamCallback streamCallback;

    SecondaryLinkCallback(StreamCallback streamCallback) {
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
        // Reads getSubscribeLink, whereas PrimaryLinkCallback reads getSubscribePageLink.
        streamCallback.renderer.openWebView(result.getSubscribeLink());
    }

    @Override
    public void onError(String message, int code, String messages) {
        Toast.makeText(BaseActivity.getCurrentActivity(),
                message, Toast.LENGTH_SHORT).show();
    }
}
