/*
 * Shows who has read one chat message. The message comes in as an intent extra, an empty reader
 * list is set up, and a summary request is made with the message id. The response listener either
 * fills the heading with reader and recipient counts and gives the readers to the adapter, or
 * shows the error text. From onStart until onDestroy the activity also listens on the default
 * EventBus for its message's class being archived or the current user being removed, and reacts
 * with a dialog or a flag.
 */
package com.privivia.base.chatActivities

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatAdapters.MessageReadersAdapter
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.MessageSummary
import com.privivia.base.databinding.ActivityMessageSummaryBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageSummaryActivity : BaseActivity() {

    /**
     * Inflated in onCreate before setReaderAdapter and the request, since both touch its views.
     */
    private lateinit var binding: ActivityMessageSummaryBinding
    /**
     * Null until setReaderAdapter runs; it runs before the request so the listener does not find
     * it null and drop the readers.
     */
    private var messageReaderAdapter: MessageReadersAdapter? =null
    private var message: Message?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageSummaryBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.message_summary))


        if (intent != null && intent.extras != null)
            // A missing key gives null, which sends a null id to the summary request and matches
            // no class in the event handlers.
            message = intent.extras!!["messageObject"] as Message?

        setReaderAdapter()

        // The dialog is shown only when the call returns true; the listener dismisses it on
        // success and on failure.
        if (UserSession.getMessageSummary(message?.id, summaryListener))
            progressDialog.show()

    }




    override fun onStart() {
        super.onStart()
        // onStart can run again after onStop while registration lasts until onDestroy, and
        // registering twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds a vertical list of readers with a fixed size, empty until the summary arrives.
     */
    private fun setReaderAdapter(){
        messageReaderAdapter = MessageReadersAdapter()
        val ll = LinearLayoutManager(this)
        binding.readersRv.layoutManager = ll
        binding.readersRv.setHasFixedSize(true)
        binding.readersRv.itemAnimator = DefaultItemAnimator()

        binding.readersRv.adapter = messageReaderAdapter

    }


    private val summaryListener = object :
        IResponse<MessageSummary, ErrorModel> {
        override fun onSuccess(result: MessageSummary) {
            progressDialog.dismiss()
            // The reader count and sendToUsers fill the two format slots, e.g. 3 readers out of 10
            // recipients gives 3 and 10.
            binding.headingTv.text = getString(R.string.read_by_count_param_total_param,result.readersList.size,result.sendToUsers)
            messageReaderAdapter?.setData(result.readersList)
            messageReaderAdapter?.notifyDataSetChanged()

        }

        override fun onFailure(error: ErrorModel) {
            progressDialog.dismiss()
            AppUtils.showError(this@MessageSummaryActivity, error.errorString)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Events for any other class are ignored.
        if (message?.thread?.classId != event.classObj.id) return
        // When active, the dialog's callback opens the main screen; otherwise only
        // shouldOpenMainActivity is set.
        if (isActive) DialogUtil.showClassArchiveDialog(
            this,
            event.classObj
        ) {
            openMainActivity()
        } else shouldOpenMainActivity = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // This returns when either the class or the user does not match, so only a match of both
        // shows the dialog.
        if (message?.thread?.classId != event.classObj.id || event.userId != activeUser?.id) return
        // Handles active and inactive states the same way as the archive event.
        if (isActive) DialogUtil.showUserRemovedDialog(
            this,
            event.classObj
        ) {
            openMainActivity()
        } else shouldOpenMainActivity = true
    }

}
