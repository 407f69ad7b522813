package com.cylerex.skradio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

/**
 * Sliding pane that leaves horizontal drags to scrollable children unless the touch began within
 * the edge slop.
 */
public final class MySlidingPaneLayout extends SlidingPaneLayout {

    private final float edgeSlop;
    /**
     * X of the last ACTION_DOWN; MOVE events compare against it.
     */
    private float downX;

    public MySlidingPaneLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MySlidingPaneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
        // Parallax distance is in pixels, not dp.
        setParallaxDistance(500);
        setSliderFadeColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    // While dragging away from the edge, a child that can scroll horizontally keeps the gesture
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        try {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (action == MotionEvent.ACTION_MOVE) {
                float x = ev.getX();
                float y = ev.getY();
                // Only touches that started beyond the edge slop, while the pane is closed per
                // isOpen(), may be handed to a child.
                if (downX > edgeSlop && !isOpen()) {
                    // dx is the signed distance from the down point, e.g. down at 120, now at 80
                    // gives -40.
                    if (canScroll(this, false, MathKt.roundToInt(x - downX), MathKt.roundToInt(x), MathKt.roundToInt(y))) {
                        MotionEvent motionEvent = MotionEvent.obtain(ev);
                        // Passing a cancel stops the pane from taking over the drag so the child
                        // keeps it.
                        motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                        return super.onInterceptTouchEvent(motionEvent);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
