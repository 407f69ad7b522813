package app.radio2;

/**
 * A stream's ICY title and bitrate in kb/s; the title stays null until it is set.
 */
public final class StreamMetadata {
    private String title;
    /**
     * bitrate is 0 until it is set, and the setters accept any value without checks.
     */
    private int bitrate;

    public final String getTitle() {
        return this.title;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
