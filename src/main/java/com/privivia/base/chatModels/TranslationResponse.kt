/*
 * Gson model holding the translated text returned for a translation request.
 */
package com.privivia.base.chatModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TranslationResponse {
    @SerializedName("translated_text")
    @Expose
    var translatedText: String? = null

}
