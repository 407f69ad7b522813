package app.attrs;

import com.cylerex.czradio.R;

/**
 * Styleable attribute arrays of the setting rows (declare-styleable in res/values/attrs.xml).
 * SettingBasic reads index 0 caption, 1 icon, 2 hide icon, 3 title; SettingWithSwitchView reads
 * 0 caption, 1 checked, 2 icon, 3 hide icon, 4 title.
 */
public final class StyleableAttrIds {
    /**
     * Readers index these arrays by position, so adding an attribute to the declare-styleable can
     * shift the indices listed above.
     */
    public static final int[] settingBasic = R.styleable.SettingBasic;
    public static final int[] settingWithSwitchView = R.styleable.SettingWithSwitchView;

    private StyleableAttrIds() {
    }
}
