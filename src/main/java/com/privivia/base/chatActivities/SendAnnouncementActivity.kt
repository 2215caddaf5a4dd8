/*
 * Builds and sends a class announcement from a rich-text editor inside the input bar. The
 * announcement goes out at once, is scheduled for a chosen date and time, or replaces a scheduled
 * message passed in the launching intent. Attachments come from three options in a bottom sheet
 * (image chooser, document chooser, class file listing screen), and each returns through an
 * activity-result launcher into the input bar view. Sending takes two steps: the send click asks
 * whether to enable discussion, then CallToApi stores the real request as pendingSend and asks the
 * editor for its HTML, which getText receives and uses to run that block. When getText arrives
 * with no pending block and getTextForMessage is false, it fills and shows an SMS preview sheet,
 * whose send button hands control back to the input bar. EventBus events for an archived class or
 * a removed user lead to the main screen, through a dialog when active or through a flag
 * otherwise.
 */
package com.privivia.base.chatActivities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.DatePicker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.chatModels.Thread
import com.privivia.base.databinding.ActivitySendAnnouncementBinding
import com.privivia.base.databinding.BottomSheetSmsLimitAlertBinding
import com.privivia.base.enums.StyleType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.InputBarViewListener
import com.privivia.base.interfaces.JSEditorInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.parserModel.ParserModel
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.beVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own click listener for every view wired in setListeners. It is also the
 * callback for both the platform date picker and the library time picker, so choosing a day leads
 * straight into choosing a time.
 */
