package com.privivia.base.interfaces

/**
 * T is the success result type, E the failure error type.
 */
interface IResponse<T, E> {

    fun onSuccess(result: T)

    fun onFailure(error: E)
}

/**
 * This listener, reached only while [isCurrent] holds when the answer arrives: the answer to a
 * request that a newer one has replaced is dropped.
 */
fun <T, E> IResponse<T, E>.onlyWhile(isCurrent: () -> Boolean): IResponse<T, E> {
    val listener = this
    return object : IResponse<T, E> {
        override fun onSuccess(result: T) {
            if (isCurrent()) listener.onSuccess(result)
        }

        override fun onFailure(error: E) {
            if (isCurrent()) listener.onFailure(error)
        }
    }
}
