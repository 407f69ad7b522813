/*
 * Adds fixed spacing around each RecyclerView item. Both sides get the horizontal spacing, and
 * every item gets the vertical spacing below it, but only the first item gets it above. This way
 * the gap between two neighbouring items is one vertical spacing, not two.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = this.horizontalSpacing;
        outRect.right = this.horizontalSpacing;
        // With verticalSpacing 16, item 0 gets 16 above and 16 below, and item 1 gets only 16
        // below, so the gap between them is 16. A view with no adapter position returns -1 and is
        // treated as a non-first item.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = this.verticalSpacing;
        }
        outRect.bottom = this.verticalSpacing;
    }
}
