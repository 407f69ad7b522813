/*
 * Names five theme colour roles, with their entries also held in a Kotlin EnumEntries list.
 */
package app.dialog;

public enum ThemeColor {
    primary_regular_color, text_color, main_foreground_color, button_secondary_color, primary_dark_color;

    private static final kotlin.enums.EnumEntries<ThemeColor> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
