/*
 * Stores the signed-in user, settings, default settings, tenant, labels, modules, signing setting,
 * a temporary chat thread and several small flags and counters in one private SharedPreferences
 * file named by the app_name string resource. Model objects are turned into JSON text with Gson on
 * write and parsed back on read, so each JSON getter returns null both when nothing was stored and
 * when null was stored, since Gson writes null as the text "null". Flags, counters and plain
 * strings use the typed put and get calls with fixed defaults. Every write goes through apply(),
 * which updates the shared in-memory copy at once and saves to disk in the background, so a read
 * right after a write in the same process sees the new value. The locale helpers sit on top of
 * getUser and setUser and rewrite the whole stored user.
 */
package com.privivia.base.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.privivia.base.R
import com.privivia.base.chatModels.Thread
import com.privivia.base.models.Modules
import com.privivia.base.models.Settings
import com.privivia.base.models.User
import com.privivia.base.models.docusign.DocusignSetting
import com.privivia.base.models.singularPlural.Labels
import com.privivia.base.models.tenant.TenantModel
import com.google.gson.Gson

/**
 * Holds no state of its own: each call reopens the same preferences file through the given
 * Context, so any Context of the app reaches the same data.
 */
object AppSharedPreference {


    /**
     * All keys share one file, so every key used here must stay distinct, including the literal
     * keys "ASSIGNED_FORMS_COUNT", "showSetPassword" and "password" and any key a caller passes to
     * setWalkThoughVisibility; a clash silently overwrites the other entry.
     */
    const val USER = "user"
    const val SETTINGS = "setting"
    const val DEFAULT_SETTINGS = "default_setting"
    const val TENANT = "tenant"
    const val LABELS = "labels"
    const val MODULE = "module"
    const val DOCUSIGN = "docusign"
    const val CLASSCODE = "classCode"
    const val MARKALLENABLED = "markallenabled"
    const val TEMP_THREAD = "temp_thread"

    fun setUser(context: Context, user: User?) {


        // A null user is written as the text "null", which getUser parses back to null, so passing
        // null clears the stored user in effect.
        val userObj: String = Gson().toJson(user)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(USER, userObj)
        editor.apply()
    }

    fun setSetting(context: Context, settings: Settings?) {
        val settingObj: String = Gson().toJson(settings)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(SETTINGS, settingObj)
        editor.apply()
    }

    fun setDefaultSetting(context: Context, settings: Settings?) {
        // Saved under a different key from setSetting, so the two Settings copies are independent;
        // getDefaultSettings reads this one and getSettings the other.
        val settingObj: String = Gson().toJson(settings)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(DEFAULT_SETTINGS, settingObj)
        editor.apply()
    }

    fun setTenantModel(context: Context, tenantModel: TenantModel?) {
        val tenantObj: String = Gson().toJson(tenantModel)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(TENANT, tenantObj)
        editor.apply()
    }

    fun setLabels(context: Context, labels: Labels?) {
        val labelsObj: String = Gson().toJson(labels)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(LABELS, labelsObj)
        editor.apply()
    }

    fun setModules(context: Context, module: Modules?) {
        val moduleObj = Gson().toJson(module)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(MODULE, moduleObj)
        editor.apply()
    }

    fun setAssignedFormCount(context: Context, count: Int) {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        // getAssignedFormCount and reduceAssignedFormCount read this same key and treat a missing
        // value as 0.
        editor.putInt("ASSIGNED_FORMS_COUNT", count)
        editor.apply()
    }

    fun getAssignedFormCount(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
        return sharedPreferences.getInt("ASSIGNED_FORMS_COUNT", 0)
    }

    fun setShowSetPassword(context: Context, show: Boolean) {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putBoolean("showSetPassword", show)
        editor.apply()
    }
    fun getShowSetPassword(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
        return sharedPreferences.getBoolean("showSetPassword", false)
    }


    fun setLoginTempPass(context: Context, pass: String) {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString("password", pass)
        editor.apply()
    }
    fun getLoginTempPass(context: Context): String {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
        // getString hands back the "" default when the key was never written, so the non-null
        // assertion holds for a missing password.
        return sharedPreferences.getString("password", "")!!
    }

    // Decrements the stored count, never going below zero.
    fun reduceAssignedFormCount(context: Context) {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )

        val currentCount = sharedPreferences.getInt("ASSIGNED_FORMS_COUNT", 0)
        // For example a stored 1 becomes 0, and a further call on 0 writes 0 back unchanged.
        val newCount = if (currentCount > 0) currentCount - 1 else currentCount

