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
import app.radio2.StationInfo as StreamMetadata
import com.cylerex.skradio.model.Social

/**
 * Holds the UI state for a single station. The state is filled in stages: stored fields first,
 * then an optional refresh, then recommended sources, then stream metadata.
 */
class RadioInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val positionState = mutableIntStateOf(0)
    private val isBuffering = mutableStateOf(false)
    private val isMuted = mutableStateOf(false)
    private val isVisible = mutableStateOf(true)
    private val isPlaying = mutableStateOf(false)
    private val titleState = mutableStateOf<Any>(String.empty())
    private val artistState = mutableStateOf<Any>(String.empty())
    private val genreState = mutableStateOf<Any>(String.empty())
    private val subtitleState = mutableStateOf<Any>(String.empty())
    private val durationState = mutableStateOf<List<Any>>(emptyList())
    private val trackListState = mutableStateOf<List<Any>>(emptyList())
    private val descriptionState = mutableStateOf<Any>(String.empty())
    private val bitrateState = mutableStateOf<Any>(String.empty())
    private val streamUrlState = mutableStateOf<Any>(String.empty())
    private val statusState = mutableStateOf<Any>("loading")
    private val errorState = mutableStateOf<Any>(String.empty())
    private val extraListState = mutableStateOf<List<Any>>(emptyList())
    lateinit var radio: RadioStation
    private var autoPlay: Boolean = true
    private var loadJob: Job? = null

    private fun loadRadio(id: Int) {
        // The station is built on the IO dispatcher, and every state write is switched to Main
        // because Compose state is read by the UI thread. A new load cancels the one before.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            radio = RadioStation(id)
            withContext(Dispatchers.Main) {
                isBuffering.value = radio.hasLogo()
                isMuted.value = radio.isHideStream
                isVisible.value = radio.isRecommendable
                isPlaying.value = radio.isFavourite
                descriptionState.value = radio.website ?: String.empty()
                bitrateState.value =
                    if (radio.hasLogo()) RadioUtils.buildLogoUrl(radio)
                    else String.empty()
                // autoPlay picks the high-quality URL, otherwise the low-quality one. A missing URL
                // gives an empty string.
                streamUrlState.value = (if (autoPlay) radio.highQualityUrl else radio.lowQualityUrl) ?: String.empty()
                titleState.value =
                    radio.description ?: String.empty()
                artistState.value =
                    radio.news ?: String.empty()
                genreState.value =
                    radio.newsLink ?: String.empty()
                subtitleState.value =
                    radio.name ?: String.empty()
                positionState.intValue = radio.listeningPosition
                durationState.value = (radio.genres as List<Genre>).map { it.name }
                trackListState.value = radio.tagRelations as List<Any>

            }
            // The refresh runs only when isAfterHoursAgo returns false for a one-hour window.
            // Otherwise the values set above stay as they are.
            if (!RadioUtils.isAfterHoursAgo(radio.dateLastUpdated, 1)) {
                val info = RadioInfoUpdater(radio, getApplication()).fetchInfo()
                withContext(Dispatchers.Main) {
                    // A null result leaves the first set of values in place. On success the fields
                    // are re-read from radio, which the updater was given.
                    if (
                        info != null
                    ) {
                        titleState.value =
                            radio.description ?: String.empty()
                        artistState.value =
                            radio.news ?: String.empty()
                        genreState.value =
                            radio.newsLink ?: String.empty()
                        durationState.value = (radio.genres as List<Genre>).map { it.name }
                        trackListState.value = radio.tagRelations as List<Any>
                        positionState.intValue =
                            info.data?.position ?: 0
                    }
                }
            }
            // Read on the IO thread, so the UI update below only assigns the list.
            var idk: List<Any> = radio.recommendedSources
            withContext(Dispatchers.Main) {
                extraListState.value = idk
            }
            // Reads the URL that was written on Main above. That write has finished, because
            // withContext suspends until it returns.
            val metadata : StreamMetadata = MediaUtils.fetchStreamMetadata(
                streamUrlState.value as String
            )
            withContext(Dispatchers.Main) {
                errorState.value =
                    metadata.stationName ?: String.empty()
                statusState.value =
                    if (metadata.stationId > 0) "${metadata.stationId} kb/s"
                    else "na"
            }
        }
    }

    fun getPositionState(): State<Any> {
        return positionState
    }

    fun getExtraListState(): State<Any> {
        return extraListState
    }

    fun getBitrateState(): State<Any> {
        return trackListState
    }

    fun getStatusState(): State<Any> {
        return errorState
    }

    fun getStreamUrlState(): State<Any> {
        return streamUrlState
    }

    fun getDurationState(): State<Any> {
        return descriptionState
    }

    fun getSubtitleState(): State<Any> {
        return isPlaying
    }

    fun getVisibleState(): State<Any> {
        return isMuted
    }

    fun getMutedState(): State<Any> {
        return isVisible
    }

    fun getBufferingState(): State<Any> {
        return isBuffering
    }

    fun togglePlayback() {
        // Does nothing until a load has assigned radio. It persists the flipped favourite flag and
        // then mirrors it in isPlaying.
        if (this::radio.isInitialized) {
            val newFav = !radio.isFavourite
            radio.updateFavourite(newFav)
            isPlaying.value = !isPlaying.value
        }
    }

    fun initialize(
        id: Int,
        autoPlay: Boolean
    ) {
        // Only the first call loads anything, so calling it again, for example after
        // recomposition, keeps the current station and the original autoPlay.
        if (!this::radio.isInitialized && loadJob == null) {
            this.autoPlay = autoPlay
            loadRadio(id)
        }
    }

    /**
     * Always starts a new load, even when radio is already set, and reuses the autoPlay value
     * stored earlier.
     */
    fun load(id: Int) {
        loadRadio(id)
    }

    fun getLoadingState(): State<Any> {
        return statusState
    }

    fun getTitleState(): State<Any> {
        return titleState
    }

    fun getTrackListState(): State<Any> {
        return durationState
    }

    fun getDescriptionState(): State<Any> {
        return bitrateState
    }

    fun getGenreState(): State<Any> {
        return subtitleState
    }

    fun getArtistState(): State<Any> {
        return artistState
    }

    fun getErrorState(): State<Any> {
        return genreState
    }

    // Typed views of the states above under the names RadioInfoActivity and RadioInfoComposeKt
    // read them by; each holds only values of its type.
    @Suppress("UNCHECKED_CAST")
    private fun <T> State<Any>.typed(): State<T> = this as State<T>

    fun getRadio(): State<String> = subtitleState.typed()
    fun getFavouriteState(): State<Boolean> = isPlaying.typed()
    fun getWebsite(): State<String> = descriptionState.typed()
    fun getStreamFormat(): State<String> = streamUrlState.typed()
    fun getStreamUrl(): State<Boolean> = isMuted.typed()
    fun getBitrate(): State<String> = statusState.typed()
    fun getNowPlaying(): State<String> = errorState.typed()
    fun getInformation(): State<List<Social>> = trackListState.typed()
    fun getSimilarRadios(): State<List<RadioStation>> = extraListState.typed()
    fun getRequestState(): State<Int> = positionState.typed()
    fun getVerifiedState(): State<Boolean> = isBuffering.typed()
    fun getRequestMessage(): State<Boolean> = isVisible.typed()

    val radioIcon: State<String> get() = bitrateState.typed()
    val radioName: State<String> get() = subtitleState.typed()
    val popularGenre: State<List<String>> get() = durationState.typed()
    val description: State<String> get() = titleState.typed()
    val newsTitle: State<String> get() = artistState.typed()
    val newsBody: State<String> get() = genreState.typed()
}
