// Stand-in for the billing client (billing.Iap): another name of the billing stand-in billing.BillingProvider.
package billing;

import android.content.Context;

public class Iap extends BillingProvider {
    public Iap(Context context) {
        super(context);
    }
}
