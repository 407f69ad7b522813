/*
 * Builds RemoteViews for the radio home-screen widgets and pushes them to every widget id
 * registered under the given receiver class name. onReceive handles only the widget-update action
 * and picks one of three renderings from its extras. These are a purchase refresh that rewires
 * only the buttons, a media update with a title, status text and playback state, or a default view
 * built from the last saved station. useMediaActions decides whether the buttons send media-button
 * intents or open the products screen. showStatus decides whether the status line is touched at
 * all. Each render builds a fresh RemoteViews for each widget id.
 */
package app.dialog;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.ProductsActivity;
import com.cylerex.skradio.activities.SplashActivity;

import app.radio2.MediaUtils;
import app.radio2.PlayerPrefs;
import app.radio2.RadioUtils;
import app.radio3.RadioStation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioWidgetProvider {
    public static final Companion COMPANION = new Companion(null);
    public static final int ITEM_LIMIT = 8;
    /**
     * Last station read by loadCurrentState. It is null when reading it failed, and only
     * updateDefault reads it.
     */
    private RadioStation radioInfo;
    /**
     * Class name of the widget receiver. It is combined with the package name to find which widget
     * ids to update.
     */
    private final String receiverName;
    /**
     * Layout inflated into a new RemoteViews for every widget on each update. It must contain all
     * the view ids bound below.
     */
    private final int layoutId;
    private final boolean showStatus;
    /**
     * When false, the play, previous and next buttons all open the products screen instead of
     * controlling playback.
     */
    private final boolean useMediaActions;

    public RadioWidgetProvider(String receiverName, boolean showStatus, int layoutId, boolean useMediaActions) {
        Intrinsics.checkNotNullParameter(receiverName, "receiverName");
        this.receiverName = receiverName;
        this.showStatus = showStatus;
        this.layoutId = layoutId;
        this.useMediaActions = useMediaActions;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    private final void updateStatusInfo(Context context, RemoteViews remoteViews, String statusText) {
        // With showStatus false, the status view keeps whatever visibility the layout gives it.
        if (!this.showStatus) {
            return;
        }
        // Null or empty text hides the status view rather than showing an empty line.
        if (!TextUtils.isEmpty(statusText)) {
            remoteViews.setTextViewText(R.id.tv_status_info, statusText);
            // Tapping the status text opens the app through the launcher intent.
            remoteViews.setOnClickPendingIntent(R.id.tv_status_info, createLauncherIntent(context));
            remoteViews.setViewVisibility(R.id.tv_status_info, View.VISIBLE);
            return;
        }
        remoteViews.setViewVisibility(R.id.tv_status_info, View.GONE);
    }

    /**
     * Passes an empty status, which hides the status line when showStatus is set. STATE_NONE
     * selects the combined play/stop icon.
     */
    public final void updateDefault(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Reloaded on every call so the name follows the most recently saved station.
        loadCurrentState();
        RadioStation radioStation = this.radioInfo;
        // A null name is shown as "-" by bindRadioName.
        String name = radioStation != null ? radioStation.getName() : null;
        updateWithMediaDetails(ctx, appWidgetManager, appWidgetIds, name, "", PlaybackStateCompat.STATE_NONE);
    }

    public final void onReceive(Context ctx, Intent intent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Other actions are ignored. An update intent with no extras is dropped, and no widget is
        // redrawn.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            AppWidgetManager instance = AppWidgetManager.getInstance(ctx);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            // Every instance of this widget type is updated, not only the ids named in the intent.
            int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(ctx.getPackageName(), this.receiverName));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "getAppWidgetIds(...)");
            // Checked first, so a purchase refresh wins even when media extras are also present.
            if (extras.getBoolean("widgetPurchased", false)) {
                updateWidgets(ctx, instance, appWidgetIds);
            } else if (extras.getString("mediaTitle") != null || extras.getString("mediaArtist") != null) {
                updateWithMedia(ctx, instance, appWidgetIds, extras.getString("mediaTitle"), extras.getString("mediaArtist"), extras.getInt("state"));
            } else {
                updateDefault(ctx, instance, appWidgetIds);
            }
        }
    }

    private final void setStopButton(Context context, RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.b_play_radio, R.drawable.widget_stop_icon);
        remoteViews.setOnClickPendingIntent(R.id.b_play_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, PlaybackStateCompat.ACTION_PAUSE));
    }

    private final void setPlayButton(Context context, RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.b_play_radio, R.drawable.widget_play_icon);
        remoteViews.setOnClickPendingIntent(R.id.b_play_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, PlaybackStateCompat.ACTION_PLAY));
    }

    private final void bindPrevButton(Context context, RemoteViews remoteViews) {
        if (this.useMediaActions) {
            remoteViews.setOnClickPendingIntent(R.id.b_prev_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        } else {
            remoteViews.setOnClickPendingIntent(R.id.b_prev_radio, createProductsIntent(context));
        }
    }

    /**
     * No state shows the combined play/stop button, playing shows stop, and any other state shows
     * play.
     */
    private final void bindPlayState(Context context, RemoteViews remoteViews, int state) {
        if (this.useMediaActions) {
            if (state == PlaybackStateCompat.STATE_NONE) {
                bindPlayStopButton(context, remoteViews);
            } else if (state == PlaybackStateCompat.STATE_PLAYING) {
                setStopButton(context, remoteViews);
            } else {
                setPlayButton(context, remoteViews);
            }
        } else {
            // Without media actions the icon still reflects the state, but a tap opens the
            // products screen. Example: STATE_PAUSED is neither playing nor none, so it shows the
            // play icon.
            remoteViews.setImageViewResource(R.id.b_play_radio, state == PlaybackStateCompat.STATE_PLAYING ? R.drawable.widget_stop_icon : state == PlaybackStateCompat.STATE_NONE ? R.drawable.widget_playstop : R.drawable.widget_play_icon);
            remoteViews.setOnClickPendingIntent(R.id.b_play_radio, createProductsIntent(context));
        }
    }

    private final void bindNextButton(Context context, RemoteViews remoteViews) {
        if (this.useMediaActions) {
            remoteViews.setOnClickPendingIntent(R.id.b_next_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        } else {
            remoteViews.setOnClickPendingIntent(R.id.b_next_radio, createProductsIntent(context));
        }
    }

    /**
     * Does nothing without media actions. In that mode, updateWidgets leaves the play button with
     * the layout's own icon and no click handler.
     */
    private final void bindPlayStopButton(Context context, RemoteViews remoteViews) {
        if (this.useMediaActions) {
            remoteViews.setImageViewResource(R.id.b_play_radio, R.drawable.widget_playstop);
            // PLAY_PAUSE lets the receiver decide whether to start or stop, which suits the case
            // where the current state is unknown.
            remoteViews.setOnClickPendingIntent(R.id.b_play_radio, MediaUtils.INSTANCE.createMediaButtonIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE));
        }
    }

    /**
     * Opens the products screen on top of its declared parent stack. The extra keyed by
     * key_first_inapp_item carries "full_widget".
     */
    private final PendingIntent createProductsIntent(Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent intent = new Intent(context, ProductsActivity.class);
        intent.putExtra(context.getString(R.string.key_first_inapp_item), "full_widget");
        stackBuilder.addNextIntentWithParentStack(intent);
        // With request code 0, each call updates the same pending intent instead of adding another.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, RadioUtils.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getPendingIntent(...)");
        return pendingIntent;
    }

    private final void bindRadioName(Context context, RemoteViews remoteViews, String radioName) {
        // TextUtils.isEmpty treats null and "" alike, so both are shown as "-".
        if (TextUtils.isEmpty(radioName)) {
            radioName = "-";
        }
        remoteViews.setTextViewText(R.id.tv_radio_name, radioName);
        remoteViews.setOnClickPendingIntent(R.id.tv_radio_name, createLauncherIntent(context));
    }

    /**
     * Starts the splash activity the way a launcher tap would, but without the transition
     * animation.
     */
    private final PendingIntent createLauncherIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, RadioUtils.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(...)");
        return pendingIntent;
    }

    /**
     * Any exception while reading the saved station, including a null PlayerPrefs instance, leaves
     * radioInfo null, so the widget still renders with "-".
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
     * Binds only the buttons. Because updateAppWidget replaces the widget's whole view, the name
     * and status views fall back to the layout's defaults.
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

    /**
     * Passes its arguments through unchanged; the media title arrives as radioName and the artist
     * as statusText.
     */
    private final void updateWithMedia(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String radioName, String statusText, int state) {
        updateWithMediaDetails(context, appWidgetManager, appWidgetIds, radioName, statusText, state);
    }

    /**
     * Every widget id receives an identical, separately built RemoteViews. The name, status and
     * play state are bound before the view is pushed.
     */
    private final void updateWithMediaDetails(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String radioName, String statusText, int state) {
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
