/*
 * Wraps a one-argument function as a LiveData Observer and forwards each onChanged value to it.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * count as one observer.
 */
package com.privivia.base.chatActivities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MessageThreadObserver (private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
