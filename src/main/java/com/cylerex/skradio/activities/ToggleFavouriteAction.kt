/*
 * Toggles the radio's favourite flag through the view model, then shows a short toast of the radio
 * name followed by favourites_add or favourites_remove. The text is chosen by reading
 * isFavouriteState right after the toggle call.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.State
import com.cylerex.czradio.R
import android.widget.Toast

internal class ToggleFavouriteAction(
    private val activity: RadioInfoActivity,
    private val radioNameState: State<String>,
    private val isFavouriteState: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        activity.radioInfoViewModel.toggleFavourite()
        Toast.makeText(
            activity,
            "${RadioInfoContent.radioName(radioNameState)} ${
                if (RadioInfoContent.isFavourite(isFavouriteState)) {
                    activity.getString(R.string.favourites_add)
                } else {
                    activity.getString(R.string.favourites_remove)
                }
            }"
        , Toast.LENGTH_SHORT).show()
    }
}
