/*
 * Reads and writes player settings in the private "CzRadioPrefs" shared preferences: equalizer
 * preset, per-band levels and on/off state, last station id, last alarm time, timer minutes and
 * time, and the HQ flag. Every key comes from a string resource, so the getter and setter for a
 * setting must use the same resource. Setters use apply(), so later reads in the process see a
 * value at once while the disk write happens in the background. Most getters take a Context; the
 * last-station and alarm-time getters use the application context from MyApplication.
 */
package app.radio2;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylerex.skradio.MyApplication;

import app.radio3.RadioStation;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerPrefs {
    public static final PlayerPrefs instance = new PlayerPrefs();

    private PlayerPrefs() {
    }

    /**
     * Returns -1 when no preset is stored. The value is stored as an int and narrowed to short on
     * read.
     */
    public final short getEqualizerPreset(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return (short) ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getInt(ctx.getString(com.cylerex.czradio.R.string.key_equalizer_active_preset), -1);
    }

    public final short getEqualizerBandLevel(Context ctx, short band) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Each band has its own key: the resource string with the band number appended, so band 3
        // uses that string followed by "3".
        return (short) ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getInt(ctx.getString(com.cylerex.czradio.R.string.key_equalizer_band_level) + band, 0);
    }

    /**
     * Returns 0 both when the application context is null and when no id is stored.
     */
    public final int getLastRadioId() {
        Context context = MyApplication.Companion.getContext();
        if (context != null) {
            return context.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getInt(context.getString(com.cylerex.czradio.R.string.key_prefs_last_radio_id), 0);
        }
        return 0;
    }


    /**
     * Wraps the stored id, so an unset value gives a station built with id 0.
     */
    public final RadioStation getLastRadioStation() {
        return new RadioStation(getLastRadioId());
    }

    /**
     * Null when no alarm time was saved; otherwise the "HH:mm" form written by setLastAlarmTime.
     */
    public final String getLastAlarmTime() {
        Context context = MyApplication.Companion.getContext();
        return context.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getString(context.getString(com.cylerex.czradio.R.string.key_last_used_alarm_time), null);
    }

    public final int getTimerMinutes(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getInt(ctx.getString(com.cylerex.czradio.R.string.key_last_used_timer_minutes), 0);
    }

    public final boolean isHqEnabled(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // HQ defaults to on when it was never set.
        return ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getBoolean(ctx.getString(com.cylerex.czradio.R.string.key_hq_set), true);
    }

    public final long getTimerTime(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getLong(ctx.getString(com.cylerex.czradio.R.string.key_timer_time), 0L);
    }

    public final boolean isEqualizerEnabled(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).getBoolean(ctx.getString(com.cylerex.czradio.R.string.key_equalizer_enabled), false);
    }


    public final void setEqualizerPreset(Context context, short preset) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        // The short preset widens to int, matching the getInt read in getEqualizerPreset.
        editor.putInt(context.getString(com.cylerex.czradio.R.string.key_equalizer_active_preset), preset);
        editor.apply();
    }

    public final void setEqualizerBandLevel(Context ctx, short band, short level) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        editor.putInt(ctx.getString(com.cylerex.czradio.R.string.key_equalizer_band_level) + band, level);
        editor.apply();
    }

    public final void setEqualizerEnabled(Context ctx, boolean enabled) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean(ctx.getString(com.cylerex.czradio.R.string.key_equalizer_enabled), enabled);
        editor.apply();
    }

    public final void setLastRadioId(Context ctx, int id) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        editor.putInt(ctx.getString(com.cylerex.czradio.R.string.key_prefs_last_radio_id), id);
        editor.apply();
    }

    public final void setLastAlarmTime(Context ctx, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        String alarmkey = ctx.getString(com.cylerex.czradio.R.string.key_last_used_alarm_time);
        // Each part is zero-padded to two digits, so 7 and 5 become "07:05".
        String alarmTime = String.format("%02d:%02d", hourOfDay, minute);
        Intrinsics.checkNotNullExpressionValue(alarmTime, "format(...)");
        editor.putString(alarmkey, alarmTime);
        editor.apply();
    }

    public final void setTimerMinutes(Context ctx, int minutes) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        editor.putInt(ctx.getString(com.cylerex.czradio.R.string.key_last_used_timer_minutes), minutes);
        editor.apply();
    }

    public final void setHqEnabled(Context ctx, boolean enabled) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean(ctx.getString(com.cylerex.czradio.R.string.key_hq_set), enabled);
        editor.apply();
    }

    public final void setTimerTime(Context ctx, long time) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CzRadioPrefs", Context.MODE_PRIVATE).edit();
        // Stored as a long; getTimerTime returns 0 when it is unset.
        editor.putLong(ctx.getString(com.cylerex.czradio.R.string.key_timer_time), time);
        editor.apply();
    }
}
