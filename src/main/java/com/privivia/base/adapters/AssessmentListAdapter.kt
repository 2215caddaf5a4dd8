/*
 * RecyclerView adapter for Assessment items, each bound through AssessmentViewHolder with a shared
 * click-with-option interface. setData replaces the whole list and redraws it.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemAssessmentListBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.Assessment
import com.privivia.base.viewHolders.AssessmentViewHolder
import java.util.ArrayList

/*
   Adapter to inflate items according to data set by user
 */
class AssessmentListAdapter(private val onClick : OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<AssessmentViewHolder>() {

    /**
     * Empty until setData is called, so getItemCount returns 0 and nothing is drawn.
     */
    private var mAssessmentList = arrayListOf<Assessment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentViewHolder {
        val binding = ItemAssessmentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssessmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssessmentViewHolder, position: Int) {
        holder.onBind(onClick, mAssessmentList[position])
    }

    override fun getItemCount() = mAssessmentList.size

    /**
     * Takes the caller's list by reference. notifyDataSetChanged rebinds every row, so a list of 3
     * replaced by one of 5 shows 5 rows straight away, while in-place edits made later need a
     * fresh notify.
     */
    fun setData(assessmentList: ArrayList<Assessment>) {
        mAssessmentList = assessmentList
        notifyDataSetChanged()
    }
}
