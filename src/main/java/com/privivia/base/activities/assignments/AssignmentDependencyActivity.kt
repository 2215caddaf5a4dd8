/*
 * Lets a user build and save a list of assignment pairs for one class. On start it fetches the
 * class's assignments and turns each assignment's dependencies into pairs shown in a RecyclerView,
 * or shows one empty pair if there are none. Tapping either side of a pair records which row and
 * side are being edited, then opens a bottom sheet of assignments. That sheet is filtered with
 * findInvalidAssignmentIds when the other side of the pair is already set. Choosing an assignment
 * writes its id and title into that row, and the toolbar button sends every complete pair to the
 * server as two parallel id lists.
 */
package com.privivia.base.activities.assignments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.AssignmentDependencyAdapter
import com.privivia.base.adapters.AssignmentListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAssignmentDependencyBinding
import com.privivia.base.databinding.BottomsheetAssignmentListingBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnAssignmentDependencyClick
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.attendance.Success
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.findInvalidAssignmentIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.AssignmentDependenciesResponse
import unnamed.AssignmentDependency
import unnamed.DependencyBreakdown

class AssignmentDependencyActivity : BaseActivity() {

    private lateinit var binding: ActivityAssignmentDependencyBinding
    private lateinit var dependencyAdapter: AssignmentDependencyAdapter
    private var classId: String? = null
    private lateinit var asignmentAdapter: AssignmentListAdapter
    /**
     * Replaced with the server's assignments on load. The isSelected flag on these objects is the
     * selection state that the bottom sheet reads and writes.
     */
    private var assignmentList: ArrayList<AssignmentDependency> = arrayListOf()
    /**
     * One entry per row of the dependency list, with a first and a second assignment. Every change
     * is pushed to the adapter through updateData.
     */
    private var dependencyBreakdown: ArrayList<DependencyBreakdown> = arrayListOf()
    /**
     * Set only when the server returned at least one existing pair. saveDependencies uses it to
     * decide whether an empty list may be sent.
     */
    private var isEdit: Boolean = false

    /**
     * These four fields are written by onClickOneDependency just before the sheet opens, and the
     * sheet reads them to filter and to write back.
     */
    private var isItFirst: Boolean? = null
    private var prevId: Int? = null
    private var otherId: Int? = null
    private var selectedDependencyIndex: Int? = null // Track which dependency slot is being edited

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, classId stays null and neither the fetch nor the save call is
        // made.
        intent.getStringExtra("classID")?.let {
            this.classId = it
        }

        binding = ActivityAssignmentDependencyBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbar.toolbar, true)
        setActivityTitle(getString(R.string.configure_dependencies))
        setToolbarButtonText(getString(R.string.save))

        setupUI()
    }

    private fun setupUI() {
        setupRecyclerView()
        getAssignmentDependencies()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.addDepCont.setOnClickListener {
            // A new row is refused while the last row lacks either side, so at most one row can be
            // incomplete through this button.
            dependencyBreakdown.lastOrNull()?.let { lastDep ->
                if (lastDep.firstAssignmentId == null || lastDep.secAssignmentId == null) {
                    showToast("Please fill the previous dependency")
                    return@setOnClickListener
                }
            }

            dependencyBreakdown.add(DependencyBreakdown(null, null, null, null)) // Add new empty item
            dependencyAdapter.updateData(dependencyBreakdown, true)
            // Scrolls to the new row, which is always at the end of the list.
            binding.rvDependcies.scrollToPosition(dependencyBreakdown.size - 1)
        }

        binding.toolbar.actionBtn.setOnClickListener {
            saveDependencies()
        }
    }

    private fun setupRecyclerView() {
        binding.rvDependcies.layoutManager = LinearLayoutManager(this)
        dependencyAdapter = AssignmentDependencyAdapter(onClickListener)
        binding.rvDependcies.adapter = dependencyAdapter
    }

    private val onClickListener = object : OnAssignmentDependencyClick {
        override fun onClickOneDependency(
            id: Int,
            isFirst: Boolean,
            updatedAssignmentId: Int?,
            otherAssignmentId: Int?
        ) {
            // Here id is the row index, and isFirst says which side of the pair was tapped.
            isItFirst = isFirst
            prevId = updatedAssignmentId
            otherId = otherAssignmentId
            selectedDependencyIndex = id

            showAssignmnetBottomSheet()

        }

        override fun onClickRemove(position: Int) {
            // Removes the row at the position given by the adapter, then hands the same list back
            // to it.
            dependencyBreakdown.removeAt(position)
            dependencyAdapter.updateData(dependencyBreakdown, true)
        }

    }

    private fun showAssignmnetBottomSheet() {

        val bottomSheetDialog = BottomSheetDialog(this)
        val sheetBinding = BottomsheetAssignmentListingBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(sheetBinding.root)

        // Copy of the assignments offered in this sheet, filtered below
        var tempAssignmentList: ArrayList<AssignmentDependency>? = null

        sheetBinding.rvAssignments.layoutManager = LinearLayoutManager(this)

        asignmentAdapter = AssignmentListAdapter(object : OnItemClickInterface {
            override fun onClickItem(position: Int) {
                super.onClickItem(position)

                // When the other side is set, the sheet shows the filtered copy, so the copy is
                // what gets redrawn.
                if (otherId != null) {
                    tempAssignmentList?.let { list ->
                        list.forEach { assignment ->
                            assignment.isSelected = if (assignment.id == position) {
                                !assignment.isSelected
                            } else {
                                false
                            }
                        }

                        asignmentAdapter.setData(list)
                    }
                    return
                }

                // Without an other side the sheet shows every assignment, so the full list is
                // toggled and redrawn.
                assignmentList.forEach { assignment ->
                    assignment.isSelected = if (assignment.id == position) {
                        !assignment.isSelected
                    } else {
                        false
                    }
                }

                asignmentAdapter.setData(assignmentList)
            }

        })

        // Clears selection left over from an earlier sheet before the current value is marked.
        assignmentList.forEach { it.isSelected = false }
        // The copy holds the same objects as assignmentList, so flags set through either list are
        // seen by the Select handler, which searches assignmentList.
        tempAssignmentList = ArrayList(assignmentList)

        if (prevId != null) {
            val prevObj = assignmentList.find {
                it.id == prevId
            }

            // Pre-selects the assignment already in the tapped slot. An id no longer in the list
            // leaves nothing selected.
            if (prevObj != null) prevObj.isSelected = true
        }

        if (otherId != null) {
            val otherId = otherId!!

            // selectedDependencyIndex was set by onClickOneDependency before this call, so the
            // non-null assertion relies on that call order.
            val prevDependencyBreakdown = dependencyBreakdown[selectedDependencyIndex!!]
            // Iterable minus drops only the first element equal to this row, so the row being
            // edited is not checked against itself.
            val currentBreakdown = dependencyBreakdown - prevDependencyBreakdown // Exclude the one being edited

            // Passes the fixed other side, the remaining rows and which side is being chosen.
            // Every id it returns is removed from the choices.
            val idsToRemove = findInvalidAssignmentIds(otherId, currentBreakdown, isItFirst == true)
            for (idToRemove in idsToRemove) {
                tempAssignmentList.removeIf { it.id == idToRemove }
            }
        }

        // When filtering leaves nothing, the sheet is never shown and the toast is the only
        // feedback.
        if (tempAssignmentList.isEmpty()) {
            val message = sheetBinding.rvAssignments.context.getString(R.string.no_valid_assignment_found)
            showToast(message)
            return
        }

        sheetBinding.rvAssignments.adapter = asignmentAdapter
        asignmentAdapter.setData(tempAssignmentList)

        sheetBinding.tvSelect.setOnClickListener {
            // Falls back to row 0 if no index was recorded. If nothing is selected, both the id
            // and the title of that side become null.
            if (isItFirst == true) {
                dependencyBreakdown[selectedDependencyIndex ?: 0].firstAssignmentId =
                    assignmentList.find { it.isSelected }?.id
                dependencyBreakdown[selectedDependencyIndex ?: 0].firstAssignmentTitle =
                    assignmentList.find { it.isSelected }?.title
            } else {
                dependencyBreakdown[selectedDependencyIndex ?: 0].secAssignmentId =
                    assignmentList.find { it.isSelected }?.id
                dependencyBreakdown[selectedDependencyIndex ?: 0].secAssignmentTitle =
                    assignmentList.find { it.isSelected }?.title
            }

            // The whole list is re-sent so the edited row shows the new title.
            dependencyAdapter.updateData(dependencyBreakdown,true)
            bottomSheetDialog.dismiss()
        }

        sheetBinding.tvCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    private fun saveDependencies() {
        var hasIncompleteDependency = false
        val depenArray = ArrayList<Int>()
        val assiArray = ArrayList<Int>()

        // Collects the ids of complete rows into two parallel lists at matching indexes: first ids
        // in depenArray and second ids in assiArray.
        for (i in dependencyBreakdown.indices) {
            if (dependencyBreakdown[i].firstAssignmentId == null || dependencyBreakdown[i].secAssignmentId == null) {
                hasIncompleteDependency = true
            }
            if (dependencyBreakdown[i].firstAssignmentId != null && dependencyBreakdown[i].secAssignmentId != null) {
                depenArray.add(dependencyBreakdown[i].firstAssignmentId!!)
                assiArray.add(dependencyBreakdown[i].secAssignmentId!!)
            }
        }

        // A single incomplete row blocks the save, even if other rows are complete.
        if (hasIncompleteDependency) {
            showToast(getString(R.string.please_fill_all_the_dependency))
            return
        }

        // Because && binds tighter than ||, an empty list is rejected only when nothing was
        // loaded. After existing pairs were loaded, an empty list passes and both id lists are
        // sent empty.
        if (!isEdit && dependencyBreakdown.isEmpty() || dependencyBreakdown.size == 1 && dependencyBreakdown.first().firstAssignmentId == null && dependencyBreakdown.first().secAssignmentId == null) {
            showToast(getString(R.string.please_add_atleast_one_dependency))
            return
        }

        // With no classId the save silently does nothing.
        if (!classId.isNullOrEmpty()) {
            progressDialog.show()
            val apiToken = activeUser?.apiToken ?: ""
            ClassApiClient.saveDependencies(apiToken, classId, depenArray, assiArray, saveDepListener)
        }
    }

    private fun getAssignmentDependencies() {
        progressDialog.show()
        if (!classId.isNullOrEmpty()) {
            val apiToken = activeUser?.apiToken ?: ""
            ClassApiClient.getClassAssignmentDependencies(apiToken, classId, assignmentDependenciesListener)
        }
    }

    private val saveDepListener = object : IResponse<Success, String> {
        // Only a confirmation toast is shown. Local rows and the isEdit flag are left as they are.
        override fun onSuccess(response: Success) {
            progressDialog.dismiss()
            showToast(getString(R.string.dependencies_saved_successfully))
        }

        override fun onFailure(errorMsg: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@AssignmentDependencyActivity, errorMsg)
        }
    }

    private val assignmentDependenciesListener = object : IResponse<AssignmentDependenciesResponse, String> {
        override fun onSuccess(response: AssignmentDependenciesResponse) {
            progressDialog.dismiss()
            // A null list becomes empty, so later finds and filters run on no items.
            assignmentList = response.assignments ?: arrayListOf()

            val dependencyBreakdownList = ArrayList<DependencyBreakdown>()
            // Each dependency of an assignment becomes one row with that assignment first and the
            // dependency second. For example, assignment 5 with dependencies 3 and 4 gives rows
            // (5,3) and (5,4). Null ids become 0 and null titles become empty text.
            response.assignments?.forEach { assignment ->
                if (!assignment.dependencies.isNullOrEmpty()) {
                    assignment.dependencies?.forEach {
                        dependencyBreakdownList.add(
                            DependencyBreakdown(
                                assignment.id ?: 0,
                                assignment.title ?: "",
                                it.id ?: 0,
                                it.title ?: ""
                            )
                        )
                    }
                }
            }

            // Loaded pairs replace the current rows and switch on isEdit.
            if (dependencyBreakdownList.isNotEmpty()) {
                isEdit = true
                dependencyBreakdown.clear()
                dependencyBreakdown = dependencyBreakdownList
                dependencyAdapter.updateData(dependencyBreakdown, true)
            } else {
                // With no stored pairs, one blank row is offered so the user can start filling it
                // in.
                dependencyBreakdown.add(DependencyBreakdown(null, null, null, null)) // Add single empty item initially
                dependencyAdapter.updateData(dependencyBreakdown, true)
            }


        }

        override fun onFailure(errorMsg: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@AssignmentDependencyActivity, errorMsg)
        }
    }
}
