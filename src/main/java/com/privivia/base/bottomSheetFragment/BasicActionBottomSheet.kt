/*
 * Shows a bottom sheet of assignment actions (view, edit, delete, download) plus a cancel button,
 * with each action's visibility set through showViewIf from its constructor flag. Each button
 * calls the matching BottomSheetListener method and then dismisses the sheet. A null listener
 * means clicks only dismiss. A title is read from the arguments in onCreate, and when the dialog
 * shows it is forced expanded and made non-hideable.
 */
package com.privivia.base.bottomSheetFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.ItemBottomSheetAssignmentBinding
import com.privivia.base.extensions.showViewIf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BasicActionBottomSheet(
    private val showView: Boolean = true,
    private val showEdit: Boolean = true,
    private val showDelete: Boolean = true,
    private val showDownload: Boolean = true,
) :
    RoundedBottomSheetDialogFragment() {
    interface BottomSheetListener {
        fun onDelete()
        fun onView()
        fun onEdit()
        fun onBottomSheetClose()
        /**
         * The empty default body means implementers can ignore download, and a click then only
         * dismisses.
         */
        fun onDownload() {}
    }

    var listener: BottomSheetListener? = null

    lateinit var binding: ItemBottomSheetAssignmentBinding
    var title: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title is set only when the key exists, so a missing key leaves it null.
        arguments?.let { bundle ->
            bundle.takeIf { it.containsKey("assignment_title") }?.let {
                title = it.getString("assignment_title")
            }


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ItemBottomSheetAssignmentBinding.inflate(inflater, container, false)

        // The close callback is sent before dismiss, because dismiss() does not go through
        // onCancel and the listener would otherwise never hear of this close.
        binding.btnCancelAssignment.setOnClickListener {
            listener?.onBottomSheetClose()
            dismiss()
        }

        binding.btnViewAssignment.apply {
            showViewIf(showView)
            setOnClickListener {
                listener?.onView()
                dismiss()
            }
        }

        binding.btnEditAssignment.apply {
            showViewIf(showEdit)
            setOnClickListener {
                listener?.onEdit()
                dismiss()
            }
        }

        binding.btnDeleteAssignment.apply {
            showViewIf(showDelete)
            setOnClickListener {
                listener?.onDelete()
                dismiss()
            }
        }

        binding.btnDownloadAssignment.apply {
            showViewIf(showDownload)
            setOnClickListener {
                listener?.onDownload()
                dismiss()
            }
        }


        // The cast throws ClassCastException if the dialog is not a BottomSheetDialog. Turning off
        // hiding stops swipe-down dismissal, so the sheet closes only through a button, back or an
        // outside tap.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            bottomSheetDialog.behavior.isHideable = false
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return binding.root
    }


    fun setActionListener(mListener: BottomSheetListener) {
        listener = mListener
    }

    /**
     * Back press and outside taps arrive here rather than through a button, so they also report
     * onBottomSheetClose.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onBottomSheetClose()
    }
}
