package com.cylerex.skradio.viewModel;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A fixed set of seven colours. The getters return this class's own fields, never the values held
 * by ColorTheme.
 */
public final class BlackLcdTheme extends ColorTheme {

    private final long primaryColor4;
    private final long secondaryColor4;
    private final long primaryTextColor4;
    private final long secondaryTextColor4;
    private final long highlightPrimaryColor4;
    private final long highlightTextPrimaryColor4;
    private final long borderColor4;

    /**
     * This overload only forwards to the private constructor. The marker argument is ignored.
     */
    public BlackLcdTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker marker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    @Override
    public long getBorderColor() {
        return this.borderColor4;
    }

    @Override
    public long getHighlightPrimaryColor() {
        return this.highlightPrimaryColor4;
    }

    @Override
    public long getHighlightTextPrimaryColor() {
        return this.highlightTextPrimaryColor4;
    }

    @Override
    public long getPrimaryColor() {
        return this.primaryColor4;
    }

    @Override
    public long getPrimaryTextColor() {
        return this.primaryTextColor4;
    }

    @Override
    public long getSecondaryColor() {
        return this.secondaryColor4;
    }

    @Override
    public long getSecondaryTextColor() {
        return this.secondaryTextColor4;
    }

    // Each bit set in mask replaces the matching argument with its default colour.
    public BlackLcdTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ColorKt.Color(0xFF000000L) : primaryColor, (mask & 2) != 0 ? ColorKt.Color(4279900698L) : secondaryColor, (mask & 4) != 0 ? ColorKt.Color(4292336348L) : primaryTextColor, (mask & 8) != 0 ? ColorKt.Color(4292336348L) : secondaryTextColor, (mask & 16) != 0 ? ColorKt.Color(4292336348L) : highlightPrimaryColor, (mask & 32) != 0 ? ColorKt.Color(0xFF000000L) : highlightTextPrimaryColor, (mask & 64) != 0 ? ColorKt.Color(0xFF888888L) : borderColor, (DefaultConstructorMarker) null);
    }

    private BlackLcdTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
        // Mask 127 sets all seven bits, so every base-class slot takes its own default. The zero
        // arguments are never used.
        super(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, (DefaultConstructorMarker) null);
        this.primaryColor4 = primaryColor;
        this.secondaryColor4 = secondaryColor;
        this.primaryTextColor4 = primaryTextColor;
        this.secondaryTextColor4 = secondaryTextColor;
        this.highlightPrimaryColor4 = highlightPrimaryColor;
        this.highlightTextPrimaryColor4 = highlightTextPrimaryColor;
        this.borderColor4 = borderColor;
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
            BlackLcdTheme theme = (BlackLcdTheme) other;
            if (this.primaryColor4 != theme.primaryColor4) {
                return false;
            } else if (this.secondaryColor4 != theme.secondaryColor4) {
                return false;
            } else if (this.primaryTextColor4 != theme.primaryTextColor4) {
                return false;
            } else if (this.secondaryTextColor4 != theme.secondaryTextColor4) {
                return false;
            } else if (this.highlightPrimaryColor4 != theme.highlightPrimaryColor4) {
                return false;
            } else if (this.highlightTextPrimaryColor4 != theme.highlightTextPrimaryColor4) {
                return false;
            } else {
                return this.borderColor4 == theme.borderColor4;
            }
        }
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold over the seven colour hashes. Int overflow wraps, which
        // does no harm for a hash.
        return (((((Long.hashCode(this.primaryColor4) * 31 + Long.hashCode(this.secondaryColor4)) * 31 + Long.hashCode(this.primaryTextColor4)) * 31 + Long.hashCode(this.secondaryTextColor4)) * 31 + Long.hashCode(this.highlightPrimaryColor4)) * 31 + Long.hashCode(this.highlightTextPrimaryColor4)) * 31 + Long.hashCode(this.borderColor4);
    }

    @Override
    public String toString() {
        // Each colour is written as the hex of its upper 32 bits, not as the raw long.
        return "BlackLcdTheme(primaryColor=" + Long.toHexString(this.primaryColor4 >>> 32) + ", secondaryColor=" + Long.toHexString(this.secondaryColor4 >>> 32) + ", primaryTextColor=" + Long.toHexString(this.primaryTextColor4 >>> 32) + ", secondaryTextColor=" + Long.toHexString(this.secondaryTextColor4 >>> 32) + ", highlightPrimaryColor=" + Long.toHexString(this.highlightPrimaryColor4 >>> 32) + ", highlightTextPrimaryColor=" + Long.toHexString(this.highlightTextPrimaryColor4 >>> 32) + ", borderColor=" + Long.toHexString(this.borderColor4 >>> 32) + ')';
    }
}
