/*
 * Fills one user row of a RecyclerView list with a name, an avatar with initials and photo, a
 * selection circle, an availability badge and a role label. onBind first calls setViewVisibility
 * for the selection circle and role text, then fills in the avatar. It then starts the photo load,
 * with a placeholder that a load callback hides again. The row click is sent to the given
 * OnItemClickInterface. When showHeader is true the position is shifted down by one, so adapter
 * position 3 is reported as 2.
 */
package com.privivia.base.viewHolders

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemMemberBinding
import com.privivia.base.enums.StatusType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import java.util.Locale

/**
 * A holder is reused for different people, so each bind sets every view it changes on both
 * branches.
 */
class MemberViewHolder(val binding: ItemMemberBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemClickInterface, person: User, showHeader: Boolean) {
        setViewVisibility(person)

        binding.tvNotesName.text = TextUtil.capitalizeName(person)

        val userAvatar = binding.personAvatar

        userAvatar.personInitialsTv.text = AppUtils.getInitials(person)

        // Students get no badge. The when below runs only for other types, so a student's bind
        // never loads a badge image.
        userAvatar.ivAvailabilityTag.showViewIf(person.type != UserType.STUDENT.type)

        if (person.type != UserType.STUDENT.type) {
            // Each status picks one drawable, given as both placeholder and error, so the badge
            // shows that icon however the load ends. Any status other than these three gets the
            // generic status icon.
            when (person.availabilityStatus) {
                StatusType.AVAILABLE.type -> {
                    ImageUtil.loadImage(
                        userAvatar.root.context,
                        userAvatar.ivAvailabilityTag,
                        placeholder = R.drawable.ic_status_available,
                        error = R.drawable.ic_status_available
                    )
                }
                StatusType.BUSY.type -> {
                    ImageUtil.loadImage(
                        userAvatar.root.context,
                        userAvatar.ivAvailabilityTag,
                        placeholder = R.drawable.ic_status_busy_icon,
                        error = R.drawable.ic_status_busy_icon
                    )
                }
                StatusType.OFFLINE.type -> {
                    ImageUtil.loadImage(
                        userAvatar.root.context,
                        userAvatar.ivAvailabilityTag,
                        placeholder = R.drawable.ic_appear_offline_icon,
                        error = R.drawable.ic_appear_offline_icon
                    )
                }
                else -> {
                    ImageUtil.loadImage(
                        userAvatar.root.context,
                        userAvatar.ivAvailabilityTag,
                        placeholder = R.drawable.ic_status_set_icon,
                        error = R.drawable.ic_status_set_icon
                    )
                }
            }
        }

        // A holder reused from an earlier row may have hidden the placeholder, so it is shown
        // again before each load.
        userAvatar.personPlaceholder.visibility = View.VISIBLE

        ImageUtil.loadImageWithOnLoad(
            userAvatar.root.context,
            userAvatar.personPic,
            person.thumbUrl
        ) {
            userAvatar.personPlaceholder.visibility = View.GONE
        }

        // The listener is replaced on every bind and keeps this call's showHeader and interface.
        // adapterPosition is read when the click happens, and clicks are ignored while it is
        // NO_POSITION. For example, position 5 with showHeader reports 4.
        binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (showHeader) onClickInterface.onClickItem(adapterPosition - 1) else onClickInterface.onClickItem(adapterPosition)
            }
        }
    }

    /**
     * Sets the selection circle and the role label that onBind shows above the avatar.
     */
    private fun setViewVisibility(person: User) {
        if (person.isSelected) {
            binding.selectedIcon.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_check_circle_green
                )
            )
            // SRC_ATOP paints the tint only where the check icon is opaque, so the icon keeps its
            // shape in the tenant accent colour.
            binding.selectedIcon.background.setColorFilter(
                AppUtils.getColor(
                    binding.root.context,
                    AppTenantData.accentColor,
                    R.color.colorAccent
                ), PorterDuff.Mode.SRC_ATOP
            )
        } else {
            binding.selectedIcon.setBackgroundDrawable(
                AppUtils.getDrawable(
                    binding.root.context,
                    R.drawable.ic_hollow_circle_grey
                )
            )
        }

        when {
            // The order of the branches matters. The signed-in user always reads "you", even when
            // they are also a teacher or admin.
            person.id == BaseActivity.activeUser?.id -> {
                binding.personRoleTv.text = binding.root.context.getString(R.string.you)
            }
            person.type == UserType.TEACHER.type -> {
                // Only a lowercase first character is title-cased, using the default locale, so
                // "teacher" becomes "Teacher". A null label leaves the text null.
                binding.personRoleTv.text = AppTenantData.getTeacherLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            person.type == UserType.STUDENT.type -> {
                binding.personRoleTv.text = AppTenantData.getStudentLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            person.type == UserType.ADMIN.type -> {
                binding.personRoleTv.text = AppTenantData.getAdminLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            person.type == UserType.SCHOOL_ADMIN.type -> {
                binding.personRoleTv.text = AppTenantData.getSchoolAdminLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            else -> {
                // Any type not matched above, including unknown ones, is labelled as partially
                // enrolled.
                binding.personRoleTv.text = binding.root.context.getString(R.string.partially_enrolled)
            }
        }
    }
}
