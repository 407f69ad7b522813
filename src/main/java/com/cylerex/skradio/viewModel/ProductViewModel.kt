package com.cylerex.skradio.viewModel

import android.app.Application
import android.view.View.OnClickListener
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.AndroidViewModel
import app.radio2.ThemeManager
import app.radio3.SettingsStore

/**
 * Theme products: the buy listeners that the themes screen binds once billing lists each theme
 * product, and the theme id in effect, which the Compose screens colour themselves by.
 */
class ProductViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 1 until refresh runs.
     */
    private val productState = mutableIntStateOf(1)
    /**
     * Each buy listener is null until the themes screen sets it, and the getters return that null.
     */
    private var greenTheme: OnClickListener? = null
    private var blackTheme: OnClickListener? = null
    private var lightTheme: OnClickListener? = null
    private var purpleTheme: OnClickListener? = null
    private var allThemes: OnClickListener? = null

    /**
     * Reads the theme id saved by ThemeManager.setThemeId. A theme that is not unlocked gives the
     * default theme 1, as ThemeManager.applyTheme does for the view screens.
     */
    fun refresh() {
        // A missing or non-numeric stored value gives theme 1.
        val themeId = SettingsStore("key_theme_id").getValue().toIntOrNull() ?: 1
        // Ids 3 and 4 are both unlocked by the black theme key. Any id without a key, such as 1,
        // is used without an unlock check.
        val themeKey = when (themeId) {
            2 -> "key_inapp_green_theme"
            3, 4 -> "key_inapp_black_theme"
            5 -> "key_inapp_light_theme"
            6 -> "key_inapp_purple_theme"
            else -> null
        }
        productState.intValue =
            if (themeKey == null || ThemeManager.instance.isThemeUnlocked(themeKey)) themeId else 1
    }

    fun getProductState(): State<Int> = productState

    fun greenThemeListener(): OnClickListener? = greenTheme
    fun blackThemeListener(): OnClickListener? = blackTheme
    fun lightThemeListener(): OnClickListener? = lightTheme
    fun purpleThemeListener(): OnClickListener? = purpleTheme
    fun allThemesListener(): OnClickListener? = allThemes

    fun setGreenThemeListener(listener: OnClickListener) { greenTheme = listener }
    fun setBlackThemeListener(listener: OnClickListener) { blackTheme = listener }
    fun setLightThemeListener(listener: OnClickListener) { lightTheme = listener }
    fun setPurpleThemeListener(listener: OnClickListener) { purpleTheme = listener }
    fun setAllThemesListener(listener: OnClickListener) { allThemes = listener }
}
