/*
 * Lets the user pick one student attendance filter (all, present or absent) and returns that
 * choice to the calling screen. The starting choice comes in as the Int extra "student". setView
 * keeps appliedFilter and the tick marks in step whenever a row is tapped. The toolbar's Done
 * button sends appliedFilter back under the same "student" key with RESULT_OK and then closes the
 * screen.
 */
package com.privivia.base.activities.reports.teachertools

import android.content.Intent
import android.os.Bundle

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityStudentAttendanceFilterBinding
import com.privivia.base.enums.StudentAttendanceFilterType

class StudentAttendanceFilter : BaseActivity() {

    private lateinit var binding: ActivityStudentAttendanceFilterBinding
    private var appliedFilter: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentAttendanceFilterBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toobar.toolbar, true)
        setActivityTitle(getString(R.string.reports))
        setToolbarButtonText(getString(R.string.done))
        val bundle = intent?.extras
        // A missing extra gives null, which setView shows as "all". An extra of a type other than
        // Int would make this cast throw.
        appliedFilter = bundle?.get("student") as Int?
        binding.tvFilterTitle.text = AppTenantData.getStudentLabel(false)
        // The all_class format string is filled with the student label from AppTenantData, so the
        // row text follows the tenant's wording.
        binding.tvAllStudent.text =
            String.format(
                getString(R.string.all_class),
                AppTenantData.getStudentLabel(false)
            )
        setListeners()
        // Runs after the listeners are set, so the first tick matches the filter that was passed
        // in.
        setView(appliedFilter)
    }

    private fun setListeners() {
        // Returns whatever appliedFilter holds at that moment. If nothing was passed in and no row
        // was tapped, it is still null even though the "all" row shows the tick.
        binding.toobar.actionBtn.setOnClickListener {
            var intent = Intent()
            intent.putExtra("student", appliedFilter)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Taps only record the choice and move the tick, and nothing is returned until Done is
        // pressed.
        binding.tvAllStudent.setOnClickListener {
            setView(StudentAttendanceFilterType.ALL_STUDENT.type)
        }

        binding.tvPresentStudent.setOnClickListener {
            setView(StudentAttendanceFilterType.PRESENT_STUDENT.type)
        }

        binding.tvAbsentStudent.setOnClickListener {
            setView(StudentAttendanceFilterType.ABSENT_STUDENT.type)
        }
    }

    // Marks the chosen filter with a tick; any unknown or null type falls back to "all"
    private fun setView(type: Int?) {
        // The raw type is stored even when it matches no branch, so an unknown value shows the
        // "all" tick but is still what Done returns.
        appliedFilter = type
        if(type == StudentAttendanceFilterType.ABSENT_STUDENT.type) {
            // The arguments are left, top, right and bottom, so the tick sits at the end of the
            // row, and a 0 clears that slot.
            binding.tvAbsentStudent.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_language_tick,
                0
            )
            // The other two rows are cleared so that exactly one tick shows at a time.
            binding.tvAllStudent.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            binding.tvPresentStudent.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )

        } else if(type == StudentAttendanceFilterType.PRESENT_STUDENT.type) {
            binding.tvPresentStudent.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_language_tick,
                0
            )
            binding.tvAllStudent.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            binding.tvAbsentStudent.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )

        } else {
            binding.tvAllStudent.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_language_tick,
                0
            )
            binding.tvPresentStudent.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.tvAbsentStudent.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }
}
