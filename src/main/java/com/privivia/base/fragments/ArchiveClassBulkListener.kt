package com.privivia.base.fragments

import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.attendance.Success
import com.privivia.base.utils.DialogUtil

import java.util.Locale

/**
 * Handles the bulk archive result for the fragment. A result that arrives after the fragment has
 * left its MainActivity shows nothing.
 */
class ArchiveClassBulkListener internal constructor(private val fragment: BaseClassListFragment) : IResponse<Success, String> {
    override fun onSuccess(result: Success) {
        val activity = fragment.activity as MainActivity?
        activity?.progressDialog?.dismiss()
        BaseClassListFragment.shouldUpdateArchieveList = true
        if (activity == null) return
        DialogUtil.showDialogWithCallBackNoTitle(fragment.requireContext(),
            fragment.getString(R.string.classes_archived_successfully),
            fragment.getString(R.string.ok), "") { dialog, which ->
            fragment.classesList.removeIf { it.isSelected}
            fragment.classAdapter?.setData(fragment.classesList)
            fragment.classAdapter?.notifyDataSetChanged()
            // Forcing isSelectAll true makes selectAllClasses take its deselect path, which clears
            // the selection and hides the bar.
            fragment.isSelectAll = true
            fragment.selectAllClasses()
        }
    }

    override fun onFailure(error: String) {
        val activity = fragment.activity as MainActivity? ?: return
        activity.progressDialog.dismiss()
        DialogUtil.showDialogWithCallBackNoTitle(
            fragment.requireContext(),
            String.format(fragment.getString(R.string.could_not_archive_this_class), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),error),
            fragment.getString(R.string.try_again), fragment.getString(R.string.cancel)
        ) { _, _ ->

        }
    }
}
