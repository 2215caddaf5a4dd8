/*
 * Shows the user's goal categories as a sectioned list and lets the user open, remove, download or
 * share goals. On every resume, and whenever a launched goal screen returns OK, it fetches the
 * categories through GoalApiClient. goalCategoriesListener stores them, and setSections rebuilds
 * goalList and the section headers that the shared SectionedGoalAdapter reads. Bottom-sheet
 * callbacks set currentGoal or isShare, which removeGoal and getPdfLink read later. The PDF path
 * runs getPdfLink, goalPdfLinkListener, downloadPdf and downloadListener in that order, with
 * currentFileDir and fileName carrying the target path between steps.
 */
package com.privivia.base.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.CreateGoalActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.goals.GoalsListingActivity
import com.privivia.base.adapters.SectionedGoalAdapter
import com.privivia.base.adapters.SimpleGoalAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.bottomSheetFragment.BottomSheetGoalMenu
import com.privivia.base.bottomSheetFragment.BottomSheetRemoveItem
import com.privivia.base.databinding.FragmentGoalsBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.GoalCategory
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
import java.util.TimeZone

class GoalsFragment : BaseFragment() {
    /**
     * Built once in setAdapter and kept when the view is recreated; it maps list positions that
     * count section header rows back to indexes in goalList.
     */
    private var mSectionedAdapter: SectionedGoalAdapter? = null
    /**
     * Set in onCreateView, and read both by the download and by the later File lookup, so both
     * name the same file.
     */
    private var fileName = ""
    private val createGoalRequest = 101
    /**
     * Goal chosen from a row's menu; removeGoal and removeGoalListener read it, so it must be set
     * before the remove dialog is confirmed.
     */
    private var currentGoal: Goal? = null
    /**
     * Holds one Goal per category, in category order; the adapter keeps this same list, so it is
     * changed in place rather than replaced.
     */
    private val goalList = arrayListOf<Goal>()
    private var categoriesList = listOf<GoalCategory>()
    /**
     * Both sheets are created once with the fragment and are shown again each time a menu opens.
     */
    private val bottomSheetRemoveItem =
        BottomSheetRemoveItem.newInstance(goalStep = false
        )
    private val bottomSheetGoal =
        BottomSheetGoalMenu.newInstance()
    /**
     * True means the downloaded PDF is shared; false means it is saved to the goals folder and the
     * user is offered to open it. onClickDownloadGoalPdf sets it before getPdfLink reads it.
     */
    private var isShare = true
    private var currentFileDir = ""
    private lateinit var binding: FragmentGoalsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With first name X and no last name this gives "X'sGoals.pdf"; with last name Y it gives
        // "X_Y'sGoals.pdf".
        fileName =
            if (activeUser?.lastName == null) "${activeUser?.firstName}'sGoals.pdf" else "${activeUser?.firstName}_${activeUser?.lastName}'sGoals.pdf"

