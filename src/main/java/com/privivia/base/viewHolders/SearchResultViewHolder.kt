/*
 * Binds a SearchResult to a two-line row whose text depends on its concrete type, and reports row
 * taps to the click interface by adapter position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemSearchBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.School
import com.privivia.base.models.SearchResult
import com.privivia.base.models.User

class SearchResultViewHolder( val binding: ItemSearchBinding):
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        onClickInterface: OnItemClickInterface,
        searchItem: SearchResult,
    ) {
        binding.apply {
            // A School fills title and subtitle with name and address, and a User with first and
            // last name; only these two types set any text.
            if(searchItem is School) {
                title.text = searchItem.name
                subtitle.text = searchItem.address
            }else if(searchItem is User) {
                title.text = searchItem.firstName
                subtitle.text = searchItem.lastName
            }
            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
        }
    }
}
