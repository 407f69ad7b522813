/*
 * Plays one stream URI locally through a Media3 ExoPlayer, or hands playback to a connected Cast
 * session, and reports state, metadata and notification updates to a PlaybackInfoListener. On the
 * local path, playFromMetadata goes through loadMedia to preparePlayer. That builds a player with
 * an OkHttp data source, an HLS or progressive source and an optional equalizer, and its listener
 * feeds buffering and stream-title text back through updateDisplayText. updateDisplayText then
 * loads artwork with Glide and republishes metadata. While resumePending is true, onPlay, onStop
 * and onError send commands to CastHelper instead, through a one-deep queue formed by updating and
 * pendingAction and drained from each command's completion callback. setMetadata must run before
 * playFromMetadata or a remote play, because both dereference the stored metadata without a null
 * check.
 */
package app.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import analytics.Analytics;
import analytics.AnalyticsFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.cylerex.czradio.R;
import com.cylerex.skradio.services.MusicService;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import equalizer.EqualizerBand;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import media.BufferLoadControl;
import media.Playback;
import media.PlaybackInfoListener;

import app.radio3.SettingsStore;

import app.radio2.CastHelper;
import app.radio2.MediaUtils;
import app.radio2.PlayerPrefs;

public final class ExoPlayback extends Playback {
    /**
     * Application context used to build the player, read preferences, load artwork and look up
     * strings.
     */
    private final Context appContext;
    /**
     * Attached to the current player's audio session. It is null when the equalizer is disabled,
     * when setup threw, or after releasePlayer.
     */
    private Equalizer equalizer;
    /**
     * URI of the stream last loaded by loadMedia, compared against new requests so the same stream
     * is not rebuilt while it plays.
     */
    private String mediaId;
    private ExoPlayer player;
    private MediaMetadataCompat mediaMetadata;
    /**
     * Published as the artist field of every metadata update and sent with each notification
     * update. It holds the "please wait" string while buffering, the stream's title, or null.
     */
    private String displayText;
    private SessionManager sessionManager;
    /**
     * Set by pauseTemporarily and stopTemporarily and cleared only by resumeAfterPause.
     */
    private boolean pausedTemporarily;
    /**
     * Written together with playbackState, and only in updatePlaybackState, so the two never
     * disagree.
     */
    private boolean playing;
    private int playbackState;
    private final PlaybackInfoListener playbackInfoListener;
    /**
     * Passed to BufferLoadControl whenever a player is built. setBufferSize rebuilds a live player
     * when this changes.
     */
    private int bufferSize;
    /**
     * Built on first use. getAnalytics is only called when equalizer setup fails, so the analytics
     * object is never created otherwise.
     */
    private final Lazy analyticsLazy;
    /**
     * Registered with the session manager once loadSession's callback receives a non-null Cast
     * context.
     */
    private final SessionManagerListener<CastSession> sessionCallback;
    /**
     * True from the moment a Cast session is found connected or started until it ends. While true,
     * preparePlayer builds nothing, and onPlay, onStop and onError issue remote commands.
     */
    private boolean resumePending;
    /**
     * True while a remote command's completion callback is outstanding. Requests that arrive
     * meanwhile wait in pendingAction instead of running at once.
     */
    private boolean updating;
    /**
     * Holds at most one waiting remote command, so a newer request replaces an older one that has
     * not yet run.
     */
    private Function0 pendingAction;
    /**
     * Limits the HTTP/1.1 fallback rebuild to once per load. The error handler releases the failed
     * player directly instead of through releasePlayer, so this flag stays set across the rebuild.
     */
    private boolean recovering;

