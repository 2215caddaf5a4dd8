/*
 * Shows a paged, searchable list of organizations and lets the user pick one before continuing.
 * Every query and page goes through getTenants. Its replies append to tenantList and set the
 * paging flags that Paginate reads through paginateCallbacks. A tap in the list updates
 * selectedItem and tenantModel. Proceed then stores the chosen tenant and fetches its settings,
 * and only when those arrive does MainActivity start in a fresh task. searchGeneration ties each
 * request to the query it was made for, so a reply to older text can be told apart from a current
 * one.
 */
package com.privivia.base.activities.organization

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.adapters.OrganizationAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityOrganizationBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Settings
import com.privivia.base.models.tenant.Tenant
import com.privivia.base.models.tenant.TenantModel
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppPreference
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.LocaleUtil
import com.paginate.Paginate

/**
 * The whole list of organizations, opened from the search screen when the user's own is not
 * found. Choosing one works as on the search screen: the tenant and its settings are stored and
 * the app restarts into MainActivity.
 */
class OrganizationActivity : BaseActivity() {
    private lateinit var binding: ActivityOrganizationBinding
    private var tenantAdapter: OrganizationAdapter? = null
    private var tenantList = ArrayList<TenantModel>()
    /**
     * Kept after its row is deselected; Proceed checks selectedItem first, so this leftover value
     * is not used then.
     */
    private var tenantModel: TenantModel? = null
    private var mPaginate: Paginate? = null
    /**
     * Set while a page request is outstanding; Paginate reads it through isLoading and does not
     * ask for another page meanwhile.
     */
    private var loadingInProgress = false
    /**
     * Starts true, so nothing is paged before the first reply sets it from that reply's meta.
     */
    private var hasLoadedAllItems = true
    /**
     * The page last requested, not the last received; onLoadMore asks for the one after it.
     */
    private var currentPage = 0
    /**
     * Index into tenantList of the selected row, or -1 for none. It only fits the current list, so
     * a new query resets it.
     */
    private var selectedItem = -1
    private var query = ""
    /**
     * Raised on every query change; each request remembers the value it started with.
     */
    private var searchGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrganizationBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.select_org))
        setAdapter()
        setListeners()
        // Loads page 0 with the initial query, after setAdapter so the adapter exists to receive
        // it.
        getTenants(0)
    }

    private fun setAdapter() {
        tenantAdapter = OrganizationAdapter(onItemClickInterface)
        binding.rvTenant.apply {
            layoutManager = LinearLayoutManager(this@OrganizationActivity)
            adapter = tenantAdapter
            setEmptyView(binding.emptyView.root)
        }
        // Built after the adapter is attached, since Paginate works with the RecyclerView's
        // adapter at build time.
        mPaginate = Paginate.with(binding.rvTenant, paginateCallbacks).build()
    }

    private fun setListeners() {
        binding.svOrganization.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A new query starts again from page 0 with nothing selected.
                query = newText?.trim() ?: ""
                selectedItem = -1
                tenantList.clear()
                // The adapter is emptied at once, so old results are not shown while the new first
                // page loads.
                tenantAdapter?.setData(tenantList)
                // Raised before the request, so replies to requests made for earlier text fail the
                // generation check built in getTenants.
                searchGeneration++
                getTenants(0)
                return true
            }
        })
        binding.btnProceed.setOnClickListener {
            if (selectedItem == -1) {
                AppUtils.showError(this, getString(R.string.select_org))
                return@setOnClickListener
            }
            tenantModel?.let {
                // Dismissed only on failure; on success the activity finishes instead.
                progressDialog.show()
                // The tenant is stored, both persisted and in memory, before settings are fetched,
                // and it stays stored even if the settings request fails.
                AppSharedPreference.setTenantModel(this, it)
                AppTenantData.setTenantModel(it)
                MiscApiClient.getSettings(LocaleUtil.getLanguage(this), tenantConfigurationListener)
            }
        }
    }

    private fun getTenants(pageNumber: Int) {
        loadingInProgress = true
        currentPage = pageNumber
        val generation = searchGeneration
        // The lambda compares the generation captured now with the current one. For example, a
        // request made at 3 sees false once a keystroke raises searchGeneration to 4.
        MiscApiClient.getTenants(pageNumber, query, tenantListener.onlyWhile { generation == searchGeneration })
    }

    private val tenantListener = object : IResponse<Tenant, String> {
        override fun onSuccess(result: Tenant) {
            result.tenantModels?.let {
                // Appended, since each page extends the list; a new query empties it first in
                // onQueryTextChange.
                tenantList.addAll(it)
                tenantAdapter?.setData(tenantList)
            }
            // Pages are zero-based; the last one ends the paging.
            hasLoadedAllItems = result.meta?.let { it.currentPage + 1 >= it.totalPages } ?: true
            mPaginate?.setHasMoreDataToLoad(!hasLoadedAllItems)
            loadingInProgress = false
        }

        override fun onFailure(error: String) {
            // Only the loading flag is cleared; the paging flags keep their values, so Paginate
            // may call onLoadMore again.
            loadingInProgress = false
            AppUtils.showError(this@OrganizationActivity, error)
        }
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Guarded again here, so no page past the last one is requested.
            if (!hasLoadedAllItems) getTenants(currentPage + 1)
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    private val onItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Single selection: tapping the selected row again clears it.
            if (selectedItem != -1) {
                tenantList[selectedItem].isSelected = false
                tenantAdapter?.notifyItemChanged(selectedItem)
            }
            if (index != selectedItem) {
                tenantList[index].isSelected = true
                tenantAdapter?.notifyItemChanged(index)
                selectedItem = index
                tenantModel = tenantList[index]
            } else selectedItem = -1
        }
    }

    private val tenantConfigurationListener = object : IResponse<Settings, String> {
        override fun onSuccess(result: Settings) {
            AppTenantData.setSettings(result)
            AppSharedPreference.setSetting(this@OrganizationActivity, result)
            AppPreference.getInstance(this@OrganizationActivity).setString("update_url", "update_url")
            AppPreference.getInstance(this@OrganizationActivity).setBoolean("shouldRestart", true)
            val intent = Intent(this@OrganizationActivity, MainActivity::class.java)
            // Clears the task so back from MainActivity cannot return to the organization screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // Called after startActivity; the clear task flag already drops this task's
            // activities, and finish ends this one explicitly.
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@OrganizationActivity, error)
        }
    }
}
