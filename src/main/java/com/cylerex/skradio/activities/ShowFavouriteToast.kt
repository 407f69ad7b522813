package com.cylerex.skradio.activities

import com.cylerex.czradio.R
import kotlin.jvm.internal.Lambda
import app.radio2.Placeholders

/**
 * Toggles the favourite and shows a toast naming the radio and the new status.
 */
internal class ShowFavouriteToast(
    private val activity: RadioInfoActivity,
    private val radioName: String
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The toggle comes first, so the message below reads the view model's state after the
        // toggle, which updates synchronously.
        activity.radioViewModel2.toggleFavourite()
        Placeholders.showToast(
            activity,
            "$radioName ${
                if (activity.radioViewModel2.getFavouriteState().value) {
                    activity.getString(R.string.favourites_add)
                } else {
                    activity.getString(R.string.favourites_remove)
                }
            }"
        )
    }
}
