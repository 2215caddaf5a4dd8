/*
 * Runs the screen for one chat thread. onCreate reads the thread and an optional class from the
 * intent, initialises UserSession, takes the thread's MessagesDataSource, registers this activity
 * as its paginated and message listener, then clears and refetches it before building the views.
 * Data source callbacks pass the source to ThreadMsgsAdapter and refresh it on the main thread,
 * while Paginate asks for older pages through onLoadMore. Taps on a message set mIndex, which the
 * options sheet, edit, copy, delete and translation handlers read afterwards, so the tap must come
 * before those actions. Sending combines the input bar's single file, a class file and
 * documentList, and isSendingMessage blocks a second send until a data source callback clears it.
 */
package com.privivia.base.chatActivities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SearchMessageActivity
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.bottomSheetFragment.BottomSheetMsgImage
import com.privivia.base.chatAdapters.ThreadMsgsAdapter
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.chatInterfaces.MessagesDataSourceListener
import com.privivia.base.chatInterfaces.OnMessageClickListener
import com.privivia.base.chatInterfaces.OnReactionsClickListener
import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatModels.ChatModel
import com.privivia.base.chatModels.DeleteMessageResponse
import com.privivia.base.chatModels.EditMessageResponse
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityMessagingBinding
import com.privivia.base.databinding.BottomSheetMessageOptionsBinding
import com.privivia.base.enums.UserType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserLastSeenUpdateEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.showView
import com.privivia.base.genericMultipleAttachments.MessageAttachmentAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.InputBarViewListener
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AndroidVersionUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.AppUtils.areAttachmentsLargerThanLimit
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.getFileFromUri
import com.privivia.base.utils.PermissionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity for messaging
 */
