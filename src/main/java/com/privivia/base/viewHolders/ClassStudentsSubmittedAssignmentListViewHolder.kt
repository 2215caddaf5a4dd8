/*
 * Binds one student's submission of a class assignment. It shows the student's photo or initials,
 * the submission date, a status badge and a "more" button. The status comes from
 * StudentsData.status and can be raised to overdue using the assignment's due date. The more
 * button is only live for statuses other than 1 and 2. Every branch sets or clears each view, so
 * recycled rows never show another student's data.
 */
package com.privivia.base.viewHolders

import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemStudentSubmittedAssignmentListBinding
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.models.classAssignment.StudentsData
import com.privivia.base.utils.AppUtils.setAssignmentStatus
import com.privivia.base.utils.DateUtil.compareTime
import com.privivia.base.utils.DateUtil.dateOfUserDateTimeZone
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil.setTextOrDash

class ClassStudentsSubmittedAssignmentListViewHolder(val binding: ItemStudentSubmittedAssignmentListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        studentsData: StudentsData,
        assignment: ClassAssignment?
    ) {
        binding.run {
            // Name, photo and initials come from the student's user, and are cleared when there is none.
            studentsData.user?.let { data ->
                root.run {
                    ImageUtil.loadImage(
                        this.context,
                        ivStudentImage,
                        data.awsUrlThumb,
                        placeholder = R.drawable.profile
                    )
                    tvStudentName.text = data.firstName + " " + data.lastName
                    userIconView.run {
                        // Tints the initials background with the app background color on every
                        // bind.
                        userIconView.personInitialsBg.setColorFilter(
                            ContextCompat.getColor(
                                root.context,
                                R.color.colorBackground
                            )
                        )
                        // Takes the first character of each non-empty name part. For example,
                        // firstName "Ana" with lastName null gives "A", and both names empty give
                        // "".
                        userIconView.personInitialsTv.text =
                            "" + (if (!data.firstName.isNullOrEmpty()) data.firstName?.subSequence(
                                0,
                                1
                            ) else "") +
                                    (if (!data.lastName.isNullOrEmpty()) data.lastName?.subSequence(
                                        0,
                                        1
                                    ) else "")
                        // Inside userIconView.run, root is the initials view's root. Initials are
                        // shown only when there is no thumbnail URL, and the photo view is hidden
                        // in that same case.
                        root.showViewIf(data.awsUrlThumb.isNullOrEmpty())
                        ivStudentImage.hideViewIf(data.awsUrlThumb.isNullOrEmpty())
                    }
                }

            }
            // Without a user, the name and initials are cleared, the initials view is hidden and
            // the photo view is shown with only the profile placeholder.
            if (studentsData.user == null) {
                tvStudentName.text = ""
                ImageUtil.loadImage(root.context, ivStudentImage, placeholder = R.drawable.profile)
                userIconView.personInitialsTv.text = ""
                userIconView.root.showViewIf(false)
                ivStudentImage.hideViewIf(false)
            }
            // A null or empty submittedDate is passed as null, so setTextOrDash shows its dash
            // instead of a formatted date.
            tvSubmissionDate.setTextOrDash(
                if (!studentsData.submittedDate.isNullOrEmpty()) {
                    dateOfUserDateTimeZone(studentsData.submittedDate)
                } else {
                    null
                }, true
            )

            // The elvis branch runs when assignment is null. It also runs when dueDate is null,
            // because the inner safe call then makes the whole run block evaluate to null.
            assignment?.run {
                dueDate?.run {
                    // an assignment still marked assigned after its due date is shown as overdue
                    if (studentsData.status == 1 && (compareTime(this))) {
                        setAssignmentStatus(viewSubmissionStatus, 2, true)
                    } else {
                        setAssignmentStatus(viewSubmissionStatus, studentsData.status, true)
                    }
                }
            } ?: kotlin.run {
                setAssignmentStatus(
                    viewSubmissionStatus,
                    studentsData.status,
                    true
                )
            }

            ivMore.apply {
                // Statuses 1 and 2 dim the icon and drop its listener. Any other status restores
                // full opacity, because a recycled row may have been dimmed before.
                if (studentsData.status == 1 || studentsData.status == 2) {
                    disableMoreIcon()
                } else {
                    alpha = 1f
                    setOnClickListener { onClickInterface.onClickMoreOption(adapterPosition) }
                }
            }
        }
    }

    /**
     * Dims the icon to 40% and removes its click listener, so taps on it do nothing.
     */
    fun ImageView.disableMoreIcon() {
        this.alpha = 0.4f
        this.setOnClickListener(null)
    }
}
