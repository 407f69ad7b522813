package app.dialog;

/**
 * A view holder told when an ItemTouchHelper drag picks it up and when it is let go.
 */
public interface ItemTouchViewHolder {
    /**
     * Each selection is meant to be followed by onItemClear when the item is let go.
     */
    void onItemSelected();

    void onItemClear();
}
