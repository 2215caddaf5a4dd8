/*
 * Shows one goal's short-term and long-term goal text, due dates, completion checkboxes, steps
 * summary and attached files in a RecyclerView header row. User edits are written back into the
 * same Goal object. The constructor converts stored due dates to display form and builds the
 * date-set listener and the file-menu callback. onBind then refreshes the checkboxes, steps
 * summary and file adapter, and calls setListeners last. Both due-date fields share one
 * DatePickerDialog listener, and isShortTermDatePicker, set by each field's click handler before
 * the dialog opens, decides which goal field receives the picked date.
 */
package com.privivia.base.viewHolders

import android.app.DatePickerDialog
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.adapters.GoalsFileListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemGoalQuestionHeaderBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnGoalClickListeners
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.Goal
import com.privivia.base.models.goals.GoalStep
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import java.util.ArrayList
import java.util.Calendar
import kotlin.ranges.IntRange

/**
 * isViewOnly decides in setListeners between the editable setup and the read-only setup;
 * onClickStep and onClickAddFile are called directly from click handlers.
 */
class GoalQuestionHeaderViewHolder(
    val binding: ItemGoalQuestionHeaderBinding,
    private var goal: Goal,
    private val onClickStep: () -> Unit,
    private val onClickAddFile: () -> Unit,
    private val isViewOnly: Boolean,
    private val onItemClick: OnGoalClickListeners

) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced with a new instance by setFileAdapter on every onBind.
     */
    private var goalsFileListAdapter: GoalsFileListAdapter? = null

    /**
     * True once a due date exists, either from the goal's stored string in init or from the
     * picker; the completion checkboxes of optional goals check it before allowing completion.
     */
    private var isShortTermDateSelected: Boolean = false
    private var isLongTermDateSelected: Boolean = false
    /**
     * Kept so setListeners, which runs on every onBind, can remove the previous watcher before
     * adding a new one; otherwise watchers would pile up on the same EditText.
     */
    private var shortTermWatcher: TextWatcher? = null
    private var longTermWatcher: TextWatcher? = null
    /**
     * One listener serves both date fields; isShortTermDatePicker picks the target when a date is
     * set.
     */
    private val listener: DatePickerDialog.OnDateSetListener
    /**
     * Starts as true in init and is then set by the date fields' click handlers just before
     * showDatePicker.
     */
    var isShortTermDatePicker: Boolean = false
    /**
     * Only the more-option tap is forwarded, as onItemClick.onClickItem(position); a plain item
     * tap does nothing.
     */
    private val onClickInterface: OnItemWithOptionClickInterface

    init {

        val accentColor = AppUtils.getColor(
            itemView.context, AppTenantData.accentColor, R.color.colorAccent
        )

        binding.tvAddFile.setTextColor(accentColor)

        // The asterisk is hidden only when the flag is exactly 1; a null flag or any other value
        // shows it.
        if (goal.isShortTermOptional != null && goal.isShortTermOptional == 1)
            binding.tvStarikStg.visibility = View.GONE
        else
            binding.tvStarikStg.visibility = View.VISIBLE

        if (goal.isLongTermOptional != null && goal.isLongTermOptional == 1)
            binding.tvStarikLtg.visibility = View.GONE
        else
            binding.tvStarikLtg.visibility = View.VISIBLE

        // Runs in init, before setListeners attaches any TextWatcher, so filling in the stored
        // text does not write back into goal.
        if (goal.shortTermGoalDesc != null) binding.shortTermGoalEt.append(goal.shortTermGoalDesc)
        // Only the first 10 characters, the yyyy-MM-dd part, are used, so a stored "YYYY-MM-DD
        // hh:mm:ss" becomes "YYYY-MM-DD" and is shown as "MM/DD/YYYY"; shorter or null values
        // leave the field empty and the flag false.
        if (goal.shortTermGoalDueDate != null && goal.shortTermGoalDueDate!!.length >= 10) {
            val date = goal.shortTermGoalDueDate!!.substring(
                IntRange(
                    0,
                    9
                )
            )
            // Assumes those 10 characters hold three dash-separated parts: year, month, day.
            val splitData = date.split("-").toTypedArray()
            val textDate = StringBuilder()
            textDate.append(splitData[1])
                .append("/")
                .append(splitData[2])
                .append("/")
                .append(splitData[0])
            binding.shortTermDueDateEt.setText(textDate)
            // Lets the short-term completion checkbox be checked even when the goal is optional.
            isShortTermDateSelected = true
        }

        if (goal.longTermGoalDesc != null) binding.longTermGoalEt.append(goal.longTermGoalDesc)
        // Same conversion as the short-term date, for the long-term field.
        if (goal.longTermGoalDueDate != null && goal.longTermGoalDueDate!!.length >= 10) {
            val date = goal.longTermGoalDueDate!!.substring(
                IntRange(
                    0,
                    9
                )
            )
            val splitData = date.split("-").toTypedArray()
            val textDate = StringBuilder()
            textDate.append(splitData[1])
                .append("/")
                .append(splitData[2])
                .append("/")
                .append(splitData[0])
            binding.longTermDueDateEt.setText(textDate)
            isLongTermDateSelected = true
        }

        // Default target until a date field's click handler sets it.
        isShortTermDatePicker = true
        // monthOfYear from the picker is zero-based, so it is shifted by one. For example,
        // monthOfYear 2 and dayOfMonth 5 give "03/05/<year>" for display and "<year>-03-05
        // 00:00:00" for the goal.
        listener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val date = StringBuilder()
                val selectDate = StringBuilder()
                val newMonth = monthOfYear + 1
                if (newMonth < 10) {
                    selectDate.append("0")
                }
                selectDate.append(newMonth).append("/")
                if (dayOfMonth < 10) {
                    selectDate.append("0")
                }
                selectDate.append(dayOfMonth).append("/")
                selectDate.append(year)

                // Builds the stored form, zero-padded year-month-day, which has the same shape
                // init later cuts back to 10 characters and reformats.
                date.append(year).append("-")
                if (newMonth < 10) {
                    date.append("0")
                }
                date.append(newMonth).append("-")
                if (dayOfMonth < 10) {
                    date.append("0")
                }
                date.append(dayOfMonth)
                // Chooses the target field from the flag last set by a click handler; the display
                // text and the goal value are updated together.
                if (isShortTermDatePicker) {
                    isShortTermDateSelected = true
                    binding.shortTermDueDateEt.setText(selectDate)
                    goal.shortTermGoalDueDate = date.toString() + " 00:00:00"
                } else {
                    isLongTermDateSelected = true
                    binding.longTermDueDateEt.setText(selectDate)
                    goal.longTermGoalDueDate = date.toString() + " 00:00:00"
                }
            }

        // Passed to every new GoalsFileListAdapter created in setFileAdapter.
        onClickInterface = object : OnItemWithOptionClickInterface {

            override fun onClickItem(position: Int) {}
            override fun onClickMoreOption(position: Int) {
                onItemClick.onClickItem(position)
            }
        }
    }

    /**
     * Called at the end of every onBind and attaches all handlers again, so each handler sees the
     * goal state as it is at that bind.
     */
    private fun setListeners() {
        binding.let { layout ->
            layout.rlAddSetps.setOnClickListener {
                onClickStep()
            }
            // Sets the target flag before opening the dialog, because the shared listener reads
            // the flag only when a date is chosen.
            layout.shortTermDueDateEt.setOnClickListener {
                isShortTermDatePicker = true
                showDatePicker()
            }
            layout.longTermDueDateEt.setOnClickListener {
                isShortTermDatePicker = false
                showDatePicker()
            }
            layout.tvAddFile.setOnClickListener {
                onClickAddFile()
            }
            layout.attachmentContainer.setOnClickListener {
                onClickAddFile()
            }

            if (!isViewOnly) {

                layout.shortTermGoalEt.hint = layout.root.context.getString(R.string.enter_short_term_goal)
                layout.longTermGoalEt.hint = layout.root.context.getString(R.string.enter_long_term_goal)
                layout.shortTermDueDateEt.visibility = View.VISIBLE
                layout.longTermDueDateEt.visibility = View.VISIBLE
                // The completion checkboxes are shown in edit mode only when the goal allows its
                // complete status to be edited.
                if (goal.canEditCompleteStatus) {
                    layout.cbMarkStgComplete.visibility = View.VISIBLE
                    layout.cbLtgMarkComplete.visibility = View.VISIBLE
                } else {
                    layout.cbMarkStgComplete.visibility = View.GONE
                    layout.cbLtgMarkComplete.visibility = View.GONE
                }

                // If the goal is optional and has no due date, the box unchecks itself and a
                // message string is passed; otherwise the string is empty. The new checked state
                // (isAdd) is not forwarded: the callback only gets true for short-term, plus the
                // string.
                layout.cbMarkStgComplete.setOnCheckedChangeListener { button, isAdd ->
                    var textString = ""
                    if (goal.isShortTermOptional != null && goal.isShortTermOptional == 1 && !isShortTermDateSelected) {
                        binding.cbMarkStgComplete.isChecked = false
                        textString = layout.root.context
                            .getString(R.string.set_due_date_of_short_term_goal)
                    }
                    onItemClick.isGoalCompleted(true, textString)
                }
                layout.cbLtgMarkComplete.setOnCheckedChangeListener { button, isAdd ->
                    var textString = ""
                    // Same rule for the long-term box; false tells the callback that the long-term
                    // goal changed.
                    if (goal.isLongTermOptional != null && goal.isLongTermOptional == 1 && !isLongTermDateSelected) {
                        binding.cbLtgMarkComplete.isChecked = false
                        textString = layout.root.context
                            .getString(R.string.set_due_date_of_long_term_goal)
                    }
                    onItemClick.isGoalCompleted(false, textString)
                }

                // Removes the watcher from the previous bind before creating a new one.
                shortTermWatcher?.let { layout.shortTermGoalEt.removeTextChangedListener(it) }
                shortTermWatcher = object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                    }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    // Copies the whole current text into the goal on every change, so the goal
                    // always holds what the field shows.
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        goal.shortTermGoalDesc = p0.toString()
                    }
                }
                layout.shortTermGoalEt.addTextChangedListener(shortTermWatcher)

                longTermWatcher?.let { layout.longTermGoalEt.removeTextChangedListener(it) }
                longTermWatcher = object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                    }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    // Same write-back for the long-term description.
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        goal.longTermGoalDesc  = p0.toString()
                    }
                }
                layout.longTermGoalEt.addTextChangedListener(longTermWatcher)
            } else {
                // Read-only mode: the text fields and checkboxes can't be focused or clicked, and
                // the hints change to the "not set up" texts.
                layout.shortTermGoalEt.isFocusable = false
                layout.shortTermGoalEt.isClickable = false

                layout.longTermGoalEt.isFocusable = false
                layout.longTermGoalEt.isClickable = false

                layout.cbMarkStgComplete.isClickable = false
                layout.cbLtgMarkComplete.isClickable = false

                // Hides the add-file link that onBind has just made visible.
                binding.tvAddFile.visibility = View.GONE
                layout.shortTermGoalEt.hint = layout.root.context
                    .getString(R.string.did_not_setup_stg)
                layout.longTermGoalEt.hint = layout.root.context
                    .getString(R.string.did_not_setup_long_term)

                layout.shortTermDueDateEt.visibility = View.GONE
                layout.longTermDueDateEt.visibility = View.GONE
                layout.cbMarkStgComplete.visibility = View.GONE
                layout.cbLtgMarkComplete.visibility = View.GONE
            }
        }
    }

    /**
     * Order: file list, checkbox tint, steps summary, icon tint, completion states, add-file
     * visibility, then setListeners.
     */
    fun onBind() {
        setFileAdapter()
        binding.let { layout ->
            AppUtils.setCheckBoxColor(
                layout.cbMarkStgComplete,
                AppUtils.getColor(
                    layout.root.context,
                    AppTenantData.accentColor,
                    R.color.colorAccent
                )
            )
            AppUtils.setCheckBoxColor(
                layout.cbLtgMarkComplete,
                AppUtils.getColor(
                    layout.root.context,
                    AppTenantData.accentColor,
                    R.color.colorAccent
                )
            )

            // A null or empty step list shows the "tap to add steps" prompt instead of the counts.
            if (!goal.goalSteps.isNullOrEmpty()) {
                layout.stepsDetail.visibility = View.VISIBLE
                layout.stepsCountTv.text = itemView.context.getString(R.string.steps)
                // The total_step resource is filled with the number of steps.
                layout.tvStepsCount.text = String.format(
                    layout.root.context.getString(R.string.total_step).format(
                        goal.goalSteps.size
                    )
                )

                // A step counts as completed only when its completeDate is non-null.
                val completedList = ArrayList<GoalStep>()
                goal.goalSteps.forEach { step ->
                    if (step.completeDate != null)
                        completedList.add(step)
                }
                binding.tvCompletedStepsCount.text = String.format(
                    layout.root.context.getString(R.string.completed_).format
                        (completedList.size)
                )

                layout.root.context?.let { context ->
                    ImageUtil.loadImage(
                        context,
                        layout.ivGoalIcon,
                        null,
                        R.drawable.ic_goal_steps,
                        R.drawable.default_placeholder
                    )
                }

                // The arrow drawable is set only in the steps branch; the else branch leaves
                // ivGoalArrow as it was.
                layout.ivGoalArrow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        layout.root.context,
                        R.drawable.ic_navigate_right_dark
                    )
                )

            } else {
                layout.stepsDetail.visibility = View.GONE
                layout.stepsCountTv.text = layout.root.context?.getString(R.string.tap_to_add_steps)
                layout.root.context?.let { context ->
                    ImageUtil.loadImage(
                        context,
                        layout.ivGoalIcon,
                        null,
                        R.drawable.ic_add_round_bg,
                        R.drawable.default_placeholder
                    )
                }
            }
            // Tints the icon background with the accent colour in both branches.
            layout.ivGoalIcon.background
                .setColorFilter(
                    AppUtils.getColor(
                        layout.root.context,
                        AppTenantData.accentColor,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_ATOP
                )

            // Clears the handlers from the previous bind before setting isChecked from the goal,
            // so restoring the state does not call isGoalCompleted.
            layout.cbMarkStgComplete.setOnCheckedChangeListener(null)
            layout.cbLtgMarkComplete.setOnCheckedChangeListener(null)
            // Unlike the due dates, the string is not cut to 10 characters first. A value like
            // "YYYY-MM-DD hh:mm:ss" would keep the time in splitDate[2] and show as "MM/DD
            // hh:mm:ss/YYYY".
            if (goal.shortTermGoalCompleteDate != null) {
                var completeDate = goal.shortTermGoalCompleteDate
                if (completeDate != null) {
                    val splitDate = completeDate.split("-").toTypedArray()
                    completeDate = "${splitDate[1]}/${splitDate[2]}/${splitDate[0]}"
                }

                layout.cbMarkStgComplete.isChecked = true
                layout.tvShortTermGoalCompleteDate.visibility = View.VISIBLE
                // goal_complete_date is filled with two values: the term label and the reformatted
                // completion date.
                layout.tvShortTermGoalCompleteDate.text =
                    layout.root.context.getString(R.string.goal_complete_date)
                        .format(layout.root.context.getString(R.string.short_tg), "" + completeDate)
            } else {
                layout.cbMarkStgComplete.isChecked = false
                layout.tvShortTermGoalCompleteDate.visibility = View.GONE
            }

            // Same handling for the long-term completion date and label.
            if (goal.longTermGoalCompleteDate != null) {
                var completeDate = goal.longTermGoalCompleteDate
                if (completeDate != null) {
                    val splitDate = completeDate.split("-").toTypedArray()
                    completeDate = "${splitDate[1]}/${splitDate[2]}/${splitDate[0]}"
                }

                layout.cbLtgMarkComplete.isChecked = true
                layout.tvLongTermGoalCompleteDate.visibility = View.VISIBLE
                layout.tvLongTermGoalCompleteDate.text =
                    layout.root.context.getString(R.string.goal_complete_date)
                        .format(layout.root.context.getString(R.string.long_tg), "" + completeDate)
            } else {
                layout.cbLtgMarkComplete.isChecked = false
                layout.tvLongTermGoalCompleteDate.visibility = View.GONE
            }

            binding.tvAddFile.visibility = View.VISIBLE
            // The file title is hidden only in view-only mode.
            binding.tvFileTitle.visibility = if (isViewOnly) View.GONE else View.VISIBLE
        }

        // Runs after the checked states above are set, so those changes reach no
        // listener. It also runs after tvAddFile is made visible, so the view-only branch can hide
        // it again.
        setListeners()
    }

    /**
     * The dialog opens on today's date, and minDate is set to the current time, so days before
     * today can't be picked.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                itemView.context, listener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            datePickerDialog.datePicker.minDate = calendar.timeInMillis
            datePickerDialog.show()
    }

    /**
     * Builds a new adapter on every bind; the list is shown only when goalDocuments is non-null
     * and non-empty, but setData still receives the value either way.
     */
    private fun setFileAdapter() {
        goalsFileListAdapter = GoalsFileListAdapter(onClickInterface)
        binding.rvGoalFile.apply {
            val isNotEmpty : Boolean = !goal.goalDocuments.isNullOrEmpty()
            showViewIf(isNotEmpty)
            layoutManager = LinearLayoutManager(itemView.context)
            itemAnimator = DefaultItemAnimator()
            adapter = goalsFileListAdapter
        }
        goalsFileListAdapter?.setData(goal.goalDocuments)
    }
}
