package media;

import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

/**
 * Load control whose start buffer is the saved buffer size (key_buffer_size, in milliseconds):
 * playback starts, and restarts after a stall, once that much audio is buffered. The other limits
 * are the library defaults, raised where they must not be below the chosen size.
 */
public class BufferLoadControl extends DefaultLoadControl {

    public BufferLoadControl(int bufferSizeMs) {
        // A negative size counts as 0. The library rejects a start buffer above the minimum
        // buffer, so minimum and maximum are raised to at least the size; LENGTH_UNSET leaves the
        // byte target to the library.
        super(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
                Math.max(DEFAULT_MIN_BUFFER_MS, Math.max(bufferSizeMs, 0)),
                Math.max(DEFAULT_MAX_BUFFER_MS, Math.max(bufferSizeMs, 0)),
                Math.max(bufferSizeMs, 0),
                Math.max(bufferSizeMs, 0),
                C.LENGTH_UNSET,
                DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
                DEFAULT_BACK_BUFFER_DURATION_MS,
                DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME);
    }
}
