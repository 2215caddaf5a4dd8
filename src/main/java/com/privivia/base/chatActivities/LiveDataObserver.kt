/*
 * Wraps a Kotlin lambda with a receiver as a LiveData Observer, passing each changed value as the
 * receiver. Equality depends only on the wrapped function, so two wrappers of the same lambda
 * count as one observer.
 */
package com.privivia.base.chatActivities

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver(private val function: Any?.() -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?){
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    /**
     * Hashes the same delegate that equals compares.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
