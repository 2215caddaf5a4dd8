/*
 * Callbacks from a PaginatedDataSource for content changes, ErrorModel errors and loads; each
 * passes the source so one listener can serve several.
 */
package com.privivia.base.chatInterfaces

import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatModels.ErrorModel

interface PaginatedDataSourceListener {
    fun onContentChange(dataSource: PaginatedDataSource)

    fun onError(dataSource: PaginatedDataSource, error: ErrorModel)

    fun onLoad(dataSource: PaginatedDataSource)
}
