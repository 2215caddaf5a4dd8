/*
 * Lets the user choose students and hands them back to the calling screen as an activity result.
 * The submitAttendance extra picks one of two modes. In check-in mode, the passed attendance users
 * are shown already selected and no server paging runs. In drop-in mode, pages come from
 * AttendanceClient with the passed user ids sent along, and Paginate asks for more pages as the
 * list scrolls. Selection state is spread across the isSelected flags in studentAttendanceList,
 * the users list that gets returned, the selectedUsers chip row and mIndex. The first page is
 * requested from networkAvailable once onCreate has wired the listeners and the adapter.
 */
package com.privivia.base.activities.attendance

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.DropInStudentListAdapter
import com.privivia.base.adapters.SelectedMemberListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.SelectedUserOrGroup
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityAddDropInStudentsBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.User
import com.privivia.base.models.attendance.AttendanceUser
import com.privivia.base.models.attendance.AttendencePagedResponse
import com.privivia.base.models.attendance.Meta
import com.privivia.base.retrofitClients.AttendanceClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.paginate.Paginate
import java.util.Locale
import unnamed.addDropInStudentCode
import unnamed.multiCheckInCOde

class AddDropInStudentsActivity : BaseActivity() {
    /**
     * Read from the intent and only sent back in the check-in result, unchanged.
     */
    private var attendanceType = 0
    private lateinit var binding: ActivityAddDropInStudentsBinding
    private var classObj: ClassModel? = null
    private var dropInStudentAdapter: DropInStudentListAdapter? = null
    /**
     * Starts true and is reported to Paginate through paginateCallbacks; only a page response that
     * shows more pages sets it to false.
     */
    private var hasLoadedAllItems: Boolean = true
    private var loadingInProgress = false
    private var mPaginate: Paginate? = null
    private var meta: Meta? = null
    private var selectedMemberListAdapter: SelectedMemberListAdapter? = null
    private var studentAttendance: AttendanceUser? = null
    /**
     * Rows shown by dropInStudentAdapter; click indices point into this list, and a search
     * replaces it with the adapter's filtered list.
     */
    private var studentAttendanceList = ArrayList<User>()
    private var submitAttendance = false
    /**
     * Students returned when the toolbar action is pressed; removing a student swaps in a newly
     * filtered list instead of editing this one.
     */
    private var users = ArrayList<User>()
    private var attendance = ArrayList<AttendanceUser>()
    /**
     * Ids of the passed attendance users, sent with every drop-in page request.
     */
    private var userIds = ArrayList<Int>()
    private var selectedUsers = ArrayList<SelectedUserOrGroup>()
    /**
     * -1 means nothing is selected, and the toolbar action then shows an error instead of
     * finishing; otherwise it holds the last tapped row, or 1 after setAdapter runs in check-in
     * mode.
     */
    private var mIndex = -1
    private val query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDropInStudentsBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // Capitalises only the first letter of the tenant's student label before formatting, so a
        // label of "student" reads as "Student".
        var title = String.format(
            getString(R.string.add_new_student),
            AppTenantData.getStudentLabel()
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        )
        setActivityTitle(title)
        title = getString(R.string.add)
        setToolbarButtonText(title)
        // Each extra is optional, and a missing one leaves the field at its default above.
        if (intent.getSerializableExtra("attendanceObj") != null) attendance =
            intent.getSerializableExtra("attendanceObj") as ArrayList<AttendanceUser>
        if (intent.getSerializableExtra("classObject") != null) classObj =
            intent.getSerializableExtra("classObject") as ClassModel
        if (intent.getSerializableExtra("submitAttendance") != null) submitAttendance =
            intent.getSerializableExtra("submitAttendance") as Boolean
        if (intent.getSerializableExtra("attendanceType") != null) attendanceType =
            intent.getSerializableExtra("attendanceType") as Int
        studentAttendance = AttendanceUser()
        for (i in attendance) {
            // Every passed entry needs a user with an id, because the !! throws otherwise.
            userIds.add(i.user?.id!!.toInt())
        }
        // Check-in mode replaces the title and the button text set above.
        if (submitAttendance) {
            setActivityTitle(getString(R.string.multiple_check_in))
            title = getString(R.string.checkin)
            setToolbarButtonText(title)
        }
        // setAdapter reads submitAttendance and attendance, so it must run after the extras are
        // read.
        setListeners()
        setAdapter()
        setEmptyView()
    }


    override fun networkAvailable() {
        super.networkAvailable()
        // Only drop-in mode pages from the server. The empty-list and in-flight checks keep a
        // reconnect from requesting page 0 again or appending a duplicate first page.
        if (!submitAttendance && studentAttendanceList.isEmpty() && !loadingInProgress) {
            getDropInStudentList(0)
        }
    }

    /**
     * set selected list
     */
    private fun setSelectedMembersAdapter() {
        // Builds a new adapter over the same selectedUsers list on each call; drop-in mode calls
        // this on every selection.
        selectedMemberListAdapter = SelectedMemberListAdapter(onClickSelectedMemberInterface)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.selectedMemberRv.layoutManager = layoutManager
        binding.selectedMemberRv.itemAnimator = DefaultItemAnimator()
        binding.selectedMemberRv.adapter = selectedMemberListAdapter
        selectedMemberListAdapter?.setData(selectedUsers)
    }

    /**
     * set rv Adapter of
     * {@param studentAttendanceList}:list of students
     */
    private fun setAdapter() {
        // Both modes share this adapter, and its click callbacks report positions in
        // studentAttendanceList.
        dropInStudentAdapter = DropInStudentListAdapter(onClickInterface)
        if (submitAttendance) {
            // Lets the preselected students be submitted without any tap; setAdapter sets it to 1
            // even when the passed list is empty.
            mIndex = 1
            for (selectedMember in attendance) {
                selectedUsers.add(SelectedUserOrGroup(selectedMember.user))
            }
            // Each attendance entry must carry a user, because the !! throws otherwise.
            studentAttendanceList = attendance.map { it.user!! } as ArrayList<User>
            for (value in studentAttendanceList) {
                value.isSelected = true
            }
            // users and studentAttendanceList are now the same list object, so selecting a row
            // adds nothing new until a deselect gives users a filtered copy.
            users = studentAttendanceList
            setSelectedMembersAdapter()
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rvDropInStudent.layoutManager = layoutManager
            binding.rvDropInStudent.setHasFixedSize(false)
            binding.rvDropInStudent.setEmptyView(binding.emptyView.root)
            binding.rvDropInStudent.itemAnimator = DefaultItemAnimator()
            binding.rvDropInStudent.adapter = dropInStudentAdapter
            dropInStudentAdapter?.setData(studentAttendanceList)
        } else {
            // The chip row stays hidden in drop-in mode until the first selection makes it
            // visible.
            binding.selectedMemberLayout.beGone()
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rvDropInStudent.layoutManager = layoutManager
            binding.rvDropInStudent.setHasFixedSize(false)
            binding.rvDropInStudent.setEmptyView(binding.emptyView.root)
            binding.rvDropInStudent.itemAnimator = DefaultItemAnimator()
            binding.rvDropInStudent.adapter = dropInStudentAdapter
            // Paginate calls onLoadMore, isLoading and hasLoadedAllItems below to decide when to
            // request the next page.
            mPaginate = Paginate.with(binding.rvDropInStudent, paginateCallbacks)
                .addLoadingListItem(true).setLoadingListItemCreator(CustomLoadingListItemCreator()).build()
        }

    }

    /**
     * set empty view of the student list
     */
    private fun setEmptyView() {
        // Sets the picture and the label-based text shown when rvDropInStudent has no rows.
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this,
                R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.text = getString(
            R.string.no_student,
            AppTenantData.getStudentLabel()
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        )
    }

    /**
     * Get Drop in Student list
     */
    private fun getDropInStudentList(pageNumber: Int) {
        // Set before the request so that isLoading and networkAvailable both hold off a second
        // request until a response arrives.
        loadingInProgress = true
        // Turns the loading row back on for this request; onSuccess turns it off again when no
        // pages remain.
        if (mPaginate != null) mPaginate!!.setHasMoreDataToLoad(true)
        AttendanceClient.getDropInAttendanceDetail(
            activeUser?.apiToken!!,
            pageNumber,
            userIds,
            studentListingResponse
        )
    }

    /**
     * Attendance listener
     */
    private val studentListingResponse: IResponse<AttendencePagedResponse, String> =
        object : IResponse<AttendencePagedResponse, String> {

            override fun onSuccess(result: AttendencePagedResponse) {
                // Appends the page and passes the whole accumulated list to the adapter.
                studentAttendanceList.addAll(result.users)
                dropInStudentAdapter?.setData(studentAttendanceList)
                loadingInProgress = false
                meta = result.meta
                // Pages are numbered from 0. With currentPage 0 and totalPages 3, 1 < 3, so more
                // remain; with currentPage 2, 3 < 3 is false, so paging stops.
                if (meta!!.currentPage + 1 < meta!!.totalPages) {
                    hasLoadedAllItems = false
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            }

            // Shows the empty view and clears the in-flight flag, so isLoading no longer blocks a
            // later load; hasLoadedAllItems is left as it was.
            override fun onFailure(error: String) {
                binding.emptyView.root.visibility = View.VISIBLE
                AppUtils.showError(this@AddDropInStudentsActivity, error)
                loadingInProgress = false
                dropInStudentAdapter?.notifyDataSetChanged()
            }
        }

    /**
     * Paginate callback for load more RV items
     */
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        // Asks for currentPage + 1 while pages remain: currentPage 1 of totalPages 3 requests page
        // 2. If no response has set meta yet, paging is marked finished instead.
        override fun onLoadMore() {
            if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                getDropInStudentList(meta!!.currentPage + 1)
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    /**
     * items interface
     */
    private val onClickInterface: OnItemWithOptionClickInterface =
        object : OnItemWithOptionClickInterface {
            // A selected row gets deselected and an unselected one gets selected; either way both
            // lists and the chip row are updated.
            override fun onClickItem(index: Int) {
                if (studentAttendanceList[index].isSelected) {
                    mIndex = index
                    studentAttendanceList[index].isSelected = false
                    // filter returns a new list, so in check-in mode users stops being the same
                    // object as studentAttendanceList.
                    users = users.filter { it.id != studentAttendanceList[index].id } as ArrayList<User>
                    dropInStudentAdapter?.notifyItemChanged(mIndex, Unit)
                    // Once nothing is left, the toolbar action goes back to showing its error.
                    if (users.isEmpty()) mIndex = -1
                    // Removes the first chip with a matching id; the break stops the loop before
                    // the removal shifts the indices it walks.
                    for (i in selectedUsers.indices) {
                        if (studentAttendanceList[index].id == selectedUsers[i].user?.id) {
                            selectedUsers.removeAt(i)
                            selectedMemberListAdapter?.notifyItemRemoved(i)
                            break
                        }
                    }
                } else {
                    mIndex = index
                    studentAttendanceList[index].isSelected = true
                    // Remembers the last selected student so that clearing the search can mark it
                    // selected again.
                    studentAttendance?.user = studentAttendanceList[index]
                    // Stops the same User object from being listed twice in the returned list.
                    if (!users.contains(studentAttendanceList[index]))
                        users.add(studentAttendanceList[index])
                    dropInStudentAdapter?.notifyItemChanged(mIndex, Unit)
                    // A chip is added on every selection; in drop-in mode the chip adapter is then
                    // rebuilt over selectedUsers.
                    selectedUsers.add(SelectedUserOrGroup(studentAttendanceList[index]))
                    if (selectedUsers.isNotEmpty() && !submitAttendance) {
                        binding.selectedMemberLayout.beVisible()
                        setSelectedMembersAdapter()
                    } else if (selectedUsers.isEmpty()) {
                        binding.selectedMemberLayout.beGone()
                    }
                    // Scrolls the chip row so the newly added chip is visible.
                    selectedMemberListAdapter?.notifyItemInserted(selectedUsers.lastIndex)
                    binding.selectedMemberRv.layoutManager?.scrollToPosition(
                        selectedUsers.lastIndex
                    )
                }
            }

            override fun onClickMoreOption(index: Int) {

            }

        }

    /**
     * Set Listeners of view
     */
    private fun setListeners() {
        binding.toolbarContainer.actionBtn.setOnClickListener {
            // With no selection, shows an error using the lowercased student label and stays on
            // screen.
            if (mIndex == -1) {
                var userLabel: String? = null
                if (AppTenantData.getStudentLabel() != null) {
                    userLabel = AppTenantData.getStudentLabel()!!.lowercase(Locale.getDefault())
                }
                AppUtils.showError(
                    this,
                    String.format(getString(R.string.select_atleast_one_student), userLabel)
                )
                return@setOnClickListener
            } else {
                // Check-in mode wraps each chosen user in a new AttendanceUser and also returns
                // attendanceType; drop-in mode returns the User list as it is. Both set
                // requestCode so the caller can tell the two apart.
                if (submitAttendance) {
                    val attendanceStudents = ArrayList<AttendanceUser>()
                    for (i in users) {
                        val student = AttendanceUser()
                        student.user = i
                        attendanceStudents.add(student)
                    }
                    val intent = Intent()
                    intent.putExtra("attendanceStudent", attendanceStudents)
                    intent.putExtra("attendanceType", attendanceType)
                    intent.putExtra(
                        "requestCode",
                        multiCheckInCOde
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    val intent = Intent()
                    intent.putExtra("attendanceStudent", users)
                    intent.putExtra(
                        "requestCode",
                        addDropInStudentCode
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        }

        /**
         * search filter
         */
        binding.svGuestStudent.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Keeps studentAttendanceList in step with the rows the adapter filtered, so click
            // indices still match what is shown.
            override fun onQueryTextSubmit(mQuery: String?): Boolean {
                if (mQuery != null) {
                    dropInStudentAdapter?.filterStudents(mQuery)?.let {
                        studentAttendanceList = it
                    }
                    dropInStudentAdapter?.refreshData()
                }
                return true
            }

            override fun onQueryTextChange(mQuery: String?): Boolean {
                if (mQuery != null) {
                    // An empty query goes through filterStudents like any other query, so the
                    // adapter's list replaces studentAttendanceList here as well.
                    dropInStudentAdapter?.filterStudents(mQuery)?.let {
                        studentAttendanceList = it
                    }
                    dropInStudentAdapter?.refreshData()
                    // An empty query marks the last tapped student selected again, if it is still
                    // chosen, and points mIndex at its new position in the list.
                    if (mQuery.isEmpty() && studentAttendance != null) {
                        for (i in studentAttendanceList.indices) {
                            if (studentAttendanceList[i].id == studentAttendance?.user?.id &&
                                users.any { it.id == studentAttendanceList[i].id }) {
                                studentAttendanceList[i].isSelected = true
                                mIndex = i
                                break
                            }
                        }
                    }
                }
                return true
            }

        })
    }

    /**
     * selected member adapter listener
     */
    private val onClickSelectedMemberInterface: OnItemClickInterface =
        object : OnItemClickInterface {
            // Finds the row with the chip's user id, deselects it, takes that user out of users
            // and removes the tapped chip. If the current, possibly filtered, list has no such
            // row, nothing changes.
            override fun onClickItem(index: Int) {
                if (selectedUsers[index].user != null) {
                    for (i in studentAttendanceList.indices) {
                        if (studentAttendanceList[i].id == selectedUsers[index].user?.id) {
                            studentAttendanceList[i].isSelected = false
                            users = users.filter { it.id != studentAttendanceList[i].id } as ArrayList<User>
                            if (users.isEmpty()) mIndex = -1
                            // Only the changed row is redrawn, at its position in the current
                            // list.
                            dropInStudentAdapter?.notifyItemChanged(i)
                            selectedUsers.removeAt(index)
                            selectedMemberListAdapter?.notifyItemRemoved(index)
                            break
                        }
                    }
                }
            }
        }

    /**
     * Reset list data
     */
    private fun resetList() {
        // Clears the flag on every row in the current list but leaves users, selectedUsers and
        // mIndex as they are.
        for (item in studentAttendanceList)
            item.isSelected = false
    }
}
