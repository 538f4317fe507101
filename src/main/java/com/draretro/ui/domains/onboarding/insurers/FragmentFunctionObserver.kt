/*
 * Turns a lambda into a LiveData Observer for fragments, passing every emitted value to it
 * unchanged.
 */
package com.draretro.ui.domains.onboarding.insurers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FragmentFunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Two observers match only when both are FunctionAdapters wrapping the same lambda, so
     * equality agrees with the lambda-based hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*>) {
            if (other is FunctionAdapter) {
                return getFunctionDelegate() == other.functionDelegate
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
