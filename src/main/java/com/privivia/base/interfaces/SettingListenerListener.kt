/*
 * One abstract callback receiving a single isSettingClick flag.
 */
package com.privivia.base.interfaces

interface SettingListenerListener {
    fun computeSomething(isSettingClick: Boolean)
}
