package com.privivia.base.chatModels

/**
 * A failed chat call: the HTTP status (500 when no reply came) and the text to show.
 */
class ErrorModel(
    var code: Int,
    var errorString: String
)
