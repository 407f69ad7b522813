/*
 * Supplies CreationExtras for AlarmActivity's AlarmViewModel lazy. A producer's non-null result is
 * used when one was passed in. Otherwise the activity's default extras are returned. The activity
 * passes null, so it gets the defaults.
 */
package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProducer extends Lambda implements Function0 {
   final ComponentActivity activity;
   final Function0 extrasProducer;

   public ExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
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

      // Reached when the producer is null or returned null.
      return this.activity.getDefaultViewModelCreationExtras();
   }
}
