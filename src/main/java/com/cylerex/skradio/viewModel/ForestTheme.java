package com.cylerex.skradio.viewModel;

import d1.q1_2;
import d1.s1_2;
import lg.DefaultConstructorMarker;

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
        this((mask & 1) != 0 ? s1_2.d(4278206796L) : primaryColor, (mask & 2) != 0 ? s1_2.d(4278212454L) : secondaryColor, (mask & 4) != 0 ? q1_2.b.h() : primaryTextColor, (mask & 8) != 0 ? q1_2.b.h() : secondaryTextColor, (mask & 16) != 0 ? q1_2.b.h() : highlightPrimaryColor, (mask & 32) != 0 ? ((mask & 1) != 0 ? s1_2.d(4278206796L) : primaryColor) : highlightTextPrimaryColor, (mask & 64) != 0 ? q1_2.b.d() : borderColor, (DefaultConstructorMarker) null);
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
            if (!q1_2.o(this.primaryColor6, theme.primaryColor6)) {
                return false;
            } else if (!q1_2.o(this.secondaryColor6, theme.secondaryColor6)) {
                return false;
            } else if (!q1_2.o(this.primaryTextColor6, theme.primaryTextColor6)) {
                return false;
            } else if (!q1_2.o(this.secondaryTextColor6, theme.secondaryTextColor6)) {
                return false;
            } else if (!q1_2.o(this.highlightPrimaryColor6, theme.highlightPrimaryColor6)) {
                return false;
            } else if (!q1_2.o(this.highlightTextPrimaryColor6, theme.highlightTextPrimaryColor6)) {
                return false;
            } else {
                return q1_2.o(this.borderColor6, theme.borderColor6);
            }
        }
    }

    @Override
    public int hashCode() {
        return (((((q1_2.u(this.primaryColor6) * 31 + q1_2.u(this.secondaryColor6)) * 31 + q1_2.u(this.primaryTextColor6)) * 31 + q1_2.u(this.secondaryTextColor6)) * 31 + q1_2.u(this.highlightPrimaryColor6)) * 31 + q1_2.u(this.highlightTextPrimaryColor6)) * 31 + q1_2.u(this.borderColor6);
    }

    @Override
    public String toString() {
        return "ForestTheme(primaryColor=" + q1_2.v(this.primaryColor6) + ", secondaryColor=" + q1_2.v(this.secondaryColor6) + ", primaryTextColor=" + q1_2.v(this.primaryTextColor6) + ", secondaryTextColor=" + q1_2.v(this.secondaryTextColor6) + ", highlightPrimaryColor=" + q1_2.v(this.highlightPrimaryColor6) + ", highlightTextPrimaryColor=" + q1_2.v(this.highlightTextPrimaryColor6) + ", borderColor=" + q1_2.v(this.borderColor6) + ')';
    }
}
