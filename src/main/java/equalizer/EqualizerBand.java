package equalizer;

/**
 * One band of an audio equalizer: the device's level range (millibels) and the chosen level, kept
 * within the range.
 */
public final class EqualizerBand {
    private final short minLevel;
    private final short maxLevel;
    private short level;

    public EqualizerBand(short band, short minLevel, short maxLevel, int centerFreq, short level) {
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        // setLevel runs after both bounds are set, so the starting level is clamped too.
        setLevel(level);
    }

    public short getLevel() {
        return level;
    }

    /**
     * A level outside the device's range is set to the nearest bound.
     */
    public void setLevel(short level) {
        // With bounds -1500 and 1500, a level of 2000 becomes 1500 and -2000 becomes -1500.
        this.level = (short) Math.min(maxLevel, Math.max(minLevel, level));
    }
}
