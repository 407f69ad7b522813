/*
 * One genre entry: a numeric id and a name, read only through getters.
 */
package com.cylerex.skradio.network.responsePOJO;

public final class GenresDataPOJO {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
