/*
 * Shows a searchable, filterable, page-by-page list of users loaded from the server, and lets the
 * signed-in user open a listed user's profile or block or unblock them from a bottom sheet.
 * onCreate builds the list, the bottom sheet and the search box, then requests page 0;
 * apiResponseListener appends each page to teacherUserist and hands the whole list to the adapter,
 * and paginateCallbacks asks for the next page as the list scrolls. A new search or filter result
 * clears teacherUserist and restarts at page 0 with the current queryText, schoolId, roleId and
 * statusKey. Tapping a row stores its position in mIndex and builds user, which the bottom sheet
 * actions and the block and unblock listeners read afterwards.
 */
package com.privivia.base.activities.classOwners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.OtherProfileActivity
import com.privivia.base.adapters.TeacherUserListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseSearchable
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.customViews.EmptyRecyclerView
import com.privivia.base.databinding.ActivityClassOwnersBinding
import com.privivia.base.databinding.BottomSheetOwnerListingBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.models.teacherUserListing.Block
import com.privivia.base.models.teacherUserListing.TeacherUser
import com.privivia.base.models.teacherUserListing.TeacherUserListingResponse
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.beGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import java.io.Serializable

/**
 * Implements BaseSearchable through queryText and handleQuery, and handles the clicks of every
 * bottom sheet option and the filter button in one onClick.
 */
class ClassOwnerListingActivity : BaseActivity(), View.OnClickListener, BaseSearchable {
    /**
     * Only read here, when a profile is opened, where it is passed as the "classObject" extra; it
     * stays null unless set from outside.
     */
    var classObj: ClassModel? = null
    /**
     * True from the moment a page request is sent until its response arrives; Paginate reads it
     * through isLoading, and networkAvailable checks it so a reconnect does not send a second
     * request.
     */
    private var loadingInProgress = false
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var binding: ActivityClassOwnersBinding
    private var mPaginate: Paginate? = null
    private lateinit var mView: BottomSheetOwnerListingBinding
    /**
     * Paging info from the latest page response; onLoadMore reads currentPage and totalPages from
     * it to pick the next page.
     */
    private var meta: Meta? = null
    private var user: User? = null
    /**
     * Returned to Paginate by hasLoadedAllItems; it becomes false only when a response shows
     * further pages exist.
     */
    private var hasLoadedAllItems = true
    private var filterRequestCode = 110
    var teacherUserist = ArrayList<TeacherUser>()
    /**
     * Position of the last tapped row, -1 until the first tap; block, unblock and their listeners
     * index teacherUserist with it, so they must follow a tap.
     */
    private var mIndex = -1

    /**
     * role, school and status hold the filter screen's display values and are sent back to it so
     * it opens with the current choice; roleId, schoolId and statusKey are what the list request
     * sends.
     */
    private var role = ""
    private var school = ""
    private var status = ""
    private var statusKey = ""
    private var roleId = ""
    private var schoolId = ""

    var teacherUserAdapter: TeacherUserListAdapter? = null
    override var queryText = ""

    /**
     * Receives one page of users per request: the page is appended to the list rather than
     * replacing it.
     */
    private val apiResponseListener: IResponse<TeacherUserListingResponse, String> =
        object : IResponse<TeacherUserListingResponse, String> {
            override fun onSuccess(result: TeacherUserListingResponse) {
                meta = result.meta
                teacherUserist.addAll(result.data!!)
                // Pages count from 0, e.g. currentPage 0 of totalPages 3 gives 1 < 3, so more
                // pages remain; currentPage 2 gives 3 < 3, so loading stops.
                if (meta!!.currentPage + 1 < meta!!.totalPages) {
                    hasLoadedAllItems = false
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
                progressDialog.hide()
                // The whole accumulated list is handed over, not just the new page.
                teacherUserAdapter?.setData(teacherUserist)
                loadingInProgress = false
            }

            // The rows already loaded are kept; clearing loadingInProgress lets Paginate ask
            // again.
            override fun onFailure(error: String) {
                AppUtils.showError(this@ClassOwnerListingActivity, error)
                loadingInProgress = false
                teacherUserAdapter?.notifyDataSetChanged()
                progressDialog.hide()
            }
        }

