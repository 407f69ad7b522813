package viewutil;

import android.view.View;

/** Finds a binding's view by id below a root, or null when the layout lacks it. */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findRequiredView(View rootView, int id) {
        // Unchecked: a view of another type fails with ClassCastException where the result is
        // assigned.
        return (T) rootView.findViewById(id);
    }
}
