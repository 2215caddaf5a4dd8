/*
 * Checks a DocuSign settings object for a missing integration key or client secret and warns the
 * user with a long toast shown from the application context.
 */
package com.privivia.base.apis

import android.widget.Toast

import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.models.SettingPusher
import com.privivia.base.models.docusign.DocusignSetting
import com.privivia.base.utils.ApiUtils

object DocusignConfiguration
{
    private var tenantPusherSetting: SettingPusher? = null
    fun  setDocusign(config :DocusignSetting?){
        // A null config skips every check and shows nothing.
        config?.let {
            val context = App.appContext
            val integrationKey = it.integrationKey
            val clientSecreteKey = it.clientSecreteKey
            val redirectURI =  ApiUtils.baseUrl+"student/student-form"

            // Branches are tried in order, so at most one toast appears, for the first missing
            // value; the redirect URI is built from ApiUtils.baseUrl plus a fixed path.
            when {
                integrationKey.isNullOrEmpty() -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.pleas_give_integration_key), Toast.LENGTH_LONG
                    ).show()
                }

                clientSecreteKey.isNullOrEmpty() -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.pleas_give_secret_key), Toast.LENGTH_LONG
                    ).show()
                }

                redirectURI.isNullOrEmpty() -> {

                    Toast.makeText(
                        context,
                        context.getString(R.string.pleas_give_redirect_uri), Toast.LENGTH_LONG
                    ).show()
                }


            }
        }
    }

}
