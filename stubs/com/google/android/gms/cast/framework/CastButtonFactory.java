// Stand-in for the Cast framework (play-services-cast-framework; Cast is a device service, unusable
// here): with no Cast devices there is no route selector to give the button, so it is left as it is.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    }
}
