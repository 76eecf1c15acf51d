// Stand-in for the picture-in-picture plugin's mode names, sent as method names on its channel.
package pipevents;

public enum PipMode {
    PIPEntered,
    PIPMaximised,
    PIPClosed
}
