/*
 * Wraps a function as an Observer that forwards each changed value, null included.
 */
package com.privivia.base.fragments

import androidx.lifecycle.Observer

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
    }
