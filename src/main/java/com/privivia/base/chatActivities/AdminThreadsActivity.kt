/*
 * Lists the admin message threads held by a paginated data source taken from UserSession, and
 * loads more pages as the list scrolls. onCreate builds the adapter and the Paginate helper,
 * registers threadsListener on the data source and fetches the latest page only if nothing has
 * been fetched yet. Data-source callbacks clear the loading flag and refresh the adapter on the
 * main dispatcher. Paginate's callbacks read loadingInProgress and hasLoadedAllItems to decide
 * when to call fetchNext. The listener is removed in onDestroy so the data source stops calling
 * into this activity.
 */
package com.privivia.base.chatActivities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatAdapters.AdminThreadsAdapter
import com.privivia.base.chatDataSources.AdminThreadDataSource
import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityAdminThreadsBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdminThreadsActivity : BaseActivity() {
    private lateinit var binding: ActivityAdminThreadsBinding
    private var loadingInProgress = false
    private var mPaginate: Paginate? = null
    private var threadDataSource: AdminThreadDataSource? = null

    var threadsAdapter: AdminThreadsAdapter? = null
    /**
     * Starts true, so Paginate requests no page until setThreadData has seen that the source is
     * not fully fetched.
     */
    private var hasLoadedAllItems = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminThreadsBinding.inflate(layoutInflater)

        setLayout(binding.root, binding.toolbarContainer.toolbar, true)

        // Capitalises the first letter of the admin label using the default locale; a null label
        // stays null.
        setActivityTitle(getString(R.string.admin, AppTenantData.getAdminLabel()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        ))
        setThreadAdapter()

        threadDataSource = UserSession.adminThreadDs()
        threadDataSource?.addListener(threadsListener)
        // When the data source is null, the elvis yields true, so fetchLatest is called only on an
        // existing source that has not fetched yet.
        if (threadDataSource?.fetched ?: true) {
        } else {
            threadDataSource?.fetchLatest()
        }
        setThreadData()

        // firebase analytics
        FirebaseAnalytics.getInstance(this).logEvent("menu_admin_messages", Bundle())
    }

    override fun onDestroy() {
        super.onDestroy()
        threadDataSource?.removeListener(threadsListener)
    }

    private fun setThreadAdapter() {
        threadsAdapter = AdminThreadsAdapter(onClickInterface)
        val layoutManager = LinearLayoutManager(this)

        binding.adminThreadsRv.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = threadsAdapter
        }

        // Paginate shows a loading row built by CustomLoadingListItemCreator while isLoading
        // returns true.
        mPaginate = Paginate.with(binding.adminThreadsRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            FirebaseAnalytics.getInstance(this@AdminThreadsActivity).logEvent("admin_message_view", Bundle())

            val intent = Intent(this@AdminThreadsActivity, MessagingActivity::class.java)
            // The index is a position in the adapter's own list.
            intent.putExtra("threadObject", threadsAdapter!!.dataList[index])
            startActivity(intent)
        }
    }

    /**
     * Marks pagination finished in both the local flag and Paginate, so onLoadMore is no longer
     * triggered.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)

        // Ensure that the last item is unobscured
        binding.adminThreadsRv.setPadding(0, 0, 0, AppUtils.getPixelsFromDp(this, 64f))
    }

    /**
     * Resets the loading flag, syncs hasLoadedAllItems with fetchedAll and hands the whole source
     * to the adapter, so the list redraws from the source's current contents.
     */
    internal fun setThreadData() {
        loadingInProgress = false
        threadDataSource?.let {
            if (it.fetchedAll) {
                onLoadedAllData()
            } else {
                hasLoadedAllItems = false
            }

            threadsAdapter?.setData(it)
            threadsAdapter?.notifyDataSetChanged()
        }
    }

    private val threadsListener: PaginatedDataSourceListener = object : PaginatedDataSourceListener {
        override fun onLoad(dataSource: PaginatedDataSource) {
            loadingInProgress = false
            GlobalScope.launch(Dispatchers.Main) {
                threadsAdapter?.notifyDataSetChanged()
            }
        }

        override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
            loadingInProgress = false
            GlobalScope.launch(Dispatchers.Main) {
                threadsAdapter?.notifyDataSetChanged()
            }
        }

        override fun onContentChange(dataSource: PaginatedDataSource) {
            // Replaces the held source with the one reporting the change, then rebuilds the list
            // on the main dispatcher.
            threadDataSource = dataSource as AdminThreadDataSource
            GlobalScope.launch(Dispatchers.Main) {
                setThreadData()
            }
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Nothing is fetched while offline, so loadingInProgress stays false and Paginate may
            // call again on a later scroll.
            if (isNetworkAvailable) {
                val ds = threadDataSource
                if (ds != null && ds.fetchedAll) {
                    onLoadedAllData()
                } else {
                    // Set before fetchNext so isLoading reports true until onLoad or onError
                    // clears it. With a null source the flag is still set, but nothing is fetched.
                    loadingInProgress = true
                    threadDataSource?.fetchNext()
                }
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

}
