/*
 * Gives transitions a ViewGroup overlay and a way to suppress layout across SDK levels.
 */
package ui.transition;

import android.os.Build;
import android.view.ViewGroup;

abstract class GroupUtils {

    /**
     * Shared by all calls; once it is false, suppressLayout on older SDKs does nothing.
     */
    private static boolean suppressLayoutAvailable = true;

    static GroupOverlayImpl createGroupOverlay(ViewGroup group) {
        return new ViewGroupOverlayApi18(group);
    }

    private static void setSuppressLayoutCompat(ViewGroup group, boolean suppress) {
        if (suppressLayoutAvailable) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // The first missing method turns off later attempts instead of failing on each
                // call.
                suppressLayoutAvailable = false;
            }
        }
    }

    static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
        } else {
            setSuppressLayoutCompat(group, suppress);
        }
    }
}
