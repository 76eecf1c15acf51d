/*
 * A one-method callback that takes no arguments and returns nothing.
 */
package pushcommon;

/**
 * Called when the version check lets the app go on.
 */
public interface DoneCallback {
    void onDone();
}
