/*
 * Builds the detail screen for one radio station. onCreate reads the station id from the launching
 * intent and initializes the info view model with it and the player's quality setting. It then
 * refreshes product state and builds a Compose tree. Inside setContent, values read from the view
 * model's state holders are passed into small composable lambdas, one per screen slot, and all of
 * them go to ScreenLayout together with the theme, a shared isLoading flag and the orientation.
 * Choosing a similar station passes its sourceId to load on the same view model instead of
 * starting another activity.
 */
package com.cylerex.skradio.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.AdsViewModel
import com.cylerex.skradio.viewModel.ColorTheme
import com.cylerex.skradio.viewModel.ProductViewModel
import com.cylerex.skradio.viewModel.RadioViewModel
import com.cylerex.skradio.viewModel.RadioInfoViewModel
import com.cylerex.skradio.viewModel.SourceMode

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import app.radioinfo.RadioInfoItem
import app.radioinfo.ScreenLayout

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.radio3.RadioStation
import app.radio2.Placeholders

import ads.AdBanner
import ads.AdBannerFactory
import analytics.Analytics
import analytics.AnalyticsFactory

/**
 * The view models come from viewModels(), so each is created on first access and is kept across
 * configuration changes such as rotation, while the composition below is rebuilt.
 */
class RadioInfoActivity : ComponentActivity() {

    /**
     * Every per-station value shown in setContent is read from this view model, after onCreate has
     * initialized it.
     */
    val radioInfoViewModel : RadioInfoViewModel by viewModels()

    private val productViewModel : ProductViewModel by viewModels()

    private val adsViewModel : AdsViewModel by viewModels()

    /**
     * Read only once, in onCreate, for its quality setting.
     */
    private val radioViewModel : RadioViewModel by viewModels()


    val adBanner : AdBanner by lazy {
        // Created on first read with this activity passed to the factory; lazy's default
        // synchronized mode makes one instance even if read from several threads.
        return@lazy AdBannerFactory().create(this)
    }

    /**
     * Built lazily on first use; in this activity that happens when a similar station is first
     * selected or one of the screen's slots (RadioInfoSlots.kt) or *Action classes logs an event.
     */
    val analytics : Analytics by lazy {
        return@lazy AnalyticsFactory().create(this)
    }

    /**
     * A getter over the private adsViewModel, so each read returns the instance cached by
     * viewModels().
     */
    val fakeAdsViewModel: AdsViewModel get() = adsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Falls back to 0 when the extra is missing, so the view model is still initialized, with
        // id 0.
        val id = intent.getIntExtra(EXTRA_RADIO_ID, 0)
        // The stream-quality setting is passed in at startup, so the screen shows the same stream
        // address (high or low quality) that the player uses.
        radioInfoViewModel.initialize(id, radioViewModel.isHighQualityEnabled())

        productViewModel.refresh()
        // Paired with the transparent system bar colour set inside the composition, so content can
        // draw behind the bars.
        enableEdgeToEdge()

        setContent {

            // Remember has no keys, so the mode is worked out once per composition: NONE when
            // showAds() is false, otherwise FAKE if isAdsEnabled() is true after the refresh call,
            // or REAL if not. A change in ads settings while the screen is shown does not switch
            // it.
            val sourceMode = remember {
                if (adsViewModel.showAds()) {
                    adsViewModel.refreshAdsEnabled(this@RadioInfoActivity)
                    if (adsViewModel.isAdsEnabled()) SourceMode.FAKE else SourceMode.REAL
                } else {
                    SourceMode.NONE
                }
            }

            // isLoading starts true and is shared with the favourite and share buttons and with
            // ScreenLayout; it is set back to false one second after the screen first appears and
            // one second after each similar-station selection.
            val isLoading = remember { mutableStateOf(true) }

            val scope = rememberCoroutineScope()
            // Holds the delay job from the latest similar-station selection so the next selection
            // can cancel it; null until the first selection.
            val loadingJob = remember { mutableStateOf<Job?>(null) }

            // Clear isLoading one second after the screen is shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, this starts once per composition and is not tracked by
                // loadingJob. So a selection made at 0.5 s is set back to false by this timer at 1
                // s, before its own job ends at 1.5 s.
                delay(1000L)
                isLoading.value = false
            }

