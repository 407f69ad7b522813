// Stand-in for the analytics factory named analytics.BannerAdBuilder: builds the analytics stand-in.
package analytics;

import android.content.Context;

public class BannerAdBuilder {
    public BannerAd build(Context context) {
        return new BannerAd();
    }
}
