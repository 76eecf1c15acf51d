// Stand-in for play-services-base's web image (the Cast framework's image reference; unusable here):
// an image address.
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }
}
