/*
 * Connects a Flutter activity to a picture-in-picture plugin. While the engine is configured, the
 * activity registers the generated plugins, binds the plugin's method channel to the engine's
 * messenger and starts the PiP initializer. When the PiP mode changes, the activity combines the
 * new mode with the lifecycle state and passes a PipMode to the same plugin.
 */
package mobi.ixtevan.lbcinews;

import engine.FlutterEngine;

import pip.PipPlugin;

import channel.MethodChannel;

import plugins.GeneratedPluginRegistrant;

import android.content.res.Configuration;

import startup.PipInitializer;

import pipevents.PipMode;

import kotlin.jvm.internal.Intrinsics;

import embedding.FlutterActivity;
import embedding.FlutterDelegate;

public final class MainActivity extends FlutterActivity {

    /**
     * One instance serves both paths: engine setup gives it a channel, and PiP callbacks report
     * modes through it.
     */
    public final PipPlugin pipPlugin = new PipPlugin();

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        FlutterDelegate currentDelegate = this.delegate;
        // Plugins are registered when there is no delegate, or when the delegate's settings do not
        // mark the engine as external.
        if (currentDelegate == null || !currentDelegate.settings.externalEngine)
            GeneratedPluginRegistrant.registerWith(flutterEngine);
        PipPlugin plugin = this.pipPlugin;
        plugin.getClass();
        // The channel is bound to this engine's messenger, so configuring a new engine replaces
        // it.
        plugin.channel = new MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "thesparks.android_pip");
        startup.PipInitializer.initialize(this.getApplicationContext());
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // The framework's handling runs first, then the plugin is told.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        PipPlugin plugin = this.pipPlugin;
        plugin.getClass();
        PipMode mode = null;
        // Ordinal 2 is the CREATED lifecycle state, ordinal 3 is STARTED
        switch (this.getLifecycle().getCurrentState().ordinal()) {
            case 2:
                mode = PipMode.PIPClosed;
                break;
            case 3:
                // While the activity is started, entering PiP gives PIPEntered and leaving it
                // gives PIPMaximised. When it is only created, PIPClosed is reported whatever the
                // flag says.
                mode = isInPictureInPictureMode ? PipMode.PIPEntered : PipMode.PIPMaximised;
                break;
        }

        // Any other lifecycle state reports nothing
        if (mode == null)
            return;

        plugin.notifyPipMode(mode);
    }
}
