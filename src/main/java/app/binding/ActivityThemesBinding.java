/*
 * Gives typed access to the themes screen's views, found once by id under the inflated
 * activity_themes root. The two arrow buttons are looked up with plain findViewById, and all other
 * views go through the private required helper, which throws with the missing id's name. inflate
 * builds the tree and hands it to bind, which passes the results to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.cylerex.czradio.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds typed references to the views of the themes screen (activity_themes). The arrows are
 * optional: a layout without them leaves them null.
 */
public final class ActivityThemesBinding {
  @NonNull
  private final View rootView;

  /**
   * Callers must null-check this field and arrowPrevious before using them, because bind stores
   * the raw findViewById result.
   */
  @Nullable
  public final Button arrowNext;

  @Nullable
  public final Button arrowPrevious;

  @NonNull
  public final Button btnAmethyst;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDaylight;

  @NonNull
  public final Button btnWatchAd;

  @NonNull
  public final LinearLayout llAdLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextSwitcher tvDescription;

  @NonNull
  public final TextSwitcher tvTitle;

  @NonNull
  public final ViewPager2 vpThemes;

  private ActivityThemesBinding(@NonNull View rootView, @Nullable Button arrowNext,
      @Nullable Button arrowPrevious, @NonNull Button btnAmethyst, @NonNull Button btnBuy,
      @NonNull Button btnClose, @NonNull Button btnDaylight, @NonNull Button btnWatchAd,
      @NonNull LinearLayout llAdLayout, @NonNull TabLayout tabLayout,
      @NonNull TextSwitcher tvDescription, @NonNull TextSwitcher tvTitle,
      @NonNull ViewPager2 vpThemes) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.arrowPrevious = arrowPrevious;
    this.btnAmethyst = btnAmethyst;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnDaylight = btnDaylight;
    this.btnWatchAd = btnWatchAd;
    this.llAdLayout = llAdLayout;
    this.tabLayout = tabLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vpThemes = vpThemes;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand afterwards; passing the parent
    // still gives the root layout parameters made for that parent.
    View root = inflater.inflate(R.layout.activity_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemesBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's parameter order. The two arrow lookups go in
    // unchecked, while the required lookups throw at the first missing id, in this order.
    return new ActivityThemesBinding(rootView,
        rootView.findViewById(R.id.arrow_next),
        rootView.findViewById(R.id.arrow_previous),
        required(rootView, R.id.btn_amethyst),
        required(rootView, R.id.btn_buy),
        required(rootView, R.id.btn_close),
        required(rootView, R.id.btn_daylight),
        required(rootView, R.id.btn_watch_ad),
        required(rootView, R.id.ll_ad_layout),
        required(rootView, R.id.tab_layout),
        required(rootView, R.id.tv_description),
        required(rootView, R.id.tv_title),
        required(rootView, R.id.vp_themes));
  }

  /**
   * The unchecked cast to T is only checked where the result is passed as a typed argument, so a
   * view of the wrong class fails in bind with a ClassCastException rather than here.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T required(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its package:type/name form for the message,
      // ending for example in id/btn_buy.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return (T) view;
  }
}
