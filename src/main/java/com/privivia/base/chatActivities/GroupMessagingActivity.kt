/*
 * Shows one chat or announcement thread as a reversed, paginated message list and lets the user
 * send, edit, delete, react to, translate, copy and open discussion threads on its messages.
 * onCreate resolves the thread from the intent or shared preferences, attaches this activity as a
 * listener to that thread's MessagesDataSource from UserSession and starts fetchLatest, then reads
 * the extras that decide ownership, title and back navigation. Data source callbacks push changes
 * into GroupMsgsAdapter on the main thread, while Paginate asks for older pages through fetchNext.
 * The per-message options sheet, onClick and the API response listeners all share the selected row
 * index mIndex, so each action applies to the row last opened. Attachments from the camera,
 * pickers and class files wait in documentList, classFile and the input bar until a send clears
 * them.
 */
package com.privivia.base.chatActivities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SearchMessageActivity
import com.privivia.base.activities.WebActivity
import com.privivia.base.apis.PushClient
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.bottomSheetFragment.BottomSheetMsgImage
import com.privivia.base.chatAdapters.GroupMsgsAdapter
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatInterfaces.MessagesDataSourceListener
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatInterfaces.OnReactionsClickListener
import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatModels.DeleteMessageResponse
import com.privivia.base.chatModels.DiscussionAllowResponse
import com.privivia.base.chatModels.EditMessageResponse
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityGroupMessagingBinding
import com.privivia.base.databinding.BottomSheetMessageOptionsBinding
import com.privivia.base.enums.UserType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.showView
import com.privivia.base.genericMultipleAttachments.MessageAttachmentAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.InputBarViewListener
import com.privivia.base.interfaces.JSEditorInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Program
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.beVisibleIf
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileFromUri
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.io.File
import java.io.IOException
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own paginated and message listener and as the click handler for every button wired
 * in setListeners.
 */
