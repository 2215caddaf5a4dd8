/*
 * RecyclerView adapter for TestSection items shown through AssessmentSectionViewHolder. Each row
 * is bound with the shared click-with-option interface and its section.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemSectionTestBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.assessmentTestDetail.TestSection
import com.privivia.base.viewHolders.AssessmentSectionViewHolder
import java.util.ArrayList

/*
   Adapter to inflate items according to data set by user
 */
class AssessmentSectionAdapter(private val onClickInterface : OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<AssessmentSectionViewHolder>() {

    /**
     * Empty until setData is called, so no rows are shown at first.
     */
    private var sectionList = arrayListOf<TestSection>()

    /**
     * Stores the caller's list by reference and sends no change notice. The RecyclerView shows the
     * new sections only after it next rebinds, and edits the caller later makes to that list
     * appear there too.
     */
    fun setData(sectionList: ArrayList<TestSection>) {
        this.sectionList = sectionList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentSectionViewHolder {
        val binding =
            ItemSectionTestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssessmentSectionViewHolder(binding)
    }

    override fun onBindViewHolder(holderTest: AssessmentSectionViewHolder, position: Int) {
        holderTest.onBind(onClickInterface, sectionList[position])
    }

    /**
     * Reads the current list's size, so after setData the count follows the new list at once, even
     * before any rows are redrawn.
     */
    override fun getItemCount(): Int {
        return sectionList.size
    }
}
