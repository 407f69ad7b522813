package com.cylerex.skradio.viewModel;

import d1.q1_2;
import d1.s1_2;
import lg.DefaultConstructorMarker;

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
        this((mask & 1) != 0 ? s1_2.d(4279509871L) : primaryColor, (mask & 2) != 0 ? s1_2.d(4279245910L) : secondaryColor, (mask & 4) != 0 ? q1_2.b.h() : primaryTextColor, (mask & 8) != 0 ? q1_2.b.h() : secondaryTextColor, (mask & 16) != 0 ? q1_2.b.h() : highlightPrimaryColor, (mask & 32) != 0 ? ((mask & 2) != 0 ? s1_2.d(4279245910L) : secondaryColor) : highlightTextPrimaryColor, (mask & 64) != 0 ? q1_2.b.d() : borderColor, (DefaultConstructorMarker) null);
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
            if (!q1_2.o(this.primaryColor7, theme.primaryColor7)) {
                return false;
            } else if (!q1_2.o(this.secondaryColor7, theme.secondaryColor7)) {
                return false;
            } else if (!q1_2.o(this.primaryTextColor7, theme.primaryTextColor7)) {
                return false;
            } else if (!q1_2.o(this.secondaryTextColor7, theme.secondaryTextColor7)) {
                return false;
            } else if (!q1_2.o(this.highlightPrimaryColor7, theme.highlightPrimaryColor7)) {
                return false;
            } else if (!q1_2.o(this.highlightTextPrimaryColor7, theme.highlightTextPrimaryColor7)) {
                return false;
            } else {
                return q1_2.o(this.borderColor7, theme.borderColor7);
            }
        }
    }

    @Override
    public int hashCode() {
        return (((((q1_2.u(this.primaryColor7) * 31 + q1_2.u(this.secondaryColor7)) * 31 + q1_2.u(this.primaryTextColor7)) * 31 + q1_2.u(this.secondaryTextColor7)) * 31 + q1_2.u(this.highlightPrimaryColor7)) * 31 + q1_2.u(this.highlightTextPrimaryColor7)) * 31 + q1_2.u(this.borderColor7);
    }

    @Override
    public String toString() {
        return "OceanTheme(primaryColor=" + q1_2.v(this.primaryColor7) + ", secondaryColor=" + q1_2.v(this.secondaryColor7) + ", primaryTextColor=" + q1_2.v(this.primaryTextColor7) + ", secondaryTextColor=" + q1_2.v(this.secondaryTextColor7) + ", highlightPrimaryColor=" + q1_2.v(this.highlightPrimaryColor7) + ", highlightTextPrimaryColor=" + q1_2.v(this.highlightTextPrimaryColor7) + ", borderColor=" + q1_2.v(this.borderColor7) + ')';
    }
}
