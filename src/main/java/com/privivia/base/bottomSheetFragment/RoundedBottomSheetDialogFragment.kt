/*
 * Gives subclasses a bottom sheet dialog built with the app's own style, by overriding the theme
 * and building the dialog with it.
 */
package com.privivia.base.bottomSheetFragment

import android.app.Dialog
import android.os.Bundle
import com.privivia.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: a BottomSheetDialogFragment shown with BottomSheetDialogTheme.
 */
open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Passing theme makes the dialog use the style returned by getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)
}
