/*
 * Supplies the CreationExtras that a ViewModelLazy uses when it builds a view model. A producer
 * passed in wins when it returns non-null extras. Otherwise the activity's default extras are
 * used. AlarmActivity passes null here, so its AdsViewModel gets the defaults.
 */
package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProducer extends Lambda implements Function0 {
   final ComponentActivity activity;
   final Function0 extrasProducer;

   public ActivityExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if (producer != null) {
         extras = (CreationExtras) producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      // Reached when no producer was given or when it returned null.
      return this.activity.getDefaultViewModelCreationExtras();
   }
}
