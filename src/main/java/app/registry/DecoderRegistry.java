/*
 * Maps data classes to registered o8.d_2 values, with every method synchronized on the registry.
 * get returns the first entry, in registration order, whose class is the requested class or a
 * supertype of it, and null when none matches.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

public class DecoderRegistry {
    private final List<Entry> entries = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public synchronized <T> void register(Class<T> dataClass, o8.d_2 encoder) {
        entries.add(new Entry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> o8.d_2 get(Class<T> dataClass) {
        for (Entry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return ((Entry<T>) entry).encoder;
            }
        }
        return null;
    }

    private static final class Entry<T> {
        private final Class<T> dataClass;
        final o8.d_2 encoder;

        Entry(Class<T> dataClass, o8.d_2 encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(Class<?> dataClass) {
            // Example: an entry registered for Object handles every class, so if it is registered
            // first, it wins every lookup.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
