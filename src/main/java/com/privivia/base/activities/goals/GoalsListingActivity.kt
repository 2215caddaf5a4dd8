/*
 * Lists the goals of one goal category and lets the user view, edit, delete or add goals through
 * CreateGoalActivity. onCreate reads the goal, category and view-only flag from the intent extras,
 * sorts the category's goals by descending id, decides whether the Add button shows, then builds a
 * blank goal template, the adapter and the click listener. Tapping a row's more-option records
 * that row and opens the action bottom sheet, whose callbacks start the editor or delete through
 * GoalApiClient. When an editor started through intentLauncehr returns, the categories are fetched
 * again and the matching category replaces the held one and redraws the list.
 */
package com.privivia.base.activities.goals

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.CreateGoalActivity
import com.privivia.base.adapters.GoalListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetDocumentMenu
import com.privivia.base.bottomSheetFragment.BottomSheetGoalActionMenu
import com.privivia.base.databinding.ActivityGoalsListingBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.GoalCategory
import com.privivia.base.models.goals.Goal
import com.privivia.base.retrofitClients.GoalApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.ImageUtil

class GoalsListingActivity : BaseActivity() {
    private val createGoalRequest = 101
    /**
     * Stays -1 until a row's more-option is tapped; delete removes the row at this index and edit
     * uses it to decide whether the complete status may change.
     */
    private var selectedIndex = -1

    private lateinit var binding: ActivityGoalsListingBinding
    private var goal: Goal? = null
    private var createGoal: Goal? = null
    private var goalCategory: GoalCategory? = null
    private var currentGoal: Goal? = null
    private var mGoalList = ArrayList<Goal>()
    private var goalAdapter: GoalListAdapter? = null
    /**
     * Nullable, and it is only compared with == true or == false, so a null value hides the Add
     * button and makes row taps do nothing.
     */
    private var isViewOnly: Boolean? = false
    /**
     * One menu instance serves every row; its listener and goal are set again each time it is
     * shown.
     */
    private var bottomSheetGoalActionMenu: BottomSheetGoalActionMenu =
        BottomSheetGoalActionMenu.newInstance()
    private val goalBottomSheetListener = object :
        BottomSheetGoalActionMenu.GoalActionMenuInterface {
        override fun onGoalView() {
            startActivity(
                Intent(
                    this@GoalsListingActivity,
                    CreateGoalActivity::class.java
                ).putExtra("goalObject", currentGoal).putExtra("is_view_only", true)
            )
        }

        override fun onGoalEdit() {
            // True when the category allows adding, or when it does not (canAddGoal 0) and the
            // goal is the first row, which after the descending sort has the highest id. For
            // example, canAddGoal 0 with selectedIndex 2 gives false.
            currentGoal?.canEditCompleteStatus =
                goalCategory?.canAddGoal == 1 ||
                        (goalCategory != null && goalCategory?.canAddGoal == 0 && selectedIndex == 0)
            // Goes through intentLauncehr so the list is reloaded on return, unlike the view
            // action, which uses startActivity and triggers no reload.
            intentLauncehr.launch(
                Intent(
                    this@GoalsListingActivity,
                    CreateGoalActivity::class.java
                ).putExtra("goalObject", currentGoal).putExtra("is_view_only", false)
            )
        }

        override fun onGoalDelete() {
            removeGoal()
        }

        override fun onCancel() {
            bottomSheetGoalActionMenu.dismiss()
        }
    }

    private fun showGoalBottomSheet(goal: Goal) {

        this@GoalsListingActivity.currentGoal = goal
        // This instance is only used to supply a tag for show.
        val bottomSheet = BottomSheetDocumentMenu()
        bottomSheetGoalActionMenu.setupGoalActionMenuBottomSheet(goalBottomSheetListener)
        bottomSheetGoalActionMenu.setGoal(currentGoal)
        bottomSheetGoalActionMenu.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoalsListingBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.mToolbar.toolbar, true)
        binding.btnAddGoal.backgroundTintList = ColorStateList.valueOf(accentColor)

