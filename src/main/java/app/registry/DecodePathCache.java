/*
 * Caches decode-path lists per triple of data, resource and transcode class, and every cache
 * access takes a lock on the cache. Lookups borrow one pooled key so that a get usually builds no
 * new key.
 */
package app.registry;

import j9.j_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("rawtypes")
public class DecodePathCache {
    // A single key object reused between lookups.
    private final AtomicReference<j_2> keyPool = new AtomicReference<>();
    private final r.a_2 cache = new r.a_2();

    public <Data, TResource, Transcode> List get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        List paths;

        // getAndSet(null) claims the pooled key for this thread alone. A concurrent get finds null
        // and builds its own key, so no two threads change the same key.
        j_2 key = keyPool.getAndSet(null);
        if (key == null) {
            key = new j_2(dataClass, resourceClass, transcodeClass);
        } else {
            key.a(dataClass, resourceClass, transcodeClass);
        }

        synchronized (cache) {
            paths = (List) cache.get(key);
        }
        // Returned to the pool only after the lookup, because the cache does not keep this key.
        keyPool.set(key);

        return paths;
    }

    public <Data, TResource, Transcode> void put(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass,
            List decodePaths) {
        synchronized (cache) {
            //noinspection unchecked
            cache.put(new j_2(dataClass, resourceClass, transcodeClass), decodePaths);
        }
    }
}
