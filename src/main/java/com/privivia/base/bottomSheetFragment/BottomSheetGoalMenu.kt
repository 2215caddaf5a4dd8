/*
 * Offers two ways to output a goal, sharing it or exporting it as a PDF, and routes both through
 * one callback set by setupGoalMenuBottomSheet. The Boolean argument says which button was
 * pressed: true for share, false for export. The sheet does not dismiss itself on either tap.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetGoalMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetGoalMenu : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetGoalMenuBinding

    companion object {
        fun newInstance(): BottomSheetGoalMenu {
            return BottomSheetGoalMenu()
        }
    }

    /**
     * Defaults to a no-op, so taps before setup do nothing instead of failing.
     */
    private var mOnClickDownloadGoalPdf: (Boolean) -> Unit = { _ -> }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetGoalMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    /**
     * Can be called before or after the view exists, because the click handlers read this field at
     * tap time.
     */
    fun setupGoalMenuBottomSheet(onClickDownloadGoalPdf: (Boolean) -> Unit) {
        mOnClickDownloadGoalPdf = onClickDownloadGoalPdf
    }

    private fun setListeners() {
        binding.shareGoalBtn.setOnClickListener { mOnClickDownloadGoalPdf(true) }
        binding.exportGoalToPdfBtn.setOnClickListener { mOnClickDownloadGoalPdf(false) }
    }


}
