/*
 * Shows a student's assessment groups, lets the user pick a group to create a test for, and, for a
 * teacher, hands a total assessment count back to the caller on back. When the shared companion
 * flag is set, onResume clears the lists, rebuilds the adapter and empty view, and asks
 * AssessmentClient for the list. The response listener stores the full group list and derives two
 * views of it: a filtered list of groups with assessments for the RecyclerView, and a name list
 * for the selection dialog. Row clicks index the filtered list, while dialog picks and the count
 * index the full list.
 */
package com.privivia.base.activities.assessment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.adapters.GroupAssessmentListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityGroupAssessmentListingBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.performBackPress
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.assessment.GroupAssessment
import com.privivia.base.models.assessment.groupAssessmentTestListing.AssessmentTestListingResponse
import com.privivia.base.retrofitClients.AssessmentClient
import com.privivia.base.utils.AppUtils
import unnamed.assessmentListRequestCode

class GroupAssessmentListingActivity : BaseActivity() {

    private lateinit var binding: ActivityGroupAssessmentListingBinding
    private var groupAssessmentAdapter: GroupAssessmentListAdapter? = null
    private var isTeacher: Boolean = false
    /**
     * Full server list in response order; the dialog names and getAssessmentCount are built from
     * it.
     */
    private var groupAssessmentList: ArrayList<GroupAssessment> = ArrayList()
    /**
     * Subset of groupAssessmentList holding only groups with a positive count; the adapter and row
     * clicks index into this list.
     */
    private var mGroupAssessmentList: ArrayList<GroupAssessment> = ArrayList()
    /**
     * Group names kept in the same order as groupAssessmentList, so a dialog position is also an
     * index into that list.
     */
    private var testListString: ArrayList<String?> = ArrayList()
    private var createAssessmentRequestCode = 110
    /**
     * Falls back to an empty string when the launching intent has no student_id. It is sent both
     * to the API and to every activity started from here.
     */
    private var studentId = ""

    companion object {
        /**
         * Because it lives in the companion object, every instance of this activity shares it.
         * onResume reloads only while it is true and clears it first, so later resumes keep the
         * current list until it is set true again.
         */
        var shouldLoadAssessments : Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupAssessmentListingBinding.inflate(layoutInflater)
        val view = binding.root
        val toolBar = binding.toolbarContainer.toolbar
        setLayout(view, toolBar, true)
        setActivityTitle(getString(R.string.assessment))
        AppUtils.changeFloatingBtnColor(binding.btnAddGroupAssessment, accentColor)
        studentId = intent.getStringExtra("student_id") ?: ""
          isTeacher = intent.getBooleanExtra("isTeacherAssessment", false)
        // For a teacher, the total is put on this activity's own launching intent, which is then
        // returned as the RESULT_OK data before finishing.
        onBackButtonPressed {
            run {
                if (isTeacher) {
                    val i = getAssessmentCount()
                    intent.putExtra("assessmentCountObj", i)
                    intent.putExtra("requestCode", assessmentListRequestCode)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
                false
            }
        }

    }

    override fun onResume() {
        super.onResume()
        if (shouldLoadAssessments) {
            shouldLoadAssessments = false
            testListString.clear()
            groupAssessmentList.clear()
            mGroupAssessmentList.clear()
            // Notifies the old adapter, if any, of the cleared list before setAdapter replaces it
            // with a new one.
            groupAssessmentAdapter?.notifyDataSetChanged()
            setListeners()
            setAdapter()
            setEmptyView()
            getTestList()
        }
    }

    private fun getTestList() {
        // The listener hides this dialog on both success and failure.
        progressDialog.show()
        AssessmentClient.getAssessmentTestList(
            BaseActivity.activeUser?.apiToken!!,
            studentId,
            testListListener
        )
    }

    private val testListListener = object : IResponse<AssessmentTestListingResponse, String> {
        override fun onSuccess(result: AssessmentTestListingResponse) {
            // If the response has no groupAssessments, the lists stay empty and the empty view
            // stays hidden, since only createActualAssessmentList shows it.
            result.groupAssessments?.let {
                // Replaces the field's reference with the response's list rather than copying into
                // the old one.
                this@GroupAssessmentListingActivity.groupAssessmentList = it
                createActualAssessmentList()
                createDialogueList()
                groupAssessmentAdapter?.setData(mGroupAssessmentList)
                groupAssessmentAdapter?.notifyDataSetChanged()
            }
            progressDialog.hide()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@GroupAssessmentListingActivity, error)
        }
    }

