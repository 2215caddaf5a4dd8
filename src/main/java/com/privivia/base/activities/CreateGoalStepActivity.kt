/*
 * Collects a title and a deadline for one goal step and returns them to the caller as a GoalStep
 * result extra named goalStepObject. When started with an existing step in that same extra, the
 * screen switches to edit mode and prefills both fields. The date picker listener writes two
 * shared builders: date in year-month-day form and dateVisible in month/day/year form. validate
 * copies them into deadline and deadlineVisible, and the save button builds the result from those
 * copies.
 */
package com.privivia.base.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCreateGoalStepBinding
import com.privivia.base.models.goals.GoalStep
import com.privivia.base.utils.AppUtils
import unnamed.requestCreateStep
import java.util.Calendar

class CreateGoalStepActivity : BaseActivity(){

    private lateinit var binding: ActivityCreateGoalStepBinding
    private var step: GoalStep? = null
    private var title = ""
    private var deadline = ""
    private var deadlineVisible = ""

    /**
     * date holds the year-month-day text that becomes the saved deadline; while it is empty no
     * date has been chosen, which validate rejects.
     */
    var date = StringBuilder()
    var dateVisible = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGoalStepBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.add_step))
        setToolbarButtonText(getString(R.string.save))

        if (intent?.extras?.get("goalStepObject") != null){
            step = intent?.extras?.get("goalStepObject") as GoalStep?
            setStepData()
        }
        setListener()
        binding.dueDateEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_grey, 0)
    }

    private fun setStepData() {
        setActivityTitle(getString(R.string.edit_step))
        binding.addEditStepDetail.text = getString(R.string.edit_step_detail)
        binding.stepTitleEt.append(step?.title)
        val selectedDeadline = step?.deadline
        // Only the first ten characters, the year-month-day part, are used; a shorter or missing
        // deadline leaves both builders empty.
        if (selectedDeadline != null && selectedDeadline.length >= 10){
            date.append(selectedDeadline.substring(0..9))
            val datePieces = date.toString().split("-")
            // Reorders the dash-separated pieces into month/day/year for display.
            dateVisible.append("${datePieces[1]}/${datePieces[2]}/${datePieces[0]}")
            binding.dueDateEt.setText(dateVisible.toString())
        }
    }

    private fun setListener() {
        binding.toolbarContainer.actionBtn.setOnClickListener {
            if (!validate()) return@setOnClickListener
            // validate re-reads deadline from date on every click, so this time suffix is added
            // once per saved result rather than accumulating.
            deadline += " 00:00:00"
            val goalStep = GoalStep(null, title, deadline, deadlineVisible)
            val intent = Intent()
            intent.putExtra("goalStepObject", goalStep)
            intent.putExtra("requestCode", requestCreateStep)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.dueDateEt.setOnClickListener {
            val calendar: Calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog =
                DatePickerDialog(this, listener, year, month, day)
            // The current time is the minimum, so past days cannot be picked, and the dialog
            // always opens on today.
            datePickerDialog.datePicker.minDate = calendar.timeInMillis
            datePickerDialog.show()
        }
    }

    private fun validate(): Boolean{
        title = binding.stepTitleEt.text.toString().trim()
        deadline = date.toString()
        deadlineVisible = dateVisible.toString()
        if (title.isEmpty()){
            AppUtils.showError(this, getString(R.string.enter_title_of_step))
            return false
        }
        if (deadline.isEmpty()){
            AppUtils.showError(this, getString(R.string.set_dead_line_of_step))
            return false
        }
        return true
    }

    private val listener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> // Display Selected date in TextView
            dateVisible = StringBuilder()
            // Fresh builders replace the old ones, so picking again overwrites the previous date
            // instead of appending to it.
            date = StringBuilder()
            // The picker's month is zero-based and is padded to two digits, as is the day: month 2
            // becomes 3, shown as 03, and day 7 becomes 07, giving 03/07/year for display and
            // year-03-07 for storage.
            val selectedMonth = month + 1
            if (selectedMonth < 10){
                dateVisible.append("0")
            }
            dateVisible.append(selectedMonth).append("/")
            if (dayOfMonth < 10){
                dateVisible.append("0")
            }
            dateVisible.append(dayOfMonth).append("/").append(year)
            date.append(year).append("-")
            if (selectedMonth < 10){
                date.append("0")
            }
            date.append(selectedMonth).append("-")
            if (dayOfMonth < 10){
                date.append("0")
            }
            date.append(dayOfMonth)
            binding.dueDateEt.setText(dateVisible)
    }

}
