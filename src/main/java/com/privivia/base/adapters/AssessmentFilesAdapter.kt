/*
 * RecyclerView adapter for MultipartFileObject items, each shown by AssessmentFileViewHolder with
 * a shared click-with-option interface. setData swaps in the list and redraws all rows.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemAssessmentFileBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.MultipartFileObject
import com.privivia.base.viewHolders.AssessmentFileViewHolder
import java.util.ArrayList

/*
   Adapter to inflate items according to data set by user
 */
class AssessmentFilesAdapter(private val onClick: OnItemWithOptionClickInterface) :
    RecyclerView.Adapter<AssessmentFileViewHolder>() {

    /**
     * Empty at first, so zero rows are shown until setData runs.
     */
    private var filesList = arrayListOf<MultipartFileObject>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentFileViewHolder {
        val binding = ItemAssessmentFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssessmentFileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssessmentFileViewHolder, position: Int) {
        holder.onBind(onClick, filesList[position])
    }

    override fun getItemCount() = filesList.size

    /**
     * Keeps the caller's list itself, not a copy. notifyDataSetChanged rebinds every visible row
     * because no per-item diff is made. Adding or removing items in that list later needs another
     * notify before the row count matches.
     */
    fun setData(fileList: ArrayList<MultipartFileObject>) {
        this.filesList = fileList
        notifyDataSetChanged()
    }
}
