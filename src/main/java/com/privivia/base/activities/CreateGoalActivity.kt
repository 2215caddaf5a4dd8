/*
 * Shows a goal form whose details are fetched from GoalApiClient (or built locally when there is
 * no API token), edits it through GoalAnswersListAdapter and saves it with its attachments.
 * onCreate loads the goal, and goalListener merges the fetched copy with local flags before
 * setAdapter builds the list. setAdapter inserts two synthetic questions (NAME and TERMS) into
 * goal.goalQuestions, and the save branch of onClick strips them again before upload, so these two
 * steps must stay paired. Child screens for steps and documents return through intentLauncher, and
 * onActivityResult routes them by the "requestCode" extra. mIndex, set when a document row is
 * tapped, is shared by the bottom-sheet actions and the edit-document result.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.goals.GoalsCreateAndEditActivity
import com.privivia.base.adapters.GoalAnswersListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCreateGoalBinding
import com.privivia.base.databinding.BottomSheetClassFileMenuBinding
import com.privivia.base.enums.GoalAnswerType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnGoalClickListeners
import com.privivia.base.models.goals.Goal
import com.privivia.base.models.goals.GoalDocument
import com.privivia.base.models.goals.GoalQuestion
import com.privivia.base.retrofitClients.GoalApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import okhttp3.MultipartBody
import unnamed.requestEditFile
import unnamed.requestGoalDoc
import unnamed.requestStepList

class CreateGoalActivity : BaseActivity(), View.OnClickListener {

    /**
     * View binding inflated in onCreate; every other method reads views through it.
     */
    private lateinit var binding: ActivityCreateGoalBinding
    /**
     * The goal being edited; replaced by the server copy in goalListener and mutated in place by
     * the adapter, validation and result handlers.
     */
    private var goal: Goal? = null
    private var isViewOnly = false
    private var goalDocument: GoalDocument? = null
    private var goalAnswersListAdapter: GoalAnswersListAdapter? = null
    /**
     * Labels for the two attachment kinds, filled in onCreate; nothing else in this class reads
     * it.
     */
    private var fileTypeArray: List<String>? = null
    /**
     * Position in goal.goalDocuments of the last tapped attachment; -1 until onClickItem runs, and
     * used as the list index by the view, edit, delete and edit-result paths.
     */
    private var mIndex = -1
    /**
     * Multipart parts built from local attachments in the save branch of onClick and passed to
     * addUpdateGoals.
     */
    private var multipartFileList: ArrayList<MultipartBody.Part> = ArrayList()
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetClassFileMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGoalBinding.inflate(layoutInflater)
        // setLayout receives the toolbar and its true flag before any title or button text is set
        // on it.
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)

        setToolbarButtonText(getString(R.string.save))
        fileTypeArray = listOf(getString(R.string.image_pop), getString(R.string.file_pop))

        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetClassFileMenuBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)

        // Extras are read before the title logic because the title depends on both the goal and
        // the view-only flag.
        if (intent != null && intent.extras != null) {
            goal = intent.extras?.get("goalObject") as Goal?
            isViewOnly = intent.extras?.get("is_view_only") as Boolean
            binding.toolbarContainer.actionBtn.isVisible = !isViewOnly
        }

        // Without extras a blank Goal is used, so later code can assume goal is non-null.
        if (goal == null)
            goal = Goal()

        val formName = goal?.title ?: getString(R.string.goal)
        // A goal with no id is treated as new, giving "Add"/"Save"; addUpdateGoalListener later
        // compares the button text with the save string to pick its success message.
        if (goal?.id == null) {
            setActivityTitle(getString(R.string.add) + " " + formName)
            binding.toolbarContainer.actionBtn.setText(R.string.save)
        } else {
            setActivityTitle(getString(R.string.update) + " " + formName)
            binding.toolbarContainer.actionBtn.setText(R.string.update)
        }

        if (isViewOnly) {
            setActivityTitle(formName)
        }

        // With a token the goal is fetched first and setAdapter runs in the callback; without one
        // the list is built from the local goal straight away.
        if (activeUser?.apiToken != null) {
            progressDialog.show()
            GoalApiClient.getGoal(activeUser?.apiToken!!, goal?.id, goal?.categoryId, goalListener)
        } else {
            setAdapter()
        }

        setListeners()
    }

    /**
     * One listener (this) serves the toolbar button and all bottom-sheet buttons; onClick tells
     * them apart by view identity.
     */
    private fun setListeners() {

        binding.toolbarContainer.actionBtn.setOnClickListener(this)

        mView.viewFileBtn.setOnClickListener(this)
        mView.editFileBtn.setOnClickListener(this)
        mView.deleteFileBtn.setOnClickListener(this)
        mView.cancelFileBtn.setOnClickListener(this)

        mView.editFileBtn.isVisible = true
        mView.deleteFileBtn.isVisible = true
        mView.shareFileBtn.isVisible = false
        mView.shareInMessageFileBtn.isVisible = false
    }

    /**
     * On success, keeps the local optional flags, complete date and edit permission from the goal
     * passed in, then swaps in the server result.
     */
    private val goalListener = object : IResponse<Goal, String> {
        override fun onSuccess(result: Goal) {
            progressDialog.dismiss()

            if (goal != null) {
                result.isLongTermOptional = goal?.isLongTermOptional
                result.isShortTermOptional = goal?.isShortTermOptional

                result.goalCompleteDate = goal?.goalCompleteDate
                result.canEditCompleteStatus = goal!!.canEditCompleteStatus
            }

            goal = result

            goal?.let {
                // Empty or null document and answer lists are replaced with new empty lists so
                // later add/isEmpty calls have a list to work on.
                if (it.goalDocuments.isNullOrEmpty())
                    it.goalDocuments = ArrayList()

                if (goal != null) {
                    for (question in it.goalQuestions) {
                        if (question.answer == null)
                            question.answer = ArrayList()
                    }
                }
            }

            setAdapter()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // Retry passes this same listener again, so each retry reopens the progress dialog and
            // lands in one of these two methods.
            DialogUtil.showDialogWithCallBackNoTitle(this@CreateGoalActivity, getString(R.string.could_not_get_goal_error_message_param, error), getString(R.string.try_again), getString(R.string.cancel)) { _, _ ->
                progressDialog.show()
                GoalApiClient.getGoal(activeUser?.apiToken!!, goal?.id, goal?.categoryId, this)
            }
        }
    }

    /**
     * Inserts the synthetic NAME question at index 0 and a TERMS question, then rebinds the
     * RecyclerView. Runs again after a failed save, because the save branch removes both questions
     * first.
     */
    private fun setAdapter() {

        goal?.goalQuestions?.add(0, GoalQuestion(type = GoalAnswerType.NAME.type))

        val termsQuestion = GoalQuestion(type = GoalAnswerType.TERMS.type)
        // Both terms mandatory (both flags 0) puts TERMS at index 1 right after NAME; otherwise
        // TERMS goes last. The save branch of onClick removes it from the same position.
        if (goal?.isShortTermOptional == 0 && goal?.isLongTermOptional == 0) {
            // both terms are mandatory
            goal?.goalQuestions?.add(1, termsQuestion)
        } else {
            // when there is at least one term optional
            goal?.goalQuestions?.add(termsQuestion)
        }

        goalAnswersListAdapter = GoalAnswersListAdapter(
            goal!!,
            onClickStep,
            onClickAddFile,
            isViewOnly,
            onGoalClickListener
        )
        goal?.let { goalAnswersListAdapter?.setData(it.goalQuestions) }
        binding.questionsRv.layoutManager = LinearLayoutManager(this)
        binding.questionsRv.adapter = goalAnswersListAdapter
        goalAnswersListAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the steps list with the current goal; the returned goal's steps are merged in
     * onActivityResult.
     */
    private val onClickStep: () -> Unit = {
        val stepListIntent = Intent(this, GoalStepsListActivity::class.java).apply {
            putExtra("goalObject", goal)
            putExtra("is_view_only", isViewOnly)
        }
        intentLauncher.launch(stepListIntent)
    }

    /**
     * Opens the document editor with no extras, for a new attachment.
     */
    private val onClickAddFile: () -> Unit = {
        intentLauncher.launch(Intent(this, GoalsCreateAndEditActivity::class.java))
    }

    /**
     * Checks the form in order and stops at the first failure, showing one error.
     */
    private fun validate(): Boolean {
        if (goal?.name.isNullOrEmpty()) {
            AppUtils.showError(this, getString(R.string.enter_goal_name))
            return false
        }

        // Optional short term (flag 1) only needs a due date once a description is entered; any
        // other flag value needs both. For example, flag 1 with a description but no date fails,
        // while flag 1 with neither passes.
        when (goal?.isShortTermOptional) {
            1 -> {
                if (goal?.shortTermGoalDueDate.isNullOrEmpty() && !goal?.shortTermGoalDesc.isNullOrEmpty()) {
                    AppUtils.showError(
                        this,
                        getString(R.string.set_due_date_of_short_term_goal)
                    )
                    return false
                }
            }
            else -> {
                if (goal?.shortTermGoalDesc.isNullOrEmpty()) {
                    AppUtils.showError(
                        this,
                        getString(R.string.enter_description_of_short_term_goal)
                    )
                    return false
                }

                if (goal?.shortTermGoalDueDate.isNullOrEmpty()) {
                    AppUtils.showError(
                        this,
                        getString(R.string.set_due_date_of_short_term_goal)
                    )
                    return false
                }
            }
        }

        // Same rule as the short-term check, applied to the long-term fields.
        when (goal?.isLongTermOptional) {
            1 -> {
                if (goal?.longTermGoalDueDate.isNullOrEmpty() && !goal?.longTermGoalDesc.isNullOrEmpty()) {
                    AppUtils.showError(this, getString(R.string.set_due_date_of_long_term_goal))
                    return false
                }
            }
            else -> {
                if (goal?.longTermGoalDesc.isNullOrEmpty()) {
                    AppUtils.showError(this, getString(R.string.enter_description_of_long_term_goal))
                    return false
                }
                if (goal?.longTermGoalDueDate.isNullOrEmpty()) {
                    AppUtils.showError(this, getString(R.string.set_due_date_of_long_term_goal))
                    return false
                }
            }
        }

        // If either term is optional, steps are not required. When both are mandatory, at least
        // one goal step is required before mandatory answers are checked.
        if (goal?.isLongTermOptional == 1 || goal?.isShortTermOptional == 1) {
            // have to check answer of mandatory question
            goal?.let {
                for (question in it.goalQuestions) {
                    if (question.optional == "0") {
                        // A question fails only when optional is "0" and its answer list exists
                        // and is empty; a null answer list passes this check.
                        if (question.answer?.isEmpty() == true) {
                            AppUtils.showError(this, getString(R.string.the_answer_is_required))
                            return false
                        }
                    }
                }
            }
        } else {
            // need least one goal step and all mandatory question answer
            if (goal?.goalSteps.isNullOrEmpty()) {
                AppUtils.showError(
                    this,
                    getString(R.string.create_atleast_one_step_of_a_goal_to_set_goal)
                )
                return false
            } else {
                // When question answer is not filled
                goal?.let {
                    for (question in it.goalQuestions) {
                        if (question.optional == "0") {
                            if (question.answer?.isEmpty() == true) {
                                AppUtils.showError(this, getString(R.string.the_answer_is_required))
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    override fun onClick(view: View) {

        // The bottom sheet is hidden first, whichever button was pressed.
        mBottomSheet.hide()
        when (view) {
            // Save the goal
            binding.toolbarContainer.actionBtn -> {
                if (!validate() || goal == null)
                    return

                if (activeUser?.apiToken == null || activeUser?.id == null)
                    return

                // checkFileSizeLimit returns megabytes, so a total of exactly 6.0 MB is still
                // accepted and anything above it is rejected.
                if (checkFileSizeLimit() > 6) {
                    AppUtils.showError(this, getString(R.string.file_size_limit))
                    return
                }

                // Removes the synthetic NAME question at index 0. When both terms are mandatory,
                // TERMS has moved to index 0; otherwise it is the last element. The checks here
                // mirror the insert positions in setAdapter.
                goal?.goalQuestions?.removeAt(0)
                if (goal?.isShortTermOptional == 0 && goal?.isLongTermOptional == 0)
                    goal?.goalQuestions?.removeAt(0)
                else
                    goal?.goalQuestions?.removeAt((goal?.goalQuestions?.size ?: 0) - 1)

                // Attach local files as multipart parts
                goal?.goalDocuments?.apply {
                    for (i in indices) {
                        // Only local attachments with a file become parts. Each part is built with
                        // its list position i, and the same i is stored in the document's index.
                        // The document payload is then cleared from the goal object.
                        if (goal?.goalDocuments?.get(i)?.isLocalFile == true) {
                            goal?.goalDocuments?.get(i)?.document?.file?.let { file ->
                                multipartFileList.add(FileUtil.prepareFilePart(i, file))
                                goal?.goalDocuments?.get(i)?.index = i
                                goal?.goalDocuments?.get(i)?.document = null
                            }
                        }
                    }
                }

                goal?.userId = activeUser?.id
                progressDialog.show()
                GoalApiClient.addUpdateGoals(
                    activeUser?.apiToken!!,
                    multipartFileList,
                    goal!!,
                    addUpdateGoalListener
                )
            }

            // View the file
            mView.viewFileBtn -> {
                val intent = Intent(this, GoalsCreateAndEditActivity::class.java).apply {
                    putExtra("goalFileViewObj", true)
                    // mIndex comes from onClickItem, which always runs before the sheet is shown.
                    putExtra("attachment_document", goal?.goalDocuments?.get(mIndex))
                }
                startActivity(intent)
            }
            // Edit the file
            mView.editFileBtn -> {
                val intent = Intent(this, GoalsCreateAndEditActivity::class.java).apply {
                    putExtra("attachment_document", goal?.goalDocuments?.get(mIndex))
                }
                intentLauncher.launch(intent)
            }
            // Delete the uploaded file
            mView.deleteFileBtn -> {
                DialogUtil.showDialogWithCallBack(
                    this,
                    getString(R.string.delete_file),
                    getString(R.string.delete_file_content),
                    getString(R.string.yes),
                    getString(R.string.no)
                ) { _, _ ->
                    if (goal?.goalDocuments?.get(mIndex) != null && goal?.goalDocuments?.get(mIndex)?.isLocalFile!!.not())
                        goal?.goalDocuments?.get(mIndex)?.id?.let {
                            goal?.deleteAttachments?.add(
                                it
                            )
                        }

                    goal?.goalDocuments?.removeAt(mIndex)
                    goalAnswersListAdapter?.notifyDataSetChanged()
                }
            }
            // Cancel
            mView.cancelFileBtn -> {
            }
        }
    }

    /**
     * Success shows a created or updated message, then returns RESULT_OK to the caller and closes.
     */
    private val addUpdateGoalListener = object : IResponse<HashMap<String, String>, String> {
        override fun onSuccess(result: HashMap<String, String>) {
            progressDialog.dismiss()
            val message =
                if (binding.toolbarContainer.actionBtn.text == getString(R.string.save))
                    getString(R.string.successfully_created_the_goal)
                else
                    getString(R.string.successfully_updated_the_goal)
            DialogUtil.showOkDialogWithCallBack(
                this@CreateGoalActivity,
                message,
                getString(R.string.ok)
            ) {
                setResult(RESULT_OK)
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // On failure, re-adds the synthetic questions removed before the upload, so the form
            // can be shown and saved again.
            setAdapter()
            AppUtils.showError(this@CreateGoalActivity, error)
        }
    }

    private val onGoalClickListener = object : OnGoalClickListeners {
        // An empty error means the toggle succeeded. The matching complete date is flipped between
        // today and null, so a second toggle clears it.
        override fun isGoalCompleted(isShortTerm: Boolean, error: String) {
            if (error.isEmpty()) {
                // success

                // Set value for short term or long term
                val date = DateUtil.getDateAndTimeString(DateUtil.getCurrentDate())
                    .substring(0..9)

                goal?.let {
                    if (isShortTerm) {
                        it.shortTermGoalCompleteDate =
                            if (it.shortTermGoalCompleteDate == null) date else null
                    } else {
                        it.longTermGoalCompleteDate =
                            if (it.longTermGoalCompleteDate == null) date else null
                    }
                }

                goalAnswersListAdapter?.notifyDataSetChanged()
            } else {
                AppUtils.showError(this@CreateGoalActivity, error)
            }
        }

        // Records the tapped attachment for the bottom-sheet actions and sets which buttons are
        // visible.
        override fun onClickItem(index: Int) {
            mIndex = index
            goalDocument = goal?.goalDocuments?.get(mIndex)
            mView.tvFileName.text = goalDocument?.title

            if (isViewOnly) {
                mView.shareFileBtn.isVisible = false
                mView.editFileBtn.isVisible = false
                mView.deleteFileBtn.isVisible = false
            }

            // Delete is shown again for editable goals and hidden in view-only mode, whatever
            // state the previous tap left it in.
            mView.deleteFileBtn.isVisible = !isViewOnly
            mBottomSheet.show()
        }
    }

    /**
     * Only RESULT_OK results reach onActivityResult; cancelled child screens are ignored here.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                onActivityResult(result)
        }

    fun onActivityResult(result: ActivityResult) {

        val intent = result.data ?: return
        val resultCode: Int = result.resultCode
        // The child screen reports which flow it was by putting a "requestCode" extra in its
        // result; 0 is used when the extra is missing.
        val requestCode = result.data?.extras?.getInt("requestCode", 0)
        // Step Activity Result
        if (requestCode == requestStepList) {
            val goalObj = intent.extras?.get("goalObject") as Goal?
            if (goalObj != null) {
                // Only the steps are taken from the returned goal; other edits in the steps screen
                // are not merged.
                goal?.goalSteps = goalObj.goalSteps
                goalAnswersListAdapter?.notifyDataSetChanged()
            }
            return
        }

        // Added Goal Document
        if (requestCode == requestGoalDoc && resultCode == RESULT_OK) {
            val goalDocument = intent.extras?.get("attachment_document") as GoalDocument?
            if (goalDocument != null) {
                // New attachments are always marked local so the save branch uploads their file
                // and delete does not queue a server id.
                goalDocument.isLocalFile = true
                goal?.goalDocuments?.add(goalDocument)
                goalAnswersListAdapter?.notifyDataSetChanged()
            } else
                return
            return
        }

        // Edit Goal Document
        if (requestCode == requestEditFile && resultCode == RESULT_OK) {

            val goalDocument = intent.extras?.get("attachment_document") as GoalDocument?
            if (goalDocument != null) {
                // An edited attachment counts as local only if it now carries a file; it replaces
                // the entry at mIndex.
                goalDocument.isLocalFile = goalDocument.document?.file != null
                goal?.goalDocuments?.set(mIndex, goalDocument)
                goalAnswersListAdapter?.notifyDataSetChanged()
            } else
                return
            return
        }
    }

    /**
     * Sums the byte length of local attachments that still have a document and converts the total
     * to megabytes. For example, 3,145,728 + 4,194,304 bytes = 7,340,032 bytes = 7.0 MB.
     */
    private fun checkFileSizeLimit(): Double {
        var size = 0L

        repeat(goal?.goalDocuments?.size ?: 0) {
            if (goal?.goalDocuments?.get(it)?.document != null && goal?.goalDocuments?.get(it)?.isLocalFile!!)
                size += goal?.goalDocuments?.get(it)?.document?.file?.length() ?: 0
        }

        return size / (1024.0 * 1024.0)

    }
}
