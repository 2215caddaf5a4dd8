/*
 * Binds one person row of a class member list: name, initials, avatar, membership status and its
 * date, role label, owner and availability tags, a selection checkbox, and whether the action
 * button or the private-message icon is offered. The outcome depends on the signed-in user in
 * BaseActivity.activeUser, the person's type and the caller's flags. Button visibility is decided
 * in layers: a reset to hidden, then role rules, then selection mode, each overriding the one
 * before. Row taps go back to the OnItemWithOptionClickInterface as list indexes.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.adapters.RequestHistoryAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemPeopleBinding
import com.privivia.base.enums.StatusType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.bounceAnimate
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import java.util.Locale

class PeopleViewHolder(val binding: ItemPeopleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * currentUserIsTeacher and isOwner come from the caller, not from activeUser, and both default
     * to true. isOwner is nullable, and only an explicit true lets the long-press path run.
     */
    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        person: User,
        showHeader: Boolean,
        currentUserIsTeacher: Boolean = true,
        isOwner: Boolean? = true
    ) {
        // A new adapter and layout manager are built on every bind, so a recycled holder never
        // shows the previous person's request history.
        val accordionAdapter = RequestHistoryAdapter(person.classRequests)
        binding.apply {
            rvHistory.apply {
                layoutManager = LinearLayoutManager(this.context)
                adapter = accordionAdapter
            }
            // Requires the row's context to be a ClassDetailActivity; the cast throws otherwise.
            // The date and status rows follow that activity's isOwned flag, but the school-admin
            // branch below can hide them again.
            if ((root.context as ClassDetailActivity).isOwned) {
                lyDate.showView()
                lyStatus.showView()
            } else {
                lyDate.hideView()
                lyStatus.hideView()
            }
            tvNotesName.text = TextUtil.capitalizeName(person)
            // isHistoryVisible is kept on the User object, not in the holder, so an expanded
            // history is restored when the row is rebound after scrolling.
            rvHistory.showViewIf(person.isHistoryVisible)

            tvClassStatusValue.setOnClickListener {
                // Only active members (memberStatus 1) can expand or collapse their history;
                // tapping a pending or declined status does nothing.
                if (person.memberStatus == 1) {
                    person.isHistoryVisible = !person.isHistoryVisible
                    rvHistory.showViewIf(person.isHistoryVisible)
                }
            }

            ivMain.personInitialsTv.text = AppUtils.getInitials(person)

            // class status
            tvClassStatusValue.text = when (person.memberStatus) {
                // 1 maps to active and 0 to pending; any other value, such as 2 or -1, shows the
                // declined text.
                1 -> root.context.getString(R.string.active)
                0 -> root.context.getString(R.string.pending_status)
                else -> root.context.getString(R.string.declined_status)
            }
            // Only 0, 1 and 2 set a color and icon. Other values keep whatever color and drawable
            // an earlier bind left on this holder.
            when (person.memberStatus) {
                0 -> {
                    tvClassStatusValue.setTextColor(root.resources.getColor(R.color.colorTextClassDate))
                    // Pending clears the trailing icon that an active or declined bind of this
                    // recycled view may have set.
                    tvClassStatusValue.setCompoundDrawables(null, null, null, null)
                }
                1 -> {
                    tvClassStatusValue.setTextColor(root.resources.getColor(R.color.light_green))
                    tvClassStatusValue.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_active_warning,0)
                }
                2 -> {
                    tvClassStatusValue.setTextColor(root.resources.getColor(R.color.light_red))
                    tvClassStatusValue.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_declined_warning,0)
                }
            }

            // class status update date
            tvClassDateValue.text = person.updatedAt?.let {
                // A null updatedAt shows "N/A" instead of a formatted date.
                DateUtil.formatDateFullMonth(it)
            } ?: "N/A"

            // Both buttons start hidden on every bind so a recycled holder does not keep the last
            // person's buttons; each branch below turns on only what it needs.
            actionBtn.visibility = View.GONE
            ivSendPrivateMessage.visibility = View.GONE

            // The signed-in user's own row gets the "you" suffix, a role label and no buttons.
            if (person.id == BaseActivity.activeUser?.id) {
                tvNotesName.text = TextUtil.capitalizeName(person) + " " + root.context.getString(R.string.you_title)
                personRoleTv.text = when (person.type) {
                    UserType.STUDENT.type -> {
                        // replaceFirstChar title-cases only the first letter, e.g. "student"
                        // becomes "Student". If the tenant label is null, the role text is set to
                        // null.
                        AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    }

                    UserType.TEACHER.type -> {
                        AppTenantData.getTeacherLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    }

                    else -> {
                        AppTenantData.getSchoolAdminLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    }
                }
                actionBtn.visibility = View.GONE
                ivSendPrivateMessage.visibility = View.GONE
            } else {
                if (BaseActivity.activeUser?.type == UserType.SCHOOL_ADMIN.type) {
                    personRoleTv.text = when (person.type) {
                        UserType.STUDENT.type -> {
                            actionBtn.showViewIf(currentUserIsTeacher)
                            ivSendPrivateMessage.visibility = View.GONE
                            AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        }
                        UserType.TEACHER.type -> {
                            ivSendPrivateMessage.visibility = if (BaseActivity.activeUser?.type != UserType.STUDENT.type) {
                                actionBtn.visibility = View.VISIBLE
                                View.GONE
                            } else {
                                actionBtn.visibility = View.GONE
                                if (person.isOwner == "1")
                                    View.VISIBLE
                                else
                                    View.GONE
                            }
                            AppTenantData.getTeacherLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        }

                        else -> {
                            actionBtn.visibility = if (currentUserIsTeacher) View.GONE else View.VISIBLE
                            ivSendPrivateMessage.visibility = View.GONE
                            // A non-student, non-teacher person seen by an admin is labelled with
                            // the partially-enrolled string, not an admin label.
                            root.context.getString(R.string.partially_enrolled)
                        }
                    }
                    // The activeUser type decides here and overrides the button choices made in
                    // the when above. The message icon needs isOwner "1" exactly.
                    if (BaseActivity.activeUser?.type == UserType.STUDENT.type) {
                        actionBtn.visibility = View.GONE
                        ivSendPrivateMessage.visibility = if (person.isOwner == "1") View.VISIBLE else View.GONE
                    } else {
                        actionBtn.visibility = View.VISIBLE
                        ivSendPrivateMessage.visibility = View.GONE
                        // For this viewer the date, status and history rows are hidden, overriding
                        // both the isOwned check and the isHistoryVisible restore above.
                        lyDate.hideView()
                        lyStatus.hideView()
                        rvHistory.hideView()
                    }
                } else if (person.type == UserType.TEACHER.type) {
                    personRoleTv.text = AppTenantData.getTeacherLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    if (BaseActivity.activeUser?.type == UserType.STUDENT.type) {
                        actionBtn.visibility = View.GONE
                        // Students may message a teacher only when isOwner is "1" or "true".
                        ivSendPrivateMessage.visibility = if (person.isOwner == "1" || person.isOwner == "true") View.VISIBLE else View.GONE
                    } else {
                        actionBtn.visibility = View.VISIBLE
                        ivSendPrivateMessage.visibility = View.GONE
                    }
                } else if (person.type == UserType.STUDENT.type) {
                    personRoleTv.text = AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    // The action button on a student row depends on the caller's
                    // currentUserIsTeacher flag; the message icon is never offered.
                    if (currentUserIsTeacher) {
                        actionBtn.visibility = View.VISIBLE
                    } else {
                        actionBtn.visibility = View.GONE
                    }
                    ivSendPrivateMessage.visibility = View.GONE
                } else if (person.type == UserType.SCHOOL_ADMIN.type) {
                    personRoleTv.text = AppTenantData.getSchoolAdminLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    if (currentUserIsTeacher) {
                        actionBtn.visibility = View.VISIBLE
                        ivSendPrivateMessage.visibility = View.GONE
                    } else {
                        actionBtn.visibility = View.GONE
                        ivSendPrivateMessage.visibility = if (person.isOwner == "1" || person.isOwner == "true") View.VISIBLE else View.GONE
                    }
                }
                else {
                    // A person of no known type gets the partially-enrolled label. The action
                    // button shows only for viewers who are not teachers, the reverse of the
                    // student case.
                    personRoleTv.text = itemView.context.getString(R.string.partially_enrolled)
                    if (currentUserIsTeacher) {
                        actionBtn.visibility = View.GONE
                    } else {
                        actionBtn.visibility = View.VISIBLE
                    }
                    ivSendPrivateMessage.visibility = View.GONE
                }
            }
            // The placeholder is reset to visible on each bind and hidden only by the load
            // callback, so a failed or slow load leaves the initials showing.
            ivMain.personPlaceholder.visibility = View.VISIBLE
            ImageUtil.loadImageWithOnLoad(
                ivMain.root.context, ivMain.personPic, person.thumbUrl
            ) {
                ivMain.personPlaceholder.visibility = View.GONE
            }
            // The owner tag accepts "1" or "true".
            ivMain.ivOwnerTag.visibility = if ((person.isOwner == "1" || person.isOwner == "true")) View.VISIBLE else View.GONE
            // Students get no availability tag. Any status other than the three known ones falls
            // back to the set-status icon.
            ivMain.ivAvailabilityTag.showViewIf(person.type != UserType.STUDENT.type)
            if (person.type != UserType.STUDENT.type) {
                when (person.availabilityStatus) {
                    StatusType.AVAILABLE.type -> {
                        ImageUtil.loadImage(ivMain.root.context, ivMain.ivAvailabilityTag, placeholder = R.drawable.ic_status_available)
                    }
                    StatusType.BUSY.type -> {
                        ImageUtil.loadImage(ivMain.root.context, ivMain.ivAvailabilityTag, placeholder = R.drawable.ic_status_busy_icon)
                    }
                    StatusType.OFFLINE.type -> {
                        ImageUtil.loadImage(ivMain.root.context, ivMain.ivAvailabilityTag, placeholder = R.drawable.ic_appear_offline_icon)
                    }
                    else -> {
                        ImageUtil.loadImage(ivMain.root.context, ivMain.ivAvailabilityTag, placeholder = R.drawable.ic_status_set_icon)
                    }
                }

            }
            // Selection mode runs last, so it hides both buttons whatever the role rules above
            // chose.
            if (person.isSelection) {
                binding.ivSelect.showView()
                binding.actionBtn.hideView()
                binding.ivSendPrivateMessage.hideView()
            } else {
                binding.ivSelect.hideView()
            }
            // The checkbox image follows isSelected even when ivSelect is hidden, so it is already
            // correct when selection mode turns on.
            if (person.isSelected) {
                ImageUtil.loadImage(binding.root.context, binding.ivSelect, placeholder = R.drawable.check_box_checked)
            } else {
                ImageUtil.loadImage(binding.root.context, binding.ivSelect, placeholder = R.drawable.ic_circle_section)
            }
            // with a header row, item positions are shifted by one
            binding.root.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so moved rows
                // report their current place. NO_POSITION drops taps on rows being removed. With a
                // header row, position 3 is reported as item 2.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (showHeader) onClickInterface.onClickItem(adapterPosition - 1) else onClickInterface.onClickItem(
                        adapterPosition
                    )
                }
            }
            binding.root.setOnLongClickListener {
                // Only a teacher, on someone else's row, with isOwner true gets the bounce and the
                // long-click callback.
                if (BaseActivity.activeUser?.type == UserType.TEACHER.type &&
                    person.id != (BaseActivity.activeUser?.id) && isOwner == true
                ) {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        binding.root.bounceAnimate()
                        if (showHeader) onClickInterface.onLongClickItem(adapterPosition - 1) else onClickInterface.onLongClickItem(
                            adapterPosition
                        )
                    }
                }
                // Returning true consumes every long press, even when no callback fires, so the
                // ordinary click listener is not triggered afterwards.
                true
            }
            binding.actionBtn.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (showHeader) onClickInterface.onClickMoreOption(adapterPosition - 1) else onClickInterface.onClickMoreOption(
                        adapterPosition
                    )
                }
            }

            // The message icon calls the same onClickMoreOption as the action button, so the
            // callback alone cannot tell which one was tapped.
            binding.ivSendPrivateMessage.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (showHeader) onClickInterface.onClickMoreOption(adapterPosition - 1) else onClickInterface.onClickMoreOption(
                        adapterPosition
                    )
                }
            }
        }
    }
}
