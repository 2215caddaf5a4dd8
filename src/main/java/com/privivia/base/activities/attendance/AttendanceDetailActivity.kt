/*
 * Shows one attendance session that arrives in the launching intent under "attendanceObj".
 * onCreate sets up the layout and toolbar, reads that object, and then calls setView, which fills
 * every text field from it: name, date range, check-in count, type, status, and in-person and
 * virtual totals. The extra must be read before setView runs, because setView uses !! on
 * startDate_2, endDate_2 and totalCheckIns. If any of these is null, it throws before any text is
 * shown.
 */
package com.privivia.base.activities.attendance

import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAttendanceDetailBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.utils.DateUtil
import java.util.Locale

class AttendanceDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityAttendanceDetailBinding
    /**
     * This stays null when the intent has no extras, and setView then fails on its first !!.
     */
    private var attendanceObj: Attendance? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceDetailBinding.inflate(layoutInflater)
        val root = binding.root
        setLayout(root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.meeting_details))

        if (intent != null && intent.extras != null) {
            // If the key is missing, the cast gives null. A value of any other type throws
            // ClassCastException.
            attendanceObj = intent.extras!!["attendanceObj"] as Attendance?
        }
        setView()
    }

    private fun setView() {
        binding.tvMeetingName.text = attendanceObj?.title
        var startDate = DateUtil.getDateOffset(attendanceObj?.startDate_2!!)
        var endDate = DateUtil.getDateOffset(attendanceObj?.endDate_2!!)

        // Avoid repeating the same relative day on both ends of the range
        if (startDate.contains(getString(R.string.today)) && endDate.contains(getString(R.string.today))) {
            endDate = endDate.replace(getString(R.string.today),"")
        }

        if (startDate.contains(getString(R.string.yesterday)) && endDate.contains(getString(R.string.yesterday))) {
            endDate = endDate.replace(getString(R.string.yesterday),"")
        }

        binding.tvMeetingDate.text =  startDate + " " + getString(R.string.to) + " " + endDate
        binding.tvMeetingCheckins.text = String.format(
            getString(R.string.total_10_students_checked_in_till_yet),
            attendanceObj?.totalCheckIns,
            if ((attendanceObj?.totalCheckIns!! > 1)) {
                AppTenantData.getStudentLabel(false)?.lowercase(Locale.getDefault())
            } else {
                AppTenantData.getStudentLabel()?.lowercase(Locale.getDefault())
            }
        )

        // Any type that is not VIRTUAL or PHYSICAL, including null, is shown as hybrid.
        binding.tvMeetingType.text = when (attendanceObj?.attendanceType) {
            AttendanceType.VIRTUAL.type -> {
                getString(R.string.virtual)
            }
            AttendanceType.PHYSICAL.type -> {
                getString(R.string.physical)
            }
            else -> {
                getString(R.string.hybrid)
            }
        }

        // Only status 1 shows the close text. Every other value, including null, shows open
        // attendance.
        binding.tvMeetingStatus.text = if (attendanceObj?.status == 1){
            getString(R.string.close)
        } else {
            getString(R.string.open_attendance)
        }

        binding.tvMeetingPerson.text = String.format(getString(R.string.total_in_person),attendanceObj?.totalInPerson)

        binding.tvMeetingVirtual.text = String.format(getString(R.string.total_virtual),attendanceObj?.totalVirtual)
    }
}
