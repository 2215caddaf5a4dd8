/*
 * Fills one assignment row of a RecyclerView from a ClassAssignment and sends its clicks back
 * through an OnItemWithOptionClickInterface. onBind picks the options and file icons from the
 * attached document, writes the title and class name, formats the due date through DateUtil and
 * sets the status badge through AppUtils. Both click handlers report the item's index in the data
 * list. That index is the adapter position, lowered by one when a header row sits above the items.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.assignments.AssignmentListActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemAssignmentBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.TextUtil.setTextOrDash

class StudentAssignmentViewHolder(private val binding: ItemAssignmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * showHeader says whether one extra row sits before the items, which shifts every reported
     * index. isTeacher decides whether the options icon and the submission count are visible.
     */
    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        studentAssignment: ClassAssignment,
        showHeader: Boolean,
        isTeacher: Boolean
    ) {
        var context = binding.root.context

        val docObj = studentAssignment.document
        if (docObj != null) {
            binding.ivMore.setImageResource(R.drawable.ic_options_request_dark)
            // The type is matched by substring. Any type containing "pdf" gets the PDF icon. One
            // containing "image" loads thumbUrl, with file_ic passed as the fallback drawable. Any
            // other type, including a null one, gets the generic document icon.
            if (docObj.type?.contains("pdf") == true){
                binding.ivAssignmentIcon.setImageResource(R.drawable.ic_pdf_icon)
            } else  if (docObj.type?.contains("image") == true){
                ImageUtil.loadImage(context, binding.ivAssignmentIcon,
                    docObj.thumbUrl, null, R.drawable.file_ic)
            } else{
                binding.ivAssignmentIcon.setImageResource(R.drawable.ic_document_icon)
            }
            if (docObj == null){
                binding.ivMore.setImageResource(R.drawable.ic_options_request)
                binding.ivAssignmentIcon.setImageResource(R.drawable.file_ic)
            }
        } else{
            // Rows without a document get ic_options_request and file_ic. Their options click does
            // nothing, as shown below.
            binding.ivMore.setImageResource(R.drawable.ic_options_request)
            binding.ivAssignmentIcon.setImageResource(R.drawable.file_ic)
        }

        binding.tvAssignmentTitle.text = studentAssignment.assignment?.title
        binding.classHeading.text =
            String.format(context.getString(R.string.class_heading), AppTenantData.getClassLabel(true))
        // The cast means the holder's context has to be an AssignmentListActivity, or binding
        // throws ClassCastException.
        binding.tvClassName.text = (binding.root.context as AssignmentListActivity).classObj?.name

        val (firstPair, secondPair) = DateUtil.getPairOfDateTimeInUserSelectedZone(studentAssignment.assignment?.due_date)

        // Only date and time together get the R.string.at joiner. For example, "D" and "T" give "
        // D <at> T", while "D" with an empty time gives just " D".
        binding.tvDueDate.setTextOrDash(if (firstPair.isNullOrEmpty() || secondPair.isNullOrEmpty()) {
            " " + firstPair
        } else {
            " " + firstPair + " " + context.getString(R.string.at) + " " + secondPair
        }
        )
        val status = studentAssignment.status
        // The status badge is set only when a due date exists. If status is 1 and compareTime
        // returns true for the due date, the badge shows status 2. Every other case passes the raw
        // status and the compareTime result through unchanged.
        if (studentAssignment.assignment?.due_date.isNullOrEmpty().not()) {
            if (status != null && status == 1 && DateUtil.compareTime(studentAssignment.assignment?.due_date)){
                AppUtils.setAssignmentStatus(binding.tvStatus, 2)
            } else {
                AppUtils.setAssignmentStatus(
                    binding.tvStatus,
                    status,
                    DateUtil.compareTime(studentAssignment.assignment?.due_date)
                )
            }
        }

        binding.ivMore.showViewIf(isTeacher)
        binding.viewSubmissionCount.showViewIf(isTeacher)

        // The options callback fires only when the row has a document, so rows without one ignore
        // taps on the icon.
        binding.ivMore.setOnClickListener {
            if (studentAssignment.document != null) {
                // With a header, adapter position 3 maps to data index 2. Without one, the
                // position is used as is.
                if (showHeader) onClickInterface.onClickMoreOption(bindingAdapterPosition - 1)
                else onClickInterface.onClickMoreOption(bindingAdapterPosition)
            }
        }
        binding.root.setOnClickListener {
            if (showHeader) onClickInterface.onClickItem(bindingAdapterPosition - 1)
            else onClickInterface.onClickItem(bindingAdapterPosition)
        }
    }
}
