/*
 * Finds the views of activity_web_view once and keeps them in public final fields, so the activity
 * reaches them without repeated lookups. inflate builds the layout with no parent and binds it,
 * and bind takes a view already made from that layout. The root must be a LinearLayout, or the
 * cast in bind throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerex.czradio.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of activity_web_view.xml: toolbar with the URL bar, the page, the mini player and the ad slot.
 */
public final class ActivityWebViewBinding {
    /**
     * Kept private; callers reach it through getRoot.
     */
    private final LinearLayout rootView;
    public final MaterialToolbar tMainToolbar;
    public final TextView tvSiteUrl;
    public final WebView webView;
    public final TextView tvRadioName;
    public final Button btnSkipPrevious;
    public final ImageButton btnPlayPause;
    public final Button btnSkipNext;
    public final LinearLayout llAdLayout;

    private ActivityWebViewBinding(LinearLayout rootView, MaterialToolbar tMainToolbar, TextView tvSiteUrl,
            WebView webView, TextView tvRadioName, Button btnSkipPrevious, ImageButton btnPlayPause,
            Button btnSkipNext, LinearLayout llAdLayout) {
        this.rootView = rootView;
        this.tMainToolbar = tMainToolbar;
        this.tvSiteUrl = tvSiteUrl;
        this.webView = webView;
        this.tvRadioName = tvRadioName;
        this.btnSkipPrevious = btnSkipPrevious;
        this.btnPlayPause = btnPlayPause;
        this.btnSkipNext = btnSkipNext;
        this.llAdLayout = llAdLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the returned root hangs nowhere until it is attached,
        // for example through getRoot with setContentView, and layout params of its own are not
        // applied.
        return bind(inflater.inflate(R.layout.activity_web_view, null, false));
    }

    public static ActivityWebViewBinding bind(View rootView) {
        // findViewById returns null for an id the layout lacks, and that null is stored in the
        // field without a check. A view of another class throws ClassCastException here instead.
        return new ActivityWebViewBinding((LinearLayout) rootView, rootView.findViewById(R.id.t_main_toolbar),
                rootView.findViewById(R.id.tv_site_url), rootView.findViewById(R.id.web_view),
                rootView.findViewById(R.id.tv_radio_name), rootView.findViewById(R.id.btn_skip_previous),
                rootView.findViewById(R.id.btn_play_pause), rootView.findViewById(R.id.btn_skip_next),
                rootView.findViewById(R.id.ll_ad_layout));
    }
}
