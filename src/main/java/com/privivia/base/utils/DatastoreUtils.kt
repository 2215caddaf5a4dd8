/*
 * Keeps app objects as JSON strings in one Preferences DataStore, each under a fixed key. Each
 * typed setter turns its argument into JSON with Gson and writes that text to its own key inside
 * an edit call. setString writes any key the caller chooses. Every instance and every context uses
 * the same DataStore, because the delegate is built once and then shared through the companion.
 */
package com.privivia.base.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.privivia.base.R
import com.privivia.base.models.Settings
import com.privivia.base.models.User
import com.privivia.base.models.docusign.DocusignSetting
import com.privivia.base.models.singularPlural.Labels
import com.privivia.base.models.tenant.TenantModel
import com.google.gson.Gson
import kotlin.properties.ReadOnlyProperty

data class DatastoreUtils(val context: Context) {
    /**
     * These are the names the typed setters write. setString can also write keys that are not in
     * this set.
     */
    var keys = setOf("user", "setting", "default_setting", "tenant", "labels", "module", "docusign")
    /**
     * One DataStore file named after the app_name string. On first access, the migration copies
     * the SharedPreferences file of the same name into it. The lambda's context is the one the
     * delegate passes in, not the constructor's. The first instance makes the delegate and every
     * later one takes it from the companion, as a second DataStore for the same file would throw.
     */
    private val Context.preferencesDataStore by synchronized<ReadOnlyProperty<Context, DataStore<Preferences>>>(DatastoreUtils) {
        // The elvis operator returns the cached delegate. A new one is built and stored by also
        // only when the companion field is null. This runs inside the lock, so two instances
        // created at the same time cannot both build one.
        sharedPreferencesDataStore ?: preferencesDataStore(
            name = context.getString(R.string.app_name),
            produceMigrations = { context ->
                listOf(
                    SharedPreferencesMigration(
                        context,
                        context.getString(R.string.app_name)
                    )
                )
            }
        ).also { sharedPreferencesDataStore = it }
    }

    private fun sharedPreferencesMigration(context: Context): List<SharedPreferencesMigration<Preferences>> {
        return listOf(
            SharedPreferencesMigration(
                context,
                context.getString(R.string.app_name)
            )
        )
    }

    /**
     * Gson turns a null user into the text "null", so a null argument overwrites the key instead
     * of removing it.
     */
    suspend fun setUser(context: Context, user: User?) {
        val data = Gson().toJson(user)
        // edit runs the lambda as one atomic read-modify-write and suspends until the change is
        // stored.
        context.preferencesDataStore.edit {
            it[stringPreferencesKey("user")] = data
        }
    }

    suspend fun setSetting(context: Context, settings: Settings?) {
        val data = Gson().toJson(settings)
        context.preferencesDataStore.edit {
            it[stringPreferencesKey("setting")] = data
        }
    }

    suspend fun setDefaultSetting(context: Context, settings: Settings?) {
        val data = Gson().toJson(settings)
        context.preferencesDataStore.edit {
            it[stringPreferencesKey("default_setting")] = data
        }
    }

    suspend fun setTenantModel(context: Context, tenantModel: TenantModel?) {
        val data = Gson().toJson(tenantModel)
        context.preferencesDataStore.edit {
            it[stringPreferencesKey("tenant")] = data
        }
    }

    suspend fun setLabels(context: Context, labels: Labels?) {
        val data = Gson().toJson(labels)
        context.preferencesDataStore.edit {
            it[stringPreferencesKey("labels")] = data
        }
    }

    suspend fun setModules(context: Context, labels: Labels?) {
        val data = Gson().toJson(labels)
        context.preferencesDataStore.edit {
            it[stringPreferencesKey("module")] = data
        }
    }

    suspend fun setDocusign(context: Context, docusign: DocusignSetting?) {
        val data = Gson().toJson(docusign)
        context.preferencesDataStore.edit {
            it[stringPreferencesKey("docusign")] = data
        }
    }

    /**
     * Unlike the typed setters, this uses the constructor's context and stores the value as given,
     * without JSON. A key that matches one of the fixed names overwrites that entry.
     */
    suspend fun setString(key: String, value: String) {
        context.preferencesDataStore.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Hands the caller's key and value straight to setString, so this flag lives in the same file
     * as everything else.
     */
    suspend fun setWalkThoughVisibility(key: String, value: String) {
        setString(key, value)
    }

    companion object {
        /**
         * Holds the single delegate. It is assigned only inside the synchronized block above and
         * is never reset.
         */
        private var sharedPreferencesDataStore: ReadOnlyProperty<Context, DataStore<Preferences>>? = null
    }
}
