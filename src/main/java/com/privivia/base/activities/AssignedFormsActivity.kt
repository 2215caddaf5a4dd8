/*
 * Shows the user's assigned form processes as tabs, one per entry fetched from the server at
 * startup. getData loads the list and setTabs builds one fragment and one custom tab per entry, so
 * tab positions and assignedForms indexes always line up. A tab whose entry has adminUpdate == 1
 * shows an indicator. Being first, being selected, or being open when the screen closes calls
 * markViewed, which clears the flag and indicator on success. checkPermission and
 * onRequestPermissionsResult write a base64 PDF into a public documents folder and open it in
 * PdfReaderActivity, asking for write permission first when it is not held.
 */
package com.privivia.base.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privivia.base.R
import com.privivia.base.adapters.AssignedFormsAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAssignedFormsBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.AssignedFormFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.AssignedForms
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date

class AssignedFormsActivity : BaseActivity() {
    private lateinit var binding: ActivityAssignedFormsBinding
    private var assignedForms: ArrayList<AssignedForms> = arrayListOf()
    private var assignedFormsAdapter: AssignedFormsAdapter? = null

    private val fragmentList: ArrayList<Fragment> = arrayListOf()
    private val fragmentTitle: ArrayList<String> = arrayListOf()
    /**
     * onRequestPermissionsResult acts only on results carrying this request code.
     */
    val writeReqCode = 106

    //for pdf download
    private var fileDir = ""
    /**
     * Holds the data passed to checkPermission so the permission callback can still write it after
     * the system dialog returns.
     */
    private var fileBase64 = ""

    companion object {
        /**
         * After a load this refers to the same list object as assignedForms, so flag changes made
         * by markViewed show through it as well.
         */
        var assignedFormsCopy: ArrayList<AssignedForms> = arrayListOf()
        private var selectedFragmentIndex = 0
        /**
         * Returns the current value and then increments it, so successive calls give 0, 1, 2 and
         * so on until onDestroy resets it.
         */
        fun getSelectedFragmentIndex() = selectedFragmentIndex++

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssignedFormsBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setToolbarElevation(0f, binding.toolbarContainer.root)
        setActivityTitle(AppTenantData.getStudentAssignedFormLabel(false))
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("menu_assigned_forms", Bundle())
        binding.appbar.setBackgroundColor(primaryColor)
        binding.assignedFormsSlidingTabs?.setBackgroundColor(primaryColor)
        getData()
    }
 
    /**
     * The tab still open when the screen closes is marked here if it still has an unviewed admin
     * update.
     */
    override fun onDestroy() {
        val currentTab =
            binding.assignedFormsSlidingTabs.getTabAt(binding.assignedFormsSlidingTabs.selectedTabPosition)
        if (currentTab != null) {
            // With no tabs, getTabAt gets -1 and returns null, so nothing is indexed or marked
            // when the load failed.
            if (assignedForms[currentTab.position].adminUpdate == 1)
                markViewed(currentTab)
        }
        // The counter is static, so it is reset here to make the next instance start again from 0.
        selectedFragmentIndex = 0
        super.onDestroy()
    }

    private fun getData() {
        progressDialog.show()
        MiscApiClient.getAssignedFormProcesses(UserSession.getUserId(),
            object :
                IResponse<ArrayList<AssignedForms>, String> {
                override fun onSuccess(result: ArrayList<AssignedForms>) {
                    assignedForms = result
                    assignedFormsCopy = assignedForms
                    // The content is shown before the tabs are built, and the progress dialog
                    // stays up until setTabs dismisses it.
                    setViewsVisibility(true)
                    setTabs()
                }

                override fun onFailure(error: String) {
                    // Dismissed here because setTabs, which normally closes the dialog, does not
                    // run on failure.
                    progressDialog.dismiss()
                    setViewsVisibility(false)
                    showToast(error)
                }
            })
    }

    private fun setViewsVisibility(shouldShow: Boolean) {
        binding.contentContainer.showViewIf(shouldShow)
        binding.tvNoData.showViewIf(!shouldShow)
    }

    private fun setTabs() {
        for (forms in assignedForms) {
            // Titles and fragments are appended in list order, so index i of each list matches
            // assignedForms[i]; the lists are never cleared, and getData runs once from onCreate.
            fragmentTitle.add("${forms.name}")
            fragmentList.add(AssignedFormFragment.newInstance())
        }

        assignedFormsAdapter = AssignedFormsAdapter(supportFragmentManager, fragmentList)
        binding.assignedFormsViewPager?.let { viewPager ->
            viewPager.adapter = assignedFormsAdapter
            viewPager.currentItem = 0
            // Keeps every page alive; with 5 forms the limit is 5, so no fragment is destroyed
            // while swiping.
            viewPager.offscreenPageLimit = assignedForms.size
            binding.assignedFormsSlidingTabs?.setupWithViewPager(viewPager)
            binding.assignedFormsSlidingTabs?.apply {
                // The listener is attached after setupWithViewPager, so the initial selection of
                // tab 0 is marked viewed here instead.
                addOnTabSelectedListener(onTabSelectedListener)
                // With an empty list getTabAt(0) is null, so assignedForms[0] is never read.
                getTabAt(0)?.let { if (assignedForms[0].adminUpdate == 1) markViewed(it) }
                // Runs after setupWithViewPager, which creates the tabs these custom views are
                // placed on.
                fragmentTitle.forEachIndexed { index, title -> updateTabs(index, title) }
            }
        }
        progressDialog.dismiss()
    }

