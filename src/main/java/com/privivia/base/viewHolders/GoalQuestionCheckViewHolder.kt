/*
 * Shows a multiple-choice goal question as a title above a nested list of its options. The outer
 * holder prepares the question and hands it to GoalCheckListAdapter. In edit mode the adapter
 * draws each option as a tappable checkbox row; in view-only mode it draws the given answers as
 * plain text rows. A tap goes from the row's click listener to the adapter's onCheck callback,
 * which adds the option text to the question's answer list or removes it, then rebinds that row.
 * In edit mode the adapter keeps the same question object, so selections land in the GoalQuestion
 * passed to onBind.
 */
package com.privivia.base.viewHolders

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemGoalQuestionCheckBinding
import com.privivia.base.databinding.ItemGoalQuestionCheckItemBinding
import com.privivia.base.databinding.ItemGoalQuestionCheckItemViewBinding
import com.privivia.base.models.goals.GoalQuestion
import com.privivia.base.utils.AppUtils

class GoalQuestionCheckViewHolder(val binding: ItemGoalQuestionCheckBinding, private val isViewOnly: Boolean) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder and reused for every question bound to it, so each onBind must
     * replace its data through setData.
     */
    private var checkListAdapter: GoalCheckListAdapter? = null

    init {
        checkListAdapter = GoalCheckListAdapter(isViewOnly)
        val layoutManager = LinearLayoutManager(itemView.context)
        binding.checkListRv.layoutManager = layoutManager
        binding.checkListRv.adapter = checkListAdapter
    }

    fun onBind(item: GoalQuestion) {
        // A missing answer list is replaced here so that onCheck can add to it through answer!! in
        // edit mode.
        if (item.answer == null) {
            item.answer = arrayListOf()
        }
        checkListAdapter?.setData(item)
        // The whole nested list is refreshed because the option count can differ from one bound
        // question to the next.
        checkListAdapter?.notifyDataSetChanged()
        // Only optional == "1" leaves the title unmarked; null or any other value appends " *".
        if (item.optional != null && item.optional == "1") {
            binding.checkQuestionTv.text = item.title
        } else {
            binding.checkQuestionTv.text = item.title + " *"
        }
        // An empty answer list swaps the nested list for tvCheckList only in view-only mode; in
        // edit mode the options stay visible even when nothing is checked.
        if (item.answer.isNullOrEmpty() && isViewOnly) {
            binding.checkListRv.visibility = View.GONE
            binding.tvCheckList.visibility = View.VISIBLE
        } else {
            binding.checkListRv.visibility = View.VISIBLE
            binding.tvCheckList.visibility = View.GONE
        }
    }

    class GoalCheckListAdapter(private val isViewOnly: Boolean) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * All rows in one adapter share a type, picked by mode in getItemViewType.
         */
        private val typeCheckBox = 0
        private val typeList = 1
        /**
         * Starts as the adapter's own empty question; view-only binds fill its options, while edit
         * binds replace it with the caller's object.
         */
        private var question: GoalQuestion = GoalQuestion()

        /**
         * In edit mode the adapter holds the same question object it is given, so checks write
         * straight into that question's answer list. In view-only mode the answers replace the
         * adapter's own options list instead.
         */
        fun setData(goalQuestion: GoalQuestion) {
            // With no options the adapter swaps in a new question with an empty options list, so
            // getItemCount returns 0 and no rows are drawn.
            if (goalQuestion.options == null){
                question = GoalQuestion()
                question.options = arrayListOf()
                return
            }
            if (!isViewOnly) {
                question = goalQuestion
            } else {
                // In view-only mode the given answers are listed as the options
                question.options = arrayListOf()
                goalQuestion.answer?.forEach { question.options?.add(it) }
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == typeCheckBox) {
                val binding = ItemGoalQuestionCheckItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                GoalQuestionCheckItemViewHolder(binding, isViewOnly)
            } else {
                val binding = ItemGoalQuestionCheckItemViewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                GoalQuestionCheckListItemViewHolder(binding, isViewOnly)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is GoalQuestionCheckItemViewHolder) {
                val item = question.options!![position]
                // A row counts as checked when the answer list holds an equal string; a null
                // answer list gives null, which is treated as unchecked. For example, options [A,
                // B] with answer [B] draw A unchecked and B checked.
                val isChecked = question.answer?.any { it == question.options!![position] }
                holder.onBind(item, isChecked ?: false, onCheck)

            } else if (holder is GoalQuestionCheckListItemViewHolder) {
                holder.onBind(question.options!![position])
            }
        }

        /**
         * Called by a checkbox row with its adapter position and the state to switch to. The local
         * copy keeps one question object in use for the whole call. The row is rebound afterwards
         * so that its icon and its captured isChecked match the new answer list.
         */
        private val onCheck = { position: Int, isChecked: Boolean ->
            val question = question
            if (isChecked) {
                // Checking adds the option text only when it is absent, so repeated taps cannot
                // duplicate it.
                val isAdded = question.answer?.any { it == question.options!![position] }

                if (isAdded != true) {
                    question.answer!!.add(question.options!![position])
                }
            } else {
                // Unchecking removes the first string in the answer list that equals the option.
                val isAdded = question.answer?.any { it == question.options!![position] }

                if (isAdded == true) {
                    question.answer!!.remove(question.options!![position])
                }
            }
            notifyItemChanged(position, null)
        }

        override fun getItemCount(): Int {
            // Relies on setData having set options; input with null options is replaced there by
            // an empty list.
            return question.options!!.size
        }

        override fun getItemViewType(position: Int): Int {
            // Position is ignored: view-only rows use the plain text layout, and all others use
            // the checkbox layout.
            return if (isViewOnly) typeList else typeCheckBox
        }
    }


    class GoalQuestionCheckItemViewHolder(
        val binding: ItemGoalQuestionCheckItemBinding,
        private val isViewOnly: Boolean
    ) : ViewHolder(binding.root) {

        /**
         * Sets the row's text and checkbox image; a checked row gets the checked drawable, tinted
         * with SRC_ATOP using the colour from AppUtils.getColor for AppTenantData.accentColor and
         * R.color.colorAccent.
         */
        fun onBind(
            item: String, isChecked: Boolean,
            onCheck: (position: Int, isChecked: Boolean) -> Unit
        ) {
            val root = binding.root
            binding.questionTv.text = item

            if (isChecked) {
                binding.checkIcon.background =
                    ContextCompat.getDrawable(root.context, R.drawable.check_box_checked)
                binding.checkIcon.background.setColorFilter(
                    AppUtils.getColor(
                        root.context,
                        AppTenantData.accentColor,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_ATOP
                )
            } else binding.checkIcon.background =
                ContextCompat.getDrawable(root.context, R.drawable.check_box_unchecked)

            // View-only rows get no click listener. In edit mode the listener captures this bind's
            // isChecked, which is why onCheck rebinds the row after each change.
            if (isViewOnly) return
            root.setOnClickListener {
                // adapterPosition is read at click time, so it matches the row's current place
                // even if the row moved after binding.
                onCheck(adapterPosition, !isChecked)
            }
        }
    }

    class GoalQuestionCheckListItemViewHolder(
        val binding: ItemGoalQuestionCheckItemViewBinding,
        private val isViewOnly: Boolean
    ) : ViewHolder(binding.root) {

        fun onBind(item: String) {
            binding.tvAnswer.text = item
        }
    }
}
