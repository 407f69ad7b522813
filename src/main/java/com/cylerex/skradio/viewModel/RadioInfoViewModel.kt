/*
 * Loads one radio station and exposes its details as Compose state for a screen to observe. A call
 * to initialize or load starts loadRadio, which builds the station off the main thread and then
 * fills the states in stages: the stored fields first, then an optional info refresh, then similar
 * stations, and last the stream's now-playing title and bitrate. The states are kept internally as
 * State<Any> or State<List<Any>> and handed out through cast getters and properties, so each state
 * must only ever receive values of the type its getter promises. toggleFavourite acts on the same
 * station once a load has assigned it.
 */
package com.cylerex.skradio.viewModel

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.radio3.Genre
import app.radio3.RadioStation
import app.radio.RadioInfoUpdater
import app.radio2.MediaUtils
import app.radio2.Placeholders.empty
import app.radio2.RadioUtils
import app.radio2.StreamMetadata
import com.cylerex.skradio.model.Social

class RadioInfoViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts at 0 and is set from radio.listeningPosition, then again from the refreshed info when
     * there is one.
     */
    private val positionState = mutableIntStateOf(0)
    private val isVerified = mutableStateOf(false)
    private val isStreamHidden = mutableStateOf(false)
    private val isRecommendable = mutableStateOf(true)
    private val isFavourite = mutableStateOf(false)
    /**
     * The string states start empty so a screen can render before the first load finishes; each
     * later write puts an empty string in place of a null.
     */
    private val descriptionState = mutableStateOf<Any>(String.empty())
    private val newsTitleState = mutableStateOf<Any>(String.empty())
    private val newsLinkState = mutableStateOf<Any>(String.empty())
    private val nameState = mutableStateOf<Any>(String.empty())
    private val genresState = mutableStateOf<List<Any>>(emptyList())
    private val socialsState = mutableStateOf<List<Any>>(emptyList())
    private val websiteState = mutableStateOf<Any>(String.empty())
    private val logoUrlState = mutableStateOf<Any>(String.empty())
    private val streamUrlState = mutableStateOf<Any>(String.empty())
    /**
     * Shows "loading" until the stream metadata arrives at the end of loadRadio, then a value such
     * as "128 kb/s" or "na".
     */
    private val bitrateState = mutableStateOf<Any>("loading")
    private val nowPlayingState = mutableStateOf<Any>(String.empty())
    private val similarRadiosState = mutableStateOf<List<Any>>(emptyList())
    /**
     * Assigned on the IO dispatcher inside loadRadio; initialize and toggleFavourite check
     * isInitialized before relying on it.
     */
    lateinit var radio: RadioStation
    private var highQuality: Boolean = true
    /**
     * Holds the running load so the next one can cancel it; it stays non-null after the first
     * load, which is what stops initialize from loading twice.
     */
    private var loadJob: Job? = null

    private fun loadRadio(id: Int) {
        // The station is built on the IO dispatcher, and every state write is switched to Main
        // because Compose state is read by the UI thread. A new load cancels the one before.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            radio = RadioStation(id)
            withContext(Dispatchers.Main) {
                isVerified.value = radio.hasLogo()
                isStreamHidden.value = radio.isHideStream
                isRecommendable.value = radio.isRecommendable
                isFavourite.value = radio.isFavourite
                websiteState.value = radio.website ?: String.empty()
                logoUrlState.value =
                    if (radio.hasLogo()) RadioUtils.buildLogoUrl(radio)
                    else String.empty()
                // highQuality picks the high-quality URL, otherwise the low-quality one. A missing URL
                // gives an empty string.
                streamUrlState.value = (if (highQuality) radio.highQualityUrl else radio.lowQualityUrl) ?: String.empty()
                descriptionState.value =
                    radio.description ?: String.empty()
                newsTitleState.value =
                    radio.news ?: String.empty()
                newsLinkState.value =
                    radio.newsLink ?: String.empty()
                nameState.value =
                    radio.name ?: String.empty()
                positionState.intValue = radio.listeningPosition
                // Only the genre names are kept, so a station with genres named Jazz and Rock
                // yields the list [Jazz, Rock].
                genresState.value = (radio.genres as List<Genre>).map { it.name }
                socialsState.value = radio.socials as List<Any>

            }
            // The info refresh runs only when isAfterHoursAgo(radio.dateLastUpdated, 1) returns
            // false; otherwise the values written above stay as they are.
            if (!RadioUtils.isAfterHoursAgo(radio.dateLastUpdated, 1)) {
                val info = RadioInfoUpdater(radio, getApplication()).fetchInfo()
                withContext(Dispatchers.Main) {
                    // A null result leaves every state as set above. Otherwise the text, genres
                    // and socials are read again from radio rather than from info, and only the
                    // position comes from info, falling back to 0 when info.data or its position
                    // is null.
                    if (
                        info != null
                    ) {
                        descriptionState.value =
                            radio.description ?: String.empty()
                        newsTitleState.value =
                            radio.news ?: String.empty()
                        newsLinkState.value =
                            radio.newsLink ?: String.empty()
                        genresState.value = (radio.genres as List<Genre>).map { it.name }
                        socialsState.value = radio.socials as List<Any>
                        positionState.intValue =
                            info.data?.position ?: 0
                    }
                }
            }
            // Read on the IO dispatcher, and only the finished list is handed to Main.
            val recommendedSources: List<Any> = radio.recommendedSources
            withContext(Dispatchers.Main) {
                similarRadiosState.value = recommendedSources
            }
            // Uses the stream URL written earlier in this same coroutine, so it already holds the
            // chosen quality's URL or an empty string, and the cast to String holds.
            val metadata : StreamMetadata = MediaUtils.fetchStreamMetadata(
                streamUrlState.value as String
            )
            withContext(Dispatchers.Main) {
                nowPlayingState.value =
                    metadata.title ?: String.empty()
                // A bitrate of 128 gives "128 kb/s"; zero or a negative value gives "na".
                bitrateState.value =
                    if (metadata.bitrate > 0) "${metadata.bitrate} kb/s"
                    else "na"
            }
        }
    }

    /**
     * Returns the same state object as getPosition, without the Int type.
     */
    fun getPositionState(): State<Any> {
        return positionState
    }

    /**
     * Returns the same state object as getStreamUrl, typed as Any.
     */
    fun getStreamUrlState(): State<Any> {
        return streamUrlState
    }

    fun toggleFavourite() {
        // Does nothing until a load has assigned radio. It persists the flipped favourite flag and
        // then mirrors it in isFavourite.
        if (this::radio.isInitialized) {
            radio.updateFavourite(!radio.isFavourite)
            // The flag is flipped from its own current value, not read back from radio.
            isFavourite.value = !isFavourite.value
        }
    }

    fun initialize(
        id: Int,
        highQuality: Boolean
    ) {
        // Only the first call loads anything, so calling it again, for example after
        // recomposition, keeps the current station and the original highQuality.
        if (!this::radio.isInitialized && loadJob == null) {
            this.highQuality = highQuality
            loadRadio(id)
        }
    }

    /**
     * Always starts a new load, even when radio is already set, and reuses the highQuality value
     * stored earlier.
     */
    fun load(id: Int) {
        loadRadio(id)
    }

    // Typed views of the states above under the names RadioInfoActivity and RadioInfoComposeKt
    // read them by; each holds only values of its type.
    @Suppress("UNCHECKED_CAST")
    private fun <T> State<Any>.typed(): State<T> = this as State<T>

    fun getFavouriteState(): State<Boolean> = isFavourite.typed()
    fun getWebsite(): State<String> = websiteState.typed()
    fun getStreamUrl(): State<String> = streamUrlState.typed()
    fun getStreamHiddenState(): State<Boolean> = isStreamHidden.typed()
    fun getBitrate(): State<String> = bitrateState.typed()
    fun getNowPlaying(): State<String> = nowPlayingState.typed()
    fun getSocials(): State<List<Social>> = socialsState.typed()
    fun getSimilarRadios(): State<List<RadioStation>> = similarRadiosState.typed()
    fun getPosition(): State<Int> = positionState.typed()
    fun getVerifiedState(): State<Boolean> = isVerified.typed()
    fun getRecommendableState(): State<Boolean> = isRecommendable.typed()

    /**
     * Each read of these properties returns the same underlying state object, cast to the named
     * type.
     */
    val radioIcon: State<String> get() = logoUrlState.typed()
    val radioName: State<String> get() = nameState.typed()
    val genreNames: State<List<String>> get() = genresState.typed()
    val description: State<String> get() = descriptionState.typed()
    val newsTitle: State<String> get() = newsTitleState.typed()
    val newsLink: State<String> get() = newsLinkState.typed()
}