    /**
     * Row tap handler: copies the tapped user into user for the profile screen and dialogs, then
     * sets which block option the bottom sheet shows.
     */
    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            mIndex = index
            user = User(
                id = teacherUserist[mIndex].id.toString(),
                studentId = teacherUserist[mIndex].studentId.toString(),
                firstName = teacherUserist[mIndex].firstName,
                lastName = teacherUserist[mIndex].lastName,
                type = teacherUserist[mIndex].type,
                advisor = teacherUserist[mIndex].advisor,
                thumbUrl = teacherUserist[mIndex].awsUrlThumb.toString(),
                notesCount = teacherUserist[mIndex].notesCount,
                assessmentCount = teacherUserist[mIndex].assessmentCount,
                goalCount = teacherUserist[mIndex].goalsCount,
                assignmentsCount = teacherUserist[mIndex].assignmentsCount,
                assignedFormsCount = teacherUserist[mIndex].assignedFormsCount,
                documentsCount = teacherUserist[mIndex].documentsCount,
            )
            // On the signed-in user's own row neither block nor unblock is offered.
            if (activeUser?.id == teacherUserist[mIndex].id.toString()) {
                mView.tvUnblockUser.beGone()
                mView.tvBlockUser.beGone()
            } else {
                // A non-empty blocks list marks the user as already blocked, so only unblock is
                // shown.
                if (!teacherUserist[mIndex].blocks.isNullOrEmpty()) {
                    mView.tvUnblockUser.visibility = View.VISIBLE
                    mView.tvBlockUser.visibility = View.GONE
                } else {
                    mView.tvUnblockUser.visibility = View.GONE
                    mView.tvBlockUser.visibility = View.VISIBLE
                }
            }
            mBottomSheet.show()
        }
    }

    /**
     * Result of a block request; it updates the row at mIndex, the row tapped before the dialog.
     */
    private var blockListener: IResponse<String, String> = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            if (status.isEmpty()) {
                // Adding an empty Block makes blocks non-empty, so the next tap on this row offers
                // unblock without a reload; if blocks is null nothing is added.
                teacherUserist[mIndex].blocks?.add(Block())
                teacherUserAdapter?.notifyItemChanged(mIndex)
            } else {
                // With a status filter applied, a blocked user no longer matches the list, so the
                // row is removed. No request is made, so loadingInProgress is left as it is and
                // Paginate can go on asking for further pages.
                teacherUserist.removeAt(mIndex)
                teacherUserAdapter?.setData(teacherUserist)
            }
            // The name comes from user, set on the row tap that led here.
            Toast.makeText(
                this@ClassOwnerListingActivity,
                java.lang.String.format(
                    resources.getString(R.string.successfully_blocked_param),
                    TextUtil.capitalizeName(user!!)
                ), Toast.LENGTH_SHORT
            ).show()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@ClassOwnerListingActivity, error)
        }
    }

    /**
     * Result of an unblock request; mirrors blockListener for the row at mIndex.
     */
    private var unblockListener: IResponse<String, String> = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            if (status.isEmpty()) {
                // An empty blocks list makes the next tap on this row offer block again.
                teacherUserist[mIndex].blocks?.clear()
                teacherUserAdapter?.notifyItemChanged(mIndex)
            } else {
                // Same as after blocking: under a status filter, the unblocked row leaves the list
                // and further pages still load.
                teacherUserist.removeAt(mIndex)
                teacherUserAdapter?.setData(teacherUserist)
            }

            Toast.makeText(
                this@ClassOwnerListingActivity,
                java.lang.String.format(
                    resources.getString(R.string.successfully_unblocked_param),
                    TextUtil.capitalizeName(user!!)
                ), Toast.LENGTH_SHORT
            ).show()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@ClassOwnerListingActivity, error)
        }
    }

    /**
     * The adapter and Paginate are set up before the first request, so the response has an adapter
     * to fill; the bottom sheet is built afterwards but before any row can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassOwnersBinding.inflate(layoutInflater)
        val layoutView: View = binding.getRoot()
        val toolbar: Toolbar = binding.toolbarContainer.toolbar
        setLayout(layoutView, toolbar, homeEnabled = true)
        setActivityTitle(getString(R.string.users_title))
        binding.toolbarContainer.filterBtn.visibility = View.VISIBLE

        setSearchAdapter()

        setEmptyView()

        // First page is 0; the next page number is worked out from meta.
        getNextUsers(0)

        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetOwnerListingBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)
        mView.tvViewProfile.setOnClickListener(this)
        mView.tvBlockUser.setOnClickListener(this)
        mView.tvUnblockUser.setOnClickListener(this)
        mView.tvCancel.setOnClickListener(this)
        binding.toolbarContainer.filterBtn.setOnClickListener(this)

        binding.classSearchEt.hint = getString(R.string.search)
        // The Done key is what the editor action listener below waits for to run a search.
        binding.classSearchEt.imeOptions = EditorInfo.IME_ACTION_DONE

        binding.classSearchEt.addTextChangedListener(object : TextWatcher {

            // Only swaps the trailing icon; typing alone never starts a search.
            override fun afterTextChanged(s: Editable?) {
                //  show the clear icon only while there is text
                var icClose: Int = 0
                if (s != null && s.length > 0) {
                    icClose = R.drawable.ic_close_black
                }
                binding.classSearchEt.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_search, 0, icClose, 0
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //  this code handles cross icon in edit text
        binding.classSearchEt.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A lift inside the right compound padding counts as a tap on the clear icon, e.g.
                // width 600 and compoundPaddingRight 80 clear on x of 520 or more; the event is
                // then consumed.
                if (event.x >= binding.classSearchEt.width - binding.classSearchEt.compoundPaddingRight) {
                    binding.classSearchEt.setText("")
                    queryText = ""
                    handleQuery()
                    return@setOnTouchListener true
                }
            }
            false
        }

        //  this code handle search query
        binding.classSearchEt.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A search runs only when the text differs from the last query, so pressing Done
                // twice sends one request.
                if (queryText != binding.classSearchEt.text.toString()) {
                    queryText = binding.classSearchEt.text.toString()
                    handleQuery()
                }
            }
            // Returning false leaves the Done key's default handling in place.
            return@OnEditorActionListener false
        })
    }

    /**
     * Reloads page 0 after a reconnect only when no row was loaded and no request is pending.
     */
    override fun networkAvailable() {
        super.networkAvailable()

        if (teacherUserist.isEmpty() && !loadingInProgress) {
            getNextUsers(0)
        }
    }

    /**
     * Empties the shown list first so old results do not mix with the new query's page 0.
     */
    override fun handleQuery() {
        // here we will clear array
        teacherUserist.clear()
        teacherUserAdapter?.setData(teacherUserist)
        getNextUsers(0)
    }

    /**
     * The empty view shows when the adapter has no rows; Paginate adds a loading row at the end
     * and calls paginateCallbacks as the list nears its end.
     */
    private fun setSearchAdapter() {
        val userRecyclerView: EmptyRecyclerView = binding.rvClassOwners
        // here we will create an object  from Teacher List adapter
        teacherUserAdapter = TeacherUserListAdapter(onClickInterface)
        userRecyclerView.setLayoutManager(LinearLayoutManager(this))
        userRecyclerView.setEmptyView(binding.emptyView.root)
        userRecyclerView.setHasFixedSize(true)
        userRecyclerView.setItemAnimator(DefaultItemAnimator())
        userRecyclerView.setAdapter(teacherUserAdapter)
        // set pagination
        mPaginate = Paginate.with(userRecyclerView, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        teacherUserAdapter?.notifyDataSetChanged()
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this,
                R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.setText(getString(R.string.no_user))
        binding.emptyView.emptySubtitle.setText(
            getString(R.string.no_user_found)
        )
    }

    /**
     * Sends nothing unless the signed-in user has a token and id; in that case loadingInProgress
     * is left as it was.
     */
    private fun getNextUsers(pageNumber: Int) {
        if (activeUser != null && activeUser!!.apiToken != null && activeUser!!.id != null) {
            loadingInProgress = true
            // Re-enables paging, which an earlier last page may have switched off.
            mPaginate?.setHasMoreDataToLoad(true)
            progressDialog.show()
            UserApiClient.getTeacherUser(
                activeUser!!.apiToken!!, pageNumber.toString(), schoolId, roleId, statusKey,
                apiResponseListener, queryText
            )
        }
    }

    /**
     * Blocks the user at mIndex on behalf of the signed-in user; blockListener handles the reply.
     */
    private fun blockUser() {
        if (activeUser?.apiToken != null && teacherUserist[mIndex].id != null) {
            progressDialog.show()
            val senderId = activeUser!!.id!!
            val recipientId = teacherUserist[mIndex].id.toString()
            ClassMemberApiClient.blockPerson(
                activeUser!!.apiToken!!, senderId,
                recipientId, blockListener
            )
        }
    }

    /**
     * Unblocks the user at mIndex on behalf of the signed-in user; unblockListener handles the
     * reply.
     */
    private fun unBlockUser() {
        if (activeUser?.apiToken != null) {
            if (activeUser?.id != null && teacherUserist[mIndex].id != null) {
                progressDialog.show()
                val senderId = activeUser!!.id!!
                val recipientId = teacherUserist[mIndex].id.toString()
                UserApiClient.unblockPerson(
                    activeUser!!.apiToken!!, senderId,
                    recipientId, unblockListener
                )
            }
        }
    }

    /**
     * The bottom sheet is hidden on every click, including the filter button.
     */
    override fun onClick(p0: View?) {
        mBottomSheet.hide()
        when (p0?.id) {
            // here we will show information about other users
            R.id.tv_view_profile -> {
                val intent = Intent(this, OtherProfileActivity::class.java).apply {
                    // user was built from the tapped row in onClickInterface.
                    putExtra("userObject", user as Serializable?)
                    putExtra("classObject", classObj as Serializable?)
                }
                startActivity(intent)
            }

            // here we will perform the functionality for blocking anyone
            R.id.tv_block_user ->
                DialogUtil.showDialogWithCallBack(
                    this,
                    getString(R.string.block_user),
                    getString(
                        R.string.are_you_sure_you_want_to_block_param_you_can_always_unblock_user_from_setting,
                        TextUtil.capitalizeName(user!!)
                    ),
                    getString(R.string.block),
                    getString(R.string.cancel)
                ) { dialogInterface, i ->
                    blockUser()
                }
            // here we will perform functionality for unblock any user
            R.id.tv_unblock_user ->
                DialogUtil.showDialogWithCallBack(
                    this,
                    getString(R.string.unblock_user),
                    getString(R.string.are_you_sure_you_want_to_unblock_param, TextUtil.capitalizeName(user!!)),
                    getString(R.string.yes),
                    getString(R.string.cancel)
                ) { dialogInterface, i ->
                    unBlockUser()
                }

            //  click listener for filter button
            R.id.filter_btn -> {
                val intent = Intent(this, ClassOwnerFilterActivity::class.java).apply {
                    putExtra("role", role)
                    putExtra("school", school)
                    putExtra("status", status)
                    putExtra("schoolId", schoolId)
                    putExtra("roleId", roleId)
                }
                // The filter screen's result comes back through intentLauncehr.
                intentLauncehr.launch(intent)
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    var intentLauncehr: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK || result.data != null) {
            val data: Intent? = result.data
            if (data != null) {
                role = data.getStringExtra("role").toString()
                school = data.getStringExtra("school").toString()
                status = data.getStringExtra("status").toString()
                roleId = data.getStringExtra("roleId").toString()
                schoolId = data.getStringExtra("schoolId").toString()

                // Maps the chosen status label to the server key: the active users label gives
                // "0", the blocked label gives "1", anything else gives "" for no status filter.
                statusKey = if (status == getString(R.string.active_users_filter)) "0"
                else if (status == getString(R.string.block_)) "1"
                else ""

                // The old rows are dropped and paging restarts at page 0 under the new filter.
                teacherUserist.clear()
                teacherUserAdapter?.notifyDataSetChanged()
                getNextUsers(0)
            }
        }
    }

    /**
     * Paginate calls isLoading and hasLoadedAllItems before calling onLoadMore.
     */
    var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Load the next page if there is one
            if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                getNextUsers(meta!!.currentPage + 1)
            } else {
                // Records the end and tells Paginate to stop showing the loading row.
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        override fun isLoading(): Boolean {
            // Indicate whether new page loading is in progress or not
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            // Indicate whether all data (pages) are loaded or not
            return hasLoadedAllItems
        }
    }
}
