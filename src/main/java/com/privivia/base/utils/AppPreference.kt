/*
 * Wraps one private SharedPreferences file in a process-wide singleton with typed getters and
 * setters. Setters and remove write asynchronously with apply, while clear uses commit and returns
 * whether the write succeeded. Missing keys read as false, 0, or the caller's default.
 */
package com.privivia.base.utils

import android.content.Context
import android.content.SharedPreferences

class AppPreference private constructor(context: Context) {
    private val mPref: SharedPreferences =
        context.getSharedPreferences("DCCCD", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String? {
        return mPref.getString(key, defaultValue)
    }

    fun setString(key: String, value: String) {
        mPref.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        mPref.edit().remove(key).apply()
    }

    fun clear(): Boolean {
        return mPref.edit().clear().commit()
    }

    fun setBoolean(key: String, value: Boolean) {
        mPref.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return mPref.getBoolean(key, false)
    }

    fun setInt(key: String, value: Int) {
        mPref.edit().putInt(key, value).apply()
    }

    /**
     * For a missing key this returns 0, as getLong does, so a stored 0 and an absent key look the
     * same.
     */
    fun getInt(key: String): Int {
        return mPref.getInt(key, 0)
    }

    fun getLong(key: String): Long {
        return mPref.getLong(key, 0)
    }

    fun setLong(key: String, value: Long) {
        mPref.edit().putLong(key, value).apply()
    }

    companion object {
        private var sInstance: AppPreference? = null

        /**
         * Synchronized so that concurrent first calls create only one instance. Only the first
         * caller's context is used, and later contexts are ignored.
         */
        @Synchronized
        fun getInstance(context: Context): AppPreference {
            if (sInstance == null) {
                sInstance = AppPreference(context)
            }
            return sInstance!!
        }
    }
}
