/*
 * Keeps encoders in registration order, each tied to a data class, and both methods lock the
 * registry. get returns the first encoder whose class is the requested class or a supertype of it,
 * and null when none matches.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import o8.j_2;

public class EncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public synchronized <Z> void register(Class<Z> dataClass, j_2<Z> encoder) {
        entries.add(new Entry<>(dataClass, encoder));
    }

    @SuppressWarnings("rawtypes")
    public synchronized <Z> j_2<Z> get(Class<Z> dataClass) {
        // Reading the size once works because register is also synchronized and cannot add entries
        // during the scan.
        int typeCount = entries.size();
        for (int i = 0; i < typeCount; i++) {
            Entry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                // Unchecked cast. An entry registered for a supertype returns its encoder typed as
                // if it were for the requested class.
                return (j_2<Z>) entry.encoder;
            }
        }
        return null;
    }

    private static final class Entry<Z> {
        private final Class<Z> dataClass;
        final j_2<Z> encoder;

        Entry(Class<Z> dataClass, j_2<Z> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
