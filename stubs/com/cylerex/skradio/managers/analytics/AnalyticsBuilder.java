// Stand-in for the analytics manager factory (managers.analytics.AnalyticsBuilder): builds the analytics stand-in.
package com.cylerex.skradio.managers.analytics;

import android.content.Context;

public class AnalyticsBuilder {
    public Analytics create(Context context) {
        return new Analytics();
    }
}
