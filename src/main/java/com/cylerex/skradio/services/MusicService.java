/*
 * Control comes in through SessionCallback, which turns each session command into selectRadio,
 * requestSkip, changeQuality or a player call. Player reports come back through PlaybackListener,
 * which turns each state into entering or leaving the started and foreground state and then
 * broadcasts to the widgets. The favourites list, current station, quality flag and queue are
 * fields that both paths read and change. A skip waits on a delayed runnable for a screen's
 * select_radio. A start by a media button waits on a second runnable, which leaves the started
 * state if nothing ends up playing.
 */
package com.cylerex.skradio.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.cylerex.czradio.R;
import com.cylerex.skradio.ui.HomeWidgetBigProvider;
import com.cylerex.skradio.ui.HomeWidgetProvider;

import java.util.ArrayList;
import java.util.List;

import app.playback.ExoPlayback;
import app.radio2.MediaUtils;
import app.radio2.Placeholders;
import app.radio2.PlayerPrefs;
import app.radio2.RadioUtils;
import app.radio3.RadioStation;
import app.radio3.SettingsStore;
import media.Playback;
import media.PlaybackInfoListener;

/**
 * The playback service: a media browser whose children are the favourite stations (media id = the
 * station id), and a media session that plays the selected station with ExoPlayback. Besides the
 * transport controls the session takes the custom actions select_radio {int id_radio},
 * reorder_radios and change_quality {boolean quality}, and queue commands. Skip next / previous
 * are handed to MainActivity through the session extras, and done here when no screen takes them.
 * While playing, the service is started and in the foreground with a media notification (when
 * the setting allows it); every state and metadata change is broadcast to the home widgets.
 */
public class MusicService extends MediaBrowserServiceCompat {
    /**
     * A static instance so that Kotlin callers can reach isActive; its private constructor means
     * only this class creates one.
     */
    public static final Companion Companion = new Companion();
    /**
     * Set by MainActivity before it sends change_quality, so that its queue sync keeps the entries
     * whose stream URLs changed; the sync clears it.
     */
    public static boolean qualityChanged;
    /**
     * Static, so it outlives a single service object and can be read through Companion. It is set
     * in onStartCommand and enterStartedState, and cleared only in leaveStartedState.
     */
    private static boolean active;

    /**
     * Clients must send these action names exactly; onCustomAction compares them with equals, so
     * an unknown action is ignored.
     */
    public static final String ACTION_SELECT_RADIO = "select_radio";
    public static final String ACTION_REORDER_RADIOS = "reorder_radios";
    public static final String ACTION_CHANGE_QUALITY = "change_quality";
    public static final String EXTRA_ID_RADIO = "id_radio";
    public static final String EXTRA_QUALITY = "quality";
    /**
     * requestSkip sets one of these session extras to true, and a listener reads which key is
     * present to know the direction.
     */
    public static final String EXTRA_SKIP_NEXT = "com.cylerex.radio.EXTRA.SKIP_NEXT";
    public static final String EXTRA_SKIP_PREV = "com.cylerex.radio.EXTRA.SKIP_PREV";
    /**
     * The only parent that can be browsed; onLoadChildren returns an empty list for any other id.
     */
    private static final String ROOT_ID = "root";
    private static final String CHANNEL_ID = "playback";
    /**
     * Uses one id throughout, so onNotificationUpdate and later startForeground calls replace the
     * same notification rather than adding new ones.
     */
    private static final int NOTIFICATION_ID = 1207;
    /** How long a skip waits for a screen to select the next station before the service does. */
    private static final long SKIP_TIMEOUT_MS = 500L;
    /** How long a media button that started the service may take to start playback. */
    private static final long MEDIA_BUTTON_TIMEOUT_MS = 1000L;

