/*
 * A message input bar that combines a text field or an embedded rich-text editor, a single
 * attachment (local image or file, or a shared document), a remaining-characters counter and a
 * send button. onFinishInflate looks up the child views by id and wires them. Typing, attaching
 * and clearing all lead to updateSendButton, which enables sending when there is trimmed text, a
 * shared resource, or encoded file data. A send notifies the host through InputBarViewListener,
 * and the host then reads text and the file fields. After setListener(JSEditorInterface),
 * Summernote callbacks copy the editor's text into the hidden field, and localRequestForText
 * decides whether that text is also forwarded to the host.
 */
package com.privivia.base.customViews

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.enums.ScheduleType
import com.privivia.base.enums.StatusType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.InputBarViewListener
import com.privivia.base.interfaces.JSEditorInterface
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.getFileFromUri
import com.bumptech.glide.Glide

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view registers itself as the message field's TextWatcher and editor-action listener, so
 * typing and the IME send key are handled by the overrides further down.
 */
class InputBarView : LinearLayout, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Stays null until setListener is called, so camera, attachment and send clicks before then
     * reach no host.
     */
    private var listener: InputBarViewListener? = null
    /**
     * Set by attachFile and cleared by clearAttachment; on its own it is enough to enable sending,
     * even with no text and no encoded data.
     */
    var isShareResourceInMessage = false

    /**
     * The file fields describe the current attachment, and clearAttachment resets all of them
     * together; fileUri is set only by attachImage, and fileSize only by attachFile.
     */
    var fileUri: String? = null
    var fileName: String? = null
    /**
     * Stays null while attachImage's encoding coroutine runs, which keeps a file-only message
     * unsendable until the data is ready.
     */
    var fileBase64: String? = null
    var fileExtension: String? = null
    var fileSize: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The child views exist only after inflation, so the findViewById lookups in initViews and
     * setListeners must run here and not in a constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
        setListeners()
    }

    private fun initViews() {
        updateSendButton()

        findViewById<EditText>(R.id.new_message_et).imeOptions = EditorInfo.IME_ACTION_SEND

        AppUtils.showKeyboard(findViewById<View>(R.id.new_message_et), 800)
    }

    private fun setListeners() {
        val newMessageEt = findViewById<EditText>(R.id.new_message_et)
        newMessageEt.addTextChangedListener(this)
        newMessageEt.setOnEditorActionListener(this)

        // In plain mode the click goes through sendPressed's content checks; once a JS editor is
        // set, the host is notified directly, because the text lives in the editor.
        findViewById<Button>(R.id.send_btn).setOnClickListener {
            if (jsEditorListener == null) {
                sendPressed()
            } else {
                listener?.inputBarSendClicked()
            }
        }

        findViewById<AppCompatImageView>(R.id.camera_btn).setOnClickListener {
            listener?.cameraClicked()
        }

        findViewById<AppCompatImageView>(R.id.attachment_btn).setOnClickListener {
            listener?.inputBarAttachmentClicked()
        }

        findViewById<AppCompatImageView>(R.id.clear_attachment_btn).setOnClickListener {
            clearAttachment()
        }
    }

    /**
     * When a teacher user is passed, the status banner and the field hint are filled from that
     * user's availability.
     */
    fun setListener(listener: InputBarViewListener, teacherUser: User? = null) {
        this.listener = listener
        teacherUser?.let {
            setTeacherUserView(it)
        }
    }

    private fun setTeacherUserView(teacherUser: User) {
        findViewById<View>(R.id.status_layout).showView()
        val ctx = context
        // Compared with each schedule entry's day in the non-daily branch below.
        val dayOfWeek = DateUtil.getDayOfWeek(DateUtil.getCurrentDate()) - 1
        // Each branch fills or hides the status banner and yields the status label that later goes
        // into the hint.
        val currentStatus = when (teacherUser.availabilityStatus) {
            StatusType.BUSY.type -> {
                findViewById<TextView>(R.id.tv_status_content).text =
                    String.format(ctx.getString(R.string.busy_content), AppTenantData.getTeacherLabel()?.lowercase(Locale.getDefault()))
                ctx.getString(R.string.busy)
            }

            StatusType.OFFLINE.type -> {
                val scheduleTime = StringBuilder()
                // Builds ranges such as "9:00 am - 11:00 am & 2:00 pm - 4:00 pm"; index checks
                // keep the separator off the last entry.
                teacherUser.schedule?.let { activeSchedule ->
                    if (activeSchedule.type == ScheduleType.DAILY.type) {
                        activeSchedule.schedule?.forEachIndexed { index, schedule ->
                            scheduleTime.append(getTimeToShow(DateUtil.convertTimeToUserTimeZone(schedule.startTime)))
                            scheduleTime.append(" - ")
                            scheduleTime.append(getTimeToShow(DateUtil.convertTimeToUserTimeZone(schedule.endTime)))
                            if (index != activeSchedule.schedule!!.size - 1)
                                scheduleTime.append(" & ")
                        }
                    } else {
                        // A non-daily schedule lists only today's entries, and the same filter is
                        // run again inside the loop to find the last index.
                        activeSchedule.schedule?.filter { it.day == dayOfWeek }
                            ?.forEachIndexed { index, schedule ->
                                scheduleTime.append(getTimeToShow(DateUtil.convertTimeToUserTimeZone(schedule.startTime)))
                                scheduleTime.append(" - ")
                                scheduleTime.append(getTimeToShow(DateUtil.convertTimeToUserTimeZone(schedule.endTime)))
                                if (index != activeSchedule.schedule!!.filter { it.day == dayOfWeek }.size - 1)
                                    scheduleTime.append(" & ")
                            }
                    }
                }

                val statusContent = findViewById<TextView>(R.id.tv_status_content)
                // The bold schedule text is used only when followActiveSchedule is 1 and at least
                // one time range was built; otherwise the generic offline text is shown.
                if(teacherUser.followActiveSchedule == 1){
                    if (scheduleTime.isEmpty())
                        statusContent.text = String.format(ctx.getString(R.string.offline_content), AppTenantData.getTeacherLabel()?.lowercase(Locale.ROOT))
                    else {
                        val offlineContent =
                            String.format(ctx.getString(R.string.shedule_content_updated), AppTenantData.getTeacherLabel()?.lowercase(Locale.ROOT), "<b>${scheduleTime}</b>")
                        statusContent.text = Html.fromHtml(offlineContent)
                    }
                }else{
                    statusContent.text = String.format(ctx.getString(R.string.offline_content), AppTenantData.getTeacherLabel()?.lowercase(Locale.getDefault()))
                }

                ctx.getString(R.string.appear_offline)
            }

            else -> {
                // Any status other than busy or offline hides the banner and counts as available.
                findViewById<View>(R.id.status_layout).hideView()
                ctx.getString(R.string.available)
            }
        }
        // If formatting the hint throws, the exception is printed and the previous hint stays.
        try {
            findViewById<EditText>(R.id.new_message_et).hint =
                String.format(
                    ctx.getString(R.string.message_to), TextUtil.capitalizeName(teacherUser), currentStatus
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The input must hold a date and a time separated by a space, with the time as hours:minutes;
     * otherwise the split indexing or toInt throws. For example, a time part of 14:05 gives hours
     * 14, so pm, and 14 % 12 = 2, so both numbers pass through TextUtil.formatGraphHourText with
     * the meridiem lowercased.
     */
    private fun getTimeToShow(dateTime: String?): String {
        return if (dateTime.isNullOrEmpty())
            ""
        else {
            val time = dateTime.split(" ")[1]
            val hours = time.split(":")[0].toInt()
            val minutes = time.split(":")[1].toInt()
            val meridiem = if (hours >= 12)
                App.appContext.getString(R.string.pm)
            else
                App.appContext.getString(R.string.am)
            val currentHour = TextUtil.formatGraphHourText(hours % 12)
            val currentMinute = TextUtil.formatGraphHourText(minutes)
            "$currentHour:$currentMinute ${meridiem.lowercase(Locale.getDefault())}"
        }
    }

    /**
     * Used only by the counter arithmetic; input length is enforced only by the filter that
     * setTextLimit installs.
     */
    var maxLimit = 1500

    /**
     * Replaces every existing input filter on the field with one LengthFilter, and the counter
     * shows the full limit until the next text change.
     */
    fun setTextLimit(limit: Int) {
        maxLimit = limit
        findViewById<TextView>(R.id.text_limit_tv).text = "${limit}"

        val textLimitFilter = arrayOfNulls<InputFilter>(1)
        textLimitFilter[0] = InputFilter.LengthFilter(limit)
        findViewById<EditText>(R.id.new_message_et).filters = textLimitFilter
    }

    fun clearInputFocus() {
        findViewById<EditText>(R.id.new_message_et)?.clearFocus()
        AppUtils.hideKeyboard(this)
    }

    fun hideKeyBoard() {
        AppUtils.hideKeyboard(findViewById<View>(R.id.new_message_et))
    }

    /**
     * Takes either a file path or a content Uri; the Uri branch needs a non-null uri and returns
     * early when no file can be resolved from it.
     */
    fun attachImage(imageUri: String? = null, uri: Uri? = null) {
        fileUri = imageUri

        findViewById<LinearLayout>(R.id.attachment_view).visibility = View.VISIBLE

        var file: File

        if (imageUri != null) {
            file = File(imageUri)
            fileName = file.name
            fileExtension = file.extension
        } else {
            file = App.appContext.getFileFromUri(uri!!) ?: return
            fileName = file.name
            fileExtension = file.extension
        }

        // The type derived from the extension decides between an image preview and a file-type
        // icon.
        val type = FileUtil.getType(fileExtension!!)

        var compressJob: Job? = null
        // An image is compressed in a main-dispatcher coroutine, and the compressed copy replaces
        // the original only if it is smaller, e.g. 4 MB against 1 MB.
        if (type.startsWith("image", ignoreCase = true)) {
            compressJob = CoroutineScope(Dispatchers.Main).launch {
                val compressedFile = FileUtil.compressImage(context, file)
                if (compressedFile != null) {
                    if (file.length() > compressedFile.length()) {
                        file = compressedFile
                    }
                }
                findViewById<View>(R.id.attached_image_view).showView()
                findViewById<View>(R.id.attached_file_layout).hideView()

                Glide.with(findViewById<LinearLayout>(R.id.attachment_view).context).load(file)
                    .into(findViewById<ImageView>(R.id.attached_image_view))
            }
        } else {
            findViewById<View>(R.id.attached_image_view).hideView()
            findViewById<View>(R.id.attached_file_layout).showView()
            ImageUtil.setAttachmentTypeImage(context, type, findViewById<ImageView>(R.id.attached_file_view))
        }

        // Cleared before encoding starts, so a previous attachment's data cannot enable sending
        // for this one.
        fileBase64 = null

        findViewById<View>(R.id.clear_attachment_btn).showView()

        updateSendButton()

        // Waits for the compression job so that the encoded data comes from the final file; if
        // encoding yields null, the whole attachment is cleared.
        CoroutineScope(Dispatchers.Main).launch {
            compressJob?.join()
            fileBase64 = FileUtil.getBase64String(file)
            updateSendButton()
            if (fileBase64 == null)
                clearAttachment()
        }
    }

    /**
     * Always sets the share flag, even for a null document, which makes the send button enabled;
     * an image-type document shows its thumbUrl through Glide.
     */
    fun attachFile(classAttachment: Document?, isShareFileFromResources: Boolean = true) {
        this.isShareResourceInMessage = true
        findViewById<View>(R.id.attachment_view).showView()
        findViewById<View>(R.id.clear_attachment_btn).showView()
        classAttachment?.let {
            fileName = it.name
            fileExtension = it.extension
            fileSize = it.size
            val type = it.type
            if (type != null && type.contains("image", ignoreCase = true)) {
                findViewById<View>(R.id.attached_image_view).showView()
                findViewById<View>(R.id.attached_file_layout).hideView()
                Glide.with(context).load(it.thumbUrl).into(findViewById<ImageView>(R.id.attached_image_view))
            } else {
                findViewById<View>(R.id.attached_image_view).hideView()
                findViewById<View>(R.id.attached_file_layout).showView()
                ImageUtil.setAttachmentTypeImage(context, type, findViewById<ImageView>(R.id.attached_file_view))
            }
        }
        updateSendButton()
    }

    /**
     * Forces the button state without any content checks; the next text change recomputes it.
     */
    fun updateSendButton(isEnable: Boolean) {
        findViewById<Button>(R.id.send_btn)?.let {
            it.isEnabled = isEnable
        }
        findViewById<Button>(R.id.send_btn)?.alpha = if (isEnable) 1f else 0.5f
    }

    /**
     * Text made only of whitespace counts as empty, since the text getter trims.
     */
    fun updateSendButton(editorText: String? = null) {
        // editorText, when given, takes precedence over the EditText content. An attachImage file
        // counts once its data is encoded.
        val isEnable = (editorText ?: text).isNotEmpty() || isShareResourceInMessage || fileBase64 != null
        findViewById<Button>(R.id.send_btn)?.let {
            it.isEnabled = isEnable
            it.alpha = if (isEnable) 1f else 0.5f
        }
    }

    fun updateAttachmentsVisibility(shouldShow: Boolean) {
        findViewById<View>(R.id.attachment_view).showViewIf(shouldShow)
    }

    /**
     * Sends only if there is trimmed text, a host-set image flag, a shared resource or encoded
     * file data; otherwise nothing is sent.
     */
    fun sendPressed(message: String? = null) {
        // A given message replaces the field's text before the checks below.
        message?.let {
            text = it
        }

        if (text.isNotEmpty() || isImageSelected || isShareResourceInMessage || fileBase64 != null) {
            listener?.inputBarSendClicked()
            // Clearing the field triggers onTextChanged, which resets the counter to maxLimit.
            if (shouldRemoveText) findViewById<EditText>(R.id.new_message_et).setText("")
            updateSendButton()
        }
        // Set even when nothing was sent; the next getText callback from the editor consumes it
        // and is then not forwarded to the host.
        localRequestForText = true
    }

    fun clearAttachment() {
        isShareResourceInMessage = false
        findViewById<LinearLayout>(R.id.attachment_view).visibility = View.GONE
        findViewById<ImageView>(R.id.attached_image_view).setImageDrawable(null)
        fileUri = null
        fileName = null
        fileBase64 = null
        fileExtension = null
        fileSize = null
        findViewById<View>(R.id.clear_attachment_btn).hideView()
        updateSendButton()
    }

    /**
     * Set by the host and read only by sendPressed.
     */
    var isImageSelected: Boolean = false

    fun clickBottomSheetSend() {
        sendPressed()
    }

    /**
     * When false, the typed text stays in the field after a send.
     */
    var shouldRemoveText = true
    var localRequestForText = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Counts untrimmed characters, e.g. a limit of 1500 with 40 characters typed shows 1460.
        findViewById<TextView>(R.id.text_limit_tv).text = "${maxLimit - charSequence.length}"
        updateSendButton()
    }

    override fun afterTextChanged(editable: Editable) {

    }

    /**
     * Returning false lets the IME's default handling continue after the send.
     */
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            sendPressed()
        }
        return false
    }

    // <-------------------------------------------------------------->
    //                             JSEditor
    // <-------------------------------------------------------------->

    private var jsEditorListener: JSEditorInterface? = null

    /**
     * Switches to editor mode: the plain field is hidden but still receives the editor's text
     * through mJsEditorInterface.
     */
    fun setListener(jsEditor: JSEditorInterface) {
        findViewById<EditText>(R.id.new_message_et).visibility = View.GONE
        findViewById<Summernote>(R.id.summernote).visibility = View.VISIBLE
        jsEditorListener = jsEditor
        findViewById<Summernote>(R.id.summernote).setListener(mJsEditorInterface)
    }

    /* Lets the JavaScript editor fill its parent */
    fun setMargin() {
        // The new params carry no margins or constraints, so any set for the editor in the layout
        // are replaced.
        val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        findViewById<Summernote>(R.id.summernote).setLayoutParams(layoutParams)
    }

    /**
     * Every content check uses this trimmed value, not the raw field text.
     */
    var text: String
        get() {
            return findViewById<EditText>(R.id.new_message_et).text.toString().trim()
        }
        set(value) {
            // Assigning replaces whatever the field holds with the trimmed value.
            findViewById<EditText>(R.id.new_message_et).setText(value.trim())
        }

    /**
     * Writing text into the hidden field triggers onTextChanged, so the counter and send button
     * follow the editor; the text is passed on to the host unless sendPressed requested it.
     */
    private val mJsEditorInterface: JSEditorInterface = object : JSEditorInterface {
        override fun getText(mText: String?) {
            mText?.let {
                text = mText
                if (!localRequestForText) {
                    jsEditorListener?.getText(it)
                } else {
                    localRequestForText = false
                }
            }
        }

        // The count and toolbar callbacks are passed to the host unchanged.
        override fun getTextCount(textCount: String?) {
            jsEditorListener?.getTextCount(textCount)
        }

        override fun toggleToolbar() {
            jsEditorListener?.toggleToolbar()
        }
    }

    /**
     * Lets the editor's own content, not the hidden field, decide the send button state.
     */
    fun updateSendButtonStatus(message: String) {
        updateSendButton(message)
    }

    /**
     * Counts above maxLimit leave the counter unchanged instead of showing a negative number.
     */
    fun setTextRemainingLimit(count: Int) {
        if (count <= maxLimit) {
            findViewById<TextView>(R.id.text_limit_tv).text = "${maxLimit - count}"
        }
    }

}