    public ExoPlayback(Context context, PlaybackInfoListener playbackInfoListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playbackInfoListener, "playbackInfoListener");
        this.playbackInfoListener = playbackInfoListener;
        // The Analytics instance is created from the constructor's context only on first access.
        this.analyticsLazy = LazyKt.lazy(new Function0() {
            public final Analytics invoke() {
                return new AnalyticsFactory().create(context);
            }
        });
        // Only a started or ended Cast session changes playback. The other callbacks just validate
        // their arguments.
        this.sessionCallback = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                Intrinsics.checkNotNullParameter(session, "session");
            }

            @Override
            public void onSessionEnded(CastSession session, int error) {
                Intrinsics.checkNotNullParameter(session, "session");
                // onStop runs while resumePending is still true, so it queues a remote stop before
                // the flags are cleared. Clearing updating right after means later commands do not
                // wait for that stop's callback.
                ExoPlayback.this.onStop();
                ExoPlayback.this.resumePending = false;
                ExoPlayback.this.updating = false;
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                Intrinsics.checkNotNullParameter(session, "session");
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                // A remote device connected, so local playback stops and the current metadata is
                // loaded on the remote side. resumePending stays true until the session ends in onSessionEnded.
                ExoPlayback.this.resumePending = true;
                if (ExoPlayback.this.isPlaying()) {
                    // The local player is released before the remote load, so local and remote
                    // audio do not both play.
                    ExoPlayback.this.releasePlayer();
                    ExoPlayback.this.applyMetadata();
                }
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                Intrinsics.checkNotNullParameter(session, "session");
            }

            @Override
            public void onSessionStarting(CastSession session) {
                Intrinsics.checkNotNullParameter(session, "session");
            }

            @Override
            public void onSessionEnding(CastSession session) {
                Intrinsics.checkNotNullParameter(session, "session");
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                Intrinsics.checkNotNullParameter(session, "session");
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                Intrinsics.checkNotNullParameter(session, "session");
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
                Intrinsics.checkNotNullParameter(session, "session");
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            }
        };
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
        // The stored setting is parsed as an integer, so a non-numeric value throws
        // NumberFormatException here and construction fails.
        this.bufferSize = Integer.parseInt(new SettingsStore("key_buffer_size").getValue());
        // Registers for Cast sessions. It needs appContext and bufferSize already set, because a
        // session callback can release or rebuild the player.
        loadSession(context);
        // Starts paused and reports it to the listener, so a snapshot exists before any
        // playback.
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Builds a snapshot from the current state, with position -1 (unknown), speed 1.0 and the
     * elapsedRealtime timestamp, plus the actions for that state.
     */
    private final PlaybackStateCompat buildPlaybackState() {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getAvailableActions());
        stateBuilder.setState(getState(), -1L, 1.0f, SystemClock.elapsedRealtime());
        PlaybackStateCompat build = stateBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    /**
     * Stops remote playback first, then runs the metadata action once the stop completes. The
     * queue stays busy until the remote load reports back, because only that load's callback
     * drains it.
     */
    private final Function0 buildPlayAction() {
        return new Function0() {
            public final void playNow() {
                CastHelper.instance.stopPlayback(ExoPlayback.this.sessionManager, new Function0() {
                    public final void runAction() {
                        ExoPlayback.this.buildMetadataAction().invoke();
                    }

                    @Override
                    public Object invoke() {
                        runAction();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public Object invoke() {
                playNow();
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Loads the current metadata on the Cast session. getMetadata must be non-null when this runs,
     * or checkNotNull throws.
     */
    private final Function0 buildMetadataAction() {
        return new Function0() {
            public final void applyNow() {
                MediaMetadataCompat metadata = ExoPlayback.this.getMetadata();
                Intrinsics.checkNotNull(metadata);
                CastHelper.instance.loadMedia(ExoPlayback.this.sessionManager, metadata, new Function1() {
                    // A failed remote load moves the state to stopped. The queue is drained either way,
                    // so a failure never blocks later commands.
                    public final void onSessionResult(boolean success) {
                        if (!success) {
                            ExoPlayback.this.updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                        }
                        ExoPlayback.this.drainPendingAction();
                    }

                    @Override
                    public Object invoke(Object obj) {
                        onSessionResult(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public Object invoke() {
                applyNow();
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Stops remote playback and then drains the queue. No load follows.
     */
    private final Function0 buildResumeAction() {
        return new Function0() {
            public final void resumeNow() {
                CastHelper.instance.stopPlayback(ExoPlayback.this.sessionManager, new Function0() {
                    public final void resumeAction() {
                        ExoPlayback.this.drainPendingAction();
                    }

                    @Override
                    public Object invoke() {
                        resumeAction();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public Object invoke() {
                resumeNow();
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * The same pattern appears three times. With no command in flight, the action runs now and
     * marks the queue busy. Otherwise it replaces whatever is waiting. Example: with a load in
     * flight, a play request and then a resume request leave only the resume to run when the
     * load's callback drains the queue.
     */
    private final void deferPlayback() {
        if (this.updating) {
            this.pendingAction = buildPlayAction();
        } else {
            this.updating = true;
            buildPlayAction().invoke();
        }
    }

    private final void applyMetadata() {
        if (this.updating) {
            this.pendingAction = buildMetadataAction();
        } else {
            this.updating = true;
            buildMetadataAction().invoke();
        }
    }

    private final void deferResume() {
        if (this.updating) {
            this.pendingAction = buildResumeAction();
        } else {
            this.updating = true;
            buildResumeAction().invoke();
        }
    }

    private final Analytics getAnalytics() {
        return (Analytics) this.analyticsLazy.getValue();
    }

    // Action bitmask offered to the media session for each playback state.
    private final long getAvailableActions() {
        int state = getState();
        if (state == PlaybackStateCompat.STATE_STOPPED) {
            return 2102;
        }
        // Any state other than stopped, paused or playing, such as buffering or none, falls
        // through to the last mask.
        return state != PlaybackStateCompat.STATE_PAUSED ? state != PlaybackStateCompat.STATE_PLAYING ? 2615 : 2099 : 2101;
    }

    private final void loadSession(Context context) {
        // The callback may run after the constructor returns. Until then sessionManager is null, and
        // an already-connected remote session sets resumePending here.
        CastHelper.instance.fetchConfig(context, new Function1() {
            public final void onSessionLoaded(CastContext castContext) {
                // A null Cast context leaves sessionManager null and no listener registered. The
                // isCastConnected check that follows then receives null.
                ExoPlayback.this.sessionManager = castContext != null ? castContext.getSessionManager() : null;
                SessionManager session = ExoPlayback.this.sessionManager;
                if (session != null) {
                    session.addSessionManagerListener(ExoPlayback.this.sessionCallback, CastSession.class);
                }
                if (CastHelper.instance.isCastConnected(ExoPlayback.this.sessionManager)) {
                    // A session that was already connected before this object existed is only
                    // picked up here, because onSessionStarted will not fire for it.
                    ExoPlayback.this.resumePending = true;
                }
            }

            @Override
            public Object invoke(Object obj) {
                onSessionLoaded((CastContext) obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Does nothing when a player already exists or a remote session is pending, so callers that
     * need a new source must call releasePlayer first. forceHttp is passed to
     * MediaUtils.createHttpClient when the client is built.
     */
    private final void preparePlayer(final String mediaId, final int bufferSize, final boolean forceHttp) {
        if (this.player == null && !this.resumePending) {
            final ExoPlayer exoPlayer = new ExoPlayer.Builder(this.appContext, new DefaultRenderersFactory(this.appContext), new DefaultMediaSourceFactory(this.appContext, new DefaultExtractorsFactory()), new DefaultTrackSelector(this.appContext), new BufferLoadControl(bufferSize), DefaultBandwidthMeter.getSingletonInstance(this.appContext), new DefaultAnalyticsCollector(Clock.DEFAULT)).build();
            this.player = exoPlayer;
            Intrinsics.checkNotNull(exoPlayer);
            // The equalizer is bound to this player's audio session id, and the listener is told
            // the new id before any effect is created.
            setupEqualizer(exoPlayer.getAudioSessionId());
            ExoPlayer configuredPlayer = this.player;
            Intrinsics.checkNotNull(configuredPlayer);
            // Holds CPU and Wi-Fi wake locks while playing, so a network stream keeps loading with
            // the screen off.
            configuredPlayer.setWakeMode(C.WAKE_MODE_NETWORK);
            Context context = this.appContext;
            String userAgent = Util.getUserAgent(context, context.getPackageName());
            Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgent(...)");
            MediaUtils mediaUtils = MediaUtils.INSTANCE;
            OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(mediaUtils.createHttpClient(false, forceHttp));
            dataSourceFactory.setUserAgent(userAgent);
            Intrinsics.checkNotNullExpressionValue(dataSourceFactory, "setUserAgent(...)");
            // HLS URIs get an HLS source with the M3U8 MIME type set explicitly. Every other URI
            // is read as a single progressive stream.
            MediaSource mediaSource = mediaUtils.isHlsUrl(mediaId) ? new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(new MediaItem.Builder().setUri(mediaId).setMimeType(MimeTypes.APPLICATION_M3U8).build()) : new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(new MediaItem.Builder().setUri(mediaId).build());
            Intrinsics.checkNotNull(mediaSource);
            ExoPlayer sourcePlayer = this.player;
            Intrinsics.checkNotNull(sourcePlayer);
            sourcePlayer.setMediaSource(mediaSource);
            Player preparingPlayer = this.player;
            Intrinsics.checkNotNull(preparingPlayer);
            preparingPlayer.prepare();
            Player listenedPlayer = this.player;
            Intrinsics.checkNotNull(listenedPlayer);
            listenedPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // Rebuild the player once with the fallback HTTP client.
                    if (!ExoPlayback.this.recovering && MediaUtils.INSTANCE.isHttp11Required(error)) {
                        ExoPlayback.this.recovering = true;
                        Player failedPlayer = ExoPlayback.this.player;
                        if (failedPlayer != null) {
                            failedPlayer.release();
                        }
                        ExoPlayback.this.player = null;
                        // Rebuilds with the same URI and buffer size but forceHttp true, then
                        // starts playback again through play().
                        ExoPlayback.this.preparePlayer(mediaId, bufferSize, true);
                        ExoPlayback.this.play();
                        return;
                    }
                    ExoPlayback.this.onError();
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // STATE_READY: the equalizer is switched on and the "please wait" text
                    // is cleared. Text set by stream metadata is left alone, because it only
                    // clears when it equals the wait string. STATE_BUFFERING shows that text.
                    if (playbackState == Player.STATE_READY) {
                        if (PlayerPrefs.instance.isEqualizerEnabled(ExoPlayback.this.appContext)) {
                            AudioEffect mEqualizer = ExoPlayback.this.equalizer;
                            if (mEqualizer != null) {
                                mEqualizer.setEnabled(true);
                            }
                        }
                        if (Intrinsics.areEqual(ExoPlayback.this.appContext.getString(R.string.please_wait), ExoPlayback.this.displayText)) {
                            ExoPlayback.this.updateDisplayText(null);
                        }
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        ExoPlayback.this.updateDisplayText(ExoPlayback.this.appContext.getString(R.string.please_wait));
                    }
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                    Intrinsics.checkNotNullParameter(mediaMetadata, "mediaMetadata");
                    // A null title clears the text. Each update republishes metadata with the new
                    // text as artist.
                    ExoPlayback.this.updateDisplayText((String) mediaMetadata.title);
                }
            });
        }
    }

    /**
     * Same URI while playing does nothing. Same URI while not playing prepares (a no-op if a
     * player still exists) and plays. A different URI releases the old player, records the URI,
     * and then prepares and plays.
     */
    private final void loadMedia(String mediaId) {
        this.recovering = false;
        if (Intrinsics.areEqual(mediaId, this.mediaId)) {
            if (!isPlaying()) {
                preparePlayer(mediaId, this.bufferSize, false);
                play();
                return;
            }
            return;
        }
        releasePlayer();
        this.mediaId = mediaId;
        preparePlayer(mediaId, this.bufferSize, false);
        play();
    }

    /**
     * When an action is waiting, updating stays true because that action has its own callback,
     * which will drain again. When nothing waits, the queue becomes idle.
     */
    private final void drainPendingAction() {
        Function0 pendingAction = this.pendingAction;
        if (pendingAction != null) {
            Intrinsics.checkNotNull(pendingAction);
            pendingAction.invoke();
            this.pendingAction = null;
            return;
        }
        this.updating = false;
    }

    /**
     * Clearing the display text also republishes metadata without it. The player and equalizer are
     * both released and nulled, so the next preparePlayer builds fresh ones.
     */
    private final void releasePlayer() {
        this.recovering = false;
        updateDisplayText(null);
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        this.player = null;
        Equalizer equalizer = this.equalizer;
        if (equalizer != null) {
            equalizer.release();
        }
        this.equalizer = null;
    }

    /**
     * The listener always receives the session id, even when the equalizer is disabled in
     * preferences. When it is enabled, any previous equalizer is released before a new one is made
     * at priority 0.
     */
    private final void setupEqualizer(int audioSessionId) {
        this.playbackInfoListener.onAudioSessionIdChanged(audioSessionId);
        PlayerPrefs prefs = PlayerPrefs.instance;
        if (prefs.isEqualizerEnabled(this.appContext)) {
            Equalizer equalizer = this.equalizer;
            if (equalizer != null) {
                equalizer.release();
            }
            this.equalizer = null;
            try {
                this.equalizer = new Equalizer(0, audioSessionId);
                short savedPresetIndex = prefs.getEqualizerPreset(this.appContext);
                // A saved preset index of 0 or more is applied as is, and per-band levels are
                // skipped.
                if (savedPresetIndex > -1) {
                    this.equalizer.usePreset(savedPresetIndex);
                    return;
                }
                short[] bandRange = this.equalizer.getBandLevelRange();
                short maxBands = this.equalizer.getNumberOfBands();
                // getBandLevelRange returns the minimum and maximum levels in that order. Each
                // band's saved level goes through EqualizerBand, and the level it returns is what
                // gets applied.
                for (short bandIndex = 0; bandIndex < maxBands; bandIndex = (short) (bandIndex + 1)) {
                    short band = bandIndex;
                    short minLevel = bandRange[0];
                    short maxLevel = bandRange[1];
                    int centerFrequency = this.equalizer.getCenterFreq(band);
                    short savedLevel = PlayerPrefs.instance.getEqualizerBandLevel(this.appContext, band);
                    this.equalizer.setBandLevel(band, new EqualizerBand(band, minLevel, maxLevel, centerFrequency, savedLevel).getLevel());
                }
            } catch (Exception e) {
                this.equalizer = null;
                getAnalytics().logEvent(this.appContext, "equalizer_error", "audioSessionId", audioSessionId);
            }
        }
    }

    /**
     * playing is derived from state, so STATE_PLAYING is the only state that counts as playing. The
     * listener gets a fresh snapshot on every call.
     */
    private final void updatePlaybackState(int state) {
        this.playing = state == PlaybackStateCompat.STATE_PLAYING;
        this.playbackState = state;
        this.playbackInfoListener.onPlaybackStateChanged(buildPlaybackState());
    }

    /**
     * Every change to the text republishes metadata through loadArtwork, so the session and
     * notification show it.
     */
    private final void updateDisplayText(String value) {
        this.displayText = value;
        loadArtwork();
    }

    /**
     * Nothing is published while no metadata is set. With a non-empty icon URI the bitmap loads
     * asynchronously and metadata is published when it arrives, using the display text current at
     * that moment. Without an icon URI, metadata is published at once.
     */
    private final void loadArtwork() {
        if (getMetadata() != null) {
            MediaMetadataCompat metadata = getMetadata();
            CharSequence iconUri = metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) : null;
            if (iconUri != null && iconUri.length() != 0) {
                RequestBuilder<Bitmap> request = Glide.with(this.appContext).asBitmap();
                MediaMetadataCompat currentMetadata = getMetadata();
                request.load(currentMetadata != null ? currentMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) : null).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        ExoPlayback.this.publishMetadataWithArt(resource);
                    }
                });
            } else {
                publishMetadata();
            }
        }
    }

    /**
     * Copies id, title and media URI from the current metadata and adds displayText as artist.
     * Both art fields point at MediaUtils' album-art URI. The notification is refreshed only while
     * playing or while MusicService reports itself active.
     */
    private final void publishMetadata() {
        PlaybackInfoListener listener = this.playbackInfoListener;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        MediaMetadataCompat metadata = getMetadata();
        Intrinsics.checkNotNull(metadata);
        MediaMetadataCompat.Builder withId = builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        MediaMetadataCompat titleSource = getMetadata();
        Intrinsics.checkNotNull(titleSource);
        MediaMetadataCompat.Builder withTitle = withId.putString(MediaMetadataCompat.METADATA_KEY_TITLE, titleSource.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        MediaMetadataCompat uriSource = getMetadata();
        Intrinsics.checkNotNull(uriSource);
        MediaMetadataCompat.Builder withUri = withTitle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uriSource.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        withUri.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this.displayText);
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        MediaMetadataCompat.Builder withArt = withUri.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, mediaUtils.getAlbumArtUri(this.appContext).toString());
        withArt.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, mediaUtils.getAlbumArtUri(this.appContext).toString());
        listener.onMetadataChanged(withArt.build());
        if (isPlaying() || MusicService.Companion.isActive()) {
            updateNotification();
        }
    }

    /**
     * Same as publishMetadata except that the loaded bitmap becomes the album art and the source
     * metadata's own icon URI is kept.
     */
    private final void publishMetadataWithArt(Bitmap art) {
        PlaybackInfoListener listener = this.playbackInfoListener;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        MediaMetadataCompat metadata = getMetadata();
        Intrinsics.checkNotNull(metadata);
        MediaMetadataCompat.Builder withId = builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        MediaMetadataCompat titleSource = getMetadata();
        Intrinsics.checkNotNull(titleSource);
        MediaMetadataCompat.Builder withTitle = withId.putString(MediaMetadataCompat.METADATA_KEY_TITLE, titleSource.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        MediaMetadataCompat uriSource = getMetadata();
        Intrinsics.checkNotNull(uriSource);
        MediaMetadataCompat.Builder withUri = withTitle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uriSource.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        withUri.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this.displayText);
        MediaMetadataCompat.Builder withArt = withUri.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art);
        MediaMetadataCompat iconSource = getMetadata();
        Intrinsics.checkNotNull(iconSource);
        MediaMetadataCompat.Builder withIcon = withArt.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconSource.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI));
        listener.onMetadataChanged(withIcon.build());
        if (isPlaying() || MusicService.Companion.isActive()) {
            updateNotification();
        }
    }

    @Override // media.Playback
    public void setBufferSize(int bufferSize) {
        // An unchanged size does nothing. A new size takes effect now only if a player exists and
        // a URI is loaded. Otherwise the next build uses it.
        if (this.bufferSize != bufferSize) {
            this.bufferSize = bufferSize;
            if (this.player != null && !TextUtils.isEmpty(this.mediaId)) {
                // Read before the player is released, so the rebuilt player is started only if the
                // old one was playing.
                boolean isPlaying = isPlaying();
                releasePlayer();
                String mediaId = this.mediaId;
                Intrinsics.checkNotNull(mediaId);
                preparePlayer(mediaId, bufferSize, false);
                if (isPlaying) {
                    play();
                }
            }
        }
    }

    @Override // media.Playback
    public void setMetadata(MediaMetadataCompat metadata) {
        // Clearing the display text republishes the new metadata, with artwork when it has an icon
        // URI.
        this.mediaMetadata = metadata;
        updateDisplayText(null);
    }

    @Override // media.Playback
    public MediaMetadataCompat getMetadata() {
        return this.mediaMetadata;
    }

    @Override // media.Playback
    public int getState() {
        return this.playbackState;
    }

    @Override // media.Playback
    public boolean isPausedTemporarily() {
        return this.pausedTemporarily;
    }

    @Override // media.Playback
    public boolean isPlaying() {
        return this.playing;
    }

    /**
     * Error goes to STATE_PAUSED and stop goes to STATE_STOPPED. Both release the local player and hand a
     * pending remote resume to the command queue.
     */
    @Override // media.Playback
    protected void onError() {
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        releasePlayer();
        if (this.resumePending) {
            deferResume();
        }
    }

    @Override // media.Playback
    protected void onPlay() {
        // In the remote branch, a playing session is stopped and then reloaded, while a
        // non-playing one is just loaded. Playing is reported at once. A failed remote load later
        // moves the state to stopped.
        if (this.resumePending) {
            if (isPlaying()) {
                deferPlayback();
            } else {
                applyMetadata();
            }
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            return;
        }
        Player currentPlayer = this.player;
        // With no local player nothing happens and the state is unchanged, so a player must first
        // be built through playFromMetadata.
        if (currentPlayer != null) {
            Intrinsics.checkNotNull(currentPlayer);
            // Already playing: returns without showing "please wait" or reporting state again.
            if (currentPlayer.isPlaying()) {
                return;
            }
            updateDisplayText(this.appContext.getString(R.string.please_wait));
            Player startingPlayer = this.player;
            Intrinsics.checkNotNull(startingPlayer);
            // STATE_PLAYING is reported at once, before the player reaches ready. The listener's "please
            // wait" text covers the gap.
            startingPlayer.setPlayWhenReady(true);
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    @Override // media.Playback
    protected void onStop() {
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
        releasePlayer();
        if (this.resumePending) {
            deferResume();
        }
    }

    @Override // media.Playback
    public void pauseTemporarily() {
        // Pauses output but leaves the reported state at playing, so isPlaying stays true and
        // resumeAfterPause can restart the same player.
        if (this.player != null && isPlaying()) {
            Player currentPlayer = this.player;
            Intrinsics.checkNotNull(currentPlayer);
            currentPlayer.setPlayWhenReady(false);
            this.pausedTemporarily = true;
        }
    }

    @Override // media.Playback
    public void resumeAfterPause() {
        if (this.player != null && isPlaying()) {
            Player currentPlayer = this.player;
            Intrinsics.checkNotNull(currentPlayer);
            currentPlayer.setPlayWhenReady(true);
        }
        // Cleared even when there was no player to resume.
        this.pausedTemporarily = false;
    }

    @Override // media.Playback
    public void playFromMetadata() {
        MediaMetadataCompat metadata = getMetadata();
        // Both the metadata and its media URI must be non-null, or the checkNotNull calls throw.
        Intrinsics.checkNotNull(metadata);
        String mediaUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        Intrinsics.checkNotNullExpressionValue(mediaUri, "getString(...)");
        loadMedia(mediaUri);
    }

    @Override // media.Playback
    public void setVolume(float volume) {
        // Applies only to the current player. A player built later does not get this value from
        // here.
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setVolume(volume);
        }
    }

    @Override // media.Playback
    public void stopTemporarily() {
        // Unlike pauseTemporarily, this fully stops and releases the player, so a later start
        // needs a fresh load. It never applies while a remote session is pending.
        if (!this.resumePending && isPlaying()) {
            onStop();
            this.pausedTemporarily = true;
        }
    }

    @Override // media.Playback
    protected void updateNotification() {
        PlaybackInfoListener listener = this.playbackInfoListener;
        // Sends a fresh state snapshot together with the current display text.
        listener.onNotificationUpdate(buildPlaybackState(), this.displayText);
    }
}
