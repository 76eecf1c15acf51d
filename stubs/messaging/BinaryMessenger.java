// Stand-in for Flutter's BinaryMessenger: sends a method call on a named channel to the other
// side's handler for that channel.
package messaging;

public interface BinaryMessenger {
    void send(String channel, String method, Object arguments);

    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(String method, Object arguments);
    }
}