    private MediaSessionCompat mediaSession;
    private Playback playback;
    /**
     * The favourites as they were last read, in order; skipBySelf moves by index in this list.
     */
    private final List<RadioStation> radios = new ArrayList<>();
    private final List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
    /**
     * Only ever grows, so queue ids stay unique even after items are removed.
     */
    private long nextQueueId;
    /**
     * Null only when there are no favourites; onPlay and skipBySelf then do nothing.
     */
    private RadioStation currentRadio;
    private boolean highQuality;
    /**
     * The artist text from the metadata, or the text from onNotificationUpdate; it is shown in the
     * notification and sent to the widgets.
     */
    private String displayText;
    /**
     * Null until the player first reports a state. While null, onStartCommand does not go to the
     * foreground and stopIfIdle treats the service as idle.
     */
    private PlaybackStateCompat lastState;
    /**
     * True between startForeground and stopForeground; leaveStartedState removes the notification
     * only when this is set.
     */
    private boolean foreground;
    /**
     * Holds +1 or -1 while a skip waits for a screen and 0 otherwise; selectRadio resets it, so a
     * screen's answer cancels the service's own move.
     */
    private int pendingSkip;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These are kept as fields so removeCallbacks gets the same Runnable instances that were
     * posted; a new method reference made each time would not match them.
     */
    private final Runnable skipBySelf = this::skipBySelf;
    private final Runnable stopIfIdle = this::stopIfIdle;

    public static final class Companion {
        private Companion() {
        }

        /** True while the service is started (playing, or handling a media button). */
        public boolean isActive() {
            return active;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "MusicService");
        // The session handles buttons, transport controls and queue commands, and its token is
        // published so connected browsers can control it.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        mediaSession.setCallback(new SessionCallback());
        setSessionToken(mediaSession.getSessionToken());

