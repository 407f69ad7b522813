/*
 * Runs the new-alarm screen. onCreate applies the theme, inflates and stores the binding, styles
 * the status bar, asks the view model for a fresh alarm, and only then binds views and listeners.
 * The action button saves the alarm once, returns RESULT_OK to the caller and closes the screen
 * with a toast.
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

/**
 * Screen for creating a new alarm; it shares layout and bindings with the edit screen through
 * AlarmFormActivity.
 */
public final class AlarmAddActivity extends AlarmFormActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ThemeManager.instance.applyTheme(this);
      ActivityAlarmEditBinding viewBinding = ActivityAlarmEditBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
      // The binding is stored before getBinding is called on the next line.
      this.setBinding(viewBinding);
      this.setContentView(this.getBinding().getRoot());
      Placeholders placeholders = Placeholders.INSTANCE;
      Window window = this.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
      Context applicationContext = this.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      placeholders.applyStatusBarStyle(window, applicationContext);
      // The new alarm is set up before bindViewModel, so binding starts from that alarm's state.
      this.getAlarmViewModel().initNewAlarm();
      this.bindViewModel();
      this.bindListeners();
   }

   @Override
   protected void bindListeners() {
      super.bindListeners();
      // Set after super.bindListeners, so this save handler is the one left on the action button.
      this.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            onSaveClick(AlarmAddActivity.this, it);
         }
      });
   }

   private static final void onSaveClick(AlarmAddActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(it, "view");
      activity.saveAlarm(it);
   }

   private final void saveAlarm(View view) {
      // Removing the listener first means a second tap cannot save the alarm twice.
      view.setOnClickListener(null);
      this.getAlarmViewModel().saveNewAlarm();
      // The result is set before finish so the caller receives RESULT_OK; the Intent carries no
      // extras.
      this.setResult(RESULT_OK, new Intent());
      this.finish();
      this.showToast(this.getString(R.string.alarm_created_toast));
   }
}
