/*
 * Shows a user's goals grouped by category in a sectioned list fetched from the goals API, and
 * lets the viewer open a category, confirm and delete a goal, or download a PDF of the goals to
 * share or to save. onCreate reads the user and a view-only flag from the intent, attaches the
 * adapter over goalList, then requests categories; goalCategoriesListener stores them and
 * setSections rebuilds goalList and the section headers. The PDF flow runs from the menu sheet
 * through onClickDownloadGoalPdf, getPdfLink, goalPdfLinkListener and downloadPdf to
 * downloadListener. currentFileDir, fileName and isShare are set before a download starts and read
 * again when it finishes.
 */
package com.privivia.base.activities.goals

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.SectionedGoalAdapter
import com.privivia.base.adapters.SimpleGoalAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetGoalMenu
import com.privivia.base.bottomSheetFragment.BottomSheetRemoveItem
import com.privivia.base.databinding.ActivityGoalsBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.GoalCategory
import com.privivia.base.models.User
import com.privivia.base.models.goals.Goal
import com.privivia.base.retrofitClients.FileApiClient
import com.privivia.base.retrofitClients.GoalApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File
import java.io.Serializable
import java.util.TimeZone

class GoalsActivity : BaseActivity() {
    private lateinit var user: User
    private lateinit var binding: ActivityGoalsBinding
    /**
     * Passed to SimpleGoalAdapter and forwarded to GoalsListingActivity under the same extra key.
     */
    private var isViewOnly = false
    /**
     * Built once in onCreate and used both as the download target name and to rebuild the finished
     * file's path.
     */
    private var fileName = ""
    /**
     * Matched in onActivityResult: a RESULT_OK for this code triggers a fresh category fetch.
     */
    private val createGoalRequest = 101
    /**
     * Passed to askWritePermission and matched in onRequestPermissionsResult so the save flow
     * resumes after a grant.
     */
    private val writeRequestCode = 106
    /**
     * Holds exactly one goal per category, in category order, so index i here pairs with
     * categoriesList[i]; onClickItem relies on that pairing.
     */
    private val goalList = ArrayList<Goal>()
    private var categoriesList: List<GoalCategory> = ArrayList()
    private var mSectionedAdapter: SectionedGoalAdapter? = null
    private val bottomSheetRemoveItem: BottomSheetRemoveItem =
        BottomSheetRemoveItem.newInstance(false)
    private val bottomSheetGoal: BottomSheetGoalMenu = BottomSheetGoalMenu.newInstance()
    /**
     * True sends the downloaded PDF through FileUtil.sendPdf; false saves it and offers to open
     * it. Set from the menu callback before getPdfLink reads it.
     */
    private var isShare = true
    /**
     * Written in goalPdfLinkListener before the download starts and read in downloadListener to
     * locate the finished file.
     */
    private var currentFileDir = ""
    /**
     * Identifies the goal that removeGoal deletes and that removeGoalListener strips from its
     * category on success.
     */
    var currentGoal: Goal? = null
    private var hasLoadedGoalCategories = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoalsBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.goals))
        if (intent.extras != null) {
            // Expects a User under "userObject" and a Boolean under "is_view_only"; the casts
            // throw if either holds another type.
            user = intent.extras!!.get("userObject") as User
            isViewOnly = intent.extras!!.get("is_view_only") as Boolean
        }
        binding.toolbarContainer.moreOptionBtn.visibility = View.VISIBLE
        // For first name A and last name B the name is "A_B's_goals.pdf"; with a null last name it
        // is "A's_goals.pdf".
        fileName =
            if (user.lastName == null)
                "${user.firstName}'s_goals.pdf"
            else "${user.firstName}_${user.lastName}'s_goals.pdf"
        // The adapter is attached before the fetch so setSections only has to update it when the
        // response arrives.
        setAdapter()
        // The fetch is skipped when there is no API token or user id, leaving the list empty.
        if (goalList.isEmpty() && activeUser?.apiToken != null && user.id != null) {
            progressDialog.show()
            GoalApiClient.getGoalCategories(
                activeUser?.apiToken!!, user.id!!, goalCategoriesListener
            )
        }
        // The menu sheet calls back with a Boolean that selects sharing (true) or saving (false).
        bottomSheetGoal.setupGoalMenuBottomSheet(onClickDownloadGoalPdf)
        binding.toolbarContainer.moreOptionBtn.setOnClickListener {
            onClickLoadMore()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Refetching after a successful create keeps each category's goal count and completed
        // count current.
        if (requestCode == createGoalRequest && resultCode == Activity.RESULT_OK) {
            progressDialog.show()
            GoalApiClient.getGoalCategories(
                activeUser?.apiToken!!, user.id!!, goalCategoriesListener
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setAdapter() {
        // Created only once, so the SimpleGoalAdapter stays bound to the same goalList instance
        // that setSections clears and refills in place.
        if (mSectionedAdapter == null)
            mSectionedAdapter = SectionedGoalAdapter(
                this, SimpleGoalAdapter(this, goalList, isViewOnly, onClickInterface)
            )

        binding.goalTypesRv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GoalsActivity)
            adapter = mSectionedAdapter
        }
    }

    private fun setSections() {
        goalList.clear()
        val sections: MutableList<SectionedGoalAdapter.Section> = java.util.ArrayList()
        categoriesList.forEach {
            // Each header is placed at goalList.size before that category's row is added, so
            // headers land at flat positions 0, 1, 2 and so on.
            sections.add(SectionedGoalAdapter.Section(goalList.size, it.name, it.description))
            // A category with no goals gets a placeholder goal carrying only its categoryId and
            // description, so it still shows a row; the placeholder is added to the category's own
            // list, so later rebuilds find it non-empty.
            if (it.goalsList.isEmpty()) {
                val goal = Goal()
                goal.categoryId = it.id
                goal.description = it.description ?: ""
                it.goalsList.add(goal)
            }
            // Copies the category's display fields onto every goal. Counts include any
            // placeholder: a category with 3 goals, 2 of them with a completion date, gives
            // goalListSize 3 and completedGoals 2.
            it.goalsList.forEach { goal ->
                goal.title = it.name ?: ""
                goal.description = it.description ?: ""
                goal.isLongTermOptional = it.isLongTermOptional
                goal.isShortTermOptional = it.isShortTermOptional
                goal.mediumUrl = it.mediumUrl
                goal.thumbUrl = it.thumbUrl
                goal.originalIconUrl = it.originalIconUrl
                goal.goalListSize = it.goalsList.size
                goal.completedGoals = it.goalsList.filter { it.goalCompleteDate != null }.size
            }
            // Only the first goal represents the category, which keeps goalList the same length as
            // categoriesList.
            goalList.addAll(listOf(it.goalsList[0]))
        }
        mSectionedAdapter?.setSections(sections.toTypedArray())
        mSectionedAdapter?.notifyDataSetChanged()
    }

    private val onClickDownloadGoalPdf: (isShare: Boolean) -> Unit = {
        bottomSheetGoal.dismiss()
        isShare = it
        getPdfLink()
    }

    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            // sectionedPositionToPosition turns the adapter position, which counts headers, into a
            // goalList index; the same index selects the category because there is one row per
            // category.
            val intent = Intent(this@GoalsActivity, GoalsListingActivity::class.java)
            intent.putExtra(
                "goalObject",
                goalList[mSectionedAdapter!!.sectionedPositionToPosition(sectionedPosition = index)] as Serializable
            )
            intent.putExtra(
                "goalCategoryObject",
                categoriesList[mSectionedAdapter!!.sectionedPositionToPosition(sectionedPosition = index)] as Serializable
            )
            intent.putExtra("is_view_only", isViewOnly)
            this@GoalsActivity.startActivity(intent)
        }

        override fun onClickMoreOption(index: Int) {}
    }

    /**
     * The goal is removed only after the confirmation dialog's positive button; cancelling does
     * nothing.
     */
    private val onClickItemRemove: () -> Unit = {
        bottomSheetRemoveItem.dismiss()
        DialogUtil.showDialogWithCallBack(
            this,
            getString(R.string.remove_goal),
            getString(R.string.are_you_sure_you_want_to_remove_this_goal),
            getString(R.string.yes),
            getString(R.string.cancel)
        ) { _, _ ->
            removeGoal()
        }
    }
    private val onClickItemComplete: () -> Unit = {
        bottomSheetRemoveItem.dismiss()
    }
    private val onClickItemEdit: () -> Unit = {bottomSheetRemoveItem.dismiss()}

    private fun removeGoal() {
        // Does nothing without a token or a goal id, so no progress dialog appears in that case.
        if (activeUser?.apiToken != null && currentGoal?.id != null) {
            GoalApiClient.deleteGoal(
                activeUser?.apiToken!!,
                currentGoal?.id.toString(),
                removeGoalListener
            )
            progressDialog.show()
        }
    }

    private val goalCategoriesListener = object : IResponse<List<GoalCategory>, String> {
        override fun onSuccess(result: List<GoalCategory>) {
            progressDialog.dismiss()
            categoriesList = result
            setSections()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // A "401" invalidates the user, yet the retry dialog is still shown afterwards.
            if (error == "401") AppUtils.invalidateUser(this@GoalsActivity)
            DialogUtil.showDialogWithCallBackNoTitle(this@GoalsActivity,
                getString(R.string.could_not_get_goal_error_message_param, error),
                getString(R.string.try_again), getString(R.string.cancel),
                { dialog, which ->
                    progressDialog.show()
                    // The retry passes this same listener, so each repeated failure brings the
                    // same dialog back.
                    GoalApiClient.getGoalCategories(
                        activeUser?.apiToken!!,
                        user.id!!,
                        this
                    )
                })
        }
    }

    private val removeGoalListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            progressDialog.dismiss()
            // Category ids are compared as strings. The deleted goal is removed locally instead of
            // refetching; if the category becomes empty, setSections gives it a placeholder.
            categoriesList.firstOrNull { it.id.toString() == currentGoal?.categoryId.toString()}
                ?.goalsList?.removeAll {
                    it.id == currentGoal?.id
                }
            setSections()
            DialogUtil.showOkDialog(
                this@GoalsActivity,
                getString(R.string.successfully_removed_the_goal)
            )
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            if (error == "401") AppUtils.invalidateUser(this@GoalsActivity)
            DialogUtil.showDialogWithCallBackNoTitle(this@GoalsActivity,
                getString(R.string.could_not_remove_the_goal, error),
                getString(R.string.try_again), getString(R.string.cancel),
                { _, _ -> removeGoal() })
        }
    }

    //region Downloading and sharing goal pdf
    private val goalPdfLinkListener = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            // The public goals directory is used only when it has been set and write permission is
            // held; otherwise the file goes to the app's private filesDir under "temp". The share
            // path never sets the directory itself, so it usually lands in temp.
            val fileDir = if (FileUtil.goalsFileDir != ""
                && PermissionManager.checkWritePermission(this@GoalsActivity)
            ) FileUtil.goalsFileDir
            else filesDir?.absolutePath + "/temp"
            currentFileDir = fileDir
            downloadPdf(result)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            if (error == "401") AppUtils.invalidateUser(this@GoalsActivity)
            AppUtils.showError(this@GoalsActivity, error)
        }
    }

    private fun getPdfLink() {
        // Sharing needs no storage permission, so the link is requested directly.
        if (isShare) {
            progressDialog.show()
            FileApiClient.getGoalPdfLink(
                activeUser?.apiToken!!, user.id!!, TimeZone.getDefault().id, goalPdfLinkListener
            )
        }
        else {
            // Saving requires write permission, writable external storage and a successful
            // setGoalFileDir; if either storage check fails, nothing happens and no progress
            // dialog is shown.
            if (PermissionManager.checkWritePermission(this@GoalsActivity)) {
                if (FileUtil.isExternalStorageWritable()) {
                    if (FileUtil.setGoalFileDir(getString(R.string.app_name))) {
                        progressDialog.show()
                        FileApiClient.getGoalPdfLink(
                            activeUser?.apiToken!!, user.id!!, TimeZone.getDefault().id, goalPdfLinkListener
                        )
                    }
                }
            } else PermissionManager.askWritePermission(
                this@GoalsActivity, writeRequestCode
            )
        }
    }

    private fun downloadPdf(url: String) {
        // The progress dialog shown in getPdfLink stays up until downloadListener dismisses it.
        PRDownloader.download(url, currentFileDir, fileName).build()
            .start(downloadListener)
    }

    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            // The path must match the directory and name passed to PRDownloader in downloadPdf.
            val file = File(currentFileDir + File.separator + fileName)
            if (isShare)
                FileUtil.sendPdf(this@GoalsActivity, file)
            else showPdfAvailableDialog(file)
        }

        override fun onError(error: com.downloader.Error?) {
            progressDialog.dismiss()
            // The downloader's error detail is not shown; the user gets a fixed message.
            AppUtils.showError(this@GoalsActivity, "Unable to connect to server, Try Again")
        }
    }

    private fun showPdfAvailableDialog(pdfFile: File) {
        progressDialog.dismiss()
        // The file opens only if the user confirms; cancelling leaves it in place.
        DialogUtil.showDialogWithCallBackNoTitle(this,
            getString(R.string.file_download_complete_open_file),
            getString(R.string.yes),
            getString(R.string.cancel),
            { dialog, which -> FileUtil.viewFile(this, pdfFile, "application/pdf") })
    }

    fun onClickLoadMore() {
        bottomSheetGoal.show(supportFragmentManager, BottomSheetGoalMenu().tag)
    }

    fun onWritePermissionGranted() {
        // Sets the goals directory before getPdfLink, whose save branch then checks storage and
        // sets it again.
        FileUtil.setGoalFileDir(getString(R.string.app_name))
        getPdfLink()
    }


    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == writeRequestCode) {
            // Only the first result is checked, since the request asks for a single permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onWritePermissionGranted()
            else PermissionManager.showPermissionRationale(
                this, grantResults, permissions, getString(R.string.storage_write_permission_rationale)
            )
        }
    }

    fun notifyHasLoadedCategories() {
        hasLoadedGoalCategories = true
    }
}
