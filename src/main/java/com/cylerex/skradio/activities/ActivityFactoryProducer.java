/*
 * A zero-argument function that gives a ViewModelLazy the activity's default
 * ViewModelProvider.Factory. The factory is fetched from the activity on each invoke, not when
 * this object is built.
 */
package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProducer extends Lambda implements Function0 {
   final ComponentActivity activity;

   public ActivityFactoryProducer(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      return this.activity.getDefaultViewModelProviderFactory();
   }
}
