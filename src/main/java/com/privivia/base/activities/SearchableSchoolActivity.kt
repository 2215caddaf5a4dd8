/*
 * Shows schools in a list that can be searched, and opens the instructor search for whichever
 * school is tapped. onCreate builds the layout, wires the search field and adapter, then fills the
 * list from the inherited schoolList. searchResList holds every shown school, and filteredList
 * holds the subset currently given to the adapter. Each query change or archive event rebuilds
 * filteredList through handleQuery.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.adapters.SearchListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseSearchable
import com.privivia.base.databinding.ActivitySearchBinding
import com.privivia.base.events.SchoolArchivedEvent
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.School
import com.privivia.base.models.SearchResult
import com.privivia.base.utils.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchableSchoolActivity: BaseActivity(), BaseSearchable {

    private lateinit var binding:ActivitySearchBinding
    private var searchAdapter: SearchListAdapter? = null
    /**
     * Empty text means no filter, and handleQuery then shows every entry of searchResList.
     */
    override var queryText: String = ""
    var searchResList: ArrayList<SearchResult> = arrayListOf()
    /**
     * Tap positions are looked up in this list, so it must be the same list last passed to the
     * adapter.
     */
    var filteredList: List<SearchResult> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        val view: View = binding.root
        val appBar: Toolbar = binding.toolbarContainer.toolbar
        setLayout(view, appBar, true)
        setSearchView(binding.classSearchEt)

        binding.classSearchEt.setHint(R.string.search_for_a_school)

        // The adapter is created before setData runs, because setData's safe calls would silently
        // skip the update if searchAdapter were still null.
        setSearchAdapter()
        setData()
    }

    override fun onSchoolListUpdated(error: String?) {
        if (schoolList.isNotEmpty()) {
            schoolList.forEach {
                searchResList.add(it)
            }
            // This is the same list object, not a copy, so filteredList tracks searchResList until
            // a non-empty query replaces it.
            filteredList = searchResList
            searchAdapter?.setData(filteredList)
            searchAdapter?.notifyDataSetChanged()
        } else if (error != null) {
            AppUtils.showError(this, error)
        }
    }

    /**
     * Each entry is cast to School and its name is asserted non-null. Matching is a
     * case-insensitive substring test, so "oak" keeps both "Oakwood" and "Pinoak".
     */
    override fun handleQuery() {
        if (queryText.isEmpty()) {
            filteredList = searchResList
            searchAdapter?.setData(filteredList)
        } else {
            val schoolList = ArrayList<SearchResult>()
            searchResList.forEach {
                if ((it as School).name!!.contains(queryText, true)) {
                    schoolList.add(it)
                }
            }
            filteredList = schoolList
            searchAdapter?.setData(filteredList)
        }
        searchAdapter?.notifyDataSetChanged()
    }

    private fun setData() {
        // When no schools are held yet, this only calls getSchoolList and leaves the list empty
        // for now.
        if (schoolList.isEmpty()) {
            getSchoolList()
        } else {
            schoolList.forEach {
                searchResList.add(it)
            }
            filteredList = searchResList
            searchAdapter?.setData(filteredList)
            searchAdapter?.notifyDataSetChanged()
        }
    }

    private fun setSearchAdapter() {
        searchAdapter = SearchListAdapter(onClickInterface)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        with(binding.searchRv) {
            this.layoutManager = layoutManager
            setEmptyView(binding.emptyView.root)
            setHasFixedSize(true)
            this.itemAnimator = DefaultItemAnimator()
            this.adapter = searchAdapter
        }
    }

    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            val intent = Intent(this@SearchableSchoolActivity, SearchableInstructorActivity::class.java)
            // index is a position in the filtered list, not in searchResList.
            intent.putExtra("schoolObject", filteredList[index])
            startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSchoolArchivedEvent(event: SchoolArchivedEvent) {
        // Removes every entry whose id matches, then reapplies the current query so the adapter
        // drops it too.
        searchResList.removeAll { t -> (t as School).id == event.school.id }
        handleQuery()
    }
}
