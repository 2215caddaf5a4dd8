/*
 * Binds one assignment row in a RecyclerView list: picks a file icon from the attached document's
 * type, fills the title, dependency, topic, assigned-date and due-date texts, and sets the
 * submission counter and status badge. Which due-date text appears depends on the date type, the
 * viewer's role and which fields are present. Controls for teachers who own the assignment are
 * shown or hidden from the isTeacher and isOwner flags. Click listeners send list indexes back
 * through OnItemWithOptionClickInterface, shifted by one when a header row sits at the top of the
 * adapter.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.customViews.PoppinsRegularTextView
import com.privivia.base.databinding.ItemAssignmentListBinding
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.TextUtil.setTextOrDash
import java.text.SimpleDateFormat
import java.util.Locale

class ClassAssignmentViewHolder(val binding: ItemAssignmentListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The showHeader flag decides how adapter positions map to item indexes in both click
     * listeners below.
     */
    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        assignment: ClassAssignment,
        showHeader: Boolean,
        isTeacher: Boolean,
        isOwner: Boolean,
    ) {
        binding.run {
            with(root) {
                // The icon is chosen by substring match on the type, and "pdf" is tested before
                // "image". When there is no document, the icon view is left as it is.
                assignment.document?.let {
                    if (it.type != null && it.type!!.contains(
                            "pdf"
                        )
                    )
                        binding.ivAssignmentIcon.setImageDrawable(
                            AppUtils.getDrawable(
                                this.context,
                                R.drawable.ic_pdf_icon
                            )
                        )
                    else if (it.type != null && it.type!!.contains(
                            "image"
                        )
                    ) {
                        ImageUtil.loadImage(
                            this.context,
                            binding.ivAssignmentIcon,
                            it.thumbUrl,
                            placeholder = R.drawable.file_ic
                        )
                    } else {
                        binding.ivAssignmentIcon.setImageDrawable(
                            AppUtils.getDrawable(
                                this.context,
                                R.drawable.ic_document_icon
                            )
                        )
                    }
                }
                binding.tvAssignmentTitle.text = assignment.title ?: assignment.title
                // Each dependency title has its first character uppercased, then the titles are
                // joined with ", ". For example, "math" and "art" become "Math, Art".
                binding.tvDependency.setTextOrDash(
                    assignment.dependencies?.map { dependency ->
                        dependency.title?.replaceFirstChar { it.toString().uppercase(Locale.ROOT) }
                    }?.joinToString(", "),
                    true
                )

                // The joined topic list is written first. When the list has entries, the next
                // lines replace it with the first topic's title, so the joined text stays only as
                // the " -" fallback for a null or empty list.
                setAppendedtopics(binding.tvAssignmentCategory, assignment.assignmentTopics)
                if (!assignment.assignmentTopics.isNullOrEmpty())
                    binding.tvAssignmentCategory.setTextOrDash(
                        assignment.assignmentTopics?.get(0)?.title,
                        true
                    )

                binding.tvAssignDate.setTextOrDash(
                    DateUtil.dateOfUserDateTimeZone(assignment.createdAt),
                    true
                )
                // Only the first matching branch runs, so dateType 1 wins over the role-based
                // branches. Teachers see the duration before the due date. Students see their
                // first submission's due date.
                when {
                    assignment.dateType == 1 -> {
                        // This builds " <date> at <time>", where a null dueDate or dueTime gives
                        // an empty part. The converted time must parse as HH:mm:ss, because
                        // SimpleDateFormat.parse throws ParseException otherwise.
                        binding.tvDueDate.setTextOrDash(" ${
                                assignment.dueDate?.let {
                                    DateUtil.getDateOnlyString(
                                        DateUtil.dateFromDateOnlyString(
                                            it
                                        ),
                                        true
                                    )
                                } ?: ""
                            } ${resources.getString(R.string.at)} ${
                                assignment.dueTime?.let {
                                    val dueTimeStr = DateUtil.convertUTCToUserTime(it)
                                    DateUtil.hourMinStringFromDate(
                                        SimpleDateFormat(
                                            "HH:mm:ss",
                                            Locale.getDefault()
                                        ).parse(dueTimeStr)
                                    )
                                } ?: ""
                            }", true
                        )
                    }

                    assignment.duration != null && assignment.durationType != null && isTeacher -> {
                        binding.tvDueDate.setTextOrDash("${assignment.duration} ${assignment.durationType}", true
                        )
                    }

                    assignment.dueDate != null && isTeacher -> {
                        binding.tvDueDate.setTextOrDash(
                            DateUtil.dateOfUserDateTimeZone(assignment.dueDate),
                            true
                        )
                    }

                    !assignment.submissions.isNullOrEmpty() && !assignment.submissions?.get(0)?.dueDate.isNullOrEmpty() && !isTeacher -> {
                        val pairOfDateTime = DateUtil.getPairOfDateTimeInUserSelectedZone(
                            assignment.submissions?.get(
                                0
                            )?.dueDate
                        )
                        binding.tvDueDate.setTextOrDash(
                            " ${pairOfDateTime.first} ${resources.getString(R.string.at)} ${pairOfDateTime.second}",
                            true
                        )
                    }

                    assignment.dueDate == null && assignment.duration == null -> {
                        binding.tvDueDate.setTextOrDash(null, false)
                    }

                }
                // The count carries a leading space and is tinted with the tenant primary color.
                // For example, 3 submitted out of 10 reads as " 3" followed by " of 10".
                binding.tvSubmittedOne.text = " ${assignment.submittedCount}"
                binding.tvSubmittedOne.setTextColor(
                    AppUtils.getColor(
                        binding.root.context, AppTenantData.primaryColor, R.color.colorPrimary
                    )
                )
                binding.tvSubmitted.text =
                    " ${resources.getString(R.string.of)} ${assignment.totalSubmissionCount}"
                // The status badge is hidden for teachers but is still updated below.
                binding.viewAssignmentStatus.hideViewIf(isTeacher)
                // When a due date exists, the first submission's status is 1 and
                // DateUtil.compareTime(dueDate) returns true, status 2 is shown instead. Otherwise
                // the first submission's status is passed through, and it may be null when there
                // are no submissions.
                if (assignment.dueDate != null && assignment.submissions?.getOrNull(0)?.status == 1 && DateUtil.compareTime(
                        assignment.dueDate
                    )
                )
                    AppUtils.setAssignmentStatus(
                        binding.viewAssignmentStatus, 2
                    ) else AppUtils.setAssignmentStatus(
                    binding.viewAssignmentStatus, assignment.submissions?.getOrNull(0)?.status
                )
                // The more-options icon and the submission counter appear only for a teacher who
                // owns the assignment.
                binding.ivMore.showViewIf(isTeacher && isOwner)

                binding.viewSubmissionCount.showViewIf(isTeacher && isOwner)

                // bindingAdapterPosition is read when the click happens, not when the row is
                // bound. With a header at position 0, adapter position 3 maps to item index 2.
                binding.ivMore.setOnClickListener {
                    if (showHeader) {
                        onClickInterface.onClickMoreOption(bindingAdapterPosition - 1)
                    } else {
                        onClickInterface.onClickMoreOption(bindingAdapterPosition)
                    }
                }


                // This listener goes on the row root, so a tap anywhere outside ivMore reports the
                // item click.
                setOnClickListener {
                    if (showHeader) {
                        onClickInterface.onClickItem(bindingAdapterPosition - 1)
                    } else {
                        onClickInterface.onClickItem(bindingAdapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Writes every topic title into the given view, each followed by ", ", or " -" when the list
     * is null or empty.
     */
    private fun setAppendedtopics(
        tvAssignmentCategory: PoppinsRegularTextView,
        assignmentTopics: List<ResourceCategory>?,
    ) {

        // The separator is added after every title, so "A" and "B" give "A, B, ".
        val appendedTopic = StringBuilder()
        assignmentTopics?.forEach {
            appendedTopic.append(it.title)
            appendedTopic.append(", ")
        }

        tvAssignmentCategory.text =
            if (!assignmentTopics.isNullOrEmpty()) appendedTopic else " -"
    }
}
