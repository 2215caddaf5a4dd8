/*
 * Composes a reply to an announcement message with an optional attachment, inline bold, italic and
 * strike formatting, and an optional date and time. A TextWatcher keeps parseText holding one
 * ParserModel per character of the edit field. After each change it rebuilds a markdown-style
 * string to send and an HTML string that is set back into the field through Html.fromHtml.
 * Attachments come from a bottom sheet: it checks read permission, asks for it if needed, and then
 * opens a picker whose result goes to the input bar view. Sending runs from inputListener to
 * CallToApi, which passes the markdown text and the input bar's file fields to the
 * RepliesDataSource picked in onCreate. EventBus events for an archived class or a removed user
 * open the main activity, either at once or through shouldOpenMainActivity.
 */
package com.privivia.base.chatActivities

import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.chatDataSources.ClassAnnouncementDataSource
import com.privivia.base.chatDataSources.RepliesDataSource
import com.privivia.base.chatModels.ChatModel
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.chatModels.Thread
import com.privivia.base.databinding.ActivitySendAnnouncementBinding
import com.privivia.base.databinding.BottomSheetSmsLimitAlertBinding
import com.privivia.base.enums.StyleType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.InputBarViewListener
import com.privivia.base.models.ClassModel
import com.privivia.base.models.User
import com.privivia.base.models.parserModel.ParserModel
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All clicks go to one onClick that compares view identity. The date picker and the time picker
 * chain into each other, in that order, to fill the schedule fields.
 */
@Suppress("UNCHECKED_CAST")
class SendAnnouncementReplyActivity : BaseActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener{

    /**
     * Inflated in onCreate. The launcher callbacks read it only after a picker returns, so by then
     * it is always set.
     */
    private lateinit var binding: ActivitySendAnnouncementBinding

    // Date
    private var year: Int? = null
    /**
     * year, month and dayOfMonth hold the picked date between onDateSet and onTimeSet. Month is
     * zero-based, as DatePicker reports it, and clearDateBtn resets all of them to null.
     */
    private var month: Int? = null
    private var dayOfMonth: Int? = null
    /**
     * Null means no schedule is set. CallToApi sends the reply only in that case and rejects a
     * date already in the past.
     */
    private var date: Date? = null
    /**
     * Read from the "classObject" extra before setViews, which needs its name to build the header
     * and compute limit.
     */
    private var classObject: ClassModel? = null
    private var messageObj: Message? = null
    private var thread: Thread? = null
    /**
     * Set to true by every getVariationHtmlTag call and never reset in this class.
     */
    private var isFormattingApplied: Boolean = false
    /**
     * Set from each model's isColorChangeStart while the HTML is rebuilt. getVariationHtmlTag
     * reads it when it builds that character's opening tag.
     */
    private var isColorChange = false
    /**
     * Holds the message's discussion thread id as a string, only when hasDiscussionId is true.
     */
    private var discussionThreadId: String? = null
    private var hasDiscussionId = false
    private var repliesDataSource: RepliesDataSource? = null

    /**
     * Request code used for the storage permission request and matched in
     * onRequestPermissionsResult.
     */
    private val readRequestCode = 106
    /**
     * mBottomSheet and mView are created in setViews. setListeners reads mView, so setViews must
     * run first.
     */
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetSmsLimitAlertBinding
    /**
     * Remembers which picker to open once the permission request is answered.
     */
    private var chooseFile = false
    private var choosePhoto = false
    private val requestFilePicker = 101
    private val requestImagePicker = 103
    /**
     * Toggle states applied to characters typed after the toggle. A selection only gains styles;
     * it never loses them.
     */
    private var isBold = false
    private var isStrike = false
    private var isItalic = false
    private var spanableText: SpannableStringBuilder? = null
    /**
     * Null until a list button is pressed; changeListIconState flips each non-null flag.
     */
    private var isIndentList: Boolean? = null
    private var isUnorderList: Boolean? = null
    private var isOrderList: Boolean? = null
    /**
     * One entry per character in the edit field, in the same order. onClick indexes it by
     * selection offsets, so its size has to follow the text length on every edit.
     */
    private val parseText: ArrayList<ParserModel> = ArrayList()
    /**
     * Styles of the most recently typed character, used to close any tags still open at the end of
     * the rebuilt text.
     */
    private val lastStyles: ArrayList<StyleType> = ArrayList()
    /**
     * Both builders are replaced on every text change. The markdown one is what CallToApi sends.
     */
    var markdownParserText = StringBuilder()
    var htmlParserText = StringBuilder()

