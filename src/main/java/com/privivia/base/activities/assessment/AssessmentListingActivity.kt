/*
 * Shows one student's assessments within a group as a list, and lets the user add, edit or delete
 * them while keeping the local list in step with each change. The student id and group come from
 * the launching intent. onCreate builds the bottom sheet and the adapter, then fetches the list
 * only when a group was passed. Tapping a row or the sheet's edit entry opens CreateAssessmentTest
 * for editing, and the floating button opens it for creation; each returned assessment is merged
 * into assessmentList and resorted so the largest getSortDate comes first. The index and
 * assessmentObject fields hold the last row touched, and the edit result and the delete flow read
 * them later.
 */
package com.privivia.base.activities.assessment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privivia.base.R
import com.privivia.base.adapters.AssessmentListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAssessmentListingBinding
import com.privivia.base.databinding.BottomSheetSectionMenuBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.Assessment
import com.privivia.base.models.assessment.DeleteAssessmentResponse
import com.privivia.base.models.assessment.GroupAssessment
import com.privivia.base.models.assessment.assessmentListing.AssessmentListingResponse
import com.privivia.base.retrofitClients.AssessmentClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil

class AssessmentListingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Row picked by the last row tap or more-option tap; the sheet's edit and delete actions read
     * it.
     */
    private var assessmentObject: Assessment? = null
    /**
     * Position of that row in assessmentList; the edit result writes back into this slot, and the
     * delete listener reports the removal at it.
     */
    private var index: Int = 0
    private lateinit var mView: BottomSheetSectionMenuBinding
    private lateinit var sectionBottomSheet: BottomSheetDialog
    private var assessmentAdapter: AssessmentListAdapter? = null
    private var assessmentList = ArrayList<Assessment>()
    private var groupAssessmentObject: GroupAssessment? = null
    private var studentId = ""
    private val createAssessmentRequestCode = 110
    private val editAssessmentRequestCode = 111

    /**
     * Row callbacks from the adapter; both record the tapped row before acting, so later sheet
     * actions and activity results refer to it.
     */
    private val onAssessmentClick = object : OnItemWithOptionClickInterface {
        override fun onClickItem(mIndex: Int) {
            assessmentObject = assessmentList[mIndex]
            index = mIndex
            // open the assessment for editing
            val intent = Intent(this@AssessmentListingActivity, CreateAssessmentTest::class.java)
            intent.putExtra("assessmentObjEdit", true)
            intent.putExtra("isForResult", true)
            intent.putExtra("student_id", studentId)
            intent.putExtra("assessmentObj", assessmentObject)
            // The group is forwarded only when it has an id; a group without one still sets the
            // title here but is not passed to the editor.
            if (groupAssessmentObject?.id != null) {
                intent.putExtra("groupAssessmentObj", groupAssessmentObject)
            }
            editAssessmentTestIntent.launch(intent)
        }

        // Opens the options sheet, headed with the row's test name, instead of going straight to
        // the editor.
        override fun onClickMoreOption(mIndex: Int) {
            assessmentObject = assessmentList[mIndex]
            index = mIndex
            mView.tvSectionName.text = assessmentObject?.testName
            sectionBottomSheet.show()
        }
    }

    private val assessmentListListener = object :
        IResponse<AssessmentListingResponse, String> {
        // assessmentList is pointed at the returned list object itself, so sorting it also orders
        // the list handed to the adapter. A null assessments field leaves the current list
        // untouched, and the progress dialog is hidden in either case.
        override fun onSuccess(result: AssessmentListingResponse) {
            result.assessments?.let {
                assessmentList = it
                if (assessmentList.size > 1) {
                    assessmentList.sortByDescending { t -> t.getSortDate() }
                }
                assessmentAdapter?.setData(it)
            }
            progressDialog.hide()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@AssessmentListingActivity, error)
        }

    }


    private lateinit var binding: ActivityAssessmentListingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssessmentListingBinding.inflate(layoutInflater)
        setLayout(
            binding.root,
            binding.toolbarContainer.toolbar,
            homeEnabled = true
        )
        setActivityTitle(getString(R.string.add_assessment))
        AppUtils.changeFloatingBtnColor(binding.btnAddAssessment, accentColor)
        // A missing student id becomes an empty string, which is then sent unchanged with every
        // request and editor launch.
        studentId = intent.getStringExtra("student_id") ?: ""
        sectionBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetSectionMenuBinding.inflate(layoutInflater)
        sectionBottomSheet.setContentView(mView.root)
        // Without a group extra, nothing is fetched and the title stays the add_assessment string.
        // A group without an id gets " Tests" appended to its name, so a group named Math gives
        // the title "Math Tests".
        if (intent?.extras?.get("groupAssessmentObj") != null) {
            groupAssessmentObject =
                intent?.extras?.get("groupAssessmentObj") as GroupAssessment
            var name: String? = groupAssessmentObject?.name
            if (groupAssessmentObject?.id == null) {
                name = "${groupAssessmentObject?.name} Tests"
            }
            setActivityTitle(name)
        }
        mView.tvEditSection.setOnClickListener(this)
        mView.tvRemoveSection.setOnClickListener(this)
        mView.tvCancel.setOnClickListener(this)
        mView.tvRemoveSection.visibility = View.VISIBLE
        setAdapter()
        setListeners()
        getAssessments()
    }

    private fun setListeners() {
        binding.btnAddAssessment.setOnClickListener(this)
    }

    /**
     * Runs only when a group was passed; the group's id, which may be null, goes into the request,
     * and the result arrives in assessmentListListener.
     */
    private fun getAssessments() {
        groupAssessmentObject?.let {
            progressDialog.show()
            AssessmentClient.getAssessmentsList(
                activeUser?.apiToken!!,
                studentId,
                it.id,
                assessmentListListener
            )
        } } private fun setAdapter() {
        // The adapter gets the row callbacks here; it receives data only once the fetch succeeds.
        assessmentAdapter = AssessmentListAdapter(onAssessmentClick)
        binding.rvAssessment.adapter = assessmentAdapter
        binding.rvAssessment.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Handles the floating add button and the three sheet entries; every branch, including add and
     * cancel, ends by dismissing the sheet.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_add_assessment -> {
                val intent = Intent(this, CreateAssessmentTest::class.java)
                if (groupAssessmentObject?.id != null) {
                    intent.putExtra("groupAssessmentObj", groupAssessmentObject)
                }
                intent.putExtra("isForResult", true)
                intent.putExtra("student_id", studentId)
                createAssessmentTestIntent.launch(intent)
            }
            // Asks for confirmation first; the delete request targets assessmentObject.
            R.id.tv_remove_section -> {
                deleteAssessmentItem()
            }
            R.id.tv_edit_section -> {
                val intent = Intent(this, CreateAssessmentTest::class.java)
                intent.putExtra("assessmentObjEdit", true)
                intent.putExtra("isForResult", true)
                intent.putExtra("student_id", studentId)
                intent.putExtra("assessmentObj", assessmentObject)

                if (groupAssessmentObject?.id != null) {
                    intent.putExtra("groupAssessmentObj", groupAssessmentObject)
                }

                editAssessmentTestIntent.launch(intent)
            }
            R.id.tv_cancel -> {

            }
        }
        sectionBottomSheet.dismiss()
    }


    /**
     * Appends the assessment the editor returns under "assessmentObj", resorts, and redraws the
     * whole list because the new item's sorted position is not tracked. A result without that
     * extra still resorts and raises the shared shouldLoadAssessments flag on
     * GroupAssessmentListingActivity.
     */
    var createAssessmentTestIntent: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it?.resultCode == Activity.RESULT_OK) {
            val data: Intent? = it.data

            if (it?.resultCode == Activity.RESULT_OK && data != null) {
                (data.extras?.get("assessmentObj") as? Assessment)?.let { assessment ->
                    assessmentList.add(assessment)
                }
                if (assessmentList.size>1){
                    assessmentList.sortByDescending {assessment->assessment.getSortDate()}
                    }
                GroupAssessmentListingActivity.shouldLoadAssessments = true
                assessmentAdapter?.notifyDataSetChanged()


            }
        }

    }
    /**
     * Replaces the row at index with the edited assessment, then resorts because a changed sort
     * date can move it, so the whole list is redrawn rather than one row.
     */
    var editAssessmentTestIntent: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it?.resultCode == Activity.RESULT_OK) {
            val data: Intent? = it.data

            if (it?.resultCode == Activity.RESULT_OK && data != null) {
                (data.extras?.get("assessmentObj") as? Assessment)?.let { assessment ->
                    assessmentList[index] = assessment
                }
       if (assessmentList.size>1){
       assessmentList.sortByDescending { assessment->assessment.getSortDate() }
       }
                GroupAssessmentListingActivity.shouldLoadAssessments = true
                assessmentAdapter?.notifyDataSetChanged()

            }
        }

    }

    private fun deleteAssessmentItem() {
        showDeleteAssessmentDialoge()
    }

    /**
     * Only the positive button sends a request: it shows progress and deletes by the selected
     * assessment's id, with the result going to deleteListeners.
     */
    private fun showDeleteAssessmentDialoge() {
        DialogUtil.showDialogWithCallBack(
            this,
            getString(R.string.delete_assessment_title),
            getString(R.string.delete_assessment_content),
            getString(android.R.string.yes),
            getString(android.R.string.no),

            positiveCallback = { dialog, which ->
                progressDialog.show()
                AssessmentClient.deleteAssessment(
                    activeUser?.apiToken!!,
                    assessmentObject?.id,
                    deleteListeners
                )
            })
    }

    /**
     * Acts only when the response carries a message. It raises the shared flag, removes the
     * selected assessment by equality, reports the removal at index, shows the message through
     * AppUtils.showError, and closes the screen once the list is empty. A success without a
     * message only dismisses the progress dialog.
     */
    private val deleteListeners = object : IResponse<DeleteAssessmentResponse, String> {
        override fun onSuccess(result: DeleteAssessmentResponse) {
            progressDialog.dismiss()
            result.message?.let {
                GroupAssessmentListingActivity.shouldLoadAssessments = true
                assessmentObject?.let { it1 -> assessmentList.remove(it1) }
                assessmentAdapter?.notifyItemRemoved(index)
                AppUtils.showError(this@AssessmentListingActivity, it)
                if(assessmentList.size==0){
                    this@AssessmentListingActivity.finish()
                }

            }
        }

        // On failure the list stays as it was; the error text is shown and the progress dialog is
        // dismissed.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@AssessmentListingActivity, error)
        }

    }
}
