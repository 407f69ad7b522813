package ui.transition;

import android.view.View;

/**
 * Provides views with an overlay on top of all other elements.
 */
interface GroupOverlayImpl extends OverlayImpl {

    /**
     * Adds a view to the overlay layer.
     *
     * @param view The view to add to the overlay layer.
     */
    void add(View view);

    /**
     * Removes a view from the overlay layer.
     *
     * @param view The view to remove from the overlay layer.
     */
    void remove(View view);

}
