// Stand-in for the Android side of the picture-in-picture Flutter plugin: tells the Dart side,
// through its method channel, which picture-in-picture mode the activity is in.
package pip;

import channel.MethodChannel;
import pipevents.PipMode;

public class PipPlugin {
    public MethodChannel channel;

    public void notifyPipMode(PipMode mode) {
        channel.invokeMethod(mode.name(), null);
    }
}
