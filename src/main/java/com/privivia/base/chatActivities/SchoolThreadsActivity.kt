/*
 * Shows school announcement threads in a paginated RecyclerView, fed by the announcement data
 * source that UserSession returns. onCreate builds the adapter and the Paginate helper, registers
 * a listener on the source, starts a first fetch if none has happened, and renders whatever the
 * source already holds. Paginate asks the callbacks for more; onLoadMore calls fetchNext, and the
 * listener re-renders on the main thread when results or errors arrive. The loadingInProgress and
 * hasLoadedAllItems flags are the only state Paginate reads to decide whether to ask again.
 * Tapping a row, or a pending flag on MainActivity, opens GroupMessagingActivity with a thread.
 */
package com.privivia.base.chatActivities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.activities.MainActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatAdapters.AdminThreadsAdapter
import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatDataSources.SchoolAnnouncementDataSource
import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Thread
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySchoolThreadsBinding
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SchoolThreadsActivity : BaseActivity() {

    private lateinit var binding: ActivitySchoolThreadsBinding
    private var mPaginate: Paginate? = null
    private var loadingInProgress = false
    /**
     * Starts true, so Paginate treats the list as complete until setThreadData reads fetchedAll
     * from the source.
     */
    private var hasLoadedAllItems = true
    var threadsAdapter: AdminThreadsAdapter? = null
    private var threadDataSource: SchoolAnnouncementDataSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySchoolThreadsBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)

        // School admins get getSchoolLabel(false); every other user type gets the call's default
        // argument.
        if(activeUser?.type == UserType.SCHOOL_ADMIN.type){
            setActivityTitle(AppTenantData.getSchoolLabel(false))
        } else {
            setActivityTitle(AppTenantData.getSchoolLabel ())
        }

        setThreadAdapter()

        threadDataSource = UserSession.schoolAnnouncementDs()
        // The listener is added before fetchLatest so its results reach this screen, and it is
        // removed in onDestroy so the source stops calling back into a destroyed activity.
        threadDataSource?.addListener(threadsListener)

        if (threadDataSource?.fetched == false) {
            threadDataSource?.fetchLatest()
        }

        // Shows the data already held now; the listener renders again once a fetch completes.
        setThreadData()

        startSMSThread()

        FirebaseAnalytics.getInstance(this).logEvent("menu_school_announcements", Bundle())
    }

    override fun onDestroy() {
        super.onDestroy()
        threadDataSource?.removeListener(threadsListener)
    }

    private var thread : Thread? = null

    private fun setThreadAdapter() {
        threadsAdapter = AdminThreadsAdapter(onClickInterface)

        val linearLayoutManager = LinearLayoutManager(this@SchoolThreadsActivity)
        binding.schoolThreadsRv.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = threadsAdapter
        }

        mPaginate = Paginate.with(binding.schoolThreadsRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    /**
     * Ends pagination for good: the flag and Paginate both stop further loads, and the list gets
     * 64dp of bottom padding, converted to pixels.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
        binding.schoolThreadsRv.setPadding(
            0,
            0,
            0,
            AppUtils.getPixelsFromDp(this@SchoolThreadsActivity, 64f)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setThreadData() {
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

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // When offline nothing happens and loadingInProgress stays false, so Paginate may ask
            // again later. Otherwise, setting loadingInProgress makes isLoading block repeat calls
            // until a listener callback clears it.
            if (isNetworkAvailable) {
                when {
                    threadDataSource != null && threadDataSource?.fetchedAll == true -> {
                        onLoadedAllData()
                    }
                    else -> {
                        loadingInProgress = true
                        threadDataSource?.fetchNext()
                    }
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

    private val threadsListener: PaginatedDataSourceListener = object : PaginatedDataSourceListener {
        override fun onContentChange(dataSource: PaginatedDataSource) {
            // Adopts the source passed in, then re-renders. The launch on Dispatchers.Main keeps
            // adapter updates on the main thread whatever thread calls back.
            threadDataSource = dataSource as SchoolAnnouncementDataSource?
            GlobalScope.launch(Dispatchers.Main) {
                setThreadData()
            }
        }

        override fun onLoad(dataSource: PaginatedDataSource) {
            // Unlike onContentChange, this only clears the flag and refreshes; fetchedAll is not
            // checked again here.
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
    }

    private val onClickInterface : OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(position: Int) {
            FirebaseAnalytics.getInstance(this@SchoolThreadsActivity).logEvent("school_announcements_view", Bundle())
            val intent = Intent(this@SchoolThreadsActivity, GroupMessagingActivity::class.java)
            intent.putExtra("isOwned", false)
            // The position indexes the adapter's dataList directly, and that thread is passed to
            // the chat screen with isOwned set to false.
            intent.putExtra("threadObject", threadsAdapter!!.dataList[position])
            startActivity(intent)
        }
    }

    private fun startSMSThread() {
        // A one-shot static flag from MainActivity. It is reset before use, so the thread in this
        // activity's own threadObject extra is forwarded to GroupMessagingActivity only once.
        if(MainActivity.shouldMessageFragment){
            MainActivity.shouldMessageFragment = false
            thread = this.intent?.extras?.get("threadObject") as Thread?
            val intent = Intent(this, GroupMessagingActivity::class.java)
            intent.putExtra("isOwned", false)
            intent.putExtra("threadObject", thread)
            startActivity(intent)
        }
    }


}
