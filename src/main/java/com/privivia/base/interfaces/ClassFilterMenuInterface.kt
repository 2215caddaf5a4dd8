/*
 * Four parameterless filter callbacks, all abstract, so an implementer must handle each one.
 */
package com.privivia.base.interfaces

interface ClassFilterMenuInterface {
    fun onAll()
    fun onActive()
    fun onPending()
    fun onDeclined()

}
