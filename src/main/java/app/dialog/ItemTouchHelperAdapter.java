package app.dialog;

/**
 * An adapter whose items can be moved by an ItemTouchHelper drag.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Receives the dragged item's old and new adapter positions.
     */
    void onItemMove(int fromPosition, int toPosition);
}
