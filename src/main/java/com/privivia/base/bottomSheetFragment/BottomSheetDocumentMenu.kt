/*
 * Shows a bottom-sheet menu for one document, with view, download and remove buttons and a title
 * line. The caller sets the title and listener before showing it. onViewCreated copies the stored
 * title into the view once and forwards each button tap to the listener.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetDocumentMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetDocumentMenu : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetDocumentMenuBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetDocumentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var mListener: DocumentMenuInterface? = null
    /**
     * Starts empty, so the title view is blank unless setTitle supplied a value before the view
     * was created.
     */
    private var documentTitle=""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        binding.documentTitleTv.text=documentTitle
    }


    /**
     * A null argument is ignored and keeps the previous title rather than clearing it. Calls made
     * after onViewCreated update only this field, not the text already shown.
     */
    fun setTitle(documentTitle:String?){
        documentTitle?.let {
            this.documentTitle=it
        }
    }

    fun setupDocumentMenuBottomSheet(
        listener: DocumentMenuInterface
    ) {

        this.mListener = listener
    }


    /**
     * Taps made before setupDocumentMenuBottomSheet has supplied a listener do nothing, because
     * each call goes through ?.
     */
    private fun setListeners() {
        binding.viewDocumentBtn.setOnClickListener {
          mListener?.onDocumentView()
        }
        binding.downloadDocumentBtn.setOnClickListener {
            mListener?.onDocumentDownload()
        }
        binding.removeDocumentBtn.setOnClickListener {
            mListener?.onDocumentRemove()
        }
    }

    interface DocumentMenuInterface {
        fun onDocumentView()
        fun onDocumentDownload()
        fun onDocumentRemove()
    }

    companion object {
        fun newInstance(): BottomSheetDocumentMenu {
            return BottomSheetDocumentMenu()
        }
    }
}
