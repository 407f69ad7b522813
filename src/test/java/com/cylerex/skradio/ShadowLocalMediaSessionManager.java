/*
 * Keeps media sessions working inside the test process. Each framework MediaSession gets a Record
 * that holds the session's stored values and the callbacks its controllers register. The Record's
 * ISession proxy takes the session's updates, stores them and pushes each to every registered
 * callback. Its ISessionController proxy answers getters from the stored values. That proxy also
 * forwards transport commands by reflection to the session's ISessionCallback, inserting the
 * process's pid and uid after the package name. Methods it does not handle return zero, false or
 * null, and a known command with no matching callback method throws.
 */
package com.cylerex.skradio;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.ParcelableListBinder;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

/**
 * Test-side stand-in for the system's media session service, which Robolectric lacks: a framework
 * MediaSession made in the test process gets an in-process session record, so that its
 * MediaControllers' commands reach the session's callback and its state, metadata, extras and
 * queue reach the controllers' callbacks. Use with @Config(shadows = ShadowLocalMediaSessionManager.class).
 */
@Implements(value = MediaSessionManager.class, isInAndroidSdk = false)
public class ShadowLocalMediaSessionManager extends ShadowMediaSessionManager {

    /** Controller method -> session callback method; the callback gets (pkg, pid, uid, rest...). */
    private static final Map<String, String> COMMANDS = new HashMap<>();
    static {
        // These commands map by rule: "on" plus the capitalised name, for example playFromMediaId
        // to onPlayFromMediaId.
        for (String m : new String[]{"prepare", "prepareFromMediaId", "prepareFromSearch", "prepareFromUri", "play",
                "playFromMediaId", "playFromSearch", "playFromUri", "pause", "stop", "next", "previous",
                "fastForward", "rewind", "seekTo", "rate", "setPlaybackSpeed"}) {
            COMMANDS.put(m, "on" + Character.toUpperCase(m.charAt(0)) + m.substring(1));
        }
        // These three have callback names that do not follow the rule.
        COMMANDS.put("skipToQueueItem", "onSkipToTrack");
        COMMANDS.put("sendCustomAction", "onCustomAction");
        COMMANDS.put("sendCommand", "onCommand");
    }

    @Implementation
    protected ISession createSession(MediaSession.CallbackStub cbStub, String tag, Bundle sessionInfo) {
        // The Record is kept only through its proxies: the session holds the ISession, whose
        // handler reaches the Record and its controller.
        return new Record(cbStub, tag).session;
    }

    static final class Record {
        final ISessionCallback callback;
        final String tag;
        /**
         * Callbacks registered through the controller. Each notification iterates over a copy, so
         * a callback that unregisters during delivery does not disturb the loop.
         */
        final List<ISessionControllerCallback> listeners = new ArrayList<>();
        PlaybackState state;
        MediaMetadata metadata;
        Bundle extras;
        List<MediaSession.QueueItem> queue;
        CharSequence queueTitle;
        long flags;
        final ISession session;
        final ISessionController controller;

        Record(ISessionCallback callback, String tag) {
            this.callback = callback;
            this.tag = tag;
            this.controller = proxy(ISessionController.class, this::onController);
            this.session = proxy(ISession.class, this::onSession);
        }

