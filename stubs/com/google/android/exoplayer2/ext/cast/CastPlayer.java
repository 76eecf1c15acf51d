// Stand-in for ExoPlayer's Cast extension (extension-cast, not served by the registry; Cast is a
// device service): a player with no Cast session. It stays idle with an empty playlist and offers no
// command but release, so the calls made on it change nothing, and it never reports a session.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CastPlayer extends SimpleBasePlayer {

    @Nullable
    private SessionAvailabilityListener sessionAvailabilityListener;

    /**
     * The CastContext is ignored, whereas the library's player registers with its session manager.
     */
    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return false;
    }

    @Override
    protected State getState() {
        return new State.Builder().setAvailableCommands(new Commands.Builder().add(COMMAND_RELEASE).build()).build();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        return Futures.immediateVoidFuture();
    }
}
