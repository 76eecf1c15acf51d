// Stand-in for the Flutter embedding's activity delegate: only its settings, which say whether the
// engine came from the host (then the host has already registered the plugins).
package embedding;

public class FlutterDelegate {
    public final Settings settings = new Settings();

    public FlutterDelegate(boolean externalEngine) {
        settings.externalEngine = externalEngine;
    }

    public static class Settings {
        public boolean externalEngine;
    }
}
