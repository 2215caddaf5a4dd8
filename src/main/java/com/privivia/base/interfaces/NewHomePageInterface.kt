/*
 * Two abstract home-page callbacks; topButtonsClick takes isLogin as true unless a caller passes
 * otherwise.
 */
package com.privivia.base.interfaces

interface NewHomePageInterface {
    fun topButtonsClick(index: Int, isLogin: Boolean = true)
    fun jobNowForDallas()
}
