package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ActivityAlarmBinding2;

import com.cylerex.czradio.R;

/**
 * The alarm add / edit page's binding (app.binding.ActivityAlarmBinding2) under the name
 * AlarmAddActivity and AlarmEditActivity use.
 */
public final class ActivityAlarmBinding extends ActivityAlarmBinding2 {
  private ActivityAlarmBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityAlarmBinding(inflater.inflate(R.layout.activity_alarm_edit, null, false));
  }
}
