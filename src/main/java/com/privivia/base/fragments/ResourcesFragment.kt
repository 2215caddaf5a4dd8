/*
 * Shows a list of resources that can be searched and filtered by category, inside a fragment
 * hosted by MainActivity. onViewCreated sets up the resource list and the horizontal category
 * strip, then getData asks UserApiClient for resources and categories. The response listener
 * stores the categories, fills the list and rebuilds the strip. The search text and the selected
 * category live in fragment fields and are passed to ResourcesAdapter together, so each search or
 * chip tap filters the loaded data instead of sending a new request.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.AdditionalResourcesActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.ResourceActivity
import com.privivia.base.adapters.ResourceCategoryFilterAdapter
import com.privivia.base.adapters.ResourcesAdapter
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentResourcesBinding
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

class ResourcesFragment : BaseFragment() {
    private lateinit var binding: FragmentResourcesBinding
    private var resourcesAdapter: ResourcesAdapter? = null
    private var fileListFilterAdapter: ResourceCategoryFilterAdapter? = null
    /**
     * Collects loaded resources. The listener appends to it, and it is cleared only in
     * onViewCreated or when a response arrives while isSearchRequest is set.
     */
    private var resourcesList: ArrayList<AdditionalResource> = arrayListOf()
    private var resourceCategoriesResponse: ResourceCategoriesResponse? = null
    /**
     * Holds the last submitted search text. It is reapplied together with the category whenever a
     * chip is tapped.
     */
    private var query: String = ""
    /**
     * Set by search submit or clear. The next response uses the search empty-view art and replaces
     * the list instead of appending, then resets the flag.
     */
    private var isSearchRequest: Boolean = false
    /**
     * Holds the title of the tapped chip and stays empty until one is tapped. Tapping "All" stores
     * that localized string.
     */
    var selectedCategory: String = ""

    companion object {
        fun newInstance(): ResourcesFragment {
            return ResourcesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResourcesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setResourceFileFilterAdapter only fills the strip here if categories survived from an
     * earlier view. Otherwise the strip stays empty until the response rebuilds it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressBarColor(binding.progressBar)
        setListeners()
        setResourcesAdapter()
        setResourceFileFilterAdapter()
        setEmptyView()
        // Clearing before the request keeps a recreated view from showing each resource twice,
        // because the listener appends.
        resourcesList.clear()
        getData()
    }

    override fun onPause() {
        AppUtils.hideKeyboard(binding.svSearchAdditionResources)
        super.onPause()
    }

    private fun setListeners() {
        binding.svSearchAdditionResources.apply {
            setOnQueryTextFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    AppUtils.showKeyboard(view.findFocus(), 200)
                }
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(mQuery: String?): Boolean {
                    if (mQuery != null) {
                        // The qualifier is required because inside SearchView.apply a plain
                        // `query` would resolve to the SearchView's own query property.
                        this@ResourcesFragment.query = mQuery
                        isSearchRequest = true
                        AppUtils.hideKeyboard(this@apply)
                        resourcesAdapter?.setSearchFilter(mQuery, selectedCategory)
                    }
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Typing only filters after submit. The filter is reset here only when the
                    // text is cleared.
                    if (newText == null || newText.isEmpty()) {
                        this@ResourcesFragment.query = ""
                        isSearchRequest = true
                        // This reads the SearchView's current text, which is empty in this branch,
                        // so only the category filter remains.
                        resourcesAdapter?.setSearchFilter(
                            this@apply.query.toString(),
                            selectedCategory
                        )
                    }
                    return true
                }
            })
        }
    }

    private fun getData() {
        // The request runs only when both token and id exist. Otherwise no progress dialog appears
        // and the list stays empty.
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            (activity as MainActivity?)?.progressDialog?.show()

            UserApiClient.getAdditionalResources(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                query,
                resourcesListener
            )
        }
    }

    private fun setResourcesAdapter() {
        resourcesAdapter = ResourcesAdapter(onClickInterface)

        val mLayoutManager = LinearLayoutManager(activity)
        binding.additionalResRv.apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = resourcesAdapter
        }
        binding.additionalResRv.setEmptyView(binding.emptyView.root)
    }

    /**
     * The default shows the no-resources art. true shows the not-found art. The subtitle is
     * written only in the search branch.
     */
    private fun setEmptyView(isSearch: Boolean = false) {
        val emptyView = binding.emptyView
        if (!isSearch) {
            emptyView.emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    requireActivity(),
                    R.drawable.class_empty
                )
            )
            emptyView.emptyTitle.text = getString(R.string.no_resources)
        } else {
            emptyView.emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    requireActivity(),
                    R.drawable.ic_search_not_found
                )
            )
            emptyView.emptyTitle.text = getString(R.string.result_not_found)
            emptyView.emptySubtitle.text = getString(R.string.no_match_were_found)
        }
    }

    fun setSearchBarVisibility(show: Boolean) {
        val searchView: SearchView = binding.svSearchAdditionResources

        // Toggles on the current visibility. Hiding clears the text without submitting and resets
        // the adapter's search filter while keeping the selected category.
        if (searchView.visibility == View.VISIBLE) {
            // Hide the search view and clear the query
            searchView.hideView()
            searchView.setQuery("", false)  // Clear the search query
            resourcesAdapter?.setSearchFilter("", selectedCategory)  // Reset the filter in the adapter
        } else {
            // Show the search view and request focus
            searchView.showView()
            searchView.requestFocus()
        }
    }

    private fun setResourceFileFilterAdapter() {
        fileListFilterAdapter = ResourceCategoryFilterAdapter(onClickResourceFilterInterface)
        binding.rvFiltersCat.apply {
            layoutManager = LinearLayoutManager(this@ResourcesFragment.activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = fileListFilterAdapter
        }

        // Runs only once categories have loaded, whether from the response or from a field kept
        // across view recreation.
        if (resourceCategoriesResponse != null && resourceCategoriesResponse?.resourceCategories != null) {
            // Every chip is deselected, so each rebuild puts the selection back on the first chip.
            resourceCategoriesResponse?.resourceCategories?.forEach { category ->
                category.isSelected = false
            }
            fileListFilterAdapter?.notifyDataSetChanged()
            val all = ResourceCategory(
                getString(R.string.all),
                null,
                null,
                null,
                null,
                true
            )
            // Prepend the "All" category unless a category without an id is already present
            resourceCategoriesResponse?.resourceCategories?.let {
                // "All" is the only entry built here with a null id. For example, a first pass
                // turns [A, B] into [All, A, B] with All selected. A later pass on the same object
                // finds All and reselects index 0 instead of adding a second one.
                val empty = it.filter { e -> e.id == null }
                if (empty.isEmpty()) {
                    resourceCategoriesResponse?.resourceCategories?.add(0, all)
                } else {
                    resourceCategoriesResponse?.resourceCategories?.get(0)?.isSelected = true
                }
            }
            fileListFilterAdapter?.setData(resourceCategoriesResponse?.resourceCategories!!)
        }
    }

    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            // A type of "resource" opens ResourceActivity. Any other type, including null, opens
            // AdditionalResourcesActivity. index points into the adapter's current list.
            if (resourcesAdapter?.getResourceList()?.get(index)?.type == "resource") {
                startActivity(
                    Intent(activity, ResourceActivity::class.java).putExtra(
                        "additionalResource",
                        resourcesAdapter?.getResourceList()?.get(index) as Serializable?
                    )
                )
            } else {
                startActivity(
                    Intent(activity, AdditionalResourcesActivity::class.java).putExtra(
                        "additionalResource",
                        resourcesAdapter?.getResourceList()?.get(index) as Serializable?
                    )
                )
            }
        }

        override fun onClickMoreOption(index: Int) {
            // Nothing happens when the fragment is detached.
            activity?.let { AppUtils.openWebApp(it, resourcesAdapter?.getResourceList()?.get(index)?.link) }
        }

        override fun onClickTextLinkOption(index: Int) {
            AppUtils.copyTextToClipboard(
                requireActivity(),
                resourcesAdapter?.getResourceList()?.get(index)?.title ?: "additionalResource",
                resourcesAdapter?.getResourceList()?.get(index)?.link
            )
            Toast.makeText(requireContext(), getString(R.string.link_copied), Toast.LENGTH_SHORT)
                .show()
        }


    }

    private val onClickResourceFilterInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Keeps single selection: clear every chip, then mark the tapped one.
            resourceCategoriesResponse?.resourceCategories?.forEach { category ->
                category.isSelected = false
            }
            resourceCategoriesResponse?.resourceCategories?.get(index)?.let {
                it.isSelected = true
                // Throws if the tapped category has no title.
                selectedCategory = it.title!!
                // The category filter is set first, then the search filter is reapplied with the
                // stored query, so both apply at once.
                resourcesAdapter?.setCategoryFilter(it)
                resourcesAdapter?.setSearchFilter(query, selectedCategory)
                fileListFilterAdapter?.setData(resourceCategoriesResponse?.resourceCategories!!)
            }
            fileListFilterAdapter?.notifyDataSetChanged()

        }
    }

    private val resourcesListener = object : IResponse<ResourceCategoriesResponse, String> {
        override fun onSuccess(result: ResourceCategoriesResponse) {
            // The response is dropped when the fragment is no longer attached.
            activity?.let {
                resourceCategoriesResponse = result
                (activity as MainActivity?)?.progressDialog?.hide()
                // The empty view is chosen from the flag before the flag is cleared below.
                setEmptyView(isSearchRequest)

                if (isSearchRequest)
                    resourcesList.clear()
                isSearchRequest = false
                // Throws if the response has no resources block.
                resourcesList.addAll(result.resources?.resources!!)
                resourcesAdapter?.setData(resourcesList)
                // The strip is rebuilt after every response, which resets the chip selection to
                // the first entry.
                setResourceFileFilterAdapter()
                resourcesAdapter?.notifyDataSetChanged()


            }

        }

        override fun onFailure(error: String) {
            // The progress bar is hidden even when the fragment is detached.
            binding.progressBar.visibility = View.GONE
            activity?.let {
                (activity as MainActivity?)?.progressDialog?.hide()
                // An error of "401" invalidates the user, and the error message is still shown
                // afterwards.
                if (error == "401") {
                    AppUtils.invalidateUser(it)
                }
                AppUtils.showError(it, error)
            }
        }

    }


}
