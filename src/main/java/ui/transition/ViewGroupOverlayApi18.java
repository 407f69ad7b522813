/*
 * Forwards drawable and view add and remove calls to the overlay of one ViewGroup.
 */
package ui.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

class ViewGroupOverlayApi18 implements GroupOverlayImpl {

    private final ViewGroupOverlay overlay;

    ViewGroupOverlayApi18(ViewGroup group) {
        // The overlay is fetched once and kept, so every call acts on the overlay of the group
        // given here.
        overlay = group.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void add(View view) {
        overlay.add(view);
    }

    @Override
    public void remove(View view) {
        overlay.remove(view);
    }
}
