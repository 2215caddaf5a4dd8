/*
 * Collects chat items and paging numbers. setData and setMeta fill the fields, and
 * getNextPageNumber then reads the current and total page counts.
 */
package com.privivia.base.chatModels

import com.privivia.base.models.Meta

import java.util.ArrayList

class PaginatedResponse {
    var objects = ArrayList<ChatModel>()
    var pageSize: Int = 0
    var currentPage: Int = 0
    var totalPages: Int = 0
    var discussionMessage_1: Message? = null

    /**
     * Each element is cast to ChatModel, so any other type throws ClassCastException. Items are
     * appended rather than replacing the list, so pageSize counts everything added so far.
     */
    fun setData(dataList: ArrayList<*>) {
        for (ob in dataList) {
            objects.add(ob as ChatModel)
        }
        pageSize = objects.size
    }


    fun setMeta(meta: Meta) {
        currentPage = meta.currentPage
        totalPages = meta.totalPages
    }

    /**
     * With totalPages 3, currentPage 1 returns 2, while currentPage 2 returns -1. Zero pages also
     * gives -1.
     */
    fun getNextPageNumber(): Int {
        return if (totalPages - 1 <= currentPage) {
            -1
        } else {
            currentPage + 1
        }
    }
    fun setDiscussionMessage(message: Message?) {
        discussionMessage_1 =message
    }
}
