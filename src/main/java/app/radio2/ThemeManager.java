/*
 * Tracks the selected color theme in a shared static id and maps it to styles and resources.
 * setThemeId saves the id through SettingsStore. applyTheme reloads the id when it is out of
 * range, checks the matching in-app unlock flag and sets the activity style, falling back to blue.
 * getThemeDrawableId and getThemeColorId build resource names from a theme prefix and look them up
 * by name, which yields 0 when no such resource exists.
 */
package app.radio2;

import android.app.Activity;
import android.content.Context;

import com.cylerex.czradio.R;
import com.cylerex.skradio.MyApplication;

import app.radio3.SettingsStore;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeManager {
    public static final int SIZE = 8;
    public static final ThemeManager instance = new ThemeManager();
    /**
     * Starts at 0, which applyTheme treats as out of range and replaces with the saved id.
     */
    private static int themeId;

    private ThemeManager() {
    }
    public final void setThemeId(int id) {
        themeId = id;
        // Persisted as a decimal string, which applyTheme parses back with Integer.parseInt.
        new SettingsStore("key_theme_id", String.valueOf(themeId)).save();
    }

    public final int getThemeDrawableId(Context ctx, String drawableName) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(drawableName, "drawableName");
        // Only id 6 gives the purple_ prefix; every other id, including 0 and 1, uses blue_.
        return (themeId != 0 && themeId != 1) ? (themeId != 6) ? ctx.getResources().getIdentifier("blue_" + drawableName, "drawable", ctx.getPackageName()) : ctx.getResources().getIdentifier("purple_" + drawableName, "drawable", ctx.getPackageName()) : ctx.getResources().getIdentifier("blue_" + drawableName, "drawable", ctx.getPackageName());
    }

    public final int getThemeColorId(String colorName) {
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        Context context = MyApplication.Companion.getContext();
        // Ids 0 and 1, and any value outside 2 to 6, use the BLUE_ prefix.
        switch (themeId) {
            default:
                return context.getResources().getIdentifier("BLUE_" + colorName, "color", context.getPackageName());
            case 2:
                return context.getResources().getIdentifier("GREEN_" + colorName, "color", context.getPackageName());
            case 3:
                return context.getResources().getIdentifier("BLACK_AMOLED_" + colorName, "color", context.getPackageName());
            case 4:
                return context.getResources().getIdentifier("BLACK_LCD_" + colorName, "color", context.getPackageName());
            case 5:
                return context.getResources().getIdentifier("LIGHT_" + colorName, "color", context.getPackageName());
            case 6:
                return context.getResources().getIdentifier("PURPLE_" + colorName, "color", context.getPackageName());
        }
    }


    public final boolean isDefaultTheme() {
        // Counts 0, 1 and 6 as default, so purple is grouped with blue here even though applyTheme
        // requires an unlock for it.
        return themeId == 1 || themeId == 0 || themeId == 6;
    }


    public final boolean isThemeUnlocked(String themeKey) {
        Intrinsics.checkNotNullParameter(themeKey, "themeKey");
        SettingsStore.Companion settings = SettingsStore.Companion;
        // The all-themes flag unlocks every theme at once.
        return settings.isFlagEnabled(themeKey) || settings.isFlagEnabled("key_inapp_all_themes");
    }

    // Falls back to the blue theme (id 1) when the stored theme is not unlocked.
    public final void applyTheme(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only an id outside 1 to 6 triggers a reload; a non-numeric saved value makes parseInt
        // throw NumberFormatException.
        if (themeId < 1 || themeId > 6) {
            themeId = Integer.parseInt(new SettingsStore("key_theme_id").getValue());
        }
        boolean accessDefaultTheme;
        switch (themeId) {
            case 2:
                accessDefaultTheme = isThemeUnlocked("key_inapp_green_theme");
                if (!accessDefaultTheme) {
                    // The fallback is not saved, so after a restart the stored id is read again
                    // and rechecked.
                    themeId = 1;
                }
                activity.setTheme(accessDefaultTheme ? R.style.MainThemeGreen : R.style.MainThemeBlue);
                return;
            case 3:
            // Ids 3 and 4 share the black unlock flag. When it is unlocked, 3 selects the AMOLED
            // style and 4 the LCD style; otherwise themeId becomes 1 and blue is used.
            case 4:
                accessDefaultTheme = isThemeUnlocked("key_inapp_black_theme");
                if (!accessDefaultTheme) {
                    themeId = 1;
                }
                activity.setTheme(!accessDefaultTheme ? R.style.MainThemeBlue : themeId == 3 ? R.style.MainThemeBlackAmoled : R.style.MainThemeBlackLcd);
                return;
            case 5:
                accessDefaultTheme = isThemeUnlocked("key_inapp_light_theme");
                if (!accessDefaultTheme) {
                    themeId = 1;
                }
                activity.setTheme(accessDefaultTheme ? R.style.MainThemeLight : R.style.MainThemeBlue);
                return;
            case 6:
                accessDefaultTheme = isThemeUnlocked("key_inapp_purple_theme");
                if (!accessDefaultTheme) {
                    themeId = 1;
                }
                activity.setTheme(accessDefaultTheme ? R.style.MainThemePurple : R.style.MainThemeBlue);
                return;
            default:
                // Id 1 and any reloaded value outside 2 to 6 land here. themeId keeps that value,
                // so an out-of-range one is read again on the next call.
                activity.setTheme(R.style.MainThemeBlue);
                return;
        }
    }
}
