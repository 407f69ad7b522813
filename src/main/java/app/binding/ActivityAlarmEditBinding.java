/*
 * Gives typed access to the alarm add and edit page. The outer binding finds its two buttons and
 * the ad container, then wraps the included form's root in a nested binding that finds the
 * twenty-one form views inside it. Both classes look up all their views in their constructors
 * through BindingViews.find, which throws with the missing id's name, so a constructed binding
 * holds only non-null views. The outer class is not final and its constructor is protected, so a
 * subclass can extend it; the nested class is final and can only be made through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylerex.czradio.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Holds typed references to the views of the alarm add / edit page (activity_alarm_edit) and of
 * its included form (alarm_form).
 */
public class ActivityAlarmEditBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button backButton;

  /**
   * The form's views are reached through this nested binding, for example form.tvTime, not
   * directly on the outer binding.
   */
  @NonNull
  public final AlarmFormBinding form;

  @NonNull
  public final LinearLayout llAdLayout;

  /**
   * Lookups run in field order, and the first missing id stops construction with an exception
   * before the later fields are set.
   */
  protected ActivityAlarmEditBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.actionButton = BindingViews.find(rootView, R.id.action_button);
    this.backButton = BindingViews.find(rootView, R.id.back_button);
    // The view with id form is the root of the included form; the nested binding searches only
    // beneath it, so a matching id elsewhere on the page is not picked up.
    this.form = AlarmFormBinding.bind(BindingViews.find(rootView, R.id.form));
    this.llAdLayout = BindingViews.find(rootView, R.id.ll_ad_layout);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand afterwards; passing the parent
    // still gives the root layout parameters made for that parent.
    View root = inflater.inflate(R.layout.activity_alarm_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmEditBinding bind(@NonNull View rootView) {
    return new ActivityAlarmEditBinding(rootView);
  }

  /**
   * The alarm form: name, station, time, days, volume, increasing volume, snooze minutes, active.
   */
  public static final class AlarmFormBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final MaterialEditText metAlarmName;

    @NonNull
    public final MaterialEditText metAlarmPostpone;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final ImageView postponeIcon;

    @NonNull
    public final TextView postponeLabel;

    @NonNull
    public final ImageView radioIcon;

    @NonNull
    public final TextView radioLabel;

    @NonNull
    public final Slider sliderVolume;

    @NonNull
    public final SwitchMaterial swEnabled;

    @NonNull
    public final SwitchMaterial swPaused;

    @NonNull
    public final TextView tvFriday;

    @NonNull
    public final TextView tvMonday;

    @NonNull
    public final TextView tvRadio;

    @NonNull
    public final TextView tvSaturday;

    @NonNull
    public final TextView tvSunday;

    @NonNull
    public final TextView tvThursday;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTuesday;

    @NonNull
    public final TextView tvWednesday;

    @NonNull
    public final TextView volumeLabel;

    /**
     * Each lookup searches only below the given root, so bind must get the form's own view, which
     * is what the outer constructor passes.
     */
    private AlarmFormBinding(@NonNull View rootView) {
      this.rootView = rootView;
      this.ivPlay = BindingViews.find(rootView, R.id.iv_play);
      this.metAlarmName = BindingViews.find(rootView, R.id.met_alarm_name);
      this.metAlarmPostpone = BindingViews.find(rootView, R.id.met_alarm_postpone);
      this.nameLabel = BindingViews.find(rootView, R.id.name_label);
      this.postponeIcon = BindingViews.find(rootView, R.id.postpone_icon);
      this.postponeLabel = BindingViews.find(rootView, R.id.postpone_label);
      this.radioIcon = BindingViews.find(rootView, R.id.radio_icon);
      this.radioLabel = BindingViews.find(rootView, R.id.radio_label);
      this.sliderVolume = BindingViews.find(rootView, R.id.slider_volume);
      this.swEnabled = BindingViews.find(rootView, R.id.sw_enabled);
      this.swPaused = BindingViews.find(rootView, R.id.sw_paused);
      this.tvFriday = BindingViews.find(rootView, R.id.tv_friday);
      this.tvMonday = BindingViews.find(rootView, R.id.tv_monday);
      this.tvRadio = BindingViews.find(rootView, R.id.tv_radio);
      this.tvSaturday = BindingViews.find(rootView, R.id.tv_saturday);
      this.tvSunday = BindingViews.find(rootView, R.id.tv_sunday);
      this.tvThursday = BindingViews.find(rootView, R.id.tv_thursday);
      this.tvTime = BindingViews.find(rootView, R.id.tv_time);
      this.tvTuesday = BindingViews.find(rootView, R.id.tv_tuesday);
      this.tvWednesday = BindingViews.find(rootView, R.id.tv_wednesday);
      this.volumeLabel = BindingViews.find(rootView, R.id.volume_label);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static AlarmFormBinding bind(@NonNull View rootView) {
      return new AlarmFormBinding(rootView);
    }
  }
}
