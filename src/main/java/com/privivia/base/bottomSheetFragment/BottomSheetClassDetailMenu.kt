/*
 * Shows a bottom-sheet menu of actions on a class, and chooses which buttons appear from three
 * things: whether the user owns the class, whether it is archived, and a tenant setting. The
 * caller creates it with newInstance, passes the listener and both flags to
 * setupClassDetailBottomSheet, then shows it. onViewCreated reads those flags once to set button
 * visibility and wires every button to the listener. Button labels are formatted with the tenant's
 * class label, with its first letter title-cased.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.BottomSheetClassDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class BottomSheetClassDetailMenu : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetClassDetailBinding
    /**
     * Both flags are plain fields rather than fragment arguments, so they hold only what
     * setupClassDetailBottomSheet last set on this instance. Their default of false gives the
     * non-owner layout.
     */
    private var isOwner=false
    private var isArchive=false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetClassDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Null until setup; while it is null, button taps do nothing because each click handler calls
     * it with ?.
     */
    private var mListener: ClassDetailMenuInterface? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setVisibility()
    }

    /**
     * Must run before the view is created, because setVisibility reads these values only from
     * onViewCreated. Later calls change the stored flags but not the buttons already on screen.
     */
    fun setupClassDetailBottomSheet(
        listener: ClassDetailMenuInterface,
        isOwner: Boolean,
        isArchive:Boolean
    ) {
        this.isOwner=isOwner
        this.isArchive=isArchive
        this.mListener = listener
    }
    private fun setVisibility() {
        // Owners never see the archive, settings or leave buttons, and unarchive appears only when
        // isArchive is true. For example, an owner of an archived class sees details and
        // unarchive, while an owner of an active class sees details alone.
        if (isOwner) {
            if (isArchive) {
                binding.classArchiveBtn.visibility=  View.GONE
                binding.classUnarchiveBtn.visibility=  View.VISIBLE
            }else {
                binding.classArchiveBtn.visibility=  View.GONE
                binding.classUnarchiveBtn.visibility=  View.GONE
            }
            binding.classSettingBtn.visibility= View.GONE
            binding.classDetailBtn.visibility= View.VISIBLE
            binding.classLeaveBtn.visibility= View.GONE
            // Labels are set even on hidden buttons. The label's first character is title-cased
            // only when it is lowercase, so a label of class becomes Class while Class stays as
            // is.
            binding.classDetailBtn.text=String.format(getString(R.string.class_details),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            binding.classSettingBtn.text=String.format(getString(R.string.class_settings),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            binding.classArchiveBtn.text=String.format(getString(R.string.archive_class),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            binding.classUnarchiveBtn.text=String.format(getString(R.string.unarchive_class),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
        }else{
            binding.classArchiveBtn.visibility=  View.GONE
            binding.classUnarchiveBtn.visibility=  View.GONE
            binding.classSettingBtn.visibility= View.GONE
            binding.classDetailBtn.visibility= View.VISIBLE
            // This VISIBLE is overridden a few lines below by the tenant check, so only
            // canStudentLeaveClass returning exactly 1 keeps the leave button shown.
            binding.classLeaveBtn.visibility= View.VISIBLE
            binding.classDetailBtn.text=String.format(getString(R.string.class_details),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            binding.classLeaveBtn.text=String.format(getString(R.string.leave_class),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            // leaving is only offered when the tenant allows students to leave
            binding.classLeaveBtn.visibility= if (AppTenantData.canStudentLeaveClass()==1) View.VISIBLE else View.GONE

        }
    }


    private fun setListeners() {
        with(binding) {
            // Settings and details both call onClassDetailOrSetting, so the listener receives the
            // same callback for either tap.
            classSettingBtn.setOnClickListener {
                mListener?.onClassDetailOrSetting()
            }
            classDetailBtn.setOnClickListener {
                mListener?.onClassDetailOrSetting()
            }
            classArchiveBtn.setOnClickListener {
                mListener?.onArchive()
            }
            classUnarchiveBtn.setOnClickListener {
                mListener?.onUnArchive()
            }
            classLeaveBtn.setOnClickListener {
                mListener?.onLeave()
            }

        }
    }

    interface ClassDetailMenuInterface {
        fun onClassDetailOrSetting()
        fun onArchive()
        fun onUnArchive()
        fun onLeave()
    }

    companion object {
        fun newInstance(): BottomSheetClassDetailMenu {
            return BottomSheetClassDetailMenu()
        }
    }
}
