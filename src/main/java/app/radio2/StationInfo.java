package app.radio2;

/**
 * Mutable holder for a name and numeric ID; the name stays null until it is set.
 */
public final class StationInfo {
    private String stationName;
    private int stationId;

    public final String getStationName() {
        return this.stationName;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final void setStationName(String str) {
        this.stationName = str;
    }

    public final void setStationId(int id) {
        this.stationId = id;
    }
}
