/*
 * Feeds a pager one full-size image page for each drawable resource id in the given array, in
 * array order. The holder keeps the ImageView itself as its item view, so binding a page only
 * swaps the drawable.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * One page per theme, each showing the theme's preview drawable.
 */
class ThemesPagerAdapter(private val context: Context, private val themeDrawables: Array<Int>) :
    RecyclerView.Adapter<ThemesPagerAdapter.ThemeViewHolder>() {

    class ThemeViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        // ViewPager2 pages must fill the pager.
        val image = ImageView(context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * FIT_CENTER scales the whole preview to fit the page without cropping and keeps its
         * aspect ratio.
         */
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return ThemeViewHolder(image)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.image.setImageResource(themeDrawables[position])
    }

    override fun getItemCount(): Int = themeDrawables.size
}
