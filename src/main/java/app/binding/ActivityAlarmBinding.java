/*
 * Looks up the ringing-alarm screen's eight views once, by id, from the inflated activity_alarm
 * tree and keeps them in final fields, so the activity reaches them without further findViewById
 * calls. inflate builds the tree and passes it to bind, while bind alone wraps a tree inflated
 * elsewhere. Any missing id makes BindingViews.find throw with the id's resource name, so a
 * constructed binding holds no null view.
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

/**
 * Holds typed references to the views of the ringing-alarm page (activity_alarm).
 */
public final class ActivityAlarmBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnOff;

  @NonNull
  public final Button btnSnooze;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAdLayout;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityAlarmBinding(@NonNull View rootView, @NonNull Button btnOff,
      @NonNull Button btnSnooze, @NonNull ImageView ivDecoration, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAdLayout, @NonNull TextView tvStationName,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOff = btnOff;
    this.btnSnooze = btnSnooze;
    this.ivDecoration = ivDecoration;
    this.ivLogo = ivLogo;
    this.llAdLayout = llAdLayout;
    this.tvStationName = tvStationName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added by hand afterwards; the parent is
    // still passed so that the root's layout parameters are created for that parent.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // The arguments must follow the constructor's parameter order. Each view's type is inferred
    // from its parameter, so an id that names a view of another class fails here with a
    // ClassCastException.
    return new ActivityAlarmBinding(rootView,
        BindingViews.find(rootView, R.id.btn_off),
        BindingViews.find(rootView, R.id.btn_snooze),
        BindingViews.find(rootView, R.id.iv_decoration),
        BindingViews.find(rootView, R.id.iv_logo),
        BindingViews.find(rootView, R.id.ll_ad_layout),
        BindingViews.find(rootView, R.id.tv_station_name),
        BindingViews.find(rootView, R.id.tv_subtitle),
        BindingViews.find(rootView, R.id.tv_title));
  }
}
