/*
 * A ColorTheme holding its own seven packed Compose colour values, exposed through the overridden
 * getters, with value equality, hashing and a hex toString over all seven. Instances come from the
 * defaulting constructor, which fills each field whose mask bit is set with this theme's default
 * before the private constructor stores the result. The base class is built with mask 127, so its
 * own fields hold the base defaults while the getters return this class's fields.
 */
package com.cylerex.skradio.viewModel;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AmethystTheme extends ColorTheme {
    private final long primaryColor;
    private final long secondaryColor;
    private final long primaryTextColor;
    private final long secondaryTextColor;
    private final long highlightPrimaryColor;
    private final long highlightTextPrimaryColor;
    private final long borderColor;

    /**
     * Delegates straight to the private constructor with no defaults applied.
     */
    public AmethystTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker defaultConstructorMarker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    // Kotlin default-argument constructor: bits of defaultsMask select the defaults
    public AmethystTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 to 64 pick defaults for the seven colours in parameter order. Bit 32 makes the
        // highlight text colour equal the resolved primary colour: mask 32 with primary p gives p,
        // and mask 127 gives the primary default for both.
        this((defaultsMask & 1) != 0 ? ColorKt.Color(4283572320L) : primaryColor, (defaultsMask & 2) != 0 ? ColorKt.Color(4285081978L) : secondaryColor,
                (defaultsMask & 4) != 0 ? ColorKt.Color(0xFFFFFFFFL) : primaryTextColor,
                (defaultsMask & 8) != 0 ? ColorKt.Color(0xFFFFFFFFL) : secondaryTextColor,
                (defaultsMask & 16) != 0 ? ColorKt.Color(0xFFFFFFFFL) : highlightPrimaryColor,
                (defaultsMask & 32) != 0 ? ((defaultsMask & 1) != 0 ? ColorKt.Color(4283572320L) : primaryColor) : highlightTextPrimaryColor,
                (defaultsMask & 64) != 0 ? ColorKt.Color(0xFFCCCCCCL) : borderColor, (DefaultConstructorMarker) null);
    }

    /**
     * These getters return this class's fields, not the values held by ColorTheme.
     */
    @Override
    public long getPrimaryColor() {
        return this.primaryColor;
    }

    @Override
    public long getSecondaryColor() {
        return this.secondaryColor;
    }

    @Override
    public long getPrimaryTextColor() {
        return this.primaryTextColor;
    }

    @Override
    public long getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    @Override
    public long getHighlightPrimaryColor() {
        return this.highlightPrimaryColor;
    }

    @Override
    public long getHighlightTextPrimaryColor() {
        return this.highlightTextPrimaryColor;
    }

    @Override
    public long getBorderColor() {
        return this.borderColor;
    }

    private AmethystTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
        // All base arguments are zeros with mask 127, so ColorTheme's defaulting constructor
        // replaces every one with its own defaults.
        super(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, (DefaultConstructorMarker) null);
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.highlightPrimaryColor = highlightPrimaryColor;
        this.highlightTextPrimaryColor = highlightTextPrimaryColor;
        this.borderColor = borderColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another AmethystTheme can be equal; a different ColorTheme subclass with the same
        // seven colours is not.
        if (!(other instanceof AmethystTheme)) {
            return false;
        }
        AmethystTheme amethystTheme = (AmethystTheme) other;
        // Colors are compared as their packed long values.
        if (this.primaryColor != amethystTheme.primaryColor) {
            return false;
        }
        if (this.secondaryColor != amethystTheme.secondaryColor) {
            return false;
        }
        if (this.primaryTextColor != amethystTheme.primaryTextColor) {
            return false;
        }
        if (this.secondaryTextColor != amethystTheme.secondaryTextColor) {
            return false;
        }
        if (this.highlightPrimaryColor != amethystTheme.highlightPrimaryColor) {
            return false;
        }
        if (this.highlightTextPrimaryColor != amethystTheme.highlightTextPrimaryColor) {
            return false;
        }
        if (this.borderColor != amethystTheme.borderColor) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the seven colours in the order equals checks them, multiplying by 31 at each step,
        // so equal themes hash the same.
        return (((((((((((Long.hashCode(this.primaryColor) * 31) + Long.hashCode(this.secondaryColor)) * 31) + Long.hashCode(this.primaryTextColor)) * 31) + Long.hashCode(this.secondaryTextColor)) * 31) + Long.hashCode(this.highlightPrimaryColor)) * 31) + Long.hashCode(this.highlightTextPrimaryColor)) * 31) + Long.hashCode(this.borderColor);
    }

    @Override
    public String toString() {
        // Shows only the upper 32 bits of each packed colour in hex, so two values that differ
        // only in their lower bits print the same.
        return "AmethystTheme(primaryColor=" + Long.toHexString(this.primaryColor >>> 32) + ", secondaryColor=" + Long.toHexString(this.secondaryColor >>> 32) + ", primaryTextColor=" + Long.toHexString(this.primaryTextColor >>> 32) + ", secondaryTextColor=" + Long.toHexString(this.secondaryTextColor >>> 32) + ", highlightPrimaryColor=" + Long.toHexString(this.highlightPrimaryColor >>> 32) + ", highlightTextPrimaryColor=" + Long.toHexString(this.highlightTextPrimaryColor >>> 32) + ", borderColor=" + Long.toHexString(this.borderColor >>> 32) + ")";
    }
}
