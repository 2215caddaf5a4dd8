/*
 * Binds one attached-file row, with the holder itself acting as click listener. onBind stores the
 * click interface, shows the file name underlined, and registers the holder on both the row and
 * its cancel icon. onClick tells the two views apart by reference identity. Cancel taps go to
 * onClickMoreOption and row taps to onClickItem, both keyed by adapter position.
 */
package com.privivia.base.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemAssessmentFileBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.MultipartFileObject
import com.privivia.base.utils.TextUtil

class AssessmentFileViewHolder(val binding: ItemAssessmentFileBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Assigned in onBind before the listeners are registered, so it is already set by the time
     * onClick can fire.
     */
    private var mOnClick: OnItemWithOptionClickInterface? = null

    override fun onClick(view: View?) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // Identity comparison against the bound views decides which interface method receives
            // the tap.
            if (view === binding.ivCancel) {
                if (adapterPosition != RecyclerView.NO_POSITION && mOnClick != null) {
                    mOnClick?.onClickMoreOption(adapterPosition)
                }
            } else if (view === binding.root) {
                if (adapterPosition != RecyclerView.NO_POSITION && mOnClick != null)
                    mOnClick?.onClickItem(adapterPosition)
            }
        }
    }

    fun onBind(
        onClick: OnItemWithOptionClickInterface,
        file: MultipartFileObject
    ) {
        mOnClick = onClick
        binding.apply {
            // A null file leaves the title text null.
            tvFileTitle.text=file.file?.name
            TextUtil.underlineText(tvFileTitle)
            setListener()
        }
    }

    private fun setListener() {
        binding.apply {
            root.setOnClickListener(this@AssessmentFileViewHolder)
            ivCancel.setOnClickListener(this@AssessmentFileViewHolder)
        }
    }
}
