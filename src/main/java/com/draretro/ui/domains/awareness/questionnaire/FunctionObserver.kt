/*
 * Adapts a Kotlin lambda into a LiveData Observer that hands each changed value straight to that
 * lambda.
 */
package com.draretro.ui.domains.awareness.questionnaire

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Two wrappers are equal when their delegated functions are equal, so the same lambda matches
     * whichever wrapper holds it; hashCode follows the same rule.
     */
    override fun equals(o: Any?): Boolean {
        return o is Observer<*> &&
            o is FunctionAdapter &&
            functionDelegate == o.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