        @SuppressWarnings("unchecked")
        private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
            Binder binder = new Binder();
            // The one-slot array lets the binder be attached to the proxy after the proxy exists,
            // since the handler must already return that binder.
            Object[] self = new Object[1];
            self[0] = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
                // Every asBinder call returns the same binder, so identity comparisons on binders
                // (such as unregisterCallback) work.
                if (m.getName().equals("asBinder")) return binder;
                // Object methods are answered here so the proxy can go into collections and logs
                // without reaching the handler.
                if (m.getDeclaringClass() == Object.class) {
                    switch (m.getName()) {
                        case "equals": return p == a[0];
                        case "hashCode": return System.identityHashCode(p);
                        default: return type.getSimpleName() + "@local";
                    }
                }
                return handler.invoke(p, m, a);
            });
            // Attaching the proxy under the interface's name makes queryLocalInterface return it,
            // so the generated asInterface hands back this same object instead of a remote proxy.
            binder.attachInterface((android.os.IInterface) self[0], type.getName());
            return (T) self[0];
        }

        private Object onSession(Object p, Method m, Object[] a) throws Exception {
            switch (m.getName()) {
                case "getController": return controller;
                // The flags arrive as an Integer and are kept as a long for getFlags.
                case "setFlags": flags = (Integer) a[0]; return null;
                case "setPlaybackState": state = (PlaybackState) a[0];
                    for (ISessionControllerCallback l : new ArrayList<>(listeners)) l.onPlaybackStateChanged(state);
                    return null;
                case "setMetadata": metadata = (MediaMetadata) a[0];
                    for (ISessionControllerCallback l : new ArrayList<>(listeners)) l.onMetadataChanged(metadata);
                    return null;
                case "setExtras": extras = (Bundle) a[0];
                    for (ISessionControllerCallback l : new ArrayList<>(listeners)) l.onExtrasChanged(extras);
                    return null;
                case "sendEvent":
                    for (ISessionControllerCallback l : new ArrayList<>(listeners)) l.onEvent((String) a[0], (Bundle) a[1]);
                    return null;
                case "resetQueue": setQueue(null); return null;
                case "getBinderForSetQueue":
                    // The framework sends the new queue through this binder; its listener receives
                    // the full list and hands it to setQueue.
                    return new ParcelableListBinder<>(MediaSession.QueueItem.class, this::setQueue);
                case "setQueueTitle": queueTitle = (CharSequence) a[0];
                    for (ISessionControllerCallback l : new ArrayList<>(listeners)) l.onQueueTitleChanged(queueTitle);
                    return null;
                case "destroySession":
                    for (ISessionControllerCallback l : new ArrayList<>(listeners)) l.onSessionDestroyed();
                    listeners.clear();
                    return null;
                default: return defaultValue(m);
            }
        }

        private void setQueue(List<MediaSession.QueueItem> items) {
            queue = items;
            try {
                // Callback methods can throw checked exceptions; they are rethrown unchecked here,
                // and a null queue is passed on as null.
                for (ISessionControllerCallback l : new ArrayList<>(listeners)) l.onQueueChanged(items == null ? null : new ParceledListSlice<>(items));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private Object onController(Object p, Method m, Object[] a) throws Exception {
            String name = m.getName();
            switch (name) {
                // The controller sends the package name first, so the callback is the second
                // argument.
                case "registerCallback": listeners.add((ISessionControllerCallback) a[1]); return null;
                case "unregisterCallback":
                    // Matched by binder identity, since the callback passed here may not be the
                    // same object that was registered.
                    listeners.removeIf(l -> l.asBinder() == ((ISessionControllerCallback) a[0]).asBinder());
                    return null;
                case "getPlaybackState": return state;
                case "getMetadata": return metadata;
                case "getExtras": return extras;
                // A new slice is built on each call around the stored list.
                case "getQueue": return queue == null ? null : new ParceledListSlice<>(queue);
                case "getQueueTitle": return queueTitle;
                case "getFlags": return flags;
                case "getTag": return tag;
                case "getPackageName": return org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
                case "sendMediaButton": {
                    // Wraps the key event in a media-button intent, which is what the session
                    // callback takes; true reports the button as handled.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) a[1]);
                    callback.onMediaButtonFromController((String) a[0], Process.myPid(), Process.myUid(), intent);
                    return true;
                }
                default:
                    String target = COMMANDS.get(name);
                    if (target == null) return defaultValue(m);
                    for (Method cm : ISessionCallback.class.getMethods()) {
                        // The controller's arguments (package, rest...) become (package, pid, uid,
                        // rest...), so the callback takes two more. For example, seekTo(package,
                        // position) with 2 arguments matches onSeekTo with 4.
                        if (cm.getName().equals(target) && cm.getParameterCount() == a.length + 2) {
                            Object[] args = new Object[a.length + 2];
                            args[0] = a[0];
                            args[1] = Process.myPid();
                            args[2] = Process.myUid();
                            // Copies everything after the package name into the slots after pid
                            // and uid.
                            System.arraycopy(a, 1, args, 3, a.length - 1);
                            cm.invoke(callback, args);
                            return null;
                        }
                    }
                    throw new IllegalStateException("no session callback for " + name);
            }
        }

        /**
         * A proxy that returns null for a primitive return type causes a NullPointerException, so
         * each primitive gets its zero value; object and void methods get null.
         */
        private static Object defaultValue(Method m) {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            return null;
        }
    }
}
