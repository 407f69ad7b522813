package media.resource;

import android.content.Context;

import java.security.MessageDigest;

import o8.Transformation;
import q8.Resource;

/**
 * An implementation of {@link Transformation} that applies no transformation and keeps the size of
 * the input the same.
 */
public final class IdentityTransformation implements Transformation {

    /**
     * The constructor is private, so getInstance is the only way to obtain the shared instance.
     */
    private static final Transformation instance = new IdentityTransformation();

    private IdentityTransformation() {
    }

    public static IdentityTransformation getInstance() {
        return (IdentityTransformation) instance;
    }

    /**
     * Returns the same resource object and ignores context, width and height.
     */
    @Override
    public Resource b(Context context, Resource resource, int width, int height) {
        return resource;
    }

    /**
     * Writes nothing into the digest.
     */
    @Override
    public void a(MessageDigest messageDigest) {
    }
}
