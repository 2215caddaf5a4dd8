/*
 * Shows one step of a student's assigned form: its status label, due date, attachments,
 * instructions with on-demand translation, and the submitted documents. onCreate reads the step
 * and its position indices from intent extras, and initUI then builds every view from the current
 * step. The bottom sheets let the user accept or resend a submission. On success, refresh reloads
 * the student's forms, takes the same step by assignedFormIndex and stepIndex, and runs initUI
 * again. The field index is shared state: a click in the submission list sets it before a sheet
 * opens, and sendResendRequest and the note sheet read it.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.FormStepDocsAdapter
import com.privivia.base.adapters.SimpleDocumentListAdapter
import com.privivia.base.adapters.StepHistoryAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.databinding.ActivityAssignedFormStepDetailBinding
import com.privivia.base.databinding.BottomSheetAcceptResendBinding
import com.privivia.base.databinding.BottomSheetExtensionReasonBinding
import com.privivia.base.databinding.BottomSheetStepHistoryBinding
import com.privivia.base.databinding.BottomsheetExtensionNoteBinding
import com.privivia.base.databinding.DialogOrignalDocsBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.AssignedForms
import com.privivia.base.models.Document
import com.privivia.base.models.HistoryLog
import com.privivia.base.models.Steps
import com.privivia.base.models.Submission
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import com.privivia.base.utils.AppUtils

class AssignedFormStepDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityAssignedFormStepDetailBinding
    private lateinit var bottomSheetStepHistory: BottomSheetDialog
    private lateinit var bottomSheetStepHistoryView: BottomSheetStepHistoryBinding
    /**
     * Starts as an empty Steps and is replaced from the extras and again by refresh; every view
     * and listener reads the current value, not a copy.
     */
    private var step: Steps = Steps()
    /**
     * Together with assignedFormIndex, this locates the step inside the list returned by
     * getAssignedFormProcesses, as result[assignedFormIndex].steps[stepIndex].
     */
    private var stepIndex: Int = 0
    private var assignedFormIndex: Int = 0
    /**
     * Position of the last clicked submission, 0 until a click. onClickItem and onClickMoreOption
     * set it, and sendResendRequest uses it to pick the submission id.
     */
    private var index: Int = 0
    private var studentId: String = ""
    private var instruction: String = ""
    private var instructorLocale: String = ""
    /**
     * Cache for the translated instructions. While it is empty, a tap on the translation link
     * sends a request; once it is filled, later taps only swap texts.
     */
    private var instructionsTranslatedText: String = ""
    private var isInstructionsTranslated = false
    private var dueDate: String = ""
    private var originalAdater: SimpleDocumentListAdapter? = null
    /**
     * Only ever cleared, when the attachments dialog closes or is dismissed.
     */
    private var currentStepDialogIndex: Int? = null
    private lateinit var bottomSheetExtensionNote: BottomSheetDialog
    private lateinit var bottomSheetExtensionNoteView: BottomsheetExtensionNoteBinding
    /**
     * One adapter is kept for the activity, and each history sheet gets the current logs through
     * setData.
     */
    private var stepAdapter: StepHistoryAdapter = StepHistoryAdapter()
    private lateinit var acceptResendBottomSheet: BottomSheetDialog
    private lateinit var acceptResendBottomSheetView: BottomSheetAcceptResendBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAssignedFormStepDetailBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbar.toolbar, true)
        setToolbarElevation(0f, binding.toolbar.root)
        // Without extras every field keeps its default and the screen shows an empty step.
        intent.extras?.let {
            // The cast fails if extras exist but carry no STEP entry, so callers must always pass
            // the step.
            step = it.getSerializable(AppConstants.STEP) as Steps
            instruction = it.getString(AppConstants.INSTRUCTIONS, "")
            instructorLocale = it.getString(AppConstants.INSTRUCTION_LOCALE, "")
            dueDate = it.getString(AppConstants.DUE_DATE, "")
            assignedFormIndex = it.getInt(AppConstants.ASSIGNED_FORM_INDEX, 0)
            stepIndex = it.getInt(AppConstants.STEP_INDEX, 0)
            // Needed only by refresh, which reloads this student's forms after a submission is
            // accepted or resent.
            studentId = it.getString("student_id", "")
        }
        setActivityTitle(step.title)
        initUI()
        if (step.submissions.isNotEmpty()) {
            setupOrignalDocument()
        }
    }

    /**
     * Runs from onCreate and again after every refresh. Each run creates new bottom sheets and
     * resets the labels, attachments and instructions for the current step.
     */
    private fun initUI() {
        setupBottomSheets()
        checkStatus(step.status)
        setClickListeners()
        binding.apply {
            tvDueDateValue.text =
                if (dueDate.isNotEmpty()) {
                    DateUtil.convertDateFormatWithAPPMDateOnly(dueDate)
                } else {
                    ""
                }
            // A due date in the past is painted red; an empty date stays blank and keeps the
            // default color.
            if (dueDate.isNotEmpty() && DateUtil.isDatePassed(dueDate)) {
                tvDueDateValue.setTextColor(resources.getColor(R.color.colorTextRed))
            }

            // With exactly one attachment its name is shown directly. With none the container is
            // hidden. With more, the label counts those beyond two, so 5 attachments give "+3" and
            // exactly 2 give an empty label.
            when (step.attachments.size) {
                1 -> {
                    this.singleSubLayout.root.beVisible()
                    singleSubLayout.ivCross.beGone()
                    singleSubLayout.attachmentName.text = step.attachments[0].name
                }
                0 -> {
                    llAttachmentContainer.beGone()
                }
                else -> {
                    this.multipleSubLayout.root.beVisible()
                    multipleSubLayout.tvAttachmentCount.text =
                        if (step.attachments.size == 2) {
                            ""
                        } else {
                            "+${step.attachments.size - 2}"
                        }
                }
            }
            if (instruction.isNullOrEmpty()) {
                tvInstructions.beGone()
                ivSeeTranslationDescription.beGone()
                tvSeeTranslationDescription.beGone()
            } else {
                // Keeps the translated text if the user had switched to it before a refresh.
                tvInstructions.text = if (isInstructionsTranslated) instructionsTranslatedText else instruction
                // The translation link appears only when the instructor's locale is known and
                // differs from the app language, for example "es" against "en".
                seeTranslationContainerDescription.showViewIf(
                    instructorLocale != LocaleUtil.getLanguage(seeTranslationContainerDescription.context) &&
                        instructorLocale.isNotEmpty(),
                )
                seeTranslationContainerDescription.setOnClickListener {
                    getInstructionTranslation()
                }
            }
            if (step.submissions.isNotEmpty()) {
                setupOrignalDocument()
            } else {
                tvOrignalDoc.beGone()
            }
        }
    }

    private fun setClickListeners() {
        binding.apply {
            // Opens the first attachment; this layout is shown only when there is exactly one.
            singleSubLayout.root.setOnClickListener {
                openWebActivity(step.attachments[0])
            }
            multipleSubLayout.root.setOnClickListener {
                showStepsDocsDialog()
            }
            ivInfo.setOnClickListener {
                // Null or empty history logs make the info icon do nothing.
                step.historyLogs?.let {
                    if (it.isNotEmpty()) {
                        showHistoryBottomSheet(it)
                    }
                }
            }
        }
    }

    private fun showHistoryBottomSheet(list: ArrayList<HistoryLog>) {
        // A new dialog and binding are inflated on every tap, so no sheet state carries over
        // between openings.
        bottomSheetStepHistory = BottomSheetDialog(this)
        bottomSheetStepHistoryView = BottomSheetStepHistoryBinding.inflate(layoutInflater)
        bottomSheetStepHistory.setContentView(bottomSheetStepHistoryView.root)
        bottomSheetStepHistoryView.rvStepHistory?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = stepAdapter
            stepAdapter.setData(list)
        }
        bottomSheetStepHistory.show()
    }

    /**
     * Status values 1 to 4 each reveal one label. All labels are hidden first, and other values
     * show nothing.
     */
    private fun checkStatus(status: Int?) {
        binding.apply {
            tvInProgress.beGone()
            tvSubmitted.beGone()
            tvApproved.beGone()
            tvAttention.beGone()
            when (status) {
                1 -> {
                    tvInProgress.beVisible()
                }
                2 -> {
                    tvSubmitted.beVisible()
                }
                3 -> {
                    tvApproved.beVisible()
                }
                4 -> {
                    tvAttention.beVisible()
                }
            }
        }
    }

    /**
     * Builds two sheets. The reason sheet is local and reachable only through the Resend button.
     * The accept/resend sheet is kept in a field so onClickItem can show it. Listeners capture the
     * current step when they run, not when they are built.
     */
    private fun setupBottomSheets() {
        val bottomSheetAddReason = BottomSheetDialog(this)
        val bottomSheetAddReasonView = BottomSheetExtensionReasonBinding.inflate(layoutInflater)
        bottomSheetAddReason.setContentView(bottomSheetAddReasonView.root)
        bottomSheetAddReasonView.tvTilte.text = getString(R.string.add_reason)
        bottomSheetAddReasonView.btnCancel.setOnClickListener {
            bottomSheetAddReason.dismiss()
        }
        bottomSheetAddReasonView.btnSend.setOnClickListener {
            // Only a completely empty reason is rejected; text made only of spaces is sent as is.
            if (bottomSheetAddReasonView.etReason.text.toString().isEmpty()) {
                this.showToast(this.getString(R.string.please_enter_a_reason))
            } else {
                // Code 4 marks a resend with a reason, while Accept sends code 3 with an empty
                // reason. These match the attention and approved labels in checkStatus.
                sendResendRequest(bottomSheetAddReasonView.etReason.text.toString(), 4)
                bottomSheetAddReason.dismiss()
            }
        }

        acceptResendBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)

        acceptResendBottomSheetView = BottomSheetAcceptResendBinding.inflate(layoutInflater)
        acceptResendBottomSheet.setContentView(acceptResendBottomSheetView.root)
        acceptResendBottomSheetView.tvDetails.beGone()
        // Accept and Resend appear only for status 2, and only when the tenant flag equals 1. In
        // every other case the sheet offers Cancel alone.
        when (step.status) {
            2 -> {
                val allowTeacherToManage =
                    AppTenantData.allowTeacherToManage()
                if (allowTeacherToManage == 1) {
                    acceptResendBottomSheetView.tvResend.beVisible()
                    acceptResendBottomSheetView.tvAccept.beVisible()
                } else {
                    acceptResendBottomSheetView.tvResend.beGone()
                    acceptResendBottomSheetView.tvAccept.beGone()
                }
            }
            else -> {
                acceptResendBottomSheetView.tvResend.beGone()
                acceptResendBottomSheetView.tvAccept.beGone()
            }
        }

        acceptResendBottomSheetView.tvCancel.setOnClickListener {
            acceptResendBottomSheet.dismiss()
        }
        acceptResendBottomSheetView.tvResend.setOnClickListener {
            // The choice sheet closes before the reason sheet opens, so only one sheet is on
            // screen.
            acceptResendBottomSheet.dismiss()
            bottomSheetAddReason.show()
        }
        acceptResendBottomSheetView.tvAccept.setOnClickListener {
            sendResendRequest("", 3)
            acceptResendBottomSheet.dismiss()
        }
    }

    private fun sendResendRequest(
        reason: String,
        code: Int,
    ) {
        // The progress dialog shows before the token check, and a request is made only when the
        // active user has an API token.
        progressDialog.show()
        val user = getActiveUser()
        user?.apiToken?.let {
            MiscApiClient.updateStudentProcessSubmission(
                apiToken = it,
                submissionId = step.submissions[index].id,
                reason = reason,
                status = code,
                object : IResponse<Success, String> {
                    override fun onFailure(error: String) {
                        progressDialog.hide()
                        this@AssignedFormStepDetailActivity.showToast(error)
                    }

                    // The progress dialog is left open here because refresh shows it again and
                    // dismisses it when the reload finishes.
                    override fun onSuccess(result: Success) {
                        refresh()
                        this@AssignedFormStepDetailActivity.showToast(result.message.toString())
                    }
                },
            )
        }
    }

    private fun refresh() {
        progressDialog.show()
        MiscApiClient.getAssignedFormProcesses(
            studentId,
            object : IResponse<ArrayList<AssignedForms>, String> {
                override fun onSuccess(result: ArrayList<AssignedForms>) {
                    // Assumes the reloaded list has the same order as when the screen opened; an
                    // index outside the new list throws instead of falling back.
                    step = result[assignedFormIndex].steps[stepIndex]
                    initUI()
                    if (step.submissions.isNotEmpty()) {
                        setupOrignalDocument()
                    }
                    progressDialog.dismiss()
                }

                override fun onFailure(error: String) {
                    progressDialog.dismiss()
                    this@AssignedFormStepDetailActivity.showToast(error)
                }
            },
        )
    }

    /**
     * Handed to SimpleDocumentListAdapter, so clicks on submission rows, their option icons and
     * their document links all arrive here.
     */
    val onclickInterface: OnItemWithOptionClickInterface =
        object : OnItemWithOptionClickInterface {
            override fun onClickItem(position: Int) {
                index = position
                acceptResendBottomSheet.show()
            }

            override fun onClickMoreOption(position: Int) {
                index = position
                bottomSheetExtensionNote = BottomSheetDialog(this@AssignedFormStepDetailActivity)
                bottomSheetExtensionNoteView = BottomsheetExtensionNoteBinding.inflate(layoutInflater)
                bottomSheetExtensionNote.setContentView(bottomSheetExtensionNoteView.root)
                // Shows the reason recorded when the submission was resent; it is blank if the
                // submission has no history log.
                bottomSheetExtensionNoteView.tvNote.text = step.submissions[index].historyLog?.resentReason
                bottomSheetExtensionNoteView.tvReason.text = getString(R.string.rejection_reason)
                bottomSheetExtensionNoteView.btnClose.setOnClickListener {
                    bottomSheetExtensionNote.dismiss()
                }
                bottomSheetExtensionNote.show()
            }

            // The parameter shadows the field index, so opening a document leaves the selected
            // submission unchanged.
            override fun onClickTextLinkOption(index: Int) {
                openWebActivity(step.submissions[index].document)
            }
        }

    /**
     * The first tap fetches a translation from instructorLocale into the device display language.
     * After that, taps toggle: when the translation is showing, a tap restores the original and
     * sets the link to "see translation", and the next tap reverses both.
     */
    private fun getInstructionTranslation() {
        if (instructionsTranslatedText.isNullOrEmpty()) {
            progressDialog.show()
            TranslationApiClient.getTranslatedText(
                apiToken = null,
                instruction,
                source = instructorLocale,
                target = LocaleUtil.getDeviceDisplayLanguage(),
                object : IResponse<TranslationResponse, String> {
                    override fun onSuccess(result: TranslationResponse) {
                        progressDialog.dismiss()
                        isInstructionsTranslated = true
                        // A null translation is stored as an empty string, so the next tap sends
                        // the request again instead of toggling.
                        instructionsTranslatedText = result.translatedText ?: ""
                        binding.tvInstructions.text = instructionsTranslatedText
                        binding.tvSeeTranslationDescription.text =
                            resources.getString(
                                R.string.see_original,
                            )
                    }

                    override fun onFailure(error: String) {
                        progressDialog.dismiss()
                        this@AssignedFormStepDetailActivity.showToast(error)
                    }
                },
            )
        } else {
            binding.tvInstructions.text =
                if (isInstructionsTranslated) {
                    instruction
                } else {
                    instructionsTranslatedText
                }
            binding.tvSeeTranslationDescription.text =
                resources.getString(
                    if (isInstructionsTranslated) {
                        R.string.see_translation
                    } else {
                        R.string.see_original
                    },
                )
            // The flag flips only after both texts are set, because the branches above read its
            // old value.
            isInstructionsTranslated = !isInstructionsTranslated
        }
    }

    /**
     * A new adapter is made on every call and bound to the current submissions, so after a refresh
     * the list shows the reloaded data.
     */
    private fun setupOrignalDocument() {
        originalAdater =
            SimpleDocumentListAdapter(onclickInterface)
        binding.rvOriginalDoc.apply {
            layoutManager = LinearLayoutManager(this@AssignedFormStepDetailActivity)
            adapter = originalAdater
        }
        originalAdater?.setData(step.submissions)
    }

    private val onItemClick =
        object : AssignedFormsClickInterface {
            override fun onClickItemDocs(docIndex: Int) {
                // docIndex matches step.attachments because the dialog list is built by mapping
                // the attachments in their order.
                openWebActivity(step.attachments[docIndex])
            }
        }

    private fun showStepsDocsDialog() {
        val builder = AlertDialog.Builder(this)
        val docsView = DialogOrignalDocsBinding.inflate(layoutInflater)
        builder.setView(docsView.root)
        val dialog = builder.create()
        // The close icon and the dismiss listener both clear the field, so it ends up null however
        // the dialog closes.
        docsView.ivClose.setOnClickListener {
            dialog.dismiss()
            currentStepDialogIndex = null
        }
        val docsRecyclerView = docsView.rvStepsDocs
        docsRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter =
            FormStepDocsAdapter(onItemClick)
        // Each attachment is wrapped in a Submission so the docs adapter can list it
        val attachmentList: List<Submission> =
            step.attachments.map { document ->
                Submission(
                    createdAt = document.createdAt ?: "",
                    updatedAt = document.updatedAt ?: "",
                    document = document,
                    historyLog = null,
                )
            }
        adapter.setData(ArrayList(attachmentList))
        docsRecyclerView.adapter = adapter
        dialog.setOnDismissListener {
            currentStepDialogIndex = null
        }
        dialog.show()
    }

    /**
     * Used for both step attachments and submitted documents. It passes the document's name and a
     * URL to WebActivity as the "pageName" and "pageUrl" extras.
     */
    private fun openWebActivity(doc: Document) {
        val intent = Intent(this, WebActivity::class.java)

        // Images are loaded from their URL directly. Any other type is opened through the Google
        // Docs viewer with the file URL appended, encoded unless it ends in ".pdf", which
        // WebActivity encodes itself.
        if (doc.type?.contains("image") == true) {
            intent.putExtra("pageUrl", doc.originalUrl)
        } else {
            intent.putExtra("pageUrl", AppUtils.viewerUrl(doc.originalUrl))
        }
        intent.putExtra("pageName", doc.name)
        startActivity(intent)
    }
}
