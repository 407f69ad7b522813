package com.cylerex.skradio.activities

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.radio2.Placeholders
import app.radio3.RadioStation
import app.radioinfo.AdBanner
import app.radioinfo.BarItemClickable
import app.radioinfo.CategoryTitle
import app.radioinfo.FakeBanner
import app.radioinfo.Genres
import app.radioinfo.RadioDescription
import app.radioinfo.RadioImage
import app.radioinfo.RadioInfoItem
import app.radioinfo.RadioName
import app.radioinfo.RadioNews
import app.radioinfo.SimilarRadios
import app.radioinfo.Socials
import com.cylerex.czradio.R
import com.cylerex.skradio.model.Social
import com.cylerex.skradio.viewModel.ColorTheme
import com.cylerex.skradio.viewModel.SourceMode
import com.cylerex.skradio.viewModel.primary

// The slots of RadioInfoActivity's screen. They do what the slot classes that stay out of the
// build describe (ProfileContent.kt for RadioImageContent, FavoriteContent.kt for RadioNameContent,
// ShareContent.kt for GenresContent, ReportContent.kt for DescriptionContent,
// ContactDeveloperButton.kt for ContactDeveloperContent, TopBar.kt, RadioPositionContent.kt, ...).

@Composable
fun RadioImageContent(activity: RadioInfoActivity, theme: ColorTheme) {
    // Each slot only hands the activity's view model and the theme to the composable it calls.
    RadioImage(activity.radioInfoViewModel, theme)
}

@Composable
fun RadioNameContent(activity: RadioInfoActivity, theme: ColorTheme) {
    RadioName(activity.radioInfoViewModel, theme)
}

@Composable
fun GenresContent(activity: RadioInfoActivity, theme: ColorTheme) {
    Genres(activity.radioInfoViewModel, theme)
}

@Composable
fun DescriptionContent(activity: RadioInfoActivity, theme: ColorTheme) {
    RadioDescription(activity.radioInfoViewModel, theme)
}

/** The news card; each confirmed open is logged as "radionews_clicked". */
@Composable
fun NewsRowContent(activity: RadioInfoActivity, theme: ColorTheme) {
    RadioNews(activity.radioInfoViewModel, { activity.analytics.logEvent(activity, "radionews_clicked") }, theme)
}

/**
 * Hidden for a blank URL. A tap opens the page in WebViewActivity (extra_url, extra_radio_name);
 * a long press copies the URL.
 */
@Composable
fun WebsiteRowContent(websiteUrl: String, activity: RadioInfoActivity, radioName: String, theme: ColorTheme) {
    // isNotBlank hides the row for empty and whitespace-only URLs alike.
    if (websiteUrl.isNotBlank()) {
        // A tap stays in the app with the web page, unlike the stream row, which leaves the app
        // after a dialog.
        RadioInfoItem(
            stringResource(R.string.website),
            websiteUrl,
            onClick = {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("extra_url", websiteUrl)
                intent.putExtra("extra_radio_name", radioName)
                activity.startActivity(intent)
            },
            onLongClick = { copyToClipboard(activity, websiteUrl) },
            theme = theme,
        )
    }
}

/**
 * Hidden when the station hides its stream. A tap asks with the leaving-app texts and then opens
 * the stream URL in another app; a long press copies it.
 */
@Composable
fun StreamRowContent(isStreamHidden: Boolean, streamUrl: String, activity: RadioInfoActivity, theme: ColorTheme) {
    if (!isStreamHidden) {
        RadioInfoItem(
            stringResource(R.string.stream_address),
            streamUrl,
            // A stream that no installed app opens does nothing.
            onClick = {
                try {
                    // Uri.parse does not check the string, so a URL with no usable scheme may
                    // simply find no app.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(streamUrl)))
                } catch (_: ActivityNotFoundException) {
                }
            },
            onLongClick = { copyToClipboard(activity, streamUrl) },
            dialogTitle = stringResource(R.string.leaving_app_title),
            dialogDescription = stringResource(R.string.leaving_app_description),
            theme = theme,
        )
    }
}

private fun copyToClipboard(activity: RadioInfoActivity, text: String) {
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The label is only the clip's description. The copied value is the plain text.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    // Every copy, website or stream, shows the same value_copied toast.
    Placeholders.showToast(activity, activity.getString(R.string.value_copied))
}

@Composable
fun SimilarRadiosContent(similarRadios: List<RadioStation>, theme: ColorTheme, onSelected: (RadioStation) -> Unit) {
    SimilarRadios(similarRadios, onSelected, theme)
}

/** The contact-developer row: a tap writes an e-mail about the current station. */
@Composable
fun ContactDeveloperContent(activity: RadioInfoActivity, radioName: String, theme: ColorTheme) {
    // The action keeps this State rather than the string, so a tap reads the name from the latest
    // composition even if the action object was made earlier.
    val radioNameState = rememberUpdatedState(radioName)
    RadioInfoItem(
        stringResource(R.string.contact_developer),
        null,
        SendDeveloperEmailAction(activity, radioNameState),
        null,
        null,
        null,
        theme,
    )
}

