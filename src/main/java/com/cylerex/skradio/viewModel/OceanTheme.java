package com.cylerex.skradio.viewModel;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OceanTheme extends ColorTheme {

    private final long primaryColor7;
    private final long secondaryColor7;
    private final long primaryTextColor7;
    private final long secondaryTextColor7;
    private final long highlightPrimaryColor7;
    private final long highlightTextPrimaryColor7;
    private final long borderColor7;

    public OceanTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, DefaultConstructorMarker marker) {
        this(primaryColor, secondaryColor, primaryTextColor, secondaryTextColor, highlightPrimaryColor, highlightTextPrimaryColor, borderColor);
    }

    @Override
    public long getBorderColor() {
        return this.borderColor7;
    }

    @Override
    public long getHighlightPrimaryColor() {
        return this.highlightPrimaryColor7;
    }

    @Override
    public long getHighlightTextPrimaryColor() {
        return this.highlightTextPrimaryColor7;
    }

    @Override
    public long getPrimaryColor() {
        return this.primaryColor7;
    }

    @Override
    public long getPrimaryTextColor() {
        return this.primaryTextColor7;
    }

    @Override
    public long getSecondaryColor() {
        return this.secondaryColor7;
    }

    @Override
    public long getSecondaryTextColor() {
        return this.secondaryTextColor7;
    }

    // Each bit set in mask replaces the matching argument with its default colour.
    public OceanTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ColorKt.Color(4279509871L) : primaryColor, (mask & 2) != 0 ? ColorKt.Color(4279245910L) : secondaryColor, (mask & 4) != 0 ? ColorKt.Color(0xFFFFFFFFL) : primaryTextColor, (mask & 8) != 0 ? ColorKt.Color(0xFFFFFFFFL) : secondaryTextColor, (mask & 16) != 0 ? ColorKt.Color(0xFFFFFFFFL) : highlightPrimaryColor, (mask & 32) != 0 ? ((mask & 2) != 0 ? ColorKt.Color(4279245910L) : secondaryColor) : highlightTextPrimaryColor, (mask & 64) != 0 ? ColorKt.Color(0xFFCCCCCCL) : borderColor, (DefaultConstructorMarker) null);
    }

    private OceanTheme(long primaryColor, long secondaryColor, long primaryTextColor, long secondaryTextColor, long highlightPrimaryColor, long highlightTextPrimaryColor, long borderColor) {
        super(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, (DefaultConstructorMarker) null);
        this.primaryColor7 = primaryColor;
        this.secondaryColor7 = secondaryColor;
        this.primaryTextColor7 = primaryTextColor;
        this.secondaryTextColor7 = secondaryTextColor;
        this.highlightPrimaryColor7 = highlightPrimaryColor;
        this.highlightTextPrimaryColor7 = highlightTextPrimaryColor;
        this.borderColor7 = borderColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OceanTheme)) {
            return false;
        } else {
            OceanTheme theme = (OceanTheme) other;
            if (this.primaryColor7 != theme.primaryColor7) {
                return false;
            } else if (this.secondaryColor7 != theme.secondaryColor7) {
                return false;
            } else if (this.primaryTextColor7 != theme.primaryTextColor7) {
                return false;
            } else if (this.secondaryTextColor7 != theme.secondaryTextColor7) {
                return false;
            } else if (this.highlightPrimaryColor7 != theme.highlightPrimaryColor7) {
                return false;
            } else if (this.highlightTextPrimaryColor7 != theme.highlightTextPrimaryColor7) {
                return false;
            } else {
                return this.borderColor7 == theme.borderColor7;
            }
        }
    }

    @Override
    public int hashCode() {
        return (((((Long.hashCode(this.primaryColor7) * 31 + Long.hashCode(this.secondaryColor7)) * 31 + Long.hashCode(this.primaryTextColor7)) * 31 + Long.hashCode(this.secondaryTextColor7)) * 31 + Long.hashCode(this.highlightPrimaryColor7)) * 31 + Long.hashCode(this.highlightTextPrimaryColor7)) * 31 + Long.hashCode(this.borderColor7);
    }

    @Override
    public String toString() {
        return "OceanTheme(primaryColor=" + Long.toHexString(this.primaryColor7 >>> 32) + ", secondaryColor=" + Long.toHexString(this.secondaryColor7 >>> 32) + ", primaryTextColor=" + Long.toHexString(this.primaryTextColor7 >>> 32) + ", secondaryTextColor=" + Long.toHexString(this.secondaryTextColor7 >>> 32) + ", highlightPrimaryColor=" + Long.toHexString(this.highlightPrimaryColor7 >>> 32) + ", highlightTextPrimaryColor=" + Long.toHexString(this.highlightTextPrimaryColor7 >>> 32) + ", borderColor=" + Long.toHexString(this.borderColor7 >>> 32) + ')';
    }
}
