/*
 * Binds one scheduled-report card. It shows a type label taken from tenant wording, a display
 * name, a recipient count, start and end dates, and a frequency sentence built from the recurrence
 * fields. The frequency reads as weekly when recurType equals the localized week string, monthly
 * for any other non-null value, and empty when recurType is null. Only the more-options icon
 * reports taps, through onClickItem.
 */
package com.privivia.base.viewHolders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemScheduledReportBinding
import com.privivia.base.enums.Days
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.records.ScheduleReport
import com.privivia.base.utils.TextUtil
import java.text.SimpleDateFormat
import java.util.Locale

class ScheduledReportViewHolder(private val binding: ItemScheduledReportBinding): RecyclerView.ViewHolder(binding.root)
{
    fun onBind(onClickInterface: OnItemWithOptionClickInterface, report: ScheduleReport)
    {
        val context = itemView.context

        // A null name leaves the type text empty, since the let block is skipped.
        binding.tvType.text = report.name?.let { getType(it, context) }

        // "announcement-messages", compared ignoring case, shows the localized announcement
        // string. Any other name is shown with its first character capitalized by TextUtil.
        binding.tvName.text =
            if(report.name.equals("announcement-messages",true))
                context.getString(R.string.announcement)
            else
                report.name?.let { with(TextUtil) { it.capitalizeFirstChar() } }

        // For example, three emails give "3 People". A null or empty list gives an empty string.
        binding.tvRecipientCount.text = if (!report.emails.isNullOrEmpty())
            "${report.emails?.size} People"
        else ""

        binding.tvStartDateValue.text =  report.startDate?.let {
            // The date is parsed as year-month-day and re-emitted as month-day-year. A null
            // startDate leaves the field empty.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)?.let { date ->
                SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(date)
            }
        }

        binding.tvEndDateValue.text =  report.endDate?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)?.let { date ->
                SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(date)
            }
        }

        var str = StringBuilder()

        if(report.recurType == context.getString(R.string.week))
        {
            str =  java.lang.StringBuilder("${context.getString(R.string.every)} ${report.duration} ${context.getString(R.string.week)} ${context.getString(R.string.on)} ")

            // Days that Days.fromType does not recognize are skipped. For example, duration 2 with
            // three recognized days gives the every, 2, week and on words followed by the three
            // day names joined by commas.
            report.daysOfWeek?.let { daysOfWeek ->
                daysOfWeek.forEachIndexed { index, day ->

                    Days.fromType(day)?.let {
                        str.append(it.toString())
                        if (index < daysOfWeek.size - 1) str.append(",")
                    }
                }
            }
        }
        else if(report.recurType != null)
        {
            // The monthly sentence combines duration and dayOfMonth, for example the every, 1,
            // month and on-every words followed by 15.
            str =  java.lang.StringBuilder("${context.getString(R.string.every)} ${report.duration} ${context.getString(R.string.month)} ${context.getString(R.string.on_every)} ${report.dayOfMonth}")
        }

        binding.tvFrequencyValue.text = str

        binding.ivMoreOptions.setOnClickListener {

            onClickInterface.onClickItem(adapterPosition)
        }
    }

    /**
     * Names matching participants or announcement, ignoring case, get the tenant class label. All
     * other names get the student label, requested with false.
     */
    private fun getType(reportName: String, context: Context): String?
    {
        return if(reportName.equals(context.getString(R.string.participants),true) || reportName.equals(context.getString(R.string.announcement),true))
            AppTenantData.getClassLabel()
        else if(reportName.equals(context.getString(R.string.attendance),true) || reportName.equals(context.getString(R.string.assessment),true))
            AppTenantData.getStudentLabel(false)
        else
            AppTenantData.getStudentLabel(false)
    }
}
