package media;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * What a {@link Playback} reports to its owner (the playback service): state, metadata, the audio
 * session id of a new player, and a request to refresh the media notification.
 */
public interface PlaybackInfoListener {

    void onPlaybackStateChanged(PlaybackStateCompat state);

    void onMetadataChanged(MediaMetadataCompat metadata);

    /**
     * Reported for each new player, since each one has its own audio session id.
     */
    void onAudioSessionIdChanged(int audioSessionId);

    /**
     * displayText is what the player shows under the title (the stream's ICY title or the wait
     * message), or null.
     */
    void onNotificationUpdate(PlaybackStateCompat state, String displayText);
}
