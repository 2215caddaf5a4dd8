/*
 * Holds the app's language choice: the tenant's language list comes from AppTenantData, the chosen
 * code is stored through AppSharedPreference, and it is applied by rewriting the Resources
 * configuration and the default Locale. Every apply goes through setLocale, which persists the
 * code before updating resources, so onAttach also re-saves what it applies.
 */
package com.privivia.base.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.User
import com.privivia.base.models.language.Language
import java.util.ArrayList
import java.util.Locale

object LocaleUtil {

    fun getLanguageList(): ArrayList<Language> {
        return AppTenantData.getSettings()?.languages ?: ArrayList()
    }

    /**
     * Sets active to "1" on entries whose locale equals langCode and "0" on the rest; returns the
     * last matching index, or -1 if none match or the list is empty.
     */
    fun setSelectedLanguage(langCode: String?): Int {
        var selectedIndex = -1
        val languageList = getLanguageList()
        for (i in languageList.indices) {
            val currentLanguage = languageList[i]
            if (currentLanguage.locale == langCode) {
                currentLanguage.active = "1"
                selectedIndex = i
            } else
                currentLanguage.active = "0"
        }
        return selectedIndex
    }

    fun getLanguageMap(): Map<String?, String?> {
        // Keyed by name, so on duplicate names toMap keeps the later entry's locale.
        return getLanguageList().map { it.name to it.locale }.toMap()
    }

    fun onAttach(context: Context): Context {
        val lang = getPersistedData(context)
        return setLocale(context, lang)
    }

    fun onAttach(context: Context, defaultLanguage: String?): Context {
        // A non-null default wins over the stored code.
        val lang = defaultLanguage ?: getPersistedData(context)
        return setLocale(context, lang)
    }

    fun getLanguage(context: Context): String? {
        return getPersistedData(context)
    }

    fun setLocale(context: Context, language: String?): Context {
        persist(context, language)
        return updateResourcesLegacy(context, language)
    }

    private fun getPersistedData(context: Context): String? {
        return AppSharedPreference.getUserLocale(context)
    }

    private fun persist(context: Context, language: String?) {
        AppSharedPreference.setUserLocale(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLegacy(context: Context, language: String?): Context {
        // zh-TW becomes the bare "zh" language here, while the unmapped code is what persist
        // stored.
        val lang = if (language == "zh-TW") "zh" else language
        val locale = Locale(lang)
        // Process-wide, so later Locale.getDefault calls anywhere see this language.
        Locale.setDefault(locale)
        val resources: Resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    fun getDeviceDefaultLanguage(): String {
        return Locale.getDefault().language.split("-", limit = 1)[0]
    }

    fun getDeviceDisplayLanguage(): String {
        // Uses the system configuration, so setLocale has no effect on it; a first locale of en_US
        // gives "en_US" from toString and the split keeps "en".
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].toString()
            .split("_")[0]
    }

    fun setLanguage(user: User?, context: Context) {
        if (user == null)
            onAttach(context)
        else
            onAttach(context, user.language)
    }

}
