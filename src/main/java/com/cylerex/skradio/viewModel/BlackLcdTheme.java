/*
 * Keeps one set of seven colours for a ColorTheme and returns each one through an overriding
 * getter. The public constructors either take the seven colours as given or use a bit mask to
 * replace chosen arguments with fixed defaults. Both then call the private constructor, which
 * stores the fields. equals, hashCode and toString all work over those same seven stored longs.
 */
package com.cylerex.skradio.viewModel;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All seven fields are final and set only in the private constructor, so a built theme never
 * changes.
 */
public final class BlackLcdTheme extends ColorTheme {

    /**
     * Each field stores a colour long from ColorKt.Color, and its getter hands it back unchanged.
     */
    private final long primaryColor;
    private final long secondaryColor;
    private final long primaryTextColor;
    private final long secondaryTextColor;
    private final long highlightPrimaryColor;
    private final long highlightTextPrimaryColor;
    private final long borderColor;

    /**
     * Takes every colour as given with no defaults; the marker is never read and only tells this
     * signature apart from the private constructor.
     */
    public BlackLcdTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker marker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    @Override
    public long getBorderColor() {
        return this.borderColor;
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
    public long getPrimaryColor() {
        return this.primaryColor;
    }

    @Override
    public long getPrimaryTextColor() {
        return this.primaryTextColor;
    }

    @Override
    public long getSecondaryColor() {
        return this.secondaryColor;
    }

    @Override
    public long getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    // Each bit set in mask replaces the matching argument with its default colour.
    public BlackLcdTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects primaryColor, and each doubling selects the next argument, up to bit 64
        // for borderColor. Mask 0 keeps all arguments and 127 uses every default. Each default
        // here is a fixed constant that never depends on another argument, so mask 8 gives the
        // same secondaryTextColor whether bit 4 is set or not. Bits 4, 8 and 16 share one
        // constant, and bits 1 and 32 share another.
        this((mask & 1) != 0 ? ColorKt.Color(0xFF000000L) : primaryColor, (mask & 2) != 0 ? ColorKt.Color(4279900698L) : secondaryColor, (mask & 4) != 0 ? ColorKt.Color(4292336348L) : primaryTextColor, (mask & 8) != 0 ? ColorKt.Color(4292336348L) : secondaryTextColor, (mask & 16) != 0 ? ColorKt.Color(4292336348L) : highlightPrimaryColor, (mask & 32) != 0 ? ColorKt.Color(0xFF000000L) : highlightTextPrimaryColor, (mask & 64) != 0 ? ColorKt.Color(0xFF888888L) : borderColor, (DefaultConstructorMarker) null);
    }

    /**
     * Each getter is overridden to return the fields assigned below, so the zeros handed to super
     * do not reach these getters.
     */
    private BlackLcdTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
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
        // Each colour is compared as a long over the same seven fields that hashCode uses, so
        // equal themes hash equally.
        if (this == other) {
            return true;
        } else if (!(other instanceof BlackLcdTheme)) {
            return false;
        } else {
            // The class is final, so after the instanceof check only a BlackLcdTheme reaches this
            // cast; null fails that check and returns false.
            BlackLcdTheme theme = (BlackLcdTheme) other;
            if (this.primaryColor != theme.primaryColor) {
                return false;
            } else if (this.secondaryColor != theme.secondaryColor) {
                return false;
            } else if (this.primaryTextColor != theme.primaryTextColor) {
                return false;
            } else if (this.secondaryTextColor != theme.secondaryTextColor) {
                return false;
            } else if (this.highlightPrimaryColor != theme.highlightPrimaryColor) {
                return false;
            } else if (this.highlightTextPrimaryColor != theme.highlightTextPrimaryColor) {
                return false;
            } else {
                return this.borderColor == theme.borderColor;
            }
        }
    }

    /**
     * Long.hashCode combines the two 32-bit halves of each colour by xor before the fold.
     */
    @Override
    public int hashCode() {
        // This is a 31-multiplier fold over the seven colour hashes. Int overflow wraps, which
        // does no harm for a hash.
        return (((((Long.hashCode(this.primaryColor) * 31 + Long.hashCode(this.secondaryColor)) * 31 + Long.hashCode(this.primaryTextColor)) * 31 + Long.hashCode(this.secondaryTextColor)) * 31 + Long.hashCode(this.highlightPrimaryColor)) * 31 + Long.hashCode(this.highlightTextPrimaryColor)) * 31 + Long.hashCode(this.borderColor);
    }

    /**
     * Long.toHexString omits leading zeros, so the width of each printed colour depends on its
     * value.
     */
    @Override
    public String toString() {
        // Each colour is written as the hex of its upper 32 bits, not as the raw long.
        return "BlackLcdTheme(primaryColor=" + Long.toHexString(this.primaryColor >>> 32) + ", secondaryColor=" + Long.toHexString(this.secondaryColor >>> 32) + ", primaryTextColor=" + Long.toHexString(this.primaryTextColor >>> 32) + ", secondaryTextColor=" + Long.toHexString(this.secondaryTextColor >>> 32) + ", highlightPrimaryColor=" + Long.toHexString(this.highlightPrimaryColor >>> 32) + ", highlightTextPrimaryColor=" + Long.toHexString(this.highlightTextPrimaryColor >>> 32) + ", borderColor=" + Long.toHexString(this.borderColor >>> 32) + ')';
    }
}
