/*
 * Reuses the people-list row layout to show a selectable drop-in student. The email and phone
 * number go into the fields that the layout calls date and status, and the unused date and status
 * values are hidden. Initials are shown as a placeholder until the profile thumbnail finishes
 * loading. Then a green check or a select indicator reflects the user's isSelected flag. A row tap
 * reports the adapter position.
 */
package com.privivia.base.viewHolders

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemPeopleBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.beVisibleIf

class DropInStudentViewHolder(val binding: ItemPeopleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemWithOptionClickInterface, studentAttendance: User) {
        binding.apply {
            tvNotesName.text = TextUtil.capitalizeName(studentAttendance)
            ivMain.personInitialsTv.text = AppUtils.getInitials(studentAttendance)
            // This is reset to visible on every bind, because a recycled row may have had its
            // placeholder hidden by an earlier image load.
            ivMain.personPlaceholder.visibility = View.VISIBLE
            personRoleTv.visibility = View.GONE
            tvDash.visibility = View.GONE
            tvClassDateValue.visibility = View.GONE
            tvClassStatusValue.visibility = View.GONE
            layoutMain.gravity = Gravity.CENTER_VERTICAL

            // Null and empty values both collapse the row, so no blank line is left.
            if (studentAttendance.email.isNullOrEmpty()) {
                tvClassDate.visibility = View.GONE
            } else {
                tvClassDate.visibility = View.VISIBLE
                tvClassDate.text = studentAttendance.email
            }

            if (studentAttendance.phoneNumber.isNullOrEmpty()) {
                tvClassStatus.visibility = View.GONE
            } else {
                tvClassStatus.visibility = View.VISIBLE
                tvClassStatus.text = studentAttendance.phoneNumber
            }

            ivMain.apply {
                ImageUtil.loadImageWithOnLoad(
                    root.context,
                    personPic,
                    studentAttendance.thumbUrl
                ) {
                    // This runs only from the load callback, so the initials stay visible if the
                    // thumbnail never loads.
                    personPlaceholder.visibility = View.GONE
                }
            }

            // No URL is passed, so the check icon comes only from the placeholder drawable.
            ImageUtil.loadImage(ivMain.root.context,
                actionBtn,
                placeholder = R.drawable.ic_check_circle_green
            )

            // These two views are shown exclusively: an unselected user shows ivSelect, and a
            // selected user shows the check in actionBtn.
            ivSelect.beVisibleIf(!studentAttendance.isSelected)
            actionBtn.visibility = if (!studentAttendance.isSelected) {
                View.GONE
            }else{
                View.VISIBLE
            }
            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
        }
    }
}
