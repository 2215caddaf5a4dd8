/*
 * Shows one parent message with its replies, lets the user compose replies with attachments, and
 * edit, delete, copy, react to or translate individual rows. Replies come from a RepliesDataSource
 * obtained from UserSession; setMessageData copies them into ThreadMsgsAdapter, and the data
 * source's listener callbacks (onLoad, onContentChange, onNewMessageInserted, onMessageUpdated,
 * onNewMessageFromPusher) push later changes back into the adapter. Click handlers record the
 * tapped row in mIndex or currentIndex, and the option sheet buttons, launchers and API callbacks
 * read that index afterwards, so a row click must always come before the action that targets it.
 * Pending attachments build up in documentList from the pickers, the camera and the class file
 * listing, and are handed over when a reply is sent. The code treats adapter index 0 as the parent
 * message, so reactions and the discussion toggle on that row are also sent to messagesDataSource,
 * which keeps the thread's main message list in step.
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
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.AttachmentViewDeleteActivity
import com.privivia.base.activities.WebActivity
import com.privivia.base.apis.PushClient
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.bottomSheetFragment.BottomSheetMsgImage
import com.privivia.base.chatAdapters.ThreadMsgsAdapter
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatDataSources.RepliesDataSource
import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatInterfaces.MessagesDataSourceListener
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatInterfaces.OnMessageClickListener
import com.privivia.base.chatInterfaces.OnReactionsClickListener
import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatModels.ChatModel
import com.privivia.base.chatModels.DeleteMessageResponse
import com.privivia.base.chatModels.DiscussionAllowResponse
import com.privivia.base.chatModels.EditMessageResponse
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityMessageThreadBinding
import com.privivia.base.databinding.BottomSheetMessageOptionsBinding
import com.privivia.base.extensions.showView
import com.privivia.base.genericMultipleAttachments.MessageAttachmentAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.InputBarViewListener
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Program
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileFromUri
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Acts as both listener types of the replies data source, and as the single View.OnClickListener
 * for the option sheet rows, the reaction buttons, the edit bar buttons and the disabled message
 * bar, all of which are dispatched by view id in onClick.
 */
