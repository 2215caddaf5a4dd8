/*
 * Binds one school row showing its name, a thumbnail with a marker placeholder and a right-arrow
 * cue. A tap reports the row's current position to OnItemClickInterface.
 */
package com.privivia.base.viewHolders

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemSchoolBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.School
import com.privivia.base.utils.ImageUtil

@SuppressLint("SetTextI18n")
class CollegeViewHolder(val binding: ItemSchoolBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The arrow is the same for every school, so it is set once per holder here rather than on
     * each bind.
     */
    init {
        binding.schoolNameTv.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
    }

    fun onBind(onClickInterface: OnItemClickInterface, school: School) {
        binding.run {
            schoolNameTv.text = school.name
            // Uses the placeholder marker image when thumbUrl is missing or still loading.
            ImageUtil.loadImage(
                itemView.context,
                schoolImageView,
                school.thumbUrl,
                placeholder = R.drawable.placeholder_marker
            )

            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
        }
    }
}
