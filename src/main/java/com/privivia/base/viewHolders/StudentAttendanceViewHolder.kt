/*
 * Fills one student row of an attendance list from an AttendanceUser, using the session's
 * Attendance to decide whether a mode label is worth showing. The name gets a drop-in suffix when
 * the record has no id or its studentType is 1. The avatar shows initials until the photo loads.
 * The row shows either the check-in/check-out block or the missed block, depending on whether a
 * check-in exists. Row clicks forward the adapter position to OnItemWithOptionClickInterface.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemStudentAttendanceBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.models.attendance.AttendanceUser
import com.privivia.base.models.attendance.getCheckInTime
import com.privivia.base.models.attendance.getCheckOutTime
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil

class StudentAttendanceViewHolder(val binding: ItemStudentAttendanceBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        studentAttendance: AttendanceUser,
        attendanceObj: Attendance,
        isOwned: Boolean,
    ) {

        // Name and avatar are written only when the record carries a user.
        studentAttendance.user?.let { user ->
            binding.apply {
                tvStudentName.text = if (studentAttendance.id == null || studentAttendance.studentType == 1) {
                    TextUtil.capitalizeName(user) + " " + binding.root.context.getString(R.string.drop_in)
                } else {
                    TextUtil.capitalizeName(user)
                }
                // load image
                personAvatar.apply {
                    personInitialsTv.text = AppUtils.getInitials(user)
                    // The placeholder is made visible before loading because a recycled holder may
                    // have hidden it. The load callback hides it again once the photo arrives.
                    personPlaceholder.visibility = View.VISIBLE
                    ImageUtil.loadImageWithOnLoad(root.context, personPic, user.thumbUrl) {
                        personPlaceholder.visibility = View.GONE
                    }
                }
            }
        }

        if (studentAttendance.checkIn != null) {
            // A null attendanceType counts as in person. Only the VIRTUAL type gets the virtual
            // label.
            if (
                studentAttendance.attendanceType == null ||
                studentAttendance.attendanceType != AttendanceType.VIRTUAL.type
            ) {
                binding.tvAttendanceType.text = binding.root.context.getString(R.string.persent_in_person)
            } else {
                binding.tvAttendanceType.text = binding.root.context.getString(R.string.present_virtual)
            }

            // The mode label appears only when the student's mode differs from the session's, or
            // when the session is HYBRID. For example, a virtual student in a virtual session sees
            // no label, while an in-person student in a virtual session does.
            binding.tvAttendanceType.visibility = if (attendanceObj.attendanceType != studentAttendance.attendanceType ||
                attendanceObj.attendanceType == AttendanceType.HYBRID.type) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.attendanceMissedContainer.visibility = View.GONE
            binding.checkinCheckoutContainer.visibility = View.VISIBLE
        } else {
            binding.attendanceMissedContainer.visibility = View.VISIBLE
            binding.checkinCheckoutContainer.visibility = View.GONE
        }

        // Both times are written whether or not a check-in exists.
        binding.tvCheckInTime.text = studentAttendance.getCheckInTime()
        binding.tvCheckOutTime.text = studentAttendance.getCheckOutTime()

        // The NO_POSITION check drops taps that arrive while the row is being removed or rebound.
        binding.root.setOnClickListener { if (adapterPosition!= RecyclerView.NO_POSITION)
            onClickInterface.onClickItem(adapterPosition) }
    }
}
