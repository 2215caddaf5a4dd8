/*
 * Binds SearchResult rows through SearchResultViewHolder and forwards clicks to the
 * OnItemClickInterface. setData swaps in the new list without any notify call, so the displayed
 * rows change only after the caller refreshes the adapter.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemSearchBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.SearchResult
import com.privivia.base.viewHolders.SearchResultViewHolder

class SearchListAdapter(
    private val onClickInterface: OnItemClickInterface
) : RecyclerView.Adapter<SearchResultViewHolder>() {

    /**
     * Read-only List type: the adapter never edits it, only replaces it.
     */
    private var resultList = listOf<SearchResult>()

    fun setData(resultList: List<SearchResult>) {
        this.resultList = resultList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchResultViewHolder(
            ItemSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.onBind(onClickInterface, resultList[position])
    }

    override fun getItemCount() = resultList.size

}
