/*
 * Adapts a Cast ResultCallback to a no-argument callback that fires when a remote media request
 * finishes, ignoring the result's status.
 */
package app.radio2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class CompletionCallback implements ResultCallback {
    final Function0 callback;

    CompletionCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        // Casts to MediaChannelResult, the type delivered for RemoteMediaClient requests such as
        // stop.
        onComplete((RemoteMediaClient.MediaChannelResult) result);
    }

    public final void onComplete(RemoteMediaClient.MediaChannelResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.callback.invoke();
    }
}
