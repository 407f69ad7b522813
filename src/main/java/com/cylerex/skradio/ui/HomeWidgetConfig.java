/*
 * Builds the small widget's RadioWidgetProvider the same way as the large one, except for the
 * false flag and the widget_home layout. The full-widget flag comes from key_inapp_full_widget,
 * where a stored "1" gives true and "0" or "2" give false.
 */
package com.cylerex.skradio.ui;

import com.cylerex.czradio.R;

import app.dialog.RadioWidgetProvider;
import app.radio3.SettingsStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the small widget's RadioWidgetProvider, passed to LazyKt.lazy as a no-argument function.
 */
final class HomeWidgetConfig extends Lambda implements Function0 {

    public static final HomeWidgetConfig INSTANCE = new HomeWidgetConfig();

    HomeWidgetConfig() {
        super(0);
    }

    @Override
    public final RadioWidgetProvider invoke() {
        String name = HomeWidgetProvider.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        boolean inAppFullWidget = Integer.parseInt(new SettingsStore("key_inapp_full_widget").getValue()) == 1;
        return new RadioWidgetProvider(name, false, R.layout.widget_home, inAppFullWidget);
    }
}
