package com.privivia.base.chatModels

/**
 * An answer whose content nobody reads; only the call's success matters.
 */
class GenericApiResponse
