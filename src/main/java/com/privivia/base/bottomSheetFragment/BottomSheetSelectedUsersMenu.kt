/*
 * A bottom sheet that shows how many users are selected and offers two actions, remove or block,
 * reporting either choice through one Boolean callback. The count must be set before the view is
 * created, because onViewCreated reads it only once; the callback is read when a button is
 * clicked.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.R
import com.privivia.base.databinding.BottomSheetSelectedUserMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetSelectedUsersMenu : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetSelectedUserMenuBinding
    /**
     * Defaults to a no-op, so a click before setup only dismisses the sheet.
     */
    private var mOnClickRemoveUser: (Boolean) -> Unit = { }
    private var userCount = 0

    companion object {
        fun newInstance() = BottomSheetSelectedUsersMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSelectedUserMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        // Only a count above 1 uses the plural string, so 0 and 1 both use the singular, e.g. 3
        // gives the plural and 0 the singular.
        binding.tvUserCount?.text =
            if (userCount > 1)
                String.format(getString(R.string.items_selected), userCount)
            else
                String.format(getString(R.string.item_selected), userCount)
    }

    fun setupSelectedUserMenuBottomSheet(
        onClickRemoveUser: (Boolean) -> Unit
    ) {
        this.mOnClickRemoveUser = onClickRemoveUser
    }

    fun setSelectedUserCount(count: Int) {
        // The label is not refreshed if this is called after the view exists.
        this.userCount = count
    }

    private fun setListeners() {
        binding.apply {
            // true = remove the selected users, false = block them
            tvRemoveUser?.setOnClickListener {
                // The sheet is dismissed before the caller's callback runs.
                dismiss()
                mOnClickRemoveUser(true)
            }
            tvBlockUser?.setOnClickListener {
                dismiss()
                mOnClickRemoveUser(false)
            }
        }
    }
}
