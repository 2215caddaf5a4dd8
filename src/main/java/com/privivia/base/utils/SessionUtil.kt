/*
 * Lazily created single instance; logoutUser hands the application context to
 * AppUtils.invalidateUser.
 */
package com.privivia.base.utils

import com.privivia.base.App

class SessionUtil private constructor() {
    companion object {
        val instance by lazy { HOLDER.instance }
    }

    private object HOLDER {
        val instance = SessionUtil()
    }

    fun logoutUser() {
        AppUtils.invalidateUser(App.appContext)
    }
}
