/*
 * Binds one user search result into a teacher-search row of a RecyclerView. A single onBind call
 * fills the avatar, name, initials, school line and role label, and in selection mode shows a
 * circle for the selected-user or selected-owner flag. Role labels come from AppTenantData,
 * title-cased, except for the active user, who is shown as "you". Clicks pass the holder's current
 * adapter position to the OnItemClickInterface, and the caller looks up the item.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemTeacherSearchBinding
import com.privivia.base.enums.ActionType
import com.privivia.base.enums.ListType
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.SearchResult
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import java.util.Locale

class TeacherListViewHolder(
    val binding: ItemTeacherSearchBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        onClickInterface: OnItemClickInterface,
        searchItem: SearchResult,
        listType: Int = 1,
        actionType: Int,
    ) {
        binding.apply {
            val context = root.context
            // Only User results are drawn. Any other SearchResult leaves the recycled views as
            // they were and sets no click listener.
            if (searchItem is User) {
                // Selection mode hides the overflow icon and the other branch shows it, so a
                // reused holder never keeps the icon state of its previous row.
                if (actionType == ActionType.SELECTION.type) {
                    binding.ivMore.visibility = View.GONE
                    if (listType == ListType.SELECTED_USER.type) {
                        ivSelection.visibility = View.VISIBLE
                        if (searchItem.isSelected) {
                            // The same drawable is passed as both placeholder and error, so the
                            // checked circle shows however the load ends.
                            ImageUtil.loadImage(
                                context,
                                ivSelection,
                                placeholder = R.drawable.ic_check_circle,
                                error = R.drawable.ic_check_circle
                            )
                        } else {
                            ImageUtil.loadImage(
                                context,
                                ivSelection,
                                placeholder = R.drawable.ic_without_check_cirle,
                                error = R.drawable.ic_without_check_cirle
                            )
                        }
                    } else if (listType == ListType.SELECTED_OWNER.type) {
                        ivSelection.visibility = View.VISIBLE
                        // Owner lists read isSelectedAsOwner instead of isSelected, so one user
                        // can be ticked in one list and not in the other.
                        if (searchItem.isSelectedAsOwner) {
                            ImageUtil.loadImage(
                                context,
                                ivSelection,
                                placeholder = R.drawable.ic_check_circle,
                                error = R.drawable.ic_check_circle
                            )
                        } else {
                            ImageUtil.loadImage(
                                context,
                                ivSelection,
                                placeholder = R.drawable.ic_without_check_cirle,
                                error = R.drawable.ic_without_check_cirle
                            )
                        }
                    } else {
                        ivSelection.visibility = View.GONE
                    }
                } else {
                    binding.ivMore.visibility = View.VISIBLE
                }
                // The placeholder is made visible before each load, and only the load callback
                // hides it, so a recycled row does not keep a placeholder hidden for an earlier
                // image.
                personAvatar.personPlaceholder.visibility = View.VISIBLE
                ImageUtil.loadImageWithOnLoad(
                    context,
                    personAvatar.personPic,
                    searchItem.thumbUrl
                ) {
                    personAvatar.personPlaceholder.visibility = View.GONE
                }
                tvNotesName.text = TextUtil.capitalizeName(searchItem)
                personAvatar.personInitialsTv.text = AppUtils.getInitials(searchItem)
                if (searchItem.schoolObject == null) {
                    // A missing school shows the literal N/A. For school admins this text is
                    // replaced further down by the school count.
                    tvSchoolInfo.text ="N/A"
                } else {
                    tvSchoolInfo.text = searchItem.schoolObject?.name
                }
                if (searchItem.id == BaseActivity.activeUser?.id) {
                    personRoleTv.text = context.getString(R.string.you)
                } else {
                    if (searchItem.type == UserType.TEACHER.type) {
                        personRoleTv.text =
                            AppTenantData.getTeacherLabel()?.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else if (searchItem.type == UserType.SCHOOL_ADMIN.type) {
                        personRoleTv.text =
                            AppTenantData.getSchoolAdminLabel()?.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                        val schoolCount = searchItem.schools.size
                        // Worked cases: 0 schools gives "" with N/A, 1 gives "1" with the singular
                        // school label, and 3 gives "3" with getSchoolLabel(false).
                        val schoolCountString = if (schoolCount == 0) "" else schoolCount.toString()
                        // Without any schools the label falls back to "N/A"
                        val schoolLabel = if (schoolCount == 0) "N/A" else (if (schoolCountString == "1") AppTenantData.getSchoolLabel() else AppTenantData.getSchoolLabel(false)).toString()

                        // Overwrites the school name set above, filling the school_count string
                        // with the count and label chosen here.
                        tvSchoolInfo.text = String.format(context.getString(R.string.school_count), schoolCountString,schoolLabel)

                    } else if (searchItem.type == UserType.STUDENT.type) {
                        personRoleTv.text =
                            AppTenantData.getStudentLabel()?.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                    } else {
                        // Any type other than teacher, school admin or student is shown as
                        // partially enrolled.
                        personRoleTv.text = context.getString(R.string.partially_enrolled)
                    }
                }
                root.setOnClickListener {
                    // The position is read at click time, so a row that has shifted since binding
                    // reports its current index, and NO_POSITION during removal is skipped.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClickInterface.onClickItem(adapterPosition)
                    }
                }
            }
        }
    }
}
