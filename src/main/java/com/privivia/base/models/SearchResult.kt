/*
 * Empty Serializable base type, extended by School.
 */
package com.privivia.base.models

import java.io.Serializable

open class SearchResult : Serializable
