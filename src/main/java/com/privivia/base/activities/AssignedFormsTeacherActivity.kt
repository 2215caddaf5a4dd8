/*
 * Loads the assigned form processes for a student, builds one tab and one
 * AssignedFormTeacherFragment per form, and clears each form's update flag on the server when its
 * tab is viewed. getData fetches the list, setTabs builds the pager and tabs from it, and the tab
 * listener plus onDestroy call markViewed. Every tab handler indexes assignedForms by tab
 * position, so tabs and list must stay in the same order. The activity also writes a base64
 * document to a public Documents folder and opens it in PdfReaderActivity, asking for write
 * permission first when needed.
 */
package com.privivia.base.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privivia.base.R
import com.privivia.base.adapters.AssignedFormsAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAssignedFormsTeacherBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.AssignedFormTeacherFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.AssignedForms
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.beGone
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date

class AssignedFormsTeacherActivity : BaseActivity() {

    companion object {
        /**
         * Static, so it is shared by every instance; successive calls to getSelectedFragmentIndex
         * hand out 0, 1, 2 and so on until onDestroy resets it to 0.
         */
        private var selectedFragmentIndex: Int = 0
        /**
         * getData assigns it the same ArrayList instance as assignedForms, so adminUpdate changes
         * made in markViewed are also visible through it.
         */
        var assignedFormsCopy = arrayListOf<AssignedForms>()
        // Returns the current index and advances it for the next caller
        fun getSelectedFragmentIndex(): Int {
            return selectedFragmentIndex++
        }
    }

    private lateinit var binding: ActivityAssignedFormsTeacherBinding
    private var assignedFormsAdapter: AssignedFormsAdapter? = null
    /**
     * Position i matches tab i and fragment i, because setTabs appends titles and fragments in
     * this list's order.
     */
    private var assignedForms = arrayListOf<AssignedForms>()
    private val fragmentList = arrayListOf<Fragment>()
    private val fragmentTitle = arrayListOf<String>()

