/*
 * Groups model-loader factories into named buckets. Queries walk the buckets in the order of the
 * keys list, then each bucket in registration order. The keys list is the priority order:
 * setPriorities moves the named buckets to the front and keeps the rest behind them in their
 * previous order. Every public method is synchronized on the registry, so keys and entriesByKey
 * change together.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o8.i_2;

public class ModelLoaderRegistry {
    /**
     * Bucket names in the order queries visit them.
     */
    private final List<String> keys = new ArrayList<>();
    private final Map<String, List<Entry<?, ?>>> entriesByKey = new HashMap<>();

    /**
     * Creates a bucket on first use and appends its name last, so a new bucket ranks below every
     * existing one.
     */
    private synchronized List<Entry<?, ?>> getBucket(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<Entry<?, ?>> bucket = entriesByKey.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            entriesByKey.put(key, bucket);
        }
        return bucket;
    }

    public synchronized <Model, Data> void register(
            String bucket, i_2<? extends Model, ? extends Data> factory, Class<Model> modelClass,
            Class<Data> dataClass) {
        getBucket(bucket).add(new Entry<>(modelClass, dataClass, factory));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> List<i_2<Model, Data>> getModelLoaders(
            Class<Model> modelClass, Class<Data> dataClass) {
        // Example: with keys [A, B], matching factory a1 in A and matching factories b1 and b2 in
        // B, the result is [a1, b1, b2].
        List<i_2<Model, Data>> loaders = new ArrayList<>();
        for (String key : keys) {
            List<Entry<?, ?>> bucket = entriesByKey.get(key);
            // A name can be in keys without a bucket when setPriorities names a bucket that was
            // never registered.
            if (bucket == null) {
                continue;
            }
            for (Entry<?, ?> entry : bucket) {
                if (entry.matches(modelClass, dataClass)) {
                    final i_2<Model, Data> loader = (i_2<Model, Data>) entry.factory;
                    loaders.add(loader);
                }
            }
        }
        return loaders;
    }

    /**
     * Returns the data classes, stored as resourceClass, of the matching entries. Each class
     * appears once, in the order it is first seen by priority.
     */
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> List<Class<Data>> getUniqueModelLoaders(
            Class<Model> modelClass, Class<Data> dataClass) {
        List<Class<Data>> resourceClasses = new ArrayList<>();
        for (String key : keys) {
            List<Entry<?, ?>> bucket = entriesByKey.get(key);
            if (bucket == null) {
                continue;
            }
            for (Entry<?, ?> entry : bucket) {
                if (entry.matches(modelClass, dataClass)) {
                    // Duplicates are dropped with a list search, so each class keeps the position
                    // where it first appeared.
                    if (!resourceClasses.contains(entry.resourceClass)) {
                        resourceClasses.add((Class<Data>) entry.resourceClass);
                    }
                }
            }
        }

        return resourceClasses;
    }

    /**
     * Example: keys [A, B, C] with priorities [C, X] become [C, X, A, B].
     */
    public synchronized void setPriorities(List<String> priorities) {
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();
        keys.addAll(priorities);
        for (String previousKey : previousKeys) {
            if (!priorities.contains(previousKey)) {
                keys.add(previousKey);
            }
        }
    }

    private static class Entry<Model, Data> {
        private final Class<Model> modelClass;
        final Class<Data> resourceClass;
        final i_2<? extends Model, ? extends Data> factory;

        public Entry(
                Class<Model> modelClass, Class<Data> dataClass, i_2<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.resourceClass = dataClass;
            this.factory = factory;
        }

        /**
         * Matches when the requested model class is the entry's model class or a subclass of it,
         * and the entry's data class is the requested data class or a subclass of it.
         */
        public boolean matches(Class<?> modelClass, Class<?> dataClass) {
            return this.modelClass.isAssignableFrom(modelClass)
                    && dataClass.isAssignableFrom(resourceClass);
        }
    }
}
