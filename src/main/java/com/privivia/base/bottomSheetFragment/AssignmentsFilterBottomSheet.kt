/*
 * A non-hideable bottom sheet of assignment filters. Each button sends one integer code to the
 * listener and then dismisses the sheet. Handlers are attached in onCreateView, and only if a
 * listener is set by then, so setActionListener has to be called before the view is created.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.databinding.ItemBottomSheetAssignmentsFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class AssignmentsFilterBottomSheet : RoundedBottomSheetDialogFragment() {
    lateinit var binding: ItemBottomSheetAssignmentsFilterBinding
    var listener: AssignmentFilterBottomSheetListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemBottomSheetAssignmentsFilterBinding.inflate(inflater, container, false)
        // Binding happens here, so a listener set after this point never receives clicks.
        setClickListeners(binding)
        dialog?.setOnShowListener { dialog ->
            val dialogInterface = dialog as BottomSheetDialog
            dialogInterface.behavior.isHideable = false
        }
        return binding.root
    }

    private fun setClickListeners(binding: ItemBottomSheetAssignmentsFilterBinding) {
        listener?.let { listener ->
            binding.btnAll.setOnClickListener {
                // The codes are: all 0, not submitted 1, overdue 2, submitted 3, reviewed 4.
                listener.onOptionClicked(0)
                dismiss()
            }
            binding.btnReviewed.setOnClickListener {
                listener.onOptionClicked(4)
                dismiss()
            }
            binding.btnSubmitted.setOnClickListener {
                listener.onOptionClicked(3)
                dismiss()
            }
            binding.btnNotSubmitted.setOnClickListener {
                listener.onOptionClicked(1)
                dismiss()
            }
            binding.btnOverdue.setOnClickListener {
                listener.onOptionClicked(2)
                dismiss()
            }
            binding.btnCancel.setOnClickListener {
                // -1 lets the listener tell cancel apart from any real filter choice.
                listener.onOptionClicked(-1)
                dismiss()
            }
        }
    }

    fun setActionListener(mListener: AssignmentFilterBottomSheetListener) {
        listener = mListener
    }

    interface AssignmentFilterBottomSheetListener {
        /**
         * filterType is one of 0 to 4, or -1 for cancel, as sent by setClickListeners.
         */
        fun onOptionClicked(filterType: Int)
    }
}
