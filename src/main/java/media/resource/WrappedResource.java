package media.resource;

import j9.k_2;
import q8.Resource;

/**
 * Base class for resources backed by a single value.
 * @param <T> The type of the value returned by {@link #get()}.
 */
public abstract class WrappedResource<T> implements Resource<T> {
    protected final T value;

    public WrappedResource(T value) {
        // The stored value is whatever k_2.e returns for the argument.
        this.value = k_2.e(value);
    }

    @Override
    public void b() {
        // Nothing to recycle.
    }

    /**
     * Always reports a size of 1, whatever the value holds.
     */
    @Override
    public final int c() {
        return 1;
    }

    /**
     * Uses the runtime class, so a subclass instance reports its own class.
     */
    @Override
    public Class<T> d() {
        //noinspection unchecked
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }
}
