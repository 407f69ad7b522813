package audio

/**
 * What playback does when another app takes the audio focus. The stored setting
 * (key_audio_focus_action) holds [value]; the settings picker lists the actions in declaration
 * order, so its index is the ordinal.
 */
enum class AudioFocusAction(val value: Int) {
    /**
     * value is what gets stored and the ordinal is what the picker shows. Changing either one
     * changes what existing settings mean.
     */
    PAUSE(0),
    STOP(1),
    NOTHING(2);

    companion object {
        /**
         * An unknown stored value and an out-of-range index both fall back to PAUSE.
         */
        fun fromValue(value: Int): AudioFocusAction = entries.firstOrNull { it.value == value } ?: PAUSE
        fun toValue(action: AudioFocusAction): Int = action.value
        fun fromIndex(index: Int): AudioFocusAction = entries.getOrElse(index) { PAUSE }
        fun toIndex(action: AudioFocusAction): Int = action.ordinal
    }
}
