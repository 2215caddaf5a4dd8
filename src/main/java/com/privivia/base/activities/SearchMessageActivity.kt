/*
 * Lets the user search the messages of one thread and hands the chosen message back to the calling
 * screen. onCreate inflates the binding, reads the thread id from the intent, then sets up the
 * toolbar, the results list and the listeners. Every non-empty text change, and every non-null
 * submit, sends a search request numbered from latestRequest. The shared messageListener is
 * wrapped with onlyWhile on a check that this number still equals latestRequest. On success the
 * listener replaces messageList, which the row-click handler later indexes to build the result
 * intent.
 */
package com.privivia.base.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.SearchMessageAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.Messages
import com.privivia.base.databinding.ActivitySearchMessageBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import android.content.Intent
import java.util.ArrayList

class SearchMessageActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned first, because setLayout and every later setup step read
        // views from it.
        binding = ActivitySearchMessageBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        getIntentData()
        setToolbar()
        setAdapter()
        setClickListeners()
    }

    private lateinit var binding: ActivitySearchMessageBinding
    private fun getIntentData() {
        // The thread id arrives under the "threadObject" key; if it is absent, threadId stays null
        // and is still passed to each search.
        threadId = intent.getStringExtra("threadObject")
    }

    private var threadId: String? = null

    private fun setAdapter() {
        // A row click returns the clicked message's id under "messageObject", with "group_message"
        // true only when messageType is 1, and then closes the screen.
        messageAdapter = SearchMessageAdapter(messageList, onItemClick = {
            if (messageList[it].messageType == 1) {
                val intent = Intent()
                intent.putExtra("messageObject", messageList[it].id)
                intent.putExtra("group_message", true)
                setResult(AppConstants.MESSAGEIDCODE, intent)
            } else {
                val intent = Intent()
                intent.putExtra("messageObject", messageList[it].id)
                intent.putExtra("group_message", false)
                setResult(AppConstants.MESSAGEIDCODE, intent)
            }
            finish()
        })
        // The list shows the placeholder configured by setEmptyView when it has no items.
        binding.rvMessages.apply {
            adapter = messageAdapter
            layoutManager = LinearLayoutManager(this@SearchMessageActivity)
            emptyView = binding.emptyView.root
        }
        setEmptyView()
    }

    private fun setEmptyView() {
        binding.emptyView.apply {
            emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    this@SearchMessageActivity,
                    R.drawable.ic_search_not_found
                )
            )
            emptyTitle.text = getString(R.string.result_not_found)
            emptySubtitle.text = getString(R.string.no_match_were_found)
        }
    }

    lateinit var messageAdapter: SearchMessageAdapter


    private fun setToolbar() {
        binding.toolbarContainer.activityTitleTv.text = getString(R.string.search_message)
    }

    private fun setClickListeners() {
        setSearchButtonListener()
        setBackListener()

    }

    private fun setBackListener() {
        binding.toolbarContainer.ivBackArrow.setOnClickListener {
            finish()
        }
    }

    private fun setSearchButtonListener() {
        binding.svSearchMessage.apply {
            showView()

            setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    AppUtils.showKeyboard(v.findFocus(), 200L)
                }
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(mQuery: String?): Boolean {
                    if (mQuery != null) {
                        activeUser?.let {
                            // The pre-increment gives each request a fresh number before its
                            // listener is built. For example, after two quick searches
                            // latestRequest is 2, so the listener for request 1 fails its check.
                            MessageApiClient.searchMessages(
                                it.apiToken,
                                it.id,
                                threadId,
                                mQuery,
                                listenerFor(++latestRequest)
                            )
                        }
                    }
                    // Returning true marks the submit as handled by this listener.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Clearing the text sends no request; it only hides the list and shows the
                    // no-message view, leaving the last results in the adapter.
                    if (!newText.isNullOrEmpty()) {
                        binding.rvMessages.showView()
                        binding.noMessage.hideView()
                        activeUser?.let {
                            MessageApiClient.searchMessages(
                                it.apiToken,
                                it.id,
                                threadId,
                                newText,
                                listenerFor(++latestRequest)
                            )
                        }
                    } else {
                        binding.rvMessages.hideView()
                        binding.noMessage.showView()
                    }

                    return true
                }
            })


        }
    }

    private var messageList: ArrayList<Message> = ArrayList()

    /**
     * Counts the searches sent so far; it is the number the wrapped listeners compare against.
     */
    private var latestRequest = 0

    private fun listenerFor(request: Int) = messageListener.onlyWhile { request == latestRequest }


    private var messageListener = object : IResponse<Messages, ErrorModel> {
        override fun onSuccess(result: Messages) {
            // messageList and the adapter get the same list, so a clicked position maps to the
            // message shown in that row.
            messageList = result.messagesList
            messageAdapter.updateData(result.messagesList)
        }

        override fun onFailure(error: ErrorModel) {
            // A failed search only shows the error text; the current list and messageList stay as
            // they were.
            Toast.makeText(this@SearchMessageActivity, error.errorString, Toast.LENGTH_SHORT).show()
        }
    }
}
