/*
 * Supplies the given activity's default ViewModelProvider factory on demand, as a no-argument
 * function, so a lazily created view model is built with that activity's factory.
 */
package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactorySupplier extends Lambda implements Function0 {
   final ComponentActivity activity;

   public DefaultFactorySupplier(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      return this.activity.getDefaultViewModelProviderFactory();
   }
}
