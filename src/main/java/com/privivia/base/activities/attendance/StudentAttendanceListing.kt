/*
 * Shows the students of one attendance session, lets a teacher edit, remove, add or check them in,
 * and sends the whole sheet back in one update call. onCreate reads the session, class and
 * ownership extras, builds three bottom sheets and the adapter, then fetches the detail list,
 * which studentListingResponse loads into studentAttendanceList and the adapter. Every button and
 * sheet item goes through onClick, which either opens a dialog or launches another screen through
 * intentLauncher. onActivityResult merges what comes back, checkInAll and checkInSelected fill
 * blank check-ins, and saveAttendance builds the request. A successful update flags the attendance
 * fragment for reload and closes the screen.
 */
package com.privivia.base.activities.attendance

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.StudentAttendanceListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityStudentAttendanceListingBinding
import com.privivia.base.databinding.BottomSheetAttendancePersonVirtualBinding
import com.privivia.base.databinding.BottomSheetAttendanceSaveLockBinding
import com.privivia.base.databinding.BottomSheetGeneralActionsBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.fragments.AttendanceFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.User
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.models.attendance.AttendanceDetailResponse
import com.privivia.base.models.attendance.AttendanceUser
import com.privivia.base.models.attendance.AttendanceUserRequest
import com.privivia.base.models.attendance.UpdateTeacherAttendanceResponse
import com.privivia.base.retrofitClients.AttendanceClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.beGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale
import unnamed.addDropInStudentCode
import unnamed.attendanceRequestCode
import unnamed.multiCheckInCOde