    private var message: ScheduledMessage? = null
    /**
     * Created once. setListeners attaches its listener, and it is shown from onCreate or from the
     * attachment button.
     */
    private val bottomSheetMsgAttach = BottomSheetFirstMsgAttach.newInstance()
    /**
     * Set when the watcher detects a deletion, so that pass skips rewriting the field. The next
     * pass resets it.
     */
    var isTextRemoving = false
    private var classObj: ClassModel? = null
    /**
     * Cursor bounds captured in beforeTextChanged. The lower bound is then overwritten in
     * onTextChanged, while the upper bound keeps the pre-change end of the selection.
     */
    var selectionLowerBound = 0
    var selectionUpperBound = 0

    /**
     * Filled from the input bar view after an image pick. CallToApi reads the input bar view's own
     * fields, not these.
     */
    var fileName: String? = ""
    var fileBase64: String? = ""
    var fileExtension: String? = ""
    var fileUri: String? = ""
    var fileSize: String? = ""
    /**
     * Passed to the input bar view as its text limit.
     */
    private val textLimit = 1500
    /**
     * Character count beyond which the SMS limit alert shows. setViews recomputes it from the
     * header and footer lengths.
     */
    private var limit = 400
    private var isFromReplies: Boolean? = false
    /**
     * Registered while the activity is constructed, as registerForActivityResult needs. A result
     * with OK status and a non-null URI goes straight to attachImage(uri).
     */
    var FilePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    val uri: Uri? = data.data
                    if (uri != null) {
                        binding.inputBarLayout.inputBarView.attachImage(uri = uri)
                    }
                }
            }
        }

    /**
     * Turns the picked image into a file path, attaches it to the input bar, and copies the input
     * bar's file fields into this activity.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK && result.data?.data != null) {
                val data: Intent? = result.data
                val uri: Uri? = data?.data
                var path: String? = FileUtil.getPath(this, uri)
                // Falls back to a cache copy of the picked content when FileUtil cannot resolve a
                // file path.
                if(path==null){
                    path=uri?.let { FileUtil.getFileFromPickerUri(this, it) }?.path
                }

                val inputBarLayout = binding.inputBarLayout
                path?.let { inputBarLayout.inputBarView.attachImage(it) }
                // Read right after attachImage, so they reflect the image just attached. If no
                // path was resolved, they keep whatever the input bar held before.
                fileName = inputBarLayout.inputBarView.fileName
                fileBase64 = inputBarLayout.inputBarView.fileBase64
                fileExtension = inputBarLayout.inputBarView.fileExtension
                fileUri = inputBarLayout.inputBarView.fileUri
                fileSize = inputBarLayout.inputBarView.fileSize
            }
        }

    /**
     * Both pick actions close the sheet first. They open the picker at once when read permission
     * is held; otherwise they record which picker was wanted and request permission with
     * readRequestCode.
     */
    private val firstMessageAttachListener: BottomSheetFirstMsgAttach.FirstMessageAttachInterface =
        object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
            override fun choosePhoto() {
                bottomSheetMsgAttach.dismiss()
                if (PermissionManager.checkReadPermission(this@SendAnnouncementReplyActivity)) openImagePicker()
                else {
                    choosePhoto = true
                    chooseFile = false
                    PermissionManager.askWritePermission(this@SendAnnouncementReplyActivity,
                        readRequestCode
                    )
                }
            }

            override fun chooseFile() {
                bottomSheetMsgAttach.dismiss()
                if (PermissionManager.checkReadPermission(this@SendAnnouncementReplyActivity)) openNativeFilePicker()
                else {
                    choosePhoto = false
                    chooseFile = true
                    PermissionManager.askWritePermission(this@SendAnnouncementReplyActivity,
                        readRequestCode
                    )
                }
            }

            override fun chooseClassFile() {
            }
        }

    private val scheduleMessageListener = object : IResponse<ScheduledMessage, ErrorModel> {
        override fun onSuccess(result: ScheduledMessage) {
            binding.inputBarLayout.inputBarView.updateSendButton()
            progressDialog.dismiss()
            val announcementDataSource: ClassAnnouncementDataSource? =
                UserSession.announcementDsForClassId(classObject?.id)
            val chatModel: ChatModel? = announcementDataSource?.findById(thread?.id)
            val announcementThread = chatModel as Thread?
            if (announcementThread != null) {
                announcementThread.scheduleMessagesCount = announcementThread.scheduleMessagesCount?.plus(1)
            }
            finish()
        }

        override fun onFailure(error: ErrorModel) {
            binding.inputBarLayout.inputBarView.updateSendButton()
            progressDialog.dismiss()
            AppUtils.showError(this@SendAnnouncementReplyActivity, error.errorString)
        }
    }

    private val editScheduleMessageListener = object : IResponse<ScheduledMessage, ErrorModel> {
        override fun onSuccess(result: ScheduledMessage) {
            binding.inputBarLayout.inputBarView.updateSendButton()
            progressDialog.dismiss()
            setResult(RESULT_OK, Intent().putExtra("scheduledMessageObject", result))
            finish()
        }

        override fun onFailure(error: ErrorModel) {
            binding.inputBarLayout.inputBarView.updateSendButton()
            progressDialog.dismiss()
            AppUtils.showError(this@SendAnnouncementReplyActivity, error.errorString)
        }
    }

    /**
     * Order matters here: binding is set before anything else, classObject is read before
     * setViews, and setListeners comes last because it uses mView from setViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendAnnouncementBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.thread))

        binding.classNameTv.setTextColor(accentColor)
        binding.scheduleTimeTv.setTextColor(accentColor)
        setDrawableBgColor(binding.inputBarLayout.sendBtn)
        setDrawableBgColor(binding.inputBarLayout.clearAttachmentBtn)
        spanableText = SpannableStringBuilder()
        thread= intent?.extras?.get("threadObject") as Thread?
        classObject = intent?.extras?.get("classObject") as ClassModel?
        setViews()

        // Reads the message, class, thread and replies flag from the same extras again, so
        // classObj and classObject come from one key.
        intent?.extras?.let {
            messageObj = it.get("messageObject") as Message?
            classObj = it.get("classObject") as ClassModel?
            thread = it.get("threadObject") as Thread?
            isFromReplies = it.get("is_from_replies") as Boolean?
        }
        // When the open_attachment extra is true, the keyboard is hidden and the attachment sheet
        // opens as the screen starts.
        val shouldOpenAttachmentChooser = intent?.extras?.get(getString(R.string.open_attachment)) as Boolean?
        if (shouldOpenAttachmentChooser == true) {
            binding.inputBarLayout.inputBarView.hideKeyBoard()
            bottomSheetMsgAttach.show(supportFragmentManager, BottomSheetFirstMsgAttach().tag)
        }

        // A discussion id counts only when it is non-null and non-zero. For example, an id of 0
        // makes the data source key on the message id as its third argument instead.
        hasDiscussionId = messageObj?.discussionThreadId != null &&
                messageObj?.discussionThreadId != 0
        if (hasDiscussionId) {
            discussionThreadId = messageObj?.discussionThreadId.toString()
            repliesDataSource = UserSession.repliesDsForThreadId(thread?.id,messageObj?.id,discussionThreadId)
        } else {
            repliesDataSource = UserSession.repliesDsForThreadId(thread?.id,messageObj?.id,messageObj?.id)
        }

        setListeners()
    }

    /**
     * onStart can run many times, so registration is guarded. Unregistering only in onDestroy
     * keeps events arriving while stopped, which is why the handlers check isActive.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Asks for any openable image through a chooser; the result reaches ImagePickerLauncher.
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
     * The type is a wildcard, but EXTRA_MIME_TYPES narrows the choice to the document types in
     * AppConstants. The result reaches FilePickerLauncher.
     */
    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            AppConstants.MIME_TYPES.DOCUMENT_TYPES
        )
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
     * Handles only readRequestCode, and only the first grant result decides. On a grant it opens
     * the picker that was recorded before the request; on a denial it shows the rationale.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (choosePhoto) openImagePicker() else if (chooseFile) openNativeFilePicker()
            } else {
                PermissionManager.showPermissionRationale(this, grantResults, permissions, getString(R.string.storage_write_permission_rationale))
            }
        }
    }

    /**
     * Must run after setViews, because mView is a lateinit set there and is used at the end of
     * this method.
     */
    private fun setListeners() {
        val inputBarLayout = binding.inputBarLayout
        bottomSheetMsgAttach.setListener(firstMessageAttachListener)
        binding.clearDateBtn.setOnClickListener(this)
        binding.scheduleTimeLayout.setOnClickListener(this)
        inputBarLayout.inputBarView.setListener(inputListener)
        inputBarLayout.scheduleBtn.setOnClickListener(this)
        inputBarLayout.formatterBtn.setOnClickListener(this)
        inputBarLayout.formatterBtn.setOnClickListener(this)
        inputBarLayout.tvPreview.setOnClickListener(this)
        inputBarLayout.ivBold.setOnClickListener(this)
        inputBarLayout.ivItalic.setOnClickListener(this)
        inputBarLayout.ivCutText.setOnClickListener(this)
        inputBarLayout.ivUnorderList.setOnClickListener(this)
        inputBarLayout.ivOrderList.setOnClickListener(this)
        inputBarLayout.ivIndent.setOnClickListener(this)

        inputBarLayout.newMessageEt.addTextChangedListener(object : TextWatcher {
            override
            fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                selectionLowerBound = inputBarLayout.newMessageEt.selectionStart
                selectionUpperBound = inputBarLayout.newMessageEt.selectionEnd
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // After typing, the cursor sits one past the new character, so that character is
                // at selectionLowerBound - 1.
                selectionLowerBound = inputBarLayout.newMessageEt.selectionStart
                // When the text outgrows parseText by more than one character, for example after a
                // paste, one unstyled entry is inserted for each pasted character but the last,
                // which is added below.
                if (parseText.size + 1 < s?.length!!) {
                    // The loop covers count - 1 characters. For example, pasting "abc" into an
                    // empty field inserts 'a' and 'b' at 0 and 1, and 'c' then enters with the
                    // current styles.
                    for (i in start until start + count - 1) {
                        val c: Char = s[i]
                        parseText.add(i, ParserModel(c.toString()))
                    }
                }
                // The character left of the cursor, that is, the one just typed. It stays empty
                // when the cursor is at 0.
                var currentCharacter = ""
                if (selectionLowerBound != 0) {
                    currentCharacter = s[selectionLowerBound - 1].toString()
                }

                markdownParserText = StringBuilder()
                htmlParserText = StringBuilder()
                val previousStyles: ArrayList<StyleType> = ArrayList()
                val currentStyles: ArrayList<StyleType> = ArrayList()
                // Emptying the field drops every parsed character, so new typing starts from an
                // empty list.
                if (s.isEmpty()) {
                    parseText.clear()
                    markdownParserText.clear()
                    htmlParserText.clear()
                } else {
                    if (isBold) currentStyles.add(StyleType.BOLD)
                    if (isItalic) currentStyles.add(StyleType.ITALIC)
                    if (isStrike) currentStyles.add(StyleType.STRIKE)

                    // The new entry takes the current toggle styles, except a space, which keeps
                    // the model's default style list. A newline is stored as "<br>" so it survives
                    // the HTML round trip.
                    val parserModel = ParserModel()
                    parserModel.char = currentCharacter
                    if (currentCharacter != " ") parserModel.styleList = currentStyles
                    if (currentCharacter == "\n") parserModel.char = "<br>"

                    // A parseText no longer than the text means a character was added; a longer
                    // one means characters were removed.
                    if (parseText.size <= s.length) {
                        // if user typing text
                        if (limit < s.length) {
                            inputBarLayout.smsLimitAlert.setVisibility(View.VISIBLE)
                            parserModel.isColorChangeStart = true
                        } else {
                            inputBarLayout.smsLimitAlert.setVisibility(View.GONE)
                        }

                        // Inside the text, the entry goes at cursor - 1. For example, typing x
                        // between a and b leaves the cursor at 2 in "axb", so the entry is
                        // inserted at 1; at the end it is appended.
                        if (selectionLowerBound < s.length) parseText.add(
                            selectionLowerBound - 1,
                            parserModel
                        ) else {
                            parseText.add(parserModel)
                        }
                        lastStyles.clear()
                        for (style in parserModel.styleList) lastStyles.add(style)
                    } else {
                        // if user deleting
                        isTextRemoving = true
                        if (limit < s.length) {
                            inputBarLayout.smsLimitAlert.setVisibility(View.VISIBLE)
                            parserModel.isColorChangeStart = true
                        } else {
                            inputBarLayout.smsLimitAlert.setVisibility(View.GONE)
                        }

                        // A removed selection clears the range from the new cursor to the old
                        // selection end. For example, deleting "bc" from "abcd" clears subList(1,
                        // 3). A single backspace from the end of "abc" leaves the cursor at 2, so
                        // removeAt(2) drops 'c'.
                        if (selectionLowerBound < selectionUpperBound) parseText.subList(
                            selectionLowerBound,
                            selectionUpperBound
                        )
                            .clear() else parseText.removeAt(
                            selectionLowerBound
                        )
                    }

                    // rebuild the markdown and html text from the parsed characters
                    for (model in parseText.toMutableList()) {
                        val hasStyles = model.styleList.size != 0
                        val isNewLine = model.char == "<br>"
                        // Set per entry before its tags are built, so only over-limit entries get
                        // the color prefix on their opening tag.
                        isColorChange = model.isColorChangeStart

                        val variation: ArrayList<StyleType> = ArrayList()
                        for (style in model.styleList) variation.add(style)
                        // if user continuously applying same formatting on text
                        if (variation == previousStyles && variation.size != 0) {
                            // A newline inside a styled run closes the tags before the line break
                            // and clears previousStyles, so the next character reopens them.
                            if (isNewLine) {
                                var endTag = getVariationTag(previousStyles, ending = true)
                                var endHtmlTag = getVariationHtmlTag(previousStyles, ending = true)
                                // "<br>" is appended as is, while every other character goes
                                // through htmlChar, so the line break stays markup.
                                endTag += model.char
                                endHtmlTag += model.char
                                markdownParserText.append(endTag)
                                htmlParserText.append(endHtmlTag)
                                previousStyles.clear()
                            } else {
                                markdownParserText.append(model.char)
                                htmlParserText.append(htmlChar(model.char))
                            }
                        } else {
                            // if user applying new style or resetting existing style on text
                            if (hasStyles) {
                                if (previousStyles.size != 0) {
                                    val endTag = getVariationTag(previousStyles, ending = true)
                                    val endHtmlTag = getVariationHtmlTag(previousStyles, ending = true)
                                    markdownParserText.append(endTag)
                                    htmlParserText.append(endHtmlTag)
                                }
                                previousStyles.clear()
                                for (style in variation) previousStyles.add(style)

                                var startTag = getVariationTag(variation)
                                var startHtmlTag = getVariationHtmlTag(variation)
                                startTag += model.char
                                startHtmlTag += htmlChar(model.char)
                                markdownParserText.append(startTag)
                                htmlParserText.append(startHtmlTag)
                            } else {
                                if (previousStyles.size == 0) {
                                    // The default style list yields no style tags, but it still
                                    // carries the font color prefix when isColorChange is set.
                                    val emptyVariationTag = getVariationHtmlTag(ParserModel().styleList)
                                    markdownParserText.append(model.char)
                                    htmlParserText.append(emptyVariationTag)
                                    htmlParserText.append(htmlChar(model.char))
                                } else {
                                    var endTag = getVariationTag(previousStyles, ending = true)
                                    var endHtmlTag =
                                        getVariationHtmlTag(previousStyles, ending = true)
                                    endTag += model.char
                                    endHtmlTag += htmlChar(model.char)
                                    markdownParserText.append(endTag)
                                    htmlParserText.append(endHtmlTag)
                                    previousStyles.clear()
                                }
                            }
                        }
                    }

                    //to cover last index of string, where ending tag does not placed
                    if (lastStyles.size != 0) {
                        val endTag = getVariationTag(lastStyles, ending = true)
                        val endHtmlTag = getVariationHtmlTag(lastStyles, ending = true)
                        markdownParserText.append(endTag)
                        htmlParserText.append(endHtmlTag)
                    }
                }
                //not allowing textChangeListener to observe changes made with code
                if (!isTextRemoving) {
                    // The watcher removes itself so its own setText does not fire it again.
                    // setSelection can throw when the cursor is past the end of the rendered text,
                    // and the catch then appends the typed character instead.
                    inputBarLayout.newMessageEt.removeTextChangedListener(this)
                    try {
                        inputBarLayout.newMessageEt.setText(Html.fromHtml(htmlParserText.toString()))
                        isUserChangingCursor = false
                        inputBarLayout.newMessageEt.setSelection(selectionLowerBound)
                        isUserChangingCursor = true
                    } catch (e: IndexOutOfBoundsException) {
                        inputBarLayout.newMessageEt.append(currentCharacter)
                    }
                    inputBarLayout.newMessageEt.addTextChangedListener(this)
                } else {
                    // After a deletion, the field keeps the text as the user edited it, without an
                    // HTML rewrite.
                    isTextRemoving = false
                }
                // The markdown gets real newlines in place of the "<br>" markers; the HTML copy
                // keeps the markers.
                var markDown = markdownParserText.toString()
                markDown = markDown.replace("<br>", "\n")
                markdownParserText = StringBuilder(markDown)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        mView.tvCancel.setOnClickListener(this)
        mView.tvSend.setOnClickListener(this)
    }

    private var isUserChangingCursor = true

    /**
     * Escapes the three HTML-special characters so typed text shows literally after Html.fromHtml.
     * Other characters and null pass through unchanged.
     */
    private fun htmlChar(char: String?): String? = when (char) {
        "&" -> "&amp;"
        "<" -> "&lt;"
        ">" -> "&gt;"
        else -> char
    }

    private fun setViews() {
        val inputBarLayout = binding.inputBarLayout
        inputBarLayout.inputBarView.shouldRemoveText = false
        inputBarLayout.inputBarView.setTextLimit(textLimit)
        inputBarLayout.newMessageEt.setHint(getString(R.string.type_your_message))
        // Fits lines of roughly 20dp into the display height, minus 20. For example, a 2000 pixel
        // display with 20dp equal to 50 pixels gives 40 - 20 = 20 lines.
        inputBarLayout.newMessageEt.maxLines = (AppUtils.getDisplayHeight(this)
            / AppUtils.getPixelsFromDp(this, 20f)
                - 20)
        inputBarLayout.cameraBtn.setVisibility(View.GONE)
        inputBarLayout.scheduleBtn.setVisibility(View.VISIBLE)
        inputBarLayout.formatterBtn.setVisibility(View.VISIBLE)
        binding.classNameTv.setText(classObject?.name)
        inputBarLayout.markdownParserBtns.setVisibility(View.GONE)
        inputBarLayout.smsLimitAlert.setVisibility(View.GONE)

        // The SMS preview sheet is built once here and only shown or hidden later.
        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetSmsLimitAlertBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.getRoot())
        mView.tvCancel.setTextColor(accentColor)
        mView.tvSend.setTextColor(accentColor)
        mView.tvUrl.setTextColor(accentColor)

        val classObjName = classObject?.name
        val dbUser: User? = BaseActivity.getActiveUser()
        val dbUserName = "${dbUser?.firstName} ${dbUser?.lastName}"

        var messageHeaderContent = getString(R.string.header_content)
        messageHeaderContent = String.format(messageHeaderContent, dbUserName, classObjName)
        val messageFooterContent = getString(R.string.footer_content)
        // Budgets the SMS text around the header and footer. For example, if header, space and
        // footer together are 120 characters, the limit is 399 - 120 = 279.
        limit = 399 - ("$messageHeaderContent $messageFooterContent").length
        isColorChange = false
    }

    /**
     * Shows the schedule row with the formatted date and relabels the send button.
     */
    private fun setDateView(date: Date) {
        binding.separatorView.setVisibility(View.VISIBLE)
        binding.scheduleTimeLayout.setVisibility(View.VISIBLE)
        binding.inputBarLayout.sendBtn.text = getString(R.string.schedule)
        binding.scheduleTimeTv.text = DateUtil.getDateTimeString(date)
    }

    /**
     * Send goes to CallToApi, and the attachment button opens the same sheet used in onCreate.
     */
    private var inputListener: InputBarViewListener = object : InputBarViewListener {
        override fun inputBarAttachmentClicked() {
            bottomSheetMsgAttach.show(supportFragmentManager, BottomSheetFirstMsgAttach().tag)
        }

        override fun inputBarSendClicked() {
            CallToApi()
        }

        override fun cameraClicked() {}
    }

    /**
     * Starts at today, and minDate set to now blocks earlier days. The pick continues in
     * onDateSet.
     */
    private fun showDatePicker() {
        val now = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, this,
            now[Calendar.YEAR],
            now[Calendar.MONTH],
            now[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.datePicker.minDate = now.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Combines the stored date parts with the chosen time. It relies on onDateSet having run
     * first.
     */
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        date = DateUtil.getDate(year, month, dayOfMonth, hourOfDay, minute, second)
        setDateView(date!!)
    }

    /**
     * Stores the date and opens a 12-hour time picker preset to one minute past now. A minimum
     * time applies only when today is picked; for example, at 14:30 the earliest choice is 14:31.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        val now = Calendar.getInstance()
        val timePickerDialog = TimePickerDialog
            .newInstance(
                this,
                now[Calendar.HOUR_OF_DAY],
                now[Calendar.MINUTE] + 1,
                false
            )
        if (year == now[Calendar.YEAR] && month == now[Calendar.MONTH]
            && dayOfMonth == now[Calendar.DAY_OF_MONTH]
        ) {
            timePickerDialog.setMinTime(Timepoint(now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE] + 1))
        }
        timePickerDialog.show(supportFragmentManager, getString(R.string.time_pickerr))
    }

    override fun onClick(v: View?) {
        val input = binding.inputBarLayout
        // Selection offsets are read before dispatch because the formatting buttons index
        // parseText with them.
        val lowerBound = input.newMessageEt.selectionStart
        val upperBound = input.newMessageEt.selectionEnd
        if (v === input.scheduleBtn) {
            showDatePicker()
        } else if (v === binding.scheduleTimeLayout) {
            showDatePicker()
        } else if (v === input.formatterBtn) {
            val markDownOptios = input.markdownParserBtns
            // Holds the target visibility, the opposite of the current one. The formatter label
            // turns black when hiding and takes the accent color when showing.
            val isVisible = if (input.markdownParserBtns.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (isVisible == View.GONE) {
                input.formatterBtn.setTextColor(ContextCompat.getColor(this, R.color.black_color))
            } else {
                input.formatterBtn.setTextColor(accentColor)
            }
            markDownOptios.setVisibility(isVisible)
        } else if (v === binding.clearDateBtn) {
            year = null
            month = null
            dayOfMonth = null
            date = null
            binding.separatorView.setVisibility(View.GONE)
            binding.scheduleTimeLayout.setVisibility(View.GONE)
            input.sendBtn.text = getString(R.string.send)
        } else if (v === input.ivBold) {
            // Flips the bold state for later typing. With a selection, each selected entry gains
            // BOLD whatever the new state is.
            isBold = !isBold
            AppUtils.changeIvBgColor(input.ivBold, isBold)
            if (lowerBound != upperBound) {
                for (i in lowerBound until upperBound) {
                    parseText[i].styleList.add(StyleType.BOLD)
                }
                input.newMessageEt.append("")
            }
        } else if (v === input.ivItalic) {
            isItalic = !isItalic
            AppUtils.changeIvBgColor(input.ivItalic, isItalic)
            if (lowerBound != upperBound) {
                for (i in lowerBound until upperBound) {
                    parseText[i].styleList.add(StyleType.ITALIC)
                }
                input.newMessageEt.append("")
            }
        } else if (v === input.ivCutText) {
            isStrike = !isStrike
            AppUtils.changeIvBgColor(input.ivCutText, isStrike)
            if (lowerBound != upperBound) {
                for (i in lowerBound until upperBound) {
                    parseText[i].styleList.add(StyleType.STRIKE)
                }
                input.newMessageEt.append("")
            }
        } else if (v === input.ivUnorderList) {
            // Each list button sets its own flag to true and the other two to false;
            // changeListIconState then flips all three.
            isUnorderList = true
            isOrderList = false
            isIndentList = false
            changeListIconState()
        } else if (v === input.ivOrderList) {
            isOrderList = true
            isUnorderList = false
            isIndentList = false
            changeListIconState()
        } else if (v === input.ivIndent) {
            isIndentList = true
            isOrderList = false
            isUnorderList = false
            changeListIconState()
        } else if (v === input.tvPreview) {
            // Preview text: a header with the user's and class's names, the first limit characters
            // of the message plus "...", and a link formatted with the tenant URL.
            val dbUser: User? = BaseActivity.getActiveUser()
            val dbUserName = "${dbUser?.firstName} ${dbUser?.lastName}"
            var messageContent = input.newMessageEt.text.toString().substring(0, limit)
            messageContent = "$messageContent..."
            var link = getString(R.string.prevew_sms_link)
            link = String.format(link, AppTenantData.url)
            mView.tvSmsContent.text =
                String.format(
                    getString(R.string.sms_content),
                    dbUserName,
                    classObject?.name
                )
            mView.tvSmsContent1.text = messageContent
            mView.tvUrl.text = link
            mBottomSheet.show()
        } else if (v === mView.tvCancel) {
            mBottomSheet.hide()
        } else if (v === mView.tvSend) {
            // Send hides the sheet and hands off to the input bar view's bottom-sheet send action.
            mBottomSheet.hide()
            input.inputBarView.clickBottomSheetSend()
        }
    }

    /**
     * Each non-null flag is inverted, and the icon takes its value from before the inversion. For
     * example, after pressing the unordered list button, its icon shows as active with its flag
     * now false, while the other two show inactive with flags now true.
     */
    private fun changeListIconState() {
        val input = binding.inputBarLayout
        if (isUnorderList != null) {
            var state = isUnorderList
            isUnorderList = !state!!
            AppUtils.changeIvBgColor(input.ivUnorderList, state)
        }
        if (isOrderList != null) {
            var state = isOrderList
            isOrderList = !state!!
            AppUtils.changeIvBgColor(input.ivOrderList, state)
        }
        if (isIndentList != null) {
            var state = isIndentList
            isIndentList = !state!!
            AppUtils.changeIvBgColor(input.ivIndent, state)
        }
    }

    /**
     * Clears focus and disables send first. A past date shows an error and re-enables send; with
     * no date, the reply is handed to the data source and the screen closes without waiting for
     * the result.
     */
    private fun CallToApi() {

        val input = binding.inputBarLayout
        input.inputBarView.clearInputFocus()

        input.inputBarView.updateSendButton(false)

        if (date != null) {
            if (date!!.time < Calendar.getInstance().time.time) {
                val errorMsg = getString(R.string.selec_future_Date)
                AppUtils.showError(this, errorMsg)
                input.inputBarView.updateSendButton()
                return
            }
        }
        if (date == null) {
            // Sends the markdown text with the input bar's attachment fields, using the message id
            // as the parent. If repliesDataSource is null, nothing is sent but the screen still
            // closes.
            repliesDataSource?.sendReplyMessage(
                messageObj?.id,
                markdownParserText.toString(),
                input.inputBarView.fileName,
                input.inputBarView.fileBase64,
                input.inputBarView.fileExtension,
                input.inputBarView.fileUri,
                input.inputBarView.fileSize
            )
            input.inputBarView.clearAttachment()
            finish()
        }
    }

    /**
     * Ignores other classes. When active, a dialog opens the main activity; otherwise the
     * shouldOpenMainActivity flag is set instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        if (classObject?.id != event.classObj.id) return
        if (isActive) {
            DialogUtil.showClassArchiveDialog(
                this, event.classObj
            ) { openMainActivity() }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Returns when either the class or the user differs, so only a match on both is
        // handled.
        if (classObject?.id != event.classObj.id ||
            event.userId != BaseActivity.getActiveUser()?.id)
            return
        // Same active or inactive handling as for an archived class.
        if (isActive) {
            DialogUtil.showUserRemovedDialog(
                this, event.classObj
            ) { openMainActivity() }
        } else {
            shouldOpenMainActivity = true
        }
    }

    //check tag which needs for creating markdown
    private fun getVariationTag(variation: ArrayList<StyleType>, ending: Boolean = false): String {
        // Picks one tag string from the style set, checking all three styles, then pairs, then
        // single styles. Tag order does not depend on list order, so [ITALIC, BOLD] gives "<b><i>"
        // and closing "</i></b>".
        val isBold = variation.contains(StyleType.BOLD)
        val isItalic = variation.contains(StyleType.ITALIC)
        val isStrike = variation.contains(StyleType.STRIKE)
        val isOrderList = variation.contains(StyleType.ORDERED_LIST)
        val isBoldItalic = isBold && isItalic
        val isBoldStrike = isBold && isStrike
        val isItalicStrike = isItalic && isStrike

        // Bold, italic and strike together map to the combined tags, checked before the
        // bold-italic branch.
        val isBoldItalicStrike = isItalic && isStrike && isBold
        return when {
            (isBoldItalicStrike && !ending) -> "<b><i><strike>"
            (isBoldItalicStrike && ending) -> "</strike></i></b>"
            (isBoldItalic && !ending) -> "<b><i>"
            (isBoldItalic && ending) -> "</i></b>"
            (isBoldStrike && !ending) -> "<b><strike>"
            (isBoldStrike && ending) -> "</strike></b>"
            (isItalicStrike && !ending) -> "<i><strike>"
            (isItalicStrike && ending) -> "</strike></i>"
            (isBold && !ending) -> "<b>"
            (isBold && ending) -> "</b>"
            (isItalic && !ending) -> "<i>"
            (isItalic && ending) -> "</i>"
            (isStrike && !ending) -> "<strike>"
            (isStrike && ending) -> "</strike>"
            else -> ""
        }
    }

    //check tag which needs for changing color into html.fromHtml() method in app
    private fun getVariationHtmlTag(variation: ArrayList<StyleType>, ending: Boolean = false): String {
        // Same mapping as getVariationTag, but it also sets isFormattingApplied, and opening tags
        // get the font color prefix while isColorChange is true.
        isFormattingApplied = true
        var htmlTag: String
        val isBold = variation.contains(StyleType.BOLD)
        val isItalic = variation.contains(StyleType.ITALIC)
        val isStrike = variation.contains(StyleType.STRIKE)
        val isBoldItalic = isBold && isItalic
        val isBoldStrike = isBold && isStrike
        val isItalicStrike = isItalic && isStrike

        val isBoldItalicStrike = isItalic && isStrike && isBold
        if (isBoldItalicStrike && !ending) {
            htmlTag = "<b><i><strike>"
        } else if (isBoldItalicStrike && ending) {
            htmlTag = "</strike></i></b>"
        } else if (isBoldItalic && !ending) {
            htmlTag = "<b><i>"
        } else if (isBoldItalic && ending) {
            htmlTag = "</i></b>"
        } else if (isBoldStrike && !ending) {
            htmlTag = "<b><strike>"
        } else if (isBoldStrike && ending) {
            htmlTag = "</strike></b>"
        } else if (isItalicStrike && !ending) {
            htmlTag = "<i><strike>"
        } else if (isItalicStrike && ending) {
            htmlTag = "</strike></i>"
        } else if (isBold && !ending) {
            htmlTag = "<b>"
        } else if (isBold && ending) {
            htmlTag = "</b>"
        } else if (isItalic && !ending) {
            htmlTag = "<i>"
        } else if (isItalic && ending) {
            htmlTag = "</i>"
        } else if (isStrike && !ending) {
            htmlTag = "<strike>"
        } else if (isStrike && ending) {
            htmlTag = "</strike>"
        } else {
            htmlTag = ""
        }
        // Only opening tags get the prefix, and an empty style list still gets it, so every
        // over-limit character is wrapped by a font tag.
        if (isColorChange && !ending) htmlTag = "<font color='#757679'>" + htmlTag

        return htmlTag
    }
}
