/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated root to bind. Both paths end in bind, which looks up each
 * required id in turn, wraps two nested layouts in their own binding classes and passes everything
 * to the private constructor. The first lookup that yields null stops the search and becomes an
 * exception naming that id. Several views are also exposed under a second field name that points
 * at the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cylerex.czradio.R;
import com.cylerex.skradio.ui.MySlidingPaneLayout;
import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.material.slider.Slider;

import viewutil.ViewFinder;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from.
 */
public final class MainActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ImageView ivFrequency;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMainControlsBackground;

  @NonNull
  public final ImageView ivPlayControl;

  @NonNull
  public final ImageView ivPlayControlIcon;

  @NonNull
  public final RadiosBinding layoutNestedScrollViewRadios;

  @NonNull
  public final PlayControlsBinding layoutPlayControls;

  @NonNull
  public final LinearLayout llAdLayout;

  /**
   * The only field declared nullable, so code that reads it has to check for null before use.
   */
  @Nullable
  public final Guideline mainGuideline;

  @NonNull
  public final MySlidingPaneLayout msplSlidingPanel;

  @NonNull
  public final Slider sVolumeComponent;

  @NonNull
  public final SwitchIconView sivAlarm;

  @NonNull
  public final SwitchIconView sivTimer;

  @NonNull
  public final TextView tvAlarmText;

  @NonNull
  public final TextView tvTimerText;

  // The same views under the names MainActivity uses for them.
  public final ImageView indicator, likeButton, infoButton, playButton, playIcon;
  /**
   * Each alias is assigned from the same constructor argument as its original field. For example,
   * searchPanel and layoutNestedScrollViewRadios are one RadiosBinding object, so changes made
   * through either name show up in both.
   */
  public final RadiosBinding searchPanel;
  public final PlayControlsBinding radioSlider;
  public final LinearLayout adContainer;
  public final MySlidingPaneLayout slidingPanel;
  public final SwitchIconView alarmIcon, timerIcon;
  public final TextView alarmText, timerText;

  /**
   * Called only from bind. The parameter order must match the argument list there, because several
   * parameters share a type and a swapped pair would still compile.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clMain, @NonNull ImageView ivFrequency,
      @NonNull ImageView ivHeart, @NonNull ImageView ivInfo,
      @NonNull ImageView ivMainControlsBackground, @NonNull ImageView ivPlayControl,
      @NonNull ImageView ivPlayControlIcon, @NonNull RadiosBinding layoutNestedScrollViewRadios,
      @NonNull PlayControlsBinding layoutPlayControls, @NonNull LinearLayout llAdLayout,
      @Nullable Guideline mainGuideline, @NonNull MySlidingPaneLayout msplSlidingPanel,
      @NonNull Slider sVolumeComponent, @NonNull SwitchIconView sivAlarm,
      @NonNull SwitchIconView sivTimer, @NonNull TextView tvAlarmText,
      @NonNull TextView tvTimerText) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivFrequency = ivFrequency;
    this.ivHeart = ivHeart;
    this.ivInfo = ivInfo;
    this.ivMainControlsBackground = ivMainControlsBackground;
    this.ivPlayControl = ivPlayControl;
    this.ivPlayControlIcon = ivPlayControlIcon;
    this.layoutNestedScrollViewRadios = layoutNestedScrollViewRadios;
    this.layoutPlayControls = layoutPlayControls;
    this.llAdLayout = llAdLayout;
    this.mainGuideline = mainGuideline;
    this.msplSlidingPanel = msplSlidingPanel;
    this.sVolumeComponent = sVolumeComponent;
    this.sivAlarm = sivAlarm;
    this.sivTimer = sivTimer;
    this.tvAlarmText = tvAlarmText;
    this.tvTimerText = tvTimerText;
    // The alias assignments read the parameters, not the fields, so their position after the
    // originals does not matter.
    this.indicator = ivFrequency;
    this.likeButton = ivHeart;
    this.infoButton = ivInfo;
    this.playButton = ivPlayControl;
    this.playIcon = ivPlayControlIcon;
    this.searchPanel = layoutNestedScrollViewRadios;
    this.radioSlider = layoutPlayControls;
    this.adContainer = llAdLayout;
    this.slidingPanel = msplSlidingPanel;
    this.alarmIcon = sivAlarm;
    this.timerIcon = sivTimer;
    this.alarmText = tvAlarmText;
    this.timerText = tvTimerText;
  }

  /**
   * Returns the outermost view of the layout, the same object that was passed to bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the view itself; the parent, if given, is still
    // used to build matching layout parameters for the root. When attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookup path as a root supplied from outside.
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that came
    // back null.
    int id;
    // Any null lookup breaks out of this labeled block to the error path below and skips the
    // constructor, so reaching the return means every checked view was found. Lookups run top to
    // bottom, so when several ids are missing only the first one is reported.
    missingId: {
      id = R.id.cl_main;
      CoordinatorLayout clMain = ViewFinder.findRequiredView(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_frequency;
      ImageView ivFrequency = ViewFinder.findRequiredView(rootView, id);
      if (ivFrequency == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewFinder.findRequiredView(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewFinder.findRequiredView(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_main_controls_background;
      ImageView ivMainControlsBackground = ViewFinder.findRequiredView(rootView, id);
      if (ivMainControlsBackground == null) {
        break missingId;
      }

      id = R.id.iv_play_control;
      ImageView ivPlayControl = ViewFinder.findRequiredView(rootView, id);
      if (ivPlayControl == null) {
        break missingId;
      }

      id = R.id.iv_play_control_icon;
      ImageView ivPlayControlIcon = ViewFinder.findRequiredView(rootView, id);
      if (ivPlayControlIcon == null) {
        break missingId;
      }

      id = R.id.layout_nested_scroll_view_radios;
      View layoutNestedScrollViewRadios = ViewFinder.findRequiredView(rootView, id);
      if (layoutNestedScrollViewRadios == null) {
        break missingId;
      }
      // The nested layout's root is wrapped in its own binding, and only that wrapper is kept for
      // the constructor.
      RadiosBinding binding_layoutNestedScrollViewRadios = RadiosBinding.bind(layoutNestedScrollViewRadios);

      id = R.id.layout_play_controls;
      View layoutPlayControls = ViewFinder.findRequiredView(rootView, id);
      if (layoutPlayControls == null) {
        break missingId;
      }
      PlayControlsBinding binding_layoutPlayControls = PlayControlsBinding.bind(layoutPlayControls);

      id = R.id.ll_ad_layout;
      LinearLayout llAdLayout = ViewFinder.findRequiredView(rootView, id);
      if (llAdLayout == null) {
        break missingId;
      }

      // Optional view: present only in some layout variants
      Guideline mainGuideline = ViewFinder.findRequiredView(rootView, R.id.main_guideline);

      // The guideline lookup above neither sets id nor checks for null, so a missing guideline
      // reaches the constructor as null instead of causing the exception. The required checks
      // resume here.
      id = R.id.mspl_sliding_panel;
      MySlidingPaneLayout msplSlidingPanel = ViewFinder.findRequiredView(rootView, id);
      if (msplSlidingPanel == null) {
        break missingId;
      }

      id = R.id.s_volume_component;
      Slider sVolumeComponent = ViewFinder.findRequiredView(rootView, id);
      if (sVolumeComponent == null) {
        break missingId;
      }

      id = R.id.siv_alarm;
      SwitchIconView sivAlarm = ViewFinder.findRequiredView(rootView, id);
      if (sivAlarm == null) {
        break missingId;
      }

      id = R.id.siv_timer;
      SwitchIconView sivTimer = ViewFinder.findRequiredView(rootView, id);
      if (sivTimer == null) {
        break missingId;
      }

      id = R.id.tv_alarm_text;
      TextView tvAlarmText = ViewFinder.findRequiredView(rootView, id);
      if (tvAlarmText == null) {
        break missingId;
      }

      id = R.id.tv_timer_text;
      TextView tvTimerText = ViewFinder.findRequiredView(rootView, id);
      if (tvTimerText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view message.
      return new MainActivityBinding((ConstraintLayout) rootView, clMain, ivFrequency, ivHeart,
          ivInfo, ivMainControlsBackground, ivPlayControl, ivPlayControlIcon,
          binding_layoutNestedScrollViewRadios, binding_layoutPlayControls, llAdLayout,
          mainGuideline, msplSlidingPanel, sVolumeComponent, sivAlarm, sivTimer, tvAlarmText,
          tvTimerText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, for example the entry iv_heart, to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
