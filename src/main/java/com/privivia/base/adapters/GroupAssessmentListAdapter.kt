/*
 * Shows group assessments, one GroupAssessmentViewHolder per GroupAssessment, each bound with the
 * shared item-click interface so the owner handles taps. setData swaps the whole list and redraws
 * every row, and the row count is the list size.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemAssessmentBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.assessment.GroupAssessment
import com.privivia.base.viewHolders.GroupAssessmentViewHolder

import java.util.ArrayList

class GroupAssessmentListAdapter(
    private val onClickInterface: OnItemClickInterface
) :
    RecyclerView.Adapter<GroupAssessmentViewHolder>() {

    /**
     * Starts empty, so no rows appear until setData supplies a list. The caller's list is then
     * kept by reference, not copied.
     */
    private var assessmentList: ArrayList<GroupAssessment> = arrayListOf()

    fun setData(assessmentList: ArrayList<GroupAssessment>) {
        this.assessmentList = assessmentList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupAssessmentViewHolder {
        return GroupAssessmentViewHolder(
            ItemAssessmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holderTestGroup: GroupAssessmentViewHolder, position: Int) {
        holderTestGroup.onBind(onClickInterface, assessmentList[position])
    }

    override fun getItemCount(): Int {
        return assessmentList.size
    }
}
