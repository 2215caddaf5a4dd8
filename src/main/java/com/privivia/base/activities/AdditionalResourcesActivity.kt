/*
 * Shows the resources inside one folder, with a horizontal row of category filters and a search
 * box that narrow a vertical list. The folder arrives as an intent extra, and its id, the user's
 * token and the query go to UserApiClient. The response fills the shared resourcesList and the
 * cached categories, and the category adapter is rebuilt from them. Category taps and search
 * events then push the current query and selectedCategory to ResourcesAdapter together, so the two
 * filters always apply jointly. Item taps open ResourceActivity, open the link, or copy it.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.adapters.ResourceCategoryFilterAdapter
import com.privivia.base.adapters.ResourcesAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAdditionalResourcesBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.AdditionalResource
import com.privivia.base.models.ResourceCategoriesResponse
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import java.io.Serializable

class AdditionalResourcesActivity : BaseActivity() {

    private lateinit var binding: ActivityAdditionalResourcesBinding
    /**
     * Holds every resource received so far; it is cleared only when a response arrives while
     * isSearchRequest is true, otherwise new results are appended.
     */
    private val resourcesList = ArrayList<AdditionalResource>()
    private var resourcesAdapter: ResourcesAdapter? = null
    /**
     * The folder passed in by the caller; its id selects which resources the API returns.
     */
    var resource: AdditionalResource? = null
    /**
     * Cached so category taps can change selection flags in place on the same list the filter
     * adapter shows.
     */
    private var resourceCategoriesResponse: ResourceCategoriesResponse? = null

    private var fileListFilterAdapter: ResourceCategoryFilterAdapter? = null
    private var query = ""
    /**
     * Set by the search listeners and read once in onSuccess, which then resets it to false.
     */
    private var isSearchRequest = false
    /**
     * Title of the tapped category, sent with every search filter call; it stays empty until a
     * category is tapped.
     */
    var selectedCategory = ""

    // Click listener for resource list items
    private val onClickInterface = object :
        OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {

            val intent = Intent(this@AdditionalResourcesActivity, ResourceActivity::class.java)
            // Reads from the adapter's list rather than resourcesList, so the index is taken
            // against the list the adapter returns.
            intent.putExtra("additionalResource", resourcesAdapter?.getResourceList()?.get(index) as Serializable)
            startActivity(intent)
        }

        override fun onClickMoreOption(index: Int) {
            AppUtils.openWebApp(
                this@AdditionalResourcesActivity,
                resourcesAdapter?.getResourceList()?.get(index)?.link
            )
        }

        override fun onClickTextLinkOption(index: Int) {
            // Uses the title as the clipboard label, falling back to a fixed label when the title
            // is null.
            AppUtils.copyTextToClipboard(
                this@AdditionalResourcesActivity,
                resourcesAdapter?.getResourceList()?.get(index)?.title ?: "additionalResource",
                resourcesAdapter?.getResourceList()?.get(index)?.link
            )
            Toast.makeText(
                this@AdditionalResourcesActivity,
                getString(R.string.link_copied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Callback for the resources api response
    private val resourcesListener = object :
        IResponse<ResourceCategoriesResponse, String> {
        override fun onSuccess(result: ResourceCategoriesResponse) {
            progressDialog.dismiss()
            resourceCategoriesResponse = result
            // Picks the search-style or plain empty view, based on whether this response belongs
            // to a search.
            setEmptyView(isSearchRequest)
            if (isSearchRequest) {
                resourcesList.clear()
            }
            isSearchRequest = false
            // Throws if the response has no resources block, because of the non-null assertion.
            resourcesList.addAll(result.resources?.resources!!)
            resourcesAdapter?.setData(resourcesList)
            // Rebuilds the filter row so categories from this response appear, with the "All"
            // entry selected.
            setResourceFileFilterAdapter()
            resourcesAdapter?.notifyDataSetChanged()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@AdditionalResourcesActivity, error)

        }
    }

    private val onClickResourceFilterInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {

            // Clears every flag first, so only one category is ever shown as selected.
            resourceCategoriesResponse?.resourceCategories?.apply {
                forEach {
                    it.isSelected = false
                }
            }

            resourceCategoriesResponse?.resourceCategories?.get(index)?.apply category@{
                isSelected = true
                // A category with a null title is recorded as "N/A", and that string is then
                // passed to the search filter.
                selectedCategory = title ?: "N/A"
                this@AdditionalResourcesActivity.resourcesAdapter?.apply {
                    setCategoryFilter(this@category)
                    // Reapplies the current query under the new category, so a tap does not
                    // discard an active search.
                    setSearchFilter(filter = this@AdditionalResourcesActivity.query, selectedCategory = selectedCategory)
                }
            }

            fileListFilterAdapter?.notifyDataSetChanged()
        }
    }

    //////////////////////     Functions        ///////////////////////

    // Inflate layout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdditionalResourcesBinding.inflate(layoutInflater)
        val view = binding.root
        val toolbar = binding.toolbarContainer.toolbar
        setLayout(view, toolbar, true)

        // Without the extra, resource is null and resource?.id.toString() below sends the string
        // "null" as the folder id.
        resource = intent.extras?.get("additionalResource") as AdditionalResource?

        setActivityTitle(resource?.title)

        // The adapter must exist before setEmptyView, which attaches resourcesAdapter to the
        // RecyclerView again.
        setResourcesAdapter()
        setEmptyView()

        getData()
        setListeners()
        binding.toolbarContainer.searchBtn.showView()

        // At this point no response has arrived, so the categories are null and the filter row
        // starts empty.
        setResourceFileFilterAdapter()
    }


    // Set listeners for views
    private fun setListeners() {
        val svSearch = binding.svSearchAdditionResources

        binding.toolbarContainer.searchBtn.setOnClickListener {
            // The button toggles the search box; closing it clears the query and filters by
            // category alone.
            when (svSearch.visibility == View.VISIBLE) {
                true -> {
                    svSearch.hideView()
                    query = ""
                    resourcesAdapter?.setSearchFilter(filter = "", this.selectedCategory)
                }
                else -> {
                    svSearch.showView()
                    svSearch.requestFocus()
                }
            }
        }

        // SearchView
        svSearch.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                // The short delay lets the focus change settle before the keyboard is requested.
                AppUtils.showKeyboard(v.findFocus(), delay = 200)
        }

        svSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(mQuery: String?): Boolean {

                if (mQuery != null) {
                    isSearchRequest = true

                    query = mQuery
                    resourcesAdapter?.setSearchFilter(mQuery, selectedCategory = selectedCategory)
                    AppUtils.hideKeyboard(svSearch)
                }

                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {

                // Only a cleared box acts here; typed text is not filtered until it is submitted.
                when (newText == null || newText.isEmpty()) {
                    true -> {
                        isSearchRequest = true

                        query = ""

                        // The box is empty at this point, so this resets the text filter while
                        // keeping the selected category.
                        resourcesAdapter?.setSearchFilter(filter = svSearch.query.toString(), this@AdditionalResourcesActivity.selectedCategory)
                    }
                    else -> {}
                }

                return true
            }
        })
    }


    private fun getData() {
        // Loads nothing and shows no progress dialog unless both the token and the user id are
        // present.
        when (activeUser?.apiToken != null && activeUser?.id != null) {
            true -> {
                progressDialog.show()
                UserApiClient.getAdditionalResourcesForFolderId(
                    activeUser?.apiToken!!,
                    activeUser?.id!!,
                    query,
                    resource?.id.toString(),
                    resourcesListener
                )
            }
            else -> {}
        }
    }


    private fun setResourcesAdapter() {
        resourcesAdapter = ResourcesAdapter(onClickInterface)

        val mLayoutManager = LinearLayoutManager(this)
        with(binding.additionalResRv) {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            setItemAnimator(DefaultItemAnimator())
            setEmptyView(binding.emptyView.root)
            adapter = resourcesAdapter
        }
    }

    // Set empty view with binding
    private fun setEmptyView(isSearch: Boolean = false) {
        binding.emptyView.apply {
            when (isSearch) {
                false -> {
                    emptyImageView.setImageDrawable(AppUtils.getDrawable(this@AdditionalResourcesActivity, R.drawable.class_empty))
                    emptyTitle.text = getString(R.string.no_resources)
                }
                else -> {
                    emptyImageView.setImageDrawable(AppUtils.getDrawable(this@AdditionalResourcesActivity, R.drawable.ic_search_not_found))
                    emptyTitle.text = getString(R.string.result_not_found)
                    emptySubtitle.text = getString(R.string.no_match_were_found)
                }
            }
        }

        // Replaces the layout manager set in setResourcesAdapter with an explicit vertical one.
        with(binding.additionalResRv) {
            layoutManager = LinearLayoutManager(
                this@AdditionalResourcesActivity, RecyclerView.VERTICAL, false
            )
            setHasFixedSize(true)
            setItemAnimator(DefaultItemAnimator())
            adapter = resourcesAdapter
        }
    }

    private fun setResourceFileFilterAdapter() {
        // A new adapter is created on every call, so selection state comes only from the flags
        // below.
        fileListFilterAdapter = ResourceCategoryFilterAdapter(onClickResourceFilterInterface)

        binding.rvFilters.apply {
            layoutManager = LinearLayoutManager(
                this@AdditionalResourcesActivity, RecyclerView.HORIZONTAL, false
            )
            adapter = fileListFilterAdapter
        }

        resourceCategoriesResponse?.resourceCategories?.apply {
            forEach {
                it.isSelected = false
            }
            fileListFilterAdapter?.notifyDataSetChanged()
            // Add 'ALL' filter
            val allFilter = ResourceCategory(
                title = getString(R.string.all),
                isSelected = true
            )

            // Entries without an id are treated as the "All" entry. On the first response [A(id
            // 1), B(id 2)], none is found, so "All" is inserted at index 0, giving [All, A, B]
            // with All selected. A later call on the same list finds All and re-selects index 0
            // instead of inserting a duplicate.
            val folderFiltersList = filter {
                it.id == null
            }

            if (folderFiltersList.size == 0)
                add(0, allFilter)
            else
                get(0).isSelected = true
            // Passes the response's own list, so flag changes made on category taps show up after
            // notifyDataSetChanged.
            fileListFilterAdapter?.setData(this)
        }
    }
}
