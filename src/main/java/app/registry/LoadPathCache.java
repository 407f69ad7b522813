/*
 * Caches LoadPath objects per triple of data, resource and transcode class, and every cache access
 * holds a lock on the cache. put stores a null path as the shared EMPTY_PATH, so a remembered
 * absence comes back from get as EMPTY_PATH, and isEmptyPath recognises it. Lookups borrow one
 * pooled key object, so most gets build no new key.
 */
package app.registry;

import b9.g_2;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import j9.j_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("rawtypes")
public class LoadPathCache {
    // Placeholder cached when no load path exists for a class combination.
    private static final LoadPath EMPTY_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new g_2(),
                                    null)),
                    null);
    private final r.a_2 cache = new r.a_2();
    // A single key object reused between lookups.
    private final AtomicReference<j_2> keyPool = new AtomicReference<>();

    /**
     * Borrows the pooled key, or builds one when the pool is empty, and sets its three classes.
     * The caller must return the key with keyPool.set after use.
     */
    private j_2 getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        j_2 key = keyPool.getAndSet(null);
        if (key == null) {
            key = new j_2();
        }
        key.a(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        j_2 key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            //noinspection unchecked
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // Put back after the lookup. If two gets overlap, the second builds its own key, and
        // whichever finishes last refills the pool.
        keyPool.set(key);
        return result;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> boolean isEmptyPath(LoadPath<Data, TResource, Transcode> path) {
        // Matching the one shared placeholder is what marks a cached absence.
        return EMPTY_PATH.equals(path);
    }

    public <Data, TResource, Transcode> void put(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass,
            LoadPath<Data, TResource, Transcode> path) {
        synchronized (cache) {
            // A new key is built here because the pooled key is reused and changed by later
            // lookups.
            cache.put(
                    new j_2(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }
}
