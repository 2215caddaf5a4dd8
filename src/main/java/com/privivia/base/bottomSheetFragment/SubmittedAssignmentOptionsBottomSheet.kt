/*
 * Shows a bottom sheet that offers to view or download a submitted assignment, or to cancel. The
 * host passes a listener through setActionListener before the view is created. setClickListeners
 * then forwards each button tap to that listener and dismisses the sheet.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.ItemBottomSheetViewDownloadBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class SubmittedAssignmentOptionsBottomSheet : RoundedBottomSheetDialogFragment() {
    lateinit var binding: ItemBottomSheetViewDownloadBinding
    var listener: SubmittedAssignmentsOptionsBottomSheetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemBottomSheetViewDownloadBinding.inflate(inflater, container, false)


        // set OnClick Listeners
        setClickListeners(binding)

        // The hideable flag is set once the dialog is shown, so dragging the sheet down does not
        // hide it.
        dialog?.apply {
            setOnShowListener { dialog ->
                (dialog as BottomSheetDialog).behavior.apply {
                    isHideable = false
                }
            }
        }

        return binding.root
    }

    private fun setClickListeners(view: ItemBottomSheetViewDownloadBinding) {
        // Buttons are wired only if a listener exists when the view is created. With a null
        // listener, none of the three buttons responds, Cancel included.
        listener?.run {
            view.btnViewAssignment.setOnClickListener {
                onViewAssignment()
                dismiss()
            }
            view.btnDownloadAssignment.setOnClickListener {
                onDownloadAssigment()
                dismiss()
            }
            view.btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }


    interface SubmittedAssignmentsOptionsBottomSheetListener {
        fun onViewAssignment()
        fun onDownloadAssigment()
    }

    fun setActionListener(mListener: SubmittedAssignmentsOptionsBottomSheetListener) {
        listener = mListener
    }


}
