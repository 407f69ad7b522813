/*
 * Turns the result of a Cast media load into a Boolean for the delegate: true when the status is
 * success, false otherwise. The Result overload casts to MediaChannelResult and defers to the
 * typed overload.
 */
package app.radio2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LoadResultCallback implements ResultCallback {
    final Function1 delegate;

    LoadResultCallback(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Result result) {
        onResult((RemoteMediaClient.MediaChannelResult) result);
    }

    public final void onResult(RemoteMediaClient.MediaChannelResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.delegate.invoke(Boolean.valueOf(result.getStatus().isSuccess()));
    }
}
