/*
 * Shows a teacher one student's assigned form: a status badge, the instructions with an optional
 * translation, the due date and extension note, the process steps and the attachments. onCreate
 * takes the form from the host activity's shared list, and onViewCreated builds the bottom sheets,
 * attaches the observers and then fills the views and adapters. Tapping a step's more option opens
 * an accept/resend sheet. Accept sends status 3 and resend sends status 4 with a reason, and a
 * successful update reloads the forms through refresh, which redraws everything. Every method that
 * casts activity expects an AssignedFormsTeacherActivity host.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.AssignedFormStepDetailActivity
import com.privivia.base.activities.AssignedFormsTeacherActivity
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.AssignedFormsAttachmentsAdapter
import com.privivia.base.adapters.ProcessStepsTeacherAdapter
import com.privivia.base.adapters.StepHistoryAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.databinding.BottomSheetAcceptResendBinding
import com.privivia.base.databinding.BottomSheetExtensionReasonBinding
import com.privivia.base.databinding.BottomSheetStepHistoryBinding
import com.privivia.base.databinding.BottomsheetExtensionNoteBinding
import com.privivia.base.databinding.FragmentAssignedFormTeacherBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.interfaces.OnProcessStepAttachmentClickInterface
import com.privivia.base.models.AssignedForms
import com.privivia.base.models.Document
import com.privivia.base.models.HistoryLog
import com.privivia.base.models.ProcessStepModel
import com.privivia.base.models.Steps
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.Serializable
import com.privivia.base.utils.AppUtils

class AssignedFormTeacherFragment : BaseFragment() {

    /**
     * The form on screen, set in onCreate and replaced by refresh; the translation cache and
     * toggle flag are stored on this object too.
     */
    private var assignedForm: AssignedForms? = null
    lateinit var mBinding: FragmentAssignedFormTeacherBinding
    private var stepsAdapter: ProcessStepsTeacherAdapter? = null
    private var attachmentAdapter: AssignedFormsAttachmentsAdapter? = null
    /**
     * Index of the step whose more option was tapped last; the details action and
     * sendResendRequest both read it.
     */
    private var stepSelectedIdnex: Int = 0

    /**
     * Rebuilt on each showHistoryBottomSheet call, so it is only touched after the first info tap.
     */
    private lateinit var bottomSheetStepHistory: BottomSheetDialog
    private lateinit var bottomSheetStepHistoryView: BottomSheetStepHistoryBinding
    private lateinit var acceptResendBottomSheet: BottomSheetDialog
    private lateinit var acceptResendBottomSheetView: BottomSheetAcceptResendBinding

    /**
     * Local copy of the form's attachments, filled by setData; attachmentClickListener indexes it
     * by the adapter position, so its order must match the adapter's list.
     */
    private val attachmentsList = ArrayList<Document>()
    /**
     * Ids of attachments removed through the cross option; an attachment without an id is recorded
     * as 0.
     */
    private val deletedAttachments = ArrayList<Int>()

    /**
     * True only for a submitted form (status 2) that is not yet final-submitted; it shows the
     * final submit button and gates attachment removal.
     */
    private val finalSubmissionObserver = MutableLiveData<Boolean>(false)
    /**
     * Drives whether the notes field can be edited, focused and clicked.
     */
    private val addFileObserver = MutableLiveData(false)

    /**
     * Recomputed by setDueDate from the due date and overdue type.
     */
    private var canSubmit = true
    /**
     * One history adapter shared by every history sheet, so each sheet replaces the previous data.
     */
    private val stepAdapter = StepHistoryAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks the form at the activity's selected fragment index from its shared static list;
        // the list must be filled before this fragment is created, or the lookup throws.
        assignedForm = AssignedFormsTeacherActivity.assignedFormsCopy[AssignedFormsTeacherActivity.getSelectedFragmentIndex()]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAssignedFormTeacherBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI must run first: onClickMoreOption touches the lateinit accept/resend sheet views,
        // and reading them before they are set throws.
        initUI()
        setObservers()
        setData()
        setAdapter()
        seAttachments()
    }

    private fun initUI() {
        setAcceptResendBottomSheet()
    }

    /**
     * Reloads the form for the student and redraws it. Success picks the entry at the activity's
     * getTabSelected(), so the list order must match the tabs.
     */
    private fun refresh() {
        (activity as AssignedFormsTeacherActivity).progressDialog.show()
        // Reloads every assigned form for the host's student id, then keeps only the one matching
        // the current tab.
        MiscApiClient.getAssignedFormProcesses(
            (activity as AssignedFormsTeacherActivity).studentId,
            object : IResponse<ArrayList<AssignedForms>, String> {
                override fun onSuccess(data: ArrayList<AssignedForms>) {
                    // Ends the callback early when the fragment is no longer attached to the
                    // expected activity.
                    val hostActivity = activity as? AssignedFormsTeacherActivity ?: return
                    // Throws if the tab index is past the end of the returned list.
                    assignedForm = data[hostActivity.getTabSelected()]
                    setData()
                    setAdapter()
                    seAttachments()
                    (activity as AssignedFormsTeacherActivity).progressDialog.dismiss()

                }

                // Safe casts let a failure that arrives after detach do nothing.
                override fun onFailure(error: String) {
                    (activity as? AssignedFormsTeacherActivity)?.progressDialog?.dismiss()
                    (activity as? AssignedFormsTeacherActivity)?.showToast(error)
                }

            }
        )
    }

    /**
     * Builds two sheets: a local reason sheet, which only the listeners below capture, and the
     * accept/resend sheet kept in fields.
     */
    private fun setAcceptResendBottomSheet() {
        val resendReasonBottomSheet = BottomSheetDialog(requireContext())
        val reasonBottomSheetView = BottomSheetExtensionReasonBinding.inflate(layoutInflater)
        resendReasonBottomSheet.setContentView(reasonBottomSheetView.root)

        reasonBottomSheetView.tvTilte.text = getString(R.string.add_reason)

        reasonBottomSheetView.btnCancel.setOnClickListener {
            resendReasonBottomSheet.dismiss()
        }
        reasonBottomSheetView.btnSend.setOnClickListener {
            // Only an empty reason is rejected; a reason made only of spaces passes, because
            // isEmpty is used.
            if ((reasonBottomSheetView.etReason.text.toString().isEmpty())) {
                activity?.showToast(getString(R.string.please_enter_a_reason))
                return@setOnClickListener
            } else {
                resendReasonBottomSheet.dismiss()
                // Status 4 is the value checkStatus shows as "needs attention"; the typed reason
                // goes as the note.
                sendResendRequest(reasonBottomSheetView.etReason.text.toString(), 4)

            }
        }

        // The accept/resend sheet is created once here, and onClickMoreOption toggles its rows
        // before each show.
        acceptResendBottomSheet = BottomSheetDialog(requireActivity(), R.style.CustomBottomSheetDialogTheme)
        acceptResendBottomSheetView = BottomSheetAcceptResendBinding.inflate(layoutInflater)
        acceptResendBottomSheet.setContentView(acceptResendBottomSheetView.root)

        acceptResendBottomSheetView.tvCancel.setOnClickListener {
            acceptResendBottomSheet.dismiss()
        }
        acceptResendBottomSheetView.tvDetails.setOnClickListener {
            acceptResendBottomSheet.dismiss()
            val intent = Intent(requireContext(), AssignedFormStepDetailActivity::class.java)
            intent.putExtra(
                AppConstants.STEP,
                assignedForm?.steps?.get(stepSelectedIdnex) as Serializable?
            )
            intent.putExtra(AppConstants.INSTRUCTIONS, assignedForm?.instructions)
            intent.putExtra(AppConstants.INSTRUCTION_LOCALE, assignedForm?.instructionsLocale)
            intent.putExtra(AppConstants.DUE_DATE, assignedForm?.dueDate)
            // The detail screen receives the current tab index and step index so it can locate the
            // same step.
            intent.putExtra(
                AppConstants.ASSIGNED_FORM_INDEX,
                (activity as AssignedFormsTeacherActivity).getTabSelected()
            )
            intent.putExtra(AppConstants.STEP_INDEX, stepSelectedIdnex)
            intent.putExtra("student_id", (activity as AssignedFormsTeacherActivity).studentId)
            startActivity(intent)
        }
        acceptResendBottomSheetView.tvResend.setOnClickListener {
            acceptResendBottomSheet.dismiss()
            resendReasonBottomSheet.show()
        }
        acceptResendBottomSheetView.tvAccept.setOnClickListener {
            acceptResendBottomSheet.dismiss()
            // Accept sends status 3, which checkStatus shows as "accepted", with an empty note.
            sendResendRequest("", 3)
        }
    }

    private fun sendResendRequest(reason: String, status: Int) {
        // Sends nothing when there is no form or step list; an index past the end of the list
        // throws.
        val step = assignedForm?.steps?.get(stepSelectedIdnex) ?: return
        // A missing active user falls back to empty token and id strings.
        val apiToken = this.activeUser?.apiToken ?: ""
        val userId = this.activeUser?.id ?: ""
        (activity as AssignedFormsTeacherActivity).progressDialog.show()
        MiscApiClient.updateProcessStep(
            apiToken = apiToken,
            userId = userId,
            stepId = step.id,
            status = status,
            documents = null,
            deletedDocuments = null,
            note = reason,
            listener = object : IResponse<ProcessStepModel, String> {
                override fun onSuccess(data: ProcessStepModel) {
                    // The progress dialog stays up here; refresh dismisses it after the reload
                    // succeeds.
                    refresh()
                }

                override fun onFailure(error: String) {
                    (activity as AssignedFormsTeacherActivity).progressDialog.dismiss()
                    (activity as AssignedFormsTeacherActivity).showToast(error)
                }

            }
        )
    }

    private fun setObservers() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        finalSubmissionObserver.observe(viewLifecycleOwner) { canShow ->
            mBinding.btnSubmitFinal.showViewIf(canShow)
        }
        addFileObserver.observe(viewLifecycleOwner) { canAdd ->
            mBinding.etNotes.isEnabled = canAdd
            mBinding.etNotes.isFocusable = canAdd
            mBinding.etNotes.isClickable = canAdd
            mBinding.etNotes.isFocusableInTouchMode = canAdd
        }


    }

    private val onProcessStepAttachmentClickInterface =
        object : OnProcessStepAttachmentClickInterface {

            override fun onClickInfoIcon(stepPosition: Int) {
                // Opens the history sheet only when the tapped step has a non-empty log list.
                assignedForm?.steps?.get(stepPosition)?.historyLogs?.let { list ->
                    if (list.isNotEmpty()) {
                        showHistoryBottomSheet(list)
                    }
                }
            }

            override fun onClickMoreOption(index: Int) {
                stepSelectedIdnex = index
                // check if teacher is allow to manage student's process
                if (assignedForm?.steps?.get(index)?.status == 2) {
                    if (AppTenantData.allowTeacherToManage() == 1) {
                        acceptResendBottomSheetView.tvResend.beVisible()
                        acceptResendBottomSheetView.tvAccept.beVisible()
                    } else {
                        acceptResendBottomSheetView.tvResend.beGone()
                        acceptResendBottomSheetView.tvAccept.beGone()
                    }

                } else {
                    acceptResendBottomSheetView.tvResend.beGone()
                    acceptResendBottomSheetView.tvAccept.beGone()
                }
                acceptResendBottomSheet.show()

            }

        }

    private fun setAdapter() {

        // The adapter's canSubmit: with no due date only overdueType "2" allows it; otherwise a
        // due date not yet passed or overdueType "2" does. A passed date with type "1" gives
        // false. Plain let is used, so a null date still reaches the lambda.
        stepsAdapter = ProcessStepsTeacherAdapter(
            onProcessStepAttachmentClickInterface = onProcessStepAttachmentClickInterface,
            canSubmit = assignedForm?.dueDate.let { dueDateString ->
                if (dueDateString == null) {
                    assignedForm?.overdueType == "2"
                } else {
                    !DateUtil.isDatePassed(dueDateString) || assignedForm?.overdueType == "2"
                }
            },
            overdueType = assignedForm?.overdueType ?: "1"
        )
        mBinding.rvFormSteps.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvFormSteps.adapter = stepsAdapter
        // A form without steps gives the adapter an empty list.
        stepsAdapter?.setData(assignedForm?.steps ?: ArrayList())
    }

    private fun showHistoryBottomSheet(historyLogs: ArrayList<HistoryLog>) {
        // A new dialog and binding are made on every tap.
        bottomSheetStepHistory = BottomSheetDialog(requireContext())
        bottomSheetStepHistoryView = BottomSheetStepHistoryBinding.inflate(layoutInflater)
        bottomSheetStepHistory.setContentView(bottomSheetStepHistoryView.root)

        // The recycler is optional in the binding, so the list is wired only when the inflated
        // layout has it.
        bottomSheetStepHistoryView.rvStepHistory?.let { mRecyclerView ->
            mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            mRecyclerView.adapter = stepAdapter
            stepAdapter.setData(historyLogs)
        }


        bottomSheetStepHistoryView.tvCancel.setOnClickListener {
            bottomSheetStepHistory.dismiss()
        }

        bottomSheetStepHistory.show()
    }

    private fun setData() {
        mBinding.apply {

            assignedForm?.let {
                // Sets the status badge text, colours and icon.
                checkStatus(it.status)

                tvInstructions.text = it.instructions
                tvSeeTranslationDescription.text = resources.getString(R.string.see_translation)
                // The translation link is shown only when the instructions locale is non-null and
                // differs from the app language.
                seeTranslationContainerDescription.showViewIf(it.instructionsLocale != LocaleUtil.getLanguage(seeTranslationContainerDescription.context) && it.instructionsLocale != null)
                seeTranslationContainerDescription.setOnClickListener { _ ->
                    getInstructionTranslation()
                }

                etNotes.setText(it.notes)

                // postValue hands the value to the main thread later, so
                // finalSubmissionObserver.value may not reflect it until that dispatch runs.
                finalSubmissionObserver.postValue(
                    when {
                        it.status == 2 && it.finalSubmit == 0 -> true
                        else -> false
                    }
                )
                addFileObserver.postValue(
                    when {
                        it.status == 2 && it.finalSubmit == 0 -> true
                        else -> false
                    }
                )
                addFileObserver.postValue(
                    when {
                        it.status == 1 || it.status == 2 || it.status == 4 -> true
                        else -> false
                    }
                )



                // The recycler, heading and container are hidden for a form without attachments;
                // nothing here shows them again.
                rvAttachments.showViewIf(it.attachments.isNotEmpty())
                attachmentsList.clear()
                attachmentsList.addAll(it.attachments)

                if (it.attachments.isEmpty()) {
                    mBinding.attachmentHeading.beGone()
                    mBinding.llAttachmentContainer.beGone()
                }

                tvAssignedForms.text = AppTenantData.getStudentAssignedFormLabel(false)
                // setDueDate also refreshes each step's dependency flag before the adapter is
                // rebuilt.
                setDueDate()
            }

        }
    }

    private fun setDueDate() {

        mBinding.apply {
            checkDependencyMet()
            // A missing due date leaves the value text null.
            tvDueDateValue.text =
                assignedForm?.dueDate?.let { DateUtil.convertDateFormatWithAPPMDateOnly(it) }
            // A due date not yet passed or overdueType "2" allows submitting. For example, a
            // passed date with type "1" gives false, and no date with type "1" also gives false.
            canSubmit = (assignedForm?.dueDate != null && !DateUtil.isDatePassed(assignedForm?.dueDate)) || assignedForm?.overdueType == "2"


            // Only one of the two labels is made visible here; neither is hidden again on a later
            // call.
            if (assignedForm?.dueDate != null && DateUtil.isDatePassed(assignedForm?.dueDate)) {
                tvOverdue.beVisible()
            } else {
                tvActive.beVisible()
            }

            // A due date that blocks submission is drawn in red.
            if (!canSubmit) {
                mBinding.tvDueDateValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTextRed
                    )
                )
            }

            btnViewNote.setOnClickListener { showNotesBottomSheet() }

        }
    }

    /**
     * A step's dependencies count as met unless one of them matches a step in this form whose
     * status is 1 (in progress) or 4 (needs attention). For example, if step B depends on A and A
     * has status 4, B is unmet; once A is 2 or 3, B is met. A dependency id not found in the form
     * counts as met.
     */
    private fun checkDependencyMet() {

        assignedForm?.steps?.forEach { step ->
            var dependencyMet = true
            assignedForm?.steps?.forEach { stepObj ->
                step.dependencies.forEach { dependency ->
                    if (dependency.id == stepObj.id && (stepObj.status == 1 || stepObj.status == 4)) {
                        dependencyMet = false
                    }
                }
            }
            step.isDependeciesMet = dependencyMet
        }

    }

    /**
     * Shows the latest extension's notes in a fresh sheet; the text is null when the form has no
     * extension.
     */
    private fun showNotesBottomSheet() {
        val notesBottomSheet = BottomSheetDialog(activity as AssignedFormsTeacherActivity)
        val bottomSheetView = BottomsheetExtensionNoteBinding.inflate(layoutInflater)
        notesBottomSheet.setContentView(bottomSheetView.root)

        bottomSheetView.btnClose.setOnClickListener {
            notesBottomSheet.dismiss()
        }

        bottomSheetView.tvReason.text = getString(R.string.extesnsion_note)
        bottomSheetView.tvNote.text = assignedForm?.latestExtension?.extensionNotes
        notesBottomSheet.show()
    }

    /**
     * Maps status 1 to 4 onto badge text, colours and icon; any other value leaves the badge
     * unchanged.
     */
    private fun checkStatus(status: Int?) {
        when (status) {
            1 -> {
                setStatus(
                    R.string.registeration_in_progress,
                    R.color.status_in_progress_color,
                    R.color.status_in_progress_color_op,
                    R.drawable.ic_in_progress
                )
            }
            2 -> {
                setStatus(
                    R.string.submitted,
                    R.color.status_submitted_color,
                    R.color.status_submitted_color_op,
                    R.drawable.ic_submitted
                )
            }
            3 -> {
                setStatus(
                    R.string.accepted,
                    R.color.status_accepted_color,
                    R.color.status_accepted_color_op,
                    R.drawable.ic_accepted
                )
            }
            4 -> {
                setStatus(
                    R.string.needs_attention,
                    R.color.status_need_attention_color,
                    R.color.status_need_attention_color_op,
                    R.drawable.ic_needs_attention
                )
            }
        }
    }

    /**
     * bgColorID is applied as a background resource, not as a colour int.
     */
    private fun setStatus(titleID: Int, colorID: Int, bgColorID: Int, icon: Int) {
        mBinding.apply {
            tvStatus.text = getString(titleID)

            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, colorID))
            tvStatus.setBackgroundResource(bgColorID)
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    /**
     * isInstructionsTranslated is true while the translation is on screen. The first tap fetches the
     * translation from the instructions locale to the device language and caches it. Later taps
     * only swap between the cached translation and the original.
     */
    private fun getInstructionTranslation() {
        // isInstructionsTranslated is true while the translation is on screen. The first tap
        // fetches the translation from the instructions locale to the device language and caches
        // it. Later taps only swap between the cached translation and the original.
        val assignedFormInner = assignedForm ?: return

        (activity as AssignedFormsTeacherActivity).let { activity ->

            if (assignedFormInner.instructionsTranslatedText.isNullOrEmpty()) {
                activity.progressDialog.show()
                TranslationApiClient.getTranslatedText(
                    apiToken = null,
                    text = assignedFormInner.instructions ?: "",
                    source = assignedFormInner.instructionsLocale,
                    target = LocaleUtil.getDeviceDisplayLanguage(),
                    listener = object : IResponse<TranslationResponse, String> {
                        override fun onSuccess(data: TranslationResponse) {
                            activity.progressDialog.dismiss()
                            assignedFormInner.isInstructionsTranslated = true
                            assignedFormInner.instructionsTranslatedText = data.translatedText
                            mBinding.tvInstructions.text =
                                assignedFormInner.instructionsTranslatedText
                            mBinding.tvSeeTranslationDescription.text =
                                activity.resources.getString(R.string.see_original)

                        }

                        override fun onFailure(error: String) {
                            activity.progressDialog.dismiss()
                            activity.showToast(error)
                        }
                    }
                )
            } else {
                // Later taps swap without a request. For example, while the flag is true the
                // original text is shown, the link reads "see translation" and the flag becomes
                // false.
                val instruction = if (assignedFormInner.isInstructionsTranslated)
                    assignedFormInner.instructions
                else
                    assignedFormInner.instructionsTranslatedText

                mBinding.tvInstructions.text = instruction

                mBinding.tvSeeTranslationDescription.text =
                    activity.resources.getString(
                        when (assignedFormInner.isInstructionsTranslated) {
                            true -> R.string.see_translation
                            false -> R.string.see_original
                        }
                    )

                assignedFormInner.isInstructionsTranslated =
                    !assignedFormInner.isInstructionsTranslated
            }

        }
    }

    /**
     * Handles attachment taps and removals; positions index attachmentsList.
     */
    private val attachmentClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(position: Int) {

            // A new document opens its local file with a MIME type taken from its extension; when
            // no intent can be built, nothing opens.
            if (attachmentsList[position].isNewDoc) {
                attachmentsList[position].file?.let {
                    FileUtil.getFileOpenIntent(
                        requireActivity(),
                        it,
                        FileUtil.getMimeType(it.extension)
                    )
                        ?.let { it1 -> startActivity(it1) }
                }
            } else {
                val intent =
                    Intent(requireContext(), WebActivity::class.java)

                val document = attachmentsList[position]


                // A type containing "image" loads the URL directly; any other type, including a
                // null type, goes through AppUtils.viewerUrl.
                if ((document.type ?: "").contains(
                        "image"
                    )
                ) {
                    intent.putExtra(
                        "pageUrl",
                        document.originalUrl
                    )
                } else {

                    intent.putExtra(
                        "pageUrl",
                        AppUtils.viewerUrl(document.originalUrl)
                    )
                }

                intent.putExtra(
                    "pageName",
                    document.name
                )

                startActivity(intent)
            }
        }

        override fun onClickCrossOption(position: Int) {
            // Removal works only while the final submit button is shown; a null value still lets
            // it proceed.
            if(finalSubmissionObserver.value == false){
                return
            }
            // The adapter and the local list are both updated at the same position, so they must
            // stay in step.
            attachmentAdapter?.removedAttachment(position)
            deletedAttachments.add(attachmentsList[position].id?.toInt() ?: 0)
            attachmentsList.removeAt(position)
        }

    }

    /**
     * The adapter gets the form's own attachments list, not attachmentsList, and lays the items
     * out horizontally.
     */
    private fun seAttachments() {
        mBinding.rvAttachments.let { mRecyclerView ->
            attachmentAdapter =
                AssignedFormsAttachmentsAdapter(
                    attachmentsList = assignedForm?.attachments ?: ArrayList(),
                    onClickInterface = attachmentClickListener
                )
            mRecyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            mRecyclerView.adapter = attachmentAdapter
        }
    }

    private fun removeAttachmentsFromServer() {
        // Drops every attachment not marked isNewDoc from the local list.
        attachmentsList.removeIf { !it.isNewDoc }
    }

    companion object {
        /**
         * Takes no arguments; the form is read from the host activity in onCreate.
         */
        fun newInstance(): AssignedFormTeacherFragment {
            return AssignedFormTeacherFragment()
        }
    }

}
