package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import h8.k_2;

/**
 * A safe wrapper around a [Paint] base class that ensures the alpha value is
 * within the correct range.
 */
public class ClampedPaint extends Paint {

    public ClampedPaint() {
        super();
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    public ClampedPaint(PorterDuff.Mode blendMode) {
        super();
        setXfermode(new PorterDuffXfermode(blendMode));
    }

    public ClampedPaint(int flags, PorterDuff.Mode blendMode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(blendMode));
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // Text locales are not applied.
    }

    @Override
    public void setAlpha(int a) {
        // Before API 30 (R), alpha is written into the color's top byte instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // Shift binds tighter than |, and & tighter than |. So if k_2.c yields 0x80, color
            // 0xFF112233 becomes 0x80112233 and RGB is kept.
            setColor(k_2.c(a, 0, 255) << 24 | color & 0x00_FF_FF_FF);
        } else {
            super.setAlpha(k_2.c(a, 0, 255));
        }
    }
}
