/*
 * Shows the members of the class open in the host ClassDetailActivity as a paged list, with an
 * all-members tab, an owners tab, a status filter from a bottom sheet and a multi-select mode for
 * teachers who own the class. Tab clicks, onResume, filter choices and the Paginate scroll
 * callback all go through getNextMembers, which calls ClassMemberApiClient with peopleResponse as
 * its callback. peopleResponse merges each page into peopleList, updates meta and the paging
 * flags, then pushes the list to the adapter. Selection lives on each User (isSelection,
 * isSelected) plus the continueSelection and isSelectedAll flags, and the selected count is
 * reported to the activity's toolbar. The companion fields lastUpdated and shouldUpdateList decide
 * whether onResume reuses the loaded rows or fetches again.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.adapters.PeopleListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.bottomSheetFragment.ClassFilterBottomSheet
import com.privivia.base.chatActivities.CreateThreadActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentPeopleBinding
import com.privivia.base.enums.PeopleFilterType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.ClassFilterMenuInterface
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.paginate.Paginate

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class PeopleListFragment : BaseFragment() {
    private lateinit var binding: FragmentPeopleBinding
    /**
     * Set true just before a request and back to false in both response paths; Paginate reads it
     * through isLoading, so no further page is requested while one is in flight.
     */
    private var loadingInProgress = false
    /**
     * Toggled by the select-all header and recomputed after single-row toggles; it is also sent to
     * the API as 1 or 0, and rows arriving in later pages are pre-selected while it is true.
     */
    private var isSelectedAll = false
    private var peopleListAdapter: PeopleListAdapter? = null
    private val peopleList: ArrayList<User> = ArrayList()
    private var meta: Meta? = null
    private var mPaginate: Paginate? = null
    /**
     * Starts true and becomes false only when a response's meta reports more pages; the select-all
     * header uses it to decide between marking the loaded rows and reloading from page 0.
     */
    private var hasLoadedAllItems = true
    private var scrolledDistance = 0
    /**
     * Recomputed on every request from the tab type passed in; only while it is true does a
     * response rewrite the member-count texts.
     */
    private var isAllMembers = true
    private val hideThreshHold = 20
    private var controlsVisible = true
    lateinit var mBottomSheet: ClassFilterBottomSheet
    /**
     * Passed to the bottom sheet each time it is built; the filter listener sets it to 0, 1, 2 or
     * 3, and a tab change resets it to 0.
     */
    var mBottomSheetMode = 0
    /**
     * One-shot flag that makes the next successful response empty peopleList before merging, so a
     * reload replaces the rows instead of appending to them; only onSuccess resets it.
     */
    private var clear = false
    /**
     * Set by a long press from an owning teacher; it gates single-row toggling and the isSelection
     * state of newly loaded rows, and resetPeopleListing clears it.
     */
    private var continueSelection = false
    private var peopleType = PeopleFilterType.ALL_MEMBERS.type
    /**
     * Status filter sent with each request; null means none, and the filter listener sets 1, 2 or
     * 0. Paging and onResume reuse it, so later pages keep the same filter.
     */
    private var currentFilter: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentPeopleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //-- Set People list views and adapter
        setViews()
        // The adapter and mPaginate must exist before onResume issues its first fetch; until then,
        // every adapter and paging call made through ?. would be skipped.
        setPeopleAdapter()
        setBottomSheet()
        setEmptyView()
        setListeners()
    }

    private fun setBottomSheet() {
        //-- Set filter bottom sheet
        mBottomSheet = ClassFilterBottomSheet.newInstance(mBottomSheetMode)
        // A fresh sheet is built on every filter-button click, so it always opens with the current
        // mBottomSheetMode and reports to classFilterListener.
        mBottomSheet.setupClassFilterBottomSheet(classFilterListener, true, mBottomSheetMode)
    }

    private fun setViews() {
        // Only owners of the class see the filter button; the cast assumes the host is a
        // ClassDetailActivity and throws otherwise.
        binding.requestFilter.showViewIf((activity as ClassDetailActivity).isOwned)
        // Capitalises only the first letter of the tenant's class label, so a label "class"
        // becomes "Class" inside the owners-tab text.
        binding.tvOwners.text = String.format(
            getString(R.string.class_owners_filter),
            AppTenantData.getClassLabel()
                ?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
        )
        binding.tvAllMembers.setTextColor(accentColor)
        // Hidden until a long press starts selection mode; resetPeopleListing hides it again.
        binding.itemSelectAllPeople.listItemRoot.hideView()
    }

    private fun setListeners() {
        binding.requestFilter.setOnClickListener {
            setBottomSheet()
            mBottomSheet.show(requireActivity().supportFragmentManager, BottomSheetDialogFragment().tag)
        }
        // Toggles selecting every member. When pages are still unloaded, it re-clicks the current
        // tab instead: that reloads from page 0 with the select-all flag sent as 1, and onSuccess
        // marks each incoming row selected. The re-click also drops the status filter.
        binding.itemSelectAllPeople.listItemRoot.setOnClickListener {
            isSelectedAll = !isSelectedAll
            var icon = R.drawable.ic_circle_section
            if (isSelectedAll) {
                if (!hasLoadedAllItems) {
                    if (peopleType == PeopleFilterType.ALL_MEMBERS.type) binding.tvAllMembers.performClick()
                    else binding.tvOwners.performClick()
                } else {
                    setSelectAllUser()
                }
                icon = R.drawable.check_box_checked
            } else {
                // Deselecting needs no reload, because only the loaded rows carry selection state.
                setSelectAllUser()
                icon = R.drawable.ic_circle_section
            }
            ImageUtil.loadImage(
                requireContext(), binding.itemSelectAllPeople.ivSelect,
                placeholder = icon
            )
        }
        // Highlights this tab, restores the owners tab to its plain look, then reloads the list
        // from page 0 as all members.
        binding.tvAllMembers.setOnClickListener {
            binding.tvAllMembers.setTextColor(accentColor)
            context?.resources?.getColor(R.color.black_color)
                ?.let { colorId -> binding.tvOwners.setTextColor(colorId) }
            AppUtils.setBackgroundDrawable(
                requireContext(),
                binding.tvAllMembers,
                R.drawable.round_edges_semi_circle_selected
            )
            AppUtils.setBackgroundDrawable(requireContext(), binding.tvOwners, R.drawable.round_edges_semi_circle_white)
            peopleType = PeopleFilterType.ALL_MEMBERS.type
            getPeopleListing(PeopleFilterType.ALL_MEMBERS.type)
        }
        // Mirror of the all-members tab; it switches peopleType to owners, so later pages and
        // onResume fetch owners.
        binding.tvOwners.setOnClickListener {
            context?.resources?.getColor(R.color.black_color)
                ?.let { colorId -> binding.tvAllMembers.setTextColor(colorId) }
            binding.tvOwners.setTextColor(accentColor)
            AppUtils.setBackgroundDrawable(requireContext(), binding.tvOwners, R.drawable.round_edges_semi_circle_selected)
            AppUtils.setBackgroundDrawable(
                requireContext(),
                binding.tvAllMembers,
                R.drawable.round_edges_semi_circle_white
            )
            peopleType = PeopleFilterType.OWNERS.type
            getPeopleListing(PeopleFilterType.OWNERS.type)
        }
    }

    /**
     * Marks every loaded row except the active user when isSelectedAll is true, and clears every
     * row otherwise. With 5 loaded rows that include the active user, 4 end up selected and the
     * toolbar shows 4.
     */
    private fun setSelectAllUser() {
        peopleList.forEach {
            it.isSelected = activeUser?.id != it.id && isSelectedAll
        }
        peopleListAdapter?.notifyDataSetChanged()
        val selectedSize = peopleList.filter { it.isSelected }.size
        (activity as ClassDetailActivity?)?.apply {
            changeToolbarText(selectedSize)
            showHideFloatingButton(false)
        }
    }

    /**
     * Starts a tab from scratch: it forgets meta, empties the list and re-enables the loading
     * footer before requesting page 0. The list is cleared here directly, so the clear flag is not
     * needed.
     */
    private fun getPeopleListing(type: Int) {
        meta = null
        shouldUpdateList = false
        peopleList.clear()
        peopleListAdapter?.notifyDataSetChanged()
        mPaginate?.setHasMoreDataToLoad(true)
        // A tab shows all of its members, so the status filter is dropped with the tab's reload.
        currentFilter = null
        mBottomSheetMode = 0
        getNextMembers(0, type)
    }

    override fun onResume() {
        super.onResume()
        // shouldUpdateList is set from outside through the companion; emptying the list here also
        // makes the check below fail, which forces a refetch.
        if (shouldUpdateList) {
            shouldUpdateList = false
            peopleList.clear()
            peopleListAdapter?.notifyDataSetChanged()
            mPaginate?.setHasMoreDataToLoad(true)
        }
        // Reuses the loaded rows when there are some and the last response came within 15 * 60 =
        // 900 seconds. lastUpdated is shared by every instance, so a new fragment with an empty
        // list still fetches.
        if (peopleList.isNotEmpty() && lastUpdated != null && DateUtil.getTimeDifferenceInSec(
                lastUpdated!!,
                DateUtil.currentDate!!
            ) <= 15 * 60
        ) {
            //-- Do not reload list if it has been fetched in last 15 mins
            peopleListAdapter?.setData(peopleList)
            peopleListAdapter?.notifyDataSetChanged()
        } else {
            // The refetch replaces the rows and keeps the current tab and status filter.
            clear = true
            getNextMembers(0, peopleType, currentFilter)
        }
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                requireActivity(),
                R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.text = getString(R.string.no_users)
        // The class label is lowercased here, for use inside the sentence, unlike the capitalised
        // owners-tab label.
        binding.emptyView.emptySubtitle.text = String.format(
            getString(R.string.first_people_have_to_join_class_then_they_will_apear_here),
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
        )
    }

    private fun setPeopleAdapter() {
        binding.peopleRv.apply {
            // Built with the row click handler, a false flag, whether the active user is a
            // teacher, and whether the class is owned.
            peopleListAdapter = PeopleListAdapter(onClickInterface, false, activeUser?.type == UserType.TEACHER.type, (activity as ClassDetailActivity?)?.isOwned)
            layoutManager = LinearLayoutManager(activity)
            emptyView = binding.emptyView.root
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = peopleListAdapter
        }
        // Paginate watches the list's scroll and calls paginateCallbacks near the end, showing a
        // loading footer row from CustomLoadingListItemCreator.
        mPaginate = Paginate.with(binding.peopleRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    //--- Implements OnItemWithOptionClickInterface of people adapter
    private val onClickInterface = object : OnItemWithOptionClickInterface {
        //--- Students open person detail, teachers toggle selection while selecting
        override fun onClickItem(index: Int) {
            // Students open the person's detail. Teachers toggle a row only in selection mode and
            // never their own row; otherwise the click does nothing.
            if (activeUser?.type == UserType.STUDENT.type) (activity as ClassDetailActivity).setPeopleDetailFragment(
                peopleList[index]
            )
            else if (peopleList[index].id != activeUser?.id && continueSelection) {
                peopleList[index].isSelected = !peopleList[index].isSelected
                peopleListAdapter?.notifyItemChanged(index)
                val selectedSize = peopleList.filter { it.isSelected }.size
                // The header shows checked only when every selectable loaded row is selected.
                isSelectedAll = selectedSize == peopleList.count { it.id != activeUser?.id }
                val icon = if (isSelectedAll) R.drawable.check_box_checked else R.drawable.ic_circle_section
                ImageUtil.loadImage(
                    requireContext(), binding.itemSelectAllPeople.ivSelect,
                    placeholder = icon
                )
                (activity as ClassDetailActivity?)?.apply {
                    changeToolbarText(selectedSize)
                    showHideFloatingButton(false)
                }
            }
        }

        //--- Start selection mode for class owners
        override fun onLongClickItem(index: Int) {
            // Only a teacher can start selection mode. A false isOwned stops it, but a null one
            // does not.
            if (activeUser?.type == UserType.TEACHER.type) {
                if ((activity as ClassDetailActivity?)?.isOwned == false) return
                continueSelection = true
                (activity as ClassDetailActivity).setVisibilityToolbar(View.VISIBLE)
                // After 410 ms, every row except the active user's becomes selectable, and the
                // long-pressed row is toggled as the first selection. The header appears another
                // 410 ms later, about 820 ms after the press.
                Handler(Looper.getMainLooper()).postDelayed({
                    peopleList.forEachIndexed { pos, user ->
                        user.isSelection = user.id != activeUser?.id
                        peopleListAdapter?.notifyItemChanged(pos)
                    }
                    if (peopleList[index].id != activeUser?.id) peopleList[index].isSelected = !peopleList[index].isSelected
                    peopleListAdapter?.notifyItemChanged(index)
                    val selectedSize = peopleList.filter { it.isSelected }.size
                    // Same rule as single clicks: checked only when every selectable loaded row is
                    // selected.
                    isSelectedAll = selectedSize == peopleList.count { it.id != activeUser?.id }
                    val icon = if (isSelectedAll) R.drawable.check_box_checked else R.drawable.ic_circle_section
                    ImageUtil.loadImage(
                        requireContext(), binding.itemSelectAllPeople.ivSelect,
                        placeholder = icon
                    )
                    (activity as ClassDetailActivity?)?.apply {
                        changeToolbarText(selectedSize)
                        showHideFloatingButton(false)
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.itemSelectAllPeople.listItemRoot.showView()
                    }, 410)
                }, 410)
            }
        }

        //--- Show person menu bottom sheet, or open a direct message for students
        override fun onClickMoreOption(index: Int) {
            // Teachers get the person menu from the activity; a student instead opens a
            // direct-message thread with that one user in this class.
            if (activeUser?.type != UserType.STUDENT.type) {
                (activity as ClassDetailActivity?)?.showPersonMenuBottomSheet(peopleList[index])
            } else {
                val list = ArrayList<User?>().also { it.add(peopleList[index]) }
                startActivity(
                    Intent(requireContext(), CreateThreadActivity::class.java)
                        .putExtra("membersList", list)
                        .putExtra(
                            "classObject",
                            (activity as ClassDetailActivity).classObject
                        )
                        .putExtra("is_direct_message", true)
                )
            }
        }
    }

    /**
     * Called with the page number, the tab type (0 when omitted) and an optional status filter. If
     * the token, user id or class id is missing, no request is sent and loadingInProgress is left
     * unchanged.
     */
    private fun getNextMembers(pageNumber: Int, isAllMembersFilter: Int = 0, filterType: Int? = null) {
        isAllMembers = isAllMembersFilter == PeopleFilterType.ALL_MEMBERS.type
        (activity as ClassDetailActivity?)?.let { _activity ->
            if (activeUser?.apiToken != null && activeUser?.id != null && _activity.classObject?.id != null) {
                // Marked before the call so that Paginate cannot request the same page again while
                // this one is in flight.
                loadingInProgress = true
                mPaginate?.setHasMoreDataToLoad(true)
                ClassMemberApiClient.getClassMembersList(
                    activeUser!!.apiToken!!,
                    activeUser!!.id!!,
                    _activity.classObject!!.id!!,
                    pageNumber,
                    peopleResponse,
                    "",
                    isAllMembersFilter,
                    if (isSelectedAll) 1 else 0,
                    filterType
                )
            }
        }
    }

    /**
     * Stops paging: Paginate receives no more onLoadMore calls, and its loading footer goes away.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
    }

    //-- Api response listener for getting people api
    private val peopleResponse: IResponse<Peoples, String> = object : IResponse<Peoples, String> {
        override fun onSuccess(result: Peoples) {
            // Stamped on every success; onResume compares against it to decide whether a reload is
            // needed.
            lastUpdated = DateUtil.currentDate
            if (clear) {
                clear = false
                peopleList.clear()
            }
            // Rows already present by id are skipped, so a repeated or overlapping page adds
            // nothing. New rows take the current selection mode and select-all state, and the
            // active user is never selectable.
            result.peopleList.forEach { user ->
                if (peopleList.firstOrNull { it.id == user.id } == null) {
                    user.isSelection = continueSelection && user.id != activeUser?.id
                    user.isSelected = isSelectedAll && user.id != activeUser?.id
                    peopleList.add(user)
                }
            }
            // Pages loaded during select-all add selected rows, so the toolbar count is refreshed.
            if (isSelectedAll) {
                val selectedSize = peopleList.filter { it.isSelected }.size
                (activity as ClassDetailActivity?)?.apply {
                    changeToolbarText(selectedSize)
                    showHideFloatingButton(false)
                }
            }
            meta = result.meta
            meta?.let { _meta ->
                if (_meta.currentPage + 1 < _meta.totalPages) {
                    hasLoadedAllItems = false
                } else {
                    onLoadedAllData()
                }
                // Counts come from meta.totalClasses and are written only on the all-members tab,
                // so the owners tab keeps the last all-members total.
                if (isAllMembers) {
                    binding.tvAllMembers.text = context?.getString(R.string.all_members)?.let {
                        String.format(it, _meta.totalClasses)
                    }

                    val listItem = binding.itemSelectAllPeople
                    listItem.tvMemberCount.text =
                        context?.getString(R.string.members_count)
                            ?.format(_meta.totalClasses)
                    binding.filterContainer.visibility = View.VISIBLE
                }
            }
            peopleListAdapter?.setData(peopleList)
            peopleListAdapter?.notifyDataSetChanged()
            loadingInProgress = false
            // Closes the progress dialog that the filter listener shows.
            if (activity != null) (activity as BaseActivity).progressDialog.dismiss()
        }

        override fun onFailure(error: String) {
            activity?.let {
                // A "401" error invalidates the user before the error is shown; clear stays set,
                // so the next successful response still replaces the list.
                if (error == "401") {
                    AppUtils.invalidateUser(it)
                }
                AppUtils.showError(it, error)
            }
            loadingInProgress = false
            peopleListAdapter?.notifyDataSetChanged()
            (activity as? BaseActivity)?.progressDialog?.dismiss()
        }
    }

    //-- Paginate callback for loading infinite list
    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            (activity as BaseActivity?)?.let { _activity ->
                if (_activity.isNetworkAvailable) {
                    // Requests the next page with the current tab and filter. When no page has
                    // been received yet, or when meta was reset by a tab change, paging stops;
                    // without a network nothing happens.
                    meta?.let { _meta ->
                        if (_meta.totalPages > _meta.currentPage + 1) {
                            // Next page is requested with the current tab and status filter.
                            getNextMembers(_meta.currentPage + 1, peopleType, currentFilter)
                        } else onLoadedAllData()
                    } ?: onLoadedAllData()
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

    //-- Removes person from list
    fun removePersonFromList(id: String?) {
        // Removes every row whose id matches; a null id removes only rows whose own id is null.
        peopleList.removeAll { it.id == id }
        peopleListAdapter?.notifyDataSetChanged()
    }

    //-- Removes persons from list
    fun removePersonsFromList(users: List<User>?) {
        val list = ArrayList<User>()
        if (users != null) list.addAll(users)
        // Removal relies on User equality; a null list removes nothing.
        peopleList.removeAll(list)
        peopleListAdapter?.notifyDataSetChanged()
    }

    fun userItemUpdated(data: HashMap<String, String>) {
        for (index in peopleList.indices) {
            val user = peopleList[index]
            // Only the first row with that user_id is updated; a missing is_owner key stores the
            // text "null".
            if (user.id == data["user_id"]) {
                user.isOwner = data["is_owner"].toString()
                peopleListAdapter?.notifyItemChanged(index)
                break
            }
        }
    }

    fun refreshList(id: String?, memberStatus: Int) {
        // -1 means no status change; a null id or an unknown user leaves the list untouched.
        if (memberStatus != -1) {
            id?.let {
                for (index in peopleList.indices) {
                    val user = peopleList[index]
                    if (user.id == it) {
                        user.memberStatus = memberStatus
                        peopleListAdapter?.notifyItemChanged(index)
                        return
                    }
                }
            }
        }
    }

    fun updateDataIfNecessary() {
        //-- Load members only if list is empty and nothing is loading
        if (peopleList.isEmpty() && !loadingInProgress) {
            // No clear flag is needed here, because the list is already empty.
            getNextMembers(0, peopleType, currentFilter)
        }
    }

    /**
     * Leaves selection mode: every row loses its checkbox and selection, and the header is hidden.
     */
    fun resetPeopleListing() {
        //-- Reset local values of selection of people
        continueSelection = false
        isSelectedAll = false
        binding.itemSelectAllPeople.listItemRoot.hideView()
        peopleList.forEachIndexed { index, user ->
            user.isSelection = false
            user.isSelected = false
            peopleListAdapter?.notifyItemChanged(index)
        }
    }

    fun getSelectedPeoples(): List<User> {
        // Only loaded rows are counted; under select-all with unloaded pages, later members are
        // missing until they arrive.
        return peopleList.filter { it.isSelected }
    }

    fun applyFilter(filterType: Int?) {
        // Keeps the current tab and replaces the rows with page 0 of the filtered list; callers
        // set currentFilter first so paging and onResume keep the same filter.
        clear = true
        getNextMembers(0, peopleType, filterType)
    }

    private val classFilterListener = object : ClassFilterMenuInterface {
        // Each status option records its sheet mode and filter, reloads page 0 and shows the
        // progress dialog, which either response path closes.
        override fun onActive() {
            mBottomSheetMode = 1
            currentFilter = 1
            applyFilter(currentFilter)
            mBottomSheet.dismiss()
            (activity as BaseActivity).progressDialog.show()
        }

        override fun onDeclined() {
            mBottomSheetMode = 3
            currentFilter = 2
            applyFilter(currentFilter)
            mBottomSheet.dismiss()
            (activity as BaseActivity).progressDialog.show()
        }

        override fun onPending() {
            mBottomSheet.dismiss()
            currentFilter = 0
            applyFilter(currentFilter)
            mBottomSheetMode = 2
            (activity as BaseActivity).progressDialog.show()
        }

        // Clearing the filter shows no progress dialog and turns paging back on.
        override fun onAll() {
            mBottomSheetMode = 0
            currentFilter = null
            applyFilter(currentFilter)
            mBottomSheet.dismiss()
            mPaginate?.setHasMoreDataToLoad(true)
        }
    }

    companion object {
        /**
         * Shared by every instance in the process; other code can set shouldUpdateList to force a
         * reload on the next onResume.
         */
        var lastUpdated: Date? = null
        var shouldUpdateList = false
        fun newInstance(): PeopleListFragment {
            return PeopleListFragment()
        }
    }
}
