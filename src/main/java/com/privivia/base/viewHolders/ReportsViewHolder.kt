/*
 * Binds one report entry to an expandable card row in a RecyclerView list. onBind copies titles
 * and selected values from a Reports object into the header, the filter rows and the buttons. It
 * shows or hides each optional filter row from a Boolean flag or from whether that row's value is
 * empty, and it switches the expanded area, the header background and the arrow icon on
 * isExpanded. Every tap goes to OnRecordItemClickInterface with the row's current adapter
 * position: the header through onClickItem, and every other control through onClickMoreOption with
 * a ReportClickType code, so the listener decides what each action does.
 */
package com.privivia.base.viewHolders

import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemReportsBinding
import com.privivia.base.enums.ReportClickType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnRecordItemClickInterface
import com.privivia.base.models.records.Reports
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import java.util.Locale

class ReportsViewHolder( val binding: ItemReportsBinding) :  RecyclerView.ViewHolder(binding.root){

    /**
     * Resolved once when the holder is created from AppTenantData.accentColor and
     * R.color.colorAccent, so a later change to the tenant colour does not reach holders that
     * already exist.
     */
    var accentColor = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)

    /**
     * Each optional row is set both to visible and to gone across the branches below, because a
     * recycled holder would otherwise keep the previous report's visibility, texts and listeners.
     */
    fun onBind(onClickInterface: OnRecordItemClickInterface, report: Reports) {
        // These two rows depend only on Boolean flags and are shown whatever their values hold.
        binding.studentFilter.root.showViewIf(report.isStudentFilterEnable)
        binding.studentName.root.showViewIf(report.isStudentEnable)

        binding.participantSendBtn.setTextColor(accentColor)
        binding.scheduleReportTv.setTextColor(accentColor)
        binding.downlaodTv.setTextColor(accentColor)
        binding.tvReportName.text = report.name
        binding.participantClass.recordTitleTv.text = report.classesTitle
        binding.studentFilter.recordTitleTv.text = report.studentFilterTitle
        binding.studentName.recordTitleTv.text = AppTenantData.getStudentLabel(true)

        // With no student chosen, the row shows the R.string.all_class format filled with the
        // student label, its first character title-cased in the default locale, so a label of
        // "student" is inserted as "Student".
        binding.studentName.selectedItemsTv.text = if (report.studentTitle.isNullOrEmpty()) {
            String.format(
                itemView.context.getString(R.string.all_class),
                AppTenantData.getStudentLabel(false)?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            )
        } else {
            report.studentTitle
        }

        binding.participantStartDate.recordTitleTv.text = report.startDateTitle
        binding.participantEndDate.recordTitleTv.text = report.endDateTitle
        binding.participantSendBtn.text = report.exportToEmail
        binding.participantResetBtn.text = report.reset


        // The report type row appears only when a type value is present, and its title is set only
        // in that case.
        if (report.reportType.isNullOrEmpty()) {
            binding.reportType.root.beGone()
        } else {
            binding.reportType.root.beVisible()
            binding.reportType.recordTitleTv.text = report.reportTypeTitle
            binding.reportType.selectedItemsTv.text = report.reportType
        }


        // Same rule as the report type row: an empty or null formatType hides the time format row.
        if (report.formatType.isNullOrEmpty()) {
            binding.timeFormat.root.beGone()
        } else {
            binding.timeFormat.root.beVisible()
            binding.timeFormat.recordTitleTv.text = report.formatTypeTitle
            binding.timeFormat.selectedItemsTv.text = report.formatType
        }

        // Registration status and roles are switched by Boolean flags, and their titles come from
        // string resources rather than from the model.
        if (report.registrationStatus) {
            binding.registrationStatus.root.beVisible()
            binding.registrationStatus.recordTitleTv.text =
                itemView.context.getString(R.string.registration_status)
            binding.registrationStatus.selectedItemsTv.text = report.selectedStatus

        } else {
            binding.registrationStatus.root.beGone()
        }


        if (report.roles) {
            binding.roles.root.beVisible()
            binding.roles.recordTitleTv.text = itemView.context.getString(R.string.roles)
            binding.roles.selectedItemsTv.text = report.selectedRoles
        } else {
            binding.roles.root.beGone()
        }


        binding.participantClass.selectedItemsTv.text = report.classes
        binding.studentFilter.selectedItemsTv.text = report.studentFilter
        binding.participantStartDate.selectedItemsTv.text = report.startDate
        binding.participantEndDate.selectedItemsTv.text = report.endDate
        binding.expandedView.visibility = if (report.isExpanded) View.VISIBLE else View.GONE
        // Expanded rows get colorBackground and ic_record_up, and collapsed rows get colorWhite
        // and ic_record_down. The arrow is found as topView's third child, so the layout must keep
        // an ImageView at index 2 or the cast throws ClassCastException.
        if (report.isExpanded) {
            binding.topView.setBackgroundColor(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    R.color.colorBackground,
                    null
                )
            )
            (binding.topView.getChildAt(2) as ImageView).setImageDrawable(
                ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.ic_record_up,
                    null
                )
            )
        } else {
            binding.topView.setBackgroundColor(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    R.color.colorWhite,
                    null
                )
            )
            (binding.topView.getChildAt(2) as ImageView).setImageDrawable(
                ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.ic_record_down,
                    null
                )
            )
        }

        // adapterPosition is read when the tap happens, not at bind time, so it follows later
        // moves in the list. Taps that arrive while the position is NO_POSITION, as during a
        // removal, are dropped.
        binding.topView.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }
        // The tap target is scheduleReportBtn, while scheduleReportTv above only receives the
        // accent colour.
        binding.scheduleReportBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.SCHEDULE_REPORT.type
                )
            }
        }

        binding.participantClass.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.CLASSES.type
                )
            }
        }
        binding.registrationStatus.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.REGISTRATION_STATUS.type
                )
            }
        }
        binding.roles.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.ROLES.type
                )
            }
        }
        binding.studentFilter.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.STUDENT_FILTER.type
                )
            }
        }
        binding.studentName.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.STUDENT.type
                )
            }
        }
        binding.participantStartDate.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.START_DATE.type
                )
            }
        }
        binding.participantEndDate.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.END_DATE.type
                )
            }
        }
        binding.participantSendBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.SEND_REPORT.type
                )
            }
        }

        binding.participantResetBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.RESET_REPORT.type
                )
            }
        }

        // Downloads are triggered by btnDownload; downlaodTv is only tinted with the accent
        // colour.
        binding.btnDownload.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.DOWNLOAD_REPORT.type
                )
            }
        }

        // The listener is attached even when the row was set to gone above; a gone view receives
        // no taps, so it only fires once reportType is non-empty.
        binding.reportType.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.REPORT_TYPE.type
                )
            }
        }
        binding.timeFormat.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickMoreOption(
                    adapterPosition,
                    ReportClickType.TIME_FORMAT.type
                )
            }
        }
    }
}
