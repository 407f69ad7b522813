/*
 * Holds the genre list under data; getData returns null when data was never filled.
 */
package com.cylerex.skradio.network.responsePOJO;

import java.util.List;

public final class GenresPOJO {
    private List<GenresDataPOJO> data;

    public List<GenresDataPOJO> getData() {
        return data;
    }
}
