/*
 * Lists goal documents, each row a GoalFileViewHolder bound to a GoalDocument, the option-click
 * interface and the showHeader flag. When showHeader is set, getItemCount and getItemViewType
 * reserve position 0 as a header. Every view type still inflates the same file-row layout, so the
 * row at position 0 also binds a document.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemGoalFileLayoutBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classFiles.ClassAttachment
import com.privivia.base.models.goals.GoalDocument
import com.privivia.base.viewHolders.GoalFileViewHolder

import java.util.ArrayList

class GoalsFileListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false
) :
    RecyclerView.Adapter<GoalFileViewHolder>() {
    private var typeHeader = 0
    private val typeItem = 1

    private var classFileList: ArrayList<ClassAttachment> = arrayListOf()
    private var goalList: ArrayList<GoalDocument> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalFileViewHolder {
        return GoalFileViewHolder(
            ItemGoalFileLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GoalFileViewHolder, position: Int) {
        // With showHeader set, item rows after position 0 bind goalList one index back to skip the
        // header row.
        val index = if (showHeader && position > 0) position - 1 else position
        // With showHeader and two documents there are three rows: positions 0 and 1 both bind
        // goalList[0], and position 2 binds goalList[1].
        return holder.onBind(onClickInterface, goalList[index], showHeader)
    }

    fun setData(mGoalDocument: ArrayList<GoalDocument>) {
        this.goalList = mGoalDocument
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // No extra row is added for an empty list, so nothing is shown.
        return if (showHeader && goalList.isNotEmpty()) {
            goalList.size + 1
        } else {
            goalList.size
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position) && showHeader) typeHeader
        else typeItem
    }

    private fun isPositionHeader(position: Int) = position == 0
}
