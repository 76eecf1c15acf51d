// Stand-in for the picture-in-picture plugin's start-up hook: the plugin keeps no state before its
// channel is set, so there is nothing to prepare.
package startup;

import android.content.Context;

public final class PipInitializer {
    public static void initialize(Context context) {
    }
}