class MessagingActivity : BaseActivity(), PaginatedDataSourceListener, MessagesDataSourceListener,
    View.OnClickListener {

    /**
     * Built in setMessageAdapter, which runs after the data source fetch has already started in
     * onCreate. Data source callbacks reach it through ?., but several click handlers use !! and
     * expect it to exist.
     */
    private var msgsAdapter: ThreadMsgsAdapter? = null
    /**
     * Binding for the message options bottom sheet, inflated in onCreate. Its edit, copy, delete,
     * cancel and five reaction views all send their clicks to onClick.
     */
    private lateinit var view: BottomSheetMessageOptionsBinding
    private lateinit var mBottomSheet: BottomSheetDialog
    /**
     * Comes from getThreadFromIntentOrStorage. Its id keys the session, the data source and the
     * unread counter. UserLastSeenUpdateEvent can replace it with a newer copy.
     */
    private var thread: Thread? = null
    private var messagesDataSource: MessagesDataSource? = null
    private var mPaginate: Paginate? = null
    /**
     * Set only from the intent. Null means a conversation outside a class, which changes the back
     * target, the analytics event names, whether the class file option is offered and which thread
     * data source onContentChange upserts into.
     */
    private var classObject: ClassModel? = null
    /**
     * Reported to Paginate as isLoading. onLoadMore sets it to true; onLoad, onError and
     * setMessageData set it back to false.
     */
    private var loadingInProgress = false
    /**
     * Passed to the input bar as its limit and used by the edit counter. For example, after 20
     * typed characters the counter shows 1500 - 20 = 1480.
     */
    private val textLimit = 1500
    /**
     * requestFilePicker, requestCamera and requestClassFilePicker are matched in onActivityResult.
     * cameraRequestCode and readRequestCode are matched in onRequestPermissionsResult.
     */
    private val requestFilePicker = 101
    private val cameraRequestCode = 102
    private val requestImagePicker = 103
    private val requestCamera = 104
    private val requestClassFilePicker = 105
    private val readRequestCode = 106
    /**
     * Starts true, and setMessageData overwrites it with the data source's fetchedAll. While it is
     * true, Paginate reports that no further pages exist.
     */
    private var hasLoadedAllItems = true
    private val btmSheetMsgImage = BottomSheetMsgImage.newInstance()
    /**
     * Absolute path of the file that openCamera created for the capture. cameralauncher reads it
     * and sets it back to null after every result.
     */
    private var cameraPhotoPath: String? = null
    /**
     * Position of the message whose reaction popup is open. onShowReactionList sets it and
     * reactionsListener reads it, separately from mIndex.
     */
    private var currentIndex = -1
    private var reactionPopupWindow: PopupWindow? = null
    lateinit var binding: ActivityMessagingBinding
    /**
     * Text of the message being edited. It is seeded from the message when editing starts, then
     * overwritten by editMessageTextWatcher on each change. btn_save sends it and editListener
     * writes it back into the row.
     */
    private var messageText: String? = ""
    /**
     * Position of the message targeted by the options sheet, edit, translation or avatar lookup.
     * It stays -1 until a click sets it. editListener reads it when its response arrives, so it
     * acts on whatever position it holds at that moment.
     */
    private var mIndex = -1
    private val btmSheetFirstMsgAttach = BottomSheetFirstMsgAttach.newInstance()
    private var classFile: Document? = null
    /**
     * Message id returned by the search screen. scrollToPosition highlights the matching row and
     * then sets this to null, so each search result is used once.
     */
    private var searchedMessageId: String? = null
    /**
     * setOtherUser sets this from the first two thread users. onCreate then overwrites it with the
     * first user whose id differs from the active user.
     */
    private var otherUser: User? = null
    /**
     * Read from the intent and true by default. When false, onCreate hides the input bar and the
     * discussion options.
     */
    private var canSendMsg = true
    /**
     * onClickAvatar checks and sets this, so further avatar taps are ignored while it is true.
     */
    var isLoading = false
    lateinit var attachmentAdapter: MessageAttachmentAdapter
    /**
     * Set by onNewMessageInserted. The next attachment click sees it, clears documentList and
     * resets it.
     */
    private var isMsgSentSuccessfully = false
    /**
     * Attachments queued for the next send. attachmentAdapter shows this list, and
     * inputBarSendClicked passes it to sendMessage and then clears it.
     */
    var documentList: ArrayList<Document> = ArrayList()
    /**
     * Guard against double sends. It is set when sending starts and cleared in four places: an
     * attachment size failure, onMessageUpdated with SENT or NOT_SENT, and onNewMessageInserted.
     */
    private var isSendingMessage = false
    /**
     * True when the class's isOwner value is non-empty. It is false when there is no class.
     */
    private var isOwned = false
    /**
     * Records which picker to open once the read permission is granted. The three request sites
     * set the pair exclusively, and onRequestPermissionsResult tests choosePhoto first.
     */
    private var chooseFile = false
    private var choosePhoto = false
    /**
     * Read from the intent. When true, a back press starts MainActivity with clear-top and
     * single-top flags.
     */
    private var isStudentAdminMSG = false

    /**
     * Handles the cross on an attachment chip. It removes that index from documentList and
     * resubmits the list. When the last chip goes, it resets the send button, the attachment strip
     * and the image flag of the input bar.
     */
    private val onAttachmentClickListener = object : OnItemWithOptionClickInterface {

        override fun onClickCrossOption(index: Int) {
            // The index comes from the adapter row, so it must still be within documentList, which
            // the adapter mirrors.
            documentList.removeAt(index)
            attachmentAdapter.setData(documentList)
            if (documentList.isEmpty()) {
                binding.inputBarLayout.inputBarView.updateSendButton()
                binding.inputBarLayout.inputBarView.updateAttachmentsVisibility(false)
                binding.inputBarLayout.inputBarView.isImageSelected = false
            }
        }
    }

    /**
     * Receives the result of openNativeFilePicker. The picked Uri is turned into a local File by
     * getFileFromUri and added as a non-image. The send button is enabled on any OK result, even
     * one without a Uri.
     */
    var FilePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data: Intent? = result.data

            if (result.resultCode == Activity.RESULT_OK) {
                data?.data?.let { uri ->
                    addSelectedImageFile(
                        isImage = false,
                        localFile = this.getFileFromUri(uri),
                        fileUri = uri
                    )
                }

                binding.inputBarLayout.inputBarView.updateSendButton(true)
            }
        }

    /**
     * Receives the result of openImagePicker and does the same as FilePickerLauncher, but adds the
     * file as an image.
     */
    var ImagePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.data?.let { uri ->
                    addSelectedImageFile(
                        isImage = true,
                        localFile = this.getFileFromUri(uri),
                        fileUri = uri
                    )
                }
                binding.inputBarLayout.inputBarView.updateSendButton(true)
            }

        }


    /**
     * Receives the Document that ClassFileAttachmentListingActivity returns under "class_file" and
     * attaches it through the input bar. It runs when the result is OK or carries any data.
     * classFile is sent and cleared by inputBarSendClicked.
     */
    var classFilePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.data != null) {
                val data: Intent? = result.data
                classFile = data?.getSerializableExtra("class_file") as Document?
                binding.inputBarLayout.inputBarView.attachFile(
                    classFile,
                    false
                )
            }
        }

    /**
     * Runs after a capture started by openCamera. The photo is added only when the result is OK
     * and the pre-created file exists. The path is cleared in every case, so a later capture never
     * reuses it.
     */
    var cameralauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        )
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                cameraPhotoPath?.let {
                    val file = File(it)
                    if (file.exists()) {
                        addSelectedImageFile(cameraPhotoPath, true)
                    }
                }
            }

            cameraPhotoPath = null
        }

    /**
     * Returns only when the result is neither OK nor carries data. Otherwise it stores the
     * returned id and passes it to fetchLatest. When the resulting onLoad fires, scrollToPosition
     * looks for that id.
     */
    var searchMessageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode != Activity.RESULT_OK && result.data == null) return@registerForActivityResult

            val data: Intent? = result.data

            searchedMessageId = data?.getStringExtra("messageObject")
            messagesDataSource?.fetchLatest(
                data?.getStringExtra("messageObject")
            )

        }


    /**
     * Callbacks from btmSheetMsgImage. Each one dismisses the sheet first, then either acts at
     * once or requests the permission. The request's result continues the flow in
     * onRequestPermissionsResult.
     */
    private val messageImageAttachmentListener = object : BottomSheetMsgImage.MessageImageInterface {

        override fun takePhoto() {
            btmSheetMsgImage.dismiss()

            // Check for CAMERA permission.
            if (PermissionManager.checkCameraPermission(this@MessagingActivity)) {
                // The returned path is kept so that cameralauncher can find the file after the
                // capture. It is null when no camera app resolves or the file could not be
                // created.
                cameraPhotoPath = openCamera()
            } else {
                PermissionManager.askCameraPermission(
                    this@MessagingActivity,
                    cameraRequestCode
                )
            }
        }

        override fun chooseFromGallery() {
            btmSheetMsgImage.dismiss()

            // The request uses readRequestCode, so its result lands in the readRequestCode branch
            // of onRequestPermissionsResult, which opens the picker chosen by the flags set here.
            if (PermissionManager.checkReadPermission(this@MessagingActivity)) {
                openImagePicker()
            } else {
                choosePhoto = true
                chooseFile = false

                PermissionManager.askWritePermission(
                    this@MessagingActivity,
                    readRequestCode
                )
            }
        }
    }

    /**
     * Registered on the input bar in onCreate. It receives the bar's camera, attachment and send
     * actions.
     */
    private var inputListener: InputBarViewListener = object : InputBarViewListener {
        override fun cameraClicked() {
            // Check for CAMERA permission.
            if (PermissionManager.checkCameraPermission(this@MessagingActivity)) {
                cameraPhotoPath = openCamera()
            } else {
                PermissionManager.askCameraPermission(
                    this@MessagingActivity,
                    cameraRequestCode
                )
            }
        }

        // Opens the first-message attachment sheet. Its choices are handled by
        // firstMessageAttachListener.
        override fun inputBarAttachmentClicked() {

            // Clear the attachments left over from the last sent message.
            if (isMsgSentSuccessfully) {
                documentList.clear()
                isMsgSentSuccessfully = false
            }

            btmSheetFirstMsgAttach.show(
                supportFragmentManager,
                BottomSheetFirstMsgAttach().tag
            )
        }

        // Steps run in order: the double-send guard, the attachment size check, analytics,
        // sendMessage, then local cleanup. The guard stays set after this returns, until a data
        // source callback clears it.
        override fun inputBarSendClicked() {

            if (isSendingMessage) {
                return
            }

            isSendingMessage = true

            binding.apply {
                if (this@MessagingActivity.areAttachmentsLargerThanLimit(
                        documentList
                    )
                ) {
                    // The guard is cleared here because no send happened, so the user can retry
                    // after removing attachments.
                    isSendingMessage = false
                    return
                }

                // The analytics event depends only on whether the input bar holds a base64 file;
                // documentList and classFile do not affect it.
                if (inputBarLayout.inputBarView.fileBase64.isNullOrEmpty()) {
                    FirebaseAnalytics.getInstance(this@MessagingActivity).logEvent(
                        "class_conversation_send",
                        Bundle()
                    )
                } else {
                    FirebaseAnalytics.getInstance(this@MessagingActivity).logEvent(
                        "class_conversation_send_file",
                        Bundle()
                    )
                }

                // A single call carries the input bar's own file fields, the picked class file and
                // the queued documentList together.
                messagesDataSource?.sendMessage(
                    inputBarLayout.inputBarView.text,
                    fileName = inputBarLayout.inputBarView.fileName,
                    file = inputBarLayout.inputBarView.fileBase64,
                    extension = inputBarLayout.inputBarView.fileExtension,
                    localPath = inputBarLayout.inputBarView.fileUri,
                    size = inputBarLayout.inputBarView.fileSize,
                    attachmentDocument = classFile,
                    documentList = documentList
                )

                // Clears every attachment source, so the next message starts empty.
                inputBarLayout.inputBarView.clearAttachment()
                classFile = null
                documentList.clear()
                attachmentAdapter.setData(documentList)
            }
        }
    }

    /**
     * Runs when the edit request from btn_save returns. On success it clears all editing flags,
     * swaps the edit bar back for the input bar, writes messageText into the row at mIndex and
     * refreshes that row. On failure it only reports the error and hides progress.
     */
    private val editListener = object : IResponse<EditMessageResponse, ErrorModel> {
        override fun onSuccess(result: EditMessageResponse) {
            resetEditModels()
            binding.inputBarLayout.inputBarView.visibility = View.VISIBLE
            binding.editInputBarLayout.editInputBarView.visibility = View.GONE
            msgsAdapter?.dataList?.get(mIndex)?.apply {
                this.text = messageText
                this.isEditing = false
                msgsAdapter?.notifyItemChanged(mIndex)
            }
            Toast.makeText(this@MessagingActivity, result.message, Toast.LENGTH_SHORT).show()
            progressDialog.hide()
        }

        override fun onFailure(error: ErrorModel) {
            AppUtils.showError(this@MessagingActivity, error.errorString)
            progressDialog.hide()
        }
    }

    /**
     * Listener for paginate callbacks.
     * `isLoading`: Returns whether a fetch operation is ongoing or not.
     * `hasLoadedAllItems`: Checks if all items are loaded ot not.
     * `onLoadMore`: Triggered on scrolling to the end of the recyclerview.
     */
    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }

        override fun onLoadMore() {
            scrollToPosition()
            if (isNetworkAvailable) {
                // When the data source reports fetchedAll, Paginate's loading row is switched off
                // instead of asking for another page.
                if (messagesDataSource?.fetchedAll == true) {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                    return
                }
                loadingInProgress = true
                messagesDataSource?.fetchNext()
            }
        }
    }

    /**
     * Callbacks from btmSheetFirstMsgAttach. The photo and file choices need the read permission;
     * the class file choice opens the class file list for classObject.
     */
    private val firstMessageAttachListener =
        object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {

            override fun choosePhoto() {
                btmSheetFirstMsgAttach.dismiss()
                // Check for Read Storage permission.
                if (PermissionManager.checkReadPermission(this@MessagingActivity)) {
                    openImagePicker()
                } else {
                    choosePhoto = true
                    chooseFile = false;
                    PermissionManager.askWritePermission(
                        this@MessagingActivity,
                        readRequestCode
                    )
                }
            }

            override fun chooseClassFile() {
                btmSheetFirstMsgAttach.dismiss()
                val i = Intent(
                    this@MessagingActivity,
                    ClassFileAttachmentListingActivity::class.java
                )
                i.putExtra("classObject", classObject)
                classFilePickerLauncher.launch(i)
            }

            override fun chooseFile() {
                btmSheetFirstMsgAttach.dismiss()
                if (PermissionManager.checkReadPermission(this@MessagingActivity)) {
                    openNativeFilePicker()
                } else {
                    choosePhoto = false
                    chooseFile = true;
                    PermissionManager.askWritePermission(
                        this@MessagingActivity,
                        readRequestCode
                    )
                }
            }
        }


    /**
     * Response for deleteMessage. Both outcomes hide the progress dialog; a failure also shows the
     * error.
     */
    private val listener = object : IResponse<DeleteMessageResponse, ErrorModel> {
        override fun onSuccess(result: DeleteMessageResponse) {
            progressDialog.hide()
        }

        override fun onFailure(error: ErrorModel) {
            AppUtils.showError(this@MessagingActivity, error.errorString)
            progressDialog.hide()
        }
    }

    /**
     * Steps run in order: intent data, then the session, then the data source fetch, then the
     * views. The data source is cleared and refetched before the binding exists, so its callbacks
     * guard the adapter with ?..
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseAnalytics.getInstance(this).logEvent(
            "class_conversation_view",
            Bundle()
        )

        // When a student admin message also has a class, both activities are started. The handler
        // returns false in every case.
        onBackButtonPressed {
            if (isStudentAdminMSG) {
                val i = Intent(this@MessagingActivity, MainActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(i)
            }
            if (classObject != null) {
                val i = Intent(this@MessagingActivity, ClassDetailActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(i)
            }
            false
        }

        // thread is resolved through getThreadFromIntentOrStorage rather than read straight from
        // the bundle, because it may come from shared preferences.
        intent?.extras?.also { bundle ->
             thread = getThreadFromIntentOrStorage()
            classObject = bundle["classObject"] as ClassModel?
            isOwned = !classObject?.isOwner.isNullOrEmpty()
            canSendMsg = bundle.getBoolean("canSendMsg", true)
            isStudentAdminMSG = bundle.getBoolean("isStudentAdminMsg", false)
        }

        // Runs before the session and the adapter, so otherUser holds the first-two-users choice
        // until the title logic below overwrites it.
        setOtherUser()

        // Initialize the session.
        UserSession.init(
            activeUser?.apiToken,
            activeUser?.id,
            thread?.id
        )

        // Get the message data source for this thread from the session.
        messagesDataSource = UserSession.messageDsForThreadId(thread?.id)

        // Setup the message data and listeners.
        messagesDataSource?.apply {
            // This activity is registered for both callback kinds before clearData and
            // fetchLatest, so it receives the results of that first fetch.
            addListener(this@MessagingActivity)
            addMessagesListener(this@MessagingActivity)
            clearData()
            fetchLatest()
        }

        binding = ActivityMessagingBinding.inflate(layoutInflater)

        setLayout(binding.root, binding.toolbarContainer.toolbar, true)


        // The app draws behind the system bars, so the insets listener below is what keeps the
        // input bar above the navigation bar or the keyboard.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Pad the root by the navigation bar or keyboard height, whichever is larger.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // For example, with a 48px navigation bar and a 300px keyboard the root is padded by
            // 300. With the keyboard hidden the IME inset is 0, so the padding falls back to 48.
            val bottomFix = maxOf(navInsets.bottom, imeInsets.bottom)
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomFix)
            // The insets are returned as they are, so child views still receive them.
            insets
        }
        // Asks for an insets pass now, so the padding is applied without waiting for the next
        // system change.
        ViewCompat.requestApplyInsets(binding.root)


        setAttachmentAdapter()

        // Set the title to ThreadName, if not present set ThreadChatUser, fallback to conversation.
        if (!thread?.usersList.isNullOrEmpty()) {
            // This replaces the otherUser chosen by setOtherUser with the first user in the whole
            // list whose id differs from the active user.
            otherUser =
                thread?.usersList?.filter { it.id != activeUser?.id }?.firstOrNull()
            if (otherUser != null) {
                setActivityTitle("${otherUser!!.firstName} ${otherUser!!.lastName}")
            } else {
                setActivityTitle(getString(R.string.conversation))
            }
        } else {
            setActivityTitle(getString(R.string.conversation))
        }

        // A non-empty thread name overrides the user-name title set just above.
        if (!thread?.name.isNullOrEmpty()) {
            setActivityTitle(thread?.name)
        } else if (otherUser == null) {
            setActivityTitle(getString(R.string.conversation))
        }

        binding.apply {
            // When the other user is a student, the input bar gets no user; for any other type, or
            // when there is no other user, it receives otherUser.
            if (otherUser?.type == UserType.STUDENT.type) {
                inputBarLayout.inputBarView.setListener(inputListener)
            } else {
                inputBarLayout.inputBarView.setListener(inputListener, otherUser)
            }
            editInputBarLayout.etEditMessage.addTextChangedListener(editMessageTextWatcher)
            editInputBarLayout.etEditMessage.hint = getString(R.string.add_reply)

            setDrawableBgColor(inputBarLayout.sendBtn)
            setDrawableBgColor(editInputBarLayout.btnSave)
            setDrawableBgColor(inputBarLayout.clearAttachmentBtn)
        }

        // Initialize BottomSheetDialog
        mBottomSheet = BottomSheetDialog(this)
        view = BottomSheetMessageOptionsBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(view.root)
        btmSheetFirstMsgAttach.setListener(firstMessageAttachListener)
        btmSheetFirstMsgAttach.setIsShowPhotos(true)
        // The class file option is offered only inside a class.
        if (classObject != null) {
            btmSheetFirstMsgAttach.setIsShowClassFile(true)
        }
        view.apply {
            startDiscussion.visibility = View.GONE
            viewThread.visibility = View.GONE
            replyThread.visibility = View.GONE
            enableDiscussion.visibility = View.GONE
            disableDiscussion.visibility = View.GONE
        }

        // setListeners needs view from just above. setMessageAdapter comes last because it
        // immediately pushes the data source into the adapter.
        setListeners()
        btmSheetMsgImage.setupMessageImageBottomSheet(messageImageAttachmentListener)
        // Runs before the adapter exists, so the first bind already shows untranslated text.
        resetMessageState()
        setMessageAdapter()

        // Registration here pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        // The popup sends taps to reactionsListener, which targets currentIndex.
        reactionPopupWindow = AppUtils.getReactionPopUpWindow(
            this,
            this.reactionsListener
        )

        binding.inputBarLayout.inputBarView.setTextLimit(textLimit)

        if (!canSendMsg) {
            binding.inputBarLayout.inputBarView.visibility = View.GONE
            view.startDiscussion.visibility = View.GONE
            view.enableDiscussion.visibility = View.GONE
            view.disableDiscussion.visibility = View.GONE
        }
    }

    /**
     * The strip is horizontal with reverseLayout set to true, so adapter position 0 sits at the
     * end of the strip.
     */
    private fun setAttachmentAdapter() {

        binding.apply {
            val listing = inputBarLayout.rvAttachmentList
            attachmentAdapter = MessageAttachmentAdapter(onAttachmentClickListener)
            listing.layoutManager =
                LinearLayoutManager(this@MessagingActivity, LinearLayoutManager.HORIZONTAL, true)
            listing.adapter = attachmentAdapter
        }
    }

    /**
     * Method for resetting message states on screen launch to reset previous translation states.
     */
    private fun resetMessageState() {
        messagesDataSource?.let { ds ->
            val list = ds.list as ArrayList<ChatModel>
            ds.list?.let { lst ->
                if (lst.isNotEmpty()) {
                    for (i in list.indices) {
                        (list[i] as Message).isTranslated = false
                    }
                }
            }
            messagesDataSource?.setList(list)
        }
    }

    /**
     * Clears the unread count for this thread each time the screen becomes visible and lets
     * listeners of the count know.
     */
    override fun onStart() {
        super.onStart()
        UserSession.resetCountForThread(
            classObject?.id,
            thread?.id,
            notifyListeners = true
        )
    }

    /**
     * Detaches from the shared data source and empties it, its temporary messages and the
     * adapter's list, so the next open starts from an empty source and refetches.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        messagesDataSource?.removeListener(this)
        messagesDataSource?.removeMessagesListener(this)
        messagesDataSource?.clearData()
        messagesDataSource?.tempMessages?.clear()
        msgsAdapter?.dataList?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routing home through the dispatcher makes the onBackButtonPressed handler from
                // onCreate run for the toolbar's up arrow too.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The edit bar buttons and every options-sheet view point at onClick; only the search button
     * has its own lambda.
     */
    private fun setListeners() {
        binding.apply {
            toolbarContainer.searchBtn.showView()
            editInputBarLayout.btnSave.setOnClickListener(this@MessagingActivity)
            editInputBarLayout.btnCancel.setOnClickListener(this@MessagingActivity)
            toolbarContainer.searchBtn.setOnClickListener { openSearchMessageActivity() }
        }

        view.apply {
            messageSummary.visibility = View.GONE
            messageSummary.visibility = View.GONE
            editMessage.setOnClickListener(this@MessagingActivity)
            copyMessage.setOnClickListener(this@MessagingActivity)
            deleteMessage.setOnClickListener(this@MessagingActivity)
            cancelBtn.setOnClickListener(this@MessagingActivity)

            reactionLayout.apply {
                reactHappy.setOnClickListener(this@MessagingActivity)
                reactClap.setOnClickListener(this@MessagingActivity)
                reactConfused.setOnClickListener(this@MessagingActivity)
                reactHeart.setOnClickListener(this@MessagingActivity)
                reactLike.setOnClickListener(this@MessagingActivity)
            }
        }
    }


    /**
     * Shared handler for the options sheet and the edit bar. The reaction analytics event is
     * logged before the view id is examined, so it fires for every view routed here.
     */
    override fun onClick(p0: View?) {
        mBottomSheet.dismiss()
        if (classObject != null) {
            FirebaseAnalytics.getInstance(this).logEvent(
                "class_conversation_add_reaction",
                Bundle()
            )
        } else {
            FirebaseAnalytics.getInstance(this).logEvent(
                "admin_message_add_reaction",
                Bundle()
            )
        }
        when (p0?.id) {
            // Each reaction button calls updateReaction on the message at mIndex with that
            // reaction's id from ChatUtil.reactionMap and the active user's id.
            R.id.react_like -> {
                messagesDataSource?.updateReaction(
                    msgsAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.likeId,
                    activeUser?.id
                )
            }

            R.id.react_clap -> {
                messagesDataSource?.updateReaction(
                    msgsAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.clapId,
                    activeUser?.id
                )
            }

            R.id.react_confused -> {
                messagesDataSource?.updateReaction(
                    msgsAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.confusedId,
                    activeUser?.id
                )
            }

            R.id.react_heart -> {
                messagesDataSource?.updateReaction(
                    msgsAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.heartId,
                    activeUser?.id
                )
            }

            R.id.react_happy -> {
                messagesDataSource?.updateReaction(
                    msgsAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.happyId,
                    activeUser?.id
                )
            }

            R.id.edit_message -> {

                // Clearing every editing flag first keeps at most one row marked as editing.
                resetEditModels()

                msgsAdapter!!.dataList[mIndex]!!.apply {
                    this.isEditing = true
                    msgsAdapter?.notifyItemChanged(mIndex)
                    this@MessagingActivity.messageText = this.text
                    binding.editInputBarLayout.etEditMessage.setText(this.text)
                    binding.inputBarLayout.inputBarView.visibility = View.GONE
                    binding.editInputBarLayout.editInputBarView.visibility = View.VISIBLE
                    // Forces the keyboard to stay visible while editing; showKeyboard focuses the
                    // field after a 200 ms delay.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    AppUtils.showKeyboard(binding.editInputBarLayout.etEditMessage, 200L)
                }

            }

            R.id.delete_message -> {
                showDeleteMessageDialoge()
            }

            R.id.copy_message -> {
                // The copy view is shown only for messages with text, and the null check here
                // skips the copy otherwise.
                val msg = msgsAdapter!!.dataList[mIndex]
                msg.text?.let { text ->
                    AppUtils.copyTextToClipboard(this, "WRM Message Copied $mIndex", text)
                    Toast.makeText(this, getString(R.string.message_copied), Toast.LENGTH_LONG)
                        .show()
                }
            }

            R.id.btn_save -> {
                // No request is made for an empty messageText. editListener later applies the
                // change at whatever mIndex then holds.
                msgsAdapter?.dataList?.get(mIndex)?.apply {
                    if (!messageText.isNullOrEmpty()) {
                        progressDialog.show()
                        MessageApiClient.editMessage(
                            activeUser?.apiToken!!,
                            this.id!!,
                            messageText!!,
                            "0",
                            editListener
                        )
                    }
                }
                AppUtils.hideKeyboard(binding.editInputBarLayout.etEditMessage)
            }

            // Cancels the edit without a request: the bars are swapped back and the editing flags
            // cleared, leaving the row text unchanged.
            R.id.btn_cancel -> {
                binding.inputBarLayout.inputBarView.visibility = View.VISIBLE
                binding.editInputBarLayout.editInputBarView.visibility = View.GONE
                resetEditModels()
                AppUtils.hideKeyboard(binding.editInputBarLayout.etEditMessage)
            }

        }

        // Every branch ends by refreshing the row at mIndex.
        msgsAdapter?.notifyItemChanged(mIndex)
    }

    /**
     * Uses currentIndex from onShowReactionList rather than mIndex, and calls addReaction instead
     * of updateReaction.
     */
    private val reactionsListener = object : OnReactionsClickListener {
        override fun onClickReaction(reactionId: String) {
            messagesDataSource?.addReaction(
                msgsAdapter!!.dataList[currentIndex].id,
                reactionId
            )
            reactionPopupWindow?.dismiss()
        }
    }


    /**
     * Returns the path only when a camera activity resolves and the image file was created. An
     * IOException leaves photoFile null, so the method returns null. The file exists before
     * launch, which lets cameralauncher check for it.
     */
    fun openCamera(): String? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = AppUtils.createImageFile(this@MessagingActivity)
            } catch (ex: IOException) {
            }
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileUtil.getUriFromFile(this, photoFile))
                cameralauncher.launch(takePictureIntent)
                return photoFile.absolutePath
            }
        }
        return null
    }

    fun openNativeFilePicker() {
        val intent =
            Intent()
                .setType("*/*")

        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES,
            AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(Intent.createChooser(
            intent,
            getString(R.string.select_document)
        ))
    }

    /**
     * When tempThreadFlag is absent or false, the thread comes from the "threadObject" extra. The
     * stored copy is cleared after reading, so a later launch without the flag never sees it.
     */
    private fun getThreadFromIntentOrStorage(): Thread? {
        // Check if tempThreadFlag is set
        if (intent?.extras?.get("tempThreadFlag") as Boolean? == true) {
            // Take the thread from shared preferences and clear the stored copy
            val tempThread = AppSharedPreference.getTempThread(this)
            AppSharedPreference.clearTempThread(this)
            return tempThread
        }

        // Fallback to get the thread object from intent extras
        return intent?.extras?.get("threadObject") as Thread?
    }

    /**
     * Asks for any image through GET_CONTENT inside a chooser. The result goes to
     * ImagePickerLauncher.
     */
    private fun openImagePicker() {
        val intent =
            Intent()
                .setType("image/*")
                .setAction(Intent.ACTION_GET_CONTENT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(Intent.createChooser(
            intent,
            getString(R.string.select_img)
        ))
    }

    /**
     * Handles results of screens started with request codes rather than launchers. Its branches
     * repeat what the launchers do for files, class files and search results.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.apply {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        requestFilePicker -> {
                            if (data != null) {
                                // From Android 11 the picked Uri is copied into a local File.
                                // Below that, the path comes from the "result_file_path" extra.
                                if (AndroidVersionUtils.isAndroid11AndAbove()) {
                                    data.data?.let {
                                        addSelectedImageFile(
                                            isImage = false,
                                            localFile = this@MessagingActivity.getFileFromUri(it),
                                            fileUri = it
                                        )
                                    }
                                } else {
                                    addSelectedImageFile(data.getStringExtra("result_file_path"), false)
                                }
                                binding.inputBarLayout.inputBarView.updateSendButton(true)
                            }

                        }

                        requestCamera -> {
                            // Here the photo is attached straight through the input bar instead of
                            // through addSelectedImageFile, and the path is then cleared.
                            if (cameraPhotoPath != null) {
                                inputBarLayout.inputBarView.attachImage(cameraPhotoPath)
                                cameraPhotoPath = null
                            }
                        }

                        requestClassFilePicker -> {
                            if (data != null) {
                                classFile = data.getSerializableExtra("class_file") as Document?
                                inputBarLayout.inputBarView.attachFile(classFile, false)
                            }
                        }

                        AppConstants.MESSAGEIDCODE -> {
                            if (data != null) {
                                searchedMessageId = data.getStringExtra("messageObject")
                                messagesDataSource?.fetchLatest(
                                    data.getStringExtra("messageObject")
                                )
                            }
                        }

                    }
                }
                // A result code equal to AppConstants.MESSAGEIDCODE is handled like a search
                // result, but it also shows the progress dialog, which onLoad or onError dismiss.
                AppConstants.MESSAGEIDCODE -> {
                    if (data != null) {
                        searchedMessageId = data.getStringExtra("messageObject")
                        messagesDataSource?.fetchLatest(data.getStringExtra("messageObject"))
                        progressDialog.show()
                    }
                }

            }
        }
    }


    /**
     * Runs the extension of the same name inside lifecycleScope, so the work is cancelled when the
     * activity is destroyed. The six-argument call with an explicit receiver resolves to that
     * extension, not to this method.
     */
    private fun addSelectedImageFile(
        filePath: String? = null,
        isImage: Boolean = false,
        localFile: File? = null,
        fileUri: Uri? = null
    ) {
        lifecycleScope.launch {
            this@MessagingActivity.addSelectedImageFile(
                filePath,
                this@MessagingActivity,
                isImage,
                4194304,
                localFile,
                fileUri
            )
        }
    }

    /**
     * Only the first grant result is examined for each request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == readRequestCode) {
            // Check if the only required permission has been granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When granted, the picker recorded by choosePhoto or chooseFile opens; if neither
                // flag is set, nothing opens.
                when {
                    choosePhoto -> {
                        openImagePicker()
                    }
                    chooseFile -> {
                        openNativeFilePicker()
                    }
                }
            } else {
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
            }
        }
        if (requestCode == cameraRequestCode) {
            // Check if the only required permission has been granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Once granted, the capture starts right away and its path is stored for
                // cameralauncher.
                cameraPhotoPath = openCamera()
            } else {
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
            }
        }
    }

    /**
     * Sets the other user from the thread's user list.
     */
    private fun setOtherUser() {
        otherUser =
            thread?.usersList?.takeIf { it.size > 1 }?.let { users ->
                if (users[0].id == activeUser?.id) {
                    users[1]
                } else {
                    users[0]
                }
            }
    }

    /**
     * Stable ids let RecyclerView keep rows matched across the many notifyDataSetChanged calls.
     * reverseLayout puts position 0, which new messages are inserted at, at the bottom.
     */
    private fun setMessageAdapter() {
        msgsAdapter =
            ThreadMsgsAdapter(
                chatMessageItemListener,
                null,
                otherUser,
                activityContext = this@MessagingActivity
            )

        msgsAdapter?.setHasStableIds(true)

        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)

        binding.apply {
            messagesRv.layoutManager = linearLayoutManager
            // Without an item animator, the frequent single-row refreshes redraw without change
            // animations.
            messagesRv.itemAnimator = null
            messagesRv.adapter = msgsAdapter
        }

        // Setup pagination
        mPaginate =
            Paginate.with(binding.messagesRv, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()

        // Runs after Paginate is built, so setHasMoreDataToLoad(false) reaches an existing
        // instance.
        setMessageData()

        // Any drag or fling hides the keyboard and closes the reaction popup.
        binding.messagesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    binding.inputBarLayout.inputBarView.hideKeyBoard()
                    reactionPopupWindow?.dismiss()
                }
            }
        })
    }

    /**
     * Scroll the list to the searched item.
     */
    fun scrollToPosition() {
        // Rows before the match get isSearched cleared. After the match the id becomes null, so
        // later rows keep their flags. For example, searching m1 in [m0, m1, m2] clears m0, marks
        // m1, leaves m2 as it was and scrolls to index 1.
        var index = -1
        messagesDataSource?.list?.forEachIndexed { index1, model ->
            if (searchedMessageId != null) {
                if (searchedMessageId == model.id) {
                    model.isSearched = true
                    searchedMessageId = null
                    index = index1
                    msgsAdapter?.notifyItemChanged(index)
                } else {
                    model.isSearched = false
                }
            }
        }

        if (index != -1) {
            binding.messagesRv.scrollToPosition(index)
        }
    }

    /**
     * Sets the updated list to the adapter.
     */
    private fun setMessageData() {
        // Copies fetchedAll into hasLoadedAllItems and stops Paginate once everything is loaded.
        // It then ends the loading state and rebinds the whole adapter from the data source.
        messagesDataSource?.apply {

            hasLoadedAllItems = fetchedAll

            if (hasLoadedAllItems) {
                mPaginate?.setHasMoreDataToLoad(false)
            }
            loadingInProgress = false
            msgsAdapter?.updateData(this)
            msgsAdapter?.notifyDataSetChanged()
        }
    }

    private val chatMessageItemListener = object : OnMessageClickListener {

        // isLoading ignores repeat taps. The user's details are observed as LiveData tied to this
        // activity's lifecycle, and ClickAvatarListener handles them.
        override fun onClickAvatar(index: Int) {

            if (isLoading) {
                return
            }

            isLoading = true
            mIndex = index
            UserApiClient.getUsersDetail(
                activeUser?.apiToken!!,
                msgsAdapter?.dataList?.get(mIndex)?.user?.id!!
            ).observe(this@MessagingActivity, ClickAvatarListener(this@MessagingActivity))
        }

        override fun onClickAttachment(position: Int) {

        }

        // Resends the message at the tapped position through the data source.
        override fun onClickResend(position: Int) {
            messagesDataSource?.resendMessage(msgsAdapter!!.dataList[position])
        }

        override fun onShowReactionList(view: View, index: Int, isSentMsg: Boolean) {
            reactionPopupWindow?.also {
                // currentIndex is set only when a popup exists, and reactionsListener uses it when
                // a reaction is picked.
                currentIndex = index

                AppUtils.showReactionPopup(this@MessagingActivity, it, view, isSentMsg)
            }
        }

        // Uses the tapped row's index directly instead of mIndex.
        override fun onClickReaction(reaction: String, index: Int) {
            messagesDataSource?.updateReaction(
                msgsAdapter!!.dataList[index].id,
                reaction,
                activeUser?.id
            )
        }

        // Opens the reaction details with the message, the thread's members and that message's
        // reaction list.
        override fun onLongClickReaction(reaction: String, index: Int) {
            val intent = Intent(this@MessagingActivity, ReactionDetailActivity::class.java)
            intent.putExtra("messageObject", msgsAdapter!!.dataList[index])
            intent.putExtra("membersList", this@MessagingActivity.thread?.usersList)
            intent.putExtra(
                "reactionList",
                msgsAdapter!!.dataList[index].userReactionList
            )
            startActivity(intent)
        }


        override fun onClickSeeTranslation(index: Int) {
            mIndex = index
            (msgsAdapter?.dataList?.get(mIndex) as Message).apply {
                // A network request is made only when no translation is stored and the row is not
                // showing one. Otherwise the flag toggles locally. For example, with a stored
                // translation and isTranslated false, the flag becomes true and the stored text
                // shows with no call.
                if (translatedText == null && !isTranslated) {
                    getTranslatedText(msgsAdapter!!.dataList[index].text)
                } else {
                    isTranslated = !isTranslated
                    msgsAdapter?.notifyItemChanged(mIndex)
                }
            }
        }

        // Edit and delete start hidden, and copy shows only for messages with text. For a SENT
        // message, both branches that show edit and delete require the active user to be the
        // sender, so the sender sees both and anyone else sees neither.
        override fun onClickMessageView(index: Int) {
            this@MessagingActivity.mIndex = index
            mBottomSheet.show()
            view.apply {
                deleteMessage.visibility = View.GONE
                editMessage.visibility = View.GONE
                copyMessage.visibility =
                    if (msgsAdapter?.dataList?.get(mIndex)?.text.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            if (msgsAdapter?.dataList?.get(mIndex)?.sendingStatus == MessageStatus.SENT.status) {
                if (activeUser?.type != UserType.STUDENT.type &&
                    activeUser?.id == msgsAdapter!!.dataList[index].senderId
                ) {
                    view.deleteMessage.visibility = View.VISIBLE
                    if (activeUser?.id == msgsAdapter!!.dataList[index].senderId) {
                        view.editMessage.visibility = View.VISIBLE
                    }
                } else if (activeUser?.id == msgsAdapter!!.dataList[index].senderId) {
                    view.deleteMessage.visibility = View.VISIBLE
                    view.editMessage.visibility = View.VISIBLE
                } else {
                    view.editMessage.visibility = View.GONE
                    view.deleteMessage.visibility = View.GONE
                }
            }
        }

        override fun onThumbnailClick(index: Int) {
            val pageUrl: String

            // Links from a provider whose name contains "youtube", in any case, get an embed URL
            // built from the provider URL and the video id. Every other link is treated as a Vimeo
            // player URL.
            if (msgsAdapter?.dataList?.get(index)?.linkDetail?.providerName?.contains("youtube", ignoreCase = true) == true) {
                val youTubeId = AppUtils.getYouTubeId(msgsAdapter?.dataList?.get(index)?.linkDetail?.url)
                pageUrl = msgsAdapter?.dataList?.get(index)?.linkDetail?.providerUrl + "embed/" + youTubeId + "?playsinline=1&showInfo=0&autoplay=1"
            } else {
                val viemoId = AppUtils.getViemoId(msgsAdapter?.dataList?.get(index)?.linkDetail?.url)
                pageUrl = "https://player.vimeo.com/video/$viemoId?byline=0&playsinline=1&title=0&autoplay=1"
            }

            val intent = Intent(this@MessagingActivity, PictureInPictureActivity::class.java)
            intent.putExtra("pageName", msgsAdapter?.dataList?.get(index)?.linkDetail?.providerName)
            intent.putExtra("pageUrl", pageUrl)

            startActivity(intent)
        }
    }

    /**
     * mIndex is read only when the user confirms, so it refers to the row last opened in the
     * options sheet. listener hides the progress dialog when the response arrives.
     */
    private fun showDeleteMessageDialoge() {
        DialogUtil.showDialogWithCallBack(
            this, getString(R.string.delete_message),
            getString(R.string.delete_message_content),
            getString(android.R.string.yes),
            getString(android.R.string.no)
        ) { _, _ ->
            this@MessagingActivity.progressDialog.show()
            val message = msgsAdapter!!.dataList[mIndex]
            this@MessagingActivity.progressDialog.show()
            MessageApiClient.deleteMessage(
                activeUser?.apiToken!!,
                message.id!!,
                listener
            )
        }
    }

    /**
     * Events for other classes are ignored. While the screen is active a dialog leads to
     * MainActivity; otherwise shouldOpenMainActivity is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        if (classObject?.id != event.classObj.id) {
            return
        }
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this@MessagingActivity, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {

        // Reacts only when the removed user is the active user and the event concerns this class.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) {
            return
        }

        if (isActive) {
            DialogUtil.showUserRemovedDialog(this@MessagingActivity, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLastSeenUpdateEvent) {
        // Applies only to this thread while the screen is active. It recomputes otherUser with the
        // first-two-users rule and refreshes row 0, the newest message.
        if (isActive && thread?.id == event.thread.id) {
            this.thread = event.thread
            setOtherUser()
            msgsAdapter?.updateOtherUser(otherUser)
            if (msgsAdapter?.dataList?.isNotEmpty() == true) {
                msgsAdapter?.notifyItemChanged(0)
            }
        }
    }


    /** Translates [message], which stays the row to update even when mIndex has moved on. */
    private fun translateListener(message: Message) = object : IResponse<TranslationResponse, String> {
        override fun onSuccess(result: TranslationResponse) {
            progressDialog.hide()
            message.translatedText = result.translatedText
            message.isTranslated = true
            // The row is found by id because positions may have shifted since the request. When it
            // is no longer listed, the flags are still stored on the message but no row refreshes.
            val index = msgsAdapter!!.dataList.indexOfFirst { it.id == message.id }
            if (index != -1) {
                msgsAdapter!!.notifyItemChanged(index)
            }
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@MessagingActivity, error)
        }
    }

    /**
     * The row at mIndex supplies the source language and the device display language is the
     * target. The text, language and token are all unwrapped with !!.
     */
    private fun getTranslatedText(text: String?) {
        val message = msgsAdapter!!.dataList[mIndex]
        TranslationApiClient.getTranslatedText(
            activeUser?.apiToken!!,
            text!!,
            message.language!!,
            LocaleUtil.getDeviceDisplayLanguage(),
            translateListener(message)
        )
    }
    private val editMessageTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // The counter shows the characters left. For example, 1500 minus a 1495-character text
            // shows 5.
            binding.editInputBarLayout.tvEditTextLimit.text =
                (textLimit - charSequence.length).toString()
            messageText = charSequence.toString()
            updateSendButton()
        }

        override fun afterTextChanged(p0: Editable?) {}
    }

    /**
     * Clears the editing flag on every row and redraws the whole list.
     */
    private fun resetEditModels() {
        msgsAdapter!!.dataList.forEach { data ->
            data.isEditing = false
        }
        msgsAdapter?.notifyDataSetChanged()
    }

    /**
     * Save is enabled only for non-empty text. When disabled it is drawn at half opacity.
     */
    fun updateSendButton() {
        val isSaveEnabled = messageText!!.isNotEmpty()
        binding.editInputBarLayout.btnSave.apply {
            isEnabled = isSaveEnabled
            alpha = if (isSaveEnabled) 1f else 0.5f
        }
    }
    private fun openSearchMessageActivity() {
        val intent = Intent(
            this@MessagingActivity,
            SearchMessageActivity::class.java
        )
        // Only the thread id is sent under "threadObject". The chosen message comes back through
        // searchMessageLauncher.
        intent.putExtra(
            "threadObject",
            thread?.id
        )
        searchMessageLauncher.launch(intent)
    }

    /**
     * Paginate callback after fetching a batch of data
     * @param dataSource
     */
    override fun onLoad(dataSource: PaginatedDataSource) {
        loadingInProgress = false
        this@MessagingActivity.progressDialog.dismiss()

        GlobalScope.launch(Dispatchers.Main) {
            scrollToPosition()
            msgsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Paginate callback when fetching a batch of data errors out
     * @param dataSource
     * @param error
     */
    override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
        loadingInProgress = false
        this@MessagingActivity.progressDialog.dismiss()

        GlobalScope.launch(Dispatchers.Main) {
            msgsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Paginate callback on any data change.
     * @param dataSource
     */
    override fun onContentChange(dataSource: PaginatedDataSource) {
        // Takes the notified source as the current one. The rebind is posted to the main thread,
        // while the thread update below runs on the calling thread.
        messagesDataSource = dataSource as MessagesDataSource

        GlobalScope.launch(Dispatchers.Main) {
            setMessageData()
        }
        // A thread with no last message takes the data source's first item and is upserted into
        // the class thread source, or the admin thread source when there is no class, so the
        // thread list shows it.
        if (thread?.lastMessage == null && thread != null) {
            thread?.lastMessage = messagesDataSource?.first as Message?
            if (classObject != null) {
                UserSession.threadDsForClassId(classObject?.id)?.upsertAll(listOf(thread!!))
            } else {
                UserSession.adminThreadDs().upsertAll(listOf(thread!!))
            }
        }
    }

    /**
     * Message listener for message updates.
     * @param message
     */
    override fun onMessageUpdated(message: Message) {
        messagesDataSource?.apply {
            for (i in list.indices) {
                if (list[i].id == message.id) {
                    // SENT and NOT_SENT both end a send attempt, so either one releases the send
                    // guard.
                    if (message.sendingStatus == MessageStatus.NOT_SENT.status ||
                        message.sendingStatus == MessageStatus.SENT.status
                    ) {
                        isSendingMessage = false
                    }
                    val index = i
                    GlobalScope.launch(Dispatchers.Main) {
                        // The data source index is compared with the adapter's. For example, data
                        // source index 2 and adapter index 3 means the rows shifted, so the
                        // adapter is rebound and fully refreshed. A match, or a message the
                        // adapter does not hold, refreshes only row 2.
                        val newIndex = msgsAdapter?.dataList?.indexOfFirst {
                            it.id == message.id
                        } ?: -1

                        if (newIndex != -1 && newIndex != index) {
                            messagesDataSource?.also { dataSource ->
                                msgsAdapter?.updateData(dataSource)
                            }
                            msgsAdapter?.notifyDataSetChanged()
                        } else {
                            msgsAdapter?.notifyItemChanged(index)
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * Message listener for new insertions.
     */
    override fun onNewMessageInserted() {
        GlobalScope.launch(Dispatchers.Main) {
            // Missing lists count as size 0. When the sizes differ, for example 11 against 10, the
            // adapter is rebound and fully refreshed; equal sizes animate one insert at position
            // 0.
            if (messagesDataSource?.list?.size ?: 0 != msgsAdapter?.dataList?.size ?: 0) {
                messagesDataSource?.also { dataSource ->
                    msgsAdapter?.updateData(dataSource)
                }
                msgsAdapter?.notifyDataSetChanged()
            } else {
                msgsAdapter?.notifyItemInserted(0)
            }
            // Scrolls to the newest message at the bottom and ends the send. It also marks the
            // send as finished, so the next attachment click starts from an empty list.
            binding.messagesRv.scrollToPosition(0)
            isMsgSentSuccessfully = true
            isSendingMessage = false
            binding.inputBarLayout.inputBarView.isImageSelected = false
        }
    }

    /**
     * Message listener for mes updates from the pusher.
     */
    override fun onNewMessageFromPusher() {
        // Messages pushed from the server always trigger a full rebind, a jump to the newest
        // message and an unread count reset; unlike onStart, this reset passes no notifyListeners
        // flag.
        GlobalScope.launch(Dispatchers.Main) {
            messagesDataSource?.also { dataSource ->
                msgsAdapter?.updateData(dataSource)
            }
            msgsAdapter?.notifyDataSetChanged()
            binding.messagesRv.scrollToPosition(0)
            UserSession.resetCountForThread(
                classObject?.id,
                thread?.id
            )
        }
    }
}
