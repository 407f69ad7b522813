package com.cylerex.skradio.network.requestPOJO;

import java.util.List;

/** The sync request: the app's name and the stations it knows. */
public final class RadiosPOJO {
    private final String appName;
    /**
     * Raw List type, so element types are not checked here.
     */
    private final List radios;

    public RadiosPOJO(String appName, List radios) {
        this.appName = appName;
        this.radios = radios;
    }
}
