/*
 * Same success and failure shape as IResponse, but onFailure also receives an extra String.
 */
package com.privivia.base.interfaces

interface IResponseWithExtra<T,E> {

    fun onSuccess(result: T)

    fun onFailure(error: E,extra:String)
}
