package com.cylerex.skradio.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards LiveData changes to a Kotlin function.
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) { function(value) }

    /**
     * Two wrappers are equal when they wrap the same function, so removing an observer by a new
     * wrapper of the same lambda still matches.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
