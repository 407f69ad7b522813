// Stand-in for the ads SDK banner factory (ads.AdBannerFactory): builds the ads stand-in (a BannerAd).
package ads;

import android.content.Context;

public class AdBannerFactory {
    public AdBanner create(Context context) {
        return new BannerAd();
    }
}
