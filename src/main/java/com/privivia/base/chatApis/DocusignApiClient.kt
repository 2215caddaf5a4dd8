/*
 * Wraps five DocuSign-related endpoints of MiscApiInterface, and each method issues one
 * asynchronous Retrofit call on the shared BaseApiManager.retrofit and answers through an
 * IResponse listener. Every method maps results the same way: a 2xx response with a body goes to
 * onSuccess, a 2xx response without one goes to onFailure with that status, any other status goes
 * to ApiUtils.parseChatResponseError, and any transport Throwable becomes code 500. The token,
 * recipient and signing-form requests read AppTenantData.websiteId when they run, so it must be
 * set before they are called. The object keeps no state of its own, and nothing here enforces an
 * order between the calls.
 */
package com.privivia.base.chatApis

import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.MiscApiInterface
import com.privivia.base.models.docusign.DocusignAccessToken
import com.privivia.base.models.docusign.SigningFormResponse
import com.privivia.base.models.docusign.templates.DocusignTemplateResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DocusignApiClient {
    /**
     * Requests an access token for the current tenant, and the token arrives later on the
     * listener.
     */
    fun getDocusignAccessToken(
        apiToken: String,
        listener: IResponse<DocusignAccessToken, ErrorModel>
    ) {
        val miscApi = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        // A new service proxy is built from the shared Retrofit instance on every call. websiteId
        // is passed here as its own type, while the map-based methods below convert it with
        // toString.
        val call = miscApi.getDocusignAccessToken(apiToken, AppTenantData.websiteId)

        call.enqueue(object : Callback<DocusignAccessToken> {
            override fun onResponse(call: Call<DocusignAccessToken>, response: Response<DocusignAccessToken>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val body = response.body()!!
                        listener.onSuccess(body)
                    } else {
                        // Reached when the status is 2xx but the body is null. For a 204 No
                        // Content the listener sees code 204 with the generic message.
                        listener.onFailure(ErrorModel(response.code(), "Unable to connect to server, Try Again"))
                    }
                } else {
                    // Non-2xx statuses such as 401 or 422 are not turned into an ErrorModel here.
                    // The response and the listener are passed on as they are.
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            // Retrofit calls this for timeouts, lost connections and body conversion errors alike.
            // All of them reach the listener as code 500, so they look the same as a real server
            // 500, and the Throwable itself is not passed on.
            override fun onFailure(call: Call<DocusignAccessToken>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Unlike the other methods here, this one sends only the API token and no websiteId.
     */
    fun getDocusignTemplates(
        apiToken: String,
        listener: IResponse<DocusignTemplateResponse, ErrorModel>
    ) {
        val miscApi = BaseApiManager.retrofit.create(MiscApiInterface::class.java)
        val call = miscApi.getDocusignTemplates(apiToken)

        call.enqueue(object : Callback<DocusignTemplateResponse> {
            override fun onResponse(call: Call<DocusignTemplateResponse>, response: Response<DocusignTemplateResponse>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val body = response.body()!!
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure(ErrorModel(response.code(), "Unable to connect to server, Try Again"))
                    }
                } else {
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<DocusignTemplateResponse>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Sends a DocuSign envelope id to the server together with the user form id it belongs to,
     * expecting a Success result.
     */
    fun sendEnvelopId(
        apiToken: String,
        userFormId: String,
        envelopeId: String,
        listener: IResponse<Success, ErrorModel>
    ) {
        val miscApi = BaseApiManager.retrofit.create(MiscApiInterface::class.java)

        // The keys are the parameter names the interface method receives, so renaming a key
        // changes what the server is sent.
        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        params["user_form_id"] = userFormId
        params["envelope_id"] = envelopeId
        val call = miscApi.sendEnvelopId(params)

        call.enqueue(object : Callback<Success> {
            override fun onResponse(call: Call<Success>, response: Response<Success>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val body = response.body()!!
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure(ErrorModel(response.code(), "Unable to connect to server, Try Again"))
                    }
                } else {
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Builds the same three parameters as getSigningFormUrl but expects only a Success result.
     */
    fun addRecipient(
        apiToken: String,
        templateId: String,
        listener: IResponse<Success, ErrorModel>
    ) {
        val miscApi = BaseApiManager.retrofit.create(MiscApiInterface::class.java)

        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        // websiteId is read each time the method runs, so a change in AppTenantData is picked up
        // by the next request.
        params["website_id"] = AppTenantData.websiteId.toString()
        params["template_id"] = templateId
        val call = miscApi.addRecipient(params)

        call.enqueue(object : Callback<Success> {
            override fun onResponse(call: Call<Success>, response: Response<Success>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val body = response.body()!!
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure(ErrorModel(response.code(), "Unable to connect to server, Try Again"))
                    }
                } else {
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<Success>, t: Throwable) {
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }

    /**
     * Asks for the signing form of a template, sending the same token, website and template
     * parameters as addRecipient.
     */
    fun getSigningFormUrl(
        apiToken: String,
        templateId: String,
        listener: IResponse<SigningFormResponse, ErrorModel>
    ) {
        val miscApi = BaseApiManager.retrofit.create(MiscApiInterface::class.java)

        val params = HashMap<String, String>()
        params["api_token"] = apiToken
        params["website_id"] = AppTenantData.websiteId.toString()
        params["template_id"] = templateId
        val call = miscApi.getSigningFormUrl(params)

        call.enqueue(object : Callback<SigningFormResponse> {
            override fun onResponse(call: Call<SigningFormResponse>, response: Response<SigningFormResponse>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val body = response.body()!!
                        listener.onSuccess(body)
                    } else {
                        // As in the other methods, an empty 2xx body is reported as a failure
                        // carrying the actual status, for example 204.
                        listener.onFailure(ErrorModel(response.code(), "Unable to connect to server, Try Again"))
                    }
                } else {
                    ApiUtils.parseChatResponseError(response, listener)
                }
            }

            override fun onFailure(call: Call<SigningFormResponse>, t: Throwable) {
                // Any transport error ends here with code 500 and the same generic message, like
                // the other four methods.
                listener.onFailure(ErrorModel(500, "Unable to connect to server, Try Again"))
            }
        })
    }
}
