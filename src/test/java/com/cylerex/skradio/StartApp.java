/*
 * Drives the app from its launcher intent through up to five screens under Robolectric, with the
 * local API and stream servers started and the playback service bound beforehand. For each screen
 * it builds the activity from the current intent and polls until the activity finishes, starts
 * another, or the shared poll counter reaches a multiple of 60. It then prints the visible texts,
 * renders the window to a PNG and takes the next started intent. The loop ends when no activity
 * was started or after the fifth screen.
 */
package com.cylerex.skradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test): opens the app from its launcher intent, follows each
 * activity that it starts, prints the visible texts of each screen and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLocalMediaSessionManager.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Both servers are started before anything is launched so that the first activity can
        // already reach them; null is passed here, where other tests pass a JSON body.
        LocalServers.startApi(null);
        LocalServers.startStream();
        Context context = ApplicationProvider.getApplicationContext();
        // The application context from ApplicationProvider is the Application itself, so the cast
        // holds.
        PlaybackTest.bindService((android.app.Application) context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The loop stops at five screens even if activities keep starting one another, and stops
        // early once a screen starts nothing (intent is null).
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // Assumes the intent names an explicit component; asSubclass throws ClassCastException
            // if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent[] next = new Intent[1];
            // The one-element array lets the lambda assign. peek leaves the intent queued, so
            // getNextStartedActivity below still takes it. polls is never reset, so a later screen
            // gives up at the next multiple of 60: if screen 1 ended after 10 polls, screen 2
            // waits at most 50 more.
            LocalServers.waitUntil(() -> activity.isFinishing() || (next[0] = shadowOf(activity).peekNextStartedActivity()) != null || waited());
            System.out.println("== Screen " + screen + ": " + type.getSimpleName());
            View root = activity.getWindow().getDecorView();
            print(root);
            shoot(root, type.getSimpleName());
            // This consumes the queued intent. A null here ends the loop on the next check.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * A poll count shared by every screen's wait.
     */
    private int polls;

    /**
     * Counts each call and answers true only on calls 60, 120, 180 and so on.
     */
    private boolean waited() {
        return ++polls % 60 == 0;
    }

    /**
     * Walks the tree depth first. An INVISIBLE or GONE view is skipped together with all of its
     * children, and empty texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The root is measured and laid out at exactly 1080 by 1920 whatever the window size, so every
     * PNG has the same size. Any Throwable, from drawing or writing, is printed instead of
     * rethrown, so one failed screenshot does not stop the walk.
     */
    private static void shoot(View root, String name) {
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File dir = new File("target/screens");
            // The result is ignored, so an existing directory is fine.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                // PNG is lossless; the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (screenshot: target/screens/" + name + ".png)");
        } catch (Throwable error) {
            System.out.println("  (no screenshot: " + error + ")");
        }
    }
}
