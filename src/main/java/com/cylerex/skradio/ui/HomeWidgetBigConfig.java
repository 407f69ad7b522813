/*
 * Builds the large widget's RadioWidgetProvider. It is keyed by the large provider's class name
 * and passes true, the big home layout and a full-widget flag. That flag is on only when the
 * stored key_inapp_full_widget value parses to exactly 1.
 */
package com.cylerex.skradio.ui;

import com.cylerex.czradio.R;

import app.dialog.RadioWidgetProvider;
import app.radio3.SettingsStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the large widget's RadioWidgetProvider, passed to LazyKt.lazy as a no-argument function.
 */
final class HomeWidgetBigConfig extends Lambda implements Function0 {

    public static final HomeWidgetBigConfig INSTANCE = new HomeWidgetBigConfig();

    HomeWidgetBigConfig() {
        super(0);
    }

    @Override
    public final RadioWidgetProvider invoke() {
        String name = HomeWidgetBigProvider.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Integer.parseInt throws NumberFormatException if the stored value is not a decimal
        // integer.
        boolean inAppFullWidget = Integer.parseInt(new SettingsStore("key_inapp_full_widget").getValue()) == 1;
        return new RadioWidgetProvider(name, true, R.layout.widget_home_big, inAppFullWidget);
    }
}
