package com.cylerex.skradio.viewModel;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A fixed set of seven colours. The getters return this class's own fields, never the values held
 * by ColorTheme.
 */
public final class DaylightTheme extends ColorTheme {

    private final long primaryColor5;
    private final long secondaryColor5;
    private final long primaryTextColor5;
    private final long secondaryTextColor5;
    private final long highlightPrimaryColor5;
    private final long highlightTextPrimaryColor5;
    private final long borderColor5;

    /**
     * This overload only forwards to the private constructor. The marker argument is ignored.
     */
    public DaylightTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker marker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    @Override
    public long getBorderColor() {
        return this.borderColor5;
    }

    @Override
    public long getHighlightPrimaryColor() {
        return this.highlightPrimaryColor5;
    }

    @Override
    public long getHighlightTextPrimaryColor() {
        return this.highlightTextPrimaryColor5;
    }

    @Override
    public long getPrimaryColor() {
        return this.primaryColor5;
    }

    @Override
    public long getPrimaryTextColor() {
        return this.primaryTextColor5;
    }

    @Override
    public long getSecondaryColor() {
        return this.secondaryColor5;
    }

    @Override
    public long getSecondaryTextColor() {
        return this.secondaryTextColor5;
    }

    // Each bit set in mask replaces the matching argument with its default colour.
    public DaylightTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ColorKt.Color(4280761116L) : primaryColor, (mask & 2) != 0 ? ColorKt.Color(4293783021L) : secondaryColor, (mask & 4) != 0 ? ColorKt.Color(0xFFFFFFFFL) : primaryTextColor, (mask & 8) != 0 ? ((mask & 1) != 0 ? ColorKt.Color(4280761116L) : primaryColor) : secondaryTextColor, (mask & 16) != 0 ? ColorKt.Color(0xFFFFFFFFL) : highlightPrimaryColor, (mask & 32) != 0 ? ((mask & 1) != 0 ? ColorKt.Color(4280761116L) : primaryColor) : highlightTextPrimaryColor, (mask & 64) != 0 ? ColorKt.Color(0xFFCCCCCCL) : borderColor, (DefaultConstructorMarker) null);
    }

    private DaylightTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
        // Mask 127 sets all seven bits, so every base-class slot takes its own default. The zero
        // arguments are never used.
        super(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, (DefaultConstructorMarker) null);
        this.primaryColor5 = primaryColor;
        this.secondaryColor5 = secondaryColor;
        this.primaryTextColor5 = primaryTextColor;
        this.secondaryTextColor5 = secondaryTextColor;
        this.highlightPrimaryColor5 = highlightPrimaryColor;
        this.highlightTextPrimaryColor5 = highlightTextPrimaryColor;
        this.borderColor5 = borderColor;
    }

    @Override
    public boolean equals(Object other) {
        // Each colour is compared as a long over the same seven fields that hashCode uses, so
        // equal themes hash equally.
        if (this == other) {
            return true;
        } else if (!(other instanceof DaylightTheme)) {
            return false;
        } else {
            DaylightTheme theme = (DaylightTheme) other;
            if (this.primaryColor5 != theme.primaryColor5) {
                return false;
            } else if (this.secondaryColor5 != theme.secondaryColor5) {
                return false;
            } else if (this.primaryTextColor5 != theme.primaryTextColor5) {
                return false;
            } else if (this.secondaryTextColor5 != theme.secondaryTextColor5) {
                return false;
            } else if (this.highlightPrimaryColor5 != theme.highlightPrimaryColor5) {
                return false;
            } else if (this.highlightTextPrimaryColor5 != theme.highlightTextPrimaryColor5) {
                return false;
            } else {
                return this.borderColor5 == theme.borderColor5;
            }
        }
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold over the seven colour hashes. Int overflow wraps, which
        // does no harm for a hash.
        return (((((Long.hashCode(this.primaryColor5) * 31 + Long.hashCode(this.secondaryColor5)) * 31 + Long.hashCode(this.primaryTextColor5)) * 31 + Long.hashCode(this.secondaryTextColor5)) * 31 + Long.hashCode(this.highlightPrimaryColor5)) * 31 + Long.hashCode(this.highlightTextPrimaryColor5)) * 31 + Long.hashCode(this.borderColor5);
    }

    @Override
    public String toString() {
        // Each colour is written as the hex of its upper 32 bits, not as the raw long.
        return "DaylightTheme(primaryColor=" + Long.toHexString(this.primaryColor5 >>> 32) + ", secondaryColor=" + Long.toHexString(this.secondaryColor5 >>> 32) + ", primaryTextColor=" + Long.toHexString(this.primaryTextColor5 >>> 32) + ", secondaryTextColor=" + Long.toHexString(this.secondaryTextColor5 >>> 32) + ", highlightPrimaryColor=" + Long.toHexString(this.highlightPrimaryColor5 >>> 32) + ", highlightTextPrimaryColor=" + Long.toHexString(this.highlightTextPrimaryColor5 >>> 32) + ", borderColor=" + Long.toHexString(this.borderColor5 >>> 32) + ')';
    }
}
