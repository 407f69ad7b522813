/*
 * Adapts a one-argument function to a LiveData Observer, forwarding each new value to that
 * function and exposing it as the delegate for equality.
 */
package com.cylerex.skradio.activities;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ObserverWrapper implements Observer, FunctionAdapter {
   private final Function1 function;

   ObserverWrapper(Function1 function) {
      super();
      this.function = function;
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      boolean isAdapter;
      // Any Observer that is also a FunctionAdapter is compared by its delegate, so two wrappers
      // around the same function are equal; any other object is unequal.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         isAdapter = true;
      } else {
         isAdapter = false;
      }

      if (isAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Hashes the delegate so that equal wrappers always share a hash code.
      return this.getFunctionDelegate().hashCode();
   }
}