        intent?.let {
            it.extras?.let { extras ->
                goal = extras["goalObject"] as Goal?
                goalCategory = extras["goalCategoryObject"] as GoalCategory?
                isViewOnly = extras["is_view_only"] as Boolean?
            }
        }

        goalCategory?.let { it ->
            setActivityTitle(it.name)
            binding.tvGoalName.text = it.name
            binding.tvListingHeader.text = it.name
            binding.tvGoalDescription.text = it.description

            val goalsList = it.goalsList
            // Sorts the category's own list in place; mGoalList is then assigned that same list
            // object, so later removals from mGoalList also change goalCategory.goalsList.
            if (goalsList.size > 1) {
                goalsList.sortByDescending { goal -> goal.id }
            }
            mGoalList = it.goalsList

            ImageUtil.loadImage(
                this,
                binding.ivIcon,
                it.originalIconUrl,
                null,
                R.drawable.ic_no_goal_added,
            )
            // Add button shows when goals may be added, or when a student has completed every goal
            binding.btnAddGoal.visibility =
                if (goalCategory?.canAddGoal == 1 &&
                    isViewOnly == false || goalCategory?.goalsList?.size == goalCategory?.goalsList?.count { it.goalCompleteDate != null } && activeUser?.type == UserType.STUDENT.type && isViewOnly == false
                ) View.VISIBLE else View.GONE
        }
        resetCreateGoalObject()
        setAdapter()
        setListener()
    }


    private fun resetCreateGoalObject() {
        // Takes the same Goal object as goal, not a copy, so the clearing below also blanks goal;
        // category-level fields are kept, giving a template for a new goal.
        createGoal = goal
        createGoal?.apply {
            goalCompleteDate = null
            longTermGoalCompleteDate = null
            longTermGoalDesc = null
            longTermGoalDueDate = null
            shortTermGoalCompleteDate = null
            shortTermGoalDesc = null
            shortTermGoalDueDate = null
            userId = null
            id = null
        }
    }

    private fun setListener() {
        binding.btnAddGoal.setOnClickListener {
            intentLauncehr.launch(
                Intent(
                    this,
                    CreateGoalActivity::class.java
                ).putExtra("goalObject", createGoal)
                    .putExtra("is_view_only", false)
            )
        }
    }

    private fun setAdapter() {
        // The adapter receives the view-only flag along with the row callbacks.
        goalAdapter = GoalListAdapter(onGoalClick, isViewOnly)
        with(binding.rvGoals) {
            adapter = goalAdapter
            layoutManager = LinearLayoutManager(this@GoalsListingActivity)
        }
        goalAdapter?.setData(mGoalList)
    }

    private val onGoalClick = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(index: Int) {
            selectedIndex = index
            showGoalBottomSheet(mGoalList[index])
        }

        override fun onClickItem(index: Int) {
            // Taps on a row's body only open the goal when the screen is view-only; otherwise only
            // the more-option acts.
            if (isViewOnly == true) {
                startActivity(
                    Intent(
                        this@GoalsListingActivity,
                        CreateGoalActivity::class.java
                    )
                        .putExtra("goalObject", mGoalList[index])
                        .putExtra("is_view_only", true)
                )
            }
        }
    }

    private val removeGoalListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            progressDialog.dismiss()
            // Removes by the index recorded when the menu opened, which assumes the list has not
            // been replaced since. Because mGoalList is the category's list, the counts below
            // already reflect the removal.
            mGoalList.removeAt(selectedIndex)
            goalAdapter?.notifyItemRemoved(selectedIndex)
            DialogUtil.showOkDialog(
                this@GoalsListingActivity,
                getString(R.string.successfully_removed_the_goal)
            )
            val goalListSize = goalCategory?.goalsList?.size
            val goalCompletedCount = goalCategory?.goalsList?.count { it.goalCompleteDate != null }
            val isGoalsCompleted =
                goalListSize == goalCompletedCount && activeUser?.type == UserType.STUDENT.type
                        && isViewOnly == false
            // Can only show the button, never hide it. For example, a student who deletes the only
            // unfinished goal leaves completed and total counts equal, so the button appears.
            if (isGoalsCompleted || mGoalList.isEmpty()) {
                binding.btnAddGoal.showView()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // A "401" result invalidates the user, yet the retry dialog is still shown afterwards.
            if (error == "401") {
                AppUtils.invalidateUser(this@GoalsListingActivity)

            }
            DialogUtil.showDialogWithCallBackNoTitle(
                this@GoalsListingActivity,
                getString(R.string.could_not_remove_the_goal, error),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ ->
                removeGoal()
            }
        }
    }

    private fun removeGoal() {
        // Without a token or goal id, no request is sent and nothing is shown.
        if (activeUser?.apiToken != null && currentGoal?.id != null) {
            GoalApiClient.deleteGoal(
                activeUser?.apiToken!!,
                currentGoal?.id.toString(),
                removeGoalListener
            )
            progressDialog.show()
        }
    }

    var intentLauncehr: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Reloads when the editor reports success or returns any data; a cancel with no data skips
        // the reload.
        if ((it.resultCode == Activity.RESULT_OK || it.data != null) &&
            activeUser?.apiToken != null && activeUser?.id != null
        ) {
            progressDialog.show()
            GoalApiClient.getGoalCategories(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                goalCategoriesListener
            )
        }
    }

    private val goalCategoriesListener = object : IResponse<List<GoalCategory>, String> {
        override fun onSuccess(result: List<GoalCategory>) {
            progressDialog.dismiss()
            // The held category is matched by id; if none matches, the screen keeps its old data
            // and the progress dialog is already closed.
            val goalCategoriesList = result.filter {
                it.id == goalCategory?.id
            }
            if (goalCategoriesList.isEmpty())
                return

            goalCategory = goalCategoriesList[0]
            goalCategory?.let { category ->
                category.goalsList.forEach {
                    it.title = category.name ?: ""
                    it.description = category.description ?: ""
                    it.isLongTermOptional = category.isLongTermOptional
                    it.isShortTermOptional = category.isShortTermOptional
                    it.mediumUrl = category.mediumUrl
                    it.thumbUrl = category.thumbUrl
                    it.originalIconUrl = category.originalIconUrl
                    it.goalListSize = category.goalsList.size
                    it.completedGoals = category.goalsList.count { goal -> goal.goalCompleteDate != null }

                }
                binding.btnAddGoal.visibility =
                    if (category.canAddGoal == 1 &&
                        isViewOnly == false ||
                        category.goalsList.size == category.goalsList.count { it.goalCompleteDate != null } &&
                        activeUser?.type == UserType.STUDENT.type && isViewOnly == false
                    ) View.VISIBLE else View.GONE

                // The new list replaces the old one and is sorted the same way as in onCreate, so
                // row indices keep meaning the same order.
                mGoalList = category.goalsList
                if (mGoalList.size > 1) {
                    mGoalList.sortByDescending { goal -> goal.id }
                }
                goalAdapter?.setData(mGoalList)
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            if (error == "401") {
                AppUtils.invalidateUser(this@GoalsListingActivity)

            }
            DialogUtil.showDialogWithCallBackNoTitle(
                this@GoalsListingActivity,
                getString(R.string.could_not_get_goal_error_message_param, error),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ ->
                progressDialog.show()
                // The retry passes this same listener, so repeated failures keep offering a retry.
                // It uses !! without repeating the null checks made before the first request.
                GoalApiClient.getGoalCategories(
                    activeUser?.apiToken!!,
                    activeUser?.id!!,
                    this
                )
            }
        }
    }
}
