package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs an AsyncTaskBase: onPreExecute on the caller, call() on a background thread, onPostExecute on the main thread. */
public final class AsyncTaskRunner {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(AsyncTaskBase task) {
        task.onPreExecute();
        executor.execute(() -> {
            Object result;
            try {
                result = task.call();
            } catch (Exception error) {
                // A failing call() skips onPostExecute; the wrapped exception goes to the pool
                // thread's uncaught-exception handler.
                throw new RuntimeException(error);
            }
            // Posted to the main looper, so onPostExecute runs on the main thread whichever thread
            // called execute.
            handler.post(() -> task.onPostExecute(result));
        });
    }
}
