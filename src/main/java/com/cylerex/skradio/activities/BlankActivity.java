package com.cylerex.skradio.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Started only to close its own task immediately and push it to the background; it shows no
 * content.
 */
public final class BlankActivity extends Activity {
   public static final Companion Companion = new Companion(null);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Removes the task from recents, then moves it back and finishes, so nothing stays visible
      // or listed.
      this.finishAndRemoveTask();
      this.moveTaskToBack(true);
      this.finish();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Context need not be an activity, since the intent asks for a new task.
       */
      public final void start(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent intent = new Intent(context, BlankActivity.class);
         // new task, excluded from recents, reordered to front
         intent.addFlags(276922368);
         context.startActivity(intent);
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
