package equalizer;

/**
 * One band of an audio equalizer: its index, the device's level range (millibels), its centre
 * frequency (milliHertz) and the chosen level, kept within the range.
 */
public final class EqualizerBand {
    private final short band;
    private final short minLevel;
    private final short maxLevel;
    private final int centerFreq;
    private short level;

    public EqualizerBand(short band, short minLevel, short maxLevel, int centerFreq, short level) {
        this.band = band;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.centerFreq = centerFreq;
        setLevel(level);
    }

    public short getBand() {
        return band;
    }

    public short getMinLevel() {
        return minLevel;
    }

    public short getMaxLevel() {
        return maxLevel;
    }

    public int getCenterFreq() {
        return centerFreq;
    }

    public short getLevel() {
        return level;
    }

    /**
     * A level outside the device's range is set to the nearest bound.
     */
    public void setLevel(short level) {
        this.level = (short) Math.min(maxLevel, Math.max(minLevel, level));
    }
}
