/*
 * Sends the current radio stream to a Google Cast receiver and stops it there. fetchConfig obtains
 * the shared CastContext asynchronously and hands it to the caller through ResultForwarder. The
 * caller then passes a SessionManager into loadMedia or stopPlayback, and both first use
 * isCastConnected and return early when no remote media client exists. Load results come back
 * through LoadResultCallback, which reports a success flag. Stop results come back through
 * CompletionCallback, which only signals that the request finished.
 */
package app.radio2;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;

import androidx.media3.common.MimeTypes;

import analytics.AnalyticsLogger;
import com.cylerex.czradio.R;
import com.cylerex.skradio.MyApplication;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CastHelper {
    public static final CastHelper instance = new CastHelper();

    private CastHelper() {
    }

    /**
     * Used by the success listener in fetchConfig so the CastContext result reaches the forwarder
     * as a plain argument.
     */
    private static final void dispatch(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke(obj);
    }

    // Hands the shared CastContext to the delegate once it is available.
    public final void fetchConfig(Context ctx, Function1 delegate) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        try {
            // When Play services are unavailable nothing is requested and the delegate is never
            // invoked; the same holds if the task fails, since only a success listener is
            // attached.
            if (RadioUtils.INSTANCE.isPlayServicesAvailable(ctx)) {
                // Each call creates a new single-thread executor for the shared-instance lookup.
                Task task = CastContext.getSharedInstance(ctx, Executors.newSingleThreadExecutor());
                final ResultForwarder forwarder = new ResultForwarder(delegate);
                task.addOnSuccessListener(result -> CastHelper.dispatch(forwarder, result));
            }
        } catch (Exception e) {
            // Exceptions from the lookup are reported to Crashlytics instead of being thrown to
            // the caller.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * True only when the session, its current cast session and that session's remote media client
     * are all non-null; a null session gives false.
     */
    public final boolean isCastConnected(SessionManager session) {
        RemoteMediaClient remoteClient = null;
        if (session != null) {
            CastSession castSession = session.getCurrentCastSession();
            if (castSession != null) {
                remoteClient = castSession.getRemoteMediaClient();
            }
        }
        return remoteClient != null;
    }

    public final void loadMedia(SessionManager session, MediaMetadataCompat media, Function1 delegate) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // When not connected this returns without invoking the delegate, so the caller gets no
        // result at all in that case.
        if (!this.isCastConnected(session)) {
            return;
        }
        // HLS URLs are not cast: the delegate hears false at once, and nothing is loaded or
        // logged.
        if (MediaUtils.INSTANCE.isHlsUrl(media.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))) {
            delegate.invoke(Boolean.FALSE);
            return;
        }
        Context context = MyApplication.Companion.getContext();
        new AnalyticsLogger().with(context).logEvent(context, "cast");
        final CastSession castSession = session.getCurrentCastSession();
        final RemoteMediaClient remoteClient = castSession.getRemoteMediaClient();
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        metadata.putString(MediaMetadata.KEY_TITLE, media.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        metadata.putString(MediaMetadata.KEY_SUBTITLE, context.getString(R.string.app_name));
        // A missing display icon falls back to the google_play_image string resource, so the
        // receiver always gets one image.
        String iconUri = media.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
        if (iconUri == null) {
            iconUri = context.getString(R.string.google_play_image);
            Intrinsics.checkNotNullExpressionValue(iconUri, "getString(...)");
        }
        Uri uri = Uri.parse(iconUri);
        metadata.addImage(new WebImage(uri));
        String mediaUrl = media.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        // The stream is marked live, and the content type is always audio/mpeg whatever
        // the source format.
        MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl).setStreamType(MediaInfo.STREAM_TYPE_LIVE).setContentType(MimeTypes.AUDIO_MPEG).setMetadata(metadata).build();
        Intrinsics.checkNotNullExpressionValue(mediaInfo, "build(...)");
        // Playback starts automatically at position 0.
        MediaLoadOptions options = new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(0L).build();
        Intrinsics.checkNotNullExpressionValue(options, "build(...)");
        Intrinsics.checkNotNull(remoteClient);
        // The delegate later receives true or false from the load status via LoadResultCallback.
        remoteClient.load(mediaInfo, options).setResultCallback(new LoadResultCallback(delegate));
    }

    public final void stopPlayback(SessionManager session, final Function0 delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        if (!this.isCastConnected(session)) {
            return;
        }
        final CastSession castSession = session.getCurrentCastSession();
        final RemoteMediaClient remoteClient = castSession.getRemoteMediaClient();
        Intrinsics.checkNotNull(remoteClient);
        // The delegate runs once the stop request completes, whether or not it succeeded.
        remoteClient.stop().setResultCallback(new CompletionCallback(delegate));
    }
}
