package com.cylerex.skradio.viewModel;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForestTheme extends ColorTheme {

    private final long primaryColor6;
    private final long secondaryColor6;
    private final long primaryTextColor6;
    private final long secondaryTextColor6;
    private final long highlightPrimaryColor6;
    private final long highlightTextPrimaryColor6;
    private final long borderColor6;

    public ForestTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker marker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    @Override
    public long getBorderColor() {
        return this.borderColor6;
    }

    @Override
    public long getHighlightPrimaryColor() {
        return this.highlightPrimaryColor6;
    }

    @Override
    public long getHighlightTextPrimaryColor() {
        return this.highlightTextPrimaryColor6;
    }

    @Override
    public long getPrimaryColor() {
        return this.primaryColor6;
    }

    @Override
    public long getPrimaryTextColor() {
        return this.primaryTextColor6;
    }

    @Override
    public long getSecondaryColor() {
        return this.secondaryColor6;
    }

    @Override
    public long getSecondaryTextColor() {
        return this.secondaryTextColor6;
    }

    // Each bit set in mask replaces the matching argument with its default colour.
    public ForestTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ColorKt.Color(4278206796L) : primaryColor, (mask & 2) != 0 ? ColorKt.Color(4278212454L) : secondaryColor, (mask & 4) != 0 ? ColorKt.Color(0xFFFFFFFFL) : primaryTextColor, (mask & 8) != 0 ? ColorKt.Color(0xFFFFFFFFL) : secondaryTextColor, (mask & 16) != 0 ? ColorKt.Color(0xFFFFFFFFL) : highlightPrimaryColor, (mask & 32) != 0 ? ((mask & 1) != 0 ? ColorKt.Color(4278206796L) : primaryColor) : highlightTextPrimaryColor, (mask & 64) != 0 ? ColorKt.Color(0xFFCCCCCCL) : borderColor, (DefaultConstructorMarker) null);
    }

    private ForestTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
        super(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, (DefaultConstructorMarker) null);
        this.primaryColor6 = primaryColor;
        this.secondaryColor6 = secondaryColor;
        this.primaryTextColor6 = primaryTextColor;
        this.secondaryTextColor6 = secondaryTextColor;
        this.highlightPrimaryColor6 = highlightPrimaryColor;
        this.highlightTextPrimaryColor6 = highlightTextPrimaryColor;
        this.borderColor6 = borderColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ForestTheme)) {
            return false;
        } else {
            ForestTheme theme = (ForestTheme) other;
            if (this.primaryColor6 != theme.primaryColor6) {
                return false;
            } else if (this.secondaryColor6 != theme.secondaryColor6) {
                return false;
            } else if (this.primaryTextColor6 != theme.primaryTextColor6) {
                return false;
            } else if (this.secondaryTextColor6 != theme.secondaryTextColor6) {
                return false;
            } else if (this.highlightPrimaryColor6 != theme.highlightPrimaryColor6) {
                return false;
            } else if (this.highlightTextPrimaryColor6 != theme.highlightTextPrimaryColor6) {
                return false;
            } else {
                return this.borderColor6 == theme.borderColor6;
            }
        }
    }

    @Override
    public int hashCode() {
        return (((((Long.hashCode(this.primaryColor6) * 31 + Long.hashCode(this.secondaryColor6)) * 31 + Long.hashCode(this.primaryTextColor6)) * 31 + Long.hashCode(this.secondaryTextColor6)) * 31 + Long.hashCode(this.highlightPrimaryColor6)) * 31 + Long.hashCode(this.highlightTextPrimaryColor6)) * 31 + Long.hashCode(this.borderColor6);
    }

    @Override
    public String toString() {
        return "ForestTheme(primaryColor=" + Long.toHexString(this.primaryColor6 >>> 32) + ", secondaryColor=" + Long.toHexString(this.secondaryColor6 >>> 32) + ", primaryTextColor=" + Long.toHexString(this.primaryTextColor6 >>> 32) + ", secondaryTextColor=" + Long.toHexString(this.secondaryTextColor6 >>> 32) + ", highlightPrimaryColor=" + Long.toHexString(this.highlightPrimaryColor6 >>> 32) + ", highlightTextPrimaryColor=" + Long.toHexString(this.highlightTextPrimaryColor6 >>> 32) + ", borderColor=" + Long.toHexString(this.borderColor6 >>> 32) + ')';
    }
}
