/*
 * Binds one submitted-document row: the document name underlined as the title, plus a label,
 * person, time and rejection reason that depend on the submission status. onBind first clears the
 * person, time and rejection fields so a recycled holder keeps nothing from its previous item. It
 * then fills these fields by status, and finally sets each status label's visibility from the
 * status alone. A tap on signingFile reports the row position to the click interface.
 */
package com.privivia.base.viewHolders

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ProcessStepOriginalDocItemLayoutBinding
import com.privivia.base.enums.Status
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.models.Submission
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.beVisible

class FormStepDocsViewHolder(val binding: com.privivia.base.databinding.ProcessStepOriginalDocItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        onClickInterface: AssignedFormsClickInterface,
        submission: Submission
    ) {
        val stepDoc =
            SpannableString(submission.document.name)
        // The span runs from 0 to the name's length, so the whole title is underlined.
        stepDoc.setSpan(UnderlineSpan(), 0, stepDoc.length, 0)

        binding.tvStepTitle.text = stepDoc
        // These resets run before the status branches, so a status matching none of them leaves
        // the person and time empty and the rejection fields hidden.
        binding.tvPersonName.text = ""
        binding.tvStepDataTime.text = ""
        binding.tvRejectionReason.visibility = View.GONE
        binding.tvRejectionReasonValue.visibility = View.GONE
        if (submission.status == Status.THREE.type) {
            binding.tvApproved.beVisible()
            binding.tvPersonName.text = "by ${submission.historyLog?.user?.fullName}"
            binding.tvStepDataTime.text =
                DateUtil.formatDateTimeFromStringToStringInCustomFormat(submission.updatedAt)
        }
        // If resentReason is null or empty, nothing is filled here, but the visibility step below
        // still shows tvRejected, with a blank person and time.
        if (submission.status == Status.FOUR.type && submission.historyLog != null) {
            if (submission.historyLog?.resentReason.isNullOrEmpty().not()) {
                binding.tvRejected.beVisible()
                binding.tvPersonName.text = "by ${submission.historyLog?.user?.fullName}"
                // The rejection time comes from the history log's createdAt; the other statuses
                // use the submission's updatedAt.
                binding.tvStepDataTime.text = DateUtil
                    .formatDateTimeFromStringToStringInCustomFormat(submission.historyLog?.createdAt)
                binding.tvRejectionReason.visibility = View.VISIBLE
                binding.tvRejectionReasonValue.visibility = View.VISIBLE
                binding.tvRejectionReasonValue.text = submission.historyLog?.resentReason
            }

        }
        // This status sets only the time, so the person stays blank from the reset above.
        if (submission.status == Status.TWO.type) {
            binding.tvSubmitted.beVisible()
            binding.tvStepDataTime.text =
                DateUtil.formatDateTimeFromStringToStringInCustomFormat(submission.updatedAt)
        }
        // Each label's visibility depends on the status alone, so a label made visible for an
        // earlier item is hidden again and at most one of the three shows.
        binding.tvSubmitted.showViewIf(submission.status == Status.TWO.type)
        binding.tvApproved.showViewIf(submission.status == Status.THREE.type)
        binding.tvRejected.showViewIf(submission.status == Status.FOUR.type)

        binding.signingFile.setOnClickListener {
            // The position is read when the click happens, not at bind time.
            onClickInterface.onClickItemDocs(absoluteAdapterPosition)
        }
    }
}