class StudentAttendanceListing : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityStudentAttendanceListingBinding
    private lateinit var actionBottomSheet: BottomSheetDialog
    private lateinit var actionSheetView: BottomSheetAttendanceSaveLockBinding
    private lateinit var mSheetView: BottomSheetAttendancePersonVirtualBinding
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mEditBottomSheet: BottomSheetDialog
    private lateinit var mEditSheetView: BottomSheetGeneralActionsBinding

    /**
     * Session passed in as "attendanceObj". setAdapter dereferences it with !!, so the screen
     * cannot finish onCreate without that extra.
     */
    private var attendance: Attendance? = null
    private var classObj: ClassModel? = null
    /**
     * Position of the row last tapped. The edit sheet and the attendanceRequestCode result both
     * index studentAttendanceList with it, so it must refer to the same list the tap came from.
     */
    private var mIndex = -1
    /**
     * Set by every getStudentList call, including false, so the let in onSuccess runs for the
     * first load as well as for a refresh. It is cleared to null in both callbacks.
     */
    private var refreshAttendance: Boolean? = null
    private var studentAttendanceAdapter: StudentAttendanceListAdapter? = null
    /**
     * Replaced by the server list on each fetch, and again by the adapter's filterStudents result
     * on every search, so after a search it holds only what the filter returned.
     */
    private var studentAttendanceList = arrayListOf<AttendanceUser>()
    private var guestStudentAttendanceList = arrayListOf<User>()
    /**
     * Drop-in students added on this screen; the whole list is handed to the adapter through
     * setUpdatedStudentList each time one is added.
     */
    private var updatedStudentAttendanceList = arrayListOf<AttendanceUser>()
    /**
     * Students returned by the multi check-in screen; checkInSelected matches rows against them by
     * user id.
     */
    private var multiCheckinUsers = arrayListOf<AttendanceUser>()
    /**
     * Stays true when the "isOwned" extra is absent; it controls the delete option and is passed
     * to the adapter.
     */
    private var isOwned: Boolean = true
    private var selectedItem = -1
    /**
     * Last search text, replayed through setQuery after drop-ins are added so new rows pass
     * through the same filter.
     */
    private var query: String = ""
    /**
     * Lock flag sent with the update. It starts from the session status, becomes 1 on the
     * save-and-lock path and is reset to the status when an update fails.
     */
    private var isLock: Int? = 0
    /**
     * Taken from the detail response and forwarded to TakeAttendanceActivity for each row opened.
     */
    private var isMakeUpAttendEnabled: Int? = 0
    /**
     * Adapter callbacks. A row tap opens the edit/delete sheet; the more option skips the sheet
     * and opens TakeAttendanceActivity for that row. Both record the position in mIndex.
     */
    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            // The sheet is reused for every row, so the delete option's visibility is set again on
            // each tap.
            mEditSheetView.tvSheetDelete.hideViewIf(!isOwned)
            mIndex = index
            mEditBottomSheet.show()
        }

        override fun onClickMoreOption(index: Int) {
            mIndex = index
            // studentAttendanceList is reassigned from filterStudents on each search, so this
            // index is read against that reassigned list.
            studentAttendance = studentAttendanceList[index]
            val intent = Intent(
                this@StudentAttendanceListing,
                TakeAttendanceActivity::class.java
            )
            intent.putExtra("attendanceStudent", studentAttendance)
            intent.putExtra("attendanceObj", attendance)
            intent.putExtra("make_up_time_enable", isMakeUpAttendEnabled)
            // The edited row comes back through intentLauncher; under attendanceRequestCode it
            // replaces the entry at mIndex.
            intentLauncher.launch(intent)
        }

    }

    private var studentAttendance: AttendanceUser? = null
    lateinit var background: ColorDrawable
    lateinit var icon: Drawable
    var itemTouchHelper: ItemTouchHelper.SimpleCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentAttendanceListingBinding.inflate(layoutInflater)
        val view = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, true)

        // Each extra overwrites its field only when present, leaving the defaults otherwise.
        if (intent.getSerializableExtra("attendanceObj") != null) {
            attendance = (intent.getSerializableExtra("attendanceObj") as Attendance?)!!
        }
        if (intent.getSerializableExtra("classObject") != null) {
            classObj = (intent.getSerializableExtra("classObject") as ClassModel?)!!
        }
        if (intent.getSerializableExtra("isOwned") != null) {
            isOwned = intent.getSerializableExtra("isOwned") as Boolean
        }
        val date = DateUtil.dateFromDateOnlyString(attendance?.startDate)
        setActivityTitle(DateUtil.getDateOnlyString(date, true))
        setToolbarButtonText(getString(R.string.save))
        binding.addNewBtn.backgroundTintList = ColorStateList.valueOf(accentColor)
        actionBottomSheet = BottomSheetDialog(this)
        actionSheetView = BottomSheetAttendanceSaveLockBinding.inflate(layoutInflater)
        actionBottomSheet.setContentView(actionSheetView.root)
        mBottomSheet = BottomSheetDialog(this)
        mSheetView = BottomSheetAttendancePersonVirtualBinding.inflate(layoutInflater)
        // The hybrid option is hidden, so check-in-all on a hybrid session offers only in-person
        // and virtual, even though a listener is set for it below.
        mSheetView.tvHybrid.beGone()
        mBottomSheet.setContentView(mSheetView.root)
        mEditBottomSheet = BottomSheetDialog(this)
        mEditSheetView = BottomSheetGeneralActionsBinding.inflate(layoutInflater)
        mEditBottomSheet.setContentView(mEditSheetView.root)
        binding.svStudent.queryHint =
            String.format(
                getString(R.string.search_for_a_student), AppTenantData.getStudentLabel()?.lowercase(
                    Locale.getDefault()))
        binding.tvCheckInAllStudents.text =
            String.format(
                getString(R.string.students), AppTenantData.getStudentLabel(isSingular = false)
                    ?.lowercase(
                        Locale.getDefault()))
        isLock = attendance?.status
        // The adapter must exist before the fetch, because onSuccess hands the list to it through
        // a safe call and would otherwise drop the data; listeners need the sheets inflated above.
        setAdapter()
        setEmptyView()
        setListeners()
        getStudentList()

    }

    /**
     * refresh=true is passed to the server as its refresh flag, and the answer goes to
     * studentListingResponse. The token is taken with !!, so a missing active user or token throws
     * here.
     */
    private fun getStudentList(refresh: Boolean = false) {
        refreshAttendance = refresh
        progressDialog.show()
        AttendanceClient.getTeacherAttendanceDetail(activeUser?.apiToken!!,
            attendance?.id,
            refresh,
            classObj?.id,
            studentListingResponse)
    }

    private fun setListeners() {
        actionSheetView.tvSaveAttendance.setOnClickListener(this)
        actionSheetView.tvSaveLockAttendance.setOnClickListener(this)
        actionSheetView.tvCancelAttendance.setOnClickListener(this)
        mSheetView.tvInPerson.setOnClickListener(this)
        mSheetView.tvVirtual.setOnClickListener(this)
        mSheetView.tvCancel.setOnClickListener(this)
        mSheetView.tvHybrid.setOnClickListener(this)
        mEditSheetView.tvSheetEdit.setOnClickListener(this)
        mEditSheetView.tvSheetDelete.setOnClickListener(this)
        mEditSheetView.tvSheetCancel.setOnClickListener(this)
        binding.ivRefreshList.setOnClickListener(this)
        binding.tvCheckInAll.setOnClickListener(this)
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.addNewBtn.setOnClickListener(this)
        // Both callbacks reassign studentAttendanceList from the adapter's filter and hide the
        // check-in-all row when nothing matches; a null change is ignored.
        binding.svStudent.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                this@StudentAttendanceListing.query = query ?: ""
                selectedItem = -1
                studentAttendanceList = studentAttendanceAdapter!!.filterStudents(this@StudentAttendanceListing.query)
                binding.checkinAllContainer.visibility =
                    if (studentAttendanceList.isEmpty()) View.GONE else View.VISIBLE
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                if (query != null) {
                    this@StudentAttendanceListing.query = query
                    studentAttendanceList = studentAttendanceAdapter!!.filterStudents(query)
                    binding.checkinAllContainer.visibility =
                        if (studentAttendanceList.isEmpty()) View.GONE else View.VISIBLE
                }
                return true
            }
        })
    }

    /**
     * onSuccess replaces both the local list and the adapter data with the server's rows, so edits
     * not yet saved are discarded after a refresh. Guest users are kept apart and not given to the
     * adapter here.
     */
    private val studentListingResponse: IResponse<AttendanceDetailResponse, String> =
        object : IResponse<AttendanceDetailResponse, String> {
            override fun onSuccess(result: AttendanceDetailResponse) {
                progressDialog.hide()
                refreshAttendance?.let {
                    // Shown whenever a fetch was issued and the response carries
                    // attendanceNewUsers, using the server's message.
                    result.attendanceNewUsers?.let { it1 -> Toast.makeText(this@StudentAttendanceListing, it1.message, Toast.LENGTH_LONG).show() }
                }
                refreshAttendance = null
                isMakeUpAttendEnabled = result.isMakeUpAttendanceEnabled
                // Example: the server returns 12 users, so studentAttendanceList and the adapter
                // both hold those 12 rows.
                studentAttendanceList = result.attendanceUsers
                studentAttendanceAdapter?.setData(studentAttendanceList)
                guestStudentAttendanceList = result.attendanceGuestUsers
            }

            override fun onFailure(error: String) {
                refreshAttendance = null
                // Forced visible because a failed fetch leaves no rows to show.
                binding.emptyView.root.visibility = View.VISIBLE
                progressDialog.hide()
                AppUtils.showError(this@StudentAttendanceListing, error)
            }
        }


    /**
     * Builds the list with the click callbacks, the session and the ownership flag, and registers
     * the empty view on the list view.
     */
    private fun setAdapter() {
        studentAttendanceAdapter = StudentAttendanceListAdapter(onClickInterface, attendance!!, isOwned)
        binding.rvStudentAttendance.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvStudentAttendance.setEmptyView(binding.emptyView.root)
        binding.rvStudentAttendance.setHasFixedSize(true)
        binding.rvStudentAttendance.itemAnimator = DefaultItemAnimator()
        binding.rvStudentAttendance.adapter = studentAttendanceAdapter
    }

    private fun setEmptyView() {
        with(binding.emptyView) {
            emptyImageView.setImageDrawable(AppUtils.getDrawable(this@StudentAttendanceListing, R.drawable.class_empty))
            // Capitalises only the first letter of the student label, so "student" becomes
            // "Student".
            emptyTitle.text = getString(R.string.no_student, AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()) else it.toString() })
        }
    }

    /**
     * Every click first dismisses the action and mode sheets; the edit sheet is dismissed only in
     * its own branches.
     */
    override fun onClick(view: View?) {
        actionBottomSheet.dismiss()
        mBottomSheet.dismiss()
        when (view?.id) {
            R.id.iv_refresh_list -> {
                // On yes, the list is fetched again with refresh=true, replacing the rows held
                // here with the server's answer.
                DialogUtil.showDialogWithCallBack(this@StudentAttendanceListing, getString(R.string.refresg_attendance),
                    String.format(
                        getString(R.string.refresh_attendance_content), AppTenantData.getStudentLabel(isSingular = false)
                            ?.lowercase(
                                Locale.getDefault()),
                        AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                        AppTenantData.getClassLabel()), getString(R.string.yes
                    ), getString(R.string.no), positiveCallback = { _, _ -> getStudentList(true) },
                    negativeCallback = { _, _ -> })
            }

            R.id.tv_check_in_all -> {
                // Does nothing while the list is empty, including when a search has filtered out
                // every row.
                if (studentAttendanceList.isNotEmpty()) {
                    // Hybrid sessions ask for in-person or virtual first
                    if (attendance?.attendanceType == AttendanceType.HYBRID.type) {
                        mBottomSheet.show()
                    } else
                        showCheckInAllDialogue(attendance?.attendanceType)
                }
            }

            R.id.action_btn -> {
                actionBottomSheet.show()
            }

            R.id.add_new_btn -> {
                val intent = Intent(this@StudentAttendanceListing, AddDropInStudentsActivity::class.java)
                // Passes the current student rows under "attendanceObj", not the session itself.
                intent.putExtra("attendanceObj", studentAttendanceList)
                intent.putExtra("classObject", classObj)
                intentLauncher.launch(intent)
            }

            R.id.tv_save_attendance -> {
                // A plain save passes 1 as the fallback type for rows with no attendance type; the
                // lock path passes null instead.
                saveAttendance(1)
            }

            R.id.tv_save_lock_attendance -> {
                lockAndSaveDialogue()
            }

            // In-person, virtual and hybrid all open the drop-in screen with submitAttendance and
            // the chosen type; the returned data is handled in onActivityResult.
            R.id.tv_in_person -> {
                val intent = Intent(this@StudentAttendanceListing, AddDropInStudentsActivity::class.java)
                intent.putExtra("attendanceObj", studentAttendanceList)
                intent.putExtra("classObject", classObj)
                intent.putExtra("submitAttendance", true)
                intent.putExtra("attendanceType", AttendanceType.PHYSICAL.type)
                intentLauncher.launch(intent)
            }

            R.id.tv_virtual -> {
                val intent = Intent(this@StudentAttendanceListing, AddDropInStudentsActivity::class.java)
                intent.putExtra("attendanceObj", studentAttendanceList)
                intent.putExtra("classObject", classObj)
                intent.putExtra("submitAttendance", true)
                intent.putExtra("attendanceType", AttendanceType.VIRTUAL.type)
                intentLauncher.launch(intent)
            }

            R.id.tv_hybrid -> {
                val intent = Intent(this@StudentAttendanceListing, AddDropInStudentsActivity::class.java)
                intent.putExtra("attendanceObj", studentAttendanceList)
                intent.putExtra("classObject", classObj)
                intent.putExtra("submitAttendance", true)
                intent.putExtra("attendanceType", AttendanceType.HYBRID.type)
                intentLauncher.launch(intent)
            }

            R.id.tv_sheet_edit -> {
                mEditBottomSheet.dismiss()
                // Uses the position stored by the last row tap.
                studentAttendance = studentAttendanceList[mIndex]
                val intent = Intent(this@StudentAttendanceListing, TakeAttendanceActivity::class.java)
                intent.putExtra("attendanceStudent", studentAttendance)
                intent.putExtra("attendanceObj", attendance)
                intent.putExtra("make_up_time_enable", isMakeUpAttendEnabled)
                intentLauncher.launch(intent)
            }

            R.id.tv_sheet_delete -> showDeleteDilogue()
            R.id.tv_sheet_cancel -> mEditBottomSheet.dismiss()
        }
    }

    /**
     * On remove, the adapter drops the row at mIndex and returns it, and the same object is
     * removed from studentAttendanceList. The removal stays local until saveAttendance sends the
     * adapter's removed ids. On cancel, the row is redrawn at mIndex.
     */
    private fun showDeleteDilogue() {
        DialogUtil.showDialogWithCallBack(this@StudentAttendanceListing, String.format(getString(R.string.remove__student), AppTenantData.getStudentLabel()
            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }), String.format(getString(R.string.remove_student_content), AppTenantData.getStudentLabel()
            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }, AppTenantData.getStudentLabel()?.lowercase(Locale.getDefault())), getString(
            R.string.remove), getString(R.string.no), positiveCallback = { _, _ ->
            studentAttendanceList.remove(studentAttendanceAdapter?.removeItem(this@StudentAttendanceListing, mIndex))
            mEditBottomSheet.dismiss()
        }, negativeCallback = { _, _ ->
            studentAttendanceAdapter?.notifyItemChanged(mIndex)
            mEditBottomSheet.dismiss()
        })
    }

    /**
     * On confirmation, isLock becomes 1 before saving, and virtuallyPresent stays null, so rows
     * without a type are sent without one.
     */
    private fun lockAndSaveDialogue() {
        DialogUtil.showLockAttendanceDialog(this@StudentAttendanceListing, R.string.save_and_lock_title, positiveCallback = { _, _ ->
            isLock = 1
            saveAttendance()
        })
        actionBottomSheet.hide()
    }

    /**
     * Builds one request per adapter row, fills gaps, drops rows whose attendance was removed,
     * then sends everything with the lock flag. Blank check-outs are written into the row objects
     * themselves. Example: a row checked in with no check-out, in a session ending at 10:00, is
     * sent with check-out 10:00 and keeps it if the request fails.
     */
    private fun saveAttendance(virtuallyPresent: Int? = null) {
        progressDialog.show()
        val requestData = mutableListOf<AttendanceUserRequest>()
        studentAttendanceAdapter!!.getData().forEach {
            if (it.checkOut.isNullOrEmpty()) {
                it.checkOut = attendance?.endDate
            }
            requestData.add(AttendanceUserRequest(
                it.id, it.checkIn, it.checkOut, it.attendanceType ?: virtuallyPresent,
                it.notes, it.user?.id, it.makeUpTime, it.excuse, it.excuseReason))
        }
        // Both removal lists stay pending in the adapter until the save succeeds, so a retry after
        // a failed request still carries them.
        val removedAttendanceIds = studentAttendanceAdapter?.getRemovedAttendanceIds()
        val removedStudentIds = studentAttendanceAdapter?.getRemovedStudentIds()
        // Entries whose attendance was removed are not sent again
        val markPresentOrAbsentList = arrayListOf<AttendanceUserRequest>()
        // Example: requests for ids 4, 7 and 9 with removed ids [7] leave 4 and 9 in the list
        // sent.
        removedAttendanceIds?.let { ids ->
            requestData.forEach { request ->
                if (ids.contains(request.id).not()) {
                    markPresentOrAbsentList.add(request)
                }
            }
        }

        // Sends the current lock flag, the kept rows and both removal lists; the reply goes to
        // updateTeahcerAttendanceListener.
        AttendanceClient.updateTeacherAttendance(activeUser?.apiToken!!,
            attendance?.id, isLock, markPresentOrAbsentList, removedAttendanceIds ?: arrayListOf(), removedStudentIds ?: arrayListOf(), updateTeahcerAttendanceListener)
    }

    private val updateTeahcerAttendanceListener: IResponse<UpdateTeacherAttendanceResponse, String> =
        object : IResponse<UpdateTeacherAttendanceResponse, String> {
            // Pending removals are cleared only here, after the server accepts them. The fragment
            // flag asks the listing to reload, and the screen closes.
            override fun onSuccess(result: UpdateTeacherAttendanceResponse) {
                progressDialog.hide()
                Toast.makeText(this@StudentAttendanceListing, result.success?.message, Toast.LENGTH_LONG).show()
                studentAttendanceAdapter?.clearRemoveAttendance()
                AttendanceFragment.shouldUpdateList = true
                finish()
            }

            override fun onFailure(error: String) {
                // Restores the session status so a later plain save does not carry a lock that
                // failed.
                isLock = attendance?.status
                progressDialog.hide()
                AppUtils.showError(this@StudentAttendanceListing, error)
            }
        }

    /**
     * The parameter holds the session's attendance type, or the choice from the mode sheet. On
     * yes, blank rows are checked in with that type and the sheet is saved at once.
     */
    private fun showCheckInAllDialogue(isVirtual: Int?) {
        DialogUtil.showDialogWithCallBack(this@StudentAttendanceListing, getString(R.string.check_in_all_title), String.format(getString(R.string.checkin_all_do_you_want_to_proceed), AppTenantData.getStudentLabel(
            isSingular = false)?.lowercase(Locale.getDefault())), getString(R.string.yes), getString(R.string.no), positiveCallback = { _, _ ->
            checkInAll(isVirtual)
            saveAttendance(isVirtual)
        })
        actionBottomSheet.hide()
    }

    private fun checkInAll(virtuallyPresent: Int?) {
        // Only rows without a check-in are touched. Example: with three rows, one checked in at
        // 09:05, the other two get the session start time and the given type. Because this reads
        // studentAttendanceList, after a search only the filtered rows are checked in.
        studentAttendanceList.filter { i -> i.checkIn.isNullOrEmpty() }
            .forEach {
                it.checkIn = attendance?.startDate
                it.attendanceType = virtuallyPresent
            }
        studentAttendanceAdapter?.refreshData()
    }

    /**
     * Like checkInAll, but limited to blank rows whose user id appears in multiCheckinUsers; those
     * rows are also marked inMultiCheckin.
     */
    private fun checkInSelected(virtuallyPresent: Int?) {
        studentAttendanceList.filter { i -> i.checkIn.isNullOrEmpty() }
            .forEach {
                if (multiCheckinUsers.find { m -> m.user?.id == it.user?.id } != null) {
                    it.checkIn = attendance?.startDate
                    it.attendanceType = virtuallyPresent
                    it.inMultiCheckin = true
                }
            }
        studentAttendanceAdapter?.refreshData()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts. Only
     * RESULT_OK results are forwarded.
     */
    var intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            this.onActivityResult(result)
        }
    }

    /**
     * The request code is read from the returned extras under "requestCode", not from the launch,
     * so the child screen decides which branch runs.
     */
    fun onActivityResult(result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode
        val requestCode = result.data?.extras?.getInt("requestCode")
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == multiCheckInCOde) {
                // Unchecked casts: an extra of another type throws ClassCastException here.
                multiCheckinUsers = data.extras?.get("attendanceStudent") as ArrayList<AttendanceUser>
                checkInSelected(data.extras!!.getInt("attendanceType"))
                // Check-in and save both use the returned "attendanceType"; getInt gives 0 when
                // the key is absent.
                saveAttendance(data.extras!!.getInt("attendanceType"))
            } else if (requestCode == attendanceRequestCode) {
                val updatedStudent = data.extras?.get("attendanceStudent") as AttendanceUser
                // Replaces the row at mIndex, then tells the adapter both to redraw everything and
                // to update that one item.
                studentAttendanceList[mIndex] = updatedStudent
                studentAttendanceAdapter?.notifyDataSetChanged()
                studentAttendanceAdapter?.updateItem(updatedStudent)
            } else if (requestCode == addDropInStudentCode) {
                // Adds only students whose user id is not already listed. Example: returned A and
                // B with B already present, so only A gets a new empty attendance row.
                for (student in data.extras?.get("attendanceStudent") as ArrayList<User>) {
                    if (studentAttendanceList.find { i -> i.user?.id == student.id } == null) {
                        val attendanceUser = AttendanceUser()
                        attendanceUser.user = student
                        studentAttendanceList.add(attendanceUser)
                        updatedStudentAttendanceList.add(attendanceUser)
                        studentAttendanceAdapter?.let {
                            it.setUpdatedStudentList(updatedStudentAttendanceList)
                            it.refreshData()
                        }
                        // Resubmitting the saved query reruns the filter, which reassigns
                        // studentAttendanceList from the adapter; this happens once for each
                        // student added.
                        binding.svStudent.setQuery(query, true)
                    }
                }
            }
        }
    }
}
