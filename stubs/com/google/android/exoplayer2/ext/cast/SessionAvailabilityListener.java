// Stand-in for ExoPlayer's Cast extension (extension-cast, not served by the registry): what a
// CastPlayer tells its owner when a Cast session comes or goes.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
