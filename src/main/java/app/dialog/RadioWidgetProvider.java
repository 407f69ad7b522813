package app.dialog;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.ProductsActivity;
import com.cylerex.skradio.activities.SplashActivity;

import app.radio2.MediaUtils;
import app.radio2.PlayerPrefs;
import app.radio2.Placeholders;
import app.radio2.RadioUtils;
import app.radio3.RadioStation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the widget views for every instance of the receiver named receiverName. layoutId picks
 * the layout and showStatus toggles the status line. useMediaActions decides whether the buttons
 * send media commands or open ProductsActivity.
 */
public final class RadioWidgetProvider {
    public static final Companion COMPANION = new Companion(null);
    public static final int ITEM_LIMIT = 8;
    private RadioStation radioInfo;
    private final String receiverName;
    private final int layoutId;
    private final boolean showStatus;
    private final boolean useMediaActions;

    /**
     * receiverName must be a receiver class name in this package. It is combined with the package
     * name to find widget ids.
     */
    public RadioWidgetProvider(String receiverName, boolean showStatus, int layoutId, boolean useMediaActions) {
        Intrinsics.checkNotNullParameter(receiverName, "receiverName");
        this.receiverName = receiverName;
        this.showStatus = showStatus;
        this.layoutId = layoutId;
        this.useMediaActions = useMediaActions;
    }

    public static final class Companion {
        /**
         * The argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    private final void updateStatusInfo(Context context, RemoteViews remoteViews, String statusText) {
        if (!this.showStatus) {
            return;
        }
        // Null or empty text hides the status view (8 is View.GONE) rather than showing an empty
        // line. 0 is View.VISIBLE.
        if (!TextUtils.isEmpty(statusText)) {
            remoteViews.setTextViewText(R.id.tv_status_info, statusText);
            remoteViews.setOnClickPendingIntent(R.id.tv_status_info, createLauncherIntent(context));
            remoteViews.setViewVisibility(R.id.tv_status_info, 0);
            return;
        }
        remoteViews.setViewVisibility(R.id.tv_status_info, 8);
    }

    public final void updateDefault(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // The last station is read again on every default update. If that read throws, the name is
        // null and is shown as "-".
        loadCurrentState();
        RadioStation radioStation = this.radioInfo;
        String name = radioStation != null ? radioStation.getName() : null;
        String describe = Placeholders.INSTANCE.describe(StringCompanionObject.INSTANCE);
        updateWithMediaDetails(ctx, appWidgetManager, appWidgetIds, name, describe, 0);
    }

    public final void onReceive(Context ctx, Intent intent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Only widget update broadcasts are handled, and one without extras does nothing.
        // widgetPurchased is checked before the media fields. Either a title or an artist alone is
        // enough to take the media branch.
        if ("android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            AppWidgetManager instance = AppWidgetManager.getInstance(ctx);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(ctx.getPackageName(), this.receiverName));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "getAppWidgetIds(...)");
            if (extras.getBoolean("widgetPurchased", false)) {
                updateWidgets(ctx, instance, appWidgetIds);
            } else if (extras.getString("mediaTitle") != null || extras.getString("mediaArtist") != null) {
                // The title fills the name slot and the artist fills the status line. A missing
                // state reads as 0.
                updateWithMedia(ctx, instance, appWidgetIds, extras.getString("mediaTitle"), extras.getString("mediaArtist"), extras.getInt("state"));
            } else {
                updateDefault(ctx, instance, appWidgetIds);
            }
        }
    }

    private final void setStopButton(Context context, RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.b_play_radio, R.drawable.widget_stop_icon);
        remoteViews.setOnClickPendingIntent(R.id.b_play_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, 2L));
    }

    private final void setPlayButton(Context context, RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.b_play_radio, R.drawable.widget_play_icon);
        remoteViews.setOnClickPendingIntent(R.id.b_play_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, 4L));
    }

    private final void bindPrevButton(Context context, RemoteViews remoteViews) {
        if (this.useMediaActions) {
            remoteViews.setOnClickPendingIntent(R.id.b_prev_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, 16L));
        } else {
            remoteViews.setOnClickPendingIntent(R.id.b_prev_radio, createProductsIntent(context));
        }
    }

    /**
     * 0 shows the combined play/stop button, 3 shows stop, and any other value shows play.
     */
    private final void bindPlayState(Context context, RemoteViews remoteViews, int state) {
        if (this.useMediaActions) {
            if (state == 0) {
                bindPlayStopButton(context, remoteViews);
            } else if (3 == state) {
                setStopButton(context, remoteViews);
            } else {
                setPlayButton(context, remoteViews);
            }
        } else {
            // The icon still follows the state, but every tap opens ProductsActivity.
            remoteViews.setImageViewResource(R.id.b_play_radio, 3 == state ? R.drawable.widget_stop_icon : state == 0 ? R.drawable.widget_playstop : R.drawable.widget_play_icon);
            remoteViews.setOnClickPendingIntent(R.id.b_play_radio, createProductsIntent(context));
        }
    }

