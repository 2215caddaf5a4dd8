package com.privivia.base.chatDataSources

import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ChatModel
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.PaginatedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A list of chat models loaded page by page. Pages count from 0: fetchLatest loads page 0 and
 * replaces what was held, fetchNext appends the page after currentPage until totalPages is
 * reached. Every change is reported to the listeners: onContentChange when the list changed,
 * then onLoad when a load finished, or onError when it failed.
 */
abstract class PaginatedDataSource {

    /**
     * The list itself is shared with the adapters through list, so it is changed in place.
     */
    var fetchedModels = ArrayList<ChatModel>()

    val fetchedModelsById = HashMap<String?, ChatModel>()

    var listeners = ArrayList<PaginatedDataSourceListener>()

    /**
     * -1 until the first page arrives.
     */
    var currentPage = -1
    var totalPages = 0

    /**
     * True once a load has completed, even an empty one.
     */
    var fetched = false

    var isLoading = false

    /**
     * The discussion message that came with the last searched page, if any.
     */
    var discussionMessage: Message? = null

    val fetchedAll: Boolean
        get() = fetched && currentPage + 1 >= totalPages

    /**
     * Setting it replaces the content of the held list rather than the list object.
     */
    var list: List<ChatModel>
        get() = fetchedModels
        set(value) = setList(value)

    val first: ChatModel?
        get() = fetchedModels.firstOrNull()

    /**
     * Loads one page and reports it, or the error, to the listener.
     */
    abstract fun getData(pageNumber: Int, listener: PaginatedResponseListener)

    /**
     * Sources that cannot look up a message load their first page instead.
     */
    open fun getSearchedMessages(messageId: String?, listener: PaginatedResponseListener) {
        getData(0, listener)
    }

    /**
     * With a message id, loads the pages up to that message instead of the first page.
     */
    fun fetchLatest(searchedMessageId: String? = null) {
        isLoading = true
        val responseListener = object : PaginatedResponseListener {
            override fun onComplete(paginatedResponse: PaginatedResponse?, error: ErrorModel?) {
                isLoading = false
                if (paginatedResponse != null) {
                    // A copy is taken first, since the response may hold this list itself.
                    val models = ArrayList(paginatedResponse.objects)
                    fetchedModels.clear()
                    fetchedModelsById.clear()
                    addModels(models)
                    setPaging(paginatedResponse)
                    discussionMessage = paginatedResponse.discussionMessage_1
                    notifyContentChange()
                    notifyLoad()
                } else if (error != null) {
                    notifyError(error)
                }
            }
        }
        if (searchedMessageId != null)
            getSearchedMessages(searchedMessageId, onMainThread(responseListener))
        else
            getData(0, onMainThread(responseListener))
    }

    /**
     * Does nothing while a load is running or when every page has been fetched.
     */
    fun fetchNext() {
        if (isLoading || fetchedAll)
            return
        isLoading = true
        getData(currentPage + 1, onMainThread(object : PaginatedResponseListener {
            override fun onComplete(paginatedResponse: PaginatedResponse?, error: ErrorModel?) {
                isLoading = false
                if (paginatedResponse != null) {
                    addModels(paginatedResponse.objects)
                    setPaging(paginatedResponse)
                    notifyContentChange()
                    notifyLoad()
                } else if (error != null) {
                    notifyError(error)
                }
            }
        }))
    }

    /**
     * Sources may answer on a background thread. The answer is handled on the main thread, since
     * the adapters read the held list there while laying out.
     */
    private fun onMainThread(listener: PaginatedResponseListener) = object : PaginatedResponseListener {
        override fun onComplete(paginatedResponse: PaginatedResponse?, error: ErrorModel?) {
            GlobalScope.launch(Dispatchers.Main.immediate) { listener.onComplete(paginatedResponse, error) }
        }
    }

    private fun setPaging(paginatedResponse: PaginatedResponse) {
        fetched = true
        currentPage = paginatedResponse.currentPage
        totalPages = paginatedResponse.totalPages
    }

    /**
     * Appends models not yet held; one already held is replaced where it stands.
     */
    private fun addModels(models: List<ChatModel>) {
        for (model in models) {
            val index = indexOfObjectId(model.id)
            if (index != -1)
                fetchedModels[index] = model
            else
                fetchedModels.add(model)
            fetchedModelsById[model.id] = model
        }
    }

    /**
     * Replaces held models by id and puts new ones at the top of the list. Listeners are not told;
     * callers follow up with notifyContentChange.
     */
    open fun upsertAll(models: List<ChatModel>) {
        for (model in models) {
            val index = indexOfObjectId(model.id)
            if (index != -1)
                fetchedModels[index] = model
            else
                fetchedModels.add(0, model)
            fetchedModelsById[model.id] = model
        }
    }

    fun indexOfObjectId(id: String?): Int {
        return fetchedModels.indexOfFirst { it.id == id }
    }

    fun findById(id: String?): ChatModel? {
        return fetchedModelsById[id] ?: fetchedModels.find { it.id == id }
    }

    /**
     * Keeps the same list object, so adapters holding it see the new content.
     */
    @JvmName("replaceList")
    fun setList(models: List<ChatModel>) {
        if (models !== fetchedModels) {
            val copy = ArrayList(models)
            fetchedModels.clear()
            fetchedModels.addAll(copy)
        }
        fetchedModelsById.clear()
        fetchedModels.forEach { fetchedModelsById[it.id] = it }
    }

    /**
     * Drops everything held, so the next fetchLatest starts again from the first page.
     */
    fun clearData() {
        fetchedModels.clear()
        fetchedModelsById.clear()
        currentPage = -1
        totalPages = 0
        fetched = false
        discussionMessage = null
    }

    fun addListener(listener: PaginatedDataSourceListener) {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    fun removeListener(listener: PaginatedDataSourceListener) {
        listeners.remove(listener)
    }

    // Listeners are called from a copy, since a listener may remove itself while being called.
    fun notifyContentChange() {
        ArrayList(listeners).forEach { it.onContentChange(this) }
    }

    fun notifyLoad() {
        ArrayList(listeners).forEach { it.onLoad(this) }
    }

    fun notifyError(error: ErrorModel) {
        ArrayList(listeners).forEach { it.onError(this, error) }
    }
}
