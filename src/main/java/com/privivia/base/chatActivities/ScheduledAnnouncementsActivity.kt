/*
 * Shows the scheduled announcements of one chat thread in a paged list and lets the user edit,
 * delete or translate each one. onCreate reads the thread and class from the intent, builds the
 * adapter and paginator, and requests page 0. Each page response merges new items into
 * messagesList, and the paginator callbacks ask for the next page using the stored meta. Taps on
 * an item's menu record its position in currentIndex or mIndex, which the bottom sheet, delete and
 * translation callbacks later read to find the message. EventBus is unregistered before the
 * attachment viewer or edit screen opens and registered again in onStart on return.
 */
package com.privivia.base.chatActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetScheduleMsg
import com.privivia.base.bottomSheetFragment.BottomSheetScheduleMsg.ScheduleMsgInterface
import com.privivia.base.chatAdapters.ScheduledAnnouncementsAdapter
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.chatModels.ScheduledMessages
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityScheduledAnnouncementsBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.LocaleUtil
import com.paginate.Paginate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduledAnnouncementsActivity : BaseActivity() {

    private lateinit var binding: ActivityScheduledAnnouncementsBinding
    /**
     * Thread from the intent extras; its id keys every page request and it is passed on to the
     * edit screen.
     */
    private var thread: Thread? = null
    /**
     * Class from the intent; its id filters the EventBus events, and it is given to the adapter
     * and the edit screen.
     */
    private var classObject: ClassModel? = null
    private var scheduledAnnouncementsAdapter: ScheduledAnnouncementsAdapter? = null
    /**
     * Paging info from the latest successful response; while it is null, onLoadMore treats the
     * list as complete.
     */
    private var meta: Meta? = null
    private val editRequestCode = 100
    /**
     * Backing list handed to the adapter through setData; currentIndex and mIndex are positions in
     * it.
     */
    private val messagesList: ArrayList<ScheduledMessage> = ArrayList()
    private var mPaginate: Paginate? = null // used to apply pagination in recyclerview
    /**
     * Starts true so the paginator reports loading until the first page, requested in onCreate,
     * comes back.
     */
    private var loadingInProgress = true
    /**
     * Set from meta after each page and read by Paginate through hasLoadedAllItems.
     */
    private var hasLoadedAllItems = true
    /**
     * One bottom sheet instance is reused for every message's menu; its listener is attached in
     * onCreate.
     */
    private val btmSheetScheduleMsg = BottomSheetScheduleMsg.newInstance()
    /**
     * Position of the message whose menu was opened; edit and delete read it, and a successful
     * delete resets it to -1.
     */
    private var currentIndex = -1
    /**
     * Position of the message being translated; the translation response writes into messagesList
     * at this position.
     */
    private var mIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScheduledAnnouncementsBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.scheduled_announcements))

        // get values from intent
        thread = intent?.extras?.get("threadObject") as? Thread
        classObject = intent?.extras?.get("classObject") as? ClassModel

        //set scheduled announcements adapter
        setScheduledAnnouncementsAdapter()

        //listener for schedule msg bottom sheet
        btmSheetScheduleMsg.setListener(scheduledMsgListener)

        // get all scheduled messages
        UserSession.getScheduledMessages(thread?.id, 0, scheduleMessagesResponse)
    }

    override fun onStart() {
        super.onStart()
        //register event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //unregister event bus
        EventBus.getDefault().unregister(this)
    }

    private fun setScheduledAnnouncementsAdapter() {
        scheduledAnnouncementsAdapter = ScheduledAnnouncementsAdapter(messageItemListener, classObject)
        val listLayoutManager = LinearLayoutManager(this)
        binding.scheduledAnnouncementsRv.apply {
            this.layoutManager = listLayoutManager
            this.itemAnimator = DefaultItemAnimator()
            this.adapter = scheduledAnnouncementsAdapter
        }

        // Paginate calls paginateCallbacks.onLoadMore as the list nears its end, unless isLoading
        // or hasLoadedAllItems returns true; the extra row from CustomLoadingListItemCreator shows
        // while loading.
        mPaginate = Paginate.with(binding.scheduledAnnouncementsRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    // Listener
    var intentLauncehr: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK) {
            val bundle = data?.extras
                ?: // no message was send so, no need of anything
                return@registerForActivityResult
            // The edit screen returns the updated message under the same key it was sent with;
            // each list entry with the same id is replaced and redrawn, so the change shows
            // without reloading a page.
            val scheduledMessage = bundle["scheduledMessageObject"] as ScheduledMessage?
            if (scheduledMessage != null) {
                for (i in messagesList.indices) {
                    if (messagesList[i].id == scheduledMessage.id) {
                        messagesList[i] = scheduledMessage
                        scheduledAnnouncementsAdapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    //region Listeners for adapter
    private val messageItemListener: OnAnnouncementClickListener = object : OnAnnouncementClickListener {
        override fun onClickScheduleMsgMenu(index: Int) {
            // handle click event when user clicks on more options from message
            currentIndex = index
            btmSheetScheduleMsg.show(supportFragmentManager, BottomSheetScheduleMsg().tag)
        }

        override fun onClickAttachment(index: Int) {
            val intent = Intent(this@ScheduledAnnouncementsActivity, WebActivity::class.java)
            // Images open by their original URL directly; any other type, or a missing type, is
            // first passed through AppUtils.viewerUrl.
            if (messagesList[index].file?.type!= null && messagesList[index].file?.type!!.contains("image")) {
                intent.putExtra("pageUrl", messagesList[index].file?.originalUrl())
            } else {
                intent.putExtra(
                    "pageUrl",
                    AppUtils.viewerUrl(messagesList[index].file?.originalUrl())
                )
            }
            intent.putExtra("pageName", messagesList[index].file?.name)
            startActivity(intent)
            // Stays unregistered while the viewer is in front; onStart registers again when this
            // activity returns.
            EventBus.getDefault().unregister(this@ScheduledAnnouncementsActivity)
        }

        override fun onClickTranslaionMsgMenu(index: Int) {
            // handle click event when user clicks on translation  options from message
            mIndex = index
            val announceModel = messagesList[mIndex]
            // Only the first tap, with no stored translation and not shown as translated, calls
            // the API; later taps just flip isTranslated and redraw the row, reusing the stored
            // translatedText.
            if (announceModel.translatedText == null && !announceModel.isTranslated) {
                getTranslatedText(messagesList[index].text)
            } else {
                announceModel.isTranslated = !announceModel.isTranslated!!
                scheduledAnnouncementsAdapter?.notifyItemChanged(mIndex)
            }
        }
    }

    private val scheduleMessagesResponse: IResponse<ScheduledMessages, ErrorModel> = object : IResponse<ScheduledMessages, ErrorModel> {
        override fun onSuccess(scheduledMessages: ScheduledMessages) {
            // Items whose id is already in the list are skipped, so a page that arrives twice adds
            // nothing.
            scheduledMessages.scheduleMessagesList?.forEach {
                val scheduledMessage = messagesList.firstOrNull { m -> m.id == it.id }
                if (scheduledMessage == null) {
                    messagesList.add(it)
                }
            }
            meta = scheduledMessages.meta
            // Check if end of the list has reached
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            scheduledAnnouncementsAdapter?.setData(messagesList)
            scheduledAnnouncementsAdapter?.notifyDataSetChanged()
            // Cleared only after the adapter has the new data, so the paginator asks for the next
            // page from an updated list.
            loadingInProgress = false
        }

        override fun onFailure(error: ErrorModel) { // show error to user
            AppUtils.showError(this@ScheduledAnnouncementsActivity, error.errorString)
            // Clearing the flag lets the paginator call onLoadMore again; hasLoadedAllItems is
            // left unchanged.
            loadingInProgress = false
            scheduledAnnouncementsAdapter?.notifyDataSetChanged()
        }
    }

    // This callback is fired when more items need to be loaded
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // When offline nothing is requested and both flags keep their values.
            if (isNetworkAvailable) {
                // Repeats the check from onSuccess: a missing meta or a last page ends pagination
                // instead of sending a request.
                if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                    loadingInProgress = true
                    UserSession.getScheduledMessages(thread?.id, meta!!.currentPage + 1, scheduleMessagesResponse)
                    mPaginate?.setHasMoreDataToLoad(true)
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    private val scheduledMsgListener: ScheduleMsgInterface = object : ScheduleMsgInterface {
        // Sends the selected message with its thread and class; the edited result comes back
        // through intentLauncehr.
        override fun onEdit() {
            // open send announcement activity and send message information to it
            btmSheetScheduleMsg.dismiss()
            val intent = Intent(this@ScheduledAnnouncementsActivity, SendAnnouncementActivity::class.java)
            intent.putExtra("threadObject", thread)
            intent.putExtra("classObject", classObject)
            intent.putExtra("scheduledMessageObject", messagesList[currentIndex])
            // start edit announcement activity
            intentLauncehr.launch(intent)
            // Events are not received while the edit screen is open; onStart registers again on
            // return.
            EventBus.getDefault().unregister(this@ScheduledAnnouncementsActivity)

        }

        // Offline, the sheet closes and no confirmation is shown; on confirm, the delete request
        // uses the id at currentIndex and reports to deleteListener.
        override fun onDelete() {

            // hide bottom sheet if open
            btmSheetScheduleMsg.dismiss()

            //if network is off; return
            if (!isNetworkAvailable) return

            // show dialog on delete to ask either to delete it or not
            DialogUtil.showDialogWithCallBack(
                this@ScheduledAnnouncementsActivity,
                getString(R.string.delete_schedual_msg),
                getString(R.string.delete_schedual_msg_content),
                getString(R.string.yes),
                getString(R.string.cancel)
            ) { _: MaterialDialog, _: DialogAction ->
                // show dialog progress before request
                progressDialog.show()

                //call api to delete scheduled message
                UserSession.deleteScheduledMessage(messagesList[currentIndex].id, deleteListener)
            }
        }
    }

    /**
     * Handles both the first delete request and every retry, which passes this same listener
     * again.
     */
    private val deleteListener: IResponse<HashMap<String, Any>, ErrorModel> = object : IResponse<HashMap<String, Any>, ErrorModel> {
        override fun onSuccess(map: HashMap<String, Any>) {
            // Removes the row at currentIndex before resetting it, then lowers the cached thread's
            // scheduleMessagesCount by one, so 4 becomes 3, while a null count stays null.
            progressDialog.dismiss()
            // show alert
            DialogUtil.showOkDialog(this@ScheduledAnnouncementsActivity, getString(R.string.msg_deleted))

            //remove delete msg from list and notify adapter
            messagesList.removeAt(currentIndex)
            scheduledAnnouncementsAdapter?.notifyItemRemoved(currentIndex)

            // Set default index value
            currentIndex = -1

            // update thread value 'scheduledMessagesCount'
            val thread = UserSession.announcementDsForClassId(classObject?.id)
                ?.findById(thread?.id) as Thread?
            thread?.scheduleMessagesCount = if (thread?.scheduleMessagesCount != null) thread.scheduleMessagesCount!! - 1 else null
        }

        override fun onFailure(error: ErrorModel) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@ScheduledAnnouncementsActivity,
                getString(R.string.could_not_delete_schedual_message),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { dialog: MaterialDialog, action: DialogAction ->
                if (!isNetworkAvailable) return@showDialogWithCallBackNoTitle
                progressDialog.show()
                // The retry reuses currentIndex, which is still set because only the success path
                // resets it.
                UserSession.deleteScheduledMessage(messagesList[currentIndex].id, this)
            }
        }

    }

    /**
     * Translates from the message's own language into the device display language; the reply goes
     * to translateListener, which reads mIndex, so mIndex must be set before this call.
     */
    private fun getTranslatedText(text: String?) { // call api to get translated text, here text is what user wants to translate
        TranslationApiClient.getTranslatedText(
            activeUser?.apiToken!!, text!!, messagesList[mIndex].language!!,
            LocaleUtil.getDeviceDisplayLanguage(), translateListener
        )
    }

    private val translateListener: IResponse<TranslationResponse, String> = object : IResponse<TranslationResponse, String> {

        override fun onSuccess(translationResponse: TranslationResponse) {
            progressDialog.hide()
            val messageItem = messagesList[mIndex]
            // Storing the translation on the message lets later taps toggle it without another
            // request.
            messageItem.translatedText = translationResponse.translatedText
            messageItem.isTranslated = true
            scheduledAnnouncementsAdapter?.notifyItemChanged(mIndex)
        }

        override fun onFailure(error: String) { // show error messages to user
            progressDialog.hide()
            AppUtils.showError(this@ScheduledAnnouncementsActivity, error)
        }
    }
    //endregion

    //region EventBus listeners
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Check if current Activity is open to user then show archive Dialog, else open MainActivity
        if (classObject?.id != event.classObj.id) return
        // Events for other classes return early above; when this screen is not active,
        // shouldOpenMainActivity is set instead of showing the dialog.
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this@ScheduledAnnouncementsActivity, event.classObj) {
                // open MainActivity for next action
                openMainActivity()
            }
        } else {
            // Set flag to open main activity later
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Reacts only when the removed user is the active user and the class is the one shown
        // here.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) return
        // Check if current Activity is open to user then show user removed Dialog, else open MainActivity
        if (isActive) {
            DialogUtil.showUserRemovedDialog(this@ScheduledAnnouncementsActivity, event.classObj) {
                // open MainActivity for next action
                openMainActivity()
            }
        } else {
            // Set flag to open main activity later
            shouldOpenMainActivity = true
        }
    }
    //endregion
}
