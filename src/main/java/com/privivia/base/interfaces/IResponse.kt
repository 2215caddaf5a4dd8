package com.privivia.base.interfaces

/**
 * T is the success result type, E the failure error type.
 */
interface IResponse<T, E> {

    fun onSuccess(result: T)

    fun onFailure(error: E)
}