    private final void bindNextButton(Context context, RemoteViews remoteViews) {
        if (this.useMediaActions) {
            remoteViews.setOnClickPendingIntent(R.id.b_next_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, 32L));
        } else {
            remoteViews.setOnClickPendingIntent(R.id.b_next_radio, createProductsIntent(context));
        }
    }

    /**
     * Acts only when useMediaActions is set.
     */
    private final void bindPlayStopButton(Context context, RemoteViews remoteViews) {
        if (this.useMediaActions) {
            remoteViews.setImageViewResource(R.id.b_play_radio, R.drawable.widget_playstop);
            remoteViews.setOnClickPendingIntent(R.id.b_play_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, 512L));
        }
    }

    private final PendingIntent createProductsIntent(Context context) {
        TaskStackBuilder create = TaskStackBuilder.create(context);
        Intent intent = new Intent(context, ProductsActivity.class);
        // The extra's key comes from a string resource, so the reading side must use the same
        // resource.
        intent.putExtra(context.getString(R.string.key_first_inapp_item), "full_widget");
        create.addNextIntentWithParentStack(intent);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT. With request code 0, each call updates
        // the same pending intent instead of adding another.
        PendingIntent pendingIntent = create.getPendingIntent(0, RadioUtils.INSTANCE.withImmutableFlag(134217728));
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getPendingIntent(...)");
        return pendingIntent;
    }

    private final void bindRadioName(Context context, RemoteViews remoteViews, String radioName) {
        if (TextUtils.isEmpty(radioName)) {
            // A missing station name shows as "-" rather than blank.
            radioName = "-";
        }
        remoteViews.setTextViewText(R.id.tv_radio_name, radioName);
        remoteViews.setOnClickPendingIntent(R.id.tv_radio_name, createLauncherIntent(context));
    }

    private final PendingIntent createLauncherIntent(Context context) {
        // Uses the launcher action and category so a tap opens SplashActivity the way the home
        // screen would.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
        intent.addFlags(65536);
        intent.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, RadioUtils.INSTANCE.withImmutableFlag(134217728));
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");
        return activity;
    }

    /**
     * Any exception from the prefs read is swallowed and leaves radioInfo null.
     */
    private final void loadCurrentState() {
        RadioStation radioStation;
        try {
            radioStation = PlayerPrefs.instance.getLastRadioStation();
        } catch (Exception unused) {
            radioStation = null;
        }
        this.radioInfo = radioStation;
    }

    /**
     * Rebinds only the buttons. updateAppWidget replaces the whole view, so the name and status
     * show the layout defaults until the next media or default update.
     */
    private final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.layoutId);
            bindPlayStopButton(context, remoteViews);
            bindPrevButton(context, remoteViews);
            bindNextButton(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    private final void updateWithMedia(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String radioName, String statusText, int state) {
        updateWithMediaDetails(context, appWidgetManager, appWidgetIds, radioName, statusText, state);
    }

    private final void updateWithMediaDetails(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String radioName, String statusText, int state) {
        // Each widget id gets a fresh RemoteViews with every view bound again, since
        // updateAppWidget replaces the previous views.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.layoutId);
            bindRadioName(context, remoteViews, radioName);
            updateStatusInfo(context, remoteViews, statusText);
            bindPlayState(context, remoteViews, state);
            bindPrevButton(context, remoteViews);
            bindNextButton(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
