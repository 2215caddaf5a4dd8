/*
 * Shows one assigned form taken from AssignedFormsActivity's shared list and lets the user edit
 * it: form-level attachments, per-step attachments, step submissions, extension requests and
 * translation of the instructions. onCreate picks the form, and onViewCreated then wires the
 * listeners, LiveData observers, attachment sheet, header data, steps adapter and attachments row,
 * in that order. Both attachment paths share the two pickers. A listener sets isAttachementForStep
 * and attachmentStepIndex before launching, and onFileSelected reads them when the result arrives
 * to decide where the new Document goes. Network calls go through MiscApiClient and
 * TranslationApiClient, with callback objects that receive this fragment. Before each call, the
 * host activity's progressDialog is shown.
 */
package com.privivia.base.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.WebActivity
import com.privivia.base.activities.docusign.SigningFormWebActivity
import com.privivia.base.adapters.AssignedFormsAttachmentsAdapter
import com.privivia.base.adapters.FormStepDocsAdapter
import com.privivia.base.adapters.ProcessStepsAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.databinding.BottomSheetExtensionReasonBinding
import com.privivia.base.databinding.BottomSheetRequestExtensionBinding
import com.privivia.base.databinding.BottomsheetExtensionNoteBinding
import com.privivia.base.databinding.DialogOrignalDocsBinding
import com.privivia.base.databinding.FragmentAssignedFormBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.interfaces.AssignedFormsStepAttachmentClickListener
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.interfaces.OnProcessStepAttachmentClickInterface
import com.privivia.base.models.AssignedFormSubmissionModel
import com.privivia.base.models.AssignedForms
import com.privivia.base.models.Document
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AndroidVersionUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.beGone
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import com.privivia.base.viewHolders.ProcessStepsViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nbsp.materialfilepicker.MaterialFilePicker
import java.io.File
import java.util.regex.Pattern
import unnamed.readRequestCode
import unnamed.requestFilePicker
import com.privivia.base.utils.AppUtils

/**
 * Shows the form at AssignedFormsActivity.getSelectedFragmentIndex(). It lets the user attach files to
 * the form or to a step, submit, request an extension and translate the instructions.
 */
class AssignedFormFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. It is lateinit, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: FragmentAssignedFormBinding
    /**
     * Stays null when the shared list is empty or the selected index is out of range. The uses in
     * this class go through safe calls or let, so the screen then shows no form data.
     */
    internal var assignedForm: AssignedForms? = null
    internal var stepsAdapter: ProcessStepsAdapter? = null
    /**
     * Drives the horizontal row of form-level attachments. It is created in seAttachments and
     * receives new documents from onFileSelected.
     */
    private var attachmentAdapter: AssignedFormsAttachmentsAdapter? = null
    /**
     * Index of the step whose submissions dialog is open. onItemClick.onClickItemDocs uses it to
     * map a tapped row back to its step. It is reset to null on close or dismiss, so a tap with no
     * open dialog does nothing.
     */
    private var currentStepDialogIndex: Int? = null
    /**
     * A single sheet instance is kept for the fragment's lifetime and reused on every show.
     */
    private val attachmentBottomSheet = BottomSheetFirstMsgAttach.newInstance()
    /**
     * Target step for the next picker result. It is written by the step listener just before a
     * picker is launched.
     */
    private var attachmentStepIndex: Int = 0
    /**
     * Routes the next picker result. It is true when a step listener launched the picker and false
     * when the form-level sheet did. Whichever chooser ran last decides where the file goes.
     */
    private var isAttachementForStep: Boolean = false
    /**
     * Registered in init because registerForActivityResult must be called while the fragment is
     * being constructed, before it is created.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent>
    var FilePickerLauncher: ActivityResultLauncher<Intent>

    companion object {
        fun newInstance() = AssignedFormFragment()
    }

    /**
     * Both launchers forward only RESULT_OK results. Cancelled picks are dropped here.
     */
    init {
        ImagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onImagePickerResult(result)
                }
            }

        FilePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onFilePickerResult(result)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the index from the activity's static state. The bounds check means a stale or
        // negative index leaves assignedForm null instead of throwing.
        val index= AssignedFormsActivity.getSelectedFragmentIndex()
        if (AssignedFormsActivity.assignedFormsCopy.isNotEmpty() && index >= 0 && index < AssignedFormsActivity.assignedFormsCopy.size) {
            // Kotlin list indexing returns the element itself, so changes made here to steps,
            // attachments and flags modify the same object held in assignedFormsCopy.
            assignedForm = AssignedFormsActivity.assignedFormsCopy[index]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentAssignedFormBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setData runs setDueDate, which runs checkDependencyMet and sets
        // isDependeciesMet on every step. Only after that does setAdapter hand the steps to
        // ProcessStepsAdapter.
        setClickListeners()
        setObservers()
        setAttachmentBottomSheet()
        setData()
        setAdapter()
        seAttachments()
    }

    private fun setClickListeners() {

        mBinding.apply {
            ivAddAttachment.setOnClickListener {
                showAttachmentBottomSheet()
            }
            btnSubmitFinal.setOnClickListener {
                // canSubmit is computed in setDueDate. It is false only when a due date exists,
                // has passed, and overdueType is not "2".
                if (canSubmit) {
                    submitForm()
                }else{
                    activity?.showToast( getString(R.string.you_can_t_submit_this_form))
                }

            }
        }
    }

    private fun setObservers() {
        mBinding.apply {
            // Both buttons follow LiveData values posted in setData. Values reach the views only
            // while viewLifecycleOwner is at least started.
            finalSubmissionObserver.observe(viewLifecycleOwner) { btnSubmitFinal.showViewIf(it) }
            addFileObserver.observe(viewLifecycleOwner) { ivAddAttachment.showViewIf(it) }
        }
    }

    private fun showAttachmentBottomSheet() {
        // The sheet is shown only when read permission is already held. Otherwise only the
        // permission request is made, with readRequestCode.
        if (PermissionManager.checkReadPermission(requireActivity())) {
            // The listener is re-attached before every show so the reused sheet always calls back
            // into this fragment.
            setAttachmentBottomSheet()
            attachmentBottomSheet.show(requireActivity().supportFragmentManager, App.TAG)
        } else PermissionManager.askReadPermission(requireActivity(), readRequestCode)
    }

    private fun setAttachmentBottomSheet() {
        attachmentBottomSheet.setListener(attachmentBottomSheetListener)
        attachmentBottomSheet.setIsShowPhotos(true)
    }

    /**
     * Builds a dialog listing a step's earlier submissions. It stores the step index in
     * currentStepDialogIndex so taps on the list can be resolved to that step.
     */
    private fun showStepsDocsDialog(index: Int) {
        val mBuilder = AlertDialog.Builder(requireContext())
        // This local binding hides the mBinding field. Inside this method it always means the
        // dialog's layout.
        val mBinding = DialogOrignalDocsBinding.inflate(layoutInflater)
        mBuilder.setView(mBinding.root)
        val mDialog = mBuilder.create()
        currentStepDialogIndex = index
        mBinding.ivClose.setOnClickListener {
            mDialog.dismiss()
            currentStepDialogIndex = null
        }
        val mAdapter = FormStepDocsAdapter(onItemClick)
        mBinding.rvStepsDocs.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            // A step with no submissions list gets an empty ArrayList, so the dialog still opens
            // with an empty list.
            mAdapter.setData(assignedForm?.steps?.get(index)?.submissions?:ArrayList())
        }
        // Also clears the index when the dialog closes by back press or an outside tap, which skip
        // ivClose.
        mDialog.setOnDismissListener {
            currentStepDialogIndex = null
        }
        mDialog.show()
    }

    /**
     * Takes the picked content URI, reads its display name and extension through the context
     * extensions, and passes them to onFileSelected with no File.
     */
    fun onImagePickerResult(result: ActivityResult) {
        val data: Intent? = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                onFileSelected(fileName = requireContext().getFileName(uri), fileUri = uri, fExtension = requireContext().getFileExtension(uri))
            }
        }

    }

    fun onFilePickerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val uri = data?.data
            if (uri != null) {
                onFileSelected( fileName = requireContext().getFileName(uri), fileUri = uri, fExtension = requireContext().getFileExtension(uri))
            }
        }
    }

    /**
     * Wraps a picked file in a Document marked isNewDoc. The whole file is Base64-encoded into
     * memory, from the File when one is given and from the URI otherwise. The filename field
     * receives the extension, not the name.
     */
    private fun onFileSelected( file: File? = null, fileName: String?, fExtension: String?, fileUri: Uri?) {
        val attachmentDocument: Document
        if (file != null) {
            attachmentDocument = Document(
                name = file.name,
                filename = file.extension,
                base64String = FileUtil.getBase64String(file).toString(),
                isNewDoc = true,
                file = file
            )
        } else {
            attachmentDocument = Document(
                name = fileName,
                filename = fExtension,
                base64String = requireContext().convertUriToBase64(fileUri).toString(),
                isNewDoc = true,
                file = file,
            )
        }

        // Step attachments go into the step's own list and redraw only that row. Form-level ones
        // go to attachmentsList, which is what submitForm sends.
        if (isAttachementForStep) {
            assignedForm?.steps?.get(attachmentStepIndex)?.attachments?.add(attachmentDocument)
            stepsAdapter?.notifyItemChanged(attachmentStepIndex)
        } else {
            attachmentsList.add(attachmentDocument)
            // The first added document swaps the empty-state text for the attachments row.
            mBinding.tvAddAttachment.hideView()
            mBinding.rvAttachments.showView()
            attachmentAdapter?.addAttachment(attachmentDocument)
        }
    }

    /**
     * Passed to ProcessStepsAdapter. Each call carries the step index from the tapped row.
     */
    private val attachmentBottomSheetListenerForStep = object : AssignedFormsStepAttachmentClickListener {
        override fun choosePhoto(stepIndex: Int) {
            // Stored before launching so onFileSelected, which runs later from the launcher
            // callback, adds the file to this step.
            attachmentStepIndex = stepIndex
            isAttachementForStep = true
            if (PermissionManager.checkReadPermission(requireActivity()))
                openImagePicker()
            else PermissionManager.askReadPermission(requireActivity(), readRequestCode)
        }

        override fun chooseFile(stepIndex: Int) {
            attachmentStepIndex = stepIndex
            isAttachementForStep = true
            if (PermissionManager.checkReadPermission(requireActivity()))
                openNativeFilePicker()
            else PermissionManager.askReadPermission(requireActivity(), readRequestCode)
        }

        override fun chooseClassFile(stepIndex: Int) {}
        // A step with earlier submissions shows them. Otherwise the step is marked isSubmitable, the
        // list is rebuilt, and the step's link or signing URL is opened.
        override fun onClickStepDocs(index: Int) {
            if (!assignedForm?.steps?.get(index)?.submissions.isNullOrEmpty()) {
                showStepsDocsDialog(index)
            } else {
                assignedForm?.steps?.get(index)?.isSubmitable = true
                setAdapter()
                handleFileClick(index)
            }
        }

        // Marks the step submittable and redraws only that row. onClickStepDocs instead rebuilds
        // the whole adapter.
        override fun enableSubmit(index: Int) {
            assignedForm?.steps?.get(index)?.isSubmitable = true
            stepsAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * Handles taps on a step's attachment chips: open, remove, or jump to a step by id.
     */
    private val onProcessStepAttachmentClickInterface = object : OnProcessStepAttachmentClickInterface {
        override fun onClickItem(stepIndex: Int, index: Int) {
            super.onClickItem(stepIndex, index)
            assignedForm?.let {
                if (!it.steps[stepIndex].attachments[index].isNewDoc) { // only documents already on the server are opened
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    // Images open directly by originalUrl. Any other type is wrapped in
                    // AppUtils.viewerUrl before being sent to WebActivity.
                    if (it.steps[stepIndex].attachments[index].type?.contains("image") == true) {
                        intent.putExtra("pageUrl", it.steps[stepIndex].attachments[index].originalUrl)
                    } else {
                        intent.putExtra("pageUrl", AppUtils.viewerUrl(it.steps[stepIndex].attachments[index].originalUrl))
                    }
                    intent.putExtra("pageName", it.steps[stepIndex].attachments[index].name)
                    startActivity(intent)
                }
            }
        }

        // Removes an attachment from a step. For documents already on the server, the id is
        // recorded in the step's deletedAttachments so onClickButton can send it. New documents
        // are simply dropped.
        override fun onClickCrossOption(stepIndex: Int, index: Int) {
            super.onClickCrossOption(stepIndex, index)
            assignedForm?.steps?.get(stepIndex)?.apply {
                if (!attachments[index].isNewDoc) {
                    attachments[index].id?.let { deletedAttachments.add(it) }
                }
                attachments.removeAt(index)
                stepsAdapter?.notifyItemChanged(stepIndex)
            }
        }

        // Looks for the step whose id equals the given id; steps with a null id never match. It
        // expands the matching step by clicking its container, then scrolls both the outer
        // NestedScrollView and the RecyclerView to it.
        override fun onClickExpandStep(id:Int) {
            assignedForm?.let {forms ->
                with(mBinding){
                forms.steps.indices.forEach {stepIndex ->
                      if (forms.steps[stepIndex].id != null && forms.steps[stepIndex].id == id) {
                          val viewHolder = rvFormSteps.findViewHolderForAdapterPosition(stepIndex) as ProcessStepsViewHolder
                          viewHolder.binding.mainContainer.performClick()
                          nestedScrollView.smoothScrollTo(0, viewHolder.binding.rootLayout.top)
                          rvFormSteps.scrollToPosition(stepIndex)
                      }
                }
                }
            }
        }
    }

    /**
     * Shared by ProcessStepsAdapter and the submissions dialog's FormStepDocsAdapter.
     */
    private val onItemClick = object : AssignedFormsClickInterface {
        override fun onClickItemDocs(index: Int) {
            // The index here is a row in the open submissions dialog. The step comes from
            // currentStepDialogIndex, so nothing opens without a dialog.
            currentStepDialogIndex?.let { stepIndex ->
                assignedForm?.steps?.get(stepIndex)?.let { stepData ->
                    stepData.submissions[index].document?.let { doc ->
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        if (doc.type?.contains("image") == true) {
                            intent.putExtra("pageUrl", doc.originalUrl)
                        } else {
                            intent.putExtra("pageUrl", AppUtils.viewerUrl(doc.originalUrl))
                        }
                        // Only submitted documents opened from this dialog pass the download extra
                        // to WebActivity.
                        intent.putExtra("download",true)
                        intent.putExtra("pageName", doc.name)
                        startActivity(intent)
                    }
                }
            }
        }

        // Submits a single step with status 2. Only attachments still flagged isNewDoc are
        // uploaded, along with the step's deletedAttachments ids and notes. Example: a step with
        // three attachments of which one is new sends one document. activeUser and its token and
        // id are force-unwrapped, so a missing value throws.
        override fun onClickButton(index: Int) {
            (activity as? AssignedFormsActivity)?.let { pActivity ->
                assignedForm?.let { form ->
                    form.steps[index].let {
                        pActivity.progressDialog?.show()
                        MiscApiClient.updateProcessStep(activeUser!!.apiToken!!, activeUser!!.id!!, it.id, 2, it.attachments.filter {att ->
                            att.isNewDoc
                        } as ArrayList<Document>, it.deletedAttachments, it.notes,SubmitStepCallback(pActivity, this@AssignedFormFragment, index, it))
                    }
                }
            }
        }

        // Reuses the extension-note sheet to show the step's resent reason, with its title set to
        // the rejection-reason string.
        override fun onClickViewReason(index: Int) {
            val dialog = BottomSheetDialog(this@AssignedFormFragment.activity as AssignedFormsActivity)
            val sheetBinding = BottomsheetExtensionNoteBinding.inflate(layoutInflater)
            dialog.setContentView(sheetBinding.root)
            sheetBinding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
            sheetBinding.tvReason.setText(R.string.rejection_reason)
            sheetBinding.tvNote.setText(assignedForm?.steps?.get(index)?.historyLog?.resentReason)
            dialog.show()
        }

        // The isTranslated flag is flipped before anything else. When no translated text is
        // cached, a fetch starts and the callback gets the step and its row index. Otherwise the
        // row is redrawn to switch between the two texts.
        override fun onClickDescriptionTranslationButton(index: Int) {
            assignedForm?.steps?.get(index)?.processStep?.let { step ->
                step.isTranslated = !step.isTranslated
                if (step.translatedText.isNullOrEmpty()) {
                    (activity as? AssignedFormsActivity)?.let { pActivity ->
                        pActivity.progressDialog?.show()
                        TranslationApiClient.getTranslatedText(null, step.instructions ?: "", step.instructions_locale, LocaleUtil.getDeviceDisplayLanguage(), DescriptionTranslationCallback(pActivity, step, this@AssignedFormFragment, index))
                    }
                } else {
                    stepsAdapter?.notifyItemChanged(index)
                }

            }
        }

        override fun onClickReasonTranslationButton(index: Int) {
        }

        // A step counts as ready only if every dependency that matches a step by id has status 2.
        // Dependency ids that match no step are ignored. Example: dependencies at statuses 2 and 3
        // give false here, although checkDependencyMet treats 3 as met.
        override fun isDepndenciesSubmited(index: Int): Boolean {
            var isDependencyMet = true
            assignedForm?.steps?.get(index)?.dependencies?.forEach { flowItem ->
                assignedForm?.steps?.forEach { stepItem ->
                    if (stepItem.id == flowItem.id) {
                        if (!(stepItem.status == 2)) { // submitted
                            isDependencyMet = false
                        }
                    }
                }
            }
            return isDependencyMet
        }
    }

    /**
     * Listener for the form-level attachment sheet. Each choice clears isAttachementForStep so the
     * result goes to attachmentsList.
     */
    private val attachmentBottomSheetListener = object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
        override fun choosePhoto() {
            isAttachementForStep = false
            // The sheet is dismissed before the picker or permission prompt opens.
            attachmentBottomSheet.dismiss()
            if (PermissionManager.checkReadPermission(requireActivity())) openImagePicker()
            else PermissionManager.askReadPermission(requireActivity(), readRequestCode)
        }

        override fun chooseFile() {
            isAttachementForStep = false
            attachmentBottomSheet.dismiss()
            if (PermissionManager.checkReadPermission(requireActivity())) {
                if (AndroidVersionUtils.isAndroid11AndAbove()) {
                    openNativeFilePicker()
                } else {
                    openNativeFilePicker()
                }
            } else PermissionManager.askReadPermission(requireActivity(), readRequestCode)
        }

        override fun chooseClassFile() {
        }
    }

    /**
     * Rebuilds the steps adapter from scratch, so callers use it to redraw after changing step
     * flags, as onClickStepDocs does after setting isSubmitable.
     */
    internal fun setAdapter() {
        // overdue type "2" still allows submitting after the due date has passed
        val showSubmitButton = !(assignedForm?.dueDate.isNullOrEmpty() ==  false  && DateUtil.isDatePassed(assignedForm?.dueDate) &&  assignedForm?.overdueType != "2")
        // The adapter gets overdueType "1" when the form has none, and it gets the
        // showSubmitButton value computed above.
        stepsAdapter = ProcessStepsAdapter(onItemClick, attachmentBottomSheetListenerForStep,onProcessStepAttachmentClickInterface,showSubmitButton, assignedForm?.overdueType ?: "1")
        mBinding.rvFormSteps.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = stepsAdapter
            stepsAdapter?.setData(assignedForm?.steps ?: arrayListOf())
        }
    }

    /**
     * A step of type "link" with a non-empty link opens that link directly in
     * SigningFormWebActivity. Any other step asks the server for a signing URL and lets
     * FileClickSigningCallback continue. Example: type "link" with an empty link still goes to the
     * server.
     */
    private fun handleFileClick(index: Int) {
        assignedForm?.let {
            it.steps[index].let { thisStep ->
                if (thisStep.link.isNullOrEmpty() || thisStep.type != "link") {
                    (activity as? AssignedFormsActivity)?.let { pActivity ->
                        pActivity.progressDialog?.show()
                        MiscApiClient.getSigningUrl(thisStep.id, FileClickSigningCallback(pActivity, this))
                    }
                } else {
                    startActivity(Intent(requireActivity(), SigningFormWebActivity::class.java).apply {
                        putExtra("pageName", getString(R.string.web_link))
                        putExtra("pageUrl", thisStep.link)
                    })
                }
            }
        }
    }

    /**
     * Starts true and is recalculated by setDueDate, which setData calls on each view creation.
     */
    private var canSubmit = true
    private fun setData() {
        assignedForm?.let {
            checkStatus(it.status)
            mBinding.tvInstructions.text = it.instructions
            mBinding.tvSeeTranslationDescription.text = resources.getString(R.string.see_translation)
            // The translation toggle is shown only when the instructions have a known locale that
            // differs from the app's current language.
            mBinding.seeTranslationContainerDescription.showViewIf(it.instructionsLocale != LocaleUtil.getLanguage(mBinding.seeTranslationContainerDescription.context) && it.instructionsLocale != null)
            mBinding.seeTranslationContainerDescription.setOnClickListener { getInstructionTranslation() }
            mBinding.etNotes.setText(it.notes)
            // The final submit button is shown only for status 2 forms that have not been finally
            // submitted, that is finalSubmit 0.
            finalSubmissionObserver.postValue(it.status == 2 && it.finalSubmit == 0)
            addFileObserver.postValue(it.status == 2 && it.finalSubmit == 0)
            // The later post decides the add button: it is visible for status 1 or 4, or for
            // status 2 without a final submit.
            addFileObserver.postValue(it.status == 1 || (it.status == 2 && it.finalSubmit == 0) ||it.status == 4)
            mBinding.rvAttachments.showViewIf(it.attachments.isNotEmpty())
            mBinding.tvAddAttachment.showViewIf(it.attachments.isEmpty())
            // Seeds attachmentsList with the server attachments. seAttachments builds the adapter
            // from the same list, so row positions match indices in attachmentsList.
            attachmentsList.addAll(it.attachments)
            mBinding.tvAssignedForms.text = AppTenantData.getStudentAssignedFormLabel(false)
            setDueDate()
        }
    }

    /**
     * Runs the dependency check, shows the due date, and works out canSubmit. When submitting is
     * locked, it also sets up the extension and reminder controls.
     */
    private fun setDueDate() {
        checkDependencyMet()
        mBinding.tvDueDateValue.text = assignedForm?.dueDate?.let { it -> DateUtil.convertDateFormatWithAPPMDateOnly(it) }
        if(assignedForm?.dueDate.isNullOrEmpty()){
            canSubmit = true
            mBinding.dueDateCont.beGone()
        }else{
            // Example: a due date in the past with overdueType "1" gives false and locks the form.
            // With overdueType "2" it stays true.
            canSubmit = !(DateUtil.isDatePassed(assignedForm?.dueDate)  &&   assignedForm?.overdueType != "2")
        }

        if (!canSubmit) {
            mBinding.tvProcessLocked.showView()
            mBinding.tvDueDateValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextRed))
            // If an extension was already requested, the note button and an underlined reminder
            // link replace the request button.
            if (assignedForm?.latestExtension != null) {
                mBinding.btnViewNote.showView()
                mBinding.btnRequestExtension.hideView()
                mBinding.tvSendReminder.showView()
                mBinding.tvSendReminder.paintFlags = mBinding.tvSendReminder.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                mBinding.tvSendReminder.setOnClickListener {
                    (activity as AssignedFormsActivity).progressDialog.show()
                    MiscApiClient.remindExtension(assignedForm?.id.toString(), activeUser?.apiToken.toString(), DueDateCallback(fragment = this@AssignedFormFragment))
                }
            } else {
                mBinding.btnRequestExtension.showView()
            }
        }
        // These listeners are attached in every case. When the form is not locked, their views
        // simply remain in their default visibility.
        mBinding.tvProcessLocked.setOnClickListener { showProcessLockedBottomSheet() }
        mBinding.btnRequestExtension.setOnClickListener { showRequestExtensionBottomSheet() }
        mBinding.btnViewNote.setOnClickListener { showNotesBottomSheet() }
    }

    /**
     * Sets each step's isDependeciesMet to true unless one of its dependency steps has status 1 or
     * 4. Example: dependencies at statuses 2 and 3 give true, one at status 4 gives false, and no
     * dependencies gives true.
     */
    internal fun checkDependencyMet(){
        assignedForm?.steps?.forEach { step ->
            step?.isDependeciesMet = assignedForm?.steps?.all { stepItem ->
                if(step?.dependencies?.any { it.id == stepItem.id } == true ) (!(stepItem.status== 1) && !(stepItem.status==4))else true
            } ?: true
        }
    }

    /**
     * Shows the notes of the latest extension in the shared note sheet.
     */
    private fun showNotesBottomSheet() {
        val dialog = BottomSheetDialog(activity as AssignedFormsActivity)
        val sheetBinding = BottomsheetExtensionNoteBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        sheetBinding.btnClose.setOnClickListener {
            dialog.dismiss()
        }
        sheetBinding.tvNote.setText(assignedForm?.latestExtension?.extensionNotes)
        dialog.show()
    }

    /**
     * The overdue sheet's button closes it and opens the extension-reason sheet in its place.
     */
    private fun showProcessLockedBottomSheet() {
        val dialog = BottomSheetDialog(activity as AssignedFormsActivity)
        val sheetBinding = BottomSheetRequestExtensionBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        sheetBinding.overdueTitle.text = getString(R.string.is_overdue, assignedForm?.name)
        sheetBinding.ivCross.setOnClickListener {
            dialog.dismiss()
        }
        sheetBinding.requestExtensionButton.setOnClickListener {
            dialog.dismiss()
            showRequestExtensionBottomSheet()
        }
        dialog.show()
    }

    private fun showRequestExtensionBottomSheet() {
        val dialog = BottomSheetDialog(activity as AssignedFormsActivity)
        val sheetBinding = BottomSheetExtensionReasonBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        sheetBinding.btnSend.setOnClickListener {
            // An empty reason only shows a toast, and the sheet stays open.
            if (sheetBinding.etReason.text.isNullOrEmpty()) {
                context?.getString(R.string.please_enter_reason)?.let { it -> activity?.showToast(it) }
            } else {
                // The sheet is dismissed right after the request starts. The callback also
                // receives the dialog.
                requestExtension(sheetBinding.etReason.text.toString(), ExtensionRequestCallback(fragment = this, bottomSheetDialog = dialog))
                dialog.dismiss()
            }
        }
        sheetBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows the progress dialog. The request is sent only when a user with an API token is
     * present.
     */
    private fun requestExtension(message: String, listener: IResponse<Success,String>) {
        (activity as AssignedFormsActivity).progressDialog.show()
        activeUser?.let {
            it.apiToken?.let { token ->
                MiscApiClient.requestExtension(assignedForm?.id.toString(), token, message, listener)
            }
        }
    }

    /**
     * Maps the status codes 1 to 4 to a label, colors and icon. Any other value leaves tvStatus as
     * it is.
     */
    internal fun checkStatus(status: Int?) {
        when (status) {
            1 -> {
                setStatus(R.string.registeration_in_progress, R.color.status_in_progress_color, R.color.status_in_progress_color_op, R.drawable.ic_in_progress)
            }
            2 -> {
                setStatus(R.string.submitted, R.color.status_submitted_color, R.color.status_submitted_color_op, R.drawable.ic_submitted)
            }
            3 -> {
                setStatus(R.string.accepted, R.color.status_accepted_color, R.color.status_accepted_color_op, R.drawable.ic_accepted)
            }
            4 -> {
                setStatus(R.string.needs_attention, R.color.status_need_attention_color, R.color.status_need_attention_color_op, R.drawable.ic_needs_attention)
            }
        }
    }

    /**
     * backgroundColor is applied as a background resource, not as a color int.
     */
    private fun setStatus(textId: Int, textColor: Int, backgroundColor: Int, i: Int) {
        mBinding.let {
            with(it.tvStatus) {
                text = getString(textId)
                setTextColor(ContextCompat.getColor(context, textColor))
                setBackgroundResource(backgroundColor)
                setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0)
            }
        }
    }

    /**
     * The first tap fetches a translation through InstructionTranslationCallback. Later taps swap
     * between the cached translation and the original. Example: with isInstructionsTranslated
     * false, the translated text and the "see original" label are shown, and the flag then becomes
     * true.
     */
    private fun getInstructionTranslation() {
        assignedForm?.let {
            (activity as AssignedFormsActivity).let { pActivity ->
                if (it.instructionsTranslatedText.isNullOrEmpty()) {
                    pActivity.progressDialog?.show()
                    TranslationApiClient.getTranslatedText(null, it.instructions ?: "", it.instructionsLocale, LocaleUtil.getDeviceDisplayLanguage(), InstructionTranslationCallback(pActivity, it, this))
                } else {
                    mBinding.tvInstructions.text = if (it.isInstructionsTranslated) it.instructions else it.instructionsTranslatedText
                    mBinding.tvSeeTranslationDescription.text = pActivity.resources.getString(if (it.isInstructionsTranslated) R.string.see_translation else R.string.see_original)
                    it.isInstructionsTranslated = !it.isInstructionsTranslated
                }
            }
        }


    }

    /**
     * Also gates removal of form-level attachments in attachmentClickListener.
     */
    internal val finalSubmissionObserver = MutableLiveData(false)

    /**
     * Controls visibility of the add-attachment icon.
     */
    internal val addFileObserver = MutableLiveData(false)

    /**
     * Documents for the final submission: the form's existing attachments plus those added through
     * the pickers.
     */
    private val attachmentsList = arrayListOf<Document>()


    /**
     * Builds the horizontal attachments row from the form's attachments, or from an empty list
     * when there is no form.
     */
    private fun seAttachments() {
        attachmentAdapter = AssignedFormsAttachmentsAdapter(assignedForm?.attachments ?: arrayListOf(), attachmentClickListener)
        mBinding.rvAttachments.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = attachmentAdapter
        }
    }

    private val attachmentClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            // New documents open from their local File through FileUtil's open intent, and only
            // when the Document holds a File. Server documents open in WebActivity like step
            // attachments.
            if (attachmentsList[index].isNewDoc) {
                attachmentsList[index].file?.let { file ->
                    val openIntent = FileUtil.getFileOpenIntent(requireActivity(), file, FileUtil.getMimeType(file.extension))
                    openIntent?.let { startActivity(it) }
                }
            } else {
                val intent = Intent(requireContext(), WebActivity::class.java)
                if (attachmentsList[index].type?.contains("image") == true) {
                    intent.putExtra("pageUrl", attachmentsList[index].originalUrl)
                } else {
                    intent.putExtra("pageUrl", AppUtils.viewerUrl(attachmentsList[index].originalUrl))
                }
                intent.putExtra("pageName", attachmentsList[index].name)
                startActivity(intent)
            }
        }

        override fun onClickCrossOption(index: Int) {
            // Removal is ignored unless the final submit button is currently enabled by its
            // LiveData value.
            if (finalSubmissionObserver.value == false) return
            attachmentAdapter?.removedAttachment(index)
            // Ids of server documents are kept for deleteDocId, with a null id recorded as 0. New
            // documents leave no trace.
            if (!attachmentsList[index].isNewDoc) deletedAttachments.add(attachmentsList[index].id?.toInt() ?: 0)
            attachmentsList.removeAt(index)
        }
    }

    /**
     * Ids sent as deleteDocId by submitForm. It is filled by form-level removals only.
     */
    private var deletedAttachments = arrayListOf<Int>()
    private fun openImagePicker() {
        // Opens a chooser for any image app through ACTION_GET_CONTENT. The result comes back
        // through ImagePickerLauncher.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_img)))
    }

    private fun submitForm() {
        // Documents reporting isStoredOnServer are dropped before the request is built.
        removeAttachmentsFromServer()
        // With no documents, the model is built without a documents argument. In both forms,
        // deleteDocId is null when nothing was removed, and notes become an empty string when the
        // field is blank.
        val requestModel = if (attachmentsList.isEmpty()) AssignedFormSubmissionModel(
            notes = if (mBinding.etNotes.text.isNullOrEmpty())"" else mBinding.etNotes.text.toString(),
            id = assignedForm?.id,
            deleteDocId = if (deletedAttachments.isNotEmpty()) deletedAttachments else null)
        else AssignedFormSubmissionModel(
            documents = attachmentsList,
            notes = if (mBinding.etNotes.text.isNullOrEmpty()) "" else mBinding.etNotes.text.toString(),
            id = assignedForm?.id,
            deleteDocId = if (deletedAttachments.isNotEmpty()) deletedAttachments else null)
        (activity as AssignedFormsActivity).progressDialog.show()
        // The callback receives both the host activity and this fragment.
        MiscApiClient.submitAssignedForm(requestModel, SubmitFormCallback(activity as AssignedFormsActivity,fragment = this@AssignedFormFragment))
    }

    private fun removeAttachmentsFromServer() {
        attachmentsList.removeIf { document ->
            document.isStoredOnServer()
        }
    }

    /**
     * Requests any openable content, narrowed by AppConstants.MIME_TYPES.DOCUMENT_TYPES through
     * EXTRA_MIME_TYPES. The result comes back through FilePickerLauncher.
     */
    private fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(intent)
    }

    private fun openFilePicker() {
        MaterialFilePicker().withSupportFragment(this).withRequestCode(requestFilePicker).withHiddenFiles(false)
            .withFilter(Pattern.compile("^.*\\.(txt|pdf|xlsx|doc|docx)$")).start()
    }

}
