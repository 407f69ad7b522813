// Stand-in for the ads SDK banner factory (ads.AdBannerProvider): builds the ads stand-in (a BannerAd).
package ads;

import android.content.Context;

public class AdBannerProvider {
    public AdBanner getBanner(Context context) {
        return new AdBannerFactory().create(context);
    }
}
