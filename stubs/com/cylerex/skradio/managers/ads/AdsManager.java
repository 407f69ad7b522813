// Stand-in for the ads manager with its consent request (managers.ads.AdsManager): the ads stand-in ads.AdBanner, consent answered as a status string.
package com.cylerex.skradio.managers.ads;

import android.app.Activity;

import java.util.function.Consumer;

import ads.AdBanner;

public class AdsManager extends AdBanner {
    /** "true" / "false" for a stored personalised / non-personalised choice, else "showConsentDialog" (the app's own dialog). */
    public void requestConsent(Activity activity, Consumer<Object> onStatus) {
        if (hasConsent(activity)) {
            onStatus.accept(String.valueOf(isPersonalizedConsent(activity)));
        } else {
            onStatus.accept("showConsentDialog");
        }
    }
}
