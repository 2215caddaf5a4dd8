/*
 * Lets a user view and edit one person's attendance record for a session, then hands the edited
 * record back to the calling screen. onCreate reads the AttendanceUser, the Attendance session and
 * a make-up-time flag from intent extras, fills the form, and wires the clickable views and
 * bottom-sheet options to onClick, which changes attendanceUser in place. Each change of check-in,
 * check-out or make-up time reruns setClassTime, setTotalTime and setAbsentTime. Those three
 * derive their HH:mm values from attendanceUser, the make-up field and the session's scheduled
 * span. Students see no notes and cannot open the excuse sheets. Save checks the times and returns
 * the record with RESULT_OK, while back navigation finishes with RESULT_CANCELED.
 */
package com.privivia.base.activities.attendance

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityTakeAttendanceBinding
import com.privivia.base.databinding.BottomSheetAttendancePersonVirtualBinding
import com.privivia.base.databinding.BottomSheetTeacherExcuseBinding
import com.privivia.base.databinding.BottomSheetTeacherExcuseReasonNoBinding
import com.privivia.base.databinding.BottomSheetTeacherExcuseReasonYesBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.enums.HourMinSecType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.addCharAtIndex
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.showViewIf
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.models.attendance.AttendanceUser
import com.privivia.base.models.attendance.getCheckInCheckOutTimeDifference
import com.privivia.base.models.attendance.getCheckInTime
import com.privivia.base.models.attendance.getCheckOutTime
import com.privivia.base.models.attendance.getMakeUpTimeInSecs
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.TextUtil.clearDrawables
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import unnamed.attendanceRequestCode

/**
 * Acts both as the click listener for the tappable views and sheet options and as the picker's
 * time-set callback; the deprecation suppression covers the getSerializableExtra calls.
 */