    /**
     * Resolved lazily by setFileDir; an empty value means the folder has not been looked up yet.
     */
    private var fileDir = ""
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult to resume the
     * pending save.
     */
    val writeReqCode = 106
    /**
     * Kept so the save can still finish in onRequestPermissionsResult after the user answers the
     * permission prompt.
     */
    private var fileBase64 = ""
    /**
     * Stays empty when the intent has no "student_id" extra, and is passed unchanged to
     * getAssignedFormProcesses.
     */
    var studentId: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssignedFormsTeacherBinding.inflate(this.layoutInflater)
        setLayout(binding.root, binding.toolbar.toolbar, true)
        setToolbarElevation(0f, binding.toolbar.root)
        if(intent.extras!=null){
            intent.extras!!.let{
                it.getString("student_id")?.let{ sid->
                    studentId = sid
                }
            }
        }
        setActivityTitle(getString(R.string.assigned_forms))
        FirebaseAnalytics.getInstance(this).logEvent("menu_assigned_forms",Bundle())
        binding.appbar.setBackgroundColor(primaryColor)
        binding.assignedFormsSlidingTabs?.setBackgroundColor(primaryColor)
        getData()
    }

    override fun onDestroy() {
        // This catches whichever tab is still open when the screen closes and still has an
        // update.
        binding.assignedFormsSlidingTabs.getTabAt(binding.assignedFormsSlidingTabs.selectedTabPosition)?.let { tab ->
            if (assignedForms[tab.position].adminUpdate == 1) {
                markViewed(tab)
            }
        }
        selectedFragmentIndex = 0
        super.onDestroy()
    }

    private fun getData() {
        progressDialog.show()
        // On success the progress dialog stays open until setTabs dismisses it; on failure it is
        // dismissed here and the no-data view is shown.
        MiscApiClient.getAssignedFormProcesses(studentId,object:IResponse<ArrayList<AssignedForms>,String>{
            override fun onSuccess(result: ArrayList<AssignedForms>) {
                assignedForms = result
                assignedFormsCopy = result
                setViewsVisibility(true)
                setTabs()
            }

            override fun onFailure(error: String) {
                progressDialog.dismiss()
                setViewsVisibility(false)
                showToast(error)
            }
        })
    }

    /**
     * Shows either the tab content or the no-data text, never both.
     */
    private fun setViewsVisibility(shouldShow:Boolean) {
        binding.contentContainer.showViewIf(shouldShow)
        binding.tvNoData.showViewIf(!shouldShow)
    }

    private fun setTabs() {
        // One title and one fragment per form, in list order, so tab index equals form index.
        for (forms in assignedForms) {
            fragmentTitle.add("${forms.name}")
            fragmentList.add(AssignedFormTeacherFragment.newInstance())
        }
        assignedFormsAdapter = AssignedFormsAdapter(supportFragmentManager, fragmentList)
        binding.assignedFormsViewPager?.adapter = assignedFormsAdapter
        binding.assignedFormsViewPager.currentItem = 0
        // Keeps every page retained, so no form's fragment is destroyed while the user switches
        // tabs.
        binding.assignedFormsViewPager?.offscreenPageLimit = assignedForms.size
        binding.assignedFormsSlidingTabs?.setupWithViewPager(binding.assignedFormsViewPager)
        // This is added after setupWithViewPager, so the initial selection of tab 0 is marked
        // viewed here instead.
        binding.assignedFormsSlidingTabs?.addOnTabSelectedListener(onTabSelectedListener)
        // With an empty result getTabAt(0) returns null, so assignedForms[0] is never read.
        binding.assignedFormsSlidingTabs?.getTabAt(0)?.let { if (assignedForms[0].adminUpdate == 1) markViewed(it) }
        // Runs after setupWithViewPager, because that call creates the tabs that get the custom
        // view here.
        for ((index, value) in fragmentTitle.withIndex()) {
            updateTabs(index, value)
        }
        progressDialog.dismiss()
    }

    /**
     * Titles longer than 10 characters are cut, e.g. "Permission Slip" (15) becomes
     * "Permission..."; a title of exactly 10 characters is shown whole.
     */
    private fun updateTabs(index: Int, title: String = "") {
        val tab = binding.assignedFormsSlidingTabs.getTabAt(index)
        tab?.let {
            it.setCustomView(R.layout.custom_tab_layout)
            val text = it.customView?.findViewById<TextView>(R.id.tabTitle)
            // Only turns the dot on; for forms without an update it keeps whatever visibility the
            // custom layout gives it.
            if (assignedForms[index].adminUpdate == 1) {
                tab.customView?.findViewById<View>(R.id.tabIndicator)?.visibility = View.VISIBLE
            }
            if (title.length <= 10) {
                text?.text = title
            } else {
                text?.text = "${title.substring(0, 10)}..."
            }
        }
    }

    /**
     * On success it hides the tab's dot, sets adminUpdate to 0 so later selections skip the call,
     * and lowers the stored form count once. On failure the flag stays 1, so the next selection of
     * that tab tries again.
     */
    private fun markViewed(tab: TabLayout.Tab){
        MiscApiClient.markProcessViewed(
            activeUser?.apiToken,
            assignedForms[tab.position].id,
            object : IResponse<Success, String> {
                override fun onSuccess(result: Success) {
                    tab.customView?.findViewById<View>(R.id.tabIndicator)?.beGone()
                    assignedForms[tab.position].adminUpdate = 0
                    AppSharedPreference.reduceAssignedFormCount(this@AssignedFormsTeacherActivity)
                }

                override fun onFailure(error: String) {
                    showToast(error)
                }
            })
    }

    /**
     * Only a change of selection triggers markViewed; reselecting the current tab does nothing.
     */
    private val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                if (assignedForms[tab.position].adminUpdate == 1) {
                    markViewed(it)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            writeReqCode -> {
                // On grant this repeats the write-and-open steps of checkPermission, using the
                // base64 saved in fileBase64.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setFileDir()
                    // The name has no extension; the reader is given this path with ".pdf"
                    // appended.
                    val file = "$fileDir/SigningDoc_${Date().time}"
                    if (FileUtil.getFileFromBase64(fileBase64, file)) {
                        val completeFilePath = "${file}.pdf"
                        startActivity(Intent(this, PdfReaderActivity::class.java).apply {
                            putExtra("file", completeFilePath)
                            putExtra("download", true)
                            putExtra("pageName", "/SigningDoc_${Date().time}")
                        })
                    } else {
                        showToast(getString(R.string.failed_to_download))
                    }
                } else {
                    // Runtime permission rationale only exists from API 23, so older devices get
                    // no message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionManager.showPermissionRationale(this, grantResults, permissions, getString(R.string.storage_write_permission_rationale))
                    }
                }
            }
        }
    }
    /**
     * The folder is looked up once and cached; if the lookup throws, it returns false and fileDir
     * stays empty.
     */
    private fun setFileDir(): Boolean {
        try {
            if (fileDir == "") fileDir = FileUtil.getPublicFolderDir(getString(R.string.app_name), "Documents").absolutePath
        } catch (e: Exception) {
            return false
        }
        return true
    }
    /**
     * Saves the base64 first so a permission request can finish the save later. If storage is not
     * writable or the folder cannot be resolved, nothing happens and no message is shown.
     */
    fun checkPermission(base64:String){
        fileBase64 = base64
        if (PermissionManager.checkWritePermission(this@AssignedFormsTeacherActivity)) {
            if (FileUtil.isExternalStorageWritable() && setFileDir()) {
                val file = "$fileDir/SigningDoc_${Date().time}"
                if (FileUtil.getFileFromBase64(fileBase64, file)) {
                    val completeFilePath = "${file}.pdf"
                    startActivity(Intent(this@AssignedFormsTeacherActivity, PdfReaderActivity::class.java).apply {
                        putExtra("file", completeFilePath)
                        putExtra("download", true)
                        putExtra("pageName", "/SigningDoc_${Date().time}")
                    })
                } else {
                    showToast(getString(R.string.failed_to_download))
                }
            }
        } else {
            PermissionManager.askWritePermission(this@AssignedFormsTeacherActivity, writeReqCode)
        }
    }
    /**
     * Returns -1 when no tab is selected, e.g. before setTabs has run.
     */
    fun getTabSelected():Int{
        return binding.assignedFormsSlidingTabs.selectedTabPosition
    }
}
