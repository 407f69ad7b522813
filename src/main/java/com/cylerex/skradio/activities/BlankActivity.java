/*
 * An activity that closes itself as soon as it is created. The companion's start method launches
 * it in a new task. onCreate asks to finish and remove its task, moves the task to the back, then
 * calls finish.
 */
package com.cylerex.skradio.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlankActivity extends Activity {
   public static final Companion Companion = new Companion(null);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Finishing is only requested here, not done at once, so the calls after it still run within
      // this onCreate.
      this.finishAndRemoveTask();
      this.moveTaskToBack(true);
      this.finish();
   }

   /**
    * Entry point for launching; start builds the intent with the needed flags, so callers need no
    * flags of their own.
    */
   public static final class Companion {
      private Companion() {
      }

      public final void start(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent intent = new Intent(context, BlankActivity.class);
         // new task, excluded from recents, no animation, any earlier task cleared
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         context.startActivity(intent);
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
