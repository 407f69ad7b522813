/*
 * Abstract base for the app's colour themes: seven packed Compose colour values with abstract
 * getters that subclasses supply, plus the static from factory that maps a theme id to a concrete
 * theme. Subclasses pass raw values and a default mask to the defaulting constructor, which swaps
 * in this class's defaults for masked slots before the private constructor stores them.
 */
package com.cylerex.skradio.viewModel;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ColorTheme {
    private final long primaryColor;
    private final long secondaryColor;
    private final long primaryTextColor;
    private final long secondaryTextColor;
    private final long highlightPrimaryColor;
    private final long highlightTextPrimaryColor;
    private final long borderColor;

    /**
     * Getters return colours in Compose's packed long form, the same form ColorKt.Color produces
     * for the defaults.
     */
    public abstract long getBorderColor();

    public abstract long getHighlightPrimaryColor();

    public abstract long getHighlightTextPrimaryColor();

    public abstract long getPrimaryColor();

    public abstract long getPrimaryTextColor();

    public abstract long getSecondaryColor();

    public abstract long getSecondaryTextColor();

    /**
     * Stores the seven values as given, with no defaults.
     */
    public ColorTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker defaultConstructorMarker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    private ColorTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.highlightPrimaryColor = highlightPrimaryColor;
        this.highlightTextPrimaryColor = highlightTextPrimaryColor;
        this.borderColor = borderColor;
    }

    // Kotlin default-argument constructor: bits of defaultsMask select the defaults
    public ColorTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit, from 1 for primary to 64 for border, swaps one argument for a default.
        // Bit 32 makes the highlight text colour the resolved secondary colour: mask 34 gives the
        // secondary default for both, while mask 32 with secondary s gives s.
        this((defaultsMask & 1) != 0 ? ColorKt.Color(4279509871L) : primaryColor, (defaultsMask & 2) != 0 ? ColorKt.Color(4279245910L) : secondaryColor,
                (defaultsMask & 4) != 0 ? ColorKt.Color(0xFFFFFFFFL) : primaryTextColor,
                (defaultsMask & 8) != 0 ? ColorKt.Color(0xFFFFFFFFL) : secondaryTextColor,
                (defaultsMask & 16) != 0 ? ColorKt.Color(0xFFFFFFFFL) : highlightPrimaryColor,
                (defaultsMask & 32) != 0 ? ((defaultsMask & 2) != 0 ? ColorKt.Color(4279245910L) : secondaryColor) : highlightTextPrimaryColor,
                (defaultsMask & 64) != 0 ? ColorKt.Color(0xFFCCCCCCL) : borderColor, (DefaultConstructorMarker) null);
    }

    /**
     * The colour theme for a theme id as ThemeManager numbers them: 2 forest, 3 black AMOLED,
     * 4 black LCD, 5 daylight, 6 amethyst; any other id gives the ocean theme. Each theme takes
     * all its default colours (mask 127), so the context is not read.
     */
    public static ColorTheme from(Context context, int themeId) {
        // Each call builds a new instance; no theme is cached or shared between calls.
        switch (themeId) {
            case 2:
                return new ForestTheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, null);
            case 3:
                return new BlackAmoledTheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, null);
            case 4:
                return new BlackLcdTheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, null);
            case 5:
                return new DaylightTheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, null);
            case 6:
                return new AmethystTheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, null);
            default:
                return new OceanTheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, null);
        }
    }
}
