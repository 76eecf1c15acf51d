// Stand-in for the Flutter engine's Dart executor: with no Dart side, a message sent on a channel
// goes to the handler set for that channel (a test sets one), and is dropped when none is set, as
// the engine drops messages no Dart handler listens to.
package engine;

import java.util.HashMap;
import java.util.Map;

import messaging.BinaryMessenger;

public class DartExecutor {
    private final Map<String, BinaryMessenger.MessageHandler> handlers = new HashMap<>();

    public final BinaryMessenger binaryMessenger = new BinaryMessenger() {
        @Override
        public void send(String channel, String method, Object arguments) {
            BinaryMessenger.MessageHandler handler = handlers.get(channel);
            if (handler != null) handler.onMessage(method, arguments);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessenger.MessageHandler handler) {
            handlers.put(channel, handler);
        }
    };
}