class SendAnnouncementActivity : BaseActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private lateinit var binding: ActivitySendAnnouncementBinding
    private var classObject: ClassModel? = null
    /**
     * Layout of the SMS preview sheet. It is inflated in setViews, which must run before
     * setListeners because that method attaches click handlers to its buttons.
     */
    private lateinit var mView: BottomSheetSmsLimitAlertBinding
    /**
     * Hosts mView. It is shown from getText for the preview and hidden by either of its two
     * buttons in onClick.
     */
    private lateinit var mBottomSheet: BottomSheetDialog
    /**
     * Chosen schedule time; null means a new message is sent immediately. It is set by onTimeSet
     * or from a loaded scheduled message, cleared by the clear-date button, and checked against
     * the current time in CallToApi.
     */
    private var date: Date? = null
    private var spanableText: SpannableStringBuilder? = null
    /**
     * Handed to the input bar in setViews and used to show the remaining count for a loaded
     * message, e.g. 1500 minus 300 characters of text shows 1200.
     */
    private val textLimit = 1500
    /**
     * When true, the next getText with no pending send goes to the input bar's sendPressed and the
     * flag is reset; otherwise that text opens the SMS preview.
     */
    var getTextForMessage = false
    private val requestFilePicker = 101
    private val requestImagePicker = 103
    private val requestClassFilePicker = 105
    private val readRequestCode = 106
    /**
     * A single sheet instance reused for every attachment prompt; onCreate turns on its photo and
     * class file options.
     */
    private val bottomSheetMsgAttach = BottomSheetFirstMsgAttach.newInstance()
    /**
     * Together with chooseFile, this records which picker to open once the permission request
     * returns to onRequestPermissionsResult; both are set as a pair, so only one is true after a
     * request.
     */
    private var choosePhoto = false
    private var chooseFile = false
    /**
     * Per-character style records indexed by text position; the bold, italic and strike buttons
     * add a style to each entry in the current selection range.
     */
    private var parseText: ArrayList<ParserModel> = ArrayList()
    /**
     * These three list flags have three states: null means the button was never used, so
     * changeListIconState leaves its icon alone.
     */
    private var isUnorderList: Boolean? = null
    private var isOrderList: Boolean? = null
    private var isIndentList: Boolean? = null
    /**
     * Toggled by the formatting buttons in onClick and passed to AppUtils.changeIvBgColor to set
     * each button's background.
     */
    private var isBold = false
    private var isColorChange = false
    private var isItalic = false
    private var isStrike = false
    /**
     * Date parts kept from onDateSet until onTimeSet joins them with the picked time; the
     * clear-date button resets all three to null.
     */
    private var year: Int? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null
    /**
     * Set only when a scheduled message is loaded from the intent.
     */
    var isSchedualMsg = false
    /**
     * Looked up by thread id in onCreate and used only for immediate sends, through a safe call.
     */
    private var messagesDataSource: MessagesDataSource? = null
    /**
     * Scheduled message being edited; when present, the pending send in CallToApi edits it instead
     * of sending or scheduling a new one.
     */
    private var message: ScheduledMessage? = null
    /**
     * These five fields are copied from the input bar after an image is picked; CallToApi reads
     * the input bar's own values, not these fields.
     */
    var fileName: String? = ""
    var fileBase64: String? = ""
    var fileExtension: String? = ""
    var fileUri: String? = ""
    var fileSize: String? = ""
    private var thread: com.privivia.base.chatModels.Thread? = null
    /**
     * Class file picked in the listing screen. Its id goes to the schedule and edit calls and the
     * whole object goes to immediate sends; it is cleared after a send or schedule request.
     */
    private var classFile: Document? = null
    /**
     * Character budget for the SMS preview body. setViews recomputes it from the header and footer
     * text, and getText uses it to cut the preview.
     */
    private var limit = 400

    /**
     * Order matters here: the thread is read before the data source lookup, setViews runs before
     * setListeners because it creates mView, and setMessageViews runs after setViews so loaded
     * text and date replace the defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendAnnouncementBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.send_announcement))
        binding.classNameTv.setTextColor(accentColor)
        binding.scheduleTimeTv.setTextColor(accentColor)
        binding.inputBarLayout.formatterBtn.setTextColor(accentColor)
        setDrawableBgColor(binding.inputBarLayout.sendBtn)
        setDrawableBgColor(binding.inputBarLayout.clearAttachmentBtn)
        spanableText = SpannableStringBuilder()
        // A missing key gives null through the nullable cast, leaving the thread unset.
        thread = intent?.extras?.get("threadObject") as Thread?
        classObject = intent?.extras?.get("classObject") as ClassModel?
        messagesDataSource = UserSession.messageDsForThreadId(thread?.id)
        bottomSheetMsgAttach.setIsShowPhotos(true)
        bottomSheetMsgAttach.setIsShowClassFile(true)
        setViews()
        // This local shadows the field. The field is only set when the extra is present, and that
        // switches the screen into edit mode.
        val message = intent?.extras?.get("scheduledMessageObject") as ScheduledMessage?
        if (message != null) {
            this.message = message
            // Fills the editor text, the remaining count, the schedule date and the attachment
            // preview from the loaded message.
            setMessageViews()
            isSchedualMsg = true
        }
        // Only a true extra hides the keyboard; a missing or false extra changes nothing.
        val shouldOpenAttachmentLayout =
            intent?.extras?.get(getString(R.string.open_attachment)) as Boolean?
        if (shouldOpenAttachmentLayout == true) {
            binding.inputBarLayout.inputBarView.hideKeyBoard()
        }
        setListeners()
        binding.inputBarLayout.root.beVisible()
        binding.inputBarLayout.newMessageEt.beVisible()
    }

    /**
     * The guard is needed because onStart runs again each time the activity returns to the
     * foreground, while unregistering happens only in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * The subscribers below keep receiving events until this point, including while the activity
     * is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Opens a system chooser for documents. The wildcard type is narrowed by the MIME list in
     * EXTRA_MIME_TYPES, and the picked uri comes back through FilePickerLauncher.
     */
    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        FilePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_document)
            )
        )
    }

    /**
     * Image-only counterpart of openNativeFilePicker; the picked uri comes back through
     * ImagePickerLauncher.
     */
    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * Only the read request code is handled. A grant opens the remembered picker, and choosePhoto
     * is checked first. An empty or denied result shows the rationale instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (choosePhoto) openImagePicker() else if (chooseFile) openNativeFilePicker()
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
     * Every clickable view shares onClick, which tells them apart by identity.
     */
    private fun setListeners() {
        binding.clearDateBtn.setOnClickListener(this)
        bottomSheetMsgAttach.setListener(firstMessageAttachListener)
        binding.scheduleTimeLayout.setOnClickListener(this)
        // The input bar gets two separate listeners: one for send and attachment clicks, and one
        // for editor callbacks (text, count and toolbar toggle).
        binding.inputBarLayout.inputBarView.setListener(inputListener)
        binding.inputBarLayout.inputBarView.setListener(jsEditorInterface)
        binding.inputBarLayout.scheduleBtn.setOnClickListener(this)
        binding.inputBarLayout.formatterBtn.setOnClickListener(this)
        binding.inputBarLayout.tvPreview.setOnClickListener(this)
        binding.inputBarLayout.ivBold.setOnClickListener(this)
        binding.inputBarLayout.ivItalic.setOnClickListener(this)
        binding.inputBarLayout.ivCutText.setOnClickListener(this)
        binding.inputBarLayout.ivUnorderList.setOnClickListener(this)
        binding.inputBarLayout.ivOrderList.setOnClickListener(this)
        binding.inputBarLayout.ivIndent.setOnClickListener(this)
        mView.tvCancel.setOnClickListener(this)
        mView.tvSend.setOnClickListener(this)
    }

    /**
     * Preloads an edit. Hiding the clear-date button means an edited message keeps a schedule
     * date.
     */
    private fun setMessageViews() {
        val text = message?.text
        if (text != null) {
            binding.inputBarLayout.inputBarView.text = text
            binding.inputBarLayout.textLimitTv.text =
                (textLimit - text.length).toString()
        }
        date = DateUtil.dateFromString(message?.scheduledAt)
        binding.clearDateBtn.visibility = View.GONE
        // Also switches the send button label to schedule.
        setDateView(date)
        if (message?.file != null) setAttachmentView()
    }

    /**
     * Picks the preview by the file's type. A type starting with image (any case) loads the
     * thumbnail, with a placeholder on error, and returns early. Any other type shows an icon
     * chosen for that type.
     */
    private fun setAttachmentView() {
        binding.inputBarLayout.attachmentView.visibility = View.VISIBLE
        if (message?.file?.type?.startsWith("image", ignoreCase = true) == true) {
            binding.inputBarLayout.attachedImageView.visibility = View.VISIBLE
            binding.inputBarLayout.attachedFileLayout.visibility = View.GONE
            ImageUtil.loadImage(
                this,
                binding.inputBarLayout.attachedImageView,
                message?.file?.thumbUrl,
                error = R.drawable.attachment_image_placeholder
            )
            return
        }
        binding.inputBarLayout.attachedImageView.visibility = View.GONE
        binding.inputBarLayout.attachedFileLayout.visibility = View.VISIBLE
        ImageUtil.setAttachmentTypeImage(
            this,
            message?.file?.type,
            binding.inputBarLayout.attachedFileView
        )
    }

    /**
     * Sets up the input bar for announcements and builds the SMS preview sheet.
     */
    private fun setViews() {
        binding.inputBarLayout.inputBarView.shouldRemoveText = false
        binding.inputBarLayout.inputBarView.setTextLimit(textLimit)
        binding.inputBarLayout.newMessageEt.hint = getString(R.string.type_your_message)
        // Line count is screen height divided by the pixel size of 20dp, minus 20; e.g. 2000 px /
        // 60 px = 33, minus 20 gives 13 lines.
        binding.inputBarLayout.newMessageEt.maxLines =
            AppUtils.getDisplayHeight(this) / AppUtils.getPixelsFromDp(this, 20F) - 20
        binding.inputBarLayout.cameraBtn.visibility = View.GONE
        binding.inputBarLayout.scheduleBtn.visibility = View.VISIBLE
        binding.inputBarLayout.formatterBtn.visibility = View.VISIBLE
        binding.classNameTv.text = classObject?.name
        binding.inputBarLayout.markdownParserBtns.visibility = View.GONE
        binding.inputBarLayout.smsLimitAlert.visibility = View.GONE
        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetSmsLimitAlertBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)
        mView.tvCancel.setTextColor(accentColor)
        mView.tvSend.setTextColor(accentColor)
        mView.tvUrl.setTextColor(accentColor)
        val senderName = activeUser?.firstName + " " + activeUser?.lastName
        val groupName = classObject?.name
        var msg = String.format(this.getString(R.string.header_content), senderName, groupName)
        msg = msg + " " + getString(R.string.footer_content)
        // The SMS body budget is 399 minus the length of the header plus footer; e.g. 90
        // characters of header and footer leave 309 for the message preview.
        limit = 399 - msg.length
        isColorChange = false
    }

    /**
     * Shows the schedule row and relabels the send button; clearing the date in onClick reverses
     * these changes.
     */
    private fun setDateView(date: Date?) {
        binding.separatorView.visibility = View.VISIBLE
        binding.scheduleTimeLayout.visibility = View.VISIBLE
        binding.inputBarLayout.sendBtn.text = getString(R.string.schedule)
        binding.scheduleTimeTv.text = DateUtil.getDateTimeString(date)
    }

    /**
     * Opens on today and blocks past days through minDate; the chosen day goes to onDateSet, which
     * then opens the time picker.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val datePickerDialog =
            DatePickerDialog(
                this,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Joins the stored day with the picked time; this runs only after onDateSet has set those
     * parts. A time that has passed is rejected later in CallToApi.
     */
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        date = DateUtil.getDate(year, month, dayOfMonth, hourOfDay, minute, second)
        setDateView(date)
    }

    /**
     * The earliest offered time is now plus one minute, taken from a clone so nowTime stays
     * unchanged for the comparison below.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        val nowTime = Calendar.getInstance()
        val minTime = (nowTime.clone() as Calendar).apply { add(Calendar.MINUTE, 1) }
        val timePickerDialog = TimePickerDialog.newInstance(
            this,
            minTime[Calendar.HOUR_OF_DAY],
            minTime[Calendar.MINUTE],
            false
        )
        // The minimum applies only when today is picked, since a later day allows every hour. For
        // example, at 14:59 picking today starts the picker at 15:00 and blocks earlier times.
        if (year == nowTime[Calendar.YEAR] && month == nowTime[Calendar.MONTH] && dayOfMonth == nowTime[Calendar.DAY_OF_MONTH]) {
            timePickerDialog.setMinTime(
                Timepoint(
                    minTime[Calendar.HOUR_OF_DAY],
                    minTime[Calendar.MINUTE]
                )
            )
        }
        timePickerDialog.show(supportFragmentManager, getString(R.string.time_pickerr))
    }

    /**
     * Selection bounds are read first so the style buttons can apply to the current selection in
     * newMessageEt.
     */
    override fun onClick(v: View?) {
        val binding = this@SendAnnouncementActivity.binding
        var startIndex = binding.inputBarLayout.newMessageEt.selectionStart
        var endIndex = binding.inputBarLayout.newMessageEt.selectionEnd
        if (v == binding.inputBarLayout.scheduleBtn) {
            showDatePicker()
        } else if (v == binding.scheduleTimeLayout) {
            showDatePicker()
        } else if (v == binding.inputBarLayout.formatterBtn) {
            binding.inputBarLayout.summernote.toggleToolbar()
            // The flag only sets the button colour; the editor's toggleToolbar callback also flips
            // it.
            isToolbarVisible = !isToolbarVisible
            if (isToolbarVisible) {
                binding.inputBarLayout.formatterBtn.setTextColor(accentColor)
            } else {
                binding.inputBarLayout.formatterBtn.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black_color
                    )
                )
            }
        } else if (v == binding.clearDateBtn) {
            // With the date cleared, CallToApi sends a new message immediately instead of
            // scheduling it.
            year = null
            month = null
            dayOfMonth = null
            date = null
            binding.separatorView.visibility = View.GONE
            binding.scheduleTimeLayout.visibility = View.GONE
            binding.inputBarLayout.sendBtn.text = getString(R.string.send)
        } else if (v == binding.inputBarLayout.ivBold) {
            isBold = !isBold
            AppUtils.changeIvBgColor(binding.inputBarLayout.ivBold, isBold)

            // With a selection, each index from start up to but not including end gets the style,
            // e.g. selection 2 to 5 styles indices 2, 3 and 4. With no selection, only the button
            // state changes.
            if (startIndex != endIndex) {
                for (i in startIndex until endIndex) {
                    parseText[i].styleList.add(StyleType.BOLD)
                }
            }
        } else if (v == binding.inputBarLayout.ivItalic) {
            isItalic = !isItalic
            AppUtils.changeIvBgColor(binding.inputBarLayout.ivItalic, isItalic)
            if (startIndex != endIndex) {
                for (i in startIndex until endIndex) {
                    parseText[i].styleList.add(StyleType.ITALIC)
                }
                binding.inputBarLayout.newMessageEt.append("")
            }
        } else if (v == binding.inputBarLayout.ivCutText) {
            isStrike = !isStrike
            AppUtils.changeIvBgColor(binding.inputBarLayout.ivCutText, isStrike)
            if (startIndex != endIndex) {
                for (i in startIndex until endIndex) {
                    parseText[i].styleList.add(StyleType.STRIKE)
                }
                binding.inputBarLayout.newMessageEt.append("")

            }
        } else if (v == binding.inputBarLayout.ivUnorderList) {
            // Exactly one list mode is set true and the others false before changeListIconState
            // paints them.
            isUnorderList = true
            isOrderList = false
            isIndentList = false
            changeListIconState()
        } else if (v == binding.inputBarLayout.ivOrderList) {
            isOrderList = true
            isUnorderList = false
            isIndentList = false
            changeListIconState()
        } else if (v == binding.inputBarLayout.ivIndent) {
            isIndentList = true
            isOrderList = false
            isUnorderList = false
            changeListIconState()
        } else if (v == binding.inputBarLayout.tvPreview) {
            // Asks the editor for its HTML. It arrives in getText, which shows the SMS preview
            // when nothing is pending and getTextForMessage is false.
            binding.inputBarLayout.summernote.getText()
        } else if (v == mView.tvCancel) {
            mBottomSheet.hide()
        } else if (v == mView.tvSend) {
            mBottomSheet.hide()
            // After the preview is closed, sending is handed back to the input bar.
            binding.inputBarLayout.inputBarView.clickBottomSheetSend()
        }
    }


    /**
     * For each list flag that is not null, paints its icon with the value set in onClick, then
     * stores the negated value.
     */
    private fun changeListIconState() {
        isUnorderList?.let {
            isUnorderList = !it
            AppUtils.changeIvBgColor(binding.inputBarLayout.ivUnorderList, it)
        }
        isOrderList?.let {
            isOrderList = !it
            AppUtils.changeIvBgColor(binding.inputBarLayout.ivOrderList, it)
        }
        isIndentList?.let {
            isIndentList = !it
            AppUtils.changeIvBgColor(binding.inputBarLayout.ivIndent, it)
        }
    }

    /**
     * Handles the attachment sheet's three options. Photo and file first need read permission;
     * when it is missing, the wanted picker is remembered and the request returns to
     * onRequestPermissionsResult.
     */
    private val firstMessageAttachListener =
        object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
            override fun choosePhoto() {
                bottomSheetMsgAttach.dismiss()

                if (PermissionManager.checkReadPermission(this@SendAnnouncementActivity)) {
                    openImagePicker()
                } else {
                    choosePhoto = true
                    chooseFile = false
                    PermissionManager.askWritePermission(
                        this@SendAnnouncementActivity,
                        readRequestCode
                    )
                }
            }

            // No permission check here: the listing screen receives the class and returns its pick
            // through classFilePickerLauncher.
            override fun chooseClassFile() {
                bottomSheetMsgAttach.dismiss()
                val intent =
                    Intent(this@SendAnnouncementActivity, ClassFileAttachmentListingActivity::class.java)
                intent.putExtra("classObject", classObject)
                classFilePickerLauncher.launch(intent)
            }

            override fun chooseFile() {
                bottomSheetMsgAttach.dismiss()
                if (PermissionManager.checkReadPermission(this@SendAnnouncementActivity)) {
                    openNativeFilePicker()
                } else {
                    choosePhoto = false
                    chooseFile = true
                    PermissionManager.askWritePermission(
                        this@SendAnnouncementActivity,
                        readRequestCode
                    )
                }
            }
        }

    // Input bar listener
    private var inputListener: InputBarViewListener = object : InputBarViewListener {

        // Every send first asks whether to enable discussion: yes calls CallToApi(1) and no calls
        // CallToApi(0).
        override fun inputBarSendClicked() {
            fun showDialog() {
                DialogUtil.showDialogWithCallBack(
                    this@SendAnnouncementActivity,
                    getString(R.string.enable_discussion),
                    getString(R.string.enable_discussion_content),
                    getString(R.string.yes),
                    getString(R.string.no),
                    MaterialDialog.SingleButtonCallback { _: MaterialDialog?, _: DialogAction? -> CallToApi(1) }
                ) { _: MaterialDialog?, _: DialogAction? -> CallToApi(0) }
            }

            showDialog()
        }

        override fun cameraClicked() {}
        override fun inputBarAttachmentClicked() {
            bottomSheetMsgAttach.show(
                this@SendAnnouncementActivity.supportFragmentManager,
                BottomSheetFirstMsgAttach().tag
            )
        }
    }

    /**
     * Document result: only RESULT_OK with a uri is attached, through attachImage with a null
     * first argument.
     */
    var FilePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.data?.let {
                    binding.inputBarLayout.inputBarView.attachImage(null, it)
                }
            }
        }

    /**
     * Image result: logs an analytics event, attaches the uri, then copies the input bar's file
     * fields into this activity's fields.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                FirebaseAnalytics.getInstance(this).logEvent("class_announcement_send_file", Bundle());
                val uri: Uri? = data?.data
                data?.data?.let {
                    binding.inputBarLayout.inputBarView.attachImage(null, it)
                }
                fileName = binding.inputBarLayout.inputBarView.fileName;
                fileBase64 = binding.inputBarLayout.inputBarView.fileBase64;
                fileExtension = binding.inputBarLayout.inputBarView.fileExtension;
                fileUri = binding.inputBarLayout.inputBarView.fileUri;
                fileSize = binding.inputBarLayout.inputBarView.fileSize;
            }
        }
    /**
     * The condition accepts either an OK result or any returned data. The Document is read from
     * the class_file extra and passed to attachFile with false.
     */
    var classFilePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            if (result.resultCode == Activity.RESULT_OK || result.data != null) {
                classFile = data?.getSerializableExtra("class_file") as Document?
                binding.inputBarLayout.inputBarView.attachFile(classFile, false)
            }
        }


    /**
     * Last HTML received from the editor, after empty paragraphs are replaced.
     */
    var htmlEditorText = ""
    /**
     * Send action waiting for the editor's HTML. CallToApi sets it, and getText takes and clears
     * it, so it runs at most once per request.
     */
    private var pendingSend: Runnable? = null
    var isToolbarVisible = true;
    private val jsEditorInterface: JSEditorInterface =
        object : JSEditorInterface {
            // The count string has two parts around the CKEDITOR marker: text before it and a
            // number after. When the number is 0, empty text goes to updateSendButtonStatus;
            // otherwise the text part does. The number also sets the remaining limit, and above
            // 400 it shows the SMS alert; e.g. helloCKEDITOR412 passes hello and shows the alert.
            override fun getTextCount(textCount: String?) {
                textCount?.let {
                    if (textCount.split("CKEDITOR")[1].toInt() == 0) binding.inputBarLayout.inputBarView.updateSendButtonStatus(
                        ""
                    )
                    else binding.inputBarLayout.inputBarView.updateSendButtonStatus(
                        textCount.split(
                            "CKEDITOR"
                        )[0]
                    )
                    binding.inputBarLayout.inputBarView.setTextRemainingLimit(
                        textCount.split("CKEDITOR")[1].toInt()
                    )
                    if (textCount.split("CKEDITOR")[1].toInt() > 400) {
                        binding.inputBarLayout.smsLimitAlert.visibility = View.VISIBLE
                    } else {
                        binding.inputBarLayout.smsLimitAlert.visibility = View.GONE
                    }
                }
            }

            // All editor HTML comes in here. The text is stored in the input bar first, because
            // the pending send reads it back from there. Then a pending send runs, or the text
            // goes to sendPressed if requested, or the SMS preview is shown.
            override fun getText(text: String?) {
                text?.let {
                    // Each empty editor paragraph ("<p>&nbsp;</p>") is turned into a single space.
                    htmlEditorText = it.replace("<p>&nbsp;</p>", " ")
                    binding.inputBarLayout.inputBarView.text = htmlEditorText
                    pendingSend?.let { send ->
                        pendingSend = null
                        send.run()
                        return
                    }
                    if (getTextForMessage) {
                        getTextForMessage = false
                        binding.inputBarLayout.inputBarView.sendPressed(htmlEditorText)
                    } else {
                        val name = activeUser?.firstName + " " + activeUser?.lastName
                        // The preview body is cut to limit characters plus three dots; e.g. with
                        // limit 309, a 500-character text shows its first 309 characters followed
                        // by the dots.
                        val messageContent = if (htmlEditorText.length > limit) htmlEditorText.take(limit) + "..." else htmlEditorText
                        val url = getString(R.string.prevew_sms_link)
                        // The preview link is built from a format string and the tenant url.
                        val messageUrl =
                            String.format(url, AppTenantData.url)
                        mView.tvSmsContent.text =
                            String.format(
                                getString(R.string.sms_content),
                                name,
                                classObject?.name
                            )
                        mView.tvSmsContent1.text = messageContent
                        mView.tvUrl.text = messageUrl
                        mBottomSheet.show()
                    }
                }
            }

            // Keeps isToolbarVisible in step when the editor toggles its own toolbar.
            override fun toggleToolbar() {
                isToolbarVisible = !isToolbarVisible
            }
        }

    /**
     * Runs after the discussion choice. It clears focus and turns the send button off, and rejects
     * a schedule time that has passed, turning the button back on. Otherwise it stores the request
     * as pendingSend and asks the editor for HTML. The pending block takes one of three paths:
     * edit the loaded message, send now when no date is set, or schedule a new message.
     */
    private fun CallToApi(enableDiscussion: Int) {
        with(binding.inputBarLayout) {
            inputBarView.clearInputFocus()
            inputBarView.updateSendButton(false)
        }
        date?.let {
            // Compares milliseconds with now, so a time picked one minute ahead is rejected here
            // if that minute has passed before sending.
            if (it.time < Calendar.getInstance().time.time) {
                AppUtils.showError(this@SendAnnouncementActivity, getString(R.string.selec_future_Date))
                binding.inputBarLayout.inputBarView.updateSendButton()
                return
            }
        }
        // The block below is held until the editor returns its HTML through
        // jsEditorInterface.getText, which stores it as the input bar's text and then runs it.
        pendingSend = Runnable {
            // Edit path: the date is turned into its string form first. The boolean argument is
            // true when the attachment view is hidden.
            if (message != null) {
                DateUtil.stringFromDate(date)?.let {
                    progressDialog.show()
                    UserSession.editScheduleMessage(
                        thread?.id,
                        message?.id,
                        binding.inputBarLayout.inputBarView.text,
                        enableDiscussion,
                        it,
                        binding.inputBarLayout.inputBarView.fileName,
                        binding.inputBarLayout.inputBarView.fileBase64,
                        binding.inputBarLayout.inputBarView.fileExtension,
                        binding.inputBarLayout.attachmentView.visibility == View.GONE,
                        classFile?.id,
                        editScheduleMessageListener
                    )
                    // The attachment is cleared right after the call, without waiting for the
                    // response in editScheduleMessageListener.
                    binding.inputBarLayout.inputBarView.clearAttachment()
                }

            } else {
                // Immediate send: the text goes to the message data source with the whole class
                // file object. The screen then closes at once, with no response callback.
                if (date == null) {
                    messagesDataSource?.sendMessage(
                        binding.inputBarLayout.inputBarView.text,
                        enableDiscussion,
                        binding.inputBarLayout.inputBarView.fileName,
                        binding.inputBarLayout.inputBarView.fileBase64,
                        binding.inputBarLayout.inputBarView.fileExtension,
                        binding.inputBarLayout.inputBarView.fileUri,
                        binding.inputBarLayout.inputBarView.fileSize,
                        classFile
                    )
                    binding.inputBarLayout.inputBarView.clearAttachment()
                    classFile = null
                    finish()
                } else {
                    // The analytics event depends on whether the input bar holds base64 file data.
                    if (binding.inputBarLayout.inputBarView.fileBase64.isNullOrEmpty()) {
                        FirebaseAnalytics.getInstance(this).logEvent("class_announcement_scheduled", Bundle());
                    } else {
                        FirebaseAnalytics.getInstance(this).logEvent("class_announcement_scheduled_file", Bundle());

                    }
                    DateUtil.stringFromDate(date)?.let {
                        progressDialog.show()
                        // Only the class file id is sent; the response arrives in
                        // scheduleMessageListener, which closes the screen on success.
                        UserSession.scheduleMessage(
                            thread?.id,
                            binding.inputBarLayout.inputBarView.text,
                            enableDiscussion,
                            it,
                            binding.inputBarLayout.inputBarView.fileName,
                            binding.inputBarLayout.inputBarView.fileBase64,
                            binding.inputBarLayout.inputBarView.fileExtension,
                            classFile?.id,
                            scheduleMessageListener
                        )
                        binding.inputBarLayout.inputBarView.clearAttachment()
                        classFile = null
                    }
                }
            }
        }
        // This asks the editor for its HTML; the input bar must pass the answer on, also after
        // the SMS sheet's send.
        binding.inputBarLayout.inputBarView.localRequestForText = false
        binding.inputBarLayout.summernote.getText()
    }

    /**
     * On success, looks up the thread in the class's announcement data source and raises its
     * scheduled count by one; a null count stays null because of the safe call. Both outcomes turn
     * the send button back on and dismiss progress.
     */
    private val scheduleMessageListener: IResponse<ScheduledMessage, ErrorModel> =
        object : IResponse<ScheduledMessage, ErrorModel> {
            override fun onSuccess(result: ScheduledMessage) {
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()

                (UserSession.announcementDsForClassId(classObject?.id)
                    // threads data source
                    ?.findById(thread?.id) as Thread?)
                    ?.let {
                        it.scheduleMessagesCount = it.scheduleMessagesCount?.plus(1)
                    }
                finish()
            }

            override fun onFailure(error: ErrorModel) {
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()
                AppUtils.showError(this@SendAnnouncementActivity, error.errorString)
            }
        }

    private val editScheduleMessageListener: IResponse<ScheduledMessage, ErrorModel> =
        object : IResponse<ScheduledMessage, ErrorModel> {
            override fun onSuccess(result: ScheduledMessage) {
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()
                // Returns the updated message to the caller under the same key this screen read it
                // from.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("scheduledMessageObject", result)
                )
                finish()
            }

            override fun onFailure(error: ErrorModel) {
                binding.inputBarLayout.inputBarView.updateSendButton()
                progressDialog.dismiss()
                AppUtils.showError(this@SendAnnouncementActivity, error.errorString)
            }
        }

    /**
     * Ignores events for other classes. When active, shows the archive dialog, which leads to the
     * main screen; otherwise it only sets shouldOpenMainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        if (classObject?.id != event.classObj.id) return
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // This returns when either the class or the user differs. Only a match on both handles
        // the event.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) {
            return
        }
        // Same handling as onClassArchivedEvent, with the removed-user dialog instead.
        if (isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }
}