class GroupMessagingActivity : BaseActivity(), PaginatedDataSourceListener,
    MessagesDataSourceListener, View.OnClickListener {

    /**
     * Character limit given to the input bar for threads that are not announcements, and the base
     * of the edit counter: with 1500 and 1480 characters typed, the counter shows 20.
     */
    private val textLimit = 1500
    private lateinit var binding: ActivityGroupMessagingBinding
    /**
     * Options sheet layout for one message, inflated once in onCreate and reused. onClickSummary
     * sets which of its rows are visible before showing mBottomSheet, and the discussion toggle
     * listener changes startDiscussion after the server answers.
     */
    private lateinit var view: BottomSheetMessageOptionsBinding
    /**
     * Built in onCreate from reactionsListener; while it is still null, onShowReactionList does
     * nothing.
     */
    private var reactionPopupWindow: PopupWindow? = null
    private lateinit var mBottomSheet: BottomSheetDialog
    /**
     * Request codes that onRequestPermissionsResult uses to tell the camera and storage permission
     * results apart.
     */
    private val cameraRequestCode = 102
    private val readRequestCode = 106
    private var msgAdapter: GroupMsgsAdapter? = null
    private lateinit var attachmentAdapter: MessageAttachmentAdapter
    /**
     * Built over groupMessageRv in setMessageAdapter; set to no more data once the data source
     * reports fetchedAll.
     */
    private var mPaginate: Paginate? = null
    /**
     * Answers Paginate's hasLoadedAllItems. It starts true and is then set from the data source's
     * fetchedAll in setMessageData and onLoadMore.
     */
    private var hasLoadedAllItems = true
    /**
     * True while a fetchNext request is outstanding, so Paginate does not ask for the same page
     * twice; onLoad, onError and setMessageData clear it.
     */
    private var loadingInProgress = false
    /**
     * Guards onClickAvatar: while it is true, further avatar taps return without starting another
     * user-detail request.
     */
    var isLoading: Boolean = false
    /**
     * Read from the "isOwned" extra. When it is false, the input bar and discussion rows are
     * hidden; it also picks which analytics event names are logged.
     */
    private var isOwned: Boolean = false
    /**
     * This flag and chooseFile record which picker to open once storage permission is granted.
     * Every place that asks for permission sets one of them true and the other false.
     */
    private var choosePhoto = false
    private var chooseFile = false
    /**
     * Row whose reaction popup is open, set in onShowReactionList and read by reactionsListener
     * when an emoji is chosen.
     */
    private var currentIndex = -1
    private var isProgram: Boolean = false
    private var isFromDeeplink: Boolean = false
    private var isFromNotification: Boolean = false
    private val btmSheetMsgImage = BottomSheetMsgImage.newInstance()
    /**
     * Precondition: onClick, the options sheet and the edit, discussion and delete responses index
     * dataList with this value, so a row must be selected before they run.
     */
    private var mIndex: Int = -1   // selected message to perform action
    /**
     * Id returned by message search. scrollToPosition highlights the matching row and then clears
     * this value; onLoad also passes it on when a discussion message is opened.
     */
    private var searchedMessageId: String? = null
    /**
     * Tells the shared discussion listener which way the toggle went. Both the success and the
     * failure handler reset it to false.
     */
    private var isEnablingDiscussion = false
    /**
     * Context from LocaleUtil set to the active user's language. It is used for localized strings
     * and to start the attachment viewer.
     */
    private var mContext: Context? = null
    /**
     * Current thread. onStart may replace it with the copy held by the class announcement data
     * source so the scheduled count is current, while mThread keeps the object read in onCreate.
     */
    private var thread: com.privivia.base.chatModels.Thread? = null
    /**
     * Nullable flags taken from the extras. When fbNotification is true, onCreate immediately
     * opens the thread of the last message.
     */
    private var fbNotification: Boolean? = false
    private var alertNotification: Boolean? = false
    private var isfromStudentAdmin = false
    /**
     * Class this thread belongs to, from the extras. Archive and removal events are matched
     * against its id, and onContentChange uses it to choose which cached thread list to update.
     */
    private var classObject: ClassModel? = null
    private var program: Program? = null
    private var isAnnouncement: Boolean = false
    /**
     * File path handed to the camera app. openCamera's return value sets it, and cameralauncher
     * uses it and then clears it.
     */
    private var cameraPhotoPath: String? = null
    private var messagesDataSource: MessagesDataSource? = null
    /**
     * Gallery images picked for the next message. attachmentAdapter shows them, the list is passed
     * to sendMessage, and it is cleared right after.
     */
    private var documentList: ArrayList<Document> = ArrayList()
    private val btmSheetFirstMsgAttach = BottomSheetFirstMsgAttach.newInstance()
    /**
     * Class file chosen in the listing screen. It is sent as attachmentDocument and set back to
     * null after the send.
     */
    private var classFile: Document? = null
    /**
     * Text of the message being edited. It is filled from the row, the plain-text watcher or the
     * HTML editor callbacks, and it must be non-null whenever updateSendButton runs because that
     * method reads it with !!.
     */
    private var messageText: String? = ""
    /**
     * Defaults to true. When false, back opens MainActivity, the class-file attach option is
     * hidden and the adapter receives the flag.
     */
    private var showClass = true
    private var mThread: com.privivia.base.chatModels.Thread? = null

    private var onAttachmentClickListener: OnItemWithOptionClickInterface =
        object : OnItemWithOptionClickInterface {
            // Removes an attachment by its index in the strip. When the last one is removed, the
            // input bar resets its send button, hides the attachment area and clears
            // isImageSelected.
            override fun onClickCrossOption(index: Int) {
                documentList.removeAt(index)
                attachmentAdapter.setData(documentList)
                if (documentList.isEmpty()) {
                    binding.inputBarLayout.inputBarView.apply {
                        updateSendButton()
                        updateAttachmentsVisibility(false)
                        isImageSelected = false
                    }
                }
            }
        }

    /**
     * The system chooser returns one document; its URI is attached to the input bar only when the
     * result is RESULT_OK.
     */
    private var FilePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.resultCode == RESULT_OK) {
                val data = result.data
                data?.data?.let {
                    binding.inputBarLayout.inputBarView.attachImage(uri = it)
                }
            }
        }

    /**
     * Each picked image is added to documentList as an image Document, built from both its URI and
     * the File resolved from it; the send button is then turned on.
     */
    private var ImagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK)
                // A result that is not OK is ignored, even when it carries data.
                return@registerForActivityResult
            result.data?.data?.let {
                addSelectedImageFile(
                    fileUri = it,
                    isImage = true,
                    fileObject = this@GroupMessagingActivity.getFileFromUri(it)
                )
            }
            binding.inputBarLayout.inputBarView.updateSendButton(true)
        }

    /**
     * Returns early only when the result is not OK and also carries no data, so a result that has
     * data is used whatever its code. The chosen message id is stored, fetchLatest reloads around
     * it, and the progress dialog shown here is dismissed in onLoad or onError.
     */
    private var searchMessageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val intent = result.data
            if (result.resultCode != RESULT_OK && result.data == null)
                return@registerForActivityResult
            searchedMessageId = intent?.getStringExtra("messageObject")
            intent?.let {
                val isGroupMessage = it.getBooleanExtra("group_message", false)
                messagesDataSource?.fetchLatest(
                    it.getStringExtra("messageObject")
                )
            }
            progressDialog.show()
        }

    /**
     * Same early-return rule as the search launcher. The "class_file" extra becomes classFile and
     * is shown in the input bar as a file attachment.
     */
    private var classFilePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val data = result.data
            if (result.resultCode != RESULT_OK && result.data == null)
                return@registerForActivityResult

            classFile = data?.getSerializableExtra("class_file") as Document?
            binding.inputBarLayout.inputBarView.attachFile(classFile, false)
        }

    /**
     * The captured photo path is attached only when the camera reports success and the file is not
     * empty. It is cleared afterwards so a later result cannot attach the same file again.
     */
    private var cameralauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (cameraPhotoPath != null) {
                // show the captured photo in the input bar
                if (result.resultCode == RESULT_OK && File(cameraPhotoPath!!).length() > 0)
                    binding.inputBarLayout.inputBarView.attachImage(cameraPhotoPath)
                cameraPhotoPath = null
            }
        }

    /**
     * Row callbacks from GroupMsgsAdapter. Each one records the tapped position, in mIndex or
     * currentIndex, before acting, because the options sheet and the responses read the row back
     * from that index.
     */
    private var onAnnouncementClickListener =
        object : OnAnnouncementClickListener {
            // Sets the options sheet rows for the tapped message. For example, with discussion
            // enabled and threadCount 3, reply shows and start is hidden; with discussion disabled
            // and threadCount 3, only view thread shows. threadCount is read with !!.
            override fun onClickSummary(index: Int) {
                mIndex = index
                val message = msgAdapter!!.dataList[mIndex]
                view.apply {
                    copyMessage.visibility =
                        if (!message.text.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // The summary row is hidden for students.
                    messageSummary.beVisibleIf(BaseActivity.activeUser?.type != UserType.STUDENT.type)
                }
                // The enable and disable rows are changed only for owners; for other users they
                // stay hidden as set in onCreate.
                if (isOwned) {
                    if (message.isDiscussionEnabled == 1) {
                        view.enableDiscussion.visibility = View.GONE
                        view.disableDiscussion.visibility = View.VISIBLE
                    } else {
                        view.enableDiscussion.visibility = View.VISIBLE
                        view.disableDiscussion.visibility = View.GONE
                    }
                }
                // Thread Visibility
                if (message.isDiscussionEnabled == 1) {
                    view.viewThread.visibility = View.GONE
                    if (message.threadCount!! > 0) {
                        view.replyThread.visibility = View.VISIBLE
                        view.startDiscussion.visibility = View.GONE
                    } else {
                        view.replyThread.visibility = View.GONE
                        view.startDiscussion.visibility = View.VISIBLE
                    }
                } else {
                    view.replyThread.visibility = View.GONE
                    view.startDiscussion.visibility = View.GONE
                    view.viewThread.visibility = View.GONE
                    if (message.threadCount!! > 0) {
                        view.viewThread.visibility = View.VISIBLE
                    }
                }
                view.deleteMessage.visibility = View.GONE
                view.editMessage.visibility = View.GONE
                // In both branches, delete and edit rows appear only for messages sent by the
                // active user; ownership of the thread alone does not show them on other people's
                // messages.
                if ((isOwned && BaseActivity.activeUser?.id == msgAdapter!!.dataList[index].senderId)) {
                    view.deleteMessage.visibility = View.VISIBLE
                    if (msgAdapter?.dataList?.get(mIndex)?.senderId == BaseActivity.activeUser?.id) {
                        view.editMessage.visibility = View.VISIBLE
                    }
                } else if (BaseActivity.activeUser?.id == msgAdapter!!.dataList[index].senderId) {
                    view.deleteMessage.visibility = View.VISIBLE
                    view.editMessage.visibility = View.VISIBLE
                } else {
                    view.deleteMessage.visibility = View.GONE
                    view.editMessage.visibility = View.GONE
                }
                mBottomSheet.show()
            }

            // isLoading is set before the request so repeated taps are ignored. The user id is
            // read from the row with !!, and AvatarClickHandler handles the returned details.
            override fun onClickAvatar(index: Int) {
                if (isLoading) {
                    return
                }
                isLoading = true
                mIndex = index

                UserApiClient.getUsersDetail(
                    BaseActivity.activeUser?.apiToken!!,
                    msgAdapter?.dataList?.get(mIndex)?.user?.id!!
                ).observe(this@GroupMessagingActivity, AvatarClickHandler(this@GroupMessagingActivity))

            }

            // Records the row so the popup's reactionsListener knows which message the chosen
            // emoji belongs to.
            override fun onShowReactionList(view: View, index: Int, isSentMsg: Boolean) {
                reactionPopupWindow?.let {
                    currentIndex = index
                    AppUtils.showReactionPopup(
                        this@GroupMessagingActivity,
                        it, view, isSentMsg
                    )
                }
            }

            // The first tap with no cached translation calls the API. Later taps only flip
            // isTranslated and redraw the row: after a translation, one tap shows the original and
            // the next shows translatedText again without a network call.
            override fun onClickTranslaionMsgMenu(index: Int) {
                mIndex = index
                val message = msgAdapter!!.dataList[mIndex]
                if (message.translatedText == null && !message.isTranslated) {
                    getTranslatedText(msgAdapter!!.dataList[index].text)
                } else {
                    message.isTranslated = !message.isTranslated
                    msgAdapter!!.notifyItemChanged(mIndex)
                }
            }

            // Opens the discussion for the row with the same extras that onClick uses for view,
            // reply and start discussion.
            override fun onClickStartThreadCountMsgMenu(index: Int) {
                mIndex = index
                val message = msgAdapter!!.dataList[mIndex]
                val intent = Intent(this@GroupMessagingActivity, MessageThreadActivity::class.java)
                intent.putExtra("isOwned", isOwned)
                intent.putExtra("messageObject", message)
                intent.putExtra("threadObject", mThread)
                intent.putExtra("classObject", classObject)
                startActivity(intent)
            }

            // The reaction change goes through the data source, not the adapter, with the row's
            // message id and the active user's id.
            override fun onClickReaction(reactionId: String, index: Int) {
                messagesDataSource?.updateReaction(
                    msgAdapter!!.dataList[index].id,
                    reactionId,
                    BaseActivity.activeUser?.id
                )
            }

            // Opens the reaction details with the thread members and the row's reaction list.
            override fun onLongClickReaction(reactionId: String, index: Int) {
                val intent = Intent(this@GroupMessagingActivity, ReactionDetailActivity::class.java)
                intent.putExtra("messageObject", msgAdapter!!.dataList[index])
                intent.putExtra("membersList", thread?.usersList)
                intent.putExtra(
                    "reactionList",
                    msgAdapter!!.dataList[index].userReactionList
                )
                startActivity(intent)
            }

            // The type check is a substring match, so a type such as "image/png" counts as an
            // image. Images open their original URL directly; other files are wrapped by
            // AppUtils.viewerUrl.
            override fun onClickAttachment(index: Int) {
                val attachmentIntent = Intent(this@GroupMessagingActivity, WebActivity::class.java)
                if (msgAdapter?.dataList?.get(index)?.file?.type?.contains("image") == true) {
                    attachmentIntent.putExtra(
                        "pageUrl",
                        msgAdapter?.dataList?.get(index)?.file?.originalUrl()
                    )
                } else {
                    attachmentIntent.putExtra(
                        "pageUrl",
                        AppUtils.viewerUrl(msgAdapter?.dataList?.get(
                            index
                        )?.file?.originalUrl())
                    )
                }
                attachmentIntent.putExtra("pageName", msgAdapter?.dataList?.get(index)?.file?.name)
                startActivity(attachmentIntent)
            }

            // A provider name containing "youtube", in any case, gets an embed URL built from
            // providerUrl plus the video id and inline autoplay parameters. Any other provider is
            // given a Vimeo player URL built from the Vimeo id. The URL opens in
            // PictureInPictureActivity.
            override fun onClickThumbnail(index: Int) {
                val webPageIntent = Intent(this@GroupMessagingActivity, PictureInPictureActivity::class.java)
                val videoUrl = if (msgAdapter?.dataList?.get(index)?.linkDetail?.providerName?.contains(
                        "youtube",
                        true
                    ) == true)
                    msgAdapter?.dataList?.get(index)?.linkDetail?.providerUrl + "embed/" + AppUtils.getYouTubeId(
                        msgAdapter?.dataList?.get(index)?.linkDetail?.url
                    ) +
                            "?playsinline=1&showInfo=0&autoplay=1"
                else "https://player.vimeo.com/video/" + AppUtils.getViemoId(msgAdapter?.dataList?.get(index)?.linkDetail?.url) +
                        "?byline=0&playsinline=1&title=0&autoplay=1"
                webPageIntent.putExtra("pageName", msgAdapter?.dataList?.get(index)?.linkDetail?.providerName)
                webPageIntent.putExtra("pageUrl", videoUrl)
                startActivity(webPageIntent)
            }
        }


    /**
     * Applies the popup choice to the row in currentIndex, then dismisses the popup.
     */
    private var reactionsListener =
        object : OnReactionsClickListener {
            override fun onClickReaction(reactionId: String) {
                messagesDataSource?.updateReaction(
                    msgAdapter!!.dataList[currentIndex].id,
                    reactionId, BaseActivity.activeUser?.id
                )
                reactionPopupWindow?.dismiss()
            }
        }

    private var inputListener = object : InputBarViewListener {
        // Logs an analytics event named by ownership, then sends the text, the single-file fields
        // from the input bar, classFile and documentList. All of them are cleared after
        // sendMessage returns, so the next message starts empty.
        override fun inputBarSendClicked() {
            if (isOwned) {
                FirebaseAnalytics.getInstance(this@GroupMessagingActivity)
                    .logEvent("class_announcement_send", Bundle())
            } else {
                FirebaseAnalytics.getInstance(this@GroupMessagingActivity)
                    .logEvent("school_announcement_thread_reply", Bundle())
            }
            val inputBarLayout = binding.inputBarLayout
            messagesDataSource?.sendMessage(
                messageText = inputBarLayout.inputBarView.text,
                fileName = inputBarLayout.inputBarView.fileName,
                file = inputBarLayout.inputBarView.fileBase64,
                extension = inputBarLayout.inputBarView.fileExtension,
                localPath = inputBarLayout.inputBarView.fileUri,
                size = inputBarLayout.inputBarView.fileSize,
                attachmentDocument = classFile,
                documentList = documentList
            )
            classFile = null
            inputBarLayout.inputBarView.clearAttachment()
            documentList.clear()
            attachmentAdapter.setData(documentList)
        }

        // Announcement threads send the user to SendAnnouncementActivity with the open-attachment
        // flag; other threads show the attach sheet.
        override fun inputBarAttachmentClicked() {
            if (thread?.type == ThreadType.ANNOUNCEMENT.type) {
                openAnnouncementActivity(true)
            } else {
                btmSheetFirstMsgAttach.show(
                    supportFragmentManager,
                    BottomSheetFirstMsgAttach().tag
                )
            }
        }

        // Announcements redirect the same way. Otherwise the camera opens at once if permission is
        // held; if not, permission is requested, and onRequestPermissionsResult opens the camera
        // when it is granted.
        override fun cameraClicked() {
            if (thread?.type == ThreadType.ANNOUNCEMENT.type) {
                openAnnouncementActivity(true)
            } else {
                if (PermissionManager.checkCameraPermission(this@GroupMessagingActivity)) {
                    cameraPhotoPath = openCamera()
                } else {
                    PermissionManager.askCameraPermission(this@GroupMessagingActivity, cameraRequestCode)
                }
            }

        }
    }

    /**
     * Watches the plain-text edit field: the counter shows textLimit minus the current length, and
     * each change updates messageText and the save button.
     */
    private val editMessageTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.editInputBarLayout.tvEditTextLimit.text = (textLimit - s.length).toString()
            messageText = s.toString()
            updateSendButton()
        }
    }
    /**
     * Callbacks from the HTML editor used when editing announcements.
     */
    private val jsEditorInterface: JSEditorInterface = object : JSEditorInterface {
        override fun toggleToolbar() {
            Log.d("htmlEditorDataLis", "text")
        }

        override fun getTextCount(textCount: String?) {
            Log.d("htmlEditorDataLis", textCount.toString())
            textCount?.let {
                // Keeps only the text before the first "CKEDITOR" marker, so "Hello CKEDITOR12"
                // stores "Hello ".
                messageText = it.split("CKEDITOR")[0]
                updateSendButton()
            }
        }

        // Stores the editor's full text without updating the save button.
        override fun getText(text: String?) {
            Log.d("htmlEditorDataLis", text.toString())
            messageText = text
        }

    }

    private var msgDocumentInterface: OnItemWithOptionClickInterface =
        object : OnItemWithOptionClickInterface {
            // Opens a tapped message document in WebActivity with its original URL and name,
            // started from the locale context.
            override fun onMessageAttachmentClick(document: Document) {
                val attachmentIntent = Intent(mContext, WebActivity::class.java)
                if (document.type?.contains("image") == true) {
                    attachmentIntent.putExtra(
                        "pageUrl",
                        document.originalUrl()
                    )
                } else {
                    attachmentIntent.putExtra("pageUrl", document.originalUrl())
                }
                attachmentIntent.putExtra("pageName", document.name)
                mContext?.startActivity(attachmentIntent)
            }
        }

    /**
     * Choices from the first-message attach sheet. Photo and file require read permission and
     * otherwise remember which picker to reopen; a class file needs no permission and returns
     * through classFilePickerLauncher.
     */
    private val firstMessageAttachListener =
        object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
            override fun choosePhoto() {
                if (PermissionManager.checkReadPermission(this@GroupMessagingActivity)) {
                    openImagePicker()
                } else {
                    choosePhoto = true
                    chooseFile = false
                    PermissionManager.askWritePermission(
                        this@GroupMessagingActivity,
                        readRequestCode
                    )
                }
            }

            override fun chooseClassFile() {
                btmSheetFirstMsgAttach.dismiss()
                val intent =
                    Intent(
                        this@GroupMessagingActivity,
                        ClassFileAttachmentListingActivity::class.java
                    )
                intent.putExtra("classObject", classObject)
                classFilePickerLauncher.launch(intent)
            }

            override fun chooseFile() {
                btmSheetFirstMsgAttach.dismiss()
                if (PermissionManager.checkReadPermission(this@GroupMessagingActivity)) {
                    openNativeFilePicker()
                } else {
                    choosePhoto = false
                    chooseFile = true
                    PermissionManager.askWritePermission(
                        this@GroupMessagingActivity,
                        readRequestCode
                    )
                }
            }
        }

    /**
     * Choices from the image sheet. Each dismisses the sheet first, then opens the gallery or the
     * camera, or asks for the matching permission.
     */
    private val messageImageAttachmentListener = object : BottomSheetMsgImage.MessageImageInterface {
        override fun chooseFromGallery() {
            btmSheetMsgImage.dismiss()
            if (PermissionManager.checkReadPermission(this@GroupMessagingActivity)) {
                openImagePicker()
            } else {
                choosePhoto = true
                chooseFile = false
                PermissionManager.askWritePermission(this@GroupMessagingActivity, readRequestCode)
            }
        }

        override fun takePhoto() {
            btmSheetMsgImage.dismiss()
            if (PermissionManager.checkCameraPermission(this@GroupMessagingActivity)) {
                cameraPhotoPath = openCamera()
            } else {
                PermissionManager.askCameraPermission(this@GroupMessagingActivity, cameraRequestCode)
            }
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        // First calls scrollToPosition so a searched message that arrived with the last page gets
        // highlighted. Offline it stops there. If the source has fetched everything, Paginate is
        // told to stop; otherwise loadingInProgress is set and fetchNext runs, and onLoad clears
        // it.
        override fun onLoadMore() {
            scrollToPosition()
            if (isNetworkAvailable) {
                if (messagesDataSource != null && messagesDataSource!!.fetchedAll) {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                } else {
                    loadingInProgress = true
                    messagesDataSource?.fetchNext()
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

    /** Translates [message], which stays the row to update even when mIndex has moved on. */
    private fun translateListener(message: Message) = object : IResponse<TranslationResponse, String> {
        // Looks the row up by id because the list may have shifted since the request. If the
        // message is no longer listed, the object is still updated but no row is redrawn.
        override fun onSuccess(result: TranslationResponse) {
            progressDialog.hide()
            message.translatedText = result.translatedText
            message.isTranslated = true
            val index = msgAdapter!!.dataList.indexOfFirst { it.id == message.id }
            if (index != -1) msgAdapter!!.notifyItemChanged(index)
        }
        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@GroupMessagingActivity, error)
        }
    }

    private val editListener: IResponse<EditMessageResponse, ErrorModel> =
        object : IResponse<EditMessageResponse, ErrorModel> {
            // On success, clears every editing flag, restores the normal input bar, and writes
            // messageText into the row at mIndex, which must still point at the edited message.
            override fun onSuccess(result: EditMessageResponse) {
                resetEditModels()
                binding.apply {
                    inputBarLayout.inputBarView.visibility = View.VISIBLE
                    editInputBarLayout.editInputBarView.visibility = View.GONE
                }
                msgAdapter?.dataList?.get(mIndex)?.let {
                    it.text = messageText
                    msgAdapter?.notifyItemChanged(mIndex)
                }
                Toast.makeText(this@GroupMessagingActivity, result.message, Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }

            override fun onFailure(error: ErrorModel) {
                AppUtils.showError(this@GroupMessagingActivity, error.errorString)
                progressDialog.hide()
            }
        }
    private val listener: IResponse<DiscussionAllowResponse, ErrorModel> =
        object : IResponse<DiscussionAllowResponse, ErrorModel> {
            // Writes 1 or 0 into the row at mIndex according to isEnablingDiscussion and changes
            // the sheet's start row. onClickSummary recomputes the sheet rows the next time it
            // opens.
            override fun onSuccess(result: DiscussionAllowResponse) {
                if (isEnablingDiscussion) {
                    msgAdapter!!.dataList[mIndex].apply {
                        isDiscussionEnabled = 1
                    }
                    view.startDiscussion.visibility = View.VISIBLE
                } else {
                    msgAdapter!!.dataList[mIndex].apply {
                        isDiscussionEnabled = 0
                    }
                    view.startDiscussion.visibility = View.GONE
                }
                msgAdapter?.notifyItemChanged(mIndex)
                Toast.makeText(this@GroupMessagingActivity, result.message, Toast.LENGTH_LONG).show()
                progressDialog.hide()
                isEnablingDiscussion = false
            }

            override fun onFailure(error: ErrorModel) {
                AppUtils.showError(this@GroupMessagingActivity, error.errorString)
                progressDialog.hide()
                isEnablingDiscussion = false
            }
        }
    private val deleteMessageListener: IResponse<DeleteMessageResponse, ErrorModel> =
        object : IResponse<DeleteMessageResponse, ErrorModel> {
            // Only reports the result and hides the progress dialog; the list is not changed here.
            // The message text is read with !!.
            override fun onSuccess(result: DeleteMessageResponse) {
                Toast.makeText(this@GroupMessagingActivity, result.message!!, Toast.LENGTH_LONG).show()
                progressDialog.hide()
            }

            override fun onFailure(error: ErrorModel) {
                AppUtils.showError(this@GroupMessagingActivity, error.errorString)
                progressDialog.hide()
            }
        }

    /**
     * The thread is resolved and the data source listeners are attached and fetchLatest is started
     * before the layout is inflated; the data source comes from UserSession by thread id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thread = getThreadFromIntentOrStorage()
        mThread = thread
        messagesDataSource = UserSession.messageDsForThreadId(thread?.id)
        messagesDataSource?.addListener(this)
        messagesDataSource?.addMessagesListener(this@GroupMessagingActivity)
        messagesDataSource?.fetchLatest()
        // Passes the active user's token and id and the thread id to UserSession.
        UserSession.init(BaseActivity.activeUser?.apiToken, BaseActivity.activeUser?.id, thread?.id)
        binding = ActivityGroupMessagingBinding.inflate(layoutInflater)

        setLayout(
            binding.root,
            binding.toolbarContainer.toolbar,
            homeEnabled = true
        )
        setActivityTitle(thread?.name)
        // Locale context used for the hints and empty-view strings below.
        mContext = LocaleUtil.setLocale(this, BaseActivity.activeUser?.language)
        binding.apply {
            // Each boolean extra falls back to the field's current value when it is missing. The
            // title is set in order from the thread name, the program name when isProgram is
            // present, programObj and "name", and the last one present wins: with isProgram and
            // name "X", the title is "X".
            intent.extras?.let { bundle ->
                classObject = bundle["classObject"] as ClassModel?
                isOwned = bundle["isOwned"] as Boolean? ?: isOwned
                isFromNotification = bundle["is_from_notifications"] as Boolean? ?: isFromNotification
                showClass = bundle["showClass"] as Boolean? ?: showClass
                val fromDeeplink = bundle["is_from_sms_deeplink"] as Boolean?
                fbNotification = bundle["is_from_fb_notification"] as Boolean?
                alertNotification = bundle["is_from_alert_notification"] as Boolean?
                if (fromDeeplink != null) {
                    isFromDeeplink = fromDeeplink
                    program = Program(
                        name = thread?.name,
                        iconId = thread?.programIconId
                    )
                }
                val fromProgram = bundle["isProgram"] as Boolean?
                if (fromProgram != null) {
                    isProgram = fromProgram
                    program = thread?.program
                    setActivityTitle(thread?.program?.name)
                }
                (bundle["programObj"] as Program?)?.let {
                    program = it
                    setActivityTitle(it.name)
                }
                val name = bundle["name"] as String?
                if (name != null) {
                    setActivityTitle(name)
                }
            }
            inputBarLayout.inputBarView.setListener(inputListener)
            editInputBarLayout.summernoteEdit.setListener(jsEditorInterface)
            editInputBarLayout.etEditMessage.addTextChangedListener(editMessageTextWatcher)
            editInputBarLayout.etEditMessage.hint = mContext?.getString(R.string.add_reply)
            inputBarLayout.sendBtn.hint = mContext?.getString(R.string.send)
            // Clears cached translation flags before the adapter is built, so rows first show
            // their original text.
            resetMessageState()
            setMessageAdapter()
            setAttachmentAdapter()
            setDrawableBgColor(inputBarLayout.sendBtn)
            setDrawableBgColor(editInputBarLayout.btnSave)
            setDrawableBgColor(inputBarLayout.clearAttachmentBtn)

            // set bottom sheet dialog to show image
            btmSheetMsgImage.setupMessageImageBottomSheet(messageImageAttachmentListener)

            // The options sheet is created once and reused for every row.
            mBottomSheet = BottomSheetDialog(this@GroupMessagingActivity)
            view = BottomSheetMessageOptionsBinding.inflate(layoutInflater)
            mBottomSheet.setContentView(view.root)

            btmSheetFirstMsgAttach.setListener(firstMessageAttachListener)
            // showClass decides whether the attach sheet offers class files.
            if (showClass)
                btmSheetFirstMsgAttach.setIsShowClassFile(true)
            else
                btmSheetFirstMsgAttach.setIsShowClassFile(false)

            btmSheetFirstMsgAttach.setIsShowPhotos(true)
            setListeners()
            // Non-owners get no input bar and no discussion controls. For owners, announcement
            // threads turn the input bar into a button that opens the composer and get the
            // scheduled-count link.
            if (!isOwned) {
                binding.inputBarLayout.inputBarView.visibility = View.GONE

                view.apply {
                    startDiscussion.visibility = View.GONE
                    enableDiscussion.visibility = View.GONE
                    disableDiscussion.visibility = View.GONE
                }
            } else {
                setInputBarClickListener()
                isAnnouncement =
                    thread?.type == ThreadType.ANNOUNCEMENT.type
                if (isAnnouncement) {
                    scheduledAnnouncementListener()
                }
            }
            reactionPopupWindow = AppUtils.getReactionPopUpWindow(this@GroupMessagingActivity, reactionsListener)
            // The character limit applies only to threads that are not announcements.
            if (thread?.type != ThreadType.ANNOUNCEMENT.type) {
                inputBarLayout.inputBarView.setTextLimit(textLimit)
            }
            scheduledAnnouncementTv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_date_grey,
                0, R.drawable.ic_navigate_right_dark, 0
            )
            // Opens the discussion for the thread's last message on top of this screen, passing
            // the mThread and classObject it needs.
            if (fbNotification == true) {
                val messageThread =
                    Intent(this@GroupMessagingActivity, MessageThreadActivity::class.java)
                messageThread.putExtra("messageObject", mThread?.lastMessage)
                messageThread.putExtra("isOwned", isOwned)
                messageThread.putExtra("threadObject", mThread)
                messageThread.putExtra("classObject", classObject)
                startActivity(messageThread)
            }
            toolbarContainer.searchBtn.showView()
            toolbarContainer.searchBtn.setOnClickListener {
                openSearchMessageActivity()
            }
            // Both conditions are checked on their own, so one back press can start both
            // MainActivity and ClassDetailActivity, each with CLEAR_TOP and SINGLE_TOP.
            onBackButtonPressed {
                if (!showClass) {
                    val main = Intent(this@GroupMessagingActivity, MainActivity::class.java)
                    main.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(main)
                }
                if (thread?.schoolObject == null && classObject != null && !isFromNotification) {
                    val mClass = Intent(this@GroupMessagingActivity, ClassDetailActivity::class.java)
                    mClass.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(mClass)
                }
                false
            }
        }
    }

    /**
     * Horizontal strip with reverse layout, so items are laid out from its end.
     */
    private fun setAttachmentAdapter() {
        binding.inputBarLayout.rvAttachmentList.apply {
            attachmentAdapter = MessageAttachmentAdapter(onAttachmentClickListener)
            layoutManager = LinearLayoutManager(this@GroupMessagingActivity, RecyclerView.HORIZONTAL, true)
            adapter = attachmentAdapter
        }
    }

    /**
     * Passes only the thread id, under the "threadObject" key; the result returns through
     * searchMessageLauncher.
     */
    private fun openSearchMessageActivity() {
        val searchMessage = Intent(this@GroupMessagingActivity, SearchMessageActivity::class.java)
        searchMessage.putExtra("threadObject", thread?.id)
        searchMessageLauncher.launch(searchMessage)
    }

    /**
     * Resets unread counts each time the screen becomes visible. For owned announcements it
     * refreshes thread from the class announcement data source so the scheduled count is current.
     * It registers with EventBus only when not already registered, which also restores the
     * registration removed when the scheduled list was opened.
     */
    override fun onStart() {
        super.onStart()
        UserSession.resetCountForThread(classObject?.id, thread?.id, thread?.programId, true)
        if (isOwned && thread?.type == ThreadType.ANNOUNCEMENT.type) {
            val source =
                UserSession.announcementDsForClassId(classObject?.id)
                    ?.findById(thread?.id) as com.privivia.base.chatModels.Thread?
            source?.let {
                thread = it
            }
            setScheduledAnnouncementView()
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Sets isTranslated to false on every cached message and writes the list back. translatedText
     * is kept, so a later translate tap toggles from the cache without a request.
     */
    private fun resetMessageState() {
        messagesDataSource?.let { dataSource ->
            val list = dataSource.list as ArrayList<Message>
            if (!dataSource.list.isNullOrEmpty()) {
                for (i in 0 until list.size) {
                    list[i].isTranslated = false
                }
            }
            messagesDataSource?.list = list
        }
    }

    /**
     * Detaches both listeners from the shared data source and disconnects the replies channel for
     * this thread id.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        messagesDataSource?.removeListener(this)
        messagesDataSource?.removeMessagesListener(this)
        PushClient.disconnectRepliesPusher(thread?.id)
    }

    /**
     * Every options-sheet row, reaction icon and edit button goes through onClick.
     */
    private fun setListeners() {
        binding.apply {
            editInputBarLayout.btnSave.setOnClickListener(this@GroupMessagingActivity)
            editInputBarLayout.btnCancel.setOnClickListener(this@GroupMessagingActivity)
            view.messageSummary.setOnClickListener(this@GroupMessagingActivity)
            view.startDiscussion.setOnClickListener(this@GroupMessagingActivity)
            view.replyThread.setOnClickListener(this@GroupMessagingActivity)
            view.viewThread.setOnClickListener(this@GroupMessagingActivity)
            view.enableDiscussion.setOnClickListener(this@GroupMessagingActivity)
            view.copyMessage.setOnClickListener(this@GroupMessagingActivity)
            view.disableDiscussion.setOnClickListener(this@GroupMessagingActivity)
            view.editMessage.setOnClickListener(this@GroupMessagingActivity)
            view.deleteMessage.setOnClickListener(this@GroupMessagingActivity)
            view.cancelBtn.setOnClickListener(this@GroupMessagingActivity)
            view.reactionLayout.reactHappy.setOnClickListener(this@GroupMessagingActivity)
            view.reactionLayout.reactClap.setOnClickListener(this@GroupMessagingActivity)
            view.reactionLayout.reactConfused.setOnClickListener(this@GroupMessagingActivity)
            view.reactionLayout.reactHeart.setOnClickListener(this@GroupMessagingActivity)
            view.reactionLayout.reactLike.setOnClickListener(this@GroupMessagingActivity)
        }
    }

    /**
     * With tempThreadFlag true, the thread comes from shared preferences; otherwise it comes from
     * the "threadObject" extra. Either may yield null, leaving thread null.
     */
    private fun getThreadFromIntentOrStorage(): com.privivia.base.chatModels.Thread? {
        if (intent?.extras?.get("tempThreadFlag") as Boolean? == true) {
            return AppSharedPreference.getTempThread(this)
        }
        return intent?.extras?.get("threadObject") as com.privivia.base.chatModels.Thread?
    }

    /**
     * openAttach is null when the bar itself is tapped and true from the attach and camera
     * buttons; the extra's key is a string resource.
     */
    private fun openAnnouncementActivity(openAttach: Boolean? = null) {
        val sendAnnouncement = Intent(
            this@GroupMessagingActivity,
            SendAnnouncementActivity::class.java
        )
        sendAnnouncement.putExtra("threadObject", thread)
        sendAnnouncement.putExtra("classObject", classObject)
        sendAnnouncement.putExtra(
            getString(R.string.open_attachment), openAttach as Serializable?
        )
        startActivity(sendAnnouncement)
    }

    /**
     * The toolbar home button goes through the back dispatcher, so the onBackButtonPressed
     * navigation in onCreate runs for it too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        // The sheet is dismissed for every click, including the edit bar's save and cancel.
        mBottomSheet.dismiss()
        when (v?.id) {
            R.id.message_summary -> {
                if (isOwned)
                    FirebaseAnalytics.getInstance(this)
                        .logEvent("class_announcement_summary", Bundle())
                else
                    FirebaseAnalytics.getInstance(this)
                        .logEvent("school_announcement_summary", Bundle())
                val messageSummary =
                    Intent(this@GroupMessagingActivity, MessageSummaryActivity::class.java)
                messageSummary.putExtra("messageObject", msgAdapter!!.dataList[mIndex])
                startActivity(messageSummary)
            }
            // View, reply and start discussion all open MessageThreadActivity with the same four
            // extras.
            R.id.view_thread, R.id.reply_thread -> {
                val message = msgAdapter!!.dataList[mIndex]
                val intent =
                    Intent(this@GroupMessagingActivity, MessageThreadActivity::class.java)
                intent.putExtra("messageObject", message)
                intent.putExtra("isOwned", isOwned)
                intent.putExtra("threadObject", mThread)
                intent.putExtra("classObject", classObject)
                startActivity(intent)
            }
            R.id.start_discussion -> {
                val message = msgAdapter!!.dataList[mIndex]
                val intent =
                    Intent(this@GroupMessagingActivity, MessageThreadActivity::class.java)
                intent.putExtra("messageObject", message)
                intent.putExtra("isOwned", isOwned)
                intent.putExtra("threadObject", mThread)
                intent.putExtra("classObject", classObject)
                startActivity(intent)
            }
            // Copies only when the row has text and confirms with a toast.
            R.id.copy_message -> {
                val message = msgAdapter!!.dataList[mIndex]
                message.text?.run {
                    AppUtils.copyTextToClipboard(
                        this@GroupMessagingActivity,
                        "WRM Message Copied $mIndex", message.text
                    )
                    Toast.makeText(
                        this@GroupMessagingActivity,
                        getString(R.string.message_copied), Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
            // Enable sends 1 and disable sends 0; isEnablingDiscussion is set first so the shared
            // listener knows which state to write.
            R.id.enable_discussion -> {
                progressDialog.show()
                isEnablingDiscussion = true
                MessageApiClient.getToggleDiscussion(
                    BaseActivity.activeUser?.apiToken!!,
                    msgAdapter!!.dataList[mIndex].id.toString(), 1, listener
                )
            }
            R.id.disable_discussion -> {
                progressDialog.show()
                isEnablingDiscussion = false
                MessageApiClient.getToggleDiscussion(
                    BaseActivity.activeUser?.apiToken!!,
                    msgAdapter!!.dataList[mIndex].id.toString(), 0, listener
                )
            }
            // Clears editing on every row first, so only the selected row is marked. Announcements
            // edit in the HTML editor and other threads in the plain EditText, with the normal
            // input bar hidden; the keyboard is shown after a 200 ms delay.
            R.id.edit_message -> {
                binding.apply {
                    resetEditModels()
                    msgAdapter!!.dataList[mIndex]?.apply {
                        isEditing = true
                    }
                    msgAdapter?.notifyItemChanged(mIndex)
                    messageText = msgAdapter!!.dataList[mIndex].text
                    if (isAnnouncement) {
                        editInputBarLayout.apply {
                            summernoteEdit.setText(messageText)
                            root.visibility = View.VISIBLE
                            summernoteEdit.visibility = View.VISIBLE
                            etEditMessage.visibility = View.GONE
                        }
                        inputBarLayout.inputBarView.visibility = View.GONE
                    } else {
                        editInputBarLayout.etEditMessage.apply {
                            setText(messageText)
                        }
                        inputBarLayout.inputBarView.visibility = View.GONE
                        editInputBarLayout.editInputBarView.visibility = View.VISIBLE
                    }
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    AppUtils.showKeyboard(editInputBarLayout.etEditMessage, 200L)
                }
            }
            R.id.delete_message -> showDeleteMessageDialoge()
            // Sends the edit only when messageText is not empty. If it is empty, the keyboard is
            // hidden but the edit bar stays open.
            R.id.btn_save -> {
                binding.editInputBarLayout.apply {
                    if (isAnnouncement) {
                        summernoteEdit.getText()
                        Handler().postDelayed({}, 200)
                    }
                    msgAdapter?.dataList?.get(mIndex)?.let { message ->
                        if (!messageText.isNullOrEmpty()) {
                            progressDialog.show()
                            MessageApiClient.editMessage(
                                BaseActivity.activeUser?.apiToken!!,
                                message.id!!,
                                messageText!!, "0", editListener
                            )
                        }
                    }
                    AppUtils.hideKeyboard(etEditMessage)
                }
            }
            // Restores the normal bar and clears editing flags without sending anything.
            R.id.btn_cancel -> {
                binding.apply {
                    inputBarLayout.inputBarView.visibility = View.VISIBLE
                    editInputBarLayout.editInputBarView.visibility = View.GONE
                    resetEditModels()
                    AppUtils.hideKeyboard(editInputBarLayout.etEditMessage)
                }
            }
            // Sheet reactions apply to the row in mIndex and are logged to analytics before the
            // update.
            R.id.react_happy -> {
                logReaction()
                messagesDataSource?.updateReaction(
                    msgAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.happyId, BaseActivity.activeUser?.id
                )
            }
            R.id.react_heart -> {
                logReaction()
                messagesDataSource?.updateReaction(
                    msgAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.heartId, BaseActivity.activeUser?.id
                )
            }

            R.id.react_clap -> {
                logReaction()
                messagesDataSource?.updateReaction(
                    msgAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.clapId, BaseActivity.activeUser?.id
                )
            }
            R.id.react_confused -> {
                logReaction()
                messagesDataSource?.updateReaction(
                    msgAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.confusedId, BaseActivity.activeUser?.id
                )
            }
            R.id.react_like -> {
                logReaction()
                messagesDataSource?.updateReaction(
                    msgAdapter!!.dataList[mIndex].id,
                    ChatUtil.reactionMap.likeId, BaseActivity.activeUser?.id
                )
            }
        }
    }

    private fun logReaction() {
        if (isOwned)
            FirebaseAnalytics.getInstance(this@GroupMessagingActivity)
                .logEvent("class_announcement_add_reaction", Bundle())
        else
            FirebaseAnalytics.getInstance(this@GroupMessagingActivity)
                .logEvent("school_announcement_add_reaction", Bundle())
    }

    /**
     * Returns the path handed to the camera, or null when no camera app can handle the intent or
     * creating the file throws IOException. The launch happens before the return, but the result
     * arrives later, so the caller's assignment of cameraPhotoPath is in place by then.
     */
    fun openCamera(): String? {
        var photoPath: String? = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = AppUtils.createImageFile(this@GroupMessagingActivity)
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI = FileUtil.getUriFromFile(this@GroupMessagingActivity, photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                cameralauncher.launch(takePictureIntent)
                photoPath = photoFile.absolutePath
                return photoPath
            }
            return photoPath

        } else {
            return photoPath
        }
    }

    fun openNativeFilePicker() {
        val chooseFile = Intent()
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "*/*"
        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        chooseFile.action = Intent.ACTION_GET_CONTENT
        chooseFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(
            Intent.createChooser(
                chooseFile,
                getString(R.string.select_document)
            )
        )
    }

    /**
     * Gallery or document picker limited to images; the result goes to ImagePickerLauncher.
     */
    private fun openImagePicker() {
        val chooseImg = Intent()
        chooseImg.type = "image/*"
        chooseImg.action = Intent.ACTION_GET_CONTENT
        chooseImg.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooseImg.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                chooseImg,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * The launchers are registered as fields during construction, as the Activity Result API
     * requires registration before the activity starts; these accessors only swap the stored
     * references.
     */
    fun getFilePickerLauncher(): ActivityResultLauncher<Intent> {
        return FilePickerLauncher
    }

    fun setFilePickerLauncher(FilePickerLauncher: ActivityResultLauncher<Intent>) {
        this.FilePickerLauncher = FilePickerLauncher
    }

    fun getImagePickerLauncher(): ActivityResultLauncher<Intent> {
        return ImagePickerLauncher
    }

    fun setImagePickerLauncher(ImagePickerLauncher: ActivityResultLauncher<Intent>) {
        this.ImagePickerLauncher = ImagePickerLauncher
    }

    fun getSearchMessageLauncher(): ActivityResultLauncher<Intent> {
        return searchMessageLauncher
    }

    fun setSearchMessageLauncher(searchMessageLauncher: ActivityResultLauncher<Intent>) {
        this.searchMessageLauncher = searchMessageLauncher
    }

    fun getClassFilePickerLauncher(): ActivityResultLauncher<Intent> {
        return classFilePickerLauncher
    }

    fun setClassFilePickerLauncher(classFilePickerLauncher: ActivityResultLauncher<Intent>) {
        this.classFilePickerLauncher = classFilePickerLauncher
    }

    fun getCameralauncher(): ActivityResultLauncher<Intent> {
        return cameralauncher
    }

    fun setCameralauncher(cameralauncher: ActivityResultLauncher<Intent>) {
        this.cameralauncher = cameralauncher
    }

    /**
     * An empty grantResults counts as denied and shows the rationale. A granted read permission
     * opens the picker chosen earlier by the choosePhoto and chooseFile flags; a granted camera
     * permission opens the camera and stores its path.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // read permission result
        if (requestCode == readRequestCode) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionManager.showPermissionRationale(
                    this, grantResults, permissions,
                    getString(R.string.storage_write_permission_rationale)
                )

            } else if (choosePhoto) {
                openImagePicker()
            } else if (chooseFile) {
                openNativeFilePicker()
            }
        } else if (requestCode == cameraRequestCode) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionManager.showPermissionRationale(
                    this, grantResults, permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
            } else {
                cameraPhotoPath = openCamera()
            }
        }
    }

    /**
     * Works in two modes. With filePath, the name, extension and base64 all come from that file.
     * Otherwise the name and extension come from fileObject and the base64 from fileUri. For
     * example, the image picker passes a URI and its File, so the content is read from the URI.
     */
    private fun addSelectedImageFile(
        filePath: String? = null, isImage: Boolean = false,
        fileObject: File? = null, fileUri: Uri? = null
    ) {
        var name = ""
        var extension = ""
        var base64 = ""
        var fileObj : File? = null
        if (filePath != null) {
            fileObj = File(filePath)
            name = fileObj.name
            extension = fileObj.extension
            base64 = FileUtil.getBase64String(fileObj).toString()
        } else {
            name = fileObject?.name?: ""
            fileObj = fileObject
            extension = fileObject?.extension.orEmpty()
            base64 = this@GroupMessagingActivity.convertUriToBase64(fileUri).toString()
        }
        // The type is "image" for gallery picks and "file" otherwise, and the attachment strip is
        // shown after adding.
        val type = if (isImage) "image" else "file"
        documentList.add(
            Document(
                name = name,
                type = type,
                extention = extension,
                base64 = base64,
                file = fileObj,
                isFileAttachedWithMessage = true,
                isImage = isImage
            )
        )
        binding.inputBarLayout.apply {
            inputBarView.updateAttachmentsVisibility(true)
            inputBarView.isImageSelected = true
        }
        attachmentAdapter.setData(documentList)
        binding.inputBarLayout.attachmentView.showView()
    }

    /**
     * Clears editing on every row and redraws the whole list.
     */
    private fun resetEditModels() {
        for (modal in msgAdapter!!.dataList) {
            modal.isEditing = false
        }
        msgAdapter?.notifyDataSetChanged()
    }

    /**
     * A confirmed deletion targets the row in mIndex; deleteMessageListener reports the outcome.
     */
    private fun showDeleteMessageDialoge() {
        DialogUtil.showDialogWithCallBack(
            this@GroupMessagingActivity,
            getString(R.string.delete_message),
            getString(
                R.string.delete_message_content
            ),
            getString(android.R.string.yes), getString(android.R.string.no)
        ) { dialog, action ->
            progressDialog.show()
            val msgDelete = msgAdapter!!.dataList[mIndex]
            progressDialog.show()
            MessageApiClient.deleteMessage(
                BaseActivity.activeUser?.apiToken!!,
                msgAdapter!!.dataList[mIndex].id.toString(), deleteMessageListener
            )
        }
    }

    /**
     * A count of 1 uses the singular string and 2 or more the plural, so 3 shows the plural form.
     * A missing or zero count hides the link.
     */
    private fun setScheduledAnnouncementView() {
        binding.apply {
            if (thread?.scheduleMessagesCount != null && thread?.scheduleMessagesCount!! >= 1) {
                scheduledAnnouncementTv.visibility = View.VISIBLE
                separatorView.visibility = View.VISIBLE

                if (thread?.scheduleMessagesCount == 1)
                    scheduledAnnouncementTv.text =
                        getString(
                            R.string.param_scheduled_announcement,
                            thread?.scheduleMessagesCount
                        )
                else
                    scheduledAnnouncementTv.text =
                        getString(
                            R.string.param_scheduled_announcements,
                            thread?.scheduleMessagesCount
                        )
            } else {
                scheduledAnnouncementTv.visibility = View.GONE
            }
        }
    }

    /**
     * Opening the scheduled list unregisters from EventBus; onStart registers again when this
     * screen returns.
     */
    private fun scheduledAnnouncementListener() {
        binding.apply {
            scheduledAnnouncementTv.setOnClickListener {
                val intent = Intent(
                    this@GroupMessagingActivity,
                    ScheduledAnnouncementsActivity::class.java
                )
                intent.putExtra("threadObject", thread)
                intent.putExtra("classObject", classObject)
                startActivity(intent)
                EventBus.getDefault().unregister(this@GroupMessagingActivity)
            }
        }
    }

    /**
     * Only for announcements: the text field is made non-editable and non-focusable so a tap goes
     * to the composer.
     */
    private fun setInputBarClickListener() {
        if (thread?.type != ThreadType.ANNOUNCEMENT.type) {
            return
        }
        binding.inputBarLayout.apply {
            newMessageEt.apply {
                keyListener = null
                isFocusable = false
                isFocusableInTouchMode = false
                isCursorVisible = false
                movementMethod = null
            }
            inputBarView.setOnClickListener {
                openAnnouncementActivity()
            }
        }
    }

    /**
     * Reverse vertical layout puts index 0, the newest message, at the bottom, which is why
     * inserts use position 0. Item animations are off and stable ids are on; Paginate adds its
     * loading row.
     */
    private fun setMessageAdapter() {
        msgAdapter =
            GroupMsgsAdapter(
                onAnnouncementClickListener, classObject, thread?.schoolObject, program,
                false, msgDocumentInterface, showClass
            ).apply {
                setHasStableIds(true)
            }
        binding.groupMessageRv.apply {
            layoutManager =
                LinearLayoutManager(this@GroupMessagingActivity, RecyclerView.VERTICAL, true)
            itemAnimator = null
            adapter = msgAdapter
            mPaginate = Paginate.with(this, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
            setEmptyView(binding.emptyView.root)
        }
        setMessageData()
        setEmptyView()
    }

    /**
     * The subtitle depends on role and ownership: owners who are not students are told to use the
     * message box. The empty view starts hidden.
     */
    private fun setEmptyView() {
        binding.emptyView.apply {
            emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    this@GroupMessagingActivity,
                    R.drawable.announcement_empty_view
                )
            )
            emptySubtitle.text =
                if (BaseActivity.activeUser?.type != UserType.STUDENT.type && isOwned) mContext?.getString(
                    R.string.click_on_message_box
                ) else mContext?.getString(R.string.future_announcement_appear_soon)
            root.visibility = View.GONE
        }
    }

    /**
     * Syncs the pagination flags with fetchedAll, clears the loading flag, then copies the source
     * into the adapter and redraws.
     */
    private fun setMessageData() {
        if (messagesDataSource != null) {
            if (messagesDataSource!!.fetchedAll) {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            } else {
                hasLoadedAllItems = false
            }
            loadingInProgress = false

            msgAdapter?.updateData(messagesDataSource!!)
            msgAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Binds the message at mIndex to the listener at call time. It translates from the message's
     * language into the device display language; text and language are read with !!.
     */
    private fun getTranslatedText(text: String?) {
        val message = msgAdapter!!.dataList[mIndex]
        TranslationApiClient.getTranslatedText(
            BaseActivity.activeUser?.apiToken!!,
            text!!,
            message.language!!,
            LocaleUtil.getDeviceDisplayLanguage(),
            translateListener(message)
        )
    }

    /**
     * Enables the edit save button only for non-empty text and dims it to half opacity otherwise.
     */
    fun updateSendButton() {
        val btnEnabled = messageText!!.isNotEmpty()
        binding.editInputBarLayout.btnSave?.apply {
            isEnabled = btnEnabled
            alpha = if (btnEnabled) 1.0f else 0.5f
        }
    }

    /**
     * While a searched id is pending, each visited message is marked as searched or not. The id is
     * cleared on its match, so later messages keep their flag: for a, b, c with id b, a becomes
     * false, b becomes true and c is left as it was. With no match, the id waits for the next
     * page.
     */
    fun scrollToPosition() {
        var messageIndex = -1
        val list = messagesDataSource?.list
        if(messagesDataSource != null && list != null){
            list.forEachIndexed { index, item ->
                item?.let {
                    if (searchedMessageId != null) {
                        if (searchedMessageId == it.id) {
                            it.isSearched = true
                            messageIndex = index
                            searchedMessageId = null
                            msgAdapter?.notifyItemChanged(index)
                        } else {
                            it.isSearched = false
                        }
                    }
                }
            }
        }
        if (messageIndex != -1)
            binding.groupMessageRv.scrollToPosition(messageIndex)
    }

    /**
     * Ignores other classes. If this screen is active, it shows the archive dialog and then goes
     * to MainActivity; otherwise it sets the inherited shouldOpenMainActivity flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        if (classObject?.id != event.classObj.id) {
            return
        }
        if (this.isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    /**
     * Same handling as archiving, but only when the removed user is the active user in this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Fires when the current user is removed from this class.
        if (classObject?.id == event.classObj.id && event.userId == BaseActivity.activeUser?.id) {
            if (this.isActive) {
                DialogUtil.showUserRemovedDialog(this, event.classObj) {
                    openMainActivity()
                }
            } else {
                shouldOpenMainActivity = true
            }
        }
    }

    /**
     * When the loaded page carries a discussion message with an id, its thread opens together with
     * the searched id. Otherwise the list is scrolled and redrawn on the main thread. The progress
     * dialog is dismissed in both cases.
     */
    override fun onLoad(dataSource: PaginatedDataSource) {
        loadingInProgress = false
        if (dataSource.discussionMessage?.id != null) {
            dataSource.discussionMessage?.let {
                val intent =
                    Intent(this@GroupMessagingActivity, MessageThreadActivity::class.java)
                intent.putExtra("messageObject", it)
                intent.putExtra("isOwned", isOwned)
                intent.putExtra("threadObject", mThread)
                intent.putExtra("classObject", classObject)
                intent.putExtra("searched_message", searchedMessageId)
                startActivity(intent)
            }
        } else{
            GlobalScope.launch(Dispatchers.Main) {
               scrollToPosition()
                msgAdapter?.notifyDataSetChanged()
            }
        }
        progressDialog.dismiss()
    }

    /**
     * Clears the loading flag so Paginate may retry, and redraws on the main thread.
     */
    override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
        loadingInProgress = false
        progressDialog.dismiss()
        GlobalScope.launch(Dispatchers.Main) {
            msgAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the source that reported the change and redraws on the main thread. If the thread has
     * no lastMessage yet, the first message fills it and the thread is upserted into the school
     * announcement, class announcement or class thread cache, chosen by its type and school.
     */
    override fun onContentChange(dataSource: PaginatedDataSource) {
        messagesDataSource = dataSource as MessagesDataSource
        GlobalScope.launch(Dispatchers.Main) {
            setMessageData()
        }
        if (thread != null && thread?.lastMessage == null) {
            thread?.lastMessage = messagesDataSource?.first as Message?
            if (thread!!.type == ThreadType.ANNOUNCEMENT.type) {
                if (thread?.schoolObject != null) {
                    UserSession.schoolAnnouncementDs().upsertAll(listOf(thread!!))
                } else {
                    UserSession.announcementDsForClassId(classObject?.id)
                        ?.upsertAll(listOf(thread!!))
                }
            } else {
                UserSession.threadDsForClassId(classObject?.id)?.upsertAll(listOf(thread!!))
            }
        }
    }

    /**
     * Redraws only the first row whose id matches, then stops.
     */
    override fun onMessageUpdated(message: Message) {
        messagesDataSource?.let {
            val mList = it.list
            for (i in mList.indices) {
                if (mList[i].id == message.id) {
                    GlobalScope.launch(Dispatchers.Main) {
                        msgAdapter?.notifyItemChanged(i)
                    }
                    return
                }
            }
        }
    }

    /**
     * A new message lands at position 0, the bottom of the reversed list. The view scrolls there
     * and the previous newest row, now at position 1, is rebound.
     */
    override fun onNewMessageInserted() {
        GlobalScope.launch(Dispatchers.Main) {
            if (msgAdapter != null && msgAdapter?.dataList != null) {
                msgAdapter?.notifyItemInserted(0)
                binding.groupMessageRv.scrollToPosition(0)
                if (msgAdapter?.dataList?.size!! > 1) {
                    msgAdapter?.notifyItemChanged(1)
                }
            }
        }
    }
    
    /**
     * Copies the whole source into the adapter, redraws, scrolls to the newest message and resets
     * this thread's unread count, all on the main thread.
     */
    override fun onNewMessageFromPusher() {
        // Update UI when new message is received from Pusher
        GlobalScope.launch(Dispatchers.Main) {
            // Log data source and adapter sizes before the update
            val currentDataSourceSize = messagesDataSource?.list?.size ?: 0
            val currentAdapterSize = msgAdapter?.dataList?.size ?: 0

            println("DEBUG: GroupMessagingActivity.onNewMessageFromPusher - Before update - DataSource: $currentDataSourceSize, Adapter: $currentAdapterSize")

            // Update adapter data from the data source
            messagesDataSource?.let { dataSource ->
                msgAdapter?.updateData(dataSource)
            }

            // Log adapter size after update
            val newAdapterSize = msgAdapter?.dataList?.size ?: 0
            println("DEBUG: GroupMessagingActivity.onNewMessageFromPusher - After update - Adapter: $newAdapterSize")

            msgAdapter?.notifyDataSetChanged()
            binding.groupMessageRv.scrollToPosition(0)
            
            // Reset unread count for this thread
            UserSession.resetCountForThread(classObject?.id, thread?.id)
        }
    }
}
