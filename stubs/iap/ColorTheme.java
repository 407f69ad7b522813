// Stand-in for the billing service factory (iap.ColorTheme): builds the billing stand-in.
package iap;

import android.content.Context;

public class ColorTheme {
    public IapService createService(Context context) {
        return new IapService(context);
    }
}
