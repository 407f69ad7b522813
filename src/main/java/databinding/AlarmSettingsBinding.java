/*
 * Gives typed access to the views of the alarm list page. inflate builds the alarm_settings layout
 * and hands its root to bind, which looks up the add and back buttons, the ad container and the
 * alarm list by id and keeps them in final fields. Callers show getRoot() and use the fields
 * directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingViews;
import com.cylerex.czradio.R;

/**
 * Holds typed references to the views of the alarm list page (alarm_settings).
 */
public final class AlarmSettingsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout llAdLayout;

  @NonNull
  public final ListView lvAlarms;

  private AlarmSettingsBinding(@NonNull View rootView, @NonNull Button btnAdd,
      @NonNull Button btnBack, @NonNull LinearLayout llAdLayout, @NonNull ListView lvAlarms) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.llAdLayout = llAdLayout;
    this.lvAlarms = lvAlarms;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root is the layout's own top view;
    // attaching is then done by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSettingsBinding bind(@NonNull View rootView) {
    return new AlarmSettingsBinding(rootView,
        BindingViews.find(rootView, R.id.btn_add),
        BindingViews.find(rootView, R.id.btn_back),
        BindingViews.find(rootView, R.id.ll_ad_layout),
        BindingViews.find(rootView, R.id.lv_alarms));
  }
}