        // The quality flag is read before the favourites so that stream URLs and metadata use the
        // saved quality from the start.
        highQuality = PlayerPrefs.instance.isHqEnabled(this);
        loadRadios();
        // Starts on the saved last station when it is still a favourite, and otherwise on the
        // first favourite.
        currentRadio = RadioUtils.INSTANCE.findRadioById(PlayerPrefs.instance.getLastRadioId(), radios);
        if (currentRadio == null && !radios.isEmpty()) {
            currentRadio = radios.get(0);
        }
        // The player reports its first state from its constructor, before this field is set.
        playback = new ExoPlayback(this, new PlaybackListener());
        // Preloading the metadata means a later selectRadio of this same id returns early instead
        // of reloading the stream.
        if (currentRadio != null) {
            playback.setMetadata(currentRadio.toMediaMetadata(highQuality));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only media-button starts are handled here. A plain start from enterStartedState just
        // returns START_NOT_STICKY, so the system does not recreate the service after killing it.
        if (intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            // MediaButtonReceiver starts the service as a foreground service: it must go to the
            // foreground even when the button turns out to do nothing.
            active = true;
            // Building the notification needs lastState, so with no state yet, or with the
            // notification turned off, no foreground call is made here.
            if (!foreground && isNotificationEnabled() && lastState != null) {
                ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(lastState), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                foreground = true;
            }
            MediaButtonReceiver.handleIntent(mediaSession, intent);
            // The timeout is restarted on each button press, so one second after the last press
            // stopIfIdle leaves the started state unless that press led to playing.
            handler.removeCallbacks(stopIfIdle);
            handler.postDelayed(stopIfIdle, MEDIA_BUTTON_TIMEOUT_MS);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the pending skip and idle timers first, so neither one runs after the session is
        // released.
        handler.removeCallbacksAndMessages(null);
        playback.stop();
        // Also clears the static active flag, so Companion.isActive reads false once the service
        // is gone.
        leaveStartedState();
        mediaSession.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every caller gets the same root id, whose children come from onLoadChildren.
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        // Each favourite becomes a playable item whose media id is the station id as a decimal
        // string, which onPlayFromMediaId parses back.
        if (ROOT_ID.equals(parentId)) {
            for (RadioStation radio : radios) {
                items.add(new MediaBrowserCompat.MediaItem(toDescription(radio), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
        }
        result.sendResult(items);
    }

    private void loadRadios() {
        // Cleared first so no entries from an earlier read remain.
        radios.clear();
        radios.addAll(RadioStation.Companion.getFavourites());
    }

    /**
     * Reads the favourites again and tells the browsers when the children changed, or always with
     * notify (MainActivity's queue sync then runs and clears qualityChanged).
     */
    private void reloadRadios(boolean notify) {
        // Compares id, name and stream URL before and after the reload, so a reorder, a rename or
        // a URL change notifies the browsers, while an equal reload notifies only when notify is
        // set.
        List<String> before = childKeys();
        loadRadios();
        // Swaps in the freshly read object with the same id so later metadata uses its current
        // URLs; if the station is no longer a favourite, the old object is kept.
        if (currentRadio != null) {
            RadioStation fresh = RadioUtils.INSTANCE.findRadioById(currentRadio.getSourceId(), radios);
            if (fresh != null) {
                currentRadio = fresh;
            }
        }
        if (notify || !before.equals(childKeys())) {
            notifyChildrenChanged(ROOT_ID);
        }
    }

    private List<String> childKeys() {
        List<String> keys = new ArrayList<>();
        for (RadioStation radio : radios) {
            // Example: station 12 named A with URL u gives the key 12|A|u; a quality change alters
            // u, so the keys differ.
            keys.add(radio.getSourceId() + "|" + radio.getName() + "|" + getStreamUrl(radio));
        }
        return keys;
    }

    private String getStreamUrl(RadioStation radio) {
        // Either URL may be null; toDescription then uses an empty Uri.
        return highQuality ? radio.getHighQualityUrl() : radio.getLowQualityUrl();
    }

    private MediaDescriptionCompat toDescription(RadioStation radio) {
        String url = getStreamUrl(radio);
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(String.valueOf(radio.getSourceId()))
                .setTitle(radio.getName())
                .setMediaUri(Uri.parse(url != null ? url : ""));
        // Only stations with a logo get an icon URI.
        if (radio.hasLogo()) {
            builder.setIconUri(Uri.parse(RadioUtils.INSTANCE.buildLogoUrl(radio)));
        }
        return builder.build();
    }

    /**
     * Selecting the station that is already loaded does nothing. Otherwise the new station is
     * saved as the last one, loaded, and played when the old one was playing.
     */
    private void selectRadio(int id) {
        // Any selection, including a screen's answer to a skip, cancels the pending self-skip.
        pendingSkip = 0;
        handler.removeCallbacks(skipBySelf);
        // The early return also needs metadata to be loaded; until the first setMetadata, the same
        // id still loads.
        if (currentRadio != null && currentRadio.getSourceId() == id && playback.getMetadata() != null) {
            return;
        }
        // The id is saved before it is looked up, so it is stored even when the lookup below
        // fails.
        PlayerPrefs.instance.setLastRadioId(this, id);
        // the last station played is one of the children even when it is no favourite
        RadioStation previous = currentRadio;
        // Cleared so that reloadRadios does not refresh the old station, which is replaced here
        // anyway.
        currentRadio = null;
        reloadRadios(false);
        currentRadio = RadioUtils.INSTANCE.findRadioById(id, radios);
        // An unknown id keeps the previous station and its loaded stream.
        if (currentRadio == null) {
            currentRadio = previous;
            return;
        }
        loadCurrentRadio();
    }

    /** Loads the current station's stream, playing on when the old one was playing. */
    private void loadCurrentRadio() {
        // Reads the playing state before the new stream is set, so the decision follows the old
        // station.
        boolean wasPlaying = playback.isPlaying();
        playback.setMetadata(currentRadio.toMediaMetadata(highQuality));
        if (wasPlaying) {
            playback.playFromMetadata();
        }
    }

    /**
     * MainActivity moves its station pager on these extras and then selects the station with
     * select_radio. When no select_radio comes (no screen listening), the service moves itself.
     */
    private void requestSkip(int direction) {
        // Example: skip next sets EXTRA_SKIP_NEXT to true, sets pendingSkip to 1 and posts
        // skipBySelf for 500 ms later. A select_radio that arrives before then runs selectRadio,
        // which zeroes pendingSkip and removes the runnable.
        Bundle extras = new Bundle();
        extras.putBoolean(direction > 0 ? EXTRA_SKIP_NEXT : EXTRA_SKIP_PREV, true);
        mediaSession.setExtras(extras);
        pendingSkip = direction;
        // Removing the runnable before posting means rapid presses keep only the latest direction
        // and restart the wait.
        handler.removeCallbacks(skipBySelf);
        handler.postDelayed(skipBySelf, SKIP_TIMEOUT_MS);
    }

    private void skipBySelf() {
        // The direction is taken and cleared at once, so a second run without a new skip does
        // nothing.
        int direction = pendingSkip;
        pendingSkip = 0;
        if (direction == 0 || currentRadio == null) {
            return;
        }
        // Example: with favourites [5, 8, 9], current station 9 and direction +1, i is 2 and i+1
        // is 3, which is out of range, so nothing happens; direction -1 selects 8. A current
        // station that is not in the list also stays unchanged.
        for (int i = 0; i < radios.size(); i++) {
            // like the pager's arrows, the list has ends
            if (radios.get(i).getSourceId() == currentRadio.getSourceId() && i + direction >= 0 && i + direction < radios.size()) {
                selectRadio(radios.get(i + direction).getSourceId());
                return;
            }
        }
    }

    private void changeQuality(boolean quality) {
        // The flag is set before the reload, so childKeys compares the URLs of the new quality.
        highQuality = quality;
        // Always notifies, so MainActivity's queue sync runs; the current station is then reloaded
        // and keeps playing if it was playing.
        reloadRadios(true);
        if (currentRadio != null) {
            loadCurrentRadio();
        }
    }

    /**
     * Example: on API 31 the result depends on the setting, while on API 29 or 33 it is always
     * true.
     */
    private boolean isNotificationEnabled() {
        // as in the settings: the switch counts only on API 30 to 32
        return RadioUtils.INSTANCE.isApiAtLeast(Build.VERSION_CODES.TIRAMISU) || RadioUtils.INSTANCE.isApiBelow(Build.VERSION_CODES.R)
                || SettingsStore.Companion.isFlagEnabled("key_is_media_notification_enabled");
    }

    private void enterStartedState(PlaybackStateCompat state) {
        // Cancels a pending media-button timeout, because playback has started.
        handler.removeCallbacks(stopIfIdle);
        boolean withNotification = isNotificationEnabled();
        // The service starts itself only once per started period. active is set even when the
        // start is refused, so the start is not tried again on every state report.
        if (!active) {
            Intent intent = new Intent(this, MusicService.class);
            try {
                if (withNotification) {
                    ContextCompat.startForegroundService(this, intent);
                } else {
                    startService(intent);
                }
            } catch (IllegalStateException e) {
                // not allowed from the background: playback goes on while a screen is bound
            }
            active = true;
        }
        // startForeground runs on every playing report, which also refreshes the notification with
        // the new state.
        if (withNotification) {
            ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(state), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            foreground = true;
        }
    }

    private void leaveStartedState() {
        // Foreground and its notification are dropped first, then the service stops itself;
        // stopSelf does not end a service that a browser is still bound to.
        if (foreground) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            foreground = false;
        }
        if (active) {
            active = false;
            stopSelf();
        }
    }

    private void stopIfIdle() {
        // A null lastState counts as idle, so a button that never led to a player state stops the
        // service.
        if (lastState == null || lastState.getState() != PlaybackStateCompat.STATE_PLAYING) {
            leaveStartedState();
        }
    }

    private Notification buildNotification(PlaybackStateCompat state) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // The channel is created on each build so that it exists before the first post.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.playback_channel_name))
                .build());
        // The notification is ongoing only while playing, so a stopped notification can be swiped
        // away; the middle action switches between stop and play.
        boolean playing = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_playback_notification)
                .setContentTitle(currentRadio != null ? currentRadio.getName() : null)
                .setContentText(displayText)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(R.drawable.widget_prev_icon, getString(R.string.playback_previous),
                        MediaUtils.INSTANCE.createMediaButtonIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
                .addAction(playing ? R.drawable.widget_stop_icon : R.drawable.widget_play_icon,
                        getString(playing ? R.string.playback_stop : R.string.playback_play),
                        MediaUtils.INSTANCE.createMediaButtonIntent(this, playing ? PlaybackStateCompat.ACTION_STOP : PlaybackStateCompat.ACTION_PLAY))
                .addAction(R.drawable.widget_next_icon, getString(R.string.playback_next),
                        MediaUtils.INSTANCE.createMediaButtonIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2));
        // Tapping the notification opens the app's launch screen when there is one; without it the
        // notification has no content intent.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }

    private void sendWidgetUpdate() {
        // Widgets get STATE_NONE until the player has reported a state.
        int state = lastState != null ? lastState.getState() : PlaybackStateCompat.STATE_NONE;
        // Both widget providers get the same update broadcast, carrying the extras mediaTitle,
        // mediaArtist and state.
        for (Class<?> provider : new Class<?>[]{HomeWidgetProvider.class, HomeWidgetBigProvider.class}) {
            Intent intent = new Intent(this, provider).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra("mediaTitle", currentRadio != null ? currentRadio.getName() : null);
            intent.putExtra("mediaArtist", displayText);
            intent.putExtra("state", state);
            sendBroadcast(intent);
        }
    }

    private class PlaybackListener implements PlaybackInfoListener {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Stored first, so stopIfIdle and onStartCommand see the latest state.
            lastState = state;
            mediaSession.setPlaybackState(state);
            // Only STATE_PLAYING keeps the service started; any other state, buffering included,
            // leaves the started state and removes the notification.
            if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                enterStartedState(state);
            } else {
                leaveStartedState();
            }
            sendWidgetUpdate();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // getString returns null when the metadata has no artist.
            displayText = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            mediaSession.setMetadata(metadata);
            sendWidgetUpdate();
        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {
        }

        @Override
        public void onNotificationUpdate(PlaybackStateCompat state, String text) {
            // Posts only while the service is started or in the foreground; otherwise the text is
            // only kept for the next notification and widget update.
            displayText = text;
            if (isNotificationEnabled() && (foreground || active)) {
                NotificationManagerCompat.from(MusicService.this).notify(NOTIFICATION_ID, buildNotification(state));
            }
        }
    }

    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (currentRadio == null) {
                return;
            }
            // With the Wi-Fi-only setting on and no Wi-Fi, play is refused with a toast and the
            // player is left as it was.
            if (SettingsStore.Companion.isFlagEnabled("key_is_wifi_only_enabled") && !RadioUtils.INSTANCE.isWifiConnected(MusicService.this)) {
                Placeholders.INSTANCE.showToast(MusicService.this, getString(R.string.playback_wifi_only));
                return;
            }
            // a new buffer size from the settings takes effect here
            playback.setBufferSize(Integer.parseInt(new SettingsStore("key_buffer_size").getValue()));
            // Metadata is set only when none is loaded, so a station chosen by selectRadio keeps
            // its stream.
            if (playback.getMetadata() == null) {
                playback.setMetadata(currentRadio.toMediaMetadata(highQuality));
            }
            // The session is made active before playback starts, so it can receive media buttons.
            mediaSession.setActive(true);
            playback.playFromMetadata();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // mediaId must parse as a station id, as toDescription writes it. An unknown id keeps
            // the previous station, which onPlay then plays.
            selectRadio(Integer.parseInt(mediaId));
            onPlay();
        }

