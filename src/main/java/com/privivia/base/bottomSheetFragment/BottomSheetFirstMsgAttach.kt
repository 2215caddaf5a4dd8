/*
 * Shows a bottom-sheet for picking an attachment (a photo, a class resource or any file) and
 * forwards each tap to the listener. The photo and class-file sections start hidden and appear
 * only when their flags are turned on. The flag setters may be called before or after the view
 * exists, because visibility() reruns both from each setter and from onViewCreated.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.BottomSheetFirstMessageAttachBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class BottomSheetFirstMsgAttach : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView; the ?. calls make visibility() do nothing before then, leaving the
     * stored flags to be applied later from onViewCreated.
     */
    var binding: BottomSheetFirstMessageAttachBinding?=null
    private var mListener: FirstMessageAttachInterface? = null
    private var showPhotosView=false
    private var showClassFileView=false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetFirstMessageAttachBinding.inflate(inflater, container, false)

        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the class-resources label with the tenant's class label, title-casing its first
        // letter only when it is lowercase.
        binding?.tvClassFile?.text=String.format(getString(R.string.class_resources),
            AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
        setListeners()
        visibility()
    }

    fun setListener(listener: FirstMessageAttachInterface?){
        mListener=listener
    }
    /**
     * Maps each flag to VISIBLE or GONE. For example, setIsShowPhotos(true) with the class flag
     * still false shows only the photos section.
     */
    fun visibility(){
        binding?.let {
            it.classFileContainer?.visibility=if (showClassFileView) View.VISIBLE else View.GONE
            it.photosFileContainer?.visibility=if (showPhotosView) View.VISIBLE else View.GONE
        }

    }
    fun setIsShowClassFile( isClassFile:Boolean){
        this.showClassFileView=isClassFile
        visibility()
    }
    fun setIsShowPhotos( isPhoto:Boolean){
        this.showPhotosView=isPhoto
        visibility()
    }
    private fun setListeners() {
        binding?.apply {
            // The any-file button has no flag and is never touched by visibility(), so its state
            // comes from the layout alone.
            attachNewImage.setOnClickListener {  mListener?.choosePhoto() }
            attachNewClassFile.setOnClickListener { mListener?.chooseClassFile() }
            attachNewFile.setOnClickListener { mListener?.chooseFile() }
        }
    }
    interface FirstMessageAttachInterface {
        fun choosePhoto()
        fun chooseClassFile()
        fun chooseFile()
    }
    companion object {
        fun newInstance(): BottomSheetFirstMsgAttach {
            return BottomSheetFirstMsgAttach()
        }
    }
}