        val editor = sharedPreferences.edit()
        editor.putInt("ASSIGNED_FORMS_COUNT", newCount)
        editor.apply()
    }

    fun setMarkAllEnabled(context: Context, isEnable: Boolean) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(MARKALLENABLED, isEnable)
        editor.apply()
    }

    fun getMarkAllEnabled(context: Context): Boolean {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // This literal equals the value of MARKALLENABLED, so it reads what setMarkAllEnabled
        // writes; false is returned before the first write.
        return sharedPreferences.getBoolean("markallenabled", false)
    }

    fun setDocusign(context: Context, docusign: DocusignSetting?) {
        val docusignObj = Gson().toJson(docusign)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(DOCUSIGN, docusignObj)
        editor.apply()
    }

    fun getUser(context: Context): User? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Before the first setUser the lookup yields "", and Gson returns null for empty input, so
        // callers get null rather than an exception.
        return Gson().fromJson(sharedPreferences.getString(USER, ""), User::class.java)
    }

    fun setUserLocale(context: Context, language: String?) {
        // Reads the whole user, changes only its language and writes it all back; a null language
        // rewrites the user unchanged, and with no stored user null is written back.
        val user = getUser(context)
        if (language != null && user != null) {
            user.language = language
        }
        setUser(context, user)
    }


    fun getUserLocale(context: Context): String {
        val user: User? = getUser(context)
        val currentLocale: String
        if (user != null && user.language != null) {
            currentLocale = user.language!!
        } else {
            // Falls back to the language code of the device's system configuration, such as "en",
            // rather than to the app's own resources.
            currentLocale = Resources.getSystem().configuration.locale.language
        }
        return currentLocale
    }

    fun getSettings(context: Context): Settings? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Parsed as Any and then cast; the cast is to a nullable type, so a null from a missing
        // entry passes through instead of throwing.
        val settings =
            Gson().fromJson<Any>(sharedPreferences.getString(SETTINGS, ""), Settings::class.java)
        return settings as Settings?
    }

    fun getLabels(context: Context): Labels? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val labels =
            Gson().fromJson<Any>(sharedPreferences.getString(LABELS, ""), Labels::class.java)
        // Same pattern as getSettings: an empty or "null" stored value comes back as null.
        return labels as Labels?
    }

    fun getModules(context: Context): Modules? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val modules =
            Gson().fromJson<Any>(sharedPreferences.getString(MODULE, ""), Modules::class.java)
        // Same pattern as getSettings: an empty or "null" stored value comes back as null.
        return modules as Modules?
    }


    fun getDocusign(context: Context): DocusignSetting? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val docusign = Gson().fromJson<Any>(
            sharedPreferences.getString(DOCUSIGN, ""),
            DocusignSetting::class.java
        )
        return docusign as DocusignSetting?
    }

    fun getDefaultSettings(context: Context): Settings? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val defaultSettings = Gson().fromJson<Any>(
            sharedPreferences.getString(DEFAULT_SETTINGS, ""),
            Settings::class.java
        )
        return defaultSettings as Settings?
    }

    fun getTenantModel(context: Context): TenantModel? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val tenantModel = Gson().fromJson<Any>(
            sharedPreferences.getString(TENANT, ""),
            TenantModel::class.java
        )
        return tenantModel as TenantModel?
    }

    /**
     * The caller picks the key, and the value lands in the same file as the fixed keys above.
     */
    fun setWalkThoughVisibility(context: Context, key: String, value: String) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getWalkThoughVisibility(context: Context, key: String): String? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Returns "" when the key was never set, which callers can compare against to tell an
        // unset entry apart.
        return sharedPreferences.getString(key, "")
    }

    fun setClassCode(context: Context, value: String) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(CLASSCODE, value)
        editor.apply()
    }

    fun getClassCode(context: Context): String {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // The "" default makes the non-null assertion hold when no class code was saved.
        return sharedPreferences.getString(CLASSCODE, "")!!
    }

    fun setTempThread(context: Context, thread: Thread?) {
        val threadObj: String = Gson().toJson(thread)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(TEMP_THREAD, threadObj)
        editor.apply()
    }

    fun getTempThread(context: Context): Thread? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Uses a null default instead of "", so a missing thread is caught by the explicit check
        // below; a thread saved as null was stored as "null" and also parses to null.
        val threadString = sharedPreferences.getString(TEMP_THREAD, null)
        return if (threadString != null) {
            Gson().fromJson(threadString, Thread::class.java)
        } else {
            null
        }
    }

    fun clearTempThread(context: Context) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Removing the key, rather than writing null, makes getTempThread take its null branch.
        editor.remove(TEMP_THREAD)
        editor.apply()
    }

}