    //region recyclerView
    private fun setAdapter() {
        // A new adapter is built on every reload; its click listener indexes mGroupAssessmentList.
        groupAssessmentAdapter = GroupAssessmentListAdapter(onAssessmentClickListener)
        binding.rvGroupAssessment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvGroupAssessment.adapter = groupAssessmentAdapter
    }

    private fun setListeners() {
        binding.btnAddGroupAssessment.setOnClickListener {
            showTestDialoge()
        }
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(this, R.drawable.class_empty))

        binding.emptyView.emptyTitle.text = this.getString(R.string.no_test)
        binding.emptyView.emptySubtitle.text = this.getString(R.string.empty_test_message)
        binding.emptyView.emptySpace.visibility = View.VISIBLE
        binding.emptyView.emptyTitle.visibility = View.VISIBLE
        // Hidden on each reload, and shown again only by createActualAssessmentList when no group
        // qualifies.
        binding.emptyView.root.visibility = View.GONE
    }

    private fun createActualAssessmentList() {
        mGroupAssessmentList.clear()
        for (assessment in groupAssessmentList) {
            // A null count is treated as 0. For example, counts 0, null and 4 keep only the third
            // group.
            if ((assessment.assessmentsCount ?: 0) > 0)
                mGroupAssessmentList.add(assessment)
        }

        if (mGroupAssessmentList.size == 0)
            binding.emptyView.root.visibility = View.VISIBLE
    }

    private fun createDialogueList() {
        // Null names are added as well, so positions stay aligned with groupAssessmentList.
        testListString.clear()
        for (assessment in groupAssessmentList) {
            testListString.add(assessment.name)
        }
    }

    private fun showTestDialoge() {
        // Lists every group, including those with zero assessments that are absent from the
        // RecyclerView.
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor!!)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_test))
            .items(testListString)
            .itemsCallback { dialog, itemView, position, text ->
                val intent = Intent(this, CreateAssessmentTest::class.java)
                // Resets the chosen group's count before it is passed on. The count is put back
                // once the intent has been sent.
                val originalCount = groupAssessmentList[position].assessmentsCount
                groupAssessmentList[position].assessmentsCount = 0
                // If a group has no id, the groupAssessmentObj extra is not sent and only
                // student_id reaches CreateAssessmentTest.
                if (groupAssessmentList[position].id != null) {
                    intent.putExtra("groupAssessmentObj", groupAssessmentList[position])
                }
                intent.putExtra("student_id", studentId)

                startActivity(intent)
                groupAssessmentList[position].assessmentsCount = originalCount
            }
            .show()
    }


    private val onAssessmentClickListener = object : OnItemClickInterface {
        override fun onClickItem(position: Int) {
            val intent = Intent(this@GroupAssessmentListingActivity, AssessmentListingActivity::class.java)
            // The position comes from the adapter, so it indexes the filtered list, not
            // groupAssessmentList.
            intent.putExtra("groupAssessmentObj", mGroupAssessmentList[position])
            intent.putExtra("student_id", studentId)
            startActivity(intent)
        }
    }
    // endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            performBackPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Sums every group in the full list and skips null counts. For example, counts 2, null and 3
     * give 5; an empty list gives 0.
     */
    private fun getAssessmentCount(): Int {
        var assessmentsCount = 0
        for (groupAssessment in groupAssessmentList) {
            val count = groupAssessment.assessmentsCount;
            if (count != null) {
                assessmentsCount += count
            }

        }
        return assessmentsCount
    }
}
