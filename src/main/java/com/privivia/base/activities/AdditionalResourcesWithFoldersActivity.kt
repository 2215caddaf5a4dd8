/*
 * Shows a user's additional resources as a list with a horizontal row of category filters and a
 * toggleable search box. onCreate sets up the list and empty state, then fetches resources once
 * through UserApiClient. The response fills both the resource list and the category chips. After
 * that, searching and picking a category only pass the current query and category title to
 * ResourcesAdapter and send no new request. The shared fields query, selectedCategory and
 * isSearchRequest carry state between the search listeners, the filter click handler and the
 * response callback.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.adapters.ResourceCategoryFilterAdapter
import com.privivia.base.adapters.ResourcesAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAdditionalResourcesWithFoldersBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.AdditionalResource
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils

class AdditionalResourcesWithFoldersActivity : BaseActivity() {
    private lateinit var binding: ActivityAdditionalResourcesWithFoldersBinding

    private var resourcesAdapter: ResourcesAdapter? = null
    private var resourceCategoriesResponse: com.privivia.base.models.ResourceCategoriesResponse? = null
    /**
     * Holds every resource received so far; onSuccess clears it only when isSearchRequest is set,
     * otherwise new results are appended.
     */
    private var resourcesList = ArrayList<AdditionalResource>()
    private var fileListFilterAdapter: ResourceCategoryFilterAdapter? = null
    /**
     * Set by the search listeners and read once by the next onSuccess, which uses it to pick the
     * search-style empty view and clear old results, then resets it.
     */
    private var isSearchRequest = false
    private var query = ""
    /**
     * Title of the tapped category chip, sent with every search update so the category stays
     * applied while the text changes.
     */
    private var selectedCategory = ""

    private val onClickInterface: OnItemWithOptionClickInterface =
        object : OnItemWithOptionClickInterface {
            // Items whose type is exactly "resource" open ResourceActivity. Every other type
            // value, including null, opens AdditionalResourcesActivity. Both receive the tapped
            // item under the "additionalResource" extra.
            override fun onClickItem(index: Int) {
                if (resourcesAdapter?.getResourceList()?.get(index)?.type == "resource") {
                    val intent = Intent(
                        this@AdditionalResourcesWithFoldersActivity,
                        ResourceActivity::class.java
                    )
                    intent.putExtra(
                        "additionalResource",
                        resourcesAdapter?.getResourceList()?.get(index)
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(
                        this@AdditionalResourcesWithFoldersActivity,
                        AdditionalResourcesActivity::class.java
                    )
                    intent.putExtra(
                        "additionalResource",
                        resourcesAdapter?.getResourceList()?.get(index)
                    )
                    startActivity(intent)
                }
            }

            override fun onClickMoreOption(index: Int) {
                AppUtils.openWebApp(
                    this@AdditionalResourcesWithFoldersActivity,
                    resourcesAdapter?.getResourceList()?.get(index)?.link
                )
            }

            override fun onClickTextLinkOption(index: Int) {
                // If the item has no title, the clipboard label falls back to
                // "additionalResource"; the copied text is the item's link.
                AppUtils.copyTextToClipboard(
                    this@AdditionalResourcesWithFoldersActivity,
                    resourcesAdapter?.getResourceList()?.get(index)?.title ?: "additionalResource",
                    resourcesAdapter?.getResourceList()?.get(index)?.link
                )
                Toast.makeText(
                    this@AdditionalResourcesWithFoldersActivity,
                    getString(R.string.link_copied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * The adapter must exist before getData, because onSuccess pushes data into it.
     * resourceCategoriesResponse is still null unless the listener has already run, so the first
     * setResourceFileFilterAdapter call only installs an empty filter list. onSuccess calls it
     * again with the categories.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdditionalResourcesWithFoldersBinding.inflate(layoutInflater)
        val view = binding.root
        val toolbar = binding.toolbarContainer.toolbar
        setLayout(view, toolbar, homeEnabled = true)
        setActivityTitle(getString(R.string.additional_resources))
        setResourcesAdapter()
        setEmptyView()
        getData()
        setListeners()
        setResourceFileFilterAdapter()
        binding.toolbarContainer.searchBtn.showView()
    }

    private fun setListeners() {
        binding.svSearchAdditionResourcesNew.apply {

            // Acts as a toggle. Hiding the search view also clears the query and reapplies the
            // filter with empty text, keeping the selected category. Showing it requests focus,
            // which triggers the keyboard through the focus listener below.
            binding.toolbarContainer.searchBtn.setOnClickListener {
                if (visibility == View.VISIBLE) {
                    this.hideView()
                    this@AdditionalResourcesWithFoldersActivity.query = ""
                    resourcesAdapter?.setSearchFilter("", selectedCategory)
                } else {
                    this.showView()
                    this.requestFocus()
                }
            }
            setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (hasFocus)
                    AppUtils.showKeyboard(v.findFocus(), 200L)
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Filtering happens in the adapter, not through a new request. Returning true
                // marks the submit as handled, so SearchView does not launch its own search
                // action.
                override fun onQueryTextSubmit(mQuery: String?): Boolean {
                    if (mQuery != null) {
                        isSearchRequest = true
                        this@AdditionalResourcesWithFoldersActivity.query = mQuery
                        resourcesAdapter?.setSearchFilter(mQuery, selectedCategory)
                        AppUtils.hideKeyboard(this@apply)
                    }
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Only clearing the box resets the filter; typing non-empty text changes
                    // nothing until it is submitted.
                    if (newText.isNullOrEmpty()) {
                        isSearchRequest = true
                        this@AdditionalResourcesWithFoldersActivity.query = ""
                        resourcesAdapter?.setSearchFilter(this@apply.query.toString(), selectedCategory)
                    }
                    return true
                }
            })
        }
    }

    private fun getData() {
        // Nothing happens without both a token and a user id: no progress dialog is shown and no
        // request is sent.
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            progressDialog.show()
            UserApiClient.getAdditionalResources(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                query,
                resourcesListener
            )
        }
    }

    private val resourcesListener = object:
        IResponse<com.privivia.base.models.ResourceCategoriesResponse, String> {
        // result.resources?.resources must be non-null, because !! throws otherwise. The list is
        // set on the adapter before the category filter is rebuilt, so category taps always act on
        // loaded data.
        override fun onSuccess(result: com.privivia.base.models.ResourceCategoriesResponse) {
            progressDialog.dismiss()
            resourceCategoriesResponse = result
            setEmptyView(isSearchRequest)
            if (isSearchRequest)
                resourcesList.clear()
            isSearchRequest = false
            resourcesList.addAll(result.resources?.resources!!)
            resourcesAdapter?.setData(resourcesList)
            setResourceFileFilterAdapter()
            resourcesAdapter?.notifyDataSetChanged()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@AdditionalResourcesWithFoldersActivity, error)
        }
    }

    private fun setResourcesAdapter() {
        resourcesAdapter = ResourcesAdapter(onClickInterface)
        val layoutManager = LinearLayoutManager(this)
        binding.additionalResRvNew.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            setEmptyView(binding.emptyViewNew.root as LinearLayout)
            adapter = resourcesAdapter
        }
    }

    /**
     * Only the search branch sets the subtitle, so the non-search branch leaves whatever subtitle
     * text was there before. Every call also reassigns the list's layout manager and adapter.
     */
    private fun setEmptyView(isSearch: Boolean = false) {
        binding.emptyViewNew.apply {
            if (!isSearch) {
                emptyImageView.setImageDrawable(
                    AppUtils.getDrawable(this@AdditionalResourcesWithFoldersActivity, R.drawable.class_empty)
                )
                emptyTitle.text = getString(R.string.no_resources)
            } else {
                emptyImageView.setImageDrawable(
                    AppUtils.getDrawable(this@AdditionalResourcesWithFoldersActivity, R.drawable.ic_search_not_found)
                )
                emptyTitle.text = getString(R.string.result_not_found)
                emptySubtitle.text = getString(R.string.no_match_were_found)
            }
        }

        binding.additionalResRvNew.apply {
            val layoutManager = LinearLayoutManager(this@AdditionalResourcesWithFoldersActivity)
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = resourcesAdapter
        }
    }

    private fun setResourceFileFilterAdapter() {
        // Creates a new filter adapter on every call, so onSuccess replaces the one installed in
        // onCreate.
        fileListFilterAdapter = ResourceCategoryFilterAdapter(onClickResourceFilterInterface)
        binding.rvFiltersNew.apply {
            this.layoutManager = LinearLayoutManager(
                this@AdditionalResourcesWithFoldersActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = fileListFilterAdapter
        }

        // Edits the response's category list in place. Once an "All" entry is added, chip
        // positions in the adapter match indexes in that list. For example, server categories [A,
        // B] become [All, A, B], so tapping position 1 selects A.
        resourceCategoriesResponse?.resourceCategories?.let {
            it.forEach { category ->
                category.isSelected = false
            }
            fileListFilterAdapter?.notifyDataSetChanged()

            val allCategory = ResourceCategory(
                title = getString(R.string.all),
                isSelected = true
            )

            // Prepend an "All" entry unless one without an id is already present
            if (it.filter { category -> category.id == null }.isEmpty()) {
                it.add(0, allCategory)
            } else {
                // Here an entry without an id already exists, so the first element is marked
                // selected instead of adding a duplicate "All".
                it[0].isSelected = true
            }
            fileListFilterAdapter?.setData(it)
        }
    }

    private val onClickResourceFilterInterface = object: OnItemClickInterface {
        // Clears every selection and then marks only the tapped category, so exactly one chip is
        // selected. The tapped category's title must be non-null, because !! throws otherwise.
        // Choosing "All" sets selectedCategory to that entry's localized title.
        override fun onClickItem(index: Int) {
            resourceCategoriesResponse?.resourceCategories?.forEach {
                it.isSelected = false
            }

            resourceCategoriesResponse?.resourceCategories?.get(index)?.let {
                selectedCategory = it.title!!

                it.isSelected = true
                // Sets the category on the adapter first, then reapplies the current query with
                // the new category title, so the text search survives a category change.
                resourcesAdapter?.setCategoryFilter(it)
                resourcesAdapter?.setSearchFilter(query, selectedCategory)
            }

            fileListFilterAdapter?.notifyDataSetChanged()
        }
    }
}
