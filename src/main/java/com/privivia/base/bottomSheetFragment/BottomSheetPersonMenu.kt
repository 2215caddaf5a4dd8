/*
 * Shows a bottom-sheet menu of actions on one person and forwards each button tap to a
 * PersonMenuInterface listener. Which buttons appear depends on flags the caller sets through
 * setupPersonMenuBottomSheet and the setters; setVisibility turns those flags into view
 * visibility. Because the views exist only after onCreateView, flags set earlier are just stored,
 * and setVisibility runs again in onViewCreated to apply them. The labels on the class actions are
 * filled from the tenant's class label, lowercased.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.BottomSheetPersonMenuBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.utils.beGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class BottomSheetPersonMenu : BottomSheetDialogFragment() {
    private var mListener: PersonMenuInterface? = null
    private var isTeacher = false
    private var isOwner = false
    private var isPersonOwner = false
    private var personName = ""
    private var isMoveEnabled: Boolean = true
    private var isRequest: Boolean = false
    /**
     * Stays null until onCreateView, and every view access goes through it with safe calls, so
     * configuring the sheet before inflation only stores values.
     */
    var binding: BottomSheetPersonMenuBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetPersonMenuBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        // Runs here so that flags set before the view existed are applied now that the binding is
        // present.
        setVisibility()
        binding?.apply {
            tvNotesName.text = personName
            // Each of these strings takes the lowercased class label, using the default locale, as
            // its format argument.
            copyToOtherClassBtn.text =
                String.format(getString(R.string.copy_to_another_class), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
            removeFromClassBtn.text =
                String.format(getString(R.string.remove_from_class), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
            moveToClassBtn.text =
                String.format(getString(R.string.move_to_1_s), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
        }
    }

    fun setName(name: String?) {
        // A null name leaves the previous value in place, which starts as an empty string.
        if (name != null) personName = name
    }

    fun setIsTeacher(isTeacher: Boolean) {
        this.isTeacher = isTeacher
        // Reapplies visibility immediately, which only changes views once the binding exists.
        setVisibility()
    }

    fun hideMoveOption() {
        isMoveEnabled = false
        setVisibility()
    }

    fun setIsPersonOwner(isPersonOwner: Boolean) {
        // Only stores the flag; it shows on screen at the next setVisibility call, for example
        // from onViewCreated or setIsTeacher.
        this.isPersonOwner = isPersonOwner
    }
    fun setIsForRequest(isRequest: Boolean) {
        this.isRequest = isRequest
    }

    /**
     * Stores the owner flag and the listener without refreshing visibility.
     */
    fun setupPersonMenuBottomSheet(
        listener: PersonMenuInterface?,
        isOwner: Boolean,
    ) {
        this.isOwner = isOwner
        mListener = listener
    }

    private fun setVisibility() {
        binding?.let {
            // For example, with isOwner and isTeacher true and isPersonOwner and isRequest false,
            // make-owner is shown, remove-from-owners is hidden, and copy, remove and block are
            // shown. moveToClassBtn is not touched in this branch.
            if (isOwner) {

                if (isTeacher) {
                    if (isPersonOwner) {
                        it.makeAnOwnerBtn?.visibility = View.GONE
                        it.removeFromOwnersBtn?.visibility = View.VISIBLE
                    } else {
                        it.makeAnOwnerBtn?.visibility = View.VISIBLE
                        it.removeFromOwnersBtn?.visibility = View.GONE
                    }
                } else {
                    it.makeAnOwnerBtn?.visibility = View.GONE
                    it.removeFromOwnersBtn?.visibility = View.GONE
                }
                it.copyToOtherClassBtn?.visibility = View.VISIBLE
                it.removeFromClassBtn?.visibility = View.VISIBLE
                it.blockUserBtn?.visibility = View.VISIBLE
                // Placed after the assignments above so that a request overrides them: only
                // accept, decline and view profile are forced visible.
                if(isRequest){
                    it.makeAnOwnerBtn?.hideView()
                    it.copyToOtherClassBtn?.hideView()
                    it.removeFromOwnersBtn?.hideView()
                    it.acceptRequest?.showView()
                    it.declineRequest?.showView()
                    it.viewProfileBtn?.showView()
                    it.removeFromClassBtn?.hideView()
                    it.blockUserBtn?.hideView()
                    it.sendPrivateMessageBtn?.hideView()
                }

            } else {
                // For a non-owner, private messaging is offered only when the person shown is an
                // owner.
                it.sendPrivateMessageBtn?.visibility = if (!isPersonOwner) View.GONE else View.VISIBLE
                it.makeAnOwnerBtn?.visibility = View.GONE
                it.copyToOtherClassBtn.beGone()
                it.removeFromClassBtn.beGone()
                it.moveToClassBtn.beGone()
                it.blockUserBtn.beGone()
            }
        }
        // Checked after both branches, so hideMoveOption hides the move button whatever the owner
        // flag is.
        if(!isMoveEnabled){
            binding?.moveToClassBtn?.beGone()
        }

    }

    private fun setListeners() {
        binding?.let {
            // Each lambda reads mListener at click time, so a listener set after these are
            // attached is still used; with no listener, clicks do nothing.
            it.viewProfileBtn?.setOnClickListener {
                mListener?.onViewProfile()
            }
            it.copyToOtherClassBtn?.setOnClickListener {
                mListener?.onCopyToAnotherClass()
            }
            it.removeFromClassBtn?.setOnClickListener {
                mListener?.onRemoveFromClass()
            }
            it.makeAnOwnerBtn?.setOnClickListener {
                mListener?.onMakeAnOwner()
            }
            it.removeFromOwnersBtn?.setOnClickListener {
                mListener?.onRemoveFromOwnerList()
            }
            it.blockUserBtn?.setOnClickListener {
                mListener?.onBlockUser()
            }
            it.sendPrivateMessageBtn.setOnClickListener {
                mListener?.onSendMessage()
            }
            it.acceptRequest.setOnClickListener {
                mListener?.acceptRequest()
            }
            it.declineRequest.setOnClickListener {
                mListener?.declineRequest()
            }
            it.moveToClassBtn.setOnClickListener {
                mListener?.moveToClass()
            }
        }
    }

    /**
     * Has one callback per menu button, and the host implements it to act on the person.
     */
    interface PersonMenuInterface {
        fun onViewProfile()
        fun onCopyToAnotherClass()
        fun onRemoveFromClass()
        fun onMakeAnOwner()
        fun onRemoveFromOwnerList()
        fun onBlockUser()
        fun onSendMessage()
        fun acceptRequest()
        fun declineRequest()
        fun moveToClass()
    }

    companion object {
        /**
         * Takes no arguments, so all configuration lives only in the fields set through the
         * setters, not in the fragment's arguments.
         */
        fun newInstance(): BottomSheetPersonMenu {
            return BottomSheetPersonMenu()
        }
    }
}
