/*
 * Wraps another adapter and inserts header rows before chosen positions of its list. setSections
 * turns each Section's base position into a position in the combined list and keys it in
 * mSections. The other methods then check that map to tell headers from base rows, and shift
 * positions and view types back to what the base adapter expects. Headers and base rows both
 * disappear while the base adapter is empty.
 */
package com.privivia.base.adapters

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemGoalHeaderBinding
import com.privivia.base.viewHolders.GoalHeadingViewHolder

import java.util.Arrays

class SectionedGoalAdapter(
    private val mContext: Context,
    private val mBaseAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set false once the base adapter reports zero items, and getItemCount then returns 0 so
     * headers are not shown alone; it starts true, so headers count before any change is reported.
     */
    private var mValid = true
    /**
     * Keyed by position in the combined list; a key that is present means that position is a
     * header.
     */
    private val mSections = SparseArray<Section>()

    private val mLayoutInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    class Section(firstPosition: Int, title: String?, description: String?) {
        var title: String = ""
            internal set
        var description: String = ""
            internal set
        /**
         * Index in the base adapter of the first row under this header.
         */
        internal var firstPosition: Int
        /**
         * Combined-list position of the header, filled in by setSections.
         */
        internal var sectionedPosition: Int = 0

        init {
            this.firstPosition = firstPosition
            this.title = title ?: ""
            this.description = description ?: ""
        }

    }

    init {
        // Each base change recomputes mValid before forwarding the same range to this adapter's
        // own observers.
        mBaseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                mValid = mBaseAdapter.itemCount > 0
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                mValid = mBaseAdapter.itemCount > 0
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                mValid = mBaseAdapter.itemCount > 0
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                mValid = mBaseAdapter.itemCount > 0
                notifyItemRangeRemoved(positionStart, itemCount)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, typeView: Int): RecyclerView.ViewHolder {

        // View type 0 is kept for headers, and base types arrive shifted up by one from
        // getItemViewType, so one is subtracted here.
        return if (typeView == SECTION_TYPE) {
            GoalHeadingViewHolder(
                ItemGoalHeaderBinding.inflate(mLayoutInflater, parent, false)
            )
        } else {
            mBaseAdapter.onCreateViewHolder(parent, typeView - 1)
        }
    }

    override fun onBindViewHolder(sectionViewHolder: RecyclerView.ViewHolder, position: Int) {

        // Header rows bind only the title; description is not passed to the holder.
        if (isSectionHeaderPosition(position)) {
            (sectionViewHolder as GoalHeadingViewHolder).onBind(mSections[position].title)
        } else {
            mBaseAdapter
                .onBindViewHolder(
                    sectionViewHolder,
                    sectionedPositionToPosition(position)
                )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isSectionHeaderPosition(position))
            SECTION_TYPE
        else
            mBaseAdapter
                .getItemViewType(sectionedPositionToPosition(position)) + 1
    }

    fun setSections(sections: Array<Section>) {
        mSections.clear()

        // Sorts the caller's array in place by firstPosition, because the offset loop below needs
        // ascending order.
        Arrays.sort(sections) { lhs, rhs ->
            when {
                lhs.firstPosition == rhs.firstPosition -> 0
                lhs.firstPosition < rhs.firstPosition -> -1
                else -> 1
            }
        }

        // offset counts headers already placed; for example, firstPositions 0 and 3 give sectioned
        // positions 0 and 4, so base rows 0 to 2 sit at 1 to 3 and base row 3 sits at 5.
        var offset = 0
        for (section in sections) {
            section.sectionedPosition = section.firstPosition + offset
            mSections.append(section.sectionedPosition, section)
            ++offset
        }

        notifyDataSetChanged()
    }

    fun sectionedPositionToPosition(sectionedPosition: Int): Int {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION
        }

        // Subtracts one for each header at or before the position, reading SparseArray keys in
        // ascending order and stopping at the first later header; with headers at 0 and 4,
        // position 5 maps to 5 - 2 = 3.
        var offset = 0
        for (i in 0 until mSections.size()) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break
            }
            --offset
        }
        return sectionedPosition + offset
    }

    private fun isSectionHeaderPosition(position: Int): Boolean {
        // SparseArray returns null for a key that is absent.
        return mSections[position] != null
    }

    override fun getItemId(position: Int): Long {
        return if (isSectionHeaderPosition(position))
            // Headers take ids counting down from Long.MAX_VALUE by their index, so the first
            // header gets MAX_VALUE and the second MAX_VALUE - 1.
            Long.MAX_VALUE - mSections.indexOfKey(position)
        else
            mBaseAdapter.getItemId(sectionedPositionToPosition(position))
    }

    override fun getItemCount(): Int {
        // Base rows plus one per header; for example, 4 base items and 2 sections give 6.
        return if (mValid) mBaseAdapter.itemCount + mSections.size() else 0
    }

    companion object {
        private const val SECTION_TYPE = 0
    }

}
