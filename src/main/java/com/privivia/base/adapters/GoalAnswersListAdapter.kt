/*
 * Renders one goal's questions as a mixed list: getItemViewType maps each GoalQuestion's type to
 * one of five view-type ids, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * feeds it. The two header holders get the goal, the view-only flag and the callbacks when they
 * are created, and they bind without a question. The check, drop-down and text holders bind the
 * question at their position. Rows come only from the list passed to setData.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemGoalQuestionCheckBinding
import com.privivia.base.databinding.ItemGoalQuestionDropDownBinding
import com.privivia.base.databinding.ItemGoalQuestionGoalNameHeaderBinding
import com.privivia.base.databinding.ItemGoalQuestionHeaderBinding
import com.privivia.base.databinding.ItemGoalQuestionTextBinding
import com.privivia.base.enums.GoalAnswerType
import com.privivia.base.interfaces.OnGoalClickListeners
import com.privivia.base.models.goals.Goal
import com.privivia.base.models.goals.GoalQuestion
import com.privivia.base.viewHolders.GoalQuestionCheckViewHolder
import com.privivia.base.viewHolders.GoalQuestionDropDownViewHolder
import com.privivia.base.viewHolders.GoalQuestionGoalNameHeaderViewHolder
import com.privivia.base.viewHolders.GoalQuestionHeaderViewHolder
import com.privivia.base.viewHolders.GoalQuestionTextViewHolder

import java.util.ArrayList

class GoalAnswersListAdapter(
    var goal: Goal,
    private val onClickStep: () -> Unit,
    private val onClickAddFile: () -> Unit,
    private val isViewOnly: Boolean,
    private val onItemClick: OnGoalClickListeners
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view-type ids returned by getItemViewType and matched in onCreateViewHolder.
     * Each must stay distinct, or two layouts would share recycled holders.
     */
    private var typeHeader = 0
    private var typeSTHLTGHeader = 1
    private var typeAnswerText = 2
    private var typeAnswerCheck = 3
    private var typeAnswerDropDown = 4
    private val isLTGOptional = goal.isLongTermOptional
    private val isSTGOptional = goal.isShortTermOptional

    private var dataList: ArrayList<GoalQuestion> = arrayListOf()

    /**
     * Header holders get the goal object here. If the public goal property is reassigned later,
     * only holders created after that see the new object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeHeader) {
            return GoalQuestionGoalNameHeaderViewHolder(
                ItemGoalQuestionGoalNameHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                goal,
                isViewOnly
            )
        }

        return if (viewType == typeSTHLTGHeader) {
            GoalQuestionHeaderViewHolder(
                ItemGoalQuestionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                goal, onClickStep, onClickAddFile, isViewOnly, onItemClick
            )
        } else {
            if (viewType == typeAnswerCheck) {
                GoalQuestionCheckViewHolder(
                    ItemGoalQuestionCheckBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ), isViewOnly
                )
            } else {
                if (viewType == typeAnswerDropDown) {
                    GoalQuestionDropDownViewHolder(
                        ItemGoalQuestionDropDownBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent, false
                        ), isViewOnly
                    )
                } else {
                    // Reached for typeAnswerText and for any other id, so the text layout is the
                    // fallback.
                    GoalQuestionTextViewHolder(
                        ItemGoalQuestionTextBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent, false
                        ), isViewOnly
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders bind without the question at their position. Their content comes from the
        // goal given when they were created.
        if (holder is GoalQuestionGoalNameHeaderViewHolder) {
            holder.onBind()
        } else if (holder is GoalQuestionHeaderViewHolder) {
            holder.onBind()
        } else if (holder is GoalQuestionCheckViewHolder) {
            // Position indexes dataList directly, because header rows are entries in the list
            // itself, not extra rows.
            holder.onBind(dataList[position])
        } else if (holder is GoalQuestionDropDownViewHolder) {
            holder.onBind(dataList[position])
        } else if (holder is GoalQuestionTextViewHolder) {
            holder.onBind(dataList[position])
        }
    }

    /**
     * Compares the question's type with each GoalAnswerType's type value. For example, a question
     * whose type equals GoalAnswerType.DROPDOWN.type gets typeAnswerDropDown (4), and a type
     * matching none of the four listed entries gets typeAnswerText (2).
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position].type) {
            GoalAnswerType.NAME.type -> {
                typeHeader
            }
            GoalAnswerType.TERMS.type -> {
                typeSTHLTGHeader
            }
            GoalAnswerType.CHECKBOX.type -> {
                typeAnswerCheck
            }
            GoalAnswerType.DROPDOWN.type -> {
                typeAnswerDropDown
            }
            else -> {
                typeAnswerText
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Keeps the caller's list reference and sends no change notification, so rows already laid out
     * are not redrawn by this call.
     */
    fun setData(dataList: ArrayList<GoalQuestion>) {
        this.dataList = dataList
    }
}
