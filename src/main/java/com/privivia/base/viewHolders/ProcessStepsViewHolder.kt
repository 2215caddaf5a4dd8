/*
 * Binds one process step of an assigned form into a list row, covering its dependency notice,
 * notes field, submission preview, attachments strip, link handling, translation toggles, status
 * badges and submit button. onBind is the single entry point: it stores the two listener
 * interfaces and the submit flag, then writes view state from the Steps model and attaches click
 * handlers. Click handlers read absoluteAdapterPosition when they fire, so callbacks get the row's
 * current position rather than the position at bind time. Expansion, notes and isSubmitable are
 * written back into the Steps object, so they are restored when a recycled holder rebinds that
 * step.
 */
package com.privivia.base.viewHolders

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.docusign.SigningFormWebActivity
import com.privivia.base.adapters.AssignedFormsAttachmentsAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.databinding.ProcessStepItemLayoutBinding
import com.privivia.base.enums.Status
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.interfaces.AssignedFormsStepAttachmentClickListener
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.interfaces.OnProcessStepAttachmentClickInterface
import com.privivia.base.models.Document
import com.privivia.base.models.Steps
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.beGone

class ProcessStepsViewHolder(val binding: ProcessStepItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rebuilt on every bind from the bound step's attachments. Its clicks go through
     * attachmentClickListener.
     */
    private lateinit var attachmentAdapter: AssignedFormsAttachmentsAdapter
    private lateinit var context: Context
    /**
     * Assigned in onBind. The attachment and bottom-sheet listeners below dereference these, so
     * they must not fire before the first onBind.
     */
    lateinit var onProcessStepAttachmentClickInterface: OnProcessStepAttachmentClickInterface
    lateinit var assignedFormsStepAttachmentClickListener : AssignedFormsStepAttachmentClickListener
    private var attachmentsList: ArrayList<Document> = arrayListOf()
    /**
     * One sheet per holder, created when the holder is constructed and reused across binds. Its
     * listener is reattached in setAttachmentBottomSheet on every bind.
     */
    private val attachmentBottomSheet = BottomSheetFirstMsgAttach.newInstance()
    // Watcher of the currently bound step, removed on rebind so a recycled holder doesn't write into an old step
    private var notesWatcher: TextWatcher? = null

    /**
     * submitable becomes cansubmit and gates submission together with step.isSubmitable and
     * step.isDependeciesMet. overdueType is not read in this method.
     */
    fun onBind(
        onClickInterface: AssignedFormsClickInterface,
        step: Steps,
        assignedFormsStepAttachmentClickListener: AssignedFormsStepAttachmentClickListener,
        onProcessStepAttachmentClickInterface :OnProcessStepAttachmentClickInterface,
        submitable : Boolean,
        overdueType: String
    ) {
        context = binding.root.context
        cansubmit = submitable
        setAttachmentBottomSheet()
        this.assignedFormsStepAttachmentClickListener = assignedFormsStepAttachmentClickListener
        this.onProcessStepAttachmentClickInterface = onProcessStepAttachmentClickInterface
        // Mutates the model. A step with at least one submission becomes submittable whenever the
        // caller allows submitting, so the submit button turns accent-coloured below.
        if (step.submissions.size > 0 && cansubmit) {
            step.isSubmitable = true
        }
        with(binding) {
            // Builds "dependent on" text where each dependency title is blue and clickable.
            // Tapping a title first toggles this row's expansion through mainContainer, then asks
            // the interface to expand the dependency step by its id.
            if (step.dependencies.isNotEmpty()) {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(context.getString(R.string.this_step_is_dependent_on))
                for (steps in step.dependencies) {
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            mainContainer.performClick()
                            onProcessStepAttachmentClickInterface.onClickExpandStep(steps.id)
                        }
                    }
                    // The span range runs from the length before the title is appended to the
                    // length after it, so only the title is coloured and clickable, not the comma
                    // separator.
                    val start = spannableStringBuilder.length
                    val foregroundColorSpan = ForegroundColorSpan(Color.BLUE)
                    spannableStringBuilder.append(steps.title)
                    spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        start,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        clickableSpan, start,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(context.getString(R.string.comma_space))
                }
                spannableStringBuilder.append(context.getString(R.string.please_complete_that_step_s_first))
                val spannedText = SpannedString(spannableStringBuilder)
                // LinkMovementMethod is required for ClickableSpan taps to reach onClick inside a
                // TextView.
                tvStepDepend.movementMethod = LinkMovementMethod.getInstance()
                tvStepDepend.text = spannedText
                tvStepDepend.visibility = View.VISIBLE
                // The plain-text copy is kept so the submit handler can show it in a Toast when
                // dependencies are unmet.
                spanableText = spannedText.toString()
            } else {
                tvStepDepend.visibility = View.GONE
            }


            // The previous step's watcher has to be removed before setText. Otherwise setText
            // would fire it and write this step's notes into the previously bound step.
            notesWatcher?.let { etNotes.removeTextChangedListener(it) }
            etNotes.setText(step.notes)
            // Added only after setText, so loading the existing notes does not trigger a
            // write-back. After that, each keystroke copies the full text into step.notes.
            notesWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    step.notes = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            }
            etNotes.addTextChangedListener(notesWatcher)
            // Chooses the submission preview by count. With 0 submissions, a "file" step shows its
            // document name with ".pdf" appended. With 1, the single layout shows that
            // submission's document name. With 2 or more, the multiple layout is used and the
            // view-reason button is hidden.
            when (step.submissions.size) {
                0 -> {
                    if (step.type == "file")
                    {
                        with(singleSubLayout) {
                            rootLayout.visibility = View.VISIBLE
                            ivCross.visibility = View.GONE
                            attachmentName.text = step.documentName + ".pdf"
                        }
                    }
                    else
                        singleSubLayout.root.visibility = View.GONE
                    multipleSubLayout.root.visibility = View.GONE

                }
                1 -> {
                    with(singleSubLayout) {
                        root.visibility = View.VISIBLE
                        ivCross.visibility = View.GONE
                        attachmentName.text = step.submissions[0].document.name
                    }
                    multipleSubLayout.root.visibility = View.GONE
                }
                2 -> {
                    singleSubLayout.root.visibility = View.GONE
                    multipleSubLayout.root.visibility = View.VISIBLE
                    multipleSubLayout.tvAttachmentCount.text = ""
                    btnViewReson.beGone()
                }
                else -> {
                    singleSubLayout.root.visibility = View.GONE
                    multipleSubLayout.root.visibility = View.VISIBLE
                    // Counts the submissions beyond the two shown. For example, 5 submissions
                    // gives "+3 more".
                    multipleSubLayout.tvAttachmentCount.text =
                        "+" + (step.submissions.size - 2).toString() + " more"
                    btnViewReson.beGone()
                }
            }

            originalDocContainer.setOnClickListener {
                assignedFormsStepAttachmentClickListener.onClickStepDocs(absoluteAdapterPosition)
            }
            rvAttachments.apply {
                attachmentsList = step.attachments
                // A null attachments list falls back to an empty list for the adapter. The
                // showViewIf calls below read step.attachments directly.
                attachmentAdapter = AssignedFormsAttachmentsAdapter(step.attachments ?: arrayListOf(),attachmentClickListener)
                layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = attachmentAdapter
            }

            ivAddAttachment.setOnClickListener {
                // Assumes the holder's context is an AssignedFormsActivity so the sheet can use
                // its fragment manager.
                attachmentBottomSheet.show((context as AssignedFormsActivity).supportFragmentManager,App.TAG)
            }
            // Expansion is restored from the model on each bind, and mainContainer toggles it
            // below.
            hideAbleView.showViewIf(step.isExpanded)
            expandView.setImageResource(if (step.isExpanded) R.drawable.ic_dropdown_collapse else R.drawable.ic_dropdown_expand)
            tvAddAttachment.showViewIf(step.attachments.isEmpty())
            rvAttachments.showViewIf(step.attachments.isNotEmpty())
            tvStepTitle.text = step.title
            // Link steps get an underlined title that opens step.link in SigningFormWebActivity.
            // Opening the link also asks the listener to enable submit if the step is not yet
            // submittable.
            if (step.type == "link") {
                val spannableString = SpannableString(step.title)
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0);
                tvStepTitle.setText(spannableString)
                tvStepTitle.setOnClickListener {
                    if (!step.isSubmitable) {
                        assignedFormsStepAttachmentClickListener.enableSubmit(absoluteAdapterPosition)
                    }
                    val intent = Intent(context, SigningFormWebActivity::class.java)
                    intent.putExtra("pageUrl", step.link)
                    intent.putExtra("pageName", "Web Link")
                    ContextCompat.startActivity(context, intent, null)
                }
                stepTypeIv.setImageResource(R.drawable.ic_link_icon)
                tvOrignal.visibility = View.GONE
            } else {
                // Clears the listener and icon that a recycled holder may still carry from a link
                // step.
                tvStepTitle.setOnClickListener(null)
                stepTypeIv.setImageDrawable(null)
                tvOrignal.visibility = View.VISIBLE
            }

            mainContainer.setOnClickListener {
                step.isExpanded = !step.isExpanded
                if (step.isExpanded) {
                    expandView.setImageResource(R.drawable.ic_dropdown_collapse)
                } else {
                    expandView.setImageResource(R.drawable.ic_dropdown_expand)
                }
                hideAbleView.showViewIf(step.isExpanded)
            }

            step.processStep?.apply {
                // Shows translated or original instructions depending on the processStep's
                // isTranslated flag. The toggle appears only when the instructions' locale differs
                // from the device language.
                tvStepDescription.text = if (isTranslated) translatedText else instructions
                tvSeeTranslationDescriptionMain.text = context.resources
                    .getString(if (isTranslated) R.string.see_original else R.string.see_translation)
                seeTranslationContainerDescriptionMain.showViewIf(instructions_locale != LocaleUtil.getLanguage(context))
            }

            // The resend reason is shown only for status FOUR with a non-empty reason. Its text
            // switches to the translation when step.isTranslated is true.
            tvStepWarning.showViewIf(!step.resentReason.isNullOrEmpty() && step.status == Status.FOUR.type)
            tvStepWarning.text = if (step.isTranslated) step.translatedText else step.resentReason
            tvSeeTranslationDescriptionReason.text = context.resources?.getString(if (step.isTranslated) R.string.see_original else R.string.see_translation)
            seeTranslationContainerDescriptionReason.showViewIf(step.reasonLocale != LocaleUtil.getLanguage(context) && !step.resentReason.isNullOrEmpty())
            tvSubmitted.showViewIf(step.status == Status.TWO.type)
            tvApproved.showViewIf(step.status == Status.THREE.type)
            tvAttention.showViewIf(step.status == Status.FOUR.type)
            // Attachments and notes can be edited only in status ONE or FOUR. Every other status
            // makes them read-only.
            if (step.status == Status.ONE.type || step.status == Status.FOUR.type){
                ivAddAttachment.isEnabled = true
                etNotes.isEnabled = true
            }
            else{
                ivAddAttachment.isEnabled = false
                etNotes.isEnabled = false
            }
            tvStepDataTime.showViewIf(step.status != Status.ONE.type)
            tvStepDataTime.text = DateUtil.formatDateTimeFromStringToStringInCustomFormat(step.updatedAt)
            // Non-FOUR statuses hide the view-reason button. Status FOUR shows it only with fewer
            // than 2 submissions. With 2 or more it stays hidden from the submission branch above.
            if(step.status != Status.FOUR.type ){
                btnViewReson.beGone()
            } else if (step.submissions.size < 2) {
                btnViewReson.visibility = View.VISIBLE
            }
            btnSubmit.apply {
                // Accent colour needs all three conditions. For example, a submittable step whose
                // dependencies are unmet stays grey even when cansubmit is true.
                if ((step.isSubmitable && cansubmit && step.isDependeciesMet)) {
                    setBackgroundColor(AppUtils.getColor(context, AppTenantData.accentColor, R.color.colorAccent))
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                } else {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray))
                    setTextColor(ContextCompat.getColor(context, R.color.colorLightWhite))
                }
                // The button is visible only in status ONE (labelled submit) or FOUR (labelled
                // resubmit). The empty-string label is never reached while the button is visible.
                showViewIf(step.status == Status.ONE.type || step.status == Status.FOUR.type)
                text = resources.getString(if (step.status == Status.ONE.type) R.string.submit else if (step.status == Status.FOUR.type) R.string.resubmit else R.string.empty_string)
            }

            binding.btnSubmit.setOnClickListener {
                // Branches are checked in order. First, if submitting is not allowed and the step
                // has no dependencies, the extension message is shown. Next, unmet dependencies
                // show the dependency text. Next, a submittable step with submitting allowed calls
                // onClickButton. Otherwise the user is told to open the step first. For example,
                // with cansubmit false, dependencies present and met, the last branch is reached.
                if (!cansubmit&& step.dependencies.isEmpty()) {
                    Toast.makeText(context,"Please request extension",Toast.LENGTH_SHORT).show()
                } else if(!step.isDependeciesMet){
                    Toast.makeText(context,spanableText,Toast.LENGTH_SHORT).show()
                } else if (step.isSubmitable && cansubmit){
                    onClickInterface.onClickButton(absoluteAdapterPosition)
                }else{
                    Toast.makeText(context,context.getString(R.string.open_to_enable_submit),Toast.LENGTH_SHORT).show()
                }
            }

            seeTranslationContainerDescriptionMain.setOnClickListener {
                onClickInterface.onClickDescriptionTranslationButton(absoluteAdapterPosition)
            }

            seeTranslationContainerDescriptionReason.setOnClickListener {
                onClickInterface.onClickReasonTranslationButton(absoluteAdapterPosition)
            }

            btnViewReson.setOnClickListener {
                onClickInterface.onClickViewReason(absoluteAdapterPosition)
            }

        }
    }

    /**
     * Forwards attachment taps as a pair: this row's position plus the attachment's index within
     * the strip.
     */
    private val attachmentClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            onProcessStepAttachmentClickInterface.onClickItem(absoluteAdapterPosition,index)
        }

        override fun onClickCrossOption(index: Int) {
            // Removal is forwarded only while the submit button is visible, which means only in
            // status ONE or FOUR.
            if (binding.btnSubmit.visibility == View.VISIBLE)
                onProcessStepAttachmentClickInterface.onClickCrossOption(absoluteAdapterPosition,index)
        }

    }

    /**
     * Each choice dismisses the shared sheet before forwarding this row's position, so the host
     * knows which step receives the picked photo or file.
     */
    private val attachmentBottomSheetListener = object :
        BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
        override fun choosePhoto() {
            attachmentBottomSheet.dismiss()
            assignedFormsStepAttachmentClickListener.choosePhoto(absoluteAdapterPosition)
        }

        override fun chooseFile() {
            attachmentBottomSheet.dismiss()
            assignedFormsStepAttachmentClickListener.chooseFile(absoluteAdapterPosition)
        }

        // Has no effect for this holder.
        override fun chooseClassFile() {
        }
    }
    /**
     * Holds the last dependency notice built in onBind, for the unmet-dependencies Toast.
     */
    var spanableText = ""
    /**
     * Set from submitable on every bind. It is read by the submit colour and the click handler.
     */
    var cansubmit = false
    /**
     * Runs on every bind to repoint the shared sheet at this holder's listener and enable the
     * photo option.
     */
    private fun setAttachmentBottomSheet() {
        attachmentBottomSheet.setListener(attachmentBottomSheetListener)
        attachmentBottomSheet.setIsShowPhotos(true)
    }

}
