/*
 * Fills one class calendar event into a list row and sends taps on the row and its controls to a
 * MoreOptionClick callback, keyed by adapter position. onBind sets, in order, the colors, the date
 * badge, the notes with an optional translation toggle, a time line whose wording depends on
 * isCreateClass and recurType, the event type and attendance labels, the recurrence and end-date
 * rows, the attachment row and the expanded or collapsed look, and it attaches the listeners last.
 * Rows are recycled, so most sections set visibility in both branches so a previous event's state
 * does not carry over.
 */
package com.privivia.base.viewHolders

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemClassCalenderNewBinding
import com.privivia.base.enums.AttendanceEnableType
import com.privivia.base.enums.DayName
import com.privivia.base.enums.EventType
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import java.util.Locale

class ClassCalendarListViewHolder (val binding: ItemClassCalenderNewBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set by onBind; until the first bind it is null and the ?. calls in onClick do nothing.
     */
    private var mOnClick: MoreOptionClick? = null

    override fun onClick(p0: View?) {
        // A position of NO_POSITION means the row is not bound to an adapter item (for example,
        // mid-removal), so no position is reported.
        if(adapterPosition == RecyclerView.NO_POSITION){ return}
        // The tapped view is matched by identity; attachmentTv and attachmentHeaderTv both lead to
        // onClickAttachment.
        when(p0) {
            binding.root -> {
                mOnClick?.onClickItem(adapterPosition)
            }

            binding.ivMoreDetail ->{
                mOnClick?.onClickMoreOption(adapterPosition) }

            binding.attachmentTv ->{
                mOnClick?.onClickAttachment(adapterPosition) }

            binding.attachmentHeaderTv ->{
                mOnClick?.onClickAttachment(adapterPosition) }

            binding.seeTranslationContainer -> {
                mOnClick?.onClickSeeTranslation(adapterPosition) }
        }
    }

    fun onBind(onClick: MoreOptionClick, classCalenderEvent: ClassEvent, isShowMoreOption: Boolean = true ,isCreateClass:Boolean=false) {
        mOnClick = onClick
        // The event's own color, with colorPrimary as fallback, tints the event icon and gives the
        // complement color used for the date badge text.
        val color = AppUtils.getColor(itemView.context,classCalenderEvent.color, R.color.colorPrimary)
        val textColor = AppUtils.getColor(itemView.context,AppTenantData.accentColor, R.color.colorAccent)
        binding.eventClassNoteTv.setLinkTextColor(textColor)
        binding.tvSeeTranslation.setTextColor(textColor)
        binding.recordTitleTv.text = classCalenderEvent.title
        val location = classCalenderEvent.location
        // The device zone stays only when there is no active user, and it is used only in the time
        // line of the non-create branch.
        var eventTimeZone = AppUtils.getCurrentTimeZone()
        ImageViewCompat.setImageTintList(binding.eventIconIv, ColorStateList.valueOf(color))
        ImageViewCompat.setImageTintList(binding.ivSeeTranslation, ColorStateList.valueOf(textColor))
        val complementColor = AppUtils.getComplementColor(color)
        binding.eventDateDayTv.setTextColor(complementColor)
        binding.eventDateMonthTv.setTextColor(complementColor)
        binding.eventDateDayTv.text = DateUtil.getMonthDayString(classCalenderEvent.getStartDate())
        binding.eventDateMonthTv.text = DateUtil.getMonthString(classCalenderEvent.getStartDate())
        // the active user's time zone takes precedence over the device one
        val activeUser = BaseActivity.activeUser
        if(activeUser != null) eventTimeZone = "(${activeUser.timezone})"
        // This is the text that remains when no translation toggle is shown; the translation
        // branch may overwrite it.
        binding.eventClassNoteTv.text = classCalenderEvent.notes

        // for Translation
        if(classCalenderEvent.language != null && LocaleUtil.getDeviceDisplayLanguage() != classCalenderEvent.language){
            // The toggle appears only when the event has a language that differs from the device
            // display language, and isTranslated picks both its label and the note text.
            binding.seeTranslationContainer.visibility = View.VISIBLE
            if(!classCalenderEvent.isTranslated){
                binding.tvSeeTranslation.text = binding.root.context.getString(R.string.see_translation)
                binding.eventClassNoteTv.text = classCalenderEvent.notes
            }else{
                binding.tvSeeTranslation.text = binding.root.context.getString(R.string.see_original)
                binding.eventClassNoteTv.text = classCalenderEvent.translatedText
            }
        }else{
            binding.seeTranslationContainer.visibility = View.GONE
        }


        // When isCreateClass is false the line reads like "<time> (<zone>) at <location>";
        // otherwise a recurrence summary is built without the date icon.
        if (!isCreateClass) {
            binding.dateIconNew.visibility =  View.VISIBLE
            binding.timeLocationTv.text = "${classCalenderEvent.getTimeString()} $eventTimeZone at $location"
        }
        else{
            binding.dateIconNew.visibility =  View.GONE
            // recurType is compared with localized string resources, so a match depends on the
            // current locale's text for none, day and week.
            if(classCalenderEvent.recurType == binding.root.context.getString(R.string.none)) {
                binding.timeLocationTv.text = "${DateUtil.dateOfUserDateTimeZone(classCalenderEvent.startTime)} ${binding.root.context.getString(R.string.at)} ${classCalenderEvent.getTimeForEditString()}"
            }else if(classCalenderEvent.recurType == binding.root.context.getString(R.string.day)) {
                binding.timeLocationTv.text = "${binding.root.context.getString(R.string.every_day)} ${binding.root.context.getString(R.string.at)} ${classCalenderEvent.getTimeForEditString()}"
            }else {
                // Other recurrence types are written as "every" followed by the day names.
                val str = StringBuilder("${binding.root.context.getString(R.string.every)} ")
                val daysOfWeek = classCalenderEvent.daysOfWeek
                // Cleared first so a null daysOfWeek leaves an empty line rather than the previous
                // row's text.
                binding.timeLocationTv.text = ""
                if(daysOfWeek != null) {
                    daysOfWeek.forEach {
                        // Entries are 1-based indices into DayName, so 1 gives
                        // DayName.values()[0]; valid values run from 1 to the enum's size.
                        str.append("${DayName.values()[it - 1]}")
                        // indexOf finds the entry's position, and a comma is added unless it is
                        // the last, so [2, 4, 6] gives three names separated by two commas.
                        if(daysOfWeek.size > daysOfWeek.indexOf(it) +1){
                            str.append(",")
                        }
                    }

                    // With three or more days the "at <time>" part moves to a new line to keep the
                    // first line short.
                    if(daysOfWeek.size >= 3){
                        binding.timeLocationTv.text = "$str \n${binding.root.context.getString(R.string.at)} ${classCalenderEvent.getTimeForEditString()}"
                    }else{
                        binding.timeLocationTv.text = "$str  ${binding.root.context.getString(R.string.at)} ${classCalenderEvent.getTimeForEditString()}"
                    }
                }

            }
        }

        // Only an eventType equal to EventType.EVENT.type gets the class-event label with
        // attendance hidden; any other value, null included, shows the attendance rows and the
        // meeting label.
        binding.tvCalEventType.text = if (classCalenderEvent.eventType != null && classCalenderEvent.eventType == EventType.EVENT.type) {
            binding.tvCalAttendance.visibility = View.GONE
            binding.tvCalAttendanceHeader.visibility = View.GONE
            // The class label's first character is title-cased, so "class" becomes "Class", before
            // it fills the format string.
            String.format(binding.root.context.getString(R.string.class_event),AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
        } else {
            binding.tvCalAttendance.visibility = View.VISIBLE
            binding.tvCalAttendanceHeader.visibility = View.VISIBLE

            String.format(binding.root.context.getString(R.string.class_meeting_type),AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            }
        // Attendance reads as enabled only on an exact match with
        // AttendanceEnableType.Enable.type; null or any other value reads as disabled.
        binding.tvCalAttendance.text = if(classCalenderEvent.attendanceEnable != null && classCalenderEvent.attendanceEnable == AttendanceEnableType.Enable.type) binding.root.context.getString(R.string.enabled) else  binding.root.context.getString(R.string.disabled)

        // With a null recurType the text stays empty and the recurring rows keep their previous
        // visibility.
        var recurType        = ""
        // Weekly recurrence gives "every week on" plus comma-joined day names, using the same
        // 1-based DayName lookup as above.
        if(classCalenderEvent.recurType == binding.root.context.getString(R.string.week)){
            val str = StringBuilder("${binding.root.context.getString(R.string.every_week)} ${binding.root.context.getString(R.string.on)} ")
            classCalenderEvent.daysOfWeek?.forEach {
                str.append("${DayName.values()[it - 1]}")
                if(classCalenderEvent.daysOfWeek!!.size > classCalenderEvent.daysOfWeek!!.indexOf(it) +1){
                    str.append(",")
                }
            }
            recurType = "$str"
            binding.tvRecurringHeader.visibility = View.VISIBLE
            binding.tvRecurring.visibility = View.VISIBLE
        }else if(classCalenderEvent.recurType != null){
            when(classCalenderEvent.recurType){
                binding.root.context.getString(R.string.none) -> {
                    recurType = "${binding.root.context.getString(R.string.never)}"
                    binding.tvRecurringHeader.visibility = View.GONE
                    binding.tvRecurring.visibility = View.GONE
                }
                else -> {
                    recurType = binding.root.context.getString(R.string.every_day)
                    binding.tvRecurringHeader.visibility = View.VISIBLE
                    binding.tvRecurring.visibility = View.VISIBLE
                }
            }
        }

        binding.tvRecurring.text = recurType
        if(classCalenderEvent.endOn != null) {
            // endOn is passed through DateUtil.appendDummyTime before it is formatted in the
            // user's time zone.
            binding.tvRecurringEnd.text = DateUtil.dateOfUserDateTimeZone(DateUtil.appendDummyTime(classCalenderEvent.endOn))
            binding.tvRecurringEndHeader.visibility = View.VISIBLE
            binding.tvRecurringEnd.visibility = View.VISIBLE
        }else{
            binding.tvRecurringEndHeader.visibility = View.GONE
            binding.tvRecurringEnd.visibility = View.GONE
        }

        // The attachment row appears only when a document is present, showing its name in the
        // accent color.
        if(classCalenderEvent.document != null) {
            binding.attachmentTv.setTextColor(textColor)
            binding.attachmentContainer.visibility = View.VISIBLE
            binding.attachmentTv.text = classCalenderEvent.document?.name
        }else{
            binding.attachmentContainer.visibility = View.GONE
        }

        // An expanded row hides the more-option icon, shows the detail layout and uses the
        // background color; collapsed rows use white and show the icon only if isShowMoreOption is
        // set.
        if(classCalenderEvent.isExpended){
            binding.ivMoreDetail.visibility = View.GONE
            binding.expendedLayout.visibility = View.VISIBLE
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.colorBackground))
        }else{
            if(isShowMoreOption)
                binding.ivMoreDetail.visibility = View.VISIBLE
            else
                binding.ivMoreDetail.visibility = View.GONE
            binding.expendedLayout.visibility = View.GONE
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.colorWhite))
        }

        // Listeners are set again on every bind with this same holder as the target, so onClick
        // always reports the current position.
        setListener()
    }

    private fun setListener(){
        binding.root.setOnClickListener(this)
        binding.ivMoreDetail.setOnClickListener(this)
        binding.attachmentTv.setOnClickListener(this)
        binding.attachmentHeaderTv.setOnClickListener(this)
        binding.seeTranslationContainer.setOnClickListener(this)
     }
}
