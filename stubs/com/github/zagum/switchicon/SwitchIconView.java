// Stand-in for the zagum Android-SwitchIcon library (not served): an ImageView whose icon is shown enabled or dimmed.
package com.github.zagum.switchicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon with an on and an off look (the zagum SwitchIcon widget is not served): enabled shows
 * the icon fully opaque, disabled dims it.
 */
public class SwitchIconView extends AppCompatImageView {
    private static final float DISABLED_ALPHA = 0.4f;

    public SwitchIconView(Context context) {
        super(context);
    }

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconEnabled(boolean enabled) {
        // The library animates a colour tint and a slash line; this stub only changes alpha.
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
        setActivated(enabled);
    }
}
