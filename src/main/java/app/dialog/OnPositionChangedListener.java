/*
 * Callback taking the old and new values of a position that has changed.
 */
package app.dialog;

public interface OnPositionChangedListener {
    void onPositionChanged(int oldPosition, int newPosition);
}
