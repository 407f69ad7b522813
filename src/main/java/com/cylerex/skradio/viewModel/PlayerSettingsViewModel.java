/*
 * Loads six player settings once at construction and keeps them in fields. The high-quality flag
 * comes from PlayerPrefs and the rest from SettingsStore. Each setter updates its field and writes
 * the new value straight back to the same store. Booleans are written as "1" or "0" and numbers as
 * decimal strings. Getters only return the cached fields, so changes made elsewhere after
 * construction are not seen.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;
import audio.AudioFocusAction;
import app.radio2.PlayerPrefs;
import app.radio2.RadioUtils;
import app.radio3.SettingsStore;

public final class PlayerSettingsViewModel extends AndroidViewModel {

    private AudioFocusAction audioFocusAction;
    private boolean autoplayEnabled;
    private boolean highQualityEnabled;
    private boolean wifiOnlyEnabled;
    private boolean mediaNotificationEnabled;
    private int bufferSize;

    public PlayerSettingsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.highQualityEnabled = PlayerPrefs.instance.isHqEnabled(this.getApplication());
        boolean notificationEnabled = false;

        SettingsStore.Companion settings = SettingsStore.Companion;
        this.autoplayEnabled = settings.isFlagEnabled("key_is_autoplay_enabled");
        this.wifiOnlyEnabled = settings.isFlagEnabled("key_is_wifi_only_enabled");
        // When either RadioUtils API check passes, the flag is true whatever is stored; the stored
        // flag is read only when both checks fail.
        if (RadioUtils.INSTANCE.isApiAtLeast(Build.VERSION_CODES.TIRAMISU) || RadioUtils.INSTANCE.isApiBelow(Build.VERSION_CODES.R) || settings.isFlagEnabled("key_is_media_notification_enabled")) {
            notificationEnabled = true;
        }

        this.mediaNotificationEnabled = notificationEnabled;
        // Integer.parseInt throws NumberFormatException if the stored text is not a decimal
        // integer, which would abort construction.
        this.bufferSize = Integer.parseInt((new SettingsStore("key_buffer_size")).getValue());
        // fromValue turns the stored int into an AudioFocusAction, and setAudioFocusAction saves
        // it back through toValue, so the two must stay inverses.
        this.audioFocusAction = AudioFocusAction.Companion.fromValue(Integer.parseInt((new SettingsStore("key_audio_focus_action")).getValue()));
    }

    public final AudioFocusAction getAudioFocusAction() {
        return this.audioFocusAction;
    }

    public final int getBufferSize() {
        return this.bufferSize;
    }

    public final boolean isAutoplayEnabled() {
        return this.autoplayEnabled;
    }

    public final boolean isHighQualityEnabled() {
        return this.highQualityEnabled;
    }

    public final boolean isMediaNotificationEnabled() {
        return this.mediaNotificationEnabled;
    }

    public final boolean isWifiOnlyEnabled() {
        return this.wifiOnlyEnabled;
    }

    public final void setAudioFocusAction(AudioFocusAction value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.audioFocusAction = value;
        SettingsStore store = new SettingsStore("key_audio_focus_action", String.valueOf(AudioFocusAction.Companion.toValue(value)));
        store.save();
    }

    public final void setAutoplayEnabled(boolean enabled) {
        this.autoplayEnabled = enabled;
        SettingsStore store = new SettingsStore("key_is_autoplay_enabled", enabled ? "1" : "0");
        store.save();
    }

    public final void setBufferSize(int size) {
        this.bufferSize = size;
        SettingsStore store = new SettingsStore("key_buffer_size", String.valueOf(size));
        store.save();
    }

    /**
     * This flag goes to PlayerPrefs rather than SettingsStore, matching where the constructor
     * reads it.
     */
    public final void setHighQualityEnabled(boolean enabled) {
        this.highQualityEnabled = enabled;
        PlayerPrefs.instance.setHqEnabled(this.getApplication(), enabled);
    }

    /**
     * Only the stored flag changes here; when an API check in the constructor passes, a new
     * instance still reads true.
     */
    public final void setMediaNotificationEnabled(boolean enabled) {
        this.mediaNotificationEnabled = enabled;
        SettingsStore store = new SettingsStore("key_is_media_notification_enabled", enabled ? "1" : "0");
        store.save();
    }

    public final void setWifiOnlyEnabled(boolean enabled) {
        this.wifiOnlyEnabled = enabled;
        SettingsStore store = new SettingsStore("key_is_wifi_only_enabled", enabled ? "1" : "0");
        store.save();
    }
}
