package tasks;

import java.util.concurrent.Callable;

/** Background work for AsyncTaskRunner: call() runs off the main thread, the hooks on it. */
public abstract class AsyncTaskBase implements Callable<Object> {

    /**
     * Both hooks do nothing by default; a subclass needs only call().
     */
    public void onPreExecute() {
    }

    public void onPostExecute(Object result) {
    }
}
