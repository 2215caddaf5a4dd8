/*
 * Shows a list of CategorizedDocuments in a RecyclerView and narrows it by a text query and a
 * category number. setData stores the full list and shows a copy of it; getFilter builds a Filter
 * that rebuilds the shown list from the full one, and filterByType sets the category and reruns
 * that filter. Binding and counting read only filteredDocumentsList, so positions refer to the
 * filtered list.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemDocumentBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.CategorizedDocuments
import com.privivia.base.viewHolders.DocumentViewHolder

import java.util.Locale

class DocumentListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showOptions: Boolean = true
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private var typeHeader = 0
    private val typeItem = 1
    private var documentsList = arrayListOf<CategorizedDocuments>()


    /**
     * Keeps the caller's list itself as the source and shows a new copy of it, which drops any
     * earlier filter result until the filter runs again.
     */
    fun setData(documentsList: ArrayList<CategorizedDocuments>) {
        this.documentsList = documentsList
        filteredDocumentsList = ArrayList(documentsList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            typeItem -> {
                val binding = ItemDocumentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DocumentViewHolder(binding)
            }
            else -> {
                val binding = ItemDocumentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DocumentViewHolder(binding)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DocumentViewHolder -> holder.onBind(
                onClickInterface,
                filteredDocumentsList[position],
                showOptions
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return typeItem
    }

    /**
     * Starts as the same empty list object as documentsList; setData and publishResults replace it
     * with separate lists.
     */
    var filteredDocumentsList = documentsList

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

    override fun getItemCount(): Int {
        return filteredDocumentsList.size
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // Lower-cased with the default locale and trimmed, so "  Tax " becomes "tax" and
                // matches a name such as "Tax Form"; a null or blank query matches every name, and
                // a document with a null name matches only in that case.
                val query = charSequence?.toString()?.lowercase(Locale.getDefault())?.trim()

                val filteredList = documentsList.filter { document ->
                    val nameMatches = query.isNullOrEmpty() || (
                            document.name?.lowercase(Locale.getDefault())?.contains(query) == true || false)
                    // Both null and 0 mean no category filter; any other value must equal
                    // document.category exactly.
                    val typeMatches = selectedDocumentType == null || // No type filter applied
                            document.category == selectedDocumentType || // Matches selected type
                            selectedDocumentType == 0
                    nameMatches && typeMatches
                }

                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            /**
             * Runs on the main thread after performFiltering; a null result, or values that are
             * not an ArrayList, leave an empty list shown.
             */
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                filteredDocumentsList =
                    (filterResults?.values as? ArrayList<CategorizedDocuments>) ?: ArrayList()
                notifyDataSetChanged()
            }
        }
    }


    private var selectedDocumentType: Int? = null

    /**
     * Passes a null query, so any text search is dropped and only the category filter applies; the
     * Filter works asynchronously, so the rows update later.
     */
    fun filterByType(type: Int?) {
        selectedDocumentType = type
        filter.filter(null)
    }
}
