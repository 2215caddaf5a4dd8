/*
 * Screen for creating an attendance event on a class passed in the intent. The user enters a
 * title, picks a start and end date-time, and chooses virtual, in-person or hybrid from a bottom
 * sheet. Each date pick opens a DatePickerDialog and then a TimePickerDialog; isFirstDateSelected
 * routes the result to the start or end field, and year, month and dayOfMonth carry the day
 * between the two callbacks. The toolbar action validates the form and then sends it through
 * AttendanceClient; success closes the screen and failure shows the error as a toast.
 */
package com.privivia.base.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.TimePicker
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAddAttendenceBinding
import com.privivia.base.databinding.BottomSheetAttendancePersonVirtualBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.models.attendance.CreateAttendenceResponse
import com.privivia.base.retrofitClients.AttendanceClient
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.beVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class AddAttendenceActivity : BaseActivity(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Read from the "classObject" intent extra; its id is required when saving.
     */
    private var classObject: ClassModel? = null
    /**
     * Holds the day picked in onDateSet until onTimeSet combines it with the time; month is
     * zero-based, as DatePicker delivers it.
     */
    private var year = 0
    private var month = 0
    private var dayOfMonth = 0
    /**
     * The last date-time built, assigned in onTimeSet even when that pick is then rejected.
     */
    private var date: Date? = null
    private lateinit var binding: ActivityAddAttendenceBinding
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mSheetView: BottomSheetAttendancePersonVirtualBinding
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Defaults to hybrid; the cancel option in the bottom sheet leaves this value unchanged.
     */
    private var attendanceType = AttendanceType.HYBRID.type
    /**
     * True while picking the start date-time and false for the end; it is set by whichever field
     * was tapped before the pickers open.
     */
    private var isFirstDateSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddAttendenceBinding.inflate(layoutInflater)
        val view = binding.root
        setLayout(view, binding.toolbar1.toolbar, true)

        //region - setting up toolbar
        binding.toolbar1.apply {
            activityTitleTv.text = getString(R.string.add_attendance)
            actionBtn.text = getString(R.string.add)
            actionBtn.beVisible()
        }
        //endregion

        binding.attendanceConfirmation.showViewIf(AppTenantData.canShowAttendanceConfirmation() == 1)
        super.onCreate(savedInstanceState)

        // Stays null when the extra is absent or of another type; saving then stops at the
        // non-null assertion on its id.
        classObject = intent.extras?.get("classObject") as? ClassModel

        // One bottom sheet is built here and reused for every tap on the type dropdown.
        mBottomSheet = BottomSheetDialog(this)
        mSheetView = BottomSheetAttendancePersonVirtualBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mSheetView.root)

        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        binding.tvAttendanceTypeDropdown.setOnClickListener {
            mBottomSheet.show()
        }

        binding.tvStartDateAndTime.setOnClickListener {
            isFirstDateSelected = true
            showDatePicker()
        }

        binding.tvEndDateAndTime.setOnClickListener {
            isFirstDateSelected = false
            showDatePicker()
        }

        binding.toolbar1.actionBtn.setOnClickListener {
            if (validate()) {
                saveAttandence()
            }
        }

        mSheetView.tvVirtual.setOnClickListener {
            binding.tvAttendanceTypeDropdown.text = getString(R.string.virtual)
            attendanceType = AttendanceType.VIRTUAL.type
            mBottomSheet.dismiss()
        }

        mSheetView.tvInPerson.setOnClickListener {
            binding.tvAttendanceTypeDropdown.text = getString(R.string.in_person)
            attendanceType = AttendanceType.PHYSICAL.type
            mBottomSheet.dismiss()
        }

        mSheetView.tvHybrid.setOnClickListener {
            binding.tvAttendanceTypeDropdown.text = getString(R.string.hybrid)
            attendanceType = AttendanceType.HYBRID.type
            mBottomSheet.dismiss()
        }

        // Resets the label to "-" but not attendanceType; validate rejects a "-" label, so a type
        // must be picked again.
        mSheetView.tvCancel.setOnClickListener {
            binding.tvAttendanceTypeDropdown.text = "-"
            mBottomSheet.dismiss()
        }
    }

    /**
     * Returns true only when the title is non-empty, both dates are set, start is strictly before
     * end, and the type label is not "-". An empty title shows a toast, and every other failure,
     * including a null title text, returns false silently. Example: a start and an end both at
     * 10:00 pass onTimeSet's checks but fail before(), so nothing is saved.
     */
    private fun validate(): Boolean {
        when {
            binding.etEventTitle.text?.length == 0 -> {
                showToast(getString(R.string.title_is_empty))
                return false
            }

            (binding.etEventTitle.text?.length ?: 0) > 0 -> {
                if (startDate != null && endDate != null && startDate!!.before(endDate) && binding.tvAttendanceTypeDropdown.text != "-") {
                    return true
                }
            }
        }
        return false
    }

    private fun saveAttandence() {
        // Dismissed by either branch of createAttendanceListener.
        progressDialog.show()
        // Switch states are sent as 1 or 0.
        val attendance = if (binding.swAttendance.isChecked) 1 else 0
        val attendanceConfirmation = if (binding.swAttendanceConfirmation.isChecked) 1 else 0
        val startDisplay = DateUtil.getClassEventDateString(startDate, 2)
        val endDisplay = DateUtil.getClassEventDateString(endDate, 2)

        // Requires a logged-in activeUser and a loaded classObject; otherwise the !! assertions
        // throw.
        AttendanceClient.createAttendence(
            activeUser?.apiToken!!,
            classObject?.id!!,
            startDisplay,
            endDisplay,
            binding.etEventTitle.text.toString(),
            0,
            attendance,
            attendanceConfirmation,
            attendanceType,
            createAttendanceListener
        )
    }

    /**
     * On failure the screen stays open with its inputs, so the user can tap the action again.
     */
    private val createAttendanceListener = object : IResponse<CreateAttendenceResponse, String> {
        override fun onSuccess(result: CreateAttendenceResponse) {
            progressDialog.dismiss()
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            showToast(error)
        }
    }

    /**
     * Opens on today's device-local date and caps maxDate at the current moment, so only today or
     * earlier days can be picked.
     */
    private fun showDatePicker() {
        val c = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, this,
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )

        datePickerDialog.datePicker.maxDate = c.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Updates only the label of the field being picked; the stored start or end date is assigned
     * separately in onTimeSet.
     */
    private fun setDateView(date: Date?) {
        if (isFirstDateSelected) {
            binding.tvStartDateAndTime.text = DateUtil.getDateAndTimeString(date)
        } else if (!isFirstDateSelected) {
            binding.tvEndDateAndTime.text = DateUtil.getDateAndTimeString(date)
        }

    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // This calendar only seeds the time picker with the current hour and minute in the user's
        // timezone; its date is not used.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(activeUser?.timezone))
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        TimePickerDialog(
            this, this,
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            false
        ).show()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Seconds are fixed to 0 when the saved day is combined with the picked time.
        date = DateUtil.getDate(year, month, dayOfMonth, hourOfDay, minute, 0)

        // A start after the existing end, or an end before the existing start, is rejected with a
        // toast, and neither the label nor the stored date changes. Example: with the end at
        // 10:00, a start of 11:00 is rejected, while a start of 10:00 is accepted here.
        if (isFirstDateSelected) {
            if (endDate != null && date!!.after(endDate)) {
                showToast(getString(R.string.start_date_time_should_be_before_end_date_time))
                return
            }
        } else if (!isFirstDateSelected) {
            if (startDate != null && date!!.before(startDate)) {
                showToast(getString(R.string.start_date_time_should_be_before_end_date_time))
                return
            }
        }

        setDateView(date)

        // Stored only after passing the ordering check, so a set start is never after a set end.
        if (isFirstDateSelected) {
            startDate = date
        } else {
            endDate = date
        }
    }
}
