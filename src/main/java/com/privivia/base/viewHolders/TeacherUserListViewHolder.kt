/*
 * Fills one row of a user search list from a TeacherUser: an avatar thumbnail whose placeholder is
 * hidden once the image loads, the full name and initials, a school line, an availability badge
 * for non-students and a role label. The role label is chosen in a fixed order: the active user
 * gets the "you" string first, then the label for teacher, school admin or student, and anything
 * else gets the partially-enrolled string. School admins also have their school line replaced by a
 * count of their schools. The more icon reports the row's adapter position to the click interface.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemTeacherSearchBinding
import com.privivia.base.enums.StatusType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.teacherUserListing.TeacherUser
import com.privivia.base.utils.ImageUtil
import java.util.Locale

class TeacherUserListViewHolder(val binding: ItemTeacherSearchBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemClickInterface, searchItem: TeacherUser) {

        binding.apply {
            // Visibility is reset on every bind because RecyclerView reuses holders, so a reused
            // row must show its placeholder again until its own image loads.
            ivMore.visibility = View.VISIBLE
            personAvatar.personPlaceholder.visibility = View.VISIBLE

            // The trailing lambda is passed as ImageUtil's on-load callback and is the only place
            // the placeholder is hidden.
            ImageUtil.loadImageWithOnLoad(
                personAvatar.root.context,
                personAvatar.personPic,
                searchItem.awsUrlThumb.toString()
            ) { personAvatar.personPlaceholder.visibility = View.GONE }

            tvNotesName.text = "${searchItem.firstName} ${searchItem.lastName}"
            personAvatar.personInitialsTv.text = searchItem.initials
            // For school admins this text is overwritten later by the school count.
            if (searchItem.school == null) {
                tvSchoolInfo.text = "N/A"
            } else {
                tvSchoolInfo.text = searchItem.school?.name
            }
            // The badge is shown for every type except student; the same condition below picks its
            // icon, and an unmatched status hides it again.
            personAvatar.ivAvailabilityTag.showViewIf(searchItem.type != UserType.STUDENT.type)
            if (searchItem.type != UserType.STUDENT.type) {
                when (searchItem.availabilityStatus) {
                    StatusType.AVAILABLE.type -> {
                        // No URL is given; the status drawable is passed as both placeholder and
                        // error, so that drawable is what the badge shows.
                        ImageUtil.loadImage(
                            personAvatar.root.context,
                            personAvatar.ivAvailabilityTag,
                            placeholder = R.drawable.ic_status_available,
                            error = R.drawable.ic_status_available
                        )
                    }

                    StatusType.BUSY.type -> {
                        ImageUtil.loadImage(
                            personAvatar.root.context,
                            personAvatar.ivAvailabilityTag,
                            placeholder = R.drawable.ic_status_busy_icon,
                            error = R.drawable.ic_status_busy_icon
                        )
                    }

                    StatusType.OFFLINE.type -> {
                        ImageUtil.loadImage(
                            personAvatar.root.context,
                            personAvatar.ivAvailabilityTag,
                            placeholder = R.drawable.ic_appear_offline_icon,
                            error = R.drawable.ic_appear_offline_icon
                        )
                    }

                    else -> {
                        personAvatar.ivAvailabilityTag.hideView()
                    }
                }
            }
            // The ids are compared as strings, and a null active user never matches. This branch
            // wins over the type branches, so a school admin who is the active user keeps the
            // school name rather than the count.
            if (searchItem.id.toString() == BaseActivity.activeUser?.id) {
                personRoleTv.text =
                    root.context.getString(R.string.you)
            } else if (searchItem.type == UserType.TEACHER.type) {

                // The tenant label's first character is title-cased, so "teacher" becomes
                // "Teacher" while an already capitalised label is unchanged.
                personRoleTv.text =
                    AppTenantData.getTeacherLabel()?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
            } else if (searchItem.type == UserType.SCHOOL_ADMIN.type) {
                personRoleTv.text = AppTenantData.getSchoolAdminLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }

                // The count is empty for a null or empty list. One school gives "1" and the
                // singular label; three give "3" and getSchoolLabel(false).
                val schoolCount = if (searchItem.schoolList.isNullOrEmpty()) {
                    ""
                } else {
                    // The count is the list size as text, so two schools give "2".
                    searchItem?.schoolList?.size.toString()
                }

                // An empty school list keeps the "N/A" label
                val schoolLabel =
                    if (schoolCount.isEmpty()) "N/A" else if (schoolCount == "1") AppTenantData.getSchoolLabel() else AppTenantData.getSchoolLabel(
                        false
                    )
                // The count and label fill the school_count resource string in that order.
                tvSchoolInfo.text = String.format(
                    binding.root.context.getString(R.string.school_count),
                    schoolCount, schoolLabel
                )
            } else if (searchItem.type == UserType.STUDENT.type) {
                personRoleTv.text = AppTenantData.getStudentLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }
            } else {
                // Any type not matched above, including an unknown one, falls here.
                personRoleTv.text =
                    binding.root.context.getString(R.string.partially_enrolled)
            }
            ivMore.setOnClickListener {
                // NO_POSITION means the holder is not currently tied to an adapter item, so the
                // click is dropped rather than reported with an invalid index.
                if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}
