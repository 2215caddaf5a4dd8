/*
 * Shows a searchable, paged list of a class's members and keeps it in step with member actions and
 * class events. onCreate reads the class and ownership flag from the intent, wires the adapter and
 * Paginate, then fetches page 0. Each page arrives in peopleResponse, which appends to peopleList
 * and uses meta to decide whether more pages remain. paginateCallbacks requests the next page as
 * the list scrolls, gated by loadingInProgress and hasLoadedAllItems. EventBus handlers for
 * archive and removal events stay subscribed from onStart until onDestroy.
 */
package com.privivia.base.activities

import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.adapters.PeopleListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BasePeopleListActivity
import com.privivia.base.baseClasses.BaseSearchable
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySearchBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.paginate.Paginate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchablePeopleActivity : BasePeopleListActivity(), BaseSearchable {

    private lateinit var binding: ActivitySearchBinding
    private var isOwned = false
    private var loadingInProgress = false
    private var mPaginate: Paginate? = null
    private var meta: Meta? = null
    private var peopleAdapter: PeopleListAdapter? = null
    override var queryText: String = ""
    /**
     * Starts true so Paginate treats the list as complete until the first response sets it from
     * meta.
     */
    private var hasLoadedAllItems: Boolean = true
    private var peopleList = ArrayList<User>()
    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(index: Int) {
            // The index is a position in peopleList, which is the same list handed to the adapter
            // through setData.
            showPersonMenuBottomSheet(peopleList[index])
        }

        override fun onClickItem(index: Int) {

        }
    }

    private val peopleResponse = object : IResponse<Peoples, String> {
        override fun onSuccess(result: Peoples) {
            for (item in result.peopleList) {
                peopleList.add(item)
            }

            meta = result.meta
            // currentPage is zero-based: with totalPages 3, currentPage 1 gives 2 < 3 so more
            // remains, while currentPage 2 gives 3 < 3, which stops paging.
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }

            peopleAdapter?.setData(peopleList)
            peopleAdapter?.notifyDataSetChanged()

            loadingInProgress = false
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SearchablePeopleActivity, error)
            loadingInProgress = false
            // Clearing the flag lets Paginate call onLoadMore again on a later scroll.
            peopleAdapter?.notifyDataSetChanged()
        }
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (isNetworkAvailable) {
                // A null meta means no page has been received yet, so paging is switched off
                // instead of guessing a page number.
                if (meta != null && meta!!.totalPages > (meta!!.currentPage + 1)) {
                    getNextPeoples(meta!!.currentPage + 1)
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)

        val view = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, true)

        setSearchView(binding.classSearchEt)
        // The intent must carry both "classObject" and "isOwned"; a missing extra makes these
        // non-null casts throw.
        classObject = intent.extras?.get("classObject") as ClassModel
        isOwned = intent.extras?.get("isOwned") as Boolean

        // Must follow the isOwned read so the menu gets the real ownership flag.
        bottomSheetPersonMenu.setupPersonMenuBottomSheet(personMenuListener, isOwned)
        setClassAdapter()
        setEmptyView()
        getNextPeoples(0)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground while unregistering happens only in
        // onDestroy, so this check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun handleQuery() {
        // Restarts at page 0 with the current queryText and drops the accumulated rows so new
        // results are not appended to the previous query's.
        getNextPeoples(0)
        peopleList.clear()
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this, R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.text = getString(R.string.no_search_result_found)
    }

    private fun setClassAdapter() {
        setSearchRecyclerView(this, binding.searchRv, binding.emptyView.root)
        peopleAdapter = PeopleListAdapter(onClickInterface, isOwner = isOwned)
        binding.searchRv.adapter = peopleAdapter
        // Paginate watches this RecyclerView's scrolling and calls paginateCallbacks, showing a
        // loading row built by CustomLoadingListItemCreator.
        mPaginate = Paginate.with(binding.searchRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        peopleAdapter?.notifyDataSetChanged()
    }

    private fun getNextPeoples(pageNumber: Int) {
        // If the user, token or id is missing, nothing is requested and the loading flags are left
        // unchanged.
        if (BaseActivity.activeUser != null && BaseActivity.activeUser!!.apiToken != null && BaseActivity.activeUser!!.id != null) {
            loadingInProgress = true
            // Re-enables the loading row that an earlier last page may have turned off, for
            // example after a new query.
            mPaginate?.setHasMoreDataToLoad(true)
            ClassMemberApiClient.getClassMembersList(
                BaseActivity.activeUser!!.apiToken!!,
                BaseActivity.activeUser!!.id!!,
                classObject!!.id!!,
                pageNumber,
                peopleResponse,
                queryText
            )
        }
    }

    override fun onPersonRemoved(id: String?) {
        // Removes every entry whose id matches and then redraws the whole list.
        peopleList.removeAll { it.id == id }
        peopleAdapter?.notifyDataSetChanged()
    }

    override fun onChangePersonOwnerStatus(result: HashMap<String, String>) {
        // Only the first member whose id equals result["user_id"] is updated, and just that row is
        // refreshed by its index.
        for ((index, item) in peopleList.withIndex()) {
            if (item.id == result["user_id"]) {
                item.isOwner = result["is_owner"].toString()
                peopleAdapter?.notifyItemChanged(index)
                break
            }
        }
    }

    override fun onChangeRequestStatus(id: String?, memberStatus: Int) {

    }

    override fun onBlockPerson(id: String?) {
        peopleList.removeAll { it.id == id }
        peopleAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Events for other classes are ignored; when the screen is not active, only the
        // shouldOpenMainActivity flag is set.
        if (classObject?.id != event.classObj.id) return
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Returns when either the class or the user differs, so only an event for this class and
        // the signed-in user is handled.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) return
        if (isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }
}
