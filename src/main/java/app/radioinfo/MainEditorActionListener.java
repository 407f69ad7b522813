/*
 * Bridges editor actions from a text view to MainActivity. The constructor stores the activity,
 * three layouts, an edit text and a text view, and onEditorAction forwards them with the event
 * arguments to the static handleEditorAction.
 */
package app.radioinfo;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerex.skradio.activities.MainActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class MainEditorActionListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;
    public final MaterialEditText editText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final TextView textView;

    /**
     * The argument order differs from the field order: callers pass activity, then the three
     * layouts, then editText and textView.
     */
    public MainEditorActionListener(MainActivity activity, LinearLayout firstLayout, LinearLayout secondLayout,
                                    LinearLayout thirdLayout, MaterialEditText editText, TextView textView) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        // Its boolean is returned unchanged, which tells Android whether the action was consumed.
        return MainActivity.handleEditorAction(activity, firstLayout, secondLayout,
                thirdLayout, editText, textView, v, i, keyEvent);
    }
}
