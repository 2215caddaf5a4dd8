/*
 * Binds one process step to a teacher row. It shows the step's dependency titles as a black comma
 * list, and its title, which is underlined for link steps and opens a web page screen when tapped.
 * It also shows one badge for each status value matched and the formatted creation date. Taps on
 * the info and more-options icons go to the given callback with this holder's adapter position.
 * onBind sets the lateinit context and callback, so it must run before any listener can fire.
 */
package com.privivia.base.viewHolders

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.docusign.SigningFormWebActivity
import com.privivia.base.databinding.ProcessStepItemTeacherLayoutBinding
import com.privivia.base.enums.Status
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnProcessStepAttachmentClickInterface
import com.privivia.base.models.Steps
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.beVisible

class ProcessStepsTeacherViewHolder(val binding: ProcessStepItemTeacherLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var spanableText = ""
    private lateinit var context: Context
    lateinit var onProcessStepAttachmentClickInterface: OnProcessStepAttachmentClickInterface
    var cansubmit = false

    fun onBind(
        step: Steps,
        onProcessStepAttachmentClickInterface: OnProcessStepAttachmentClickInterface,
        submitable: Boolean,
        overdueType: String
    ) {
        context = binding.root.context
        cansubmit = submitable
        this.onProcessStepAttachmentClickInterface = onProcessStepAttachmentClickInterface
        // This only ever sets the flag to true, when the step has at least one submission and the
        // caller allows submitting. A value already on the step is otherwise left unchanged, and a
        // true is never cleared here.
        if (step.submissions.size > 0 && cansubmit) step.isSubmitable = true
        with(binding) {
            if (step.dependencies.isNotEmpty()) {
                // Dependency titles in black, each followed by a comma separator
                val spannableString = SpannableStringBuilder()
                step.dependencies.forEach {
                    val spanString = it.title
                    val foregroundColorSpan =
                        ForegroundColorSpan(Color.BLACK)
                    // The offsets are taken around the title's append so the span covers just that
                    // title. The separator is appended after setSpan and stays outside the span,
                    // since the EXCLUSIVE end does not grow on text added at that edge.
                    val start = spannableString.length
                    spannableString.append(spanString)
                    val end = spannableString.length
                    spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The separator follows every title, including the last, so the text always
                    // ends with it.
                    spannableString.append(context.getString(R.string.comma_space))
                }
                // The builder is copied into an immutable SpannedString before it is handed to the
                // view.
                val spannedText = SpannedString(spannableString)

                tvDependency.beVisible()

                tvDependencyValue.movementMethod = LinkMovementMethod.getInstance()
                tvDependencyValue.text = spannedText
                tvDependencyValue.beVisible()
                // Keeps the plain characters of the list with the spans dropped.
                spanableText = spannedText.toString()
            } else {
                tvDependency.showViewIf(false)
                tvDependencyValue.showViewIf(false)
            }
            tvStepTitle.text = step.title
            // Only steps whose type equals "link" get a clickable title. The title opens
            // SigningFormWebActivity with the step's link under the "pageUrl" extra.
            if (step.type == "link") {
                val underlinedTitle = SpannableString(step.title)
                underlinedTitle.setSpan(UnderlineSpan(), 0, underlinedTitle.length, 0)
                tvStepTitle.text = underlinedTitle
                tvStepTitle.setOnClickListener {
                    val intent = Intent(context, SigningFormWebActivity::class.java)
                    intent.putExtra("pageUrl", step.link)
                    intent.putExtra("pageName", "Web Link")
                    ContextCompat.startActivity(context, intent, null)
                }
                stepTypeIv.setImageResource(R.drawable.ic_link_icon)
            } else {
                // Rows are recycled, so a holder that last showed a link step would keep its old
                // click handler and icon unless both are cleared here.
                tvStepTitle.setOnClickListener(null)
                stepTypeIv.setImageDrawable(null)
            }
            tvInProgress.showViewIf(step.status != null && step.status == Status.ONE.type)

            tvSubmitted.showViewIf(step.status != null && step.status == Status.TWO.type)

            tvApproved.showViewIf(step.status != null && step.status == Status.THREE.type)

            tvAttention.showViewIf(step.status != null && step.status == Status.FOUR.type)
            tvDateAndTimeValue.text =
                DateUtil.formatDateTimeFromStringToStringInCustomFormat(step.createdAt)
            // The info icon reacts to taps unless the status equals Status.ONE, and a null status
            // counts as clickable. Otherwise any earlier listener is removed.
            if (step.status == null || step.status != Status.ONE.type) {
                ivInfo.setOnClickListener {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows later moves in the adapter.
                    onProcessStepAttachmentClickInterface.onClickInfoIcon(absoluteAdapterPosition)
                }
            } else {
                ivInfo.setOnClickListener(null)
            }
            ivMoreOptions.setOnClickListener {
                onProcessStepAttachmentClickInterface.onClickMoreOption(absoluteAdapterPosition)
            }
        }
    }
}
