// Stand-in for the billing service (iap.IapService): another name of the billing stand-in billing.BillingProvider.
package iap;

import android.content.Context;

import billing.BillingProvider;

public class IapService extends BillingProvider {
    public IapService(Context context) {
        super(context);
    }
}
