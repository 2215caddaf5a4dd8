/*
 * Fills one attendance row in a list with the date, a weekday-coloured icon and the title, then
 * one of two layouts chosen by showMoreIcon. With showMoreIcon the row shows a check-in count with
 * the attendance mode, plus the more-options icon. Without it, the row shows the viewer's own
 * check-in and check-out state, read from the first entry of attendanceUsers and followed by a
 * time-zone suffix. Text comes from the localized context made once in init, while image loads use
 * the binding's own context. Click listeners turn the adapter position into an item index,
 * subtracting one when a header row sits above the items.
 */
package com.privivia.base.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemAttendanceListBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.enums.DayName
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.models.attendance.getCheckInTime
import com.privivia.base.models.attendance.getCheckOutTime
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import java.util.Locale
import java.util.TimeZone

class AttendanceViewHolder(val binding: ItemAttendanceListBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Context returned by LocaleUtil.setLocale for the active user's language, or for null when no
     * user is signed in; every getString in onBind goes through it.
     */
    val mContext: Context

    init {
        mContext = LocaleUtil.setLocale(itemView.context, BaseActivity.activeUser?.language)
    }



    /**
     * Preconditions: startDate_2 must be non-null, or the !! below throws, and when showMoreIcon
     * is false attendanceUsers needs at least one element. Visibilities are set again on every
     * bind because a recycled holder keeps whatever the previous row left.
     */
    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        attendance: Attendance,
        showHeader: Boolean,
        showMoreIcon: Boolean) {
        binding.attendanceDateDayTv.text = DateUtil.getMonthDayString(attendance.startDate_2)
        binding.attendanceDateMonthTv.text = DateUtil.getMonthString(attendance.startDate_2)
        // The weekday number returned here is matched against the DayName types in selectBgIcon.
        val dayName = DateUtil.getDayOfWeek(attendance.startDate_2!!)
        selectBgIcon(binding.root, dayName)
        binding.tvAttendanceTitle.text = attendance.title

        if (showMoreIcon) {
            // The count text is written only when totalCheckIns is non-null.
            if (attendance.totalCheckIns != null) {
                val attendanceCount = attendance.totalCheckIns!!
                // Any attendanceType other than the HYBRID or VIRTUAL type, including null, is
                // labelled in_person.
                val type = when (attendance.attendanceType) {
                    AttendanceType.HYBRID.type -> mContext.getString(R.string.hybrid)
                    AttendanceType.VIRTUAL.type -> mContext.getString(R.string.virtual)
                    else -> mContext.getString(R.string.in_person)
                }
                // Counts above one call getStudentLabel(false), while counts of 0 or 1 use its
                // default argument. The lowercased label is passed into students_present, so the
                // text reads "<count> <students_present> (<mode>)".
                if (attendanceCount > 1) {
                    binding.tvStudentCount0.text =
                        "${attendance.totalCheckIns} ${
                            mContext.getString(
                                R.string.students_present,
                                AppTenantData.getStudentLabel(false)?.lowercase(Locale.getDefault())
                            )
                        } ($type)"
                } else {
                    binding.tvStudentCount0.text =
                        "${attendance.totalCheckIns} ${
                            mContext.getString(
                                R.string.students_present,
                                AppTenantData.getStudentLabel()?.lowercase(Locale.getDefault())
                            )
                        } ($type)"
                }
            }
            // The summary layout hides the viewer's check-in and check-out area.
            binding.checkinCheckoutContainer.visibility = View.GONE
            binding.checkoutContainer.visibility = View.GONE

        } else {

            // The suffix starts as AppUtils.getCurrentTimeZone() and is replaced when a user is
            // signed in. getDisplayName(false, SHORT) gives the standard-time abbreviation, such
            // as EST rather than EDT, even during daylight saving time.
            var userTimeZone = AppUtils.getCurrentTimeZone()
            if (BaseActivity.activeUser != null) {
                userTimeZone = DateUtil.getUserTimeZone()?.getDisplayName(false, TimeZone.SHORT).toString()
            }
            // Three states come from the first attendance user: checked in but not out, checked in
            // and out, or anything else. A checkOut without a checkIn falls into the last case.
            if (!(attendance.attendanceUsers[0].checkIn.isNullOrEmpty()) && attendance.attendanceUsers[0].checkOut.isNullOrEmpty()) {
                binding.checkinContainer.visibility = View.GONE
                binding.checkoutContainer.visibility = View.GONE
                binding.tvCheckOutTime.visibility = View.VISIBLE
                binding.tvCheckInTime.visibility = View.VISIBLE
                binding.ivCheckout.visibility = View.VISIBLE
                binding.ivCheckin.visibility = View.VISIBLE
                binding.tvAttendanceStartTime.visibility = View.GONE
                binding.tvCheckInTime.text =
                    attendance.attendanceUsers[0].getCheckInTime() + " " + userTimeZone

                // When canStudentCheckIn() returns 0 the label is a plain not_checked_out status;
                // any other value shows the tap_to_checkout prompt.
                binding.tvCheckOutTime.text = if(AppTenantData.canStudentCheckIn() == 0){
                    mContext.getString(R.string.not_checked_out)
                }else{
                    mContext.getString(R.string.tap_to_checkout)
                }



            } else if (!(attendance.attendanceUsers[0].checkIn.isNullOrEmpty()) && !(attendance.attendanceUsers[0].checkOut.isNullOrEmpty())) {
                // Both stamps are present, so both times are shown with the same zone suffix and
                // the start-time line is hidden.
                binding.checkoutContainer.visibility = View.GONE
                binding.checkinContainer.visibility = View.GONE
                binding.tvAttendanceStartTime.visibility = View.GONE
                binding.ivCheckout.visibility = View.VISIBLE
                binding.tvCheckOutTime.visibility = View.VISIBLE
                binding.ivCheckin.visibility = View.VISIBLE
                binding.tvCheckInTime.visibility = View.VISIBLE
                binding.tvCheckInTime.text =
                    attendance.attendanceUsers[0].getCheckInTime() + " " + userTimeZone
                binding.tvCheckOutTime.text =
                    attendance.attendanceUsers[0].getCheckOutTime() + " " + userTimeZone

            } else {
                // Not yet checked in, so the scheduled start time is shown in place of the
                // check-in and check-out stamps.
                binding.checkinContainer.visibility = View.GONE
                binding.checkoutContainer.visibility = View.GONE
                binding.tvAttendanceType.visibility = View.GONE
                binding.tvCheckOutTime.visibility = View.GONE
                binding.ivCheckout.visibility = View.GONE
                binding.tvAttendanceStartTime.visibility = View.VISIBLE

                // The check-in prompt and its icon appear only when canStudentCheckIn() is not 0.
                if(AppTenantData.canStudentCheckIn() == 0){
                    binding.ivCheckin.visibility = View.GONE
                    binding.tvCheckInTime.visibility = View.GONE
                }else{
                    binding.ivCheckin.visibility = View.VISIBLE
                    binding.tvCheckInTime.visibility = View.VISIBLE
                }

                // For example, the label reads "<start_time> <hour and minute of startDate_2>
                // <zone>".
                val startTime =
                    DateUtil.hourMinEventStringFromDate(attendance.startDate_2) + " " + userTimeZone
                binding.tvAttendanceStartTime.text =
                    mContext.getString(R.string.start_time) + " " + startTime
                binding.tvCheckInTime.text = mContext.getString(R.string.tap_to_check_in)
                binding.tvCheckOutTime.text = mContext.getString(R.string.tap_to_checkout)
            }
        }
        // A second pass on showMoreIcon sets the trailing icons. A status of 1 shows ivLock in
        // both layouts.
        if (showMoreIcon) {
            binding.ivMoreDetail.visibility = View.VISIBLE
            if (attendance.status == 1) {
                binding.ivLock.visibility = View.VISIBLE
            } else {
                binding.ivLock.visibility = View.GONE
            }
        } else {
            binding.ivMoreDetail.visibility = View.GONE
            // In the personal layout ivLock is reused: it loads the lock drawable for status 1,
            // and otherwise the arrow drawable.
            if (attendance.status == 1) {
                binding.ivLock.visibility = View.VISIBLE
                ImageUtil.loadImage(
                    binding.root.context,
                    binding.ivLock,
                    null,
                    R.drawable.ic_lock,
                    R.drawable.ic_lock
                )
            } else {
                ImageUtil.loadImage(
                    binding.root.context,
                    binding.ivLock,
                    null,
                    R.drawable.ic_arrow_right,
                    R.drawable.ic_arrow_right
                )
                // The arrow is hidden when canStudentCheckIn() returns 0, since the row then
                // offers no check-in action.
                binding.ivLock.hideViewIf(AppTenantData.canStudentCheckIn() == 0)
            }
        }

        // Listeners are set again on each bind so they capture this bind's showHeader. Clicks are
        // ignored while adapterPosition is NO_POSITION. With a header, a row at adapter position 3
        // reports item 2.
        binding.apply {
            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (showHeader) {
                        onClickInterface.onClickItem(adapterPosition - 1)
                    } else {
                        onClickInterface.onClickItem(adapterPosition)
                    }
                }
            }
            ivMoreDetail.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (showHeader) {
                        onClickInterface.onClickMoreOption(adapterPosition - 1)
                    } else {
                        onClickInterface.onClickMoreOption(adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Maps the weekday number to its background drawable on attendanceIconIv. Any value outside
     * the seven DayName types falls back to the Sunday background.
     */
    private fun selectBgIcon(itemView: View, dayName: Int) {
        with(binding) {
            when (dayName) {
                DayName.Mon.type -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_monday_bg
                    )
                }
                DayName.Tue.type -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_tuesday_bg
                    )
                }
                DayName.Wed.type -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_wednesday_bg
                    )
                }
                DayName.Thu.type -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_thursday_bg
                    )
                }
                DayName.Fri.type -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_friday_bg
                    )
                }
                DayName.Sat.type -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_saturday_bg
                    )
                }
                DayName.Sun.type -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_sunday_bg
                    )
                }
                else -> {
                    AppUtils.setBackgroundDrawable(
                        root.context,
                        attendanceIconIv,
                        R.drawable.ic_sunday_bg
                    )
                }
            }
        }
    }
}
