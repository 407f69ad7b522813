// Stand-in for the billing client factory (billing.IapBuilder): builds the billing stand-in.
package billing;

import android.content.Context;

public class IapBuilder {
    public Iap create(Context context) {
        return new Iap(context);
    }
}