            val productState = productViewModel.getProductState()
            // derivedStateOf reads productState.value inside its block, so ColorTheme.from runs
            // again only when that value changes, and readers of theme recompose only when the
            // result differs.
            val theme by remember {
                derivedStateOf { ColorTheme.from(this@RadioInfoActivity, productState.value) }
            }

            // Portrait until the effect below copies the real orientation from the current
            // configuration.
            var orientation by remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
            val configuration = LocalConfiguration.current
            // Keyed on the configuration object, so a new configuration restarts the effect and
            // the new orientation reaches ScreenLayout.
            LaunchedEffect(configuration) {
                orientation = configuration.orientation
            }

            // Runs on every recomposition; it makes status and navigation bars transparent, with
            // false for darkIcons.
            rememberSystemUiController().setSystemBarsColor(Color.Transparent, false)

            // Each by-delegate reads the state's value during composition, so a change in any of
            // these view model states recomposes this content and the slot lambdas built from it.
            val radioName by radioInfoViewModel.radioName
            val favourite by radioInfoViewModel.getFavouriteState()
            val website by radioInfoViewModel.getWebsite()
            val streamUrl by radioInfoViewModel.getStreamUrl()
            val isStreamHidden by radioInfoViewModel.getStreamHiddenState()
            val bitrate by radioInfoViewModel.getBitrate()
            val nowPlaying by radioInfoViewModel.getNowPlaying()
            val socials by radioInfoViewModel.getSocials()
            val similarRadios by radioInfoViewModel.getSimilarRadios()
            val position by radioInfoViewModel.getPosition()
            val isVerified by radioInfoViewModel.getVerifiedState()
            val isRecommendable by radioInfoViewModel.getRecommendableState()

            val radioImageContent = @Composable {
                RadioImageContent(this@RadioInfoActivity, theme)
            }

            val radioNameContent = @Composable {
                RadioNameContent(this@RadioInfoActivity, theme)
            }

            val genresContent = @Composable {
                GenresContent(this@RadioInfoActivity, theme)
            }

            val descriptionContent = @Composable {
                DescriptionContent(this@RadioInfoActivity, theme)
            }

            val newsRowItem = @Composable {
                NewsRowContent(this@RadioInfoActivity, theme)
            }

            val websiteRowItem = @Composable {
                WebsiteRowContent(website, this@RadioInfoActivity, radioName, theme)
            }

            val streamRowItem = @Composable {
                StreamRowContent(isStreamHidden, streamUrl, this@RadioInfoActivity, theme)
            }

            val bitrateRow = @Composable {
                val title = stringResource(R.string.bitrate)

                // The bitrate state also carries status: the literal "loading" shows the
                // please-wait text, "na" shows not-available, and any other string, such as "128
                // kbps", is shown as it is.
                val bitrateText : String = when (bitrate) {
                    "loading" -> {
                        getString(R.string.please_wait)
                    }

                    "na" -> {
                        getString(R.string.not_available)
                    }

                    else -> {
                        bitrate
                    }
                }

                RadioInfoItem(
                        title = title,
                        subtitle = bitrateText,
                        theme = theme
                )
            }

            val nowPlayingRow = @Composable {
                val title = stringResource(R.string.now_playing)

                // An empty string shows the not-available text, but the click still copies
                // nowPlaying itself, so an empty string goes to the clipboard in that case.
                val nowPlayingText = nowPlaying.let {
                    if (it.isEmpty())
                        getString(R.string.not_available)
                    else it
                }

                RadioInfoItem(
                        title = title,
                        subtitle = nowPlayingText,
                        onClick = {
                            // Copy the current track to the clipboard
                            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("text", nowPlaying)
                            clipboard.setPrimaryClip(clip)
                            Placeholders.showToast(this@RadioInfoActivity, getString(R.string.value_copied))
                        },
                        theme = theme
                )
            }

