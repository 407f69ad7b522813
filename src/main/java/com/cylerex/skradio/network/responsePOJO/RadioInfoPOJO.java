/*
 * Wraps a station's details under data, which getData returns as it is.
 */
package com.cylerex.skradio.network.responsePOJO;

public final class RadioInfoPOJO {
    private RadioInfoDataPOJO data;

    public RadioInfoDataPOJO getData() {
        return data;
    }
}
