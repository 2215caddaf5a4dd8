/*
 * Binds one class calendar event into a list row and routes taps on parts of that row back to a
 * caller-supplied callback. onBind fills the row from the ClassEvent: a date badge tinted from the
 * event colour, a time or recurrence line, the event or meeting type, attendance, recurrence and
 * end date, the attachment, and the expanded or collapsed look. It stores the callback, then
 * attaches this holder as the click listener on five views. onClick matches the tapped view and
 * calls one callback method with the holder's current adapter position.
 */
package com.privivia.base.viewHolders

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemClassMeetingBinding
import com.privivia.base.enums.AttendanceEnableType
import com.privivia.base.enums.AttendanceType
import com.privivia.base.enums.DayName
import com.privivia.base.enums.EventType
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import java.util.Locale

class ClassMeetingViewHolder(val binding: ItemClassMeetingBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Set on every onBind before the listeners are attached, and checked for null in onClick
     * before use.
     */
    private var mOnClick: MoreOptionClick? = null

    override fun onClick(v: View) {
        // During removal or adapter updates the position can be NO_POSITION (-1), so such taps are
        // dropped rather than passed to the callback.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        if (v === binding.root) {
            if (mOnClick != null) mOnClick!!.onClickItem(adapterPosition)
        } else if (v === binding.ivMoreDetail) {
            if (mOnClick != null) mOnClick!!.onClickMoreOption(adapterPosition)
        } else if (v === binding.attachmentTv) {
            if (mOnClick != null) mOnClick!!.onClickAttachment(adapterPosition)
        } else if (v === binding.attachmentHeaderTv) {
            if (mOnClick != null) mOnClick!!.onClickAttachment(adapterPosition)
        } else if (v === binding.seeTranslationContainer) {
            mOnClick?.onClickSeeTranslation(adapterPosition)
        }
    }

    /**
     * isShowMoreOption only has an effect on collapsed rows. isCreateClass switches the time line
     * from start time and location to a recurrence summary.
     */
    @SuppressLint("SetTextI18n")
    fun onBind(
        onClick: MoreOptionClick,
        classCalenderEvent: ClassEvent,
        isShowMoreOption: Boolean = true,
        isCreateClass: Boolean = false
    ) {
        mOnClick = onClick

        // The event's own colour is used, or colorPrimary as the fallback. It tints the icon, and
        // its complement colours the day and month text of the date badge.
        val mcolor = AppUtils.getColor(
            itemView.context,
            classCalenderEvent.color,
            R.color.colorPrimary
        )
        val mAccentColor =
            AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.eventClassNoteTv.setLinkTextColor(mAccentColor)
        binding.recordTitleTv.text = classCalenderEvent.title
        val location = classCalenderEvent.location
        var timezone = AppUtils.getCurrentTimeZone()
        ImageViewCompat.setImageTintList(binding.eventIconIv, ColorStateList.valueOf(mcolor))
        val invertedColor = AppUtils.getComplementColor(mcolor)
        binding.eventDateDayTv.setTextColor(invertedColor)
        binding.eventDateMonthTv.setTextColor(invertedColor)
        binding.eventDateDayTv.text = DateUtil.getMonthDayString(classCalenderEvent.getStartDate())
        binding.eventDateMonthTv.text = DateUtil.getMonthString(classCalenderEvent.getStartDate())
        BaseActivity.activeUser?.let { timezone = "(" + it.timezone + ")" }
        // Plain notes are set first; the translation branch below may overwrite them.
        binding.eventClassNoteTv.text = classCalenderEvent.notes
        // The toggle appears only when the event declares a language that differs from the device
        // display language; a null language hides it. isTranslated decides which text is shown and
        // which label the toggle carries.
        if(classCalenderEvent.language != null && LocaleUtil.getDeviceDisplayLanguage() != classCalenderEvent.language) {
            binding.seeTranslationContainer.isVisible = true
            if (!classCalenderEvent.isTranslated) {
                binding.tvSeeTranslation.text =
                    binding.root.context.getString(R.string.see_translation)
                binding.eventClassNoteTv.text = classCalenderEvent.notes
            } else {
                binding.tvSeeTranslation.text = binding.root.context.getString(R.string.see_original)
                binding.eventClassNoteTv.text = classCalenderEvent.translatedText
            }
        } else {
            binding.seeTranslationContainer.isVisible = false
        }
        // In create mode, recurType is compared with localized strings, so which branch runs
        // depends on the device's translation of none and day.
        if (isCreateClass) {
            binding.dateIconNew.isVisible = false
            when (classCalenderEvent.recurType) {
                binding.root.context.getString(R.string.none) -> {
                    binding.timeLocationTv.text =
                        DateUtil.dateOfUserDateTimeZone(classCalenderEvent.startTime) +
                                binding.root.context.getString(R.string.at) +
                                classCalenderEvent.getTimeForEditString()
                }
                binding.root.context.getString(R.string.day) -> {
                    binding.timeLocationTv.text =
                        binding.root.context.getString(R.string.every_day) +
                                binding.root.context.getString(R.string.at) +
                                " ${classCalenderEvent.getTimeForEditString()}"
                }
                else -> {
                    // Any other recurType lists weekdays. Each daysOfWeek value is a 1-based index
                    // into DayName, so 1 maps to the first constant, while 0 or a value above the
                    // enum size throws. For example, [2, 4] gives "Every " plus the second name, a
                    // comma, and the fourth name.
                    var recurText =
                        StringBuilder(binding.root.context.getString(R.string.every) + " ")
                    // The line is cleared first, so a null daysOfWeek leaves it empty instead of
                    // keeping text from a recycled row.
                    binding.timeLocationTv.text = ""
                    classCalenderEvent.daysOfWeek?.let { daysOfWeek ->
                        daysOfWeek.forEach {
                            val dayName = DayName.values()[it - 1].toString()
                            recurText.append(dayName)
                            // Whether a comma follows is decided by indexOf, which returns the
                            // first match. With [2, 2], both copies get a comma after them.
                            if (daysOfWeek.size > daysOfWeek.indexOf(it) + 1)
                                recurText.append(",")
                        }
                        // With three or more days, the "at" time moves to a new line; with one or
                        // two days, it follows after two spaces.
                        if (daysOfWeek.size >= 3) {
                            binding.timeLocationTv.text =
                                "${recurText}" + " \n${binding.root.context.getString(R.string.at)} ${classCalenderEvent.getTimeForEditString()}"
                        } else {
                            binding.timeLocationTv.text =
                                "${recurText}" + "  ${binding.root.context.getString(R.string.at)} ${classCalenderEvent.getTimeForEditString()}"
                        }
                    }
                }
            }
        } else {
            // The line reads as start time, time zone, "at", and location.
            binding.dateIconNew.isVisible = true
            binding.timeLocationTv.text =
                "${classCalenderEvent.getTimeString()} $timezone at $location"
        }

        //set event Type
        binding.tvEventType.text =
            if (classCalenderEvent.eventType != null && classCalenderEvent.eventType == EventType.EVENT.type) {
                // Reached only when eventType equals EventType.EVENT. The four attendance views
                // are hidden and the type reads as class event, with the tenant class label's
                // first letter title-cased. A null or different eventType takes the meeting
                // branch.
                binding.tvAttendanceHeader.isVisible = false
                binding.tvAttendanceTypeHeader.isVisible = false
                binding.tvAttendance.isVisible = false
                binding.tvAttendanceType.isVisible = false
                binding.root.context.getString(
                    R.string.class_event,
                    AppTenantData.getClassLabel()?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                )
            } else {
                binding.tvAttendanceHeader.isVisible = true
                binding.tvAttendanceTypeHeader.isVisible = true
                binding.tvAttendance.isVisible = true
                binding.tvAttendanceType.isVisible = true
                binding.tvAttendanceType.text =
                    if (classCalenderEvent.attendanceType == AttendanceType.HYBRID.type) {
                        binding.root.context.getString(R.string.hybrid)
                    } else if (classCalenderEvent.attendanceType == AttendanceType.VIRTUAL.type) {
                        binding.root.context.getString(R.string.virtual)
                    } else {
                        binding.root.context.getString(R.string.physical)
                    }
                binding.root.context.getString(
                    R.string.class_meeting_type,
                    AppTenantData.getClassLabel()?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    })
            }

        //attendance
        binding.tvAttendance.text = binding.root.context.run {
            // Only a value equal to Enable.type reads as enabled; null or anything else reads as
            // disabled.
            if (classCalenderEvent.attendanceEnable != null && classCalenderEvent.attendanceEnable == AttendanceEnableType.Enable.type) this.getString(
                R.string.enabled
            ) else this.getString(R.string.disabled)
        }

        var recurText = StringBuilder()
        // The recurring row starts hidden on every bind and is shown only by the branches below.
        binding.tvRecurringHeader.isVisible = false
        binding.tvRecurring.isVisible = false
        // For weekly recurrence, the text is "every week on " followed by the comma-joined day
        // names, using the same 1-based mapping. The row stays hidden when daysOfWeek is null.
        if (classCalenderEvent.recurType == binding.root.context.getString(R.string.week)) {
            recurText =
                StringBuilder(binding.root.context.getString(R.string.every_week) + " " + binding.root.context.getString(R.string.on) + " ")
            classCalenderEvent.daysOfWeek?.let { daysOfWeek ->
                daysOfWeek.forEach {
                    val dayName = DayName.values()[it - 1].toString()
                    recurText.append(dayName)
                    if (daysOfWeek.size > daysOfWeek.indexOf(it) + 1)
                        recurText.append(",")
                }
                binding.tvRecurringHeader.isVisible = true
                binding.tvRecurring.isVisible = true
            }
        } else if (classCalenderEvent.recurType != null) {
            if (classCalenderEvent.recurType == binding.root.context.getString(R.string.none)) {
                recurText = StringBuilder(binding.root.context.getString(R.string.never))
                binding.tvRecurringHeader.isVisible = false
                binding.tvRecurring.isVisible = false
            } else {
                // Any non-null recurType other than week or none, not only day, reads as every
                // day.
                recurText = StringBuilder(binding.root.context.getString(R.string.every_day))
                binding.tvRecurringHeader.isVisible = true
                binding.tvRecurring.isVisible = true
            }
        }
        // This is always written; for a null recurType, it puts empty text into the hidden row so
        // that stale text from a recycled bind is cleared.
        binding.tvRecurring.text = "$recurText"

        if (classCalenderEvent.endOn != null) {
            // A time part is appended to endOn before it is formatted for the user's time zone.
            var endOn = DateUtil.appendDummyTime(classCalenderEvent.endOn)
            endOn = DateUtil.dateOfUserDateTimeZone(endOn)
            binding.tvRecurringEnd.text = endOn
            binding.tvRecurringEndHeader.isVisible = true
            binding.tvRecurringEnd.isVisible = true
        } else {
            binding.tvRecurringEndHeader.isVisible = false
            binding.tvRecurringEnd.isVisible = false
        }

        // When there is no document, the whole attachment block is hidden, header included.
        if (classCalenderEvent.document != null) {
            binding.attachmentTv.setTextColor(mAccentColor)
            binding.attachmentContainer.isVisible = true
            binding.attachmentTv.text = classCalenderEvent.document?.name
        } else binding.attachmentContainer.isVisible = false
        // An expanded row hides the more-option icon regardless of isShowMoreOption, shows the
        // expanded layout and uses the background colour. A collapsed row uses white.
        if (classCalenderEvent.isExpended) {
            binding.ivMoreDetail.isVisible = false
            binding.expendedLayout.isVisible = true
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.colorBackground))
        } else {
            if (isShowMoreOption) {
                binding.ivMoreDetail.isVisible = true
            } else {
                binding.ivMoreDetail.isVisible = false
            }
            binding.expendedLayout.isVisible = false
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.colorWhite))
        }
        // Listeners are attached at the end of every bind, after mOnClick is set.
        setListener()
    }

    /**
     * All five views share this holder as their listener; onClick tells them apart by reference
     * identity.
     */
    private fun setListener() {
        binding.root.setOnClickListener(this)
        binding.ivMoreDetail.setOnClickListener(this)
        binding.attachmentTv.setOnClickListener(this)
        binding.attachmentHeaderTv.setOnClickListener(this)
        binding.seeTranslationContainer.setOnClickListener(this)
    }
}
