/*
 * Adapts a plain function that takes a nullable value into a LiveData Observer, taking its
 * equality and hash code from the wrapped function.
 */
package com.privivia.base.chatActivities

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two wrappers around the same function instance are equal, which matches the hash code below.
     */
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
