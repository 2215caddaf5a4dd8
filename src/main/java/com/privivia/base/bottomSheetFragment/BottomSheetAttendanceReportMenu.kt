/*
 * Bottom sheet for picking a report export format. The caller registers a callback with
 * setupGoalMenuBottomSheet, and the PDF and Excel buttons call it with true or false. Click
 * listeners are attached in onViewCreated, after onCreateView has inflated the binding. The sheet
 * is not dismissed on a click, so closing it is up to the callback or the user.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetAttendanceReportMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetAttendanceReportMenu : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BottomSheetAttendanceReportMenu {
            return BottomSheetAttendanceReportMenu()
        }
    }

    lateinit var binding: BottomSheetAttendanceReportMenuBinding

    // callBacks
    // send true for PDF false for Excel
    private var mOnClickDownloadReport: (isPdf: Boolean) -> Unit = {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = BottomSheetAttendanceReportMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView, because binding is lateinit and reading it earlier
        // throws.
        setListeners()
    }

    fun setupGoalMenuBottomSheet(
        onClickDownloadReport: (isPdf: Boolean) -> Unit
    ) {
        mOnClickDownloadReport = onClickDownloadReport

    }

    private fun setListeners() {
        binding.exportGoalToPdfBtn.setOnClickListener {
            // true for PDF
            mOnClickDownloadReport.invoke(true)

        }

        binding.exportGoalToExcelBtn.setOnClickListener {
            // false for Excel
            mOnClickDownloadReport.invoke(false)
        }

    }


}
