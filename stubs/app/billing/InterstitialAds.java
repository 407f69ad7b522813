// Stand-in for the billing client (app.billing.InterstitialAds): another name of the billing stand-in billing.BillingProvider.
package app.billing;

import android.content.Context;

import billing.BillingProvider;

public class InterstitialAds extends BillingProvider {
    public InterstitialAds(Context context) {
        super(context);
    }
}
