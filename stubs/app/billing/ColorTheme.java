// Stand-in for the billing factory (app.billing.ColorTheme): builds the billing stand-in (no BillingHandler, so banners open the products screen).
package app.billing;

import android.content.Context;

public class ColorTheme {
    public InterstitialAds create(Context context) {
        return new InterstitialAds(context);
    }
}
