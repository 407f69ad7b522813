/*
 * Shows a dialog for rating the app from one to five stars. Tapping a star logs the rating, fills
 * the stars up to the one tapped, and points the action button at an app-store link for four or
 * five stars or a feedback email for one to three. build must run first. It inflates the layout,
 * stores the views, attaches the star click listeners and creates the MaterialDialog. Before that,
 * getDialog, onPositive and onNegative throw, and applyRating would find its views still null.
 * Analytics is created lazily, on the first event that is logged.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cylerex.czradio.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;
import analytics.AnalyticsFactory;
import app.radio2.RadioUtils;

public final class RateMeDialog {

    private final Context context;
    /**
     * Lazy so that the analytics object is only built when the first event is logged.
     */
    private final Lazy analytics;

    private ImageView starView1;
    private ImageView starView2;
    private ImageView starView3;
    private ImageView starView4;
    private ImageView starView5;
    private Button actionButton;
    private TextView titleView;
    private TextView descView;
    private ImageView animationView;

    /**
     * This is set only by build, through setDialog. getDialog throws while it is still null.
     */
    public MaterialDialog dialog;

    public RateMeDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        analytics = LazyKt.lazy(() -> new AnalyticsFactory().create(context));
    }

    private void onStar1Click(View view) {
        applyRating(1);
    }

    private void onStar2Click(View view) {
        applyRating(2);
    }

    private void onStar3Click(View view) {
        applyRating(3);
    }

    private void onStar4Click(View view) {
        applyRating(4);
    }

    private void onStar5Click(View view) {
        applyRating(5);
    }

    private Analytics getAnalytics() {
        return (Analytics) analytics.getValue();
    }

    private void logRating(int rating) {
        String name;
        // Four or five stars count as good and one to three as bad. The exact count is sent with
        // the event as its "stars" value.
        if (rating >= 4) {
            name = "rateme_good";
        } else {
            name = "rateme_bad";
        }
        getAnalytics().logEventWithValue(context, name, "stars", rating);
    }

    private void applyRating(int rating) {
        // Values outside 1 to 5 are treated as 5. The star handlers only pass 1 to 5.
        if (rating < 1 || rating > 5) {
            rating = 5;
        }
        logRating(rating);

        CharSequence desc;
        CharSequence btnText;

        int orientation = context.getResources().getConfiguration().orientation;
        // findViewById returns null when the layout has no animation view. In that case the title
        // also stays visible in landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (animationView != null) {
                titleView.setVisibility(View.GONE);
                animationView.setVisibility(View.GONE);
            }
        }

        // The button appears on the first rating. Its listener and text are replaced on every tap,
        // so the most recent rating decides what the button does.
        actionButton.setVisibility(View.VISIBLE);
        if (rating >= 4) { // Good
            actionButton.setOnClickListener(this::onRateStoreClick);
            desc = context.getString(R.string.rate_positive, RadioUtils.INSTANCE.getStoreName(context));
            btnText = context.getString(R.string.rate_button_positive, RadioUtils.INSTANCE.getStoreName(context));
        } else { // Bad
            desc = context.getText(R.string.rate_negative);
            btnText = context.getText(R.string.rate_button_negative);
            actionButton.setOnClickListener(this::onFeedbackClick);
        }
        descView.setText(desc);
        actionButton.setText(btnText);

        // Stars 2 to 5 are reset to the outline icon first. Star 1 is not reset because every
        // rating fills it below.
        Drawable star = ContextCompat.getDrawable(context, R.drawable.ic_star_o);
        Drawable active = ContextCompat.getDrawable(context, R.drawable.ic_star);
        starView2.setImageDrawable(star);
        starView3.setImageDrawable(star);
        starView4.setImageDrawable(star);
        starView5.setImageDrawable(star);

        // The cases fall through on purpose. A rating of 3 enters at case 3 and fills stars 3, 2
        // and 1, leaving stars 4 and 5 as outlines from the reset above.
        switch (rating) {
            case 5:
                starView5.setImageDrawable(active);
            case 4:
                starView4.setImageDrawable(active);
            case 3:
                starView3.setImageDrawable(active);
            case 2:
                starView2.setImageDrawable(active);
            case 1:
                starView1.setImageDrawable(active);
                break;
        }
    }

    private void onRateStoreClick(View view) {
        getAnalytics().logEvent(context, "rateme_store_click");
        // The store location text from RadioUtils is parsed as a URI and opened with ACTION_VIEW.
        context.startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse(RadioUtils.INSTANCE.getFreeLocationText(context))));
    }

    private void onFeedbackClick(View view) {
        getAnalytics().logEvent(context, "rateme_feedback_click");

        // The subject is formatted with a fixed version string and the device's SDK level, and the
        // message body is empty.
        RadioUtils.INSTANCE.sendFeedbackEmail(
                context,
                context.getString(R.string.feedback_subject, "8.0.4", Build.VERSION.SDK_INT),
                "",
                context.getString(R.string.send_via_email));
    }

    public RateMeDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_rate_me, null);

        starView1 = view.findViewById(R.id.iv_star1);
        starView2 = view.findViewById(R.id.iv_star2);
        starView3 = view.findViewById(R.id.iv_star3);
        starView4 = view.findViewById(R.id.iv_star4);
        starView5 = view.findViewById(R.id.iv_star5);

        starView1.setOnClickListener(this::onStar1Click);
        starView2.setOnClickListener(this::onStar2Click);
        starView3.setOnClickListener(this::onStar3Click);
        starView4.setOnClickListener(this::onStar4Click);
        starView5.setOnClickListener(this::onStar5Click);

        actionButton = view.findViewById(R.id.b_action);
        titleView = view.findViewById(R.id.tv_rateme_title);
        descView = view.findViewById(R.id.tv_rateme_desc);
        animationView = view.findViewById(R.id.lav_rateme);

        // The dialog exists only from this point on. Each setup method returns this, so calls can
        // be chained after build.
        setDialog(Dialogs.Companion.buildCloseDialog(context, view));

        return this;
    }

    /**
     * This calls getDialog, so it throws if build has not run yet.
     */
    public RateMeDialog onPositive(Function1 callback) {
        Dialogs.Companion.attachPositive(getDialog(), callback);
        return this;
    }

    public RateMeDialog onNegative(Function1 callback) {
        Dialogs.Companion.attachNegative(getDialog(), callback);
        return this;
    }

    public final MaterialDialog getDialog() {
        MaterialDialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // This call throws UninitializedPropertyAccessException, so the return that follows is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        return null;
    }

    public final void setDialog(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.dialog = dialog;
    }
}
