package media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;

import androidx.core.content.ContextCompat;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import app.radio3.SettingsStore;
import audio.AudioFocusAction;

/**
 * Base of a player. play() asks for audio focus and starts only when it is granted; stop() gives
 * focus back. What a loss of focus does follows the saved setting (key_audio_focus_action, in the
 * order of the settings picker): pause, stop, or nothing. Unplugged headphones stop playback.
 */
public abstract class Playback {
    private static final float VOLUME_DEFAULT = 1.0f;
    /**
     * A fifth of full volume while another app asks this one to duck.
     */
    private static final float VOLUME_DUCK = 0.2f;

    private final Context applicationContext;
    private final AudioManager audioManager;
    private final AudioFocusRequestCompat focusRequest;
    private boolean noisyReceiverRegistered;

    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops only a playing player; stop() unregisters this receiver from within its own
            // onReceive.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && isPlaying()) {
                stop();
            }
        }
    };

    public Playback(Context context) {
        // The application context outlives any activity, so the receiver and the audio service are
        // not tied to one screen.
        this.applicationContext = context.getApplicationContext();
        this.audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        // AUDIOFOCUS_GAIN asks for focus with no time limit; later changes arrive in
        // onAudioFocusChange.
        this.focusRequest = new AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributesCompat.Builder()
                        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                        .build())
                .setOnAudioFocusChangeListener(this::onAudioFocusChange)
                .build();
    }

    public final void play() {
        // A denied request plays nothing and registers no receiver.
        if (AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            registerNoisyReceiver();
            onPlay();
        }
    }

    public final void stop() {
        // Runs whether or not play() got focus; the receiver is unregistered only if it was
        // registered.
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest);
        unregisterNoisyReceiver();
        onStop();
    }

    /**
     * The saved focus action: pause, stop, or nothing.
     */
    private AudioFocusAction getFocusAction() {
        // Read on each focus change, so a new setting applies at the next change. A value that is
        // not a number throws NumberFormatException.
        return AudioFocusAction.Companion.fromValue(Integer.parseInt(new SettingsStore("key_audio_focus_action").getValue()));
    }

    private void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Any gain ends ducking, whether or not playback was paused.
                setVolume(VOLUME_DEFAULT);
                if (isPausedTemporarily()) {
                    // Read before resumeAfterPause, which may change isPlaying.
                    boolean wasStopped = !isPlaying();
                    resumeAfterPause();
                    // stopTemporarily released the player: it is built again for the same station
                    if (wasStopped && getMetadata() != null) {
                        playFromMetadata();
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // With NOTHING the volume stays full while ducking is asked for.
                if (getFocusAction() != AudioFocusAction.NOTHING) {
                    setVolume(VOLUME_DUCK);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // A short and a lasting loss follow the same setting; NOTHING keeps playing.
            case AudioManager.AUDIOFOCUS_LOSS:
                AudioFocusAction action = getFocusAction();
                if (action == AudioFocusAction.PAUSE) {
                    pauseTemporarily();
                } else if (action == AudioFocusAction.STOP) {
                    stopTemporarily();
                }
                break;
            default:
                break;
        }
    }

    private void registerNoisyReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this flag tracks registration both ways.
        if (!noisyReceiverRegistered) {
            // A not-exported receiver still gets this system broadcast.
            ContextCompat.registerReceiver(applicationContext, noisyReceiver,
                    new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_NOT_EXPORTED);
            noisyReceiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (noisyReceiverRegistered) {
            applicationContext.unregisterReceiver(noisyReceiver);
            noisyReceiverRegistered = false;
        }
    }

    public abstract void setBufferSize(int bufferSize);

    public abstract void setMetadata(MediaMetadataCompat metadata);

    public abstract MediaMetadataCompat getMetadata();

    /**
     * A PlaybackStateCompat state: 3 playing, 1 stopped, 2 after an error or before the first play.
     */
    public abstract int getState();

    public abstract boolean isPausedTemporarily();

    public abstract boolean isPlaying();

    protected abstract void onError();

    protected abstract void onPlay();

    protected abstract void onStop();

    /** Focus lost with the "pause" setting: the player keeps its buffer. */
    public abstract void pauseTemporarily();

    public abstract void resumeAfterPause();

    /** Plays the stream named by the metadata's MEDIA_URI. */
    public abstract void playFromMetadata();

    public abstract void setVolume(float volume);

    /** Focus lost with the "stop" setting: the player is released until focus comes back. */
    public abstract void stopTemporarily();

    protected abstract void updateNotification();
}
