package com.privivia.base.chatInterfaces

import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.PaginatedResponse

/**
 * error is non-nullable, so a value is supplied on every completion, success included.
 */
interface PaginatedResponseListener {
    fun onComplete(paginatedResponse: PaginatedResponse, error: ErrorModel)
}