        binding = FragmentGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        // Callbacks are wired on every view creation so the reused sheets call back into this
        // fragment's current lambdas.
        bottomSheetGoal.setupGoalMenuBottomSheet(onClickDownloadGoalPdf)
        bottomSheetRemoveItem.setupGoalMenuBottomSheet(onClickItemRemove, onClickItemComplete, onClickItemEdit, )
    }

    override fun onResume() {
        super.onResume()
        // Fetches only when both token and id exist; the progress dialog shown here is dismissed
        // by goalCategoriesListener.
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            (activity as? MainActivity)?.progressDialog?.show()
            GoalApiClient.getGoalCategories(
                activeUser?.apiToken!!, activeUser?.id!!, goalCategoriesListener
            )
        }
    }

    fun onClickLoadMore() {
        bottomSheetGoal.show(childFragmentManager, BottomSheetGoalMenu().tag)
    }

    private val onClickDownloadGoalPdf = { isSharePdf: Boolean ->
        bottomSheetGoal.dismiss()
        isShare = isSharePdf
        getPdfLink()
    }


    /**
     * Removal runs only from the dialog's positive button, and it uses the currentGoal stored
     * earlier by showDetailBottomSheet.
     */
    private val onClickItemRemove = {
        bottomSheetRemoveItem.dismiss()
        DialogUtil.showDialogWithCallBack(
            activity!!,
            getString(R.string.remove_goal),
            getString(R.string.are_you_sure_you_want_to_remove_this_goal),
            getString(R.string.yes),
            getString(R.string.cancel)
        ) { _, _ ->
            removeGoal()
        }
    }

    private val onClickItemComplete = {
        bottomSheetRemoveItem.dismiss()
    }

    private val onClickItemEdit = {
        bottomSheetRemoveItem.dismiss()
    }

    /**
     * Positions arriving here include section header rows, so each one is converted with
     * sectionedPositionToPosition before it indexes goalList.
     */
    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickItem(position: Int) {
            val i: Intent
            // A goal without an id is the placeholder that setSections adds for an empty category,
            // so it opens the create screen; a saved goal opens the listing screen together with
            // its category.
            if (goalList[mSectionedAdapter!!.sectionedPositionToPosition(position)].id == null) {
                i = Intent(activity, CreateGoalActivity::class.java)
                i.putExtra(
                    "goalObject",
                    goalList[mSectionedAdapter!!.sectionedPositionToPosition(position)]
                )
                i.putExtra("is_view_only", false)
            } else {
                i = Intent(activity, GoalsListingActivity::class.java)
                i.putExtra(
                    "goalObject",
                    goalList[mSectionedAdapter!!.sectionedPositionToPosition(position)]
                )
                // Indexing categoriesList with the goal index works because goalList holds exactly
                // one goal per category in the same order, so goal i belongs to category i.
                i.putExtra(
                    "goalCategoryObject",
                    categoriesList[mSectionedAdapter!!.sectionedPositionToPosition(position)]
                )
                i.putExtra("is_view_only", false)
            }
            // Launched through intentLauncher, so an OK result from either screen triggers a fresh
            // category fetch.
            intentLauncher.launch(i)
        }

        override fun onClickMoreOption(position: Int) {
            val item = goalList[mSectionedAdapter!!.sectionedPositionToPosition(position)]
            showDetailBottomSheet(item)
        }
    }

    private fun showDetailBottomSheet(item: Goal) {
        currentGoal = item
        bottomSheetRemoveItem.setTitle(item.name, false)
        bottomSheetRemoveItem.show(fragmentManager!!, BottomSheetRemoveItem().tag)

    }

    /**
     * Serves the resume fetch, the fetch after an activity result, and its own retries.
     */
    private val goalCategoriesListener = object : IResponse<List<GoalCategory>, String> {
        override fun onSuccess(success: List<GoalCategory>) {
            (activity as? MainActivity)?.notifyHasLoadedCategories()
            (activity as? MainActivity)?.progressDialog?.dismiss()
            (activity as? MainActivity)?.setMoreOptionButtonVisibility(success.isNotEmpty())
            // Stored before setSections runs, because setSections builds everything from
            // categoriesList.
            this@GoalsFragment.categoriesList = success
            setSections()
        }

        override fun onFailure(fail: String) {
            activity?.let {
                (it as BaseActivity).progressDialog.dismiss()
                // A "401" result also invalidates the user, and the retry dialog is still shown
                // afterwards.
                if (fail == "401") {
                    AppUtils.invalidateUser(it)
                }
                DialogUtil.showDialogWithCallBackNoTitle(
                    it,
                    getString(R.string.could_not_get_goal_error_message_param, fail),
                    getString(R.string.try_again),
                    getString(R.string.cancel)
                ) { _, _ ->
                    (activity as? MainActivity)?.progressDialog?.show()
                    // The retry passes this same listener, so a failing request can be retried
                    // repeatedly until the user cancels.
                    GoalApiClient.getGoalCategories(
                        activeUser?.apiToken!!, activeUser?.id!!, this
                    )
                }
            }
        }
    }
    /**
     * The adapter instance is reused, but the layout manager and adapter are attached again
     * because each view creation inflates a new RecyclerView.
     */
    private fun setAdapter() {
        if (mSectionedAdapter == null) {
            mSectionedAdapter = SectionedGoalAdapter(
                requireActivity(),
                SimpleGoalAdapter(requireActivity(), goalList, false, onClickInterface)
            )
        }
        binding.goalTypesRv.setHasFixedSize(true)
        binding.goalTypesRv.layoutManager = LinearLayoutManager(activity)
        binding.goalTypesRv.adapter = mSectionedAdapter
    }

    /**
     * Each section starts at goalList.size at the moment its category is reached, which is the
     * index its single goal will take. For example, three categories give sections starting at 0,
     * 1 and 2 and a goalList of three goals.
     */
    private fun setSections() {
        goalList.clear()
        val sections = mutableListOf<SectionedGoalAdapter.Section>()

        categoriesList.forEach {
            sections.add(SectionedGoalAdapter.Section(goalList.size, it.name, it.description))

            // An empty category gets a placeholder Goal with no id, added to the category's own
            // list. After the last goal of a category is removed, the next rebuild shows this
            // placeholder again.
            if (it.goalsList!!.isEmpty()) {
                it.goalsList!!.add(
                    Goal().apply {
                        categoryId = it.id
                        description = it.description ?: ""
                    }
                )
            }

            // Copies the category's display fields onto every goal in it and counts them. A
            // category with four goals, one of them with a completion date, gives goalListSize 4
            // and completedGoals 1 on each goal.
            it.goalsList!!.forEach { goal ->
                goal.apply {
                    title = it.name ?: ""
                    if (name == null) {
                        // A goal with no name gets the category name plus "-1".
                        name = it.name + "-1"
                    }
                    description = it.description ?: ""
                    isLongTermOptional = it.isLongTermOptional
                    isShortTermOptional = it.isShortTermOptional
                    mediumUrl = it.mediumUrl
                    thumbUrl = it.thumbUrl
                    originalIconUrl = it.originalIconUrl
                    goalListSize = it.goalsList!!.size
                    completedGoals = it.goalsList!!.filter { selectedGoal ->
                        selectedGoal.goalCompleteDate != null
                    }.size
                }
            }
            // Only the first goal of each category enters the list; the others only feed the
            // counts above.
            goalList.addAll(listOf(it.goalsList!![0]))
        }
        mSectionedAdapter?.setSections(sections.toTypedArray())

        mSectionedAdapter?.notifyDataSetChanged()
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // refresh fragment if activity was start forResult
                (activity as? MainActivity)?.progressDialog?.show()
                GoalApiClient.getGoalCategories(
                    activeUser?.apiToken!!, activeUser?.id!!, goalCategoriesListener
                )
            }
        }

    private fun removeGoal() {
        // Without a token or a currentGoal id nothing is sent and no progress dialog is shown.
        if (activeUser?.apiToken != null && currentGoal?.id != null) {
            GoalApiClient.deleteGoal(
                activeUser?.apiToken!!,
                currentGoal?.id.toString(),
                removeGoalListener
            )
            (activity as BaseActivity?)?.progressDialog?.show()
        }
    }

    private val removeGoalListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(success: HashMap<String, Any>) {
            activity?.let {
                (activity as BaseActivity)?.progressDialog?.dismiss()
                // On success the goal is removed from the local category (ids compared as strings)
                // instead of fetching again, and then the list is rebuilt.
                categoriesList.find { category: GoalCategory -> category.id.toString() == currentGoal?.categoryId.toString() }?.goalsList?.removeAll {
                        removedItem -> removedItem.id == currentGoal?.id
                }
                this@GoalsFragment.setSections()
                DialogUtil.showOkDialog(
                    it, getString(
                        R.string.successfully_removed_the_goal
                    )
                )
            }
        }

        override fun onFailure(fail: String) {

            activity?.let {
                (activity as BaseActivity)?.progressDialog?.dismiss()
                if (fail == "401") {
                    AppUtils.invalidateUser(it)
                }
                // Retry calls removeGoal again with the same currentGoal.
                DialogUtil.showDialogWithCallBackNoTitle(
                    it, getString(
                        R.string.could_not_remove_the_goal, fail
                    ),
                    getString(
                        R.string.try_again
                    ),
                    getString(
                        R.string.cancel
                    )
                ) { _, _ ->
                    removeGoal()
                }
            }
        }
    }

    private fun getPdfLink() {
        // The save path needs write permission, writable external storage and a successful
        // setGoalFileDir. If storage or folder setup fails, nothing happens; without permission,
        // MainActivity is asked and onWritePermissionGranted comes back here.
        if (!isShare) {
            activity!!.let {
                if (PermissionManager.checkWritePermission(it)) {
                    if (FileUtil.isExternalStorageWritable()) {
                        if (FileUtil.setGoalFileDir(activity!!.getString(R.string.app_name))) {
                            (activity as BaseActivity?)?.progressDialog?.show()
                            FileApiClient.getGoalPdfLink(
                                activeUser?.apiToken!!, activeUser?.id!!,
                                TimeZone.getDefault().id, goalPdfLinkListener
                            )
                        }
                    }
                } else {
                    (activity as MainActivity).requestWritePermission()
                }
            }
        } else {
            (activity as BaseActivity?)?.progressDialog?.show()
            FileApiClient.getGoalPdfLink(
                activeUser?.apiToken!!, activeUser?.id!!,
                TimeZone.getDefault().id, goalPdfLinkListener
            )
        }
    }

    private val goalPdfLinkListener = object : IResponse<String, String> {
        override fun onSuccess(url: String) {
            activity?.let {
                // Uses the goals folder only when it has been set and permission is held;
                // otherwise it uses the "temp" folder under the app's files directory.
                val goalFileDir: String = if (FileUtil.goalsFileDir != "" && PermissionManager.checkWritePermission(it)) {
                    FileUtil.goalsFileDir
                } else {
                    "${activity?.filesDir?.absolutePath}/temp"
                }
                currentFileDir = goalFileDir
                downloadPdf(url)
            }
        }

        override fun onFailure(fail: String) {
            activity?.let {
                (activity as BaseActivity).progressDialog.dismiss()
                if (fail == "401") {
                    AppUtils.invalidateUser(it)
                }
                AppUtils.showError(activity!!, fail)
            }
        }
    }

    private fun downloadPdf(sharePdfLink: String) {
        // Downloads the PDF to currentFileDir under fileName; downloadListener rebuilds the same
        // path from those fields.
        PRDownloader.download(sharePdfLink, currentFileDir, fileName).build()
            .start(downloadListener)
    }

    private val downloadListener: OnDownloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            activity?.let {
                (activity as BaseActivity).progressDialog.dismiss()
                val pdfFile = File(currentFileDir + File.separator + fileName)
                // isShare still holds the value chosen when the download began.
                if (isShare) {

                    FileUtil.sendPdf(it, pdfFile)

                } else {
                    showPdfAvailableDialog(pdfFile)
                }
            }
        }

        override fun onError(error: com.downloader.Error?) {
            activity?.let {
                (activity as BaseActivity).progressDialog.dismiss()
                // Every download error shows the same connection message.
                AppUtils.showError(activity!!, "Unable to connect to server, Try Again")
            }
        }

    }
    /**
     * The progress dialog from the link request stays open until the download ends, and it is
     * dismissed here again before the open prompt.
     */
    private fun showPdfAvailableDialog(pdfFile: File) {
        activity?.let {
            (activity as BaseActivity).progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(it,
                getString(R.string.file_download_complete_open_file), getString(R.string.yes), getString(
                    R.string.cancel
                )
            ) { _, _ ->
                FileUtil.viewFile(it, pdfFile, "application/pdf")
            }
        }
    }

    /**
     * Sets up the goals folder before asking for the link again; isShare is still false from the
     * download request that needed the permission.
     */
    fun onWritePermissionGranted() {
        FileUtil.setGoalFileDir(activity!!.getString(R.string.app_name))
        getPdfLink()
    }

    companion object {
        fun newInstance(): GoalsFragment {
            return GoalsFragment()
        }
    }
}