            val similarRadiosRow = @Composable {
                // Runs once per selection: it logs the event, reloads the view model with the
                // station's sourceId (not its index in similarRadios), then restarts the
                // one-second loading window.
                SimilarRadiosContent(similarRadios, theme) { radio: RadioStation ->
                    analytics.logEvent(this@RadioInfoActivity, "similar_radio_selected")
                    radioInfoViewModel.load(radio.sourceId)

                    // Set isLoading again for the newly selected station, matching the one-second
                    // window used when the screen first appears.
                    isLoading.value = true
                    // Each selection starts its own one-second job in the composition's scope and
                    // cancels the one before; the job is cancelled if this content leaves the
                    // composition.
                    loadingJob.value?.cancel()
                    loadingJob.value = scope.launch {
                        delay(1000L)
                        isLoading.value = false
                    }
                }
            }

            val contactDeveloperContent = @Composable {
                ContactDeveloperContent(this@RadioInfoActivity, radioName, theme)
            }

            val adsBannerContent = @Composable {
                // Gets the sourceMode fixed at the top, so the banner kind does not change while
                // this composition lives.
                renderByViewState(sourceMode, this@RadioInfoActivity)
            }

            val topBarContent = @Composable {
                renderTopBar(this@RadioInfoActivity, theme)
            }

            val favoriteButtonContent = @Composable {
                // Receives the isLoading state holder itself, not its current value, so later
                // changes to the flag reach the button without this lambda being rebuilt.
                renderFavouriteButton(
                        isLoading,
                        this@RadioInfoActivity,
                        radioName,
                        favourite,
                        theme
                )
            }

            val shareButtonContent = @Composable {
                // Shares the same isLoading holder as the favourite button, so both follow one
                // flag.
                renderShareButton(isLoading, this@RadioInfoActivity, radioName, theme)
            }

            val verifiedDialogContent = @Composable {
                // isVerified is the value read in this pass; a change in the view model state
                // recomposes and passes the new value.
                renderVerifiedDialog(isVerified, theme, this@RadioInfoActivity)
            }

            val positionContent = @Composable {
                RadioPositionContent(
                        this@RadioInfoActivity,
                        isRecommendable,
                        position,
                        theme
                )
            }

            val socialsContent = @Composable {
                SocialsContent(socials, theme)
            }

            val requestTitleContent = @Composable {
                RequestTitleContent(theme)
            }

            val informationTitleContent = @Composable {
                InformationTitleContent(theme)
            }

            // Twenty slot lambdas go in one call, plus theme, the isLoading holder and the
            // orientation Int. The top bar goes in as backIcon, the favourite button as likeIcon,
            // and the information and request titles as categoryInfo and categoryContactDeveloper.
            ScreenLayout(
                    radioImage = radioImageContent,
                    radioName = radioNameContent,
                    genres = genresContent,
                    radioDescription = descriptionContent,
                    radioNews = newsRowItem,
                    infoWebsite = websiteRowItem,
                    infoStreamAddress = streamRowItem,
                    infoBitrate = bitrateRow,
                    infoNowPlaying = nowPlayingRow,
                    similarRadios = similarRadiosRow,
                    contactDeveloper = contactDeveloperContent,
                    adBanner = adsBannerContent,
                    backIcon = topBarContent,
                    likeIcon = favoriteButtonContent,
                    shareIcon = shareButtonContent,
                    verified = verifiedDialogContent,
                    position = positionContent,
                    socials = socialsContent,
                    categoryInfo = informationTitleContent,
                    categoryContactDeveloper = requestTitleContent,
                    theme = theme,
                    isLoading = isLoading,
                    orientation = orientation
            )

        }

    }


    companion object {
        /**
         * Callers put the station id under this key as an Int; getIntExtra yields 0 for a missing
         * key or a value of another type.
         */
        const val EXTRA_RADIO_ID = "extra_radio_id"
    }
}