    private fun updateTabs(index: Int, title: String = "") {
        binding.assignedFormsSlidingTabs?.let {
            val tab = it.getTabAt(index)
            tab?.apply {
                setCustomView(com.privivia.base.R.layout.custom_tab_layout)
                val tvTitle = customView?.findViewById<TextView>(R.id.tabTitle)
                // The indicator is only ever turned on here; markViewed is what hides it.
                if (assignedForms[index].adminUpdate == 1)
                    customView?.findViewById<View>(R.id.tabIndicator)?.visibility =
                        View.VISIBLE

                // Titles over 10 characters are cut: "Permission Slip" becomes "Permission...".
                if (title.length <= 10)
                    tvTitle?.text = title
                else
                    tvTitle?.text = "${title.substring(0, 10)}..."
            }
        }
    }

    private fun markViewed(tab: TabLayout.Tab) {
        // The flag stays 1 until the response arrives, so selecting the tab again before then
        // sends another request.
        MiscApiClient.markProcessViewed(activeUser?.apiToken,
            assignedForms[tab.position].id, object : IResponse<Success, String> {
                override fun onFailure(error: String) {
                    showToast(error)
                }

                override fun onSuccess(result: Success) {
                    tab.customView?.findViewById<View>(R.id.tabIndicator)?.visibility = View.GONE
                    // Clearing the flag stops the listener and onDestroy from marking this entry a
                    // second time.
                    assignedForms[tab.position].adminUpdate = 0
                    // Lowers the stored count of forms with unviewed updates by one for each
                    // successful mark.
                    AppSharedPreference.reduceAssignedFormCount(this@AssignedFormsActivity)
                }
            })
    }

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions index assignedForms directly because each tab was built from the
                // entry at the same index.
                if (assignedForms[tab!!.position].adminUpdate == 1)
                    markViewed(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Reselecting the open tab does nothing, since the first selection has already handled
            // any update.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == writeReqCode) {
            // An empty grantResults means the request was interrupted, and it is handled like a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setFileDir()
                // Unlike checkPermission, this path goes on to build the path even when setFileDir
                // fails and fileDir is still empty.
                val file =
                    "$fileDir/SigningDoc_${Date().time}"
                if (FileUtil.getFileFromBase64(fileBase64, file)) {
                    // getFileFromBase64 is given the path without an extension, while the viewer
                    // is given the same path with .pdf appended.
                    val pdfFile = "${file}.pdf"
                    val intent = Intent(this, PdfReaderActivity::class.java)
                    intent.putExtra("file", pdfFile)
                    intent.putExtra("download", true)
                    intent.putExtra("pageName", "/SigningDoc_${Date().time}")
                    startActivity(intent)
                } else {
                    showToast(
                        getString(R.string.failed_to_download)
                    )
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On versions before M no rationale is shown and the denial is silently ignored.
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions, getString(R.string.storage_write_permission_rationale)
                )
            }
        }
    }

    /**
     * Resolves the documents folder once and caches it in fileDir; on an exception fileDir stays
     * empty, false is returned, and the next call tries again.
     */
    private fun setFileDir(): Boolean {
        var isFileCreated = true
        if (fileDir == "") {
            try {
                val documentsFolder =
                    FileUtil.getPublicFolderDir(getString(R.string.app_name), Environment.DIRECTORY_DOCUMENTS)
                fileDir = documentsFolder.absolutePath
            } catch (e: Exception) {
                isFileCreated = false

            }
        }
        return isFileCreated
    }

    /**
     * Stores the data first, so the permission callback can reach it if permission has to be
     * requested.
     */
    fun checkPermission(base64: String) {
        fileBase64 = base64
        if (PermissionManager.checkWritePermission(this)) {
            if (FileUtil.isExternalStorageWritable())
                // When storage is not writable or no folder can be resolved, no file is written
                // and no message is shown.
                if (setFileDir()) {
                    val file =
                        "$fileDir/SigningDoc_${Date().time}"
                    if (FileUtil.getFileFromBase64(fileBase64, file)) {
                        val pdfFile = "${file}.pdf"
                        val intent = Intent(this, PdfReaderActivity::class.java)
                        intent.putExtra("file", pdfFile)
                        intent.putExtra("download", true)
                        intent.putExtra("pageName", "/SigningDoc_${Date().time}")
                        startActivity(intent)
                    } else {
                        showToast(
                            getString(R.string.failed_to_download)
                        )
                    }
                }
        } else
            PermissionManager.askWritePermission(this, writeReqCode)
    }

}
