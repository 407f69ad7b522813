package app.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every pager page the same margin on its left and right, so that the neighbouring pages
 * shifted in by the page transformer show beside it.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMarginRes: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Read once and truncated to whole pixels, so 12.7 px becomes 12.
     */
    private val horizontalMarginInPx: Int = context.resources.getDimension(horizontalMarginRes).toInt()

    /**
     * Both sides get the full margin, so neighbouring pages sit two margins apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalMarginInPx
        outRect.left = horizontalMarginInPx
    }
}
