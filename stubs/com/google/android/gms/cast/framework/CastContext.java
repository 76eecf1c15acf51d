// Stand-in for the Cast framework (play-services-cast-framework; Cast is a device service, unusable
// here): the app's shared Cast context, which never has a session.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {

    private static CastContext sharedInstance;

    private CastContext() {
    }

    /**
     * Unlike the Cast framework, no options provider is read from the manifest, so this never
     * throws and needs no configuration.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }
}