class MessageThreadActivity : BaseActivity(), PaginatedDataSourceListener,
    MessagesDataSourceListener, View.OnClickListener {

    /**
     * Character budget for an edited message; the edit bar counter shows maxLimit minus the
     * current length, so 40 typed characters display 1460.
     */
    private val maxLimit = 1500
    private val requestFilePicker = 101
    /**
     * Passed with camera permission requests; onRequestPermissionsResult matches it and opens the
     * camera once the permission is granted.
     */
    private val cameraRequestCode = 102
    private val requestImagePicker = 103
    private val requestCamera = 104
    private val editMessageCode = 105
    /**
     * Used for the storage permission that is asked before either picker opens; when it is
     * granted, choosePhoto or chooseFile decides which picker to open.
     */
    private val readRequestCode = 106
    private val requestClassFilePicker = 107

    /**
     * Stops onClickAvatar from starting a second user detail request while one is pending; the
     * LiveData observer clears it on the first emission.
     */
    var isLoading = false
    /**
     * Read from the intent extras, so it can be null; every check compares it with true, which
     * makes null behave like false. An owner may delete other people's replies and sees the click
     * to enable prompt.
     */
    private var isOwned: Boolean? = false
    private var discussionThreadId: String? = null
    private var searchedMessageId: String? = null
    /**
     * Path returned by openCamera for the pending capture; cameralauncher reads it and then resets
     * it to null, and while it is null a camera result is ignored.
     */
    private var cameraPhotoPath: String? = null
    /**
     * Returned to Paginate and passed to the adapter; it becomes true when the data source reports
     * fetchedAll, when a load fails, when the list is empty, or when the parent has no discussion
     * id.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * True from fetchNext until onLoad or onError, and reported through isLoading so that Paginate
     * does not ask for another page in the meantime.
     */
    private var loadingInProgress: Boolean = false
    /**
     * Option sheet shared by reply clicks and parent clicks, created in onCreate. Each handler
     * sets row visibility before showing it, and any row a handler does not set keeps the state
     * the last show left it in.
     */
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var view: BottomSheetMessageOptionsBinding
    private lateinit var binding: ActivityMessageThreadBinding
    private val btmSheetMsgImage = BottomSheetMsgImage.newInstance()

    /**
     * Built only when the parent has a discussion id, so for other threads every mPaginate?.call
     * does nothing.
     */
    private var mPaginate: Paginate? = null
    private var messagesDataSource: MessagesDataSource? = null
    private var repliesDataSource: RepliesDataSource? = null
    /**
     * Text of the message being edited; set from the row when editing starts and by
     * editMessageTextWatcher on each keystroke. updateSendButton dereferences it with !!, so it
     * starts as an empty string.
     */
    private var messageText: String? = ""
    /**
     * Adapter position of the row last clicked; it is -1 until the first click and is read later
     * by the sheet actions, the edit and delete callbacks, editMessageLauncher and
     * getTranslatedText.
     */
    private var mIndex = -1
    /**
     * Row whose reaction popup is open; set in onShowReactionList and read by reactionsListener
     * when a reaction is picked.
     */
    private var currentIndex = -1
    /**
     * True when the parent has a non-zero discussionThreadId; it decides the replies data source
     * key, whether fetchLatest runs, and whether Paginate is attached.
     */
    private var hasDiscussionId: Boolean = false
    private var reactionPopupWindow: PopupWindow? = null

    private var msgsAdapter: ThreadMsgsAdapter? = null
    private var isEnablingDiscussion: Boolean = false
    /**
     * chooseFile and choosePhoto record which picker asked for storage permission, so the grant in
     * onRequestPermissionsResult reopens the right one.
     */
    private var chooseFile = false
    private var choosePhoto = false
    /**
     * Set by setOtherUser before the adapter is built, and passed into ThreadMsgsAdapter.
     */
    private var otherUser: User? = null
    private lateinit var attachmentAdapter: MessageAttachmentAdapter
    private val btmSheetFirstMsgAttach = BottomSheetFirstMsgAttach.newInstance()
    private var classFile: Document? = null

    /**
     * Attachments waiting for the next reply; the same list is given to attachmentAdapter through
     * setData and to sendReplyMessage.
     */
    private var documentList: ArrayList<Document> = ArrayList()

    private var messageObj: Message? = null
    private var classObj: ClassModel? = null
    private var programObj: Program? = null
    private var thread: Thread? = null
    /**
     * When true, onCreate initializes UserSession and fetches the latest messages, and onDestroy
     * disconnects the replies pusher for the thread.
     */
    private var fromAlertNorification: Boolean? =
        false // used for handling pusher update callback if view is opened from push notification

    //Listener for attachments that will be added below a compose message view
    private var onAttachmentClickListener = object : OnItemWithOptionClickInterface {
        // The index is the attachment's position in documentList. When the last attachment is
        // removed, the input bar re-evaluates its send button, hides the attachment row and clears
        // its image-selected flag.
        override fun onClickCrossOption(index: Int) {
            documentList.removeAt(index)
            attachmentAdapter.setData(documentList)

            if (documentList.isEmpty()) {
                with(binding.inputBarLayout.inputBarView) {
                    updateSendButton()
                    updateAttachmentsVisibility(false)
                    isImageSelected = false
                }
            }
        }
    }

    //Listener for picking the attachment file
    private var FilePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result?.data

            // A cancelled pick changes nothing. An OK result updates the send button even when it
            // carries no uri.
            if (result.resultCode == Activity.RESULT_OK) {
                data?.data?.let { uri ->
                    val localFile: File? = this@MessageThreadActivity.getFileFromUri(uri)
                    // getFileFromUri may return null. addSelectedImageFile then uses an empty name
                    // and extension, but still encodes the content from the uri.
                    addSelectedImageFile(fileUri = uri, localFile = localFile)
                }
                binding.inputBarLayout.inputBarView.updateSendButton(true)
            }
        }

    //Listener for picking the attachment image
    private var ImagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    val localFile: File? = this@MessageThreadActivity.getFileFromUri(uri)
                    // Same path as the file picker, except isImage marks the Document type as
                    // "image" instead of "file".
                    addSelectedImageFile(isImage = true, localFile = localFile, fileUri = uri)
                }
                binding.inputBarLayout.inputBarView.updateSendButton(true)
            }
        }

    //Launcher for picking specific class's files
    private var classFilePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result?.data
            // Accepted when the result is OK, or whenever an intent came back, even without OK.
            // Only a non-null "class_file" extra is actually added.
            if (result.resultCode == Activity.RESULT_OK || result.data != null) {
                // The nullable cast gives null when the extra is missing, so nothing is added in
                // that case.
                val document = data?.getSerializableExtra("class_file") as Document?

                if (document != null) {
                    documentList.add(document)
                    attachmentAdapter.setData(documentList)
                    binding.inputBarLayout.inputBarView.updateAttachmentsVisibility(true)
                }
            }
        }

    /**
     * openCamera launches this before it returns the path, and the caller stores the path; the
     * result arrives later, so cameraPhotoPath is already set when it is read here.
     */
    private var cameralauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            cameraPhotoPath?.let {
                if (result.resultCode == Activity.RESULT_OK)
                    addSelectedImageFile(filePath = it, isImage = true)
                // Cleared on both OK and cancel, so a cancelled capture leaves no stale path for
                // the next result.
                cameraPhotoPath = null
            }
        }

    /**
     * Runs after the attachment viewer closes with RESULT_OK. The row at mIndex loses its attachment; a row with
     * no text would then be empty, so it is removed from repliesDataSource instead.
     */
    private var editMessageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            msgsAdapter?.dataList?.get(mIndex)?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { message ->
                if (message.text.isNullOrEmpty()) {
                    // The row is removed from repliesDataSource.list by the same mIndex, which
                    // relies on adapter positions matching positions in that list.
                    val mutableListModels = (repliesDataSource?.list as ArrayList<ChatModel>)
                    mutableListModels.removeAt(mIndex)
                    repliesDataSource?.list = mutableListModels

                    msgsAdapter?.updateData(
                        null, repliesDataSource!!,
                        messageObj, hasLoadedAllItems
                    )
                } else {
                    // A row that still has text keeps its place; all three attachment fields are
                    // cleared so the row re-binds without an attachment.
                    message.file = null
                    message.documents = null
                    message.messages_has_documents = null
                }

                msgsAdapter?.notifyItemChanged(mIndex)
            }

        }

    //Listener for the edit message response
    private val editListener = object : IResponse<EditMessageResponse, ErrorModel> {
        // The edited text is applied locally from messageText instead of being fetched again.
        // resetEditModels first clears isEditing on every row from index 1, then the edit bar is
        // swapped back for the input bar.
        override fun onSuccess(result: EditMessageResponse) {
            resetEditModels()
            with(binding) {
                inputBarLayout.inputBarView.visibility = View.VISIBLE
                editInputBarLayout.editInputBarView.visibility = View.GONE
                msgsAdapter?.dataList?.get(mIndex)?.let { message ->
                    message.text = messageText
                    message.isEditing = false
                    msgsAdapter?.notifyItemChanged(mIndex)
                }

                Toast.makeText(
                    this@MessageThreadActivity, result.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            progressDialog.hide()
        }

        // On failure the edit bar stays open with the typed text, so the user can save again.
        override fun onFailure(error: ErrorModel) {
            AppUtils.showError(this@MessageThreadActivity, error.errorString)
            progressDialog.hide()
        }
    }

    //Listener for message sending. will be invoked on send button click
    private var inputListener = object : InputBarViewListener {
        // Without camera permission the request is made and the camera opens later from
        // onRequestPermissionsResult; with permission, openCamera's path is kept for
        // cameralauncher.
        override fun cameraClicked() {
            if (PermissionManager.checkCameraPermission(this@MessageThreadActivity))
                cameraPhotoPath = openCamera()
            else
                PermissionManager.askCameraPermission(this@MessageThreadActivity, cameraRequestCode)
        }

        override fun inputBarAttachmentClicked() {
            btmSheetFirstMsgAttach.show(supportFragmentManager, BottomSheetFirstMsgAttach().tag)
        }

        // Logs an analytics event, then hands the input bar's text, its single file fields and
        // documentList to repliesDataSource, with the parent id as the reply target.
        override fun inputBarSendClicked() {
            with(binding.inputBarLayout) {
                FirebaseAnalytics.getInstance(this@MessageThreadActivity)
                    .logEvent("class_announcement_thread_reply", Bundle())
                repliesDataSource?.sendReplyMessage(
                    messageObj?.id,
                    inputBarView.text,
                    inputBarView.fileName,
                    inputBarView.fileBase64,
                    inputBarView.fileExtension,
                    inputBarView.fileUri,
                    inputBarView.fileSize,
                    null,
                    documentList
                )
                // After sending, classFile and the input bar's own attachment are cleared, and
                // attachmentAdapter is handed documentList as it stands.
                classFile = null
                attachmentAdapter.setData(documentList)
                inputBarView.clearAttachment()
            }
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        // Marks and scrolls to a searched message first. When offline nothing is fetched, and
        // Paginate may call again later.
        override fun onLoadMore() {
            scrollToPosition()
            if (isNetworkAvailable) {
                // Once the data source has fetched everything, paging is switched off for good and
                // no request is made.
                if (repliesDataSource != null && repliesDataSource!!.fetchedAll) {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                    return
                }
                // Set before fetchNext so that isLoading reports true until onLoad or onError
                // clears it.
                loadingInProgress = true
                repliesDataSource?.fetchNext()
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
        override fun onSuccess(result: TranslationResponse) {
            progressDialog.hide()
            message.translatedText = result.translatedText
            message.isTranslated = true
            // The row is found again by id because positions may have shifted while the request
            // ran; when the message is gone (-1), nothing is notified.
            val index = msgsAdapter!!.dataList.indexOfFirst { it.id == message.id }
            if (index != -1) msgsAdapter!!.notifyItemChanged(index)
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@MessageThreadActivity, error)
        }
    }

    private val chatMessageItemListener = object : OnMessageClickListener {
        override fun onShowReactionList(view: View, index: Int, isSentMsg: Boolean) {
            // Does nothing if the popup was not created; otherwise it records the row so
            // reactionsListener knows which message the chosen reaction belongs to.
            reactionPopupWindow?.let { popup ->
                currentIndex = index
                AppUtils.showReactionPopup(this@MessageThreadActivity, popup, view, isSentMsg)
            }
        }

        // Guarded by isLoading so that only one user detail request runs at a time. The observer
        // here only clears the flag when the LiveData emits.
        override fun onClickAvatar(index: Int) {
            if (isLoading)
                return
            isLoading = true
            mIndex = index
            UserApiClient.getUsersDetail(
                activeUser?.apiToken!!,
                msgsAdapter?.dataList?.get(mIndex)?.user?.id!!
            )
                .observe(this@MessageThreadActivity) {
                    isLoading = false
                }
        }

        override fun onClickReaction(reactionId: String, index: Int) {
            // Reactions on reply rows go to repliesDataSource only, by the row's message id.
            repliesDataSource?.let { dataSource ->
                dataSource.updateReaction(
                    msgsAdapter!!.dataList[index].id,
                    reactionId
                )
            }
        }

        override fun onLongClickReaction(reactionId: String, index: Int) {
            // Opens the reaction detail screen with the message, the thread's members and the
            // message's reaction list.
            val intent = Intent(this@MessageThreadActivity, ReactionDetailActivity::class.java)
            intent.putExtra("messageObject", msgsAdapter!!.dataList[index])
            intent.putExtra("membersList", thread?.usersList)
            intent.putExtra(
                "reactionList",
                msgsAdapter!!.dataList[index].userReactionList
            )
            startActivity(intent)
        }

        override fun onClickSeeTranslation(index: Int) {
            // The first tap requests a translation; after that each tap only flips isTranslated.
            // For example, the second tap shows the original and the third shows the cached
            // translation again with no new request.
            mIndex = index
            val chatModel = msgsAdapter!!.dataList[mIndex]
            if (chatModel.translatedText == null && !chatModel.isTranslated)
                getTranslatedText(msgsAdapter!!.dataList[index].text)
            else {
                chatModel.isTranslated = !chatModel.isTranslated
                msgsAdapter!!.notifyItemChanged(mIndex)
            }
        }

        //Handler for message clicks
        override fun onClickMessageView(index: Int) {
            // Both actions start hidden, and only rows whose sendingStatus is SENT open the sheet;
            // taps on other rows do nothing.
            val chatModel = msgsAdapter!!.dataList[index]
            with(view) {
                deleteMessage.visibility = View.GONE
                editMessage.visibility = View.GONE

                if (chatModel.sendingStatus == MessageStatus.SENT.status) {
                    // An owner can delete any sent reply but edit only their own; anyone else can
                    // edit and delete only their own replies and gets neither action on other
                    // people's.
                    if (isOwned == true) {
                        deleteMessage.visibility = View.VISIBLE

                        if (activeUser?.id == msgsAdapter!!.dataList[index].senderId) {
                            editMessage.visibility = View.VISIBLE
                        }
                    } else {
                        if (activeUser?.id == msgsAdapter!!.dataList[index].senderId) {
                            deleteMessage.visibility = View.VISIBLE
                            editMessage.visibility = View.VISIBLE
                        } else {
                            editMessage.visibility = View.GONE
                            deleteMessage.visibility = View.GONE
                        }
                    }
                    // mIndex is set right after show, which is still before any sheet button can
                    // be tapped.
                    mBottomSheet.show()
                    mIndex = index
                }
            }
        }

        override fun onThumbnailClick(index: Int) {
            var url: String? = null

            // A provider name containing "youtube", in any letter case, gets an embed URL made of
            // providerUrl, "embed/", the video id and autoplay flags; any other provider is
            // treated as Vimeo.
            if ((msgsAdapter?.dataList?.get(index)?.linkDetail?.providerName?.contains(
                    "youtube",
                    true
                ) == true)
            ) {
                val youTubeId =
                    AppUtils.getYouTubeId(msgsAdapter?.dataList?.get(index)?.linkDetail?.url)

                url = "${msgsAdapter?.dataList?.get(index)?.linkDetail?.providerUrl}embed/${youTubeId}?playsinline=1&showInfo=0&autoplay=1"
            }

            else {
                 url =
                    "https://player.vimeo.com/video/" + AppUtils.getViemoId(msgsAdapter?.dataList?.get(index)?.linkDetail?.url) + "?byline=0&playsinline=1&title=0&autoplay=1"
            }
            // The provider name becomes the page title of the picture-in-picture screen.
            val i = Intent(this@MessageThreadActivity, PictureInPictureActivity::class.java)
            i.putExtra("pageName", msgsAdapter?.dataList?.get(index)?.linkDetail?.providerName)
            i.putExtra("pageUrl", url)
            startActivity(i)

        }

        override fun onClickAttachment(index: Int) {
            val intent = Intent(this@MessageThreadActivity, AttachmentViewDeleteActivity::class.java)
            // mIndex tells editMessageLauncher which row to update when the viewer returns.
            mIndex = index

            // The viewer offers deletion only to the sender of the message or to the owner.
            if (activeUser?.id == msgsAdapter!!.dataList[index].senderId || isOwned == true) {
                intent.putExtra("delete_attachement", true)
            }

            intent.putExtra("messageObject", msgsAdapter!!.dataList[index])
            editMessageLauncher.launch(intent)
        }

        override fun onClickResend(index: Int) {
            repliesDataSource?.let { dataSource ->
                dataSource.resendMessage(msgsAdapter!!.dataList[index])
            }
        }
    }

    /**
     * Handles taps on the parent row; unlike the reply handlers, its reactions go to
     * messagesDataSource.
     */
    private val parentListener = object : OnAnnouncementClickListener {
        override fun onClickSummary(index: Int) {
            // Shows the summary entry and hides the reaction row. Edit and delete are hidden
            // unless the user sent a row that is not flagged isParentMessage, in which case they
            // keep their previous visibility.
            mIndex = index
            with(view) {
                messageSummary.visibility = View.VISIBLE
                reactionLayout.root.visibility = View.GONE
                if (msgsAdapter?.dataList?.get(mIndex)?.senderId == activeUser?.id) {
                    msgsAdapter?.let { adapter ->
                        adapter.dataList[mIndex]?.let { message ->
                            if (message.isParentMessage) {
                                editMessage.visibility = View.GONE
                                deleteMessage.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    editMessage.visibility = View.GONE
                    deleteMessage.visibility = View.GONE
                }
            }

            mBottomSheet.show()
        }

        override fun onClickStartThreadCountMsgMenu(index: Int) {
        }

        override fun onShowReactionList(view: View, index: Int, isSentMsg: Boolean) {
        }

        // Same single-request guard and lookup as the reply avatar handler.
        override fun onClickAvatar(index: Int) {
            if (isLoading)
                return
            isLoading = true
            mIndex = index
            UserApiClient.getUsersDetail(
                activeUser?.apiToken!!,
                msgsAdapter?.dataList?.get(mIndex)?.user?.id!!
            )
                .observe(this@MessageThreadActivity) {
                    isLoading = false
                }
        }

        // Builds the same YouTube or Vimeo embed URL as onThumbnailClick, from the parent row's
        // link details.
        override fun onClickThumbnail(index: Int) {
            var url: String? = null

            if (msgsAdapter?.dataList?.get(index)?.linkDetail?.providerName?.contains(
                    "youtube",
                    true
                ) == true) {

                val youTubeId =
                    AppUtils.getYouTubeId(msgsAdapter?.dataList?.get(index)?.linkDetail?.url)

                url = "${msgsAdapter?.dataList?.get(index)?.linkDetail?.providerUrl}embed/${youTubeId}?playsinline=1&showInfo=0&autoplay=1"
            } else {
                url =
                    "https://player.vimeo.com/video/" + AppUtils.getViemoId(msgsAdapter?.dataList?.get(index)?.linkDetail?.url) + "?byline=0&playsinline=1&title=0&autoplay=1"

            }
            val i = Intent(this@MessageThreadActivity, PictureInPictureActivity::class.java)
            i.putExtra("pageName", msgsAdapter?.dataList?.get(index)?.linkDetail?.providerName)
            i.putExtra("pageUrl", url)
            startActivity(i)

        }

        // Reactions on the parent are sent to messagesDataSource, the source of the thread's main
        // message list, and not to repliesDataSource.
        override fun onClickReaction(reactionId: String, index: Int) {
            if (messagesDataSource != null) {
                messagesDataSource?.updateReaction(
                    msgsAdapter!!.dataList[index].id,
                    reactionId
                )
            }
        }

        override fun onLongClickReaction(reactionId: String, index: Int) {
            val intent = Intent(this@MessageThreadActivity, ReactionDetailActivity::class.java)
            intent.putExtra("messageObject", msgsAdapter!!.dataList[index])
            intent.putExtra("membersList", thread?.usersList)
            intent.putExtra(
                "reactionList",
                msgsAdapter!!.dataList[index].userReactionList
            )
            startActivity(intent)
        }

        override fun onClickAttachment(index: Int) {
            // Images open their original URL directly; any other file type is opened through the
            // URL returned by AppUtils.viewerUrl. The file name becomes the page title.
            val intent = Intent(this@MessageThreadActivity, WebActivity::class.java)
            val file = msgsAdapter!!.dataList[index].file
            if (file?.type?.contains("image") == true) {
                intent.putExtra("pageUrl", msgsAdapter!!.dataList[index].file?.originalUrl())
            } else {
                intent.putExtra(
                    "pageUrl",
                    AppUtils.viewerUrl(msgsAdapter!!.dataList[index].file?.originalUrl())
                )
            }
            intent.putExtra("pageName", msgsAdapter!!.dataList[index].file?.name)
            startActivity(intent)
        }

        // Same first-request-then-toggle behaviour as onClickSeeTranslation.
        override fun onClickTranslaionMsgMenu(index: Int) {
            mIndex = index
            val chatModel = msgsAdapter!!.dataList[mIndex]
            if (chatModel.translatedText == null && !chatModel.isTranslated)
                getTranslatedText(msgsAdapter!!.dataList[index].text)
            else {
                chatModel.isTranslated = !chatModel.isTranslated
                msgsAdapter!!.notifyItemChanged(mIndex)
            }
        }

        override fun onClickResend(index: Int) {
        }
    }

    private val listener = object : IResponse<DeleteMessageResponse, ErrorModel> {
        override fun onSuccess(result: DeleteMessageResponse) {
            // Duplicates are dropped by id before the removal, as in setMessageData, so mIndex
            // points into the same de-duplicated order the adapter shows.
            val newList = (repliesDataSource?.list as ArrayList<ChatModel>).distinctBy { it.id }
            val mutableListModels = ArrayList(newList).apply {
                removeAt(mIndex)
            }

            repliesDataSource?.list = mutableListModels
            msgsAdapter?.updateData(
                null, repliesDataSource!!, messageObj, hasLoadedAllItems
            )

            // A full refresh follows because removing a row shifts the position of every row after
            // it.
            msgsAdapter?.notifyDataSetChanged()

            // The server's confirmation message is shown through the error display helper.
            AppUtils.showError(this@MessageThreadActivity, result.message!!)
            progressDialog.hide()

            // The parent's reply count goes down by one, for example from 5 to 4, and the new
            // count is pushed to messagesDataSource so the thread list shows the same count.
            messageObj?.threadCount = messageObj?.threadCount?.minus(1)
            messagesDataSource?.updateRepliesCount( messageObj?.id , messageObj?.threadCount!! )
        }

        override fun onFailure(error: ErrorModel) {
            AppUtils.showError(this@MessageThreadActivity, error.errorString)
            progressDialog.hide()
        }
    }

    private val enableListener = object : IResponse<DiscussionAllowResponse, ErrorModel> {
        // Marks the row at index 0 as enabled with the value 1, then upserts it into
        // messagesDataSource and signals a content change so the thread list also shows discussion
        // as enabled. The disabled bar is then replaced by the input bar.
        override fun onSuccess(result: DiscussionAllowResponse) {
            msgsAdapter!!.dataList[0].isDiscussionEnabled = 1
            msgsAdapter?.notifyItemChanged(0)
            Toast.makeText(this@MessageThreadActivity, result.message, Toast.LENGTH_LONG).show()
            progressDialog.hide()
            val msgModel = msgsAdapter?.dataList?.get(0)
            messagesDataSource?.upsertAll(listOf(msgModel!!))
            messagesDataSource?.notifyContentChange()
            with(binding) {
                inputBarLayout.inputBarView.visibility = View.VISIBLE
                disableBottomBarThread.disableMessageBar.visibility = View.GONE
            }
        }

        override fun onFailure(error: ErrorModel) {
            AppUtils.showError(this@MessageThreadActivity, error.errorString)
            progressDialog.hide()
        }
    }

    private val reactionsListener = object : OnReactionsClickListener {
        override fun onClickReaction(reactionId: String) {
            // The reaction is always added through repliesDataSource; when the popup was opened on
            // row 0, it is also added through messagesDataSource so the parent's copy in the
            // thread list matches.
            repliesDataSource?.let { dataSource ->
                dataSource.addReaction(msgsAdapter!!.dataList[currentIndex].id, reactionId)
            }
            if (currentIndex == 0) {
                messagesDataSource?.let { dataSource ->
                    dataSource.addReaction(msgsAdapter!!.dataList[currentIndex].id, reactionId)
                }
            }

            reactionPopupWindow?.dismiss()
        }
    }

    private val messageImageAttachmentListener = object :BottomSheetMsgImage.MessageImageInterface{
        // Both options dismiss the image sheet first. Camera and gallery follow the same check,
        // then ask or open, pattern as the input bar.
        override fun takePhoto() {
            btmSheetMsgImage.dismiss()
            if (PermissionManager.checkCameraPermission(this@MessageThreadActivity))
            cameraPhotoPath = openCamera()
            else
            PermissionManager.askCameraPermission(this@MessageThreadActivity,cameraRequestCode)
        }

        override fun chooseFromGallery() {
           btmSheetMsgImage.dismiss()
            if (PermissionManager.checkReadPermission(this@MessageThreadActivity))
                openImagePicker()
            else
            {
                // The flags are set before the permission request, so the grant in
                // onRequestPermissionsResult opens the image picker rather than the file picker.
                choosePhoto = true
                chooseFile = false
                PermissionManager.askWritePermission(this@MessageThreadActivity,readRequestCode)
            }
        }
    }

    private val firstMessageAttachListener = object :
        BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
        override fun choosePhoto() {
            // With storage permission the image picker opens at once; otherwise choosePhoto is
            // recorded and storage permission is requested under readRequestCode.
            if (PermissionManager.checkReadPermission(this@MessageThreadActivity)) {
                openImagePicker()
            } else {
                choosePhoto = true
                chooseFile = false
                PermissionManager.askWritePermission(this@MessageThreadActivity, readRequestCode)
            }
        }

        override fun chooseClassFile() {
            // The listing screen receives classObj, and its chosen Document comes back through
            // classFilePickerLauncher. onCreate only turns this option on when classObj is not
            // null.
            btmSheetFirstMsgAttach.dismiss()
            val classFileIntent = Intent(this@MessageThreadActivity, ClassFileAttachmentListingActivity::class.java)
            classFileIntent.putExtra("classObject", classObj)
            classFilePickerLauncher.launch(classFileIntent)
        }

        override fun chooseFile() {
            btmSheetFirstMsgAttach.dismiss()
            // With permission the document picker opens directly; otherwise chooseFile is recorded
            // so the grant opens this picker.
            if (PermissionManager.checkReadPermission(this@MessageThreadActivity))
                openNativeFilePicker()
            else {
                choosePhoto = false
                chooseFile = true
                PermissionManager.askWritePermission(this@MessageThreadActivity, readRequestCode)
            }
        }
    }

    /**
     * The order of steps matters: the extras must be read before the data sources are looked up,
     * otherUser must be set before setMessageAdapter passes it to the adapter, and the option
     * sheet must exist before the first row click shows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMessageThreadBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.thread))
        with(binding) {
            intent?.extras?.let { bundle ->

                messageObj = bundle.get("messageObject") as Message?
                messageObj?.isParentMessage = true
                classObj = bundle.get("classObject") as ClassModel?
                thread = bundle.get("threadObject") as Thread?
                programObj = thread?.program
                isOwned = bundle.get("isOwned") as Boolean?
                searchedMessageId = bundle.get("searched_message") as String?
                fromAlertNorification = bundle.get("is_from_alert_notification") as Boolean?
            }

            // Source of the thread's main message list; the parent's reactions, enabled state and
            // reply count are mirrored into it.
            messagesDataSource = UserSession.messageDsForThreadId(thread?.id)

            // When opened from a notification, the session is initialized with the user's token,
            // the user's id and the thread id, and the latest messages are fetched.
            if (fromAlertNorification == true) {
                UserSession.init(activeUser?.apiToken, activeUser?.id, thread?.id)

                messagesDataSource?.fetchLatest()
            }

            setOtherUser()
            // A discussion id of 0 counts as none: a value of 0 gives false, while a value of 57
            // gives true and later becomes the key "57".
            hasDiscussionId =
                messageObj?.discussionThreadId != null && messageObj?.discussionThreadId != 0

            if (hasDiscussionId) {
                discussionThreadId = messageObj?.discussionThreadId?.toString()
                // The replies source is keyed by thread id, parent id and discussion id. Only in
                // this branch is fetchLatest called, with this activity registered for both kinds
                // of callback.
                repliesDataSource =
                    UserSession.repliesDsForThreadId(
                        thread?.id,
                        messageObj?.id,
                        discussionThreadId
                    )
                repliesDataSource?.let {
                    it.addListener(this@MessageThreadActivity)
                    it.addMessagesListener(this@MessageThreadActivity)
                    it.fetchLatest()
                }
        }

            else {
                // Without a discussion id, the parent id is used as the third key. Nothing is
                // fetched, and hasLoadedAllItems is true so paging never starts.
                repliesDataSource =
                    UserSession.repliesDsForThreadId(thread?.id, messageObj?.id, messageObj?.id)
                repliesDataSource?.let {
                    it.addListener(this@MessageThreadActivity)
                    it.addMessagesListener(this@MessageThreadActivity)
                }

                hasLoadedAllItems = true
            }

            // Every reply starts untranslated again. Translated text already stored stays on each
            // message, so a later tap shows it without a new request.
            resetMessageState()
            setMessageAdapter()

            // setDrawableBgColor is applied to the send, save and clear-attachment buttons.
            setDrawableBgColor(inputBarLayout.sendBtn)
            setDrawableBgColor(editInputBarLayout.btnSave)
            setDrawableBgColor(inputBarLayout.clearAttachmentBtn)
            setAttachmentAdapter()

            mBottomSheet = BottomSheetDialog(this@MessageThreadActivity)

            // The sheet content is inflated once here and reused for every row click.
            view = BottomSheetMessageOptionsBinding.inflate(layoutInflater)
            mBottomSheet.setContentView(view.root)

            btmSheetFirstMsgAttach.setListener(firstMessageAttachListener)
            btmSheetFirstMsgAttach.setIsShowPhotos(true)

            // The class file option is offered only when a class object came with the intent.
            classObj?.let {
                btmSheetFirstMsgAttach.setIsShowClassFile(true)
            }

            // Check the condition to show or hide the disable message bar
            messageObj?.let {
                // With discussion disabled (0), the disabled bar replaces the input bar, and only
                // owners see the click to enable text. setMessageData applies the same rule again
                // after each data change.
                if (it.isDiscussionEnabled == 0) {
                    inputBarLayout.inputBarView.visibility = View.GONE
                    disableBottomBarThread.disableMessageBar.visibility = View.VISIBLE

                    if (isOwned == true) {
                        disableBottomBarThread.tvClickToEnable.visibility = View.VISIBLE
                    } else {
                        disableBottomBarThread.tvClickToEnable.visibility = View.GONE
                    }

                } else {
                    inputBarLayout.inputBarView.visibility = View.VISIBLE
                    disableBottomBarThread.disableMessageBar.visibility = View.GONE
                }
            }
                ?: run {
                    inputBarLayout.inputBarView.visibility = View.VISIBLE
                    disableBottomBarThread.disableMessageBar.visibility = View.GONE
                }

            inputBarLayout.inputBarView.setListener(inputListener)
            // The watcher keeps messageText, the character counter and the save button in step
            // with the edit field.
            editInputBarLayout.etEditMessage.addTextChangedListener(editMessageTextWatcher)
            editInputBarLayout.etEditMessage.hint = getString(R.string.add_reply)
            inputBarLayout.newMessageEt.hint = getString(R.string.add_reply)

            // Default state of the sheet: the thread-only entries are hidden, while edit and
            // delete stay visible until a row handler decides otherwise.
            with(view) {

                messageSummary.visibility = View.GONE
                startDiscussion.visibility = View.GONE
                replyThread.visibility = View.GONE
                enableDiscussion.visibility = View.GONE
                disableDiscussion.visibility = View.GONE
                viewThread.visibility = View.GONE
                editMessage.visibility = View.VISIBLE
                deleteMessage.visibility = View.VISIBLE
                messageSummary.setOnClickListener(this@MessageThreadActivity)
                editMessage.setOnClickListener(this@MessageThreadActivity)
                copyMessage.setOnClickListener(this@MessageThreadActivity)
                deleteMessage.setOnClickListener(this@MessageThreadActivity)
                cancelBtn.setOnClickListener(this@MessageThreadActivity)

                reactionLayout.reactHappy.setOnClickListener(this@MessageThreadActivity)
                reactionLayout.reactClap.setOnClickListener(this@MessageThreadActivity)
                reactionLayout.reactConfused.setOnClickListener(this@MessageThreadActivity)
                reactionLayout.reactHeart.setOnClickListener(this@MessageThreadActivity)
                reactionLayout.reactLike.setOnClickListener(this@MessageThreadActivity)
            }

            // The whole disabled bar is clickable. onClick answers it by sending a toggle with the
            // value 1 for the row at index 0.
            disableBottomBarThread.disableMessageBar.setOnClickListener(this@MessageThreadActivity)
            editInputBarLayout.btnSave.setOnClickListener(this@MessageThreadActivity)
            editInputBarLayout.btnCancel.setOnClickListener(this@MessageThreadActivity)
            btmSheetMsgImage.setupMessageImageBottomSheet(messageImageAttachmentListener)
            // The reaction popup is built once and opened for a row by onShowReactionList.
            reactionPopupWindow = AppUtils.getReactionPopUpWindow(
                this@MessageThreadActivity,
                reactionsListener
            )
        }
    }

    /**
     * A filePath, as sent by the camera result, is read straight from disk. Otherwise localFile
     * supplies the name and extension and fileUri supplies the base64 content. The Document is
     * marked local, with isLocalImage following isImage.
     */
    private fun addSelectedImageFile(filePath: String? = null, isImage: Boolean = false, localFile: File? = null,fileUri : Uri? = null) {

        val fileName: String?
        val extension: String?
        val base64String: String
        val filePathFile: File?

        if (filePath != null) {
            val file = File(filePath)
            fileName = file.name
            extension = file.extension
            base64String = FileUtil.getBase64String(file).toString()
            filePathFile = file
        } else {
            // A missing localFile gives an empty name and an empty extension rather than null.
            fileName = localFile?.name ?: ""
            extension = localFile?.extension ?: ""
            base64String = this@MessageThreadActivity.convertUriToBase64(fileUri).toString()
            filePathFile = localFile
        }

        val fileType = if (isImage) "image" else "file"
        
        // Debug print to trace file addition
        println("DEBUG: Adding document to documentList - fileName: $fileName, isImage: $isImage, documentList size before: ${documentList.size}")

        // Each call appends a new attachment, so picking the same file twice adds two entries.
        documentList.add(
            Document(
                name = fileName,
                type = fileType,
                base64 = base64String,
                extension = extension,
                uploadedFile = filePathFile,
                isLocalFile = true,
                isLocalImage = isImage
            )
        )

        with(binding.inputBarLayout) {
            inputBarView.updateAttachmentsVisibility(true)
            // isImageSelected is set to true for file attachments as well as for images.
            inputBarView.isImageSelected = true

            attachmentAdapter.setData(documentList)
            attachmentView.showView()
        }
    }

    /**
     * Runs only when the thread has at least two users, and looks at the first two. With users
     * [me, B] it picks B; with [A, me] or [A, B] it picks A.
     */
    private fun setOtherUser() {
        thread?.let {
            if (it.usersList != null && it.usersList!!.size > 1) {
                otherUser = if (it.usersList!![0].id == activeUser?.id)
                    it.usersList!![1]
                else
                    it.usersList!![0]
            }
        }
    }

    private fun setAttachmentAdapter() {
        with(binding) {
            val attachmentRv = inputBarLayout.rvAttachmentList
            attachmentAdapter = MessageAttachmentAdapter(onAttachmentClickListener)
            // Horizontal and reversed, so the first item in documentList is drawn at the end of
            // the row.
            attachmentRv.layoutManager =
                LinearLayoutManager(this@MessageThreadActivity, RecyclerView.HORIZONTAL, true)
            attachmentRv.adapter = attachmentAdapter
        }
    }

    /**
     * The adapter gets the parent context objects and this activity. Stable ids are turned on, and
     * the list is vertical and reversed, so position 0 sits at the bottom.
     */
    private fun setMessageAdapter() {
        msgsAdapter = ThreadMsgsAdapter(
            chatMessageItemListener, parentListener, otherUser, classObj,
            thread?.schoolObject, programObj, true, this@MessageThreadActivity
        )
        msgsAdapter?.setHasStableIds(true)

        with(binding) {

            groupMessageRv.let {
                it.layoutManager = LinearLayoutManager(this@MessageThreadActivity, RecyclerView.VERTICAL, true)
                // With no item animator, the frequent notifyDataSetChanged calls redraw the list
                // without change animations.
                it.itemAnimator = null
                it.adapter = msgsAdapter

                // Pagination is attached only when there is a discussion id. The first fill of the
                // list is done by setMessageData at the end.
                if (hasDiscussionId) {
                    mPaginate =
                        Paginate.with(it, paginateCallbacks)
                            .addLoadingListItem(true)
                            .setLoadingListItemCreator(CustomLoadingListItemCreator())
                            .build()
                }
            }
        }

        setMessageData()
    }

    /**
     * Casts the list to ArrayList and each item to Message, clears isTranslated on each item, then
     * assigns the same list back.
     */
    private fun resetMessageState() {
        repliesDataSource?.let {
            val list = it.list as ArrayList
            if (!it.list.isNullOrEmpty()) {
                for (i in 0 until list.size) {
                    (list[i] as Message).isTranslated = false
                }
            }
            it.list = list
        }
    }

    private fun setMessageData() {
        repliesDataSource?.let {
            // The paging flags are aligned with the data source first; without a discussion id,
            // Paginate is told there is no more data, whatever fetchedAll says.
            hasLoadedAllItems = it.fetchedAll
            if (hasLoadedAllItems)
                mPaginate?.setHasMoreDataToLoad(false)
            loadingInProgress = false

            if (!hasDiscussionId) {
                mPaginate?.setHasMoreDataToLoad(false)
            }

            // Keeps the first row for each id and writes the result back to the data source, so
            // adapter positions and list positions match; for example, ids [7, 7, 5] become [7,
            // 5].
            val mutableListModels = (repliesDataSource?.list as ArrayList<ChatModel>).distinctBy { it.id }
            repliesDataSource?.list = ArrayList(mutableListModels)
            if (mutableListModels.isEmpty())
                hasLoadedAllItems = true

            msgsAdapter?.updateData(
                null, repliesDataSource!!,
                messageObj, hasLoadedAllItems
            )
            msgsAdapter?.notifyDataSetChanged()

            with(binding) {
                // Same rule as in onCreate for the input bar versus the disabled bar, reapplied so
                // an enable or disable that arrives through a data change is shown.
                messageObj?.let {
                    if (it.isDiscussionEnabled == 0) {
                        inputBarLayout.inputBarView.visibility = View.GONE
                        this.disableBottomBarThread.disableMessageBar.visibility = View.VISIBLE

                        if (isOwned == true) {
                            this.disableBottomBarThread.tvClickToEnable.visibility = View.VISIBLE
                        } else {
                            this.disableBottomBarThread.tvClickToEnable.visibility = View.GONE
                        }
                    } else {
                        inputBarLayout.inputBarView.visibility = View.VISIBLE
                        disableBottomBarThread.disableMessageBar.visibility = View.GONE
                    }
                }
                    ?: run {
                        inputBarLayout.inputBarView.visibility = View.VISIBLE
                        disableBottomBarThread.disableMessageBar.visibility = View.GONE
                    }
            }
        }
    }

    private fun getTranslatedText(text: String?) {
        // The source language comes from the row at mIndex and the target is the device display
        // language. The message object itself goes to the listener, so the result lands on the
        // right row even if mIndex changes.
        val message = msgsAdapter!!.dataList[mIndex]
        TranslationApiClient.getTranslatedText(
            activeUser?.apiToken!!,
            text!!,
            message.language!!,
            LocaleUtil.getDeviceDisplayLanguage(),
            translateListener(message)
        )
    }

    /**
     * Looks for the searched id while it is still pending. The matching row is flagged isSearched
     * and redrawn, and searchedMessageId is cleared so the match happens only once; rows checked
     * before the match get isSearched false. The list index is then used as the adapter position
     * to scroll to.
     */
    private fun scrollToPosition() {
        var index = -1
        repliesDataSource?.list?.forEachIndexed { i, model ->
            searchedMessageId?.let {
                if (it == model.id) {
                    model.isSearched = true
                    searchedMessageId = null
                    index = i

                    msgsAdapter?.notifyItemChanged(i)

                } else
                    model.isSearched = false
            }

        }
        if (index != -1) {
            binding.groupMessageRv.scrollToPosition(index)
        }
    }

    /**
     * The busy flag is cleared at once, while the search scroll and the full refresh are posted to
     * the main dispatcher.
     */
    override fun onLoad(dataSource: PaginatedDataSource) {
        loadingInProgress = false
        GlobalScope.launch(Dispatchers.Main) {
            scrollToPosition()
            msgsAdapter?.notifyDataSetChanged()
        }
        progressDialog.dismiss()
    }

    /**
     * An error stops paging entirely: the all-loaded flag is set and Paginate is told there is no
     * more data, so it never retries on its own.
     */
    override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
        loadingInProgress = false
        hasLoadedAllItems = true
        progressDialog.dismiss()
        mPaginate?.setHasMoreDataToLoad(false)

        GlobalScope.launch(Dispatchers.Main) {
            msgsAdapter?.notifyDataSetChanged()
        }
    }

    override fun onContentChange(dataSource: PaginatedDataSource) {
        // The instance passed in replaces the field, then setMessageData runs on the main
        // dispatcher.
        this.repliesDataSource = dataSource as RepliesDataSource
        GlobalScope.launch(Dispatchers.Main)
        { setMessageData() }

        // A thread without a last message takes the first reply as its last message and is
        // upserted into the matching list source: school announcements, class announcements or
        // class threads.
        if (thread != null && thread!!.lastMessage == null) {
            thread?.lastMessage = repliesDataSource?.first as Message?

            if (thread!!.type == ThreadType.ANNOUNCEMENT.type) {
                if (thread?.schoolObject != null)
                    UserSession.schoolAnnouncementDs().upsertAll(listOf(thread!!))
                else
                    UserSession.announcementDsForClassId(classObj?.id)?.upsertAll(listOf(thread!!))
            } else {
                UserSession.threadDsForClassId(classObj?.id)?.upsertAll(listOf(thread!!))
            }
        }
    }

    override fun onMessageUpdated(message: Message) {
        repliesDataSource?.let {
            // Every item is cast to Message. Only the first row with the same id is redrawn, on
            // the main dispatcher.
            val list = it.list as ArrayList<ChatModel>

            for (i in 0 until list.size) {
                val newMessage = list[i] as Message
                if (newMessage.id == message.id) {
                    GlobalScope.launch(Dispatchers.Main) {
                        msgsAdapter?.notifyItemChanged(i)
                    }
                    break
                }
            }
        }

    }

    /**
     * The adapter holds a copy of the replies, so it takes the new one before the insert is told.
     * With more than one row the whole list is refreshed after the insert.
     */
    override fun onNewMessageInserted() {
        GlobalScope.launch(Dispatchers.Main) {
                msgsAdapter?.let {
                    if (msgsAdapter?.dataList != null) {
                        msgsAdapter?.updateData(null, repliesDataSource, messageObj, hasLoadedAllItems)
                        msgsAdapter?.notifyItemInserted(0)

                        if (msgsAdapter?.dataList?.size!! > 1) {
                            msgsAdapter?.notifyDataSetChanged()
                        }

                        // Scrolls to position 0, which the reversed layout draws at the bottom.
                        binding.groupMessageRv.scrollToPosition(0)

                        if (getMessageObj()?.threadCount != null) {    // update parent's message threadCount
                            var countVal = getMessageObj()?.threadCount!!
                            countVal += 1
                            // Example: a threadCount of 3 sends 4 to messagesDataSource;
                            // messageObj.threadCount becomes 4 as well.
                            getMessageObj()?.threadCount = countVal
                            messagesDataSource?.updateRepliesCount(getMessageObj()?.id, countVal)
                        }
                    }
                }
            
        }
    }

    override fun onNewMessageFromPusher() {
        // The last of fetchedModels supplies the thread count that is copied onto the parent
        // before a full refresh. Any exception thrown by the refresh is printed and swallowed.
        val message = repliesDataSource?.fetchedModels?.get(repliesDataSource?.fetchedModels?.size!! - 1) as Message
        
        messageObj?.threadCount = message.threadCount
        
        msgsAdapter?.updateData(
            null, repliesDataSource,
            messageObj, hasLoadedAllItems
        )

        try {
        msgsAdapter?.notifyDataSetChanged()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onClick(p0: View?) {
        // The sheet is dismissed for every click, including the edit bar buttons and the disabled
        // bar; dismissing a sheet that is not showing has no effect.
        mBottomSheet.dismiss()
        with(binding) {
            when (p0?.id) {
                R.id.message_summary -> {
                    // The summary screen always receives the row at index 0.
                    startActivity(
                        Intent(
                            this@MessageThreadActivity,
                            MessageSummaryActivity::class.java
                        ).putExtra("messageObject", msgsAdapter!!.dataList[0])
                    )
                }

                R.id.disable_message_bar -> {
                    progressDialog.show()
                    // Sends 1 for the row at index 0, meaning enable; enableListener updates the
                    // list and the bars.
                    MessageApiClient.getToggleDiscussion(
                        activeUser?.apiToken!!,
                        msgsAdapter!!.dataList[0].id.toString(),
                        1,
                        enableListener
                    )
                }

                R.id.edit_message -> {
                    // Other rows leave edit mode first. setText then fires the watcher, which sets
                    // messageText, the counter and the save button, before the edit bar replaces
                    // the input bar.
                    resetEditModels()
                    val chatModel = msgsAdapter!!.dataList[mIndex]
                    chatModel.isEditing = true
                    msgsAdapter?.notifyItemChanged(mIndex)
                    messageText = msgsAdapter?.dataList?.get(mIndex)?.text
                    editInputBarLayout.etEditMessage.setText(messageText)
                    inputBarLayout.inputBarView.visibility = View.GONE
                    editInputBarLayout.editInputBarView.visibility = View.VISIBLE
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    AppUtils.showKeyboard(editInputBarLayout.etEditMessage, 200)
                }

                R.id.copy_message -> {
                    val chatModel = msgsAdapter!!.dataList[mIndex]
                    // Only rows with text are copied; the clipboard label includes mIndex.
                    if (chatModel.text != null) {
                        AppUtils.copyTextToClipboard(
                            this@MessageThreadActivity,
                            "WRM Message Copied $mIndex", chatModel.text
                        )
                        Toast.makeText(
                            this@MessageThreadActivity, getString(R.string.message_copied),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                R.id.delete_message -> {
                    showDeleteMessageDialoge()
                }

                // The save request is sent only when messageText is non-empty. The keyboard hides
                // either way, and the edit bar stays open until editListener succeeds.
                R.id.btn_save -> {
                    msgsAdapter?.dataList?.get(mIndex)?.let { chatModel ->
                        if (!messageText.isNullOrEmpty()) {
                            progressDialog.show()
                            MessageApiClient.editMessage(
                                activeUser?.apiToken!!,
                                chatModel.id!!, messageText!!, "0", editListener
                            )
                        }
                    }

                    AppUtils.hideKeyboard(editInputBarLayout.etEditMessage)
                }
                // Cancel returns to the input bar without sending anything; the row's text is left
                // as it was.
                R.id.btn_cancel -> {
                    inputBarLayout.inputBarView.visibility = View.VISIBLE
                    editInputBarLayout.editInputBarView.visibility = View.GONE
                    resetEditModels()
                    AppUtils.hideKeyboard(editInputBarLayout.etEditMessage)
                }

                R.id.react_like -> {
                    // Each of the five reaction buttons follows the same pattern: always add
                    // through repliesDataSource, and add through messagesDataSource too when the
                    // row is 0, the parent.
                    if (mIndex == 0)
                        messagesDataSource?.addReaction(
                            msgsAdapter!!.dataList[mIndex].id,
                            ChatUtil.reactionMap.likeId
                        )

                    repliesDataSource?.addReaction(
                        msgsAdapter!!.dataList[mIndex].id,
                        ChatUtil.reactionMap.likeId
                    )
                }

                R.id.react_clap -> {
                    if (mIndex == 0)
                        messagesDataSource?.addReaction(
                            msgsAdapter!!.dataList[mIndex].id,
                            ChatUtil.reactionMap.clapId
                        )

                    repliesDataSource?.addReaction(
                        msgsAdapter!!.dataList[mIndex].id,
                        ChatUtil.reactionMap.clapId
                    )
                }

                R.id.react_confused -> {
                    if (mIndex == 0)
                        messagesDataSource?.addReaction(
                            msgsAdapter!!.dataList[mIndex].id,
                            ChatUtil.reactionMap.confusedId
                        )

                    repliesDataSource?.addReaction(
                        msgsAdapter!!.dataList[mIndex].id,
                        ChatUtil.reactionMap.confusedId
                    )
                }

                R.id.react_heart -> {
                    if (mIndex == 0)
                        messagesDataSource?.addReaction(
                            msgsAdapter!!.dataList[mIndex].id,
                            ChatUtil.reactionMap.heartId
                        )

                    repliesDataSource?.addReaction(
                        msgsAdapter!!.dataList[mIndex].id,
                        ChatUtil.reactionMap.heartId
                    )
                }

                R.id.react_happy -> {
                    if (mIndex == 0)
                        messagesDataSource?.addReaction(
                            msgsAdapter!!.dataList[mIndex].id,
                            ChatUtil.reactionMap.happyId
                        )

                    repliesDataSource?.addReaction(
                        msgsAdapter!!.dataList[mIndex].id,
                        ChatUtil.reactionMap.happyId
                    )
                }
            }
        }
    }

    private fun resetEditModels() {
        // Starts at index 1, so the row at index 0 never has isEditing cleared here; a full
        // refresh follows.
        val dataList = msgsAdapter!!.dataList
        for (i in 1 until dataList.size) {
            dataList[i].isEditing = false
        }
        msgsAdapter?.notifyDataSetChanged()
    }

    private val editMessageTextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            with(binding) {
                // The counter shows the characters left; for example, 1500 minus 12 typed gives
                // "12" → 1488.
                editInputBarLayout.tvEditTextLimit.text =
                    (maxLimit - charSequence.length).toString()
                messageText = charSequence.toString()
                updateSendButton()
            }
        }

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    //Dialoge to delete message from a message container
    private fun showDeleteMessageDialoge() {
        // The row is read from mIndex only when the user confirms, so the target is the row last
        // clicked at that moment; the result comes back through listener.
        DialogUtil.showDialogWithCallBack(
            this@MessageThreadActivity, getString(R.string.delete_message),
            getString(R.string.delete_message_content),
            getString(android.R.string.yes),
            getString(android.R.string.no)
        ) { _, _ ->
            progressDialog.show()
            val chatModelItem = msgsAdapter!!.dataList[mIndex]
            progressDialog.show()
            MessageApiClient.deleteMessage(
                activeUser?.apiToken!!,
                chatModelItem.id!!, listener
            )
        }

    }

    fun updateSendButton() {
        // Save is enabled for any non-empty text and shown at half opacity otherwise.
        val isSendBtnEnabled = messageText!!.isNotEmpty()
        with(binding) {
            editInputBarLayout.btnSave?.isEnabled = isSendBtnEnabled
            editInputBarLayout.btnSave?.alpha = if (isSendBtnEnabled) 1.0f else 0.5f
        }
    }

    //Handler for open camera for take picture
    fun openCamera(): String? {
        // Returns the photo path only when a camera app can handle the intent and the image file
        // could be created. An IOException from file creation is swallowed, and the method then
        // returns null without launching anything.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = AppUtils.createImageFile(this)
            } catch (e: IOException) {
            }
            if (photoFile != null) {
                val photoURI = FileUtil.getUriFromFile(this, photoFile)

                // The camera writes into the URI made from photoFile, and cameralauncher later
                // reads the photo back from its path.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                cameralauncher.launch(takePictureIntent)
                return photoFile.absolutePath
            }
        }
        return null
    }

    //Opeb a native file picker to pick a file
    fun openNativeFilePicker() {
        // Accepts any openable content, narrowed to the MIME types listed in
        // AppConstants.MIME_TYPES.DOCUMENT_TYPES, and opens it through a chooser.
        val intent = Intent().apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
            action = Intent.ACTION_GET_CONTENT
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        FilePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_document)))
    }

    //Opeb a native image picker to pick a image
    private fun openImagePicker() {
        // Limits the chooser to openable images; the result goes to ImagePickerLauncher.
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_img)
            )
        )
    }

    //Get values of messages
    fun getMessageObj(): Message? {
        // onNewMessageInserted reads the parent through this getter when it raises the reply
        // count.
        return messageObj
    }

    //Set values of mesages
    fun setMessageObj(message: Message?) {
        this.messageObj = message
    }

    //Get class object for a particular message
    fun getClassObj(): ClassModel? {
        return classObj
    }

    //Set value of class object to the class inside which message is displayed
    fun setClassObj(classObject: ClassModel?) {
        this.classObj = classObject
    }

    //Get program object for a certain conversation
    fun getProgramObj(): Program? {
        return programObj
    }

    //Set program object fore a certain conversation
    fun setProgramObj(program: Program?) {
        this.programObj = program
    }

    //Getter for thread object of the convesation for which messages are being dispalyed
    fun getThread(): Thread? {
        return thread
    }

    //Setter for thread object ion the conversation fore which messages are disdpalyed
    fun setThread(threadObj: Thread?) {
        this.thread = threadObj
    }

    //Get Launcher for file attachment
    fun getFilePickerLauncher(): ActivityResultLauncher<Intent> {
        return FilePickerLauncher
    }

    //Set Launcher for file attachment
    fun setFilePickerLauncher(filePickerLauncher: ActivityResultLauncher<Intent>) {
        // The launcher fields are read when a picker opens, so a launcher set here is the one used
        // for the next launch.
        this.FilePickerLauncher = filePickerLauncher
    }

    //Get Launcher for image attachment
    fun getImagePickerLauncher(): ActivityResultLauncher<Intent> {
        return ImagePickerLauncher
    }

    //Set Launcher for image attachment
    fun setImagePickerLauncher(imagePickerLauncher: ActivityResultLauncher<Intent>) {
        this.ImagePickerLauncher = imagePickerLauncher
    }

    //Get Launcher for class pecific p files
    fun getClassFilePickerLauncher(): ActivityResultLauncher<Intent> {
        return classFilePickerLauncher
    }

    //Set Launcher for class specific file
    fun setClassFilePickerLauncher(classFileLauncher: ActivityResultLauncher<Intent>) {
        this.classFilePickerLauncher = classFileLauncher
    }

    //Get Launcrher for camera file
    fun getCameralauncher(): ActivityResultLauncher<Intent> {
        return cameralauncher
    }

    //Set Launcher for camera attachment
    fun setCameralauncher(cameralaunchers: ActivityResultLauncher<Intent>) {
        this.cameralauncher = cameralaunchers
    }

    //Get Launcher for edit message
    fun getEditMessageLauncher(): ActivityResultLauncher<Intent> {
        return editMessageLauncher
    }

    //Set Launcher to edit message
    fun setEditMessageLauncher(editMessageLaunchers: ActivityResultLauncher<Intent>) {
        this.editMessageLauncher = editMessageLaunchers
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // A denied or empty result shows the rationale. On a grant, the picker recorded by
        // choosePhoto or chooseFile opens, with the photo picker checked first.
        if (requestCode == readRequestCode) {

            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                PermissionManager.showPermissionRationale(
                    this@MessageThreadActivity,
                    grantResults, permissions, getString(R.string.storage_write_permission_rationale)
                )
            else {
                if (choosePhoto) {
                    openImagePicker()
                } else if (chooseFile) {
                    openNativeFilePicker()
                }
            }

        }
        else if (requestCode == cameraRequestCode)
        {
            // The camera opens only when the first result is a grant, and its path is stored for
            // cameralauncher; otherwise the rationale is shown.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                cameraPhotoPath = openCamera()
            else
                PermissionManager.showPermissionRationale(
                    this@MessageThreadActivity,
                    grantResults,
                    permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus and removes both listeners, so the replies data source stops
        // calling back into this activity; the replies pusher is disconnected only for a thread
        // opened from a notification.
        EventBus.getDefault().unregister(this)
        repliesDataSource?.removeListener(this)
        repliesDataSource?.removeMessagesListener(this)
        if (fromAlertNorification == true) {
            PushClient.disconnectRepliesPusher(thread?.id)
        }
    }
}
