/*
 * Supplies a RecyclerView with one row per GroupAssessment, inflating an item binding for each
 * view holder and handing each holder the shared click interface along with the item at its
 * position. The list is swapped as a whole through setData, and the row count is the list size.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemAssessmentTestBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.assessment.GroupAssessment
import com.privivia.base.viewHolders.AssessmentTestViewHolder

import java.util.ArrayList

class AssessmentsTestAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<AssessmentTestViewHolder>() {

    private var groupAssessmentList: ArrayList<GroupAssessment> = arrayListOf()

    /**
     * Only the list reference is replaced and no notify call is made, so rows already on screen
     * change only after the caller refreshes the adapter.
     */
    fun setData(groupAssessmentList: ArrayList<GroupAssessment>) {
        this.groupAssessmentList = groupAssessmentList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentTestViewHolder {
        val binding = ItemAssessmentTestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AssessmentTestViewHolder(binding)
    }

    override fun onBindViewHolder(holderTest: AssessmentTestViewHolder, position: Int) {
        holderTest.onBind(onClickInterface, groupAssessmentList[position])
    }

    override fun getItemCount(): Int {
        return groupAssessmentList.size
    }
}
