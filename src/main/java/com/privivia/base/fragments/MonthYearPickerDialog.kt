/*
 * Shows a dialog for picking a month and a year, starting on today's month and year, with years
 * from MIN_YEAR to the current year. Pressing OK hands the picked year and month to the listener
 * set through setListener. If no listener was set, OK only closes the dialog.
 */
package com.privivia.base.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.privivia.base.R
import com.privivia.base.databinding.MonthYearPickerLayoutBinding
import java.util.Calendar

class MonthYearPickerDialog : DialogFragment() {

    private lateinit var binding: MonthYearPickerLayoutBinding
    /**
     * Nullable, so OK is a no-op until setListener is called.
     */
    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(activity)

        val inflater = requireActivity().layoutInflater
        val cal: Calendar = Calendar.getInstance()

        binding = MonthYearPickerLayoutBinding.inflate(inflater)
        val dialog = binding.root

        // Month picker
        binding.pickerMonth.run {
            minValue = 1
            maxValue = 12
            // Calendar.MONTH counts from 0, so March (2) becomes 3 and shows as "Mar", the entry
            // at value minus minValue.
            value = cal.get(Calendar.MONTH) + 1
            displayedValues = arrayOf(
                "Jan",
                "Feb",
                "Mar",
                "Apr",
                "May",
                "Jun",
                "Jul",
                "Aug",
                "Sep",
                "Oct",
                "Nov",
                "Dec"
            )
        }

        // Year picker
        val thisYear: Int = cal.get(Calendar.YEAR)
        binding.pickerYear.run {
            minValue = MIN_YEAR
            maxValue = thisYear
            value = thisYear
        }

        builder
            .setView(dialog)
            .setPositiveButton(
                R.string.ok
            ) { _, _ ->
                listener?.onDateSet(
                    null,
                    binding.pickerYear.value,
                    binding.pickerMonth.value,
                    0
                )
            }
            .setNegativeButton(
                R.string.cancel
            ) { _, _ -> this@MonthYearPickerDialog.dialog?.cancel() }

        val final = builder.create()
        // AlertDialog buttons exist only after show(), so the colouring below needs this call
        // first.
        final.show()

        context?.let {
            final.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(it, R.color.black_color))
            final.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(it, R.color.colorTextRed))
        }

        return final
    }

    companion object {

        private const val MIN_YEAR = 2017
    }
}
