/*
 * Lets the user search a paged list of organizations, pick one, and switch the app over to it.
 * Each change to the search text clears the list and asks for page 0 again. Each request captures
 * the current searchGeneration and hands its listener to onlyWhile with a check that the counter
 * has not moved on. Paginate asks for more pages through paginateCallbacks, which read the
 * loadingInProgress and hasLoadedAllItems flags and the last Meta received. Proceed stores the
 * chosen tenant and fetches its settings; on success the launcher alias is updated, a restart is
 * flagged, and MainActivity replaces the task.
 */
package com.privivia.base.activities.organization

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.BrevardLauncherAlias
import com.privivia.base.DallasLauncherAlias
import com.privivia.base.DcccdLauncherAlias
import com.privivia.base.NEILauncherAlias
import com.privivia.base.R
import com.privivia.base.TlcLauncherAlias
import com.privivia.base.activities.MainActivity
import com.privivia.base.adapters.SearchOrganizationAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySearchOrganizationBinding
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.Settings
import com.privivia.base.models.tenant.Tenant
import com.privivia.base.models.tenant.TenantModel
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppPreference
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchOrganizationActivity: BaseActivity() {
    private var mPaginate: Paginate? = null
    private var loadingInProgress = false
    private var tenantAdapter: SearchOrganizationAdapter? = null
    private var tenantModel: TenantModel? = null
    private var tenantList  = ArrayList<TenantModel>()
    private lateinit var binding: ActivitySearchOrganizationBinding
    private var meta: Meta? = null
    private var movedToTop = false
    /**
     * Index into tenantList of the highlighted row, or -1 when nothing is selected.
     */
    private var selectedItem = -1
    private var query = ""
    /**
     * Incremented on every query change, so a reply from an older search no longer matches the
     * generation captured by its request.
     */
    private var searchGeneration = 0
    /**
     * Starts true and becomes false only when a reply's meta shows that more pages exist.
     */
    private var hasLoadedAllItems = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchOrganizationBinding.inflate(layoutInflater)
        // Cleared on entry; only the settings success path sets it back to true, just before
        // leaving for MainActivity.
        AppPreference.getInstance(this).setBoolean("shouldRestart", false)
        selectedItem = -1 ; loadingInProgress = false
        initUi() ; initListeners() ; setAdapter()
        // First load uses an empty query, so the list stays hidden until the user types.
        getTenants(0, query)
        onBackButtonPressed {
            AppPreference.getInstance(this).setBoolean("shouldRestart", false)  ; false
        }
    }

    override fun networkAvailable() {
        super.networkAvailable()
        // Paging that stopped while offline resumes once the connection returns.
        meta?.let { if (it.currentPage + 1 < it.totalPages) { hasLoadedAllItems = false ; mPaginate?.setHasMoreDataToLoad(true) } }
    }

    private fun initUi() {
        setContentView(binding.root)
        TextUtil.underlineText(binding.tvClickHere)
    }

    private fun initListeners() {
        binding.tvClickHere.setOnClickListener {
            startActivity(Intent(this, OrganizationActivity::class.java))
        }
        binding.btnProceed.setOnClickListener {
            // Proceed does nothing but show an error until a row is selected.
            if (selectedItem == -1) {
                AppUtils.showError(this, getString(R.string.select_org))
                return@setOnClickListener
            }
            tenantModel?.let { it ->
                val language = LocaleUtil.getLanguage(this)
                progressDialog.show(); AppSharedPreference.setTenantModel(this, it)
                AppTenantData.setTenantModel(it); MiscApiClient.getSettings(language, tenantConfigurationListener)
            }
        }

        binding.svOrganization.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
            override fun onQueryTextChange(mQuery: String?): Boolean {
                // A null query becomes an empty string, and surrounding spaces are dropped before
                // the request.
                query = mQuery?.trim()?.toString() ?: ""
                // Old row indices are invalid once the list is reloaded, so the selection is
                // dropped as well.
                selectedItem = -1 ; tenantList.clear()
                tenantAdapter?.notifyDataSetChanged()
                // The counter is raised before getTenants reads it, so the new request captures
                // the new generation.
                searchGeneration++ ; getTenants(0, query)
                return true
            }

        })
    }

    private fun setAdapter() {
        tenantAdapter = SearchOrganizationAdapter(onItemClickInterface)
        binding.rvTenant.apply {
            layoutManager = LinearLayoutManager(this@SearchOrganizationActivity, LinearLayoutManager.VERTICAL, false)
            adapter = tenantAdapter; addItemDecoration(DividerItemDecoration(this@SearchOrganizationActivity, DividerItemDecoration.VERTICAL))
        }
        // Built after the adapter and layout manager are attached, because Paginate is bound to
        // the RecyclerView.
        mPaginate = Paginate.with(binding.rvTenant, paginateCallbacks).build()
    }

    private fun getTenants(pageNumber: Int, query: String) {
        // Paging is re-enabled before each request and switched off again only once a reply shows
        // the last page was reached.
        loadingInProgress = true ; mPaginate?.setHasMoreDataToLoad(true)
        val generation = searchGeneration
        MiscApiClient.getTenants(pageNumber, query, tenantListener.onlyWhile { generation == searchGeneration })
    }

    private val tenantListener = object : IResponse<Tenant, String> {
        override fun onSuccess(result: Tenant) {
            FirebaseAnalytics.getInstance(this@SearchOrganizationActivity).logEvent("organizations_view", Bundle())
            var isEmpty:Boolean
            result.tenantModels?.let { tenants ->
                isEmpty = tenants.isEmpty()
                // The list is visible only when there are results for a non-empty query.
                binding.rvTenant.showViewIf(!isEmpty && query.isNotEmpty())
                binding.tvTenantNotFound.showViewIf(query.isNotEmpty())
                binding.ivTenantSelectionIcon.hideViewIf(tenants.size > 0 && query.isNotEmpty())
                if (tenants.size > 0) {
                    // Page 0 replaces the list and later pages append to it. For example, page 0
                    // with 10 items gives 10 rows, then page 1 with 10 more gives 20.
                    if ((result.meta?.currentPage ?: 0) == 0) tenantList.clear()
                    tenantList.addAll(tenants)
                    tenantAdapter?.setData(tenantList)
                } else {
                    Toast.makeText(this@SearchOrganizationActivity,getString(R.string.no_match_found),Toast.LENGTH_SHORT).show()
                    tenantList.clear()
                    // The adapter receives the empty reply list, so no stale rows remain.
                    tenantAdapter?.setData(tenants)
                    tenantAdapter?.notifyDataSetChanged()
                }
            }
            meta = result.meta
            meta?.let {
                // Example: currentPage 0 of totalPages 2 gives 1 < 2, so more pages remain. With
                // currentPage 1 the check 2 < 2 fails and paging stops.
                if (it.currentPage + 1 < it.totalPages) hasLoadedAllItems = false
                else { hasLoadedAllItems = true ; mPaginate?.setHasMoreDataToLoad(false) }
            }
            // Clearing the flag lets Paginate call onLoadMore again.
            loadingInProgress = false
            progressDialog.hide()
        }

        override fun onFailure(error: String) {
            // A failure clears only the loading flag and leaves hasLoadedAllItems and meta as they
            // were.
            loadingInProgress = false
            AppUtils.showError(this@SearchOrganizationActivity, error)
        }
    }

    private val tenantConfigurationListener = object : IResponse<Settings, String> {
        override fun onSuccess(result: Settings) {
            // Called with the subdomain of the tenant chosen before Proceed was pressed.
            setAppIcon(tenantModel?.tenantSubDomain)
            AppTenantData.setSettings(result)
            AppSharedPreference.setSetting(this@SearchOrganizationActivity, result)
            AppPreference.getInstance(this@SearchOrganizationActivity)
                .setString("update_url", "update_url")
            tenantModel?.let {
                AppPreference.getInstance(this@SearchOrganizationActivity)
                    .setBoolean("shouldRestart", true)
                FirebaseAnalytics.getInstance(this@SearchOrganizationActivity)
                    .logEvent("organization_choosed", Bundle())
                FirebaseAnalytics.getInstance(this@SearchOrganizationActivity)
                    .setUserProperty("Organization", it.tenantSubDomain)
                val intent = Intent(this@SearchOrganizationActivity,MainActivity::class.java
                )
                // Clearing the task makes MainActivity the only activity, so Back does not return
                // to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@SearchOrganizationActivity, error)
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            meta?.let {
                // Asks for the next page only when the device is online and the last meta reports
                // more pages. Otherwise paging stops until networkAvailable turns it back on.
                if (isNetworkAvailable && it.totalPages > it.currentPage + 1) {
                    getTenants(meta!!.currentPage + 1, query)
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            } ?: kotlin.run {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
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
            // Unhighlights the previous row first. The Unit payload asks the adapter for a partial
            // rebind of that row.
            if (selectedItem != -1) {
                tenantList[selectedItem].isSelected = false
                tenantAdapter?.notifyItemChanged(selectedItem, Unit)
            }
            if (index != selectedItem) { // check if the selected item is different than previous one
                tenantList[index].isSelected = true; tenantAdapter?.notifyItemChanged(index, Unit)
                // Tapping the highlighted row again leaves selectedItem at -1. tenantModel keeps
                // its last value, but Proceed checks selectedItem first.
                selectedItem = index ; tenantModel = tenantList[index]
            } else selectedItem = -1

        }
    }

    // Requests focus for the search view on the main thread.
    suspend fun requestFocus() {
        withContext(Dispatchers.Main) {
            binding.svOrganization.requestFocus()
        }
    }
    /**
     * Picks the launcher alias that matches the tenant's subdomain. The index passed to
     * IconAliasVisibility refers to a position in aliasActivities, so the order of the adds
     * matters.
     */
    private fun setAppIcon(tenantSubdomain: String?) {
        val aliasActivities = ArrayList<Class<*>>()
        aliasActivities.add(DcccdLauncherAlias::class.java)
        aliasActivities.add(TlcLauncherAlias::class.java)
        aliasActivities.add(BrevardLauncherAlias::class.java)
        aliasActivities.add(NEILauncherAlias::class.java)
        aliasActivities.add(DallasLauncherAlias::class.java)
        // Each branch compares against a string resource. A null subdomain matches none of them
        // and falls to the else branch.
        when (tenantSubdomain) {
            getString(R.string.dcccd_tenant_name) -> {
                AppUtils.IconAliasVisibility(this, 0, aliasActivities)
            }
            getString(R.string.tlcwla_tenant_name) -> {
                // This case, like the brevard and else branches, passes no index and so uses
                // IconAliasVisibility's own default.
                AppUtils.IconAliasVisibility(this, list = aliasActivities)
            }
            getString(R.string.brevardschoolsadulted_tenant_name) -> {
                AppUtils.IconAliasVisibility(this, list = aliasActivities)
            }
            getString(R.string.nei_tenant_name) -> {
                AppUtils.IconAliasVisibility(this, 3, aliasActivities)
            }
            getString(R.string.dallas_workready_u) -> {
                AppUtils.IconAliasVisibility(this, 4, aliasActivities)
            }
            else -> {
                AppUtils.IconAliasVisibility(this, list = aliasActivities)
            }
        }
    }
}
