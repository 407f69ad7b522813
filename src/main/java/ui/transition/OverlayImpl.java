package ui.transition;

import android.graphics.drawable.Drawable;

/**
 * Provides views with an overlay on top of all other elements.
 */
interface OverlayImpl {

    /**
     * Adds a drawable to the overlay view.
     *
     * @param drawable The drawable to add to the overlay view.
     */
    void add(Drawable drawable);

    /**
     * Removes a drawable from the overlay view.
     *
     * @param drawable The drawable to remove from the overlay view.
     */
    void remove(Drawable drawable);

}
