/*
 * A rounded bottom sheet for editing a category title, prefilled from the "resource_category"
 * argument. Save hands the edited text to the listener and Cancel calls onBottomSheetClose, each
 * then dismissing the sheet; cancelling the dialog itself also calls onBottomSheetClose. Once
 * shown, the sheet cannot be dragged to its hidden state.
 */
package com.privivia.base.bottomSheetFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.ItemBottomSheetCategoryEditBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class EditCategoryBottomSheet : RoundedBottomSheetDialogFragment() {
    var categoryTitle: String? = null
    var listener: OnBottomSheetDismissListener? = null
    lateinit var binding: ItemBottomSheetCategoryEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // If the key is absent, categoryTitle stays null.
            if (containsKey("resource_category")) {
                categoryTitle = getString("resource_category")
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemBottomSheetCategoryEditBinding.inflate(inflater, container, false)
        binding.apply {
            etCategories.setText(categoryTitle)
            tvCancel.setOnClickListener {
                listener?.onBottomSheetClose()
                dismiss()
            }
            tvSave.setOnClickListener {
                // The text is passed as null when the field's text is null.
                listener?.onSaveCategory(etCategories.text?.toString())
                dismiss()
            }
        }
        // The dialog is already created when onCreateView runs; turning off isHideable means
        // dragging the sheet down does not hide it.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            d.behavior.isHideable = false
        }

        return binding.root
    }

    /**
     * Covers back presses and outside touches; the buttons call dismiss, which does not trigger
     * onCancel, so each path calls onBottomSheetClose at most once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onBottomSheetClose()
    }

    fun setOnBottomSheetDismissListener(listener: OnBottomSheetDismissListener) {
        this.listener = listener
    }

    interface OnBottomSheetDismissListener {
        fun onSaveCategory(title: String?)
        fun onBottomSheetClose()
    }
}
