/*
 * Converts app settings to and from a map of string keys to plain values. toMap reads player
 * preferences, several SettingsStore keys parsed as integers, and the lists of own and favourite
 * stations. applyMap walks a map with the same keys and writes each known value back, ignoring
 * unknown keys. It expects every numeric value as a Double, a boolean for quality, a list of name
 * and url maps for ownRadios, and a list of names for favouriteRadios.
 */
package app.radio2

import android.content.Context
import app.radio3.RadioStation
import app.radio3.SettingsStore
import com.cylerex.skradio.MyApplication

object SettingsMapper {
    fun toMap(ctx: Context): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["quality"] = PlayerPrefs.instance.isHqEnabled(ctx)
        map["timerMinutes"] = PlayerPrefs.instance.getTimerMinutes(ctx)
        map["themeId"] = SettingsStore("key_theme_id").value.toInt()
        // applyMap stores these on/off settings as "1" or "0", so they come out here as 1 or 0.
        map["autoplay"] = SettingsStore("key_is_autoplay_enabled").value.toInt()
        map["wifiOnly"] = SettingsStore("key_is_wifi_only_enabled").value.toInt()
        map["audioFocusAction"] = SettingsStore("key_audio_focus_action").value.toInt()
        map["bufferSize"] = SettingsStore("key_buffer_size").value.toInt()
        map["timerVolumeDecreasing"] = SettingsStore("key_is_timer_volume_decreasing").value.toInt()
        // Each own radio is exported as its name and high-quality URL only, and applyMap later
        // sets both URLs from that one url.
        val own = RadioStation.getOwnRadios().map { mapOf("name" to it.name!!, "url" to it.highQualityUrl!!) }
        // An empty list leaves the key out, so applyMap makes no station changes for it.
        if (own.isNotEmpty()) map["ownRadios"] = own
        val fav = RadioStation.getFavourites().map { it.name!! }
        if (fav.isNotEmpty()) map["favouriteRadios"] = fav
        return map
    }

    fun applyMap(ctx: Context, items: Map<String, Any?>) {
        // An empty map returns at once and changes nothing.
        if (items.isEmpty()) return
        items.forEach { (key, value) ->
            when (key) {
                "quality" -> PlayerPrefs.instance.setHqEnabled(ctx, value as Boolean)
                "timerMinutes" -> {
                    // toInt truncates the Double, so 30.0 becomes 30 and 29.9 becomes 29.
                    PlayerPrefs.instance.setTimerMinutes(ctx, (value as Double).toInt())
                }
                "themeId" -> {
                    ThemeManager.instance.setThemeId((value as Double).toInt())
                }
                "autoplay" -> SettingsStore("key_is_autoplay_enabled", if ((value as Double).toInt() == 1) "1" else "0").save()
                "wifiOnly" -> SettingsStore("key_is_wifi_only_enabled", if ((value as Double).toInt() == 1) "1" else "0").save()
                "audioFocusAction" -> SettingsStore("key_audio_focus_action", (value as Double).toInt().toString()).save()
                "bufferSize" -> SettingsStore("key_buffer_size", (value as Double).toInt().toString()).save()
                "timerVolumeDecreasing" -> SettingsStore("key_is_timer_volume_decreasing", if ((value as Double).toInt() == 1) "1" else "0").save()
                "ownRadios" -> {
                    // Own radios are matched by name. A match gets both URLs replaced and is
                    // updated in the database. A name with no match is inserted as a new station
                    // that uses the same url for both qualities.
                    val list = value as ArrayList<Map<String, String>>
                    val ownRadios = RadioStation.getOwnRadios()
                    list.forEach { r ->
                        val radio = ownRadios.firstOrNull { it.name == r["name"] }
                        if (radio != null) {
                            radio.setHighQualityUrl(r["url"])
                            radio.setLowQualityUrl(r["url"])
                            MyApplication.getDatabase().update(radio)
                        } else {
                            MyApplication.getDatabase().insert(RadioStation(r["name"], r["url"], r["url"], "", true))
                        }
                    }
                }
                "favouriteRadios" -> {
                    val list = value as ArrayList<*>
                    // Each name marks the first station with that name that is not yet a
                    // favourite. Names with no such station are skipped, and existing favourites
                    // are never unmarked.
                    val stations = RadioStation.getAll()
                    list.forEach { name ->
                        stations.firstOrNull { !it.isFavourite && it.name == name }?.updateFavourite(true)
                    }
                }
            }
        }
    }
}
