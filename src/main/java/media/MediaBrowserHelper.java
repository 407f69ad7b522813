/*
 * Keeps the UI connected to a media browser service. onStart creates and connects the browser; the
 * connection callback then builds the controller, pushes its current metadata and state to every
 * registered callback, calls the onConnected hook and subscribes to the root. Controller events
 * reach the registered callbacks through one ControllerCallback that loops over the list. onStop
 * undoes these steps in reverse order and sends a null playback state to each callback, as a
 * destroyed session does. Subclasses react through onConnected and onChildrenLoaded.
 */
package media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the playback service: connects a MediaBrowserCompat in onStart (or connect), builds a
 * MediaControllerCompat once connected, subscribes to the root's children and passes the
 * controller's callbacks on to every registered callback. onStop (or disconnect) ends all of it.
 */
public class MediaBrowserHelper {
    private final Context context;
    private final Class<? extends MediaBrowserServiceCompat> serviceClass;
    /**
     * Listeners are kept across connections; registerCallback only adds, so the same listener
     * added twice gets each event twice.
     */
    private final List<MediaControllerCompat.Callback> callbacks = new ArrayList<>();
    private final ConnectionCallback connectionCallback = new ConnectionCallback();
    private final ControllerCallback controllerCallback = new ControllerCallback();
    private final SubscriptionCallback subscriptionCallback = new SubscriptionCallback();
    /**
     * Null until onStart and again after onStop; non-null means a connect was started, not that it
     * finished.
     */
    private MediaBrowserCompat mediaBrowser;
    /**
     * Set only in ConnectionCallback.onConnected and cleared in onStop, so getMediaController uses
     * it as the connected flag.
     */
    private MediaControllerCompat mediaController;

    public MediaBrowserHelper(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public void onStart() {
        // Calling onStart again while a browser exists does nothing, so at most one connection is
        // pending.
        if (mediaBrowser == null) {
            mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass), connectionCallback, null);
            mediaBrowser.connect();
        }
    }

    public void onStop() {
        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
            mediaController = null;
        }
        if (mediaBrowser != null) {
            // Only a connected browser has a root to unsubscribe from, and onStop may come before
            // the connection completes.
            if (mediaBrowser.isConnected()) {
                mediaBrowser.unsubscribe(mediaBrowser.getRoot());
            }
            mediaBrowser.disconnect();
            mediaBrowser = null;
        }
        // Each listener gets a null playback state as the end of the session.
        resetState();
    }

    public final void connect() {
        onStart();
    }

    public final void disconnect() {
        onStop();
    }

    /** Called once the controller exists. */
    protected void onConnected(MediaControllerCompat mediaController) {
    }

    /** Called with the root's children after subscribing and each time the service changes them. */
    protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
    }

    /**
     * @throws IllegalStateException while not connected
     */
    public final MediaControllerCompat getMediaController() {
        if (mediaController == null) {
            throw new IllegalStateException("MediaController is null");
        }
        return mediaController;
    }

    /**
     * @throws IllegalStateException while not connected
     */
    public MediaControllerCompat.TransportControls getTransportControls() {
        return getMediaController().getTransportControls();
    }

    /**
     * A callback registered while connected gets the current metadata and state at once.
     */
    public void registerCallback(MediaControllerCompat.Callback callback) {
        if (callback != null) {
            callbacks.add(callback);
            // Without a controller, the callback waits for the connection, where onConnected sends
            // it the current values.
            if (mediaController != null) {
                MediaMetadataCompat metadata = mediaController.getMetadata();
                if (metadata != null) {
                    callback.onMetadataChanged(metadata);
                }
                PlaybackStateCompat state = mediaController.getPlaybackState();
                if (state != null) {
                    callback.onPlaybackStateChanged(state);
                }
            }
        }
    }

    private void resetState() {
        for (MediaControllerCompat.Callback callback : callbacks) {
            callback.onPlaybackStateChanged(null);
        }
    }

    private class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            // The session token exists only once connected, so the controller is built here and
            // not in onStart.
            mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            mediaController.registerCallback(controllerCallback);
            // The current state goes to the callbacks at once; the controller reports only changes.
            controllerCallback.onMetadataChanged(mediaController.getMetadata());
            controllerCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
            // The subclass hook runs after the listeners have the current state and before the
            // subscription, so it can already use getMediaController.
            MediaBrowserHelper.this.onConnected(mediaController);
            // Children arrive later through subscriptionCallback, and again each time the service
            // reports a change.
            mediaBrowser.subscribe(mediaBrowser.getRoot(), subscriptionCallback);
        }
    }

    private class SubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            MediaBrowserHelper.this.onChildrenLoaded(parentId, children);
        }
    }

    private class ControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Events are passed on in registration order.
            for (MediaControllerCompat.Callback callback : callbacks) {
                callback.onMetadataChanged(metadata);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            for (MediaControllerCompat.Callback callback : callbacks) {
                callback.onPlaybackStateChanged(state);
            }
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            for (MediaControllerCompat.Callback callback : callbacks) {
                callback.onExtrasChanged(extras);
            }
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            for (MediaControllerCompat.Callback callback : callbacks) {
                callback.onQueueChanged(queue);
            }
        }

        @Override
        public void onSessionDestroyed() {
            // The controller callback stays registered; only the listeners are told, with a null
            // state, that playback is gone.
            resetState();
        }
    }
}
