package com.privivia.base.chatInterfaces

import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.PaginatedResponse

/**
 * A completed load passes the response and a null error; a failed one passes null and the error.
 */
interface PaginatedResponseListener {
    fun onComplete(paginatedResponse: PaginatedResponse?, error: ErrorModel?)
}
