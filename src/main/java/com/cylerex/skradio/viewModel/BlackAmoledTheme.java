package com.cylerex.skradio.viewModel;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A fixed set of seven colours. The getters return this class's own fields, never the values held
 * by ColorTheme.
 */
public final class BlackAmoledTheme extends ColorTheme {

    private final long primaryColor3;
    private final long secondaryColor3;
    private final long primaryTextColor3;
    private final long secondaryTextColor3;
    private final long highlightPrimaryColor3;
    private final long highlightTextPrimaryColor3;
    private final long borderColor3;

    /**
     * This overload only forwards to the private constructor. The marker argument is ignored.
     */
    public BlackAmoledTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker marker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    @Override
    public long getBorderColor() {
        return this.borderColor3;
    }

    @Override
    public long getHighlightPrimaryColor() {
        return this.highlightPrimaryColor3;
    }

    @Override
    public long getHighlightTextPrimaryColor() {
        return this.highlightTextPrimaryColor3;
    }

    @Override
    public long getPrimaryColor() {
        return this.primaryColor3;
    }

    @Override
    public long getPrimaryTextColor() {
        return this.primaryTextColor3;
    }

    @Override
    public long getSecondaryColor() {
        return this.secondaryColor3;
    }

    @Override
    public long getSecondaryTextColor() {
        return this.secondaryTextColor3;
    }

    // Each bit set in mask replaces the matching argument with its default colour.
    public BlackAmoledTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ColorKt.Color(0xFF000000L) : primaryColor, (mask & 2) != 0 ? ColorKt.Color(4278716424L) : secondaryColor, (mask & 4) != 0 ? ColorKt.Color(4292336348L) : primaryTextColor, (mask & 8) != 0 ? ((mask & 4) != 0 ? ColorKt.Color(4292336348L) : primaryTextColor) : secondaryTextColor, (mask & 16) != 0 ? ((mask & 4) != 0 ? ColorKt.Color(4292336348L) : primaryTextColor) : highlightPrimaryColor, (mask & 32) != 0 ? ColorKt.Color(0xFF000000L) : highlightTextPrimaryColor, (mask & 64) != 0 ? ColorKt.Color(0xFF888888L) : borderColor, (DefaultConstructorMarker) null);
    }

    private BlackAmoledTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
        // Mask 127 sets all seven bits, so every base-class slot takes its own default. The zero
        // arguments are never used.
        super(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, (DefaultConstructorMarker) null);
        this.primaryColor3 = primaryColor;
        this.secondaryColor3 = secondaryColor;
        this.primaryTextColor3 = primaryTextColor;
        this.secondaryTextColor3 = secondaryTextColor;
        this.highlightPrimaryColor3 = highlightPrimaryColor;
        this.highlightTextPrimaryColor3 = highlightTextPrimaryColor;
        this.borderColor3 = borderColor;
    }

    @Override
    public boolean equals(Object other) {
        // Each colour is compared as a long, in the same order and over the same seven fields
        // that hashCode uses. Themes that are equal therefore also hash equally.
        if (this == other) {
            return true;
        } else if (!(other instanceof BlackAmoledTheme)) {
            return false;
        } else {
            BlackAmoledTheme theme = (BlackAmoledTheme) other;
            if (this.primaryColor3 != theme.primaryColor3) {
                return false;
            } else if (this.secondaryColor3 != theme.secondaryColor3) {
                return false;
            } else if (this.primaryTextColor3 != theme.primaryTextColor3) {
                return false;
            } else if (this.secondaryTextColor3 != theme.secondaryTextColor3) {
                return false;
            } else if (this.highlightPrimaryColor3 != theme.highlightPrimaryColor3) {
                return false;
            } else if (this.highlightTextPrimaryColor3 != theme.highlightTextPrimaryColor3) {
                return false;
            } else {
                return this.borderColor3 == theme.borderColor3;
            }
        }
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold over the seven colour hashes. Int overflow wraps silently,
        // which does no harm for a hash.
        return (((((Long.hashCode(this.primaryColor3) * 31 + Long.hashCode(this.secondaryColor3)) * 31 + Long.hashCode(this.primaryTextColor3)) * 31 + Long.hashCode(this.secondaryTextColor3)) * 31 + Long.hashCode(this.highlightPrimaryColor3)) * 31 + Long.hashCode(this.highlightTextPrimaryColor3)) * 31 + Long.hashCode(this.borderColor3);
    }

    @Override
    public String toString() {
        // Each colour is written as the hex of its upper 32 bits, not as the raw long.
        return "BlackAmoledTheme(primaryColor=" + Long.toHexString(this.primaryColor3 >>> 32) + ", secondaryColor=" + Long.toHexString(this.secondaryColor3 >>> 32) + ", primaryTextColor=" + Long.toHexString(this.primaryTextColor3 >>> 32) + ", secondaryTextColor=" + Long.toHexString(this.secondaryTextColor3 >>> 32) + ", highlightPrimaryColor=" + Long.toHexString(this.highlightPrimaryColor3 >>> 32) + ", highlightTextPrimaryColor=" + Long.toHexString(this.highlightTextPrimaryColor3 >>> 32) + ", borderColor=" + Long.toHexString(this.borderColor3 >>> 32) + ')';
    }
}
