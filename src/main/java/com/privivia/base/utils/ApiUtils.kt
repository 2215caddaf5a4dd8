/*
 * Turns failed Retrofit responses into error messages that it passes to an IResponse listener's
 * onFailure. Most paths read the error body once, strip underscores, and hand the text to
 * getErrorString. That method pulls the first value out of the JSON object and capitalizes its
 * first character. When the body is missing or parsing throws, the listener instead receives a
 * fixed connection-failure message.
 */
package com.privivia.base.utils

import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.interfaces.IResponse
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import retrofit2.Response
import java.util.Locale

object ApiUtils {
    val baseUrl: String
        get() {
        val suffix = "/"
        val prefix = "https://"
        val appName = "portal.example"
        return "$prefix$appName$suffix"
    }

    fun parseResponseError(response: Response<*>, listener: IResponse<*, String>) {

        // Status 401 and status 422 report only the code as text and never read the body.
        if (response.code() == AppConstants.ERROR_CODE_401)
            listener.onFailure("401")
        else if (response.code() == AppConstants.ERROR_CODE_422)
            listener.onFailure("422")
        else if (response.code() == AppConstants.ERROR_CODE_403) {
            try {
                // The 403 path appends "~403" to the parsed message. For example, the body
                // {"detail":"no access"} yields "No access~403".
                listener.onFailure(
                    ApiUtils.getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    ) + "~403"
                );
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        } else {
            try {
                listener.onFailure(
                    getErrorString(
                        response.errorBody()!!.string().replace("_", "")
                    )
                )
            } catch (e: Exception) {
                listener.onFailure("Unable to connect to server, Try Again")
            }
        }
    }

    /**
     * Only the first value of the top-level object is read. The fallbacks accept a string, an
     * object whose first value is a list of strings, an object whose first value is a string, or a
     * list of strings. For example, {"errors":{"email":["is taken"]}} gives "Is taken". Any other
     * shape throws to the caller.
     */
    fun getErrorString(errorBody: String): String {
        val type =
            object : TypeToken<Map<String, Any>>() {}.type

        val map: Any = Gson().fromJson(errorBody, type)

        val safeValues = (map as Map<*, *>).values.toList()

        // An empty object makes this index throw outside the try, and the callers catch that as a
        // connection failure.
        val fetchedValues = safeValues[0]
        var errorString = ""
        errorString = try {
            if (fetchedValues is String) {
                fetchedValues
            } else {
                ((fetchedValues as LinkedTreeMap<*, *>).values.toList()[0] as List<*>)[0] as String
            }
        } catch (e: Exception) {
            try {
                if (fetchedValues is String) {
                    fetchedValues
                } else {
                    (fetchedValues as LinkedTreeMap<*, *>).values.toList()[0] as String
                }
            } catch (e: Exception) {
                if (fetchedValues is String) {
                    fetchedValues
                } else {
                    (fetchedValues as List<*>)[0] as String
                }
            }
        }

        // Capitalizes only the first character, using the device locale.
        return errorString.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    fun parseResponseErrorForAllCase(response: Response<*>, listener: IResponse<*, String>) {

        try {
            // Unlike parseResponseError, this ignores the status code and handles every response
            // the same way.
            listener.onFailure(getErrorString(response.errorBody()!!.string().replace("_", "")))
        } catch (e: Exception) {
            listener.onFailure("Unable to connect to server, Try Again")
        }

    }

    /**
     * Wraps the status code and the message in an ErrorModel, so chat callers keep the code even
     * when parsing fails.
     */
    fun parseChatResponseError(response: Response<*>, listener: IResponse<*, ErrorModel>) {

        try {
            response.code().let {
                val message = getErrorString(response.errorBody()!!.string().replace("_", ""))
                listener.onFailure(
                    ErrorModel(
                        it,
                        message
                    )
                )
            }
        } catch (e: Exception) {
            response.code().let {
                listener.onFailure(
                    ErrorModel(
                        it,
                        "Unable to connect to server, Try Again"
                    )
                )
            }
        }


    }
}
