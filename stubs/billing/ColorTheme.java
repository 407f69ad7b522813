// Stand-in for the billing provider factory (billing.ColorTheme): builds the billing stand-in billing.BillingProvider.
package billing;

import android.content.Context;

public class ColorTheme {
    public BillingProvider create(Context context) {
        return new BillingProvider(context);
    }
}
