// Stand-in for the ads SDK and its consent form (neither served here): a plain "Ad banner" view put in the given layout, consent kept in local preferences.
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The one ads stand-in; BannerAd, PremiumAdBanner and managers.ads.AdsManager are its other names.
 */
public class AdBanner {
    static final String PREFS = "ads_stand_in";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The banner view: a text line that says whether the ad is personalised. */
    public View loadBanner(Activity activity, Context context, boolean personalized) {
        TextView banner = new TextView(context);
        banner.setText(personalized ? "Ad banner (personalised)" : "Ad banner (not personalised)");
        banner.setContentDescription("ad_banner");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return banner;
    }

    /** Replaces the container's content with a banner view. */
    public void loadBanner(Context context, ViewGroup container, boolean personalized) {
        container.removeAllViews();
        container.addView(loadBanner(null, context, personalized), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showBanner(Activity activity, ViewGroup container) {
        loadBanner(activity, container, isPersonalizedAds(activity));
    }

    public void show(Activity activity, ViewGroup container) {
        showBanner(activity, container);
    }

    public void load(Activity activity, ViewGroup container) {
        showBanner(activity, container);
    }

    /** No consent form is served, so ads may always be requested: answers true. */
    public void requestConsent(Activity activity, Function1<? super Boolean, Unit> onResult) {
        onResult.invoke(Boolean.TRUE);
    }

    /** Consent needs no form here, so the first callback (ads may show) runs. */
    public void showWithConsent(boolean force, Activity activity, Function0<Unit> onShow, Function0<Unit> onError, Function0<Unit> onPlaceholder) {
        onShow.invoke();
    }

    public boolean hasConsent(Context context) {
        return prefs(context).contains("personalized");
    }

    public boolean isPersonalizedAds(Context context) {
        return prefs(context).getBoolean("personalized", false);
    }

    public boolean isPersonalizedConsent(Context context) {
        return isPersonalizedAds(context);
    }

    public void setConsent(Context context, boolean personalized) {
        prefs(context).edit().putBoolean("personalized", personalized).apply();
    }

    public void setPersonalizedConsent(Context context, boolean personalized) {
        setConsent(context, personalized);
    }

    /** The ad technology providers: only this stand-in. */
    public List<String> getProviders(Context context) {
        return Collections.singletonList("Stand-in ad network (no data leaves the device)");
    }

    public List<String> getPartners(Context context) {
        return getProviders(context);
    }
}
