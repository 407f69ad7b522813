/*
 * Receives the in-app purchase support result and stores it on the splash activity's view model.
 */
package com.cylerex.skradio.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetIapSupportedCallback extends Lambda implements Function1 {
   final SplashActivity activity;

   public final void setSupported(boolean supported) {
      this.activity.getViewModel().setIAPSupported(supported);
   }

   @Override
   public Object invoke(Object value) {
      // The value must be a non-null Boolean; anything else fails the cast or the unboxing.
      this.setSupported(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   SetIapSupportedCallback(SplashActivity activity) {
      super(1);
      this.activity = activity;
   }


}
