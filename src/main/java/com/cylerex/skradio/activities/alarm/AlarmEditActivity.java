/*
 * Runs the alarm edit screen with the same setup order as the add screen, but it loads the alarm
 * whose id arrives in the "idAlarm" extra. The action button saves the changes once, returns
 * RESULT_OK and closes the screen with a toast.
 */
package com.cylerex.skradio.activities.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.binding.ActivityAlarmEditBinding;
import app.radio2.Placeholders;
import app.radio2.ThemeManager;

import com.cylerex.czradio.R;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmEditActivity extends AlarmFormActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ThemeManager.instance.applyTheme(this);
      ActivityAlarmEditBinding viewBinding = ActivityAlarmEditBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
      this.setBinding(viewBinding);
      // The binding is stored before getBinding is called here and in the bind calls below.
      this.setContentView(this.getBinding().getRoot());
      Placeholders placeholders = Placeholders.INSTANCE;
      Window window = this.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
      Context applicationContext = this.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      placeholders.applyStatusBarStyle(window, applicationContext);
      // A missing "idAlarm" extra falls back to 0, which is passed to loadAlarm unchanged.
      this.getAlarmViewModel().loadAlarm(this.getIntent().getIntExtra("idAlarm", 0));
      this.bindViewModel();
      this.bindListeners();
   }

   @Override
   protected void bindListeners() {
      super.bindListeners();
      // Registered after super.bindListeners, so the update handler is the one left on the action
      // button.
      this.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            onUpdateClick(AlarmEditActivity.this, it);
         }
      });
   }

   private static final void onUpdateClick(AlarmEditActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(it, "view");
      activity.updateAlarm(it);
   }

   private final void updateAlarm(View view) {
      // Clearing the listener before saving keeps a quick double tap from saving the changes
      // twice.
      view.setOnClickListener(null);
      this.getAlarmViewModel().saveChanges();
      // The result is set before finish so the caller sees RESULT_OK; the Intent carries no
      // extras.
      this.setResult(RESULT_OK, new Intent());
      this.finish();
      this.showToast(this.getString(R.string.alarm_edited_toast));
   }
}
