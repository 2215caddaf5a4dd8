/*
 * A non-hideable bottom sheet that offers actions on one assignment. It reports the tapped action
 * to an AssignmentBottomSheetListener and then closes itself. Click handlers are bound in
 * onViewCreated, and only if a listener is already set, so setActionListener must be called before
 * the view is created. The constructor flag picks which buttons show: edit and delete for a class
 * assignment, or download for a profile assignment. A cancel from back or an outside tap is
 * reported as a close as well.
 */
package com.privivia.base.bottomSheetFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.databinding.ItemBottomSheetAssignmentBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.google.android.material.bottomsheet.BottomSheetDialog

class AssignmentBottomSheet(private val isForProfileAssignment: Boolean = false) :
    RoundedBottomSheetDialogFragment() {
    lateinit var binding: ItemBottomSheetAssignmentBinding
    var listener: AssignmentBottomSheetListener? = null
    var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // title stays null when there are no arguments or the "assignment_title" key is absent.
        title = arguments?.takeIf { it.containsKey("assignment_title") }?.getString("assignment_title")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemBottomSheetAssignmentBinding.inflate(inflater, container, false)
        // When the dialog shows, its sheet behavior is made non-hideable, so the sheet cannot be
        // dragged away.
        dialog?.setOnShowListener { dialog ->
            val dialogInterface = dialog as BottomSheetDialog
            dialogInterface.behavior.isHideable = false
        }
        return binding.root
    }

    private fun setUpBottomSheet(binding: ItemBottomSheetAssignmentBinding) {
        // With no listener at this point, none of the buttons get a click handler and tapping them
        // does nothing.
        listener?.let { listener ->
            binding.btnCancelAssignment.setOnClickListener {
                listener.onBottomSheetClose()
                dismiss()
            }

            // Each action calls its listener method first and then dismisses the sheet.
            binding.btnViewAssignment.setOnClickListener {
                listener.onViewAssignment()
                dismiss()
            }
            binding.btnEditAssignment.setOnClickListener {
                listener.onEditAssignment()
                dismiss()
            }
            binding.btnDeleteAssignment.setOnClickListener {
                listener.onDeleteAssignment()
                dismiss()
            }
            binding.btnDownloadAssignment.setOnClickListener {
                listener.onDownloadAssignment()
                dismiss()
            }
        }
    }

    fun setActionListener(mListener: AssignmentBottomSheetListener) {
        listener = mListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is bound before the buttons are shown or hidden; view is always bound, so
        // hidden buttons keep their handlers.
        setUpBottomSheet(binding)
        setActions()
    }

    private fun setActions() {
        if (isForProfileAssignment) {
            setViewsForProfileAssignment()
        } else {
            setViewsForClassAssignment()
        }
    }

    private fun setViewsForClassAssignment() {
        binding.btnDeleteAssignment.showView()
        binding.btnEditAssignment.showView()
        binding.btnDownloadAssignment.hideView()
    }

    private fun setViewsForProfileAssignment() {
        binding.btnDeleteAssignment.hideView()
        binding.btnEditAssignment.hideView()
        binding.btnDownloadAssignment.showView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or an outside tap cancels without going through the cancel button, so the listener
        // is told of the close here too.
        listener?.onBottomSheetClose()
    }

    interface AssignmentBottomSheetListener {
        fun onViewAssignment()
        fun onEditAssignment()
        fun onDeleteAssignment()
        fun onDownloadAssignment()
        fun onBottomSheetClose()
    }
}
