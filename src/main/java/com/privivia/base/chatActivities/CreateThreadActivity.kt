/*
 * Screen for writing the first message of a new chat thread, for members passed in by the caller
 * and optionally tied to a class. onCreate reads the intent extras, sets up the input bar, the
 * attachment list and the attachment bottom sheet, and may start a student walkthrough. The bottom
 * sheet leads to the pickers and, if needed, a permission request; picked items go into
 * documentList, the input bar's own attachment or classFile. On send, createThread is called on
 * either the class thread source or the admin one, and on success the thread opens in
 * MessagingActivity or GroupMessagingActivity. The EventBus subscription is registered in onStart
 * and dropped after a thread is created or in onDestroy, so class archive and user removal events
 * can close the screen.
 */
package com.privivia.base.chatActivities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatModels.Thread
import com.privivia.base.databinding.ActivityCreateThreadBinding
import com.privivia.base.enums.UserType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.showView
import com.privivia.base.genericMultipleAttachments.MessageAttachmentAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.InputBarViewListener
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.interfaces.PopupButtonClickListener
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.PopupUtils
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileFromUri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateThreadActivity : BaseActivity() {

    /**
     * Inflated at the start of onCreate; any read before that throws
     * UninitializedPropertyAccessException, and every listener below reaches views through it.
     */
    internal lateinit var binding: ActivityCreateThreadBinding
    /**
     * Replaced in onCreate from the "membersList" extra. Order matters: the first member names the
     * screen title and, for direct messages, the created thread.
     */
    internal var selectedMembers = arrayListOf<User>()
    /**
     * choosePhoto and chooseFile are always set as a pair with only one true, so the permission
     * result knows which picker to open once access is granted.
     */
    private var chooseFile = false
    private var choosePhoto = false
    /**
     * Passed to the input bar's setTextLimit in setViews.
     */
    private val textLimit = 1500
    /**
     * Used both when asking for the permission and when matching the result, so the two must stay
     * equal.
     */
    private val readRequestCode = 106

    private val requestFilePicker = 101
    private val requestImagePicker = 103
    private val requestClassFilePicker = 104
    /**
     * Nullable extra that is only ever compared with true, so a missing extra acts like false: "0"
     * is sent and the thread name is not replaced by the class name.
     */
    internal var thisClassSelected: Boolean? = false
    /**
     * Only an explicit false starts the student walkthrough; null, meaning the extra was absent,
     * does not.
     */
    private var isOwned: Boolean? = false
    /**
     * A non-null class sends the thread through that class's thread source with threadListener.
     * Null uses the admin source and threadListenerWOClass instead.
     */
    internal var classObject: ClassModel? = null
    /**
     * Defaults to true unless the caller passes "showClass". It is forwarded only on the admin
     * path's group conversation intent.
     */
    internal var showClass = true
    private var popupUtils: PopupUtils? = null

    /**
     * One bottom sheet instance is created with the activity and reused; each option dismisses it
     * before acting.
     */
    private val btmSheetFirstMsgAttach: BottomSheetFirstMsgAttach =
        BottomSheetFirstMsgAttach.newInstance()
    private lateinit var attachmentAdapter: MessageAttachmentAdapter
    /**
     * Holds only images picked through the image picker. At send time it is passed as the document
     * list, or as null when empty.
     */
    private var documentList = arrayListOf<Document>()
    /**
     * Removes the tapped item by adapter index and pushes the list back to the adapter. Once the
     * last item is gone, the input bar's send button, attachment area and image flag are reset.
     */
    private var onAttachmentClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickCrossOption(index: Int) {
            documentList.removeAt(index)
            attachmentAdapter.setData(documentList)
            if (documentList.isEmpty()) {
                binding.inputBarLayout.inputBarView.run {
                    updateSendButton()
                    updateAttachmentsVisibility(false)
                    isImageSelected = false
                }
            }
        }
    }

    /**
     * Class resource from the "class_file" extra or the class file picker. Its id becomes the
     * resource id of a class thread.
     */
    private var classFile: Document? = null

    /**
     * Set only when the "is_direct_message" extra is present. On success it renames the thread
     * after the first selected member.
     */
    internal var isDirectMessage = false

    /**
     * Order matters: the binding must exist before setLayout, and the attachment adapter must be
     * built before any picker result or cross tap can reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateThreadBinding.inflate(layoutInflater)
        super.setLayout(binding.root, binding.toolbarContainer.toolbar, true, false)

        setDrawableBgColor(binding.inputBarLayout.clearAttachmentBtn)

        // Unchecked cast of the extra. A missing extra yields an empty list, which makes setViews
        // title the screen with the class name.
        this.selectedMembers =
            intent.extras?.get("membersList") as ArrayList<User>?
                ?: arrayListOf()

        val extras = intent.extras
        if (extras != null) {
            // The cast to Boolean throws if the caller stores another type under "showClass";
            // absence keeps the default true.
            val isShowClass = extras.get("showClass")
            if (isShowClass != null) {
                showClass = isShowClass as Boolean
            }
        }
        classObject = intent.extras?.get("classObject") as ClassModel?
        val isDirectMsg = intent.extras?.get("is_direct_message") as Boolean?
        if (isDirectMsg != null) {
            isDirectMessage = isDirectMsg
            binding.addMemberBtn.visibility = View.GONE
        }
        setAttachmentAdapter()
        thisClassSelected = intent.extras?.get("this_class_selected") as Boolean?
        isOwned = intent.extras?.get("isOwned") as Boolean?
        setViews()
        binding.inputBarLayout.inputBarView.setListener(inputListener)
        binding.inputBarLayout.inputBarView.setMargin()
        addMorePeopleListener()
        btmSheetFirstMsgAttach.setListener(firstMessageAttachListener)
        // The class file option is offered only when a class was passed; photo and file options
        // are always shown.
        if (classObject != null) {
            btmSheetFirstMsgAttach.setIsShowClassFile(true)
        } else {
            btmSheetFirstMsgAttach.setIsShowClassFile(false)
        }
        btmSheetFirstMsgAttach.setIsShowPhotos(true)
        // A resource handed in by the caller is attached to the input bar at once and also kept as
        // classFile for the request.
        val resource: Document? = intent.extras?.get("class_file") as Document?
        resource?.let {
            classFile = it
            binding.inputBarLayout.inputBarView?.attachFile(classFile)
        }

        if (isOwned == false) {
            showPopupForStudent()
        }
    }

    /**
     * onStart runs each time the screen returns to the foreground. EventBus throws when a
     * subscriber registers twice, so the check is required.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun setAttachmentAdapter() {
        val rvAttachmentList = binding.inputBarLayout.rvAttachmentList
        attachmentAdapter = MessageAttachmentAdapter(onAttachmentClickListener)
        // Horizontal list with reverseLayout true, so the items are laid out from the end side.
        rvAttachmentList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
        rvAttachmentList.adapter = attachmentAdapter
    }

    /**
     * Marks all three walkthrough keys for this user, with the key itself as the value. From then
     * on showPopupForStudent finds key 3 non-empty and the tour never shows again for that user.
     */
    override fun onDestroy() {
        AppSharedPreference.setWalkThoughVisibility(
            this,
            "student_message_walk_through_1" + activeUser?.id,
            "student_message_walk_through_1" + activeUser?.id
        )
        AppSharedPreference.setWalkThoughVisibility(
            this,
            "student_message_walk_through_2" + activeUser?.id,
            "student_message_walk_through_2" + activeUser?.id
        )
        AppSharedPreference.setWalkThoughVisibility(
            this,
            "student_message_walk_through_3" + activeUser?.id,
            "student_message_walk_through_3" + activeUser?.id
        )
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun openNativeFilePicker() {
        var intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_document)
            )
        )
    }

    /**
     * Opens a chooser for any openable image; the result lands in ImagePickerLauncher.
     */
    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * Runs after askWritePermission with readRequestCode. On grant it opens the picker recorded by
     * choosePhoto or chooseFile. On denial or an empty result, the rationale helper gets the raw
     * results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (choosePhoto) {
                    openImagePicker()
                } else if (chooseFile) {
                    openNativeFilePicker()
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
    }

    /**
     * Launchers are registered in property initializers, which run at construction, because
     * registerForActivityResult must be called before the activity is started. A document picked
     * here goes to the input bar's attachImage, not into documentList.
     */
    var FilePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it?.resultCode == Activity.RESULT_OK) {
            val fileUri: Uri? = it.data?.data
            fileUri?.let {
                binding.inputBarLayout.inputBarView.attachImage(uri = it)
            }
        }
    }

    /**
     * An accepted image is copied into a Document and added to documentList. The send button is
     * turned on for any OK result, even when the result carries no URI.
     */
    var ImagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it?.resultCode == Activity.RESULT_OK) {
            val fileUri: Uri? = it.data?.data
            fileUri?.let { imageUri ->
                addSelectedImageFile(
                    isImage = true,
                    localFile = this.getFileFromUri(imageUri),
                    fileUri = imageUri
                )
            }
            binding.inputBarLayout.inputBarView.updateSendButton(true)
        }
    }

    /**
     * Builds a Document from either a file path or a local file and URI. The only caller passes a
     * file and URI, so the else branch runs. For a picked "photo.jpg", name is "photo.jpg", format
     * "jpg", type "image", and base64 comes from the URI content.
     */
    private fun addSelectedImageFile(
        filePath: String? = null,
        isImage: Boolean = false,
        localFile: File? = null,
        fileUri: Uri? = null
    ) {
        var fName = ""
        var fExt = ""
        val str: String
        var file: File? = null
        if (filePath != null) {
            file = File(filePath)
            fName = file.name
            fExt = file.extension
            str = FileUtil.getBase64String(file).toString()

        } else {
            // With a null localFile, name and format fall back to empty strings, while base64 is
            // still read from the URI.
            fName = localFile?.name ?: ""
            fExt = localFile?.extension ?: ""
            str = this.convertUriToBase64(fileUri).toString()
            file = localFile
        }
        val resource = Document(
            localFile = file,
            name = fName,
            type = if (isImage) "image" else "file",
            base64 = str, format = fExt, fromLocal = true, isImage = isImage
        )
        // Adds the document, shows the attachment area, sets the image flag and refreshes the
        // adapter so the list and its views stay in step.
        binding.inputBarLayout.inputBarView.run {
            documentList.add(resource)
            updateAttachmentsVisibility(true)
            isImageSelected = true
            attachmentAdapter.setData(documentList)
        }
        binding.inputBarLayout.attachmentView.showView()
    }

    /**
     * Runs on an OK result or on any result that carries data. An OK result with no data sets
     * classFile to null and passes null to attachFile; otherwise the returned "class_file"
     * replaces the current resource.
     */
    var classFilePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it?.resultCode == Activity.RESULT_OK || it?.data != null) {
            val file: Document? = it.data?.getSerializableExtra("class_file") as Document?
            classFile = file
            binding.inputBarLayout.inputBarView?.attachFile(file)

        }
    }

    /**
     * Only students, and only while the key for step 3 is null or empty, get the walkthrough.
     * onDestroy and the close callbacks fill that key, so it normally appears once per user.
     */
    private fun showPopupForStudent() {
        if (activeUser?.type == UserType.STUDENT.type) {
            val walkthroughVisibility = AppSharedPreference.getWalkThoughVisibility(
                this,
                "student_message_walk_through_3" + activeUser?.id
            )

            if (walkthroughVisibility.isNullOrEmpty()) {
                // Strings come from a context set to the user's language, so the tips match the
                // account language rather than the device.
                val context = LocaleUtil.setLocale(this, activeUser?.language)
                // The four lists below are indexed by step and must keep the same length. The
                // first step has an empty text.
                val stepText = arrayListOf(
                    "",
                    context.getString(R.string.select_here_to_compose_the_message),
                    context.getString(R.string.select_the_paperclip_to_attach_a_file_or_image),
                    context.getString(R.string.select_send_once_the_message_is_complete)
                )

                val stepArrows = arrayListOf(1, 1, 1, 1)
                val gravity_list = arrayListOf(80, 80, 80, 80)
                val tipPositionsX_list = arrayListOf<Float>(0.5f, 0.5f, 0.025f, 0.97f)
                val positionsY_list =
                    arrayListOf<Int>(0, AppUtils.dp128, AppUtils.dp72, AppUtils.dp72)
                popupUtils = PopupUtils.Builder(
                    binding.parentLayout,
                    arrayListOf(),
                    stepText,
                    stepArrows,
                    1,
                    walkThroughListener
                ).apply {
                    gravity = gravity_list
                    tipPositionX = tipPositionsX_list
                    positionY = positionsY_list
                    showPopup()
                }.build()
            }
        }
    }

    /**
     * Each option dismisses the sheet first. Photo and file check the read permission; if it is
     * missing, they record which picker to open and request it, and onRequestPermissionsResult
     * resumes the flow.
     */
    private val firstMessageAttachListener =
        object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
            override fun choosePhoto() {
                btmSheetFirstMsgAttach.dismiss()
                if (PermissionManager.checkReadPermission(this@CreateThreadActivity))
                    openImagePicker()
                else {
                    choosePhoto = true
                    chooseFile = false
                    PermissionManager.askWritePermission(this@CreateThreadActivity, readRequestCode)
                }
            }

            override fun chooseFile() {
                btmSheetFirstMsgAttach.dismiss()
                if (PermissionManager.checkReadPermission(this@CreateThreadActivity))
                    openNativeFilePicker()
                else {
                    choosePhoto = false
                    chooseFile = true
                    PermissionManager.askWritePermission(this@CreateThreadActivity, readRequestCode)
                }
            }

            // No permission check here: the listing screen gets the class and returns a
            // "class_file" extra to classFilePickerLauncher.
            override fun chooseClassFile() {
                btmSheetFirstMsgAttach.dismiss()
                val i = Intent(this@CreateThreadActivity, ClassFileAttachmentListingActivity::class.java)
                i.putExtra("classObject", classObject)
                classFilePickerLauncher.launch(i)

            }
        }

    /**
     * Not now, cross and dismissed each write all three walkthrough keys, so the tour stays hidden
     * for this user on later visits. Previous, next and start guide do nothing here.
     */
    private val walkThroughListener = object : PopupButtonClickListener {

        override fun previousClicked() {

        }

        override fun nextClicked(isLastScreen: Boolean) {

        }

        override fun notNowClicked() {
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_1" + activeUser?.id,
                "student_message_walk_through_1" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_2" + activeUser?.id,
                "student_message_walk_through_2" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_3" + activeUser?.id,
                "student_message_walk_through_3" + activeUser?.id
            )
        }

        override fun crossClicked() {
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_1" + activeUser?.id,
                "student_message_walk_through_1" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_2" + activeUser?.id,
                "student_message_walk_through_2" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_3" + activeUser?.id,
                "student_message_walk_through_3" + activeUser?.id
            )
        }

        override fun startGuideClicked() {

        }

        override fun dismissed() {
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_1" + activeUser?.id,
                "student_message_walk_through_1" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_2" + activeUser?.id,
                "student_message_walk_through_2" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@CreateThreadActivity,
                "student_message_walk_through_3" + activeUser?.id,
                "student_message_walk_through_3" + activeUser?.id
            )
        }
    }

    /**
     * Adding members means going back to the previous screen. Focus is cleared first so the input
     * does not keep it during the back navigation.
     */
    private fun addMorePeopleListener() {
        binding.addMemberBtn.setOnClickListener {
            binding.inputBarLayout.inputBarView.clearInputFocus()
            onBackPressedDispatcher.onBackPressed()

        }
    }

    private var inputListener = object : InputBarViewListener {
        override fun inputBarAttachmentClicked() {
            btmSheetFirstMsgAttach.show(
                supportFragmentManager,
                BottomSheetFirstMsgAttach().tag
            )
        }

        // Focus is cleared, send is disabled and the progress dialog is shown before the request.
        // Each success or failure callback turns send back on and closes the dialog.
        override fun inputBarSendClicked() {
            binding.inputBarLayout.apply {
                val listOfDocuments =
                    if (documentList.isEmpty()) null
                    else documentList
                inputBarView.clearInputFocus()
                inputBarView.updateSendButton(false)
                progressDialog.show()
                if (classObject != null) {
                    // When the resource is not shared in the message, its id is cleared on the
                    // Document itself, so the request gets a null resource id. The cleared id
                    // stays on classFile after this send.
                    if (inputBarView?.isShareResourceInMessage == false) {
                        if (classFile != null) {
                            classFile?.id = null
                        }
                    }
                    // If no thread source is returned for the class id, no request is made and no
                    // callback runs.
                    val threadDs = UserSession.threadDsForClassId(classObject?.id)
                    threadDs?.createThread(
                        message = inputBarView.text,
                        userIds = selectedMembers.map {
                            // Every selected member must have a non-null id; a null one throws
                            // here before the request is sent.
                            it.id!!
                        },
                        attachmentName = inputBarView.fileName,
                        attachment = inputBarView.fileBase64,
                        attachmentType = inputBarView.fileExtension,
                        resouceId = classFile?.id,
                        isClassMessage = if (thisClassSelected == true) "1" else "0",
                        listOfDocuments, listener = threadListener)
                } else {
                    // Admin path: no resource id is sent, and the reply goes to
                    // threadListenerWOClass.
                    val threadDs = UserSession.adminThreadDs()
                    threadDs.createThread(
                        message = inputBarView.text,
                        userIds = selectedMembers.map {
                            it.id!!
                        },
                        attachmentName = inputBarView.fileName,
                        attachment = inputBarView.fileBase64,
                        attachmentType = inputBarView.fileExtension,
                        resouceId = null,
                        isClassMessage = if (thisClassSelected == true) "1" else "0",
                        listOfDocuments, listener = threadListenerWOClass
                    )
                }
            }
        }

        override fun cameraClicked() {

        }

    }

    /**
     * Success moves to the main thread via lifecycleScope. A thread of SINGLE type opens
     * MessagingActivity; any other type opens GroupMessagingActivity with owner, showClass and a
     * fixed name.
     */
    private val threadListenerWOClass = object : IResponse<Thread, String> {
        override fun onSuccess(data: Thread) {
            lifecycleScope.launch (Dispatchers.Main){
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()
                val messageIntent = if (data.type == ThreadType.SINGLE.type) {
                    Intent(
                        this@CreateThreadActivity,
                        MessagingActivity::class.java
                    ).apply {
                        putExtra("isStudentAdminMsg", true)
                    }
                } else {
                    Intent(
                        this@CreateThreadActivity,
                        GroupMessagingActivity::class.java
                    ).apply {
                        putExtra("isOwned", true)
                        putExtra("showClass", showClass)
                        putExtra("name", "Group Conversation")
                    }
                }
                // Name choice is ordered: the class name when this class was selected, then the
                // first member's capitalized name for direct messages, which wins if both apply.
                // That step throws if the member list is empty.
                if (thisClassSelected == true)
                    data.name = classObject?.name
                messageIntent.putExtra("classObject", classObject)
                if (isDirectMessage) {
                    data.name = TextUtil.capitalizeName(selectedMembers[0])
                }
                messageIntent.putExtra("threadObject", data)
                startActivity(messageIntent)
                // Stops class and user events from reaching this screen once the new thread has
                // opened.
                EventBus.getDefault().unregister(this@CreateThreadActivity)
            }
        }

        override fun onFailure(error: String) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()
                AppUtils.showError(this@CreateThreadActivity, error)
            }
        }
    }

    /**
     * Same flow as threadListenerWOClass, except that the group conversation intent carries only
     * the owner flag, without showClass or a name.
     */
    private val threadListener = object : IResponse<Thread, String> {
        override fun onSuccess(data: Thread) {
            lifecycleScope.launch (Dispatchers.Main){
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()
                val messageIntent = if (data.type == ThreadType.SINGLE.type) {
                    Intent(
                        this@CreateThreadActivity,
                        MessagingActivity::class.java
                    ).apply {
                        putExtra("isStudentAdminMsg", true)
                    }
                } else {
                    Intent(
                        this@CreateThreadActivity,
                        GroupMessagingActivity::class.java
                    ).apply {
                        putExtra("isOwned", true)
                    }
                }
                if (thisClassSelected == true)
                    data.name = classObject?.name
                messageIntent.putExtra("classObject", classObject)
                if (isDirectMessage) {
                    data.name = TextUtil.capitalizeName(selectedMembers[0])
                }
                messageIntent.putExtra("threadObject", data)
                startActivity(messageIntent)
                EventBus.getDefault().unregister(this@CreateThreadActivity)
            }
        }

        override fun onFailure(error: String) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()
                AppUtils.showError(this@CreateThreadActivity, error)
            }
        }
    }

    /**
     * Sets up the input bar and title. The camera button is hidden, and entered text is not
     * removed by the input bar.
     */
    private fun setViews() {

        setDrawableBgColor(binding.inputBarLayout.sendBtn)
        setDrawableBgColor(binding.addMemberBtn)

        binding.inputBarLayout.apply {
            inputBarView.shouldRemoveText = false
            inputBarView.setTextLimit(textLimit)
            newMessageEt.hint = getString(R.string.type_your_message)
            // Integer math: display height divided by the pixel size of 20dp, minus 20. A 2400 px
            // tall screen at density 3 gives 2400 / 60 - 20 = 20 lines.
            newMessageEt.maxLines =
                AppUtils.getDisplayHeight(this@CreateThreadActivity) / AppUtils.getPixelsFromDp(
                    this@CreateThreadActivity, 20f
                ) - 20
            cameraBtn.visibility = View.GONE
        }
        binding.groupMembersTv.setTextColor(accentColor)
        // With no members, the title is the class name. Otherwise it is the first member's name,
        // plus " + N more" when there are several; three members give "<first> + 2 more".
        if (selectedMembers.isEmpty()) {
            setActivityTitle(classObject?.name)
            binding.groupMembersTv.text = classObject?.name
        } else {
            val headerTitleStringBuilder = StringBuilder()
            headerTitleStringBuilder.append(TextUtil.capitalizeName(selectedMembers[0]))
            if (selectedMembers.size > 1) {
                headerTitleStringBuilder.append(" + ")
                headerTitleStringBuilder.append(selectedMembers.size - 1)
                headerTitleStringBuilder.append(" " + getString(R.string.more_str))
            }
            setActivityTitle(headerTitleStringBuilder.toString())
            binding.groupMembersTv.text = headerTitleStringBuilder
        }
    }

    /**
     * Ignores events for other classes. A screen in the foreground shows the archive dialog, which
     * leads to the main activity; otherwise only shouldOpenMainActivity is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(classArchivedEvent: ClassArchivedEvent) {
        if (classObject?.id != classArchivedEvent.classObj.id)
            return
        if (isActive) {
            DialogUtil.showClassArchiveDialog(
                this@CreateThreadActivity,
                classArchivedEvent.classObj
            ) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(userRemoveEvent: UserRemoveEvent) {
        // Returns when either the class or the user differs. The removal dialog appears only when
        // the active user is removed from this screen's class.
        if (classObject?.id != userRemoveEvent.classObj?.id ||
            userRemoveEvent.userId != activeUser?.id)
                return
        // As with archiving, a screen in the foreground shows the dialog right away, and one in
        // the background only sets the flag.
        if (isActive) {
            DialogUtil.showUserRemovedDialog(
                this,
                userRemoveEvent.classObj
            ) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }

    }
}
