/*
 * Gives each app installation a stable random identifier, kept in a file named INSTALLATION in the
 * app's files directory. getInstallationId creates the file with a new UUID on first use, reads it
 * back, and caches the text for the rest of the process.
 */
package app.radio2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class InstallationId {
    public static final int SIZE = 8;
    public static final InstallationId instance = new InstallationId();
    /**
     * Process-wide cache; once it is set, the file is not read again.
     */
    private static String cachedId;

    private InstallationId() {
    }

    private final String readId(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        // Reads the whole file, so the result is whatever text the file holds, not necessarily a
        // UUID.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes, kotlin.text.Charsets.UTF_8);
    }

    private final void writeNewId(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        String newId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(newId, "toString(...)");
        byte[] idBytes = newId.getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(idBytes, "getBytes(...)");
        out.write(idBytes);
        out.close();
    }

    /**
     * Synchronized so that concurrent first calls cannot both write a new id. Any IO failure is
     * rethrown as a RuntimeException.
     */
    public final synchronized String getInstallationId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String id = cachedId;
        if (id == null) {
            File installationFile = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installationFile.exists()) {
                    writeNewId(installationFile);
                }
                cachedId = readId(installationFile);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        String str = cachedId;
        Intrinsics.checkNotNull(str);
        return str;
    }
}
