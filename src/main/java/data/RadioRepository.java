package data;

import java.util.List;

import app.radio3.RadioStation;

/** The stations as last read from the database; invalidated when a sync changed them. */
public final class RadioRepository {

    public static final RadioRepository instance = new RadioRepository();
    private List<RadioStation> stations;

    private RadioRepository() {
    }

    /**
     * Loads on the first call and caches the list until invalidate. Synchronized, so concurrent
     * callers share one load and get the same list.
     */
    public synchronized List<RadioStation> getStations() {
        if (stations == null) {
            stations = RadioStation.Companion.getAllByName();
        }
        return stations;
    }

    public synchronized void invalidate() {
        stations = null;
    }
}
