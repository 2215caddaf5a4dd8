/*
 * Shows a paged list of a class's members and lets the user turn class ownership on or off for
 * each one, then hands the active user's owner flag and the class object back to the caller. Every
 * onStart clears the list and requests page 0. The Paginate callbacks then ask for later pages
 * from the Meta of the last response, and loadingInProgress and hasLoadedAllItems decide when
 * another request may go out. A row tap sends an ownership update, and its response patches that
 * row, the class's ownerCount and isOwned. EventBus events about archiving this class or removing
 * the active user lead to openMainActivity, either straight from a dialog or later through
 * shouldOpenMainActivity.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.AddOwnerListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityAddClassOwnerBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.fragments.PeopleListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.paginate.Paginate
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddClassOwnerActivity : BaseActivity() {
    var addOwnerAdapter: AddOwnerListAdapter? = null
    private lateinit var binding: ActivityAddClassOwnerBinding
    var classObject: ClassModel? = null
    /**
     * Set just before a fresh page-0 load so that the next successful response replaces ownerList
     * instead of appending to it.
     */
    private var clear: Boolean = false
    private var loadingInProgress: Boolean = false
    private var mPaginate: Paginate? = null
    private var meta: Meta? = null
    /**
     * Starts as true and changes only when an update response names the active user; it is
     * returned to the caller under "isOwned".
     */
    private var isOwned: Boolean = true
    private val ownerList: ArrayList<User> = ArrayList()
    /**
     * Reported to Paginate through hasLoadedAllItems(); it becomes false only while the last Meta
     * shows pages still remain.
     */
    private var hasLoadedAllItems: Boolean = true
    private var addPeopleCode: Int = 110
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddClassOwnerBinding.inflate(layoutInflater)
        val view = binding.root

        this.setLayout(
            layoutView = view,
            toolbar = binding.toolbarContainer.toolbar,
            homeEnabled = true
        )
        this.setActivityTitle(
            String.format(
                this.getString(R.string.add_class_owners),
                AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
            )
        )
        setToolbarButtonText(this.getString(R.string.done))
        // If this extra is absent, classObject stays null and getNextOwners sends no request.
        classObject = this.intent.extras?.get("classObject") as ClassModel?

        setListener()
        setOwnerAdapter()

        // Unregistering here stops event handling while the add-users screen is open; onStart
        // registers again when this screen comes back.
        TextUtil.setAddDirectlyInterface(binding.addToClassTv) {
            val intent = Intent(this, AddUsersActivity::class.java)
            intent.putExtra("classObject", classObject)
            intentLauncher.launch(intent)
            EventBus.getDefault().unregister(this)
        }


        // Sets the same result extras as the Done button and the home item, so every way out
        // reports isOwned and classObject.
        onBackButtonPressed {
            val backIntent = Intent()
            backIntent.putExtra("isOwned", isOwned)
            backIntent.putExtra("classObject", classObject)
            setResult(Activity.RESULT_OK, backIntent)
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Each return to the screen rebuilds the list from page 0, so changes made elsewhere show
        // up.
        clear = true
        getNextOwners(0)
        // onStart runs every time the screen becomes visible, and EventBus throws when an already
        // registered subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val backIntent = Intent()
        when (item.itemId) {
            android.R.id.home -> {
                backIntent.putExtra("isOwned", isOwned)
                backIntent.putExtra("classObject", classObject)
                setResult(Activity.RESULT_OK, backIntent)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun networkAvailable() {
        super.networkAvailable()
        // Retries only when nothing has loaded yet and no request is in flight.
        if (ownerList.isEmpty() && !loadingInProgress) {
            getNextOwners(0)
        }
    }

    private fun setListener() {
        binding.toolbarContainer.actionBtn.setOnClickListener {
            val backIntent = Intent()
            backIntent.putExtra("isOwned", isOwned)
            backIntent.putExtra("classObject", classObject)
            setResult(Activity.RESULT_OK, backIntent)
            finish()
        }
    }

    private fun setOwnerAdapter() {
        addOwnerAdapter = AddOwnerListAdapter(onClickInterface)
        binding.ownerRv.apply {
            layoutManager = LinearLayoutManager(this@AddClassOwnerActivity)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = addOwnerAdapter
            isNestedScrollingEnabled = false
        }
        mPaginate =
            Paginate.with(binding.ownerRv, paginateCallbacks).addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator()).build()
    }

    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // index is used directly on ownerList, so the adapter must keep the same order as
            // ownerList, which setData(ownerList) provides.
            ClassMemberApiClient.updateOwnerStatusOfUserForClass(
                activeUser?.apiToken!!,
                ownerList[index].id!!,
                classObject!!.id!!,
                addClassOwnerListener
            )
        }
    }

    private val ownerResponse: IResponse<Peoples, String> =
        object : IResponse<Peoples, String> {
            override fun onSuccess(result: Peoples) {
                if (clear) {
                    ownerList.clear()
                    clear = false
                }
                ownerList.addAll(result.peopleList)
                meta = result.meta
                // Pages are counted from zero: with currentPage 0 and totalPages 3, 1 < 3 means
                // more pages remain; with currentPage 2, 3 < 3 is false and loading stops.
                if (meta!!.currentPage + 1 < meta!!.totalPages) {
                    hasLoadedAllItems = false
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }

                addOwnerAdapter?.let { it ->
                    it.setData(ownerList)
                    it.notifyDataSetChanged()
                }
                loadingInProgress = false
            }

            // meta and hasLoadedAllItems stay unchanged, so Paginate may call onLoadMore again for
            // the same page.
            override fun onFailure(errModel: String) {
                AppUtils.showError(this@AddClassOwnerActivity, errModel)
                loadingInProgress = false
                addOwnerAdapter?.notifyDataSetChanged()
            }

        }
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // meta is null until a page has loaded successfully, and in that case pagination is
            // switched off.
            if (meta != null) {
                val totalPages = meta!!.totalPages
                val nextPage: Int = meta!!.currentPage + 1
                if (totalPages > nextPage) {
                    getNextOwners(nextPage)
                    return
                }
            }
            hasLoadedAllItems = true
            mPaginate?.setHasMoreDataToLoad(false)
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }
    /**
     * Does nothing when the token or class id is missing; loadingInProgress then stays false, so
     * networkAvailable can try again.
     */
    private fun getNextOwners(pageNumber: Int) {
        if (activeUser?.apiToken != null && classObject?.id != null) {
            loadingInProgress = true
            // Turns the loading row back on, because an earlier final page may have switched it
            // off.
            mPaginate?.setHasMoreDataToLoad(true)
            ClassMemberApiClient.getInstructorsOfClass(
                activeUser!!.apiToken!!,
                classObject!!.id!!,
                false,
                pageNumber,
                listener = ownerResponse
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Events for other classes are ignored.
        if (classObject?.id != event.classObj.id) {
            return
        }
        // When the screen is not active, no dialog is shown and only shouldOpenMainActivity is
        // set.
        if (this.isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Only removal of the active user from this same class matters here.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) {
            return
        }
        if (this.isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    // Updates the owner flag of the user whose ownership was toggled
    private val addClassOwnerListener: IResponseWithExtra<HashMap<String, String>, String> =
        object : IResponseWithExtra<HashMap<String, String>, String> {
            // The result holds "user_id" and "is_owner" as strings, where "1" means the user is
            // now an owner.
            override fun onSuccess(result: HashMap<String, String>) {
                PeopleListFragment.shouldUpdateList = true
                if (activeUser?.id == result["user_id"]) {
                    isOwned = result["is_owner"] == "1"
                }
                // Adds 1 when the user became an owner and subtracts 1 otherwise; a null
                // ownerCount stays null.
                classObject?.ownerCount = classObject?.ownerCount?.plus(if (result["is_owner"] == "1") 1 else -1)
                // Stops at the first matching id, and notifyItemChanged redraws only that row.
                for ((cnt, obj) in ownerList.withIndex()) {
                    if (obj.id == result["user_id"]) {
                        ownerList[cnt].isOwner = result["is_owner"].toString()
                        addOwnerAdapter?.notifyItemChanged(cnt)
                        break
                    }
                }
            }

            // extra carries the user id, and that row is redrawn from its unchanged data so it
            // again shows the stored isOwner value.
            override fun onFailure(errModel: String, extra: String) {
                AppUtils.showError(this@AddClassOwnerActivity, errModel)
                for ((cnt, obj) in ownerList.withIndex()) {
                    if (obj.id == extra) {
                        addOwnerAdapter?.notifyItemChanged(cnt)
                        break
                    }
                }
            }

        }

    /**
     * Created as a property initializer so that registration happens before the activity starts,
     * which the Activity Result API requires.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                this.onActivityResult(result)
            }
        }

    /**
     * When the add-users screen returns OK, this screen flags the people list for refresh and
     * finishes with plain RESULT_OK, without the isOwned or classObject extras.
     */
    fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            PeopleListFragment.shouldUpdateList = true
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
