/*
 * Shows the steps of a goal passed in the intent, lets the user add, edit, remove and mark steps
 * complete, and hands the edited goal back to the caller on exit. Adding and editing open
 * CreateGoalStepActivity through intentLauncher. currentIndex records which step the returned
 * result replaces, and -1 means the result is appended. A single bottom sheet offers remove,
 * complete and edit for the step at mIndex. The toolbar home item, the action button and the back
 * press each return the goal under "goalObject", tagged with requestStepList, after clearing
 * BottomSheetRemoveItem.isGoalStep.
 */
package com.privivia.base.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.GoalStepsListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetRemoveItem
import com.privivia.base.databinding.ActivityGoalStepsListBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.Goal
import com.privivia.base.models.goals.GoalStep
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import unnamed.requestCreateStep
import unnamed.requestStepList

class GoalStepsListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityGoalStepsListBinding
    private lateinit var goal: Goal
    private var goalStepsListAdapter: GoalStepsListAdapter? = null
    private var isViewOnly = false
    /**
     * Index of the step currently open in CreateGoalStepActivity, or -1 when the result should be
     * appended; it is reset to -1 after each applied result.
     */
    private var currentIndex = -1

    /**
     * Step picked from the options sheet; the remove confirmation deletes this object from the
     * list.
     */
    private var currentStep:GoalStep? = null

    /**
     * One sheet instance is created with the activity and reused for every step; its callbacks are
     * attached once in setListeners.
     */
    private val bottomSheetRemoveItem = BottomSheetRemoveItem.newInstance(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoalStepsListBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.steps))
        setToolbarButtonText(getString(R.string.done))
        binding.addNewBtn.backgroundTintList = ColorStateList.valueOf(accentColor)
        if (intent != null && intent.extras != null)
        {
            // A missing or wrongly typed goalObject extra leaves an empty Goal instead of failing.
            goal = if (intent?.extras?.get("goalObject") is Goal)
            {
                intent?.extras?.get("goalObject") as Goal
            } else Goal()

            isViewOnly = intent?.extras?.get("is_view_only") as Boolean
        }

        // In view-only mode the add and done buttons are hidden, and the same flag is passed to
        // the adapter.
        if (isViewOnly)
        {
            binding.addNewBtn.visibility = View.GONE
            binding.toolbarContainer.actionBtn.visibility = View.GONE
        }

        // The list must exist before it is given to the adapter and before steps are added to it
        // or read by index.
        if (goal.goalSteps == null)
        {
            goal.goalSteps = ArrayList()
        }

        setEmptyView()
        setGoalsAdapter()
        setListeners()
        onBackButtonPressed { BottomSheetRemoveItem.isGoalStep = false
            val i = Intent()
            i.putExtra("goalObject", goal)
            i.putExtra("requestCode", requestStepList)
            setResult(RESULT_OK, i)
            finish()
            false
        }

    }

    /**
     * Registered as a property initializer so it exists before the activity starts. Results other
     * than RESULT_OK, such as a cancel, are dropped.
     */
    var intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            onActivityResult(result)
        }
    }

    fun onActivityResult(result: ActivityResult) {
        val data = result.data
        // Only results tagged requestCreateStep are applied; missing extras read as 0. For
        // example, with currentIndex 2 the returned step replaces element 2, and with -1 it is
        // added at the end.
        if ((result.data?.extras?.getInt("requestCode") ?: 0) == requestCreateStep) {
            if (data != null) {
                val step = data.extras?.get("goalStepObject") as GoalStep?
                if (step != null) {
                    if (currentIndex == -1)
                    {
                        goal.goalSteps.add(step)
                    }else{
                        goal.goalSteps[currentIndex] = step
                    }
                    currentIndex = -1
                    goalStepsListAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Row callbacks from the adapter. A tap opens the step for editing, and the more-option button
     * opens the sheet.
     */
    private val onClickInterface =  object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            currentIndex = index
            val intent = Intent(this@GoalStepsListActivity,
                CreateGoalStepActivity::class.java)
            intent.putExtra("goalStepObject", goal.goalSteps[index])
            intentLauncher.launch(intent)
        }

        override fun onClickMoreOption(index: Int) {
            // Stored so the sheet's complete and edit callbacks, which receive no index, know
            // which step to act on.
            mIndex = index
            showDetailBottomSheet(goal.goalSteps[mIndex])
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                BottomSheetRemoveItem.isGoalStep = false
                val i = Intent()
                i.putExtra("goalObject", goal)
                i.putExtra("requestCode", requestStepList)
                setResult(RESULT_OK, i)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Index of the step whose options sheet was last opened, or -1 before any.
     */
    private var mIndex: Int = -1
    private fun showDetailBottomSheet(step: GoalStep){
        currentStep = step
        // The flag tells the sheet whether this step already has a completion date.
        bottomSheetRemoveItem.setTitle(step.title, goal.goalSteps[mIndex].completeDate != null )
        bottomSheetRemoveItem.show(supportFragmentManager, BottomSheetRemoveItem().tag)
    }

    private fun setListeners() {
        bottomSheetRemoveItem.setupGoalMenuBottomSheet(onClickItemRemove, onClickItemComplete, onClickItemEdit)
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.addNewBtn.setOnClickListener(this)
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(this, R.drawable.class_empty))
        binding.emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(this, R.drawable.class_empty))
        binding.emptyView.emptyTitle.text = getString(R.string.no_steps)
        binding.emptyView.emptySubtitle.text = getString(R.string.after_you_add_steps_they_will_appear_here)
    }

    private fun setGoalsAdapter() {
        // The adapter is given goal.goalSteps itself. Later changes to that list are only shown
        // after notifyDataSetChanged is called.
        goalStepsListAdapter = GoalStepsListAdapter(onClickInterface, true, isViewOnly)
        binding.stepRv.layoutManager = LinearLayoutManager(this)
        // The empty view is bound to the list, so it appears whenever the goal has no steps.
        binding.stepRv.setEmptyView(binding.emptyView.root)
        binding.stepRv.setHasFixedSize(true)
        binding.stepRv.itemAnimator = DefaultItemAnimator()
        binding.stepRv.adapter = goalStepsListAdapter
        goalStepsListAdapter?.setData(goal.goalSteps)
        goalStepsListAdapter?.notifyDataSetChanged()
    }




    override fun onClick(v: View?) {
        // Matches on the clicked view instance against the two bound buttons.
        when (v) {
            binding.toolbarContainer.actionBtn -> {
                BottomSheetRemoveItem.isGoalStep = false
                val i = Intent()
                i.putExtra("goalObject", goal)
                i.putExtra("requestCode", requestStepList)
                setResult(RESULT_OK, i)
                finish()
            }
            binding.addNewBtn -> {
                // Reset so the new step is appended rather than overwriting whichever step was
                // last edited.
                currentIndex = -1
                val intent = Intent(this, CreateGoalStepActivity::class.java)
                intentLauncher.launch(intent)
            }
        }
    }

    /**
     * Dismisses the sheet first, then removes currentStep only if the user confirms in the dialog.
     */
    private val onClickItemRemove : () -> Unit = {
        bottomSheetRemoveItem.dismiss()
        DialogUtil.showDialogWithCallBack(this, getString(R.string.remove_goal_step), getString(R.string.are_you_sure_you_want_to_remove_this_goal_step), getString(R.string.yes), getString(R.string.cancel) ) { dialog, which ->
            goal.goalSteps.remove(currentStep)
            goalStepsListAdapter?.notifyDataSetChanged()
            bottomSheetRemoveItem.dismiss()
            currentStep = null
        }
    }

    /**
     * Toggles completion: a step with no date gets today's date, and a dated step is cleared.
     */
    private val onClickItemComplete : () -> Unit = {
        if (goal.goalSteps[mIndex].completeDate == null)
        {
            // Keeps the first ten characters of the date-time string that DateUtil returns.
            goal.goalSteps[mIndex].completeDate = DateUtil.getDateAndTimeString(DateUtil.getCurrentDate()).substring(0,10)
        }else{

            goal.goalSteps[mIndex].completeDate = null
        }
        goalStepsListAdapter?.notifyDataSetChanged()
        bottomSheetRemoveItem.dismiss()
    }

    /**
     * Copies mIndex into currentIndex so the edited step returned from CreateGoalStepActivity
     * replaces the original instead of being appended.
     */
    private val onClickItemEdit : () -> Unit = {
        currentIndex = mIndex
        val intent =
            Intent(this, CreateGoalStepActivity::class.java)
        intent.putExtra("goalStepObject", goal.goalSteps[mIndex])
        intentLauncher.launch(intent)
        bottomSheetRemoveItem.dismiss()
    }

}
