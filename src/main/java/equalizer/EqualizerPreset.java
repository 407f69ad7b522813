package equalizer;

/**
 * One preset of the device equalizer, as EqualizerViewModel lists them; at most one is active.
 */
public final class EqualizerPreset {
    private final short id;
    private final String name;
    private boolean active;

    public EqualizerPreset(short id, String name) {
        this.id = id;
        this.name = name;
    }

    public final short getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }
}