/** The banner row: the ad stand-in, the app's own remove-ads banner, or nothing. */
@Composable
fun renderByViewState(source: SourceMode, activity: RadioInfoActivity) {
    when (source) {
        SourceMode.REAL -> AdBanner(activity, activity.adBanner)
        SourceMode.FAKE -> FakeBanner(activity, activity.fakeAdsViewModel)
        // A zero-size box, so the banner row takes no space.
        SourceMode.NONE -> Box(Modifier.size(0.dp))
    }
}

/** Back: closes the screen. */
@Composable
fun renderTopBar(activity: RadioInfoActivity, theme: ColorTheme) {
    IconButton(FinishActivityAction(activity)) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, activity.getString(R.string.back), tint = theme.primary)
    }
}

/**
 * Toggles the favourite with a message; hidden while loading. The message reads the
 * view model's favourite state after the toggle.
 */
@Composable
fun renderFavouriteButton(
    isLoading: MutableState<Boolean>,
    activity: RadioInfoActivity,
    radioName: String,
    isFavourite: Boolean,
    theme: ColorTheme,
) {
    // Kept as a State so the toggle action reads the current name when the tap happens.
    val radioNameState = rememberUpdatedState(radioName)
    // While loading, the button and its action are left out of the composition, so no tap is
    // possible.
    if (!isLoading.value) {
        // The view model's own favourite state is passed instead of the isFavourite parameter, so
        // the message reflects the value after the toggle.
        IconButton(ToggleFavouriteAction(activity, radioNameState, activity.radioInfoViewModel.getFavouriteState())) {
            // isFavourite picks both the icon and a description of what a tap does: remove when
            // filled, add when outlined.
            Icon(
                if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                activity.getString(
                    if (isFavourite) R.string.accessibility_remove_favourite_radio
                    else R.string.accessibility_add_favourite_radio,
                ),
                tint = theme.primary,
            )
        }
    }
}

/** Shares the station through the chooser; hidden while loading. */
@Composable
fun renderShareButton(isLoading: MutableState<Boolean>, activity: RadioInfoActivity, radioName: String, theme: ColorTheme) {
    // As with the favourite button, a tap reads the latest name through this State.
    val radioNameState = rememberUpdatedState(radioName)
    if (!isLoading.value) {
        IconButton(ShareRadioAction(activity, radioNameState)) {
            Icon(Icons.Filled.Share, activity.getString(R.string.share), tint = theme.primary)
        }
    }
}

/** The verified badge, only for verified stations; a tap explains it in a dialog. */
@Composable
fun renderVerifiedDialog(isVerified: Boolean, theme: ColorTheme, activity: RadioInfoActivity) {
    // An unverified station composes nothing here, not even a spacer.
    if (isVerified) {
        BarItemClickable(
            Icons.Outlined.CheckCircle,
            stringResource(R.string.verified),
            null,
            stringResource(R.string.verified_title),
            stringResource(R.string.verified_description),
            LogVerifiedDialogDisplayed(activity),
            theme,
        )
    }
}

/**
 * The position badge, "position/number of similar stations", when the station has a position;
 * otherwise a 50 dp spacer. A tap explains it in a dialog.
 */
@Composable
fun RadioPositionContent(activity: RadioInfoActivity, isPositionAvailable: Boolean, position: Int, theme: ColorTheme) {
    // A position of 0 or below counts as none even when available. For example, position 3 with 12
    // similar stations reads 3/12, the second number being the similar list's size at composition.
    if (isPositionAvailable && position > 0) {
        BarItemClickable(
            Icons.AutoMirrored.Filled.List,
            "$position/${activity.radioInfoViewModel.getSimilarRadios().value.size}",
            stringResource(R.string.radio_position),
            stringResource(R.string.radio_position),
            stringResource(R.string.position_description),
            LogPositionDialogDisplayed(activity),
            theme,
        )
    } else {
        // Keeps 50 dp of height where the badge would be.
        Spacer(Modifier.height(50.dp))
    }
}

/** The socials section: its title and chips, nothing for an empty list. */
@Composable
fun SocialsContent(socials: List<Social>, theme: ColorTheme) {
    // An empty list drops the title too, so no empty section heading shows.
    if (socials.isNotEmpty()) {
        CategoryTitle(stringResource(R.string.socials), theme)
        Socials(socials, theme)
    }
}

/** The title above the contact-developer row. */
@Composable
fun RequestTitleContent(theme: ColorTheme) {
    CategoryTitle(stringResource(R.string.radio_info_request), theme)
}

/** The title above the information rows. */
@Composable
fun InformationTitleContent(theme: ColorTheme) {
    CategoryTitle(stringResource(R.string.information_about_radio), theme)
}
