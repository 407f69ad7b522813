// Stand-in for the analytics factory (u9.EventLoggerFactory): builds the analytics stand-in.
package u9;

import android.content.Context;

public class EventLoggerFactory {
    public EventLogger create(Context context) {
        return new EventLogger();
    }
}
