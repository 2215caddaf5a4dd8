/*
 * Fills an assessment list row with its test day and month, result, score and level, and routes
 * taps on the row and on its more-detail icon to one callback. onBind stores the callback in a
 * field that the shared onClick reads, then registers this holder as the click listener for both
 * views. onClick tells the two apart by comparing the clicked view with the binding's views, and
 * ignores taps while the holder has no adapter position.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemAssessmentListBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.Assessment
import com.privivia.base.utils.DateUtil

class AssessmentViewHolder(
    val binding: ItemAssessmentListBinding
) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Replaced on every onBind, so a recycled holder always reports to the callback from its
     * latest bind.
     */
    private var mOnClick: OnItemWithOptionClickInterface? = null
    override fun onClick(p0: View?) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            when (p0) {
                binding.root -> {
                    mOnClick?.onClickItem(adapterPosition)
                }
                binding.ivMoreDetail -> {
                    mOnClick?.onClickMoreOption(adapterPosition)
                }
            }
        }
    }

    fun onBind(
        onClick: OnItemWithOptionClickInterface,
        assessment: Assessment
    ) {

        mOnClick = onClick


        // Takes the first ten characters of testDate and appends a fixed time of day; the same
        // string is parsed twice below, once for the day label and once for the month label.
        val dateTemp = "${assessment.testDate?.substring(0, 10)} 15:00:00"

        binding.testDateDayTv.text = DateUtil.getMonthDayString(DateUtil.dateFromString(dateTemp))
        binding.testDateMonthTv.text = DateUtil.getMonthString(DateUtil.dateFromString(dateTemp))

        // Set to N/A before the check so a recycled row never keeps the previous item's value when
        // result is null.
        binding.tvResult.text = " N/A"
        assessment.result?.let {

            // Only the first list element is shown; an empty list or a null or empty first entry
            // falls back to N/A.
            if (it.isEmpty() || it.get(0).isNullOrEmpty()) {

                binding.tvResult.text = " N/A"
            } else {
                binding.tvResult.text = " ${it[0]}"
            }
        }
        // Score follows the same rule as result: N/A by default, otherwise the first non-empty
        // entry.
        binding.tvScore.text = " N/A"
        assessment.score?.let {
            if (it.isEmpty() || it.get(0).isNullOrEmpty()) {
                binding.tvScore.text = " N/A"
            } else {
                binding.tvScore.text = " ${it[0]}"
            }
        }
        // Level uses the same first-entry rule with N/A as the fallback.
        binding.tvLevel.text = " N/A"
        assessment.level?.let {
            if (it.isEmpty() || it.get(0).isNullOrEmpty()) {
                binding.tvLevel.text = " N/A"
            } else {
                binding.tvLevel.text = " ${it[0]}"
            }
        }

        // Listeners are attached after the fields are filled; the holder itself handles both views
        // through onClick.
        setListener()
    }

    private fun setListener() {
        binding.root.setOnClickListener(this)
        binding.ivMoreDetail.setOnClickListener(this)
    }

}
