// Stand-in for Flutter's MethodChannel: a named channel on a messenger; invokeMethod hands the call
// to the messenger for the other side.
package channel;

import messaging.BinaryMessenger;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        // Passes the method and arguments on unencoded, whereas Flutter first encodes the call
        // with the channel's codec.
        messenger.send(name, method, arguments);
    }
}
