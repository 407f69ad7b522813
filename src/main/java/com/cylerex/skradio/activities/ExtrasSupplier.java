/*
 * Picks the creation extras for a view model: those from an optional producer when it exists and
 * yields non-null, otherwise the activity's default extras.
 */
package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasSupplier extends Lambda implements Function0 {
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public ExtrasSupplier(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras extras;
      // A missing producer and a producer returning null both fall through to the defaults;
      // SplashActivity passes null, so it always gets the defaults.
      if (this.extrasProducer != null) {
         extras = (CreationExtras)this.extrasProducer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      return this.activity.getDefaultViewModelCreationExtras();
   }
}