        /** A live stream cannot pause: pause stops it. */
        @Override
        public void onPause() {
            playback.stop();
        }

        @Override
        public void onStop() {
            // Unlike pause, stop also makes the session inactive.
            playback.stop();
            mediaSession.setActive(false);
        }

        @Override
        public void onSkipToNext() {
            // Skips go through requestSkip, so the station changes once a screen answers or after
            // the 500 ms timeout.
            requestSkip(1);
        }

        @Override
        public void onSkipToPrevious() {
            requestSkip(-1);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            // Searches for the queue id; an unknown id is ignored, and the item's media id must
            // parse as a station id.
            for (MediaSessionCompat.QueueItem item : queue) {
                if (item.getQueueId() == id) {
                    selectRadio(Integer.parseInt(item.getDescription().getMediaId()));
                    return;
                }
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            // select_radio and change_quality are ignored without extras. Bundle getters give 0
            // and false for a missing key, so select_radio without id_radio selects id 0.
            if (ACTION_SELECT_RADIO.equals(action) && extras != null) {
                selectRadio(extras.getInt(EXTRA_ID_RADIO));
            } else if (ACTION_REORDER_RADIOS.equals(action)) {
                reloadRadios(true);
            } else if (ACTION_CHANGE_QUALITY.equals(action) && extras != null) {
                changeQuality(extras.getBoolean(EXTRA_QUALITY));
            }
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            // Appends by inserting at the current size.
            onAddQueueItem(description, queue.size());
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description, int index) {
            // Example: with 3 items, index 10 is clamped to 3, which appends, and index -2 to 0;
            // each insert takes the next queue id.
            queue.add(Math.max(0, Math.min(index, queue.size())), new MediaSessionCompat.QueueItem(description, nextQueueId++));
            // The session gets a new list each time, apart from the field this class keeps
            // changing.
            mediaSession.setQueue(new ArrayList<>(queue));
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            for (int i = 0; i < queue.size(); i++) {
                // Matches on media id and removes only the first match; String.valueOf turns a
                // null media id into the text null instead of throwing.
                if (String.valueOf(queue.get(i).getDescription().getMediaId()).equals(description.getMediaId())) {
                    queue.remove(i);
                    mediaSession.setQueue(new ArrayList<>(queue));
                    return;
                }
            }
        }
    }
}