@Suppress("DEPRECATION")
class TakeAttendanceActivity : BaseActivity(), View.OnClickListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * Pads each hour or minute count to two digits, so 5 becomes "05" and 12 stays "12".
     */
    private val format = DecimalFormat("00")

    // Index of the time part in a "date time" string
    private val TIME = 1

    private lateinit var binding: ActivityTakeAttendanceBinding
    /**
     * Sheet for choosing in person or virtual; its options reach onClick, which writes
     * attendanceUser.attendanceType.
     */
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mSheetView: BottomSheetAttendancePersonVirtualBinding

    /**
     * Yes/No excuse sheet; onCreate builds one and setExcuseBottomSheet then replaces it, so the
     * listeners and the tvExcused tap act on the second instance.
     */
    private lateinit var teacherExcuseBottomSheet: BottomSheetDialog
    private lateinit var teacherExcuseSheetView: BottomSheetTeacherExcuseBinding

    /**
     * Reason list shown when the person is excused (teacherExcuse 0): family emergency, illness,
     * bereavement, other.
     */
    private lateinit var teacherExcuseReasonBottomSheetYes: BottomSheetDialog
    private lateinit var teacherExcuseReasonSheetViewYes: BottomSheetTeacherExcuseReasonYesBinding

    /**
     * Reason list shown when the person is not excused (teacherExcuse 1): no call no show, other.
     */
    private lateinit var teacherExcuseReasonBottomSheetNo: BottomSheetDialog
    private lateinit var teacherExcuseReasonSheetViewNo: BottomSheetTeacherExcuseReasonNoBinding

    /**
     * Session being marked; it supplies the scheduled start and end used for the picker bounds,
     * the default check-in and the base for absent time.
     */
    private var attendance: Attendance? = null
    /**
     * Record that every handler edits in place and that is returned to the caller on save; when it
     * is null, the safe calls drop the edits and the result extra is null.
     */
    private var attendanceUser: AttendanceUser? = null
    /**
     * Chooses the field that the next picked time goes to: 0 for check-in, 1 for check-out;
     * setTimeView ignores any other value, so 2 only triggers the recalculation.
     */
    private var isCheckinTime = 0
    /**
     * The make-up row is shown only when this equals 1; null or any other value hides it.
     */
    private var makeupTimeEnable: Int? = null
    private var title: String? = null
    /**
     * Mirrors attendanceUser.excuse: 0 means excused, 1 means not excused; it stays 0 when the
     * record has no excuse.
     */
    private var teacherExcuse = 0
    /**
     * Last chosen reason index, written by the sheet handlers; only attendanceUser.excuseReason is
     * returned to the caller.
     */
    private var teacherExcuseReason = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ActivityBinding
        binding = ActivityTakeAttendanceBinding.inflate(layoutInflater)

        val view = binding.root
        val toolbar = binding.toolbarContainer.toolbar
        setLayout(view, toolbar, true)

        // Each extra is optional; when one is absent the matching field stays null and the safe
        // calls below skip it.
        if (intent.getSerializableExtra("attendanceStudent") != null)
            attendanceUser = intent.getSerializableExtra("attendanceStudent") as AttendanceUser

        if (intent.getSerializableExtra("attendanceObj") != null)
            attendance = intent.getSerializableExtra("attendanceObj") as Attendance

        if (intent.getSerializableExtra("make_up_time_enable") != null)
            makeupTimeEnable = intent.getSerializableExtra("make_up_time_enable") as Int?

        // BottomSheetBinding
        mBottomSheet = BottomSheetDialog(this@TakeAttendanceActivity)
        mSheetView = BottomSheetAttendancePersonVirtualBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mSheetView.root)

        // Bottom Sheets
        teacherExcuseBottomSheet = BottomSheetDialog(this@TakeAttendanceActivity)
        teacherExcuseSheetView = BottomSheetTeacherExcuseBinding.inflate(layoutInflater)
        teacherExcuseBottomSheet.setContentView(teacherExcuseSheetView.root)

        // Make Up time
        binding.tvMakeUpTimeHeading.showViewIf(makeupTimeEnable != null && makeupTimeEnable == 1)
        binding.etMakeUpTime.showViewIf(makeupTimeEnable != null && makeupTimeEnable == 1)
        binding.tvMakeUpTimeHeading.text =
            String.format(getString(R.string.make_up_time), AppTenantData.getMakeTimeLabel())

        // initialization
        if (attendanceUser != null) {
            // Attendance type
            if (attendanceUser?.attendanceType != null && attendanceUser?.attendanceType == AttendanceType.VIRTUAL.type)
                // Any type other than VIRTUAL, null included, shows as in person.
                binding.ddAttendance.text = getString(R.string.virtual)
            else
                binding.ddAttendance.text = getString(R.string.in_person)

            // check in time
            binding.tvCheckIn.text =
                if (attendanceUser?.let { it.getCheckInTime() } != null && attendanceUser?.let { it.getCheckInTime() } != "N/A")
                    // A missing time or the literal "N/A" falls back to the prompt text.
                    attendanceUser?.let { it.getCheckInTime() }
                else
                    getString(R.string.select_checkin_time)

            // check out time
            binding.tvCheckOut.text =
                if (attendanceUser?.let { it.getCheckOutTime() } != null && attendanceUser?.let { it.getCheckOutTime() } != "N/A")
                    attendanceUser?.let { it.getCheckOutTime() }
                else
                    getString(R.string.select_checkout_time)

            // notes
            if (!(attendanceUser?.notes.isNullOrEmpty()))
                binding.etAttendanceComment.setText(attendanceUser?.notes)

            // make up time
            binding.etMakeUpTime.setText(attendanceUser?.makeUpTime)

            // excuse
            teacherExcuse = attendanceUser?.excuse ?: teacherExcuse

        }

        // Students: notes and the default check-in shortcut are hidden, the title is the
        // session's, and the excuse rows are display-only.
        if (activeUser?.type == UserType.STUDENT.type) {

            // Notes title invisible
            binding.tvCheckInDefault.visibility = View.GONE
            binding.tvNotesTitle.visibility = View.GONE
            binding.etAttendanceComment.visibility = View.GONE

            setActivityTitle(attendance?.title)

            // Attendance Type (In person, Virtual or Hybrid)
            if ((attendance?.endDate_2?.compareTo(DateUtil.currentDate) ?: 0) < 0) {
                // The type row is shown only when the session's endDate_2 compares before
                // DateUtil.currentDate; a null end date gives 0 and hides it. The block after the
                // Save label replaces this choice for students.
                binding.attendanceTypeHeading.visibility = View.VISIBLE
                binding.ddAttendance.visibility = View.VISIBLE
            } else {
                binding.attendanceTypeHeading.visibility = View.GONE
                binding.ddAttendance.visibility = View.GONE
            }

            // Excuse Yes/No text view
            val tvExcused = binding.tvExcused
            // The listeners added in setListeners check the user type again, so students still
            // cannot open the excuse sheets.
            tvExcused.isClickable = false
            setExcuseView(attendanceUser?.excuse)
            tvExcused.clearDrawables()

            // Excuse reason text view
            val tvExcuseReason = binding.tvExcuseReason
            tvExcuseReason.isClickable = false
            setExcuseReasonView(attendanceUser?.excuse, attendanceUser?.excuseReason)
            tvExcuseReason.clearDrawables()

        } else {

            // Notes title visible
            binding.tvCheckInDefault.visibility = View.VISIBLE
            binding.tvNotesTitle.visibility = View.VISIBLE
            binding.etAttendanceComment.visibility = View.VISIBLE

            // Attendance Type (In person, Virtual or Hybrid)
            binding.ddAttendance.visibility = View.VISIBLE
            binding.attendanceTypeHeading.visibility = View.VISIBLE

            setActivityTitle("${attendanceUser?.user?.firstName} ${attendanceUser?.user?.lastName}")

            binding.tvExcuseReason.isClickable = true
            setExcuseView(attendanceUser?.excuse)

            binding.tvExcuseReason.isClickable = true
            setExcuseReasonView(attendanceUser?.excuse, attendanceUser?.excuseReason)
        }

        // Save
        setToolbarButtonText(getString(R.string.save))

        // For students this overrides the date-based visibility set above: the type row appears
        // only for HYBRID sessions, and a null session hides it.
        if ((activeUser?.type) == UserType.STUDENT.type) {
            if (attendance != null && attendance!!.attendanceType != null && attendance!!.attendanceType == AttendanceType.HYBRID.type) {
                // Attendance Type (In person, Virtual or Hybrid)
                binding.attendanceTypeHeading.visibility = View.VISIBLE
                binding.ddAttendance.visibility = View.VISIBLE
            } else {
                binding.attendanceTypeHeading.visibility = View.GONE
                binding.ddAttendance.visibility = View.GONE
            }
        }

        // Each of the three reads attendanceUser and the make-up field directly, not each other's
        // output, so they can run in any order.
        setClassTime() // Set Time difference in checkIn & CheckOut
        setTotalTime() // Set Total Time (make up Time + Class Time)
        setAbsentTime() // Set Absent Time (scheduled class time - (Class Time + make up Time))

        setListeners()
        setExcuseBottomSheet()
        setExcuseReasonBottomSheetYes()
        setExcuseReasonBottomSheetNo()
        // Must follow the three sheet builders, because it reads the Yes and No reason bindings
        // that only they assign; calling it earlier would touch uninitialized lateinit properties.
        setBottomSheetListeners()

        // Back leaves the record unsaved: the caller gets RESULT_CANCELED and no data.
        onBackButtonPressed {
            setResult(Activity.RESULT_CANCELED)
            finish()
            false
        }
    }

    private fun setListeners() {

        mSheetView.tvAttendanceTitle.text = getString(R.string.checkin)
        mSheetView.tvInPerson.setOnClickListener(this)
        mSheetView.tvVirtual.setOnClickListener(this)
        mSheetView.tvCancel.setOnClickListener(this)

        binding.ddAttendance.setOnClickListener(this)
        binding.tvCheckIn.setOnClickListener(this)
        binding.tvCheckOut.setOnClickListener(this)
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.tvCheckInDefault.setOnClickListener(this)

        binding.etMakeUpTime.apply {
            // Done clears focus, which fires the focus listener below, so the typed value is
            // normalized as soon as editing ends.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocus()
                    AppUtils.hideKeyboard(this)
                    return@setOnEditorActionListener true
                }
                false
            }
            // When the field loses focus, the raw digits are reshaped into HH:mm and all derived
            // times are recomputed.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {

                    // Normalize the typed make up time to HH:mm
                    var text = text.toString()

                    // Empty text and anything longer than five characters are left as typed and
                    // later fail validateMakeTime.
                    when (text.length) {
                        // "5" becomes "00:05".
                        1 -> {
                            text = "00:0$text"
                        }

                        // "30" becomes "00:30".
                        2 -> {
                            text = "00:$text"
                        }

                        // "130" becomes "1:30" and then "01:30".
                        3 -> {
                            text = text.substring(0, 1) + ':' + text.substring(1)
                            text = "0$text"
                        }

                        4 -> {
                            text = text.addCharAtIndex(':', 2)
                        }

                        // Five characters without a colon keep only the first four, so "12345"
                        // becomes "12:34"; "01:30" passes unchanged.
                        5 -> {
                            if (!text.contains(":")) {
                                text = text.substring(0, 2) + ":" + text.substring(2, 4)
                            }
                        }
                    }

                    setText(text)
                    setTotalTime()
                    setAbsentTime()
                }
            }
        }

        // Only non-students can open the excuse sheet; the user type is checked on each tap.
        binding.tvExcused.setOnClickListener {
            if (activeUser?.type != UserType.STUDENT.type)
                teacherExcuseBottomSheet.show()
        }

        binding.tvExcuseReason.setOnClickListener {
            if (activeUser?.type != UserType.STUDENT.type) {
                // The reason list follows the current excuse: 0 (excused) opens the Yes list and
                // any other value opens the No list.
                if (teacherExcuse == 0)
                    teacherExcuseReasonBottomSheetYes.show()
                else
                    teacherExcuseReasonBottomSheetNo.show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // Clearing focus first fires the make-up normalization, so Save and the other handlers see
        // the reshaped text.
        binding.etMakeUpTime.clearFocus()

        when (view?.id) {
            // Uses the session's start as the check-in; only class time is refreshed here, not
            // total or absent time.
            R.id.tv_check_in_default ->
                run {
                    binding.tvCheckIn.text = attendance?.startTimeString
                    attendanceUser?.checkIn = attendance?.startDate
                    setClassTime()
                }

            R.id.tv_check_in -> {
                isCheckinTime = 0
                showTimePicker()
            }

            R.id.tv_check_out -> {
                isCheckinTime = 1
                showTimePicker()
            }

            R.id.et_make_up_time -> {
                isCheckinTime = 2
                showTimePicker(true)
            }

            // when Below action bar button will be pressed
            R.id.action_btn ->
                run {
                    AppUtils.hideKeyboard(binding.attendanceTypeHeading)

                    // Save goes ahead when either time is missing or cannot be parsed, or when
                    // DateUtil.compareTimes(dateIn, dateOut) returns zero or more; otherwise the
                    // checkin_checkout_content error is shown and the screen stays open.
                    val dateIn = DateUtil.dateFromString(attendanceUser?.checkIn)
                    val dateOut = DateUtil.dateFromString(attendanceUser?.checkOut)

                    if (dateIn == null || dateOut == null || DateUtil.compareTimes(
                            dateIn,
                            dateOut
                        ) >= 0
                    ) {
                        // An empty notes field keeps the record's previous notes rather than
                        // clearing them.
                        if (binding.etAttendanceComment.text.toString().isNotEmpty())
                            attendanceUser?.notes = binding.etAttendanceComment.text.toString()

                        if (binding.etMakeUpTime.text.toString().isNotEmpty()) {

                            val makeUpTime = binding.etMakeUpTime.text.toString()
                            // The field must hold two two-character parts, the same rule
                            // validateMakeTime applies, so "01:30" passes while "1:30" and "0130"
                            // fail.
                            val arr = makeUpTime.split(":")

                            val classTime = DateUtil.getTimeDifferenceInSec(
                                attendance?.startDate_2,
                                attendance?.endDate_2
                            )

                            val attendedTime =
                                if (attendance?.attendanceUsers != null && attendance!!.attendanceUsers!!.isEmpty()) {
                                    attendanceUser?.getCheckInCheckOutTimeDifference()
                                } else {
                                    attendance?.attendanceUsers?.get(0)
                                        ?.let { it.getCheckInCheckOutTimeDifference() }
                                }

                            if (arr.size != 2 || arr[0].length != 2 || arr[1].length != 2) {
                                val errorText =
                                    String.format(
                                        getString(R.string.make_time_error),
                                        AppTenantData.getMakeTimeLabel()
                                    )
                                // Because run is inline, this return leaves onClick itself, so
                                // nothing is saved and the activity stays open.
                                return AppUtils.showError(this, errorText)
                            } else if (arr[1].toInt() > 60) {
                                // Minutes above 60 are rejected; 60 itself is accepted.
                                return AppUtils.showError(
                                    this,
                                    getString(R.string.minutes_error)
                                )
                            }

                            // Stored exactly as typed, after the focus normalization.
                            attendanceUser?.makeUpTime = makeUpTime

                        } else {
                            // An empty field clears any saved make-up time.
                            attendanceUser?.makeUpTime = null
                        }

                        // The caller receives the edited record and attendanceRequestCode along
                        // with RESULT_OK.
                        val returnIntent = Intent()
                        returnIntent.putExtra("attendanceStudent", attendanceUser)
                        returnIntent.putExtra("requestCode", attendanceRequestCode)
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()

                    } else {
                        AppUtils.showError(
                            this, getString(R.string.checkin_checkout_content)
                        )
                    }
                }

            // Each type choice writes the model, relabels the dropdown and closes the sheet.
            R.id.tv_in_person -> {
                attendanceUser?.attendanceType =
                    AttendanceType.PHYSICAL.type
                binding.ddAttendance.text = getString(R.string.in_person)
                mBottomSheet.dismiss()
            }

            R.id.tv_virtual -> {
                attendanceUser?.attendanceType = AttendanceType.VIRTUAL.type
                binding.ddAttendance.text = getString(R.string.virtual)
                mBottomSheet.dismiss()
            }

            R.id.tv_cancel -> {
                mBottomSheet.dismiss()
            }

            R.id.dd_attendance -> {
                mBottomSheet.show()
            }

            R.id.tv_cancel_excuse -> {
                teacherExcuseBottomSheet.dismiss()
            }

            R.id.tv_cancel_excuse_yes -> {
                teacherExcuseReasonBottomSheetYes.dismiss()
            }

            R.id.tv_cancel_excuse_no -> {
                teacherExcuseReasonBottomSheetNo.dismiss()
            }

            // Choosing Yes or No also resets the reason, in both the field and the record, so a
            // reason code from the other list is not kept.
            R.id.tv_yes -> {
                teacherExcuseBottomSheet.dismiss()
                teacherExcuse = 0
                attendanceUser?.excuse = 0

                binding.tvExcused.text = resources.getString(R.string.yes)
                binding.tvExcuseReason.text = resources.getString(R.string.family_emergency)
                teacherExcuseReason = 0
                attendanceUser?.excuseReason = 0
            }

            R.id.tv_no -> {
                teacherExcuseBottomSheet.dismiss()
                teacherExcuse = 1
                attendanceUser?.excuse = 1

                binding.tvExcused.text = resources.getString(R.string.no)
                binding.tvExcuseReason.text = resources.getString(R.string.no_call_no_show)
                teacherExcuseReason = 1
                attendanceUser?.excuseReason = 1
            }

            // Reason codes are counted per list: in the Yes list, 0 is family emergency, 1
            // illness, 2 bereavement and 3 other, the same codes setExcuseReasonView reads.
            R.id.tv_family_emergency -> {
                teacherExcuseReasonBottomSheetYes.dismiss()
                teacherExcuseReason = 0
                attendanceUser?.excuseReason = 0
                binding.tvExcuseReason.text = resources.getString(R.string.family_emergency)
            }

            R.id.tv_illness -> {
                teacherExcuseReasonBottomSheetYes.dismiss()
                teacherExcuseReason = 1
                attendanceUser?.excuseReason = 1
                binding.tvExcuseReason.text = resources.getString(R.string.illness)
            }

            R.id.tv_bereavement -> {
                teacherExcuseReasonBottomSheetYes.dismiss()
                teacherExcuseReason = 2
                attendanceUser?.excuseReason = 2
                binding.tvExcuseReason.text = resources.getString(R.string.bereavement)
            }

            // In the No list, 0 is no call no show.
            R.id.tv_no_call_no_show -> {
                teacherExcuseReasonBottomSheetNo.dismiss()
                teacherExcuseReason = 0
                attendanceUser?.excuseReason = 0
                binding.tvExcuseReason.text = resources.getString(R.string.no_call_no_show)
            }

            // The stored code for "other" depends on the current excuse: 3 when excused and 1 when
            // not, matching setExcuseReasonView, so teacherExcuse 1 stores 1.
            R.id.tv_other_yes -> {
                teacherExcuseReasonBottomSheetYes.dismiss()
                teacherExcuseReason = 3
                attendanceUser?.excuseReason =
                    if (teacherExcuse == 0) 3 else 1
                binding.tvExcuseReason.text = resources.getString(R.string.other_small)
            }

            // Stores the same excuse-dependent code for "other" as the Yes-list option does.
            R.id.tv_other_no -> {
                teacherExcuseReasonBottomSheetNo.dismiss()
                teacherExcuseReason = 1
                attendanceUser?.excuseReason =
                    if (teacherExcuse == 0) 3 else 1
                binding.tvExcuseReason.text = resources.getString(R.string.other_small)
            }
        }
    }

    /**
     * Limits the picker to the session's scheduled start and end times of day.
     * DateUtil.getDateAndTimeString must return a date and a time separated by one space, with a
     * colon-separated time; otherwise the indexing or toInt throws. The HourMinSecType indices
     * pick the hour and minute pieces.
     */
    private fun showTimePicker(is24Hour: Boolean = false) {
        val input = DateUtil.getDateAndTimeString(attendance?.startDate_2).split(" ")
        val output = DateUtil.getDateAndTimeString(attendance?.endDate_2).split(" ")

        val minHours = input[TIME].split(":")[HourMinSecType.HOUR.type].toInt()
        val minMinutes = input[TIME].split(":")[HourMinSecType.MINUTE.type].toInt()

        val maxHours = output[TIME].split(":")[HourMinSecType.HOUR.type].toInt()
        val maxMinutes = output[TIME].split(":")[HourMinSecType.MINUTE.type].toInt()

        // The picker opens at the current time plus one minute.
        val now = Calendar.getInstance()
        TimePickerDialog.newInstance(
            this@TakeAttendanceActivity,
            now[Calendar.HOUR_OF_DAY],
            now[Calendar.MINUTE] + 1,
            is24Hour
        ).apply {
            // If the library rejects a bound, the exception is dropped and the picker opens with
            // whichever bound was already set.
            try {
                this.setMinTime(Timepoint(minHours, minMinutes))
                this.setMaxTime(Timepoint(maxHours, maxMinutes))
            } catch (ignored: IllegalArgumentException) {
            }
        }.show(supportFragmentManager, getString(R.string.time_picker))
    }

    /**
     * The picked hour, minute and second are combined with the session's date, or with today's
     * date when the session has no start date.
     */
    override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
        val c = Calendar.getInstance()
        DateUtil.dateFromString(attendance?.startDate)?.let { c.time = it }
        setTimeView(DateUtil.getDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE], hourOfDay, minute, second)!!)
    }

    /**
     * Stores two forms of the picked time: the full string from getClassEventDateString goes into
     * checkIn or checkOut, which the calculators and Save parse, and the time string goes to the
     * view and to checkInTime or checkOutTime.
     */
    private fun setTimeView(time: Date) {
        val date = DateUtil.getClassEventDateString(time, Calendar.MONTH)
        val newTime = DateUtil.getClassEventTimeString(time) // Time string

        if (isCheckinTime == 0) {
            binding.tvCheckIn.text = newTime
            attendanceUser?.checkIn = date
            attendanceUser?.checkInTime = newTime
        } else if (isCheckinTime == 1) {
            binding.tvCheckOut.text = newTime
            attendanceUser?.checkOut = date
            attendanceUser?.checkOutTime = newTime
        }
        setClassTime() // Set Time difference in checkIn & CheckOut
        setTotalTime() // Set Total Time (make up Time + Class Time)
        setAbsentTime() // Set Absent Time (scheduled class time - (Class Time + make up Time))
    }

    /**
     * Class time is the span between check-in and check-out. When either end is empty, only the
     * hint is set to 00:00, and any text set earlier stays.
     */
    private fun setClassTime() {
        binding.classTimeHeading.text =
            String.format(getString(R.string.class_time_1), AppTenantData.getClassLabel())

        if (attendanceUser?.checkIn.isNullOrEmpty() || attendanceUser?.checkOut.isNullOrEmpty()) {
            binding.tvClassTime.hint = "00:00"
        } else {
            attendanceUser?.let {
                val classTimeInSec = it.getCheckInCheckOutTimeDifference()
                // Seconds are turned into milliseconds before being split into hour and minute
                // counts, which format pads, so 1 and 5 become "01:05".
                val classHours = DateUtil.getHoursFromMilliSeconds(
                    DateUtil.getMilliSecondsFromSecs(classTimeInSec)
                )
                val classMin = DateUtil.getMinutesFromMilliSeconds(
                    DateUtil.getMilliSecondsFromSecs(classTimeInSec)
                )
                binding.tvClassTime.text = "${format.format(classHours)}:${format.format(classMin)}"
            }

        }
    }

    /**
     * Absent time is the scheduled session length minus what counts as attended. Without both
     * check times, only make-up time counts; with both, the attended span plus make-up time
     * counts. An invalid make-up field counts as 0.
     */
    private fun setAbsentTime() {
        if (attendanceUser?.checkIn.isNullOrEmpty() || attendanceUser?.checkOut.isNullOrEmpty()) {

            val makeUpTimeInMillis =
                if (!validateMakeTime())
                    0L
                else
                    DateUtil.getMilliSecondsFromSecs(
                        attendanceUser?.let {
                            it.getMakeUpTimeInSecs(binding.etMakeUpTime.text.toString())
                        }
                    )

            val classTimeInSec = DateUtil.getTimeDifferenceInSec(
                attendance?.startDate_2,
                attendance?.endDate_2
            )
            val classTimeInSecToMilli = DateUtil.getMilliSecondsFromSecs(classTimeInSec)

            // For example, 7,200,000 ms scheduled minus 900,000 ms of make-up leaves 6,300,000 ms
            // absent.
            val differenceTime =
                classTimeInSecToMilli - makeUpTimeInMillis

            // if it is negative then absent time equal to 0
            if (differenceTime < 0) {
                // Make-up time longer than the session would go negative, so the view shows 00:00
                // and stops.
                binding.tvAbsentTime.text = "00:00"
                return
            }

            val absentHours = DateUtil.getHoursFromMilliSeconds(differenceTime)
            val absentMin = DateUtil.getMinutesFromMilliSeconds(differenceTime)
            binding.tvAbsentTime.text = "${format.format(absentHours)}:${format.format(absentMin)}"

        } else {
            attendanceUser?.let {
                val classTimeInSec = it.getCheckInCheckOutTimeDifference()

                val makeUpTimeInMillis =
                    if (!validateMakeTime())
                        0L
                    else
                        DateUtil.getMilliSecondsFromSecs(
                            attendanceUser?.let {
                                it.getMakeUpTimeInSecs(binding.etMakeUpTime.text.toString())
                            }
                        )

                val fullClassTime = DateUtil.getTimeDifferenceInSec(
                    attendance?.startDate_2,
                    attendance?.endDate_2
                )
                val classTimeInSecToMilli = DateUtil.getMilliSecondsFromSecs(fullClassTime)
                val totalTime = DateUtil.getMilliSecondsFromSecs(classTimeInSec)
                // For example, 7,200,000 ms scheduled minus (5,400,000 attended plus 900,000
                // make-up) leaves 900,000 ms absent; attendance beyond the schedule is clamped to
                // 00:00 below.
                val differenceTime = classTimeInSecToMilli - (totalTime + makeUpTimeInMillis)

                // if it is negative then absent time equal to 0
                if (differenceTime < 0) {
                    binding.tvAbsentTime.text = "00:00"
                    return
                }

                val absentHours = DateUtil.getHoursFromMilliSeconds(differenceTime)
                val absentMin = DateUtil.getMinutesFromMilliSeconds(differenceTime)
                binding.tvAbsentTime.text =
                    "${format.format(absentHours)}:${format.format(absentMin)}"
            }
        }
    }

    /**
     * Total time is the attended span plus valid make-up time. Without both check times, the
     * make-up field's text is copied as typed, without validation.
     */
    private fun setTotalTime() {
        if (attendanceUser?.checkIn.isNullOrEmpty() || attendanceUser?.checkOut.isNullOrEmpty()) {
            binding.tvTotalTime.text = binding.etMakeUpTime.text.toString()
        } else {
            attendanceUser?.let {
                val classTimeInSec = it.getCheckInCheckOutTimeDifference()

                val makeUpTimeInSecs =
                    if (!validateMakeTime())
                        0L
                    else
                        attendanceUser?.let {
                            it.getMakeUpTimeInSecs(binding.etMakeUpTime.text.toString())
                        }

                // Seconds are summed before conversion, so 5,400 attended plus 900 make-up gives
                // 6,300.
                val totalTime = classTimeInSec + makeUpTimeInSecs!!

                val totalMillis = DateUtil.getMilliSecondsFromSecs(totalTime)
                val hours = DateUtil.getHoursFromMilliSeconds(totalMillis)
                val min = DateUtil.getMinutesFromMilliSeconds(totalMillis)
                binding.tvTotalTime.text = "${format.format(hours)}:${format.format(min)}"
            }
        }
    }

    /**
     * Shared make-up rule: exactly one colon splitting two two-character parts, with minutes at
     * most 60. Empty text splits into one part and fails, and hours are not range-checked, so
     * "99:00" passes.
     */
    private fun validateMakeTime(): Boolean {
        val makeUpTime = binding.etMakeUpTime.text.toString()
        val arr = makeUpTime.split(":")

        return arr.size == 2 && arr[0].length == 2 && arr[1].length == 2 && arr[1].toInt() <= 60
    }

    /**
     * Every menu item, such as the toolbar's up arrow, goes through the back dispatcher and so
     * follows the same path as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Excuse codes: 0 shows Yes, 1 shows No, and anything else, null included, shows a dash.
     */
    private fun setExcuseView(excuse: Int?) {
        binding.tvExcused.text = when (excuse) {
            0 -> resources.getString(R.string.yes)
            1 -> resources.getString(R.string.no)
            else -> "-"
        }
    }

    /**
     * Reason codes are read against the excuse: excused uses 0 to 3 (family emergency, illness,
     * bereavement, other) and not excused uses 0 to 1 (no call no show, other); any other pair
     * shows a dash.
     */
    private fun setExcuseReasonView(excuse: Int?, excuseReason: Int?) {
        binding.tvExcuseReason.text = when (excuse) {
            0 -> {
                when (excuseReason) {
                    0 -> resources.getString(R.string.family_emergency)
                    1 -> resources.getString(R.string.illness)
                    2 -> resources.getString(R.string.bereavement)
                    3 -> resources.getString(R.string.other_small)
                    else -> "-"
                }
            }

            1 -> {
                when (excuseReason) {
                    0 -> resources.getString(R.string.no_call_no_show)
                    1 -> resources.getString(R.string.other_small)
                    else -> "-"
                }
            }

            else -> "-"
        }
    }

    /**
     * Builds a new dialog and binding that replace the pair made in onCreate;
     * setBottomSheetListeners must run afterwards to wire this instance.
     */
    private fun setExcuseBottomSheet() {
        teacherExcuseBottomSheet = BottomSheetDialog(this@TakeAttendanceActivity)
        teacherExcuseSheetView = BottomSheetTeacherExcuseBinding.inflate(layoutInflater)
        teacherExcuseBottomSheet.setContentView(teacherExcuseSheetView.root)
    }

    /**
     * This and the next builder are the only places the reason sheets are created, so both must
     * run before setBottomSheetListeners reads their bindings.
     */
    private fun setExcuseReasonBottomSheetYes() {
        teacherExcuseReasonBottomSheetYes = BottomSheetDialog(this)
        teacherExcuseReasonSheetViewYes =
            BottomSheetTeacherExcuseReasonYesBinding.inflate(layoutInflater)
        teacherExcuseReasonBottomSheetYes.setContentView(teacherExcuseReasonSheetViewYes.root)
    }

    private fun setExcuseReasonBottomSheetNo() {
        teacherExcuseReasonBottomSheetNo = BottomSheetDialog(this)
        teacherExcuseReasonSheetViewNo =
            BottomSheetTeacherExcuseReasonNoBinding.inflate(layoutInflater)
        teacherExcuseReasonBottomSheetNo.setContentView(teacherExcuseReasonSheetViewNo.root)
    }

    /**
     * Sends every excuse and reason option to onClick, which tells them apart by view id.
     */
    private fun setBottomSheetListeners() {
        teacherExcuseSheetView.tvYes.setOnClickListener(this)
        teacherExcuseSheetView.tvNo.setOnClickListener(this)
        teacherExcuseSheetView.tvCancelExcuse.setOnClickListener(this)

        teacherExcuseReasonSheetViewYes.tvFamilyEmergency.setOnClickListener(this)
        teacherExcuseReasonSheetViewYes.tvIllness.setOnClickListener(this)
        teacherExcuseReasonSheetViewYes.tvBereavement.setOnClickListener(this)
        teacherExcuseReasonSheetViewYes.tvOtherYes.setOnClickListener(this)
        teacherExcuseReasonSheetViewYes.tvCancelExcuseYes.setOnClickListener(this)

        teacherExcuseReasonSheetViewNo.tvNoCallNoShow.setOnClickListener(this)
        teacherExcuseReasonSheetViewNo.tvOtherNo.setOnClickListener(this)
        teacherExcuseReasonSheetViewNo.tvCancelExcuseNo.setOnClickListener(this)
    }
}
