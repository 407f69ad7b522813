// Stand-in for the ads manager factory (managers.ads.AdsManagerBuilder): builds the ads stand-in.
package com.cylerex.skradio.managers.ads;

import android.content.Context;

public class AdsManagerBuilder {
    public AdsManager create(Context context) {
        return new AdsManager();
    }
}
