// Stand-in for the registrant the Flutter tool generates per app: this host has no Dart plugins
// besides the picture-in-picture one, which the activity holds itself, so there is nothing to add.
package plugins;

import engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
