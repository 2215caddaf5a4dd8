/*
 * Binds one person into a people row: name, initials, role label and avatar, with an action button
 * that is visible only when isOwner is true. The role label reads "you" for the active user;
 * otherwise it uses the tenant's teacher or student label with the first letter title-cased, and
 * falls back to partially enrolled. Taps on the row and on the button pass the current adapter
 * position to the supplied interface.
 */
package com.privivia.base.viewHolders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemPeopleBinding
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import java.util.Locale

class ClassOwnerViewHolder(val binding: ItemPeopleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        person: User,
        isOwner: Boolean
    ) {
        binding.tvNotesName.text = TextUtil.capitalizeName(person)
        binding.ivMain.personInitialsTv.text = AppUtils.getInitials(person)
        if (isOwner) binding.actionBtn.isVisible = true
        else binding.actionBtn.isVisible = false
        // The active-user check runs before the type checks, so a teacher viewing their own row
        // sees "you".
        if (person.id == BaseActivity.activeUser?.id)
            binding.personRoleTv.text =
                itemView.context.getString(R.string.you)
        else if (person.type == UserType.TEACHER.type)
            binding.personRoleTv.text =
                AppTenantData.getTeacherLabel()?.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
        else if (person.type == UserType.STUDENT.type)
            binding.personRoleTv.text =
                AppTenantData.getStudentLabel()?.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
        else binding.personRoleTv.text =
            binding.root.context.getString(R.string.partially_enrolled)
        // The placeholder is shown on every bind and hidden only by the image-load callback, so it
        // stays visible if the load never completes.
        binding.ivMain.personPlaceholder.isVisible = true
        ImageUtil.loadImageWithOnLoad(
            binding.ivMain.root.context,
            binding.ivMain.personPic,
            person.thumbUrl
        ) { binding.ivMain.personPlaceholder.isVisible = false }

        // Each bind replaces the listeners with ones that capture this bind's interface. The
        // position is read at tap time, and NO_POSITION is ignored.
        binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) onClickInterface.onClickItem(
                adapterPosition
            )
        }

        binding.actionBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) onClickInterface.onClickMoreOption(
                adapterPosition
            )
        }
    }
}
