/*
 * Wraps one platform Equalizer for an audio session and mirrors its presets and bands into two
 * lists for callers. Each change is saved through PlayerPrefs. initEqualizer creates the effect,
 * fills both lists and restores either the saved preset or the saved per-band levels. The other
 * methods that touch the effect rely on it having done so. applyPreset clears the previous preset
 * before marking the new one, so at most one preset is marked active, and disablePreset clears it
 * and records -1. Band levels in the list are read back from the effect after a preset, and
 * applyBandLevel pushes a new level to both effect and prefs.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import androidx.lifecycle.AndroidViewModel;
import ga.EqualizerBand;
import ga.EqualizerPreset;
import java.util.ArrayList;
import java.util.List;
import kg.Function0;
import lg.DefaultConstructorMarker;
import lg.Intrinsics;
import lg.Lambda;
import app.radio2.PlayerPrefs;
import u9.EventLogger;
import u9.EventLoggerFactory;
import xf.Lazy;
import xf.LazyKt;

public final class EqualizerViewModel extends AndroidViewModel {

    public static final Companion Companion = new Companion(null);
    public static final int MAX_BANDS = 8;
    /**
     * This field stays null until initEqualizer succeeds, is set back to null when that call
     * fails, and is released in onCleared.
     */
    private Equalizer equalizer;
    private final Lazy loggerLazy;
    /**
     * This holds the preset marked active, or null while per-band levels are in use.
     */
    private EqualizerPreset currentPreset;
    /**
     * initEqualizer refills this list; each entry's band number is the index the effect uses for
     * that band.
     */
    private final List bands;
    private final List presets;

    public EqualizerViewModel(Application application) {
        super(application);
        Intrinsics.f(application, "application");
        // Builds the event logger on first use.
        final class LoggerInitializer extends Lambda implements Function0 {
            LoggerInitializer() {
                super(0);
            }

            @Override
            public final EventLogger e() {
                return new EventLoggerFactory().create(EqualizerViewModel.this.getApplication());
            }
        }
        this.loggerLazy = LazyKt.a(new LoggerInitializer());
        this.bands = new ArrayList<>();
        this.presets = new ArrayList<>();
    }

    /**
     * The effect must already exist, and the preset id must be one that initEqualizer listed.
     * After usePreset the effect holds new band levels, so the loop reads each one back to keep
     * the list in step. This method writes nothing to PlayerPrefs, so its callers save the choice.
     */
    private void applyPreset(EqualizerPreset preset) {
        EqualizerPreset previous = this.currentPreset;
        if (previous != null) {
            previous.setActive(false);
        }

        preset.setActive(true);
        this.currentPreset = preset;
        Equalizer effect = this.equalizer;
        Intrinsics.c(effect);
        effect.usePreset(preset.getId());
        for (EqualizerBand band : (List<EqualizerBand>) this.bands) {
            effect = this.equalizer;
            Intrinsics.c(effect);
            band.setLevel(effect.getBandLevel(band.getBand()));
        }

    }

    private EventLogger getLogger() {
        return (EventLogger) this.loggerLazy.getValue();
    }

    /**
     * Returns false and changes nothing when no preset is active. Otherwise it stores -1, which
     * initEqualizer reads as a request to use the saved band levels. With resetBands it also sets
     * every band to 0 through applyBandLevel, which saves each 0 too.
     */
    public final boolean disablePreset(boolean resetBands) {
        if (this.currentPreset != null) {
            PlayerPrefs.instance.setEqualizerPreset(this.getApplication(), (short) -1);
            EqualizerPreset preset = this.currentPreset;
            Intrinsics.c(preset);
            preset.setActive(false);
            this.currentPreset = null;
            if (resetBands) {
                for (EqualizerBand band : (List<EqualizerBand>) this.bands) {
                    this.applyBandLevel(band, (short) 0);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Choosing the preset that is already active does nothing, so prefs are not rewritten.
     * Otherwise the id is saved before applyPreset changes the effect.
     */
    public final void selectPreset(EqualizerPreset preset) {
        Intrinsics.f(preset, "preset");
        if (!preset.isActive()) {
            PlayerPrefs.instance.setEqualizerPreset(this.getApplication(), preset.getId());
            this.applyPreset(preset);
        }

    }

    /**
     * Returns the live list rather than a copy, so callers see later changes from initEqualizer,
     * applyPreset and applyBandLevel.
     */
    public final List getBands() {
        return this.bands;
    }

    public final List getPresets() {
        return this.presets;
    }

    /**
     * Calling this again after a success returns true and leaves the existing effect untouched,
     * even when a different session id is passed. Any exception releases the effect, is logged
     * with the session id, and the method returns false.
     */
    public final boolean initEqualizer(int audioSessionId) {
        if (this.equalizer != null) {
            return true;
        } else {
            try {
                // The effect is created with priority 0 on the given session.
                this.equalizer = new Equalizer(0, audioSessionId);
                Equalizer effect = this.equalizer;
                Intrinsics.c(effect);
                effect.setEnabled(PlayerPrefs.instance.isEqualizerEnabled(this.getApplication()));
                effect = this.equalizer;
                Intrinsics.c(effect);
                // The first and second elements of this range are copied into every band below as
                // its minimum and maximum level.
                short[] bandLevelRange = effect.getBandLevelRange();
                // Both lists are cleared so a retry after a failed call does not keep entries from
                // the earlier attempt.
                this.bands.clear();
                this.presets.clear();
                effect = this.equalizer;
                Intrinsics.c(effect);
                short numberOfPresets = effect.getNumberOfPresets();

                int index;
                // Preset ids are the loop indices, from 0 to numberOfPresets - 1, so
                // presets.get(id) finds the preset with that id.
                for (index = 0; index < numberOfPresets; ++index) {
                    List presetList = this.presets;
                    short presetId = (short) index;
                    effect = this.equalizer;
                    Intrinsics.c(effect);
                    String presetName = effect.getPresetName(presetId);
                    Intrinsics.e(presetName, "getPresetName(...)");
                    presetList.add(new EqualizerPreset(presetId, presetName));
                }

                effect = this.equalizer;
                Intrinsics.c(effect);
                short numberOfBands = effect.getNumberOfBands();

                for (index = 0; index < numberOfBands; ++index) {
                    List bandList = this.bands;
                    short bandId = (short) index;
                    short minLevel = bandLevelRange[0];
                    short maxLevel = bandLevelRange[1];
                    effect = this.equalizer;
                    Intrinsics.c(effect);
                    int centerFreq = effect.getCenterFreq(bandId);
                    // Each band starts at level 0 here; the restore step below sets its real
                    // level.
                    bandList.add(new EqualizerBand(bandId, minLevel, maxLevel, centerFreq, (short) 0));
                }

                // A saved preset of -1 means the stored per-band levels are used instead.
                short savedPreset = PlayerPrefs.instance.getEqualizerPreset(this.getApplication());
                if (savedPreset > -1) {
                    // The saved id is used as a list index, so one outside the preset list throws
                    // here and lands in the catch, which releases the effect.
                    this.applyPreset((EqualizerPreset) this.presets.get(savedPreset));
                } else {
                    for (EqualizerBand band : (List<EqualizerBand>) this.bands) {
                        // Each saved level goes through applyBandLevel, so it is set on the effect
                        // and written back to PlayerPrefs.
                        this.applyBandLevel(band, PlayerPrefs.instance.getEqualizerBandLevel(this.getApplication(), band.getBand()));
                    }
                }

                return true;
            } catch (Exception e) {
                // The half-made effect is released, so a later call starts again.
                if (this.equalizer != null) {
                    this.equalizer.release();
                    this.equalizer = null;
                }
                EventLogger logger = this.getLogger();
                logger.logEvent(this.getApplication(), "equalizer_error", "audioSessionId", audioSessionId);
                return false;
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After a failed initEqualizer the field is already null, so only an effect from a
        // successful call is released here.
        if (this.equalizer != null) {
            this.equalizer.release();
        }
    }

    /**
     * This reads the state from the effect itself, not from PlayerPrefs.
     */
    public final boolean isEnabled() {
        AudioEffect effect = this.equalizer;
        Intrinsics.c(effect);
        return effect.getEnabled();
    }

    /**
     * Updates three copies of the level in order: the band object, then the effect, then
     * PlayerPrefs. The effect must exist, and the level is not checked against the band's range
     * here.
     */
    public final void applyBandLevel(EqualizerBand band, short level) {
        Intrinsics.f(band, "band");
        band.setLevel(level);
        Equalizer effect = this.equalizer;
        Intrinsics.c(effect);
        effect.setBandLevel(band.getBand(), band.getLevel());
        PlayerPrefs.instance.setEqualizerBandLevel(this.getApplication(), band.getBand(), band.getLevel());
    }

    public final void setEnabled(boolean enabled) {
        AudioEffect effect = this.equalizer;
        Intrinsics.c(effect);
        // Nothing is written when the state already matches, so repeated calls leave prefs
        // untouched.
        if (effect.getEnabled() != enabled) {
            effect = this.equalizer;
            Intrinsics.c(effect);
            effect.setEnabled(enabled);
            PlayerPrefs.instance.setEqualizerEnabled(this.getApplication(), enabled);
        }

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
