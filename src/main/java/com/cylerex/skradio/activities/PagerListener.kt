package com.cylerex.skradio.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager

class PagerListener(private val activity: MainActivity, private val adapter: MainActivity.RadioPagerAdapter) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The radio count is refreshed on every selection, before the selection is sent to the
        // player.
        activity.updateRadioCount(adapter.pages.size)
        // Sending the selection throws IllegalStateException while the media browser is not
        // connected; the page change still stands.
        try {
            val bundle = Bundle()
            bundle.putInt("id_radio", adapter.pages[position].sourceId)
            activity.mediaBrowserHelper.transportControls().sendCustomAction("select_radio", bundle)
        }
        catch (e: IllegalStateException) {}
    }

    // once the pager comes to rest on the first or last page (and was not settling), jump to the opposite end
    private fun wrapPageAtEdge(state: Int) {
        // State 0 is idle; the wrap only happens once scrolling has fully stopped.
        if (state == 0 && !isDragging) {
            val lastPage = adapter.pages.size - 1
            val currentPosition = activity.viewModel.currentPosition()

            if (currentPosition == 0) {
                // at start of loop, hop to end of loop
                activity.binding.mainContent.radiosPager.M(lastPage, false)
            }
            else if (currentPosition == lastPage) {
                // at end of loop, hop to start of loop
                activity.binding.mainContent.radiosPager.M(0, false)
            }
        }
    }

    /**
     * Despite its name, this is true while the previous state was settling, so a wrap never fires
     * straight after a settle.
     */
    private val isDragging get() = (adapter.scrollState == ViewPager.SCROLL_STATE_SETTLING)

    override fun onPageScrollStateChanged(state: Int) {
        wrapPageAtEdge(state)
        // Stored after the wrap check, so isDragging still sees the state before this change.
        adapter.scrollState = state
    }
}
