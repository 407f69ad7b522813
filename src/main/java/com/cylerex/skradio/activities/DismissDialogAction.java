/*
 * Handles the error dialog's action: it dismisses the dialog it receives, then starts
 * BlankActivity with the splash activity's application context, without finishing the splash
 * activity itself.
 */
package com.cylerex.skradio.activities;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
   final SplashActivity activity;

   public final void dismissAndStart(MaterialDialog dialog) {
      // A null dialog throws here before anything is dismissed or started.
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.dismiss();
      Context applicationContext = this.activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      BlankActivity.Companion.start(applicationContext);
   }

   @Override
   public Object invoke(Object dialog) {
      this.dismissAndStart((MaterialDialog)dialog);
      return Unit.INSTANCE;
   }

   DismissDialogAction(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }


}
