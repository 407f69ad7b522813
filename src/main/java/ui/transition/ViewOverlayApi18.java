/*
 * Forwards drawable add and remove calls to the overlay of one view, which is fetched once in the
 * constructor.
 */
package ui.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

class ViewOverlayApi18 implements OverlayImpl {

    private final ViewOverlay overlay;

    ViewOverlayApi18(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }
}
