/*
 * Shows the signed-in user's blocked users as a paged list and lets them unblock one through a
 * bottom-sheet menu and a confirmation dialog. Pages come from UserApiClient into
 * blockedUserResponse, which appends them to userList, stores the returned Meta and tells Paginate
 * whether more pages exist. Paginate's onLoadMore then asks for the next zero-based page while
 * isLoading and hasLoadedAllItems are false. The more-option click stores the chosen user in
 * currentUser, and the unblock callbacks read it. On a successful unblock, the user is removed
 * from the local list without reloading any page.
 */
package com.privivia.base.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.BlockedUserListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetBlockedUserMenu
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySettingsBlockedUsersBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.paginate.Paginate

class SettingsBlockedUsersActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingsBlockedUsersBinding
    private var blockedUserAdapter: BlockedUserListAdapter? = null
    private var loadingInProgress: Boolean = false
    private var meta: Meta? = null
    /**
     * Starts true and turns false only when a response reports a further page, or when the first
     * page fails.
     */
    private var hasLoadedAllItems: Boolean = true
    private var mPaginate: Paginate? = null
    private var bottomSheetBlockedUserMenu: BottomSheetBlockedUserMenu =
        BottomSheetBlockedUserMenu.newInstance()
    /**
     * Accumulates every loaded page. The adapter receives this list, so adapter positions are
     * indexes into it.
     */
    private var userList: ArrayList<User> = ArrayList()
    private var currentUser: User? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBlockedUsersBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.block_user))
        setBlockedUsersAdapter()
        setEmptyView()
        bottomSheetBlockedUserMenu.setupBlockedUserBottomSheet(bottomSheetBlockedUserListener)
        // Loads the first page directly rather than waiting for Paginate to ask for it.
        getNextBlockedUsers(0)
    }

    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            // No action on item click
        }

        override fun onClickMoreOption(index: Int) {
            // Relies on the adapter index matching userList, which holds only while setData is
            // given this same list.
            showDetailBottomSheet(userList[index])
        }
    }

    private fun showDetailBottomSheet(user: User) {
        // Kept so the dialog and unblock callbacks, which run later, know which user was chosen.
        // It is cleared only after a successful unblock.
        currentUser = user
        bottomSheetBlockedUserMenu.show(
            supportFragmentManager,
            BottomSheetBlockedUserMenu().tag
        )
    }


    private val bottomSheetBlockedUserListener =
        object : BottomSheetBlockedUserMenu.BlockedUserMenuInterface {
            override fun onUnblockUser() {
                DialogUtil.showDialogWithCallBack(
                    this@SettingsBlockedUsersActivity,
                    getString(R.string.unblock_user),
                    getString(
                        R.string.are_you_sure_you_want_to_unblock_param, TextUtil.capitalizeName(
                            currentUser!!
                        )
                    ),
                    getString(R.string.yes),
                    getString(R.string.cancel)
                ) { dialog, action ->
                    unBlockUser()
                }
                // Closes the sheet as soon as the dialog is shown, without waiting for the user's
                // answer.
                bottomSheetBlockedUserMenu.dismiss()
            }

        }


    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this,
                R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.text = getString(R.string.no_blocked_user)
        binding.emptyView.emptySubtitle.text = getString(R.string.you_dont_have_any_blocked_users)
    }

    private fun setBlockedUsersAdapter() {
        blockedUserAdapter = BlockedUserListAdapter(onClickInterface, true)
        binding.userRv.layoutManager = LinearLayoutManager(this)
        binding.userRv.setEmptyView(binding.emptyView.root)
        binding.userRv.setHasFixedSize(true);
        binding.userRv.itemAnimator = DefaultItemAnimator()
        binding.userRv.adapter = blockedUserAdapter
        // Paginate adds a loading row to the list and calls paginateCallbacks when the list is
        // scrolled near its end.
        mPaginate = Paginate.with(binding.userRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build();
    }

    private fun getNextBlockedUsers(pageNumber: Int) {
        // Without a token and id nothing is requested, and loadingInProgress stays false.
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            UserApiClient.getBlockedUsersList(
                activeUser!!.apiToken!!, activeUser!!.id!!, pageNumber,
                blockedUserResponse
            )
        }
    }


    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (isNetworkAvailable) {
                if (meta == null) {
                    getNextBlockedUsers(0)
                } else if (meta!!.totalPages > (meta!!.currentPage + 1)) {
                    getNextBlockedUsers(meta!!.currentPage + 1)
                } else {
                    // Reached when the last page is already loaded; the loading row is switched
                    // off for good.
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


    private val blockedUserResponse = object : IResponse<Peoples, String> {
        override fun onSuccess(result: Peoples) {
            // Appends rather than replaces, so pages pile up in arrival order and nothing clears
            // earlier ones.
            userList.addAll(result.peopleList)
            meta = result.meta
            // Uses the same zero-based test as onLoadMore. It assumes the response always carries
            // meta.
            if ((meta!!.currentPage + 1) < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            blockedUserAdapter?.setData(userList)
            blockedUserAdapter?.notifyDataSetChanged()
            // Cleared last, so Paginate may only ask for another page after this page's state is
            // in place.
            loadingInProgress = false
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SettingsBlockedUsersActivity, error)
            // hasLoadedAllItems is cleared if no page has arrived yet, so scrolling can request the
            // same page again.
            if (meta == null) hasLoadedAllItems = false
            loadingInProgress = false
            blockedUserAdapter?.notifyDataSetChanged()
        }
    }

    private fun unBlockUser() {
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            if (currentUser?.id != null) {
                // Marking loading blocks onLoadMore while the unblock request runs, because
                // isLoading returns true.
                loadingInProgress = true
                mPaginate?.setHasMoreDataToLoad(true)
                UserApiClient.unblockPerson(
                    activeUser!!.apiToken!!, activeUser!!.id!!,
                    currentUser!!.id!!, unblockListener
                )
            }
        }

    }

    private var unblockListener: IResponse<String, String> = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            loadingInProgress = false
            // Restores the loading row only if more pages remain, undoing the forced true set in
            // unBlockUser.
            mPaginate?.setHasMoreDataToLoad(!hasLoadedAllItems)
            DialogUtil.showOkDialog(
                this@SettingsBlockedUsersActivity,
                getString(
                    R.string.successfully_unblocked_param, TextUtil.capitalizeName(
                        currentUser!!
                    )
                )
            )
            // Must run before currentUser is cleared on the next line, since it reads that user's
            // id.
            removeUnblockedUser(currentUser?.id)
            currentUser = null
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            loadingInProgress = false
            // On failure currentUser is kept, so the retry button below can resend the same
            // request.
            mPaginate?.setHasMoreDataToLoad(!hasLoadedAllItems)
            DialogUtil.showDialogWithCallBackNoTitle(
                this@SettingsBlockedUsersActivity,
                getString(
                    R.string.could_not_unblock_param,
                    TextUtil.capitalizeName(currentUser!!), error
                ), getString(R.string.try_again), getString(R.string.cancel)
            ) { dialog, action ->

                unBlockUser()
            }

        }
    }

    fun removeUnblockedUser(id: String?){
        // Drops every entry with that id from the local list only. meta is left as it was, so
        // later page numbers still follow the server's paging.
        userList.removeAll { it.id == id }
        blockedUserAdapter?.notifyDataSetChanged()
    }
}
