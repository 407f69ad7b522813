package com.cylerex.skradio.network.responsePOJO;

import java.util.List;

import app.radio3.RadioStation;

/** The sync answer: stations to add, stations to edit and names of stations to delete. */
public final class RadiosToUpdatePOJO {
    private List<RadioStation> add;
    private List<RadioStation> edit;
    /**
     * Deletions are keyed by station name rather than by a station object; any of these lists may
     * be null.
     */
    private List<String> delete;

    public List<RadioStation> getAdd() {
        return add;
    }

    public List<RadioStation> getEdit() {
        return edit;
    }

    public List<String> getDelete() {
        return delete;
    }
}
