// Stand-in for the Flutter engine (a host program no registry serves): no Dart code runs; its Dart
// executor only carries the binary messenger the platform channels talk through.
package engine;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
}
