// Stand-in for the billing manager factory (managers.billing.BillingManagerBuilder): builds the billing stand-in.
package com.cylerex.skradio.managers.billing;

import android.content.Context;

public class BillingManagerBuilder {
    public BillingManager create(Context context) {
        return new BillingManager(context);
    }
}
