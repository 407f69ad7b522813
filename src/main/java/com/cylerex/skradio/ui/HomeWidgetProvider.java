/*
 * Small home-screen widget receiver that hands every broadcast and update to a
 * RadioWidgetProvider, built on first use by HomeWidgetConfig.
 */
package com.cylerex.skradio.ui;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.dialog.RadioWidgetProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HomeWidgetProvider extends AppWidgetProvider {

    /**
     * Lazy runs HomeWidgetConfig once per receiver instance. Android creates a fresh manifest
     * receiver for each broadcast, so the settings flag is read again on each broadcast.
     */
    private final Lazy widgetConfig = LazyKt.lazy(HomeWidgetConfig.INSTANCE);

    private RadioWidgetProvider getWidgetConfig() {
        return (RadioWidgetProvider) widgetConfig.getValue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // All broadcasts, including update ones, go straight to onReceive without calling
        // super.
        getWidgetConfig().onReceive(context, intent);
    }

    /**
     * Because onReceive skips super, AppWidgetProvider's own dispatch does not call this method;
     * it runs only when something calls it directly.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        getWidgetConfig().updateDefault(context, appWidgetManager, appWidgetIds);
    }
}
