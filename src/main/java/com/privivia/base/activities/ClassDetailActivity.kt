/*
 * Shows one class as a row of tabs (messages, people, optional assignments, resources, calendar,
 * attendance) and hosts the actions a member or owner can take on it. onCreate finds the class in
 * intent extras, saved state or a JSON copy in SharedPreferences. setupTabView then wires
 * ClassDetailAdapter to a TabLayout listener, and the selected position, kept in fragmentType,
 * decides what the floating and search buttons launch. Child screens started through
 * intentLauncher report back in onActivityResult, which mostly sets static refresh flags on list
 * fragments. Selecting people switches the toolbar into a selection mode whose copy, move, remove
 * and block actions call the member API, with callbacks that reset the toolbar. EventBus is
 * registered in onStart and released in onDestroy, and delivers chat counts and class-archived or
 * user-removed events.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.R
import com.privivia.base.activities.assignments.CreateAssignmentActivity
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.activities.classFiles.ClassFileCreateEditActivity
import com.privivia.base.activities.joinClass.JoinClassViaQRCodeActivity
import com.privivia.base.adapters.ClassDetailAdapter
import com.privivia.base.adapters.OtherClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BasePeopleListActivity
import com.privivia.base.bottomSheetFragment.BottomSheetClassDetailMenu
import com.privivia.base.bottomSheetFragment.BottomSheetSelectedUsersMenu
import com.privivia.base.chatActivities.GroupMessagingActivity
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatActivities.SelectMembersActivity
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.customClasses.FabLayout
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityClassDetailBinding
import com.privivia.base.databinding.BottomSheetClassListingBinding
import com.privivia.base.enums.UserType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.moveLeft
import com.privivia.base.extensions.moveRight
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.performBackPress
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.BaseClassListFragment
import com.privivia.base.fragments.BaseClassListFragmentForStudent
import com.privivia.base.fragments.ClassAssignmentListFragment
import com.privivia.base.fragments.ClassCalenderEventListFragment
import com.privivia.base.fragments.ClassDetailFragment
import com.privivia.base.fragments.EventDetailFragment
import com.privivia.base.fragments.OtherProfileFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnCalendarItemClickInterface
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.models.pusherModels.RealTimeChatCount
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.beVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.requestClassEventCreate
import unnamed.requestClassSetting
import unnamed.requestCodeAssignment
import unnamed.requestCodeClassFile

/**
 * classObject, thread, activeUser, progressDialog, bottomSheetPersonMenu and personMenuListener
 * are inherited from BasePeopleListActivity. The override methods at the end of this class pass
 * that base class's people callbacks on to the people tab held by detailAdapter.
 */
class ClassDetailActivity : BasePeopleListActivity() {

    /**
     * Class event shown in the event detail pane, set by onEventClickListener whenever the
     * calendar tab opens or closes an event. ivMore posts it on EventBus. While it is null, a tap
     * on ivMore does nothing.
     */
    var mClassEvent: ClassEvent? = null
    /**
     * Person whose profile was last opened through setPeopleDetailFragment. It is lateinit, so
     * reading it before the first call throws.
     */
    lateinit var selectedPeople: User
    private lateinit var binding: ActivityClassDetailBinding
    private var detailAdapter: ClassDetailAdapter? = null
    /**
     * Whether the signed-in user owns this class. It comes from the isOwned extra or from a
     * settings result, and it gates the floating button, the edit link, ivMore and the contents of
     * the bottom sheet menus.
     */
    var isOwned = false
    var showHistory = false
    /**
     * Tab to open first, from the selected_fragment_index extra. It stays 0, the messages tab,
     * when the extra is absent.
     */
    private var fragmentSelectedIndex = 0
    /**
     * Position of the tab last handled by onTabSelected. The floating button, the search button
     * and the people callbacks all branch on this number, not on what the tab actually shows.
     */
    private var fragmentType = 0
    /**
     * From the isArchive extra. ORed with isOwned, it forms the last argument given to
     * ClassDetailAdapter.
     */
    var isArchived = false
    /**
     * True while people are being picked in the people tab. changeToolbarText sets it and
     * resetToolbar clears it. While it is true, the more-option button opens the selected-users
     * menu and back press leaves selection mode.
     */
    var isPeopleSelecting = false
    /**
     * Number of selected people last reported to changeToolbarText. It is handed to the
     * selected-users sheet each time that sheet opens.
     */
    var userCount = 0
    /**
     * Which action the selected-users menu asked for: true removes people from the class, false
     * blocks them. The shared removeFromClassListener reads it to pick its messages and which
     * request to retry.
     */
    var isRemoveCalled = false
    /**
     * Selected people, captured when a remove, block or move starts. Copy leaves it untouched,
     * because only a move or removal takes people out of the people tab afterwards.
     */
    private var userList: List<User>? = null
    /**
     * Ids of the selected people, captured by all four member actions and reused by the result
     * listeners and retries. Its size is the count shown in copy and move messages.
     */
    private var userIdsList: List<String>? = null
    /**
     * showPeople value of the loaded class, kept as a string. A settings result whose class
     * carries a different value makes the activity restart itself.
     */
    private var showPeople: String? = "0"
    private var classAdapter: OtherClassListAdapter? = null
    /**
     * Dialog listing other classes as copy or move targets. It is lateinit and built by
     * setClassesBottomSheet, so the copy, move and cancel handlers need setBottomSheets to have
     * run first.
     */
    private lateinit var classesBottomSheet: BottomSheetDialog
    private lateinit var classesBottomSheetView: BottomSheetClassListingBinding
    /**
     * Both menu sheets are created once with the activity. setBottomSheets only reconfigures them
     * with the current listeners and flags.
     */
    private val bottomSheetClassDetail = BottomSheetClassDetailMenu.newInstance()
    private val bottomSheetSelectedUsersMenu = BottomSheetSelectedUsersMenu.newInstance()
    /**
     * Tab titles by index, filled by setupTabView. Without the assignments feature that entry is
     * removed, and every later title moves down one index.
     */
    private var listTitle = ArrayList<String>()
    /**
     * Classes that can receive copied or moved people, collected page by page with the current
     * class filtered out. Indexes into this list are what selectedClassIndex stores.
     */
    private val classList = ArrayList<ClassModel>()
    /**
     * Paging info of the last class page received. currentPage counts from 0, matching the
     * getClasses(0) call that starts the list.
     */
    private var meta: Meta? = null
    private var mPaginate: Paginate? = null
    private var loadingInProgress = false
    /**
     * Starts true, so Paginate loads nothing extra until a first page reports that more pages
     * remain.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * Index in classList of the chosen target class, or -1 when none is chosen. It is reset by a
     * page-0 reload and after a successful copy or move.
     */
    private var selectedClassIndex: Int = -1
    /**
     * True for copy, false for move. The shared result listener reads it to choose its message and
     * to decide whether moved people leave the people tab.
     */
    private var isCopyClicked: Boolean = true
    /**
     * The layout is inflated synchronously and everything else runs in a coroutine. Because
     * Dispatchers.Main is not the immediate dispatcher, the block is posted to the main thread and
     * runs only after onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityClassDetailBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setToolbarElevation(0f, binding.toolbarContainer.root)

        lifecycleScope.launch(Dispatchers.Main) {
            FirebaseAnalytics.getInstance(this@ClassDetailActivity).logEvent("class_message_tab",  Bundle())
            binding.slidingTabs.setBackgroundColor(primaryColor)
            binding.appbar.setBackgroundColor(primaryColor)
            binding.ivCross.backgroundTintList = ColorStateList.valueOf(accentColor)
            binding.ivMore.backgroundTintList = ColorStateList.valueOf(accentColor)
            binding.newMessageOrPersonBtn.backgroundTintList = ColorStateList.valueOf(accentColor)
            binding.tvEditClass.setTextColor(accentColor)
            binding.addPeopleFabList.fabMenuLayout.hideFirstTime()

            // A value of 1 from canStudentLeaveClass gives every user the more-option button,
            // which opens the class menu. Otherwise students get only the detail button, and other
            // users keep the more-option button.
            when (AppTenantData.canStudentLeaveClass()) {
                1 -> binding.toolbarContainer.moreOptionBtn.visibility = View.VISIBLE
                else -> {
                    if (activeUser?.type == UserType.STUDENT.type) {
                        binding.toolbarContainer.detailBtn.visibility = View.VISIBLE
                    } else {
                        binding.toolbarContainer.moreOptionBtn.visibility = View.VISIBLE
                    }
                }
            }
            // Each flag is overwritten only when its key is present, so absent keys keep the field
            // defaults. The `as` casts throw if an extra holds a different type.
            intent?.extras?.let { bundle ->
                classObject = bundle["classObject"] as ClassModel?
                thread = bundle["threadObject"] as com.privivia.base.chatModels.Thread?
                bundle["isOwned"]?.let {
                    isOwned = it as Boolean
                    // ivMore is visible only for owners. For them the event pane's more icon can
                    // post the open event.
                    binding.ivMore.showViewIf(isOwned)
                }
                bundle["show_history"]?.let {
                    showHistory = it as Boolean
                }

                bundle["isArchive"]?.let {
                    isArchived = it as Boolean
                }

                bundle["selected_fragment_index"]?.let {
                    fragmentSelectedIndex = it as Int
                }

                // If either deep-link flag is present, even as false, the user is sent straight on
                // to the chat screen for the thread extra.
                val isFromSmsDeepLink = bundle["is_from_sms_deeplink"] as Boolean?
                val isFromFbNotification = bundle["is_from_fb_notification"] as Boolean?

                if (isFromSmsDeepLink != null || isFromFbNotification != null) {
                    // This runs before the fallbacks below, so the chat screen receives whatever
                    // classObject the extras supplied, which may still be null.
                    handleDeepLinks(isFromSmsDeepLink, isFromFbNotification)
                }
            }

            // Restore classObject if it's null
            if (classObject == null) {
                // Looks at the classObject extra again with an `as?` cast. When it finds the
                // class, it also sets the title and showPeople.
                ensureClassObjectRestored()
            }
            
            // If still null, try to restore from savedInstanceState
            if (classObject == null && savedInstanceState != null) {
                (savedInstanceState.getSerializable("classObject") as? ClassModel)?.let {
                    // After the activity is recreated, onSaveInstanceState's copy of the class is
                    // the next source.
                    classObject = it
                }
            }
            
            // If still null, try to restore from SharedPreferences using last class ID
            if (classObject == null) {
                // The JSON copy written by saveClassObjectForRestoration is used only when both
                // the id and the JSON keys are non-empty. A parse failure is logged, and
                // classObject then stays null.
                val sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                val lastClassId = sharedPref.getString("last_class_id", null)
                val lastClassJson = sharedPref.getString("last_class_object", null)
                if (!lastClassId.isNullOrEmpty() && !lastClassJson.isNullOrEmpty()) {
                    try {
                        val gson = com.google.gson.Gson()
                        val restoredClass = gson.fromJson(lastClassJson, ClassModel::class.java)
                        restoredClass?.let {
                            classObject = it
                            // Update UI with restored class (title and context)
                            setActivityTitle(it.name)
                            showPeople = it.showPeople
                        }
                    } catch (e: Exception) {
                        Log.e("ClassDetailActivity", "onCreate - failed to restore classObject", e)
                    }
                }
            }
            
            // Ensure title is set if classObject exists
            classObject?.let {
                // Whichever source supplied the class, it is written back to SharedPreferences. A
                // later start without extras or saved state can then rebuild the same class from
                // that copy.
                setActivityTitle(it.name)
                (this@ClassDetailActivity).showPeople = it.showPeople
                
                // Save classObject to SharedPreferences for future restoration
                saveClassObjectForRestoration(it)
            }

            lifecycleScope.launch(Dispatchers.Main) {
                // This is a second posted coroutine, so setupClassDetailButtons runs after
                // setupBackButton below, not before it.
                setupClassDetailButtons(binding)
            }

            setupBackButton()
        }
    }

    /**
     * Requests the first page of target classes on every start. Page 0 clears classList, so the
     * picker is rebuilt each time the activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        getClasses(0)

        // onStart can run many times while onDestroy runs once, so the check keeps this activity
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Before the messages tab is refreshed, classObject is refilled from the intent if needed, and
     * the session is refilled from stored data if it was lost.
     */
    override fun onResume() {
        super.onResume()

        // Ensure classObject is set before using it
        ensureClassObjectRestored()

        // Restore user session if lost
        if (UserSession.apiToken.isNullOrEmpty() || UserSession.userId.isNullOrEmpty()) {
            // When UserSession has lost its token or user id, it is rebuilt from the user kept by
            // AppSharedPreference. If no user is stored, the session stays as it is.
            val savedUser = AppSharedPreference.getUser(this)
            if (savedUser != null) {
                UserSession.init(savedUser.apiToken, savedUser.id)
            }
        }

        // Notify child fragments to refresh their data
        detailAdapter?.messageFragment?.refreshData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        classObject?.let {
            // putSerializable accepts ClassModel, so ClassModel is Serializable. This copy is what
            // the savedInstanceState fallback in onCreate reads back.
            outState.putSerializable("classObject", it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onStart. Subscribers stop receiving events only from this
        // point.
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the same back handler as the system back
                // button. In selection mode its cancel icon therefore ends selection instead of
                // leaving.
                performBackPress()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Launcher for child screens whose results matter. It is a property initializer, so it
     * registers while the activity is constructed, before it starts, as the result API requires.
     * Results other than RESULT_OK are dropped, so onActivityResult only ever sees OK results from
     * here.
     */
    var intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            onActivityResult(result)
        }
    }

    /**
     * The request is identified by a requestCode int stored inside the returned intent's extras,
     * not by the launcher. A result without data gives null, and one without the key gives 0. The
     * when takes only the first matching branch.
     */
    fun onActivityResult(result: ActivityResult) {
        val data: Intent? = result.data
        val requestCode = result.data?.extras?.getInt("requestCode", 0)
        val resultCode = result.resultCode
        val binding = binding

        // Any result closes an open detail pane and brings the tab content back.
        if (binding.eventDetailFragmentContainer.visibility == View.VISIBLE) {
            binding.eventDetailFragmentContainer.visibility = View.GONE
            binding.contentContainer.visibility = View.VISIBLE
        }

        when {
            // A settings result is handled whenever it carries data. If it returns an ownership
            // flag, the menus and click handlers are rebuilt with the new value.
            requestCode == requestClassSetting && data != null -> {
                data.extras?.get("isOwned")?.let {
                    isOwned = it as Boolean
                    setBottomSheets()
                    setListeners()
                }

                (data.extras?.get("classObject") as ClassModel?)?.let { model ->
                    classObject = model
                    setActivityTitle(model.name)
                    detailAdapter?.let {
                        // A changed showPeople changes which tabs exist, so the activity
                        // relaunches itself with the new class instead of patching the pager.
                        // Example: showPeople going from "0" to "1" adds the people tab for a
                        // student. This check runs only once detailAdapter exists.
                        if (showPeople != model.showPeople)
                        {
                            val intent = Intent(this, ClassDetailActivity::class.java)
                            finish()
                            intent.putExtra("classObject", model)
                            intent.putExtra("isOwned", isOwned)
                            startActivity(intent)
                        }
                        else {
                            // With the same people setting, only the messages tab is handed the
                            // updated class.
                            it.messageFragment.classUpdated(model)
                        }
                    }
                    // These static flags tell the class list fragments to reload the next time
                    // they check them.
                    BaseClassListFragment.shouldUpdateJoinedList = true
                    BaseClassListFragment.shouldUpdateOwnedList = true
                }
            }
            resultCode == Activity.RESULT_OK && requestCode == requestClassEventCreate -> {
                // Event, assignment and file results only set static shouldUpdateList flags, and
                // the list fragments reload themselves.
                ClassCalenderEventListFragment.shouldUpdateList = true
            }

            resultCode == Activity.RESULT_OK && requestCode == requestCodeAssignment -> {
                ClassAssignmentListFragment.shouldUpdateList = true
            }

            resultCode == Activity.RESULT_OK && requestCode == requestCodeClassFile && data != null -> {
                // The cast is to a non-null type, so an OK file result must carry a classObject
                // extra. The updated class then marks the joined, owned and archived lists as
                // stale.
                classObject = data.extras?.get("classObject") as ClassModel
                BaseClassListFragment.shouldUpdateJoinedList = true
                BaseClassListFragment.shouldUpdateOwnedList = true
                BaseClassListFragment.shouldUpdateArchieveList = true
            }
        }

        // Every result that arrives here refreshes the messages tab, whether or not a branch
        // matched.
        detailAdapter?.messageFragment?.refreshData()
    }

    override fun networkAvailable() {
        super.networkAvailable()

        // On reconnection the people tab is asked to reload, and it decides itself whether it
        // needs to.
        detailAdapter?.peopleFragment?.updateDataIfNecessary()
    }

    /**
     * Opens a person's profile over the tab content. Any fragment already in the container is
     * removed first, then the profile is added under the fragment_back_trace back-stack name,
     * which ivCross and back press pop by name.
     */
    fun setPeopleDetailFragment(
        people: User
    ) {
        selectedPeople = people
        val binding = binding
        binding.newMessageOrPersonBtn.visibility = View.GONE
        binding.eventDetailFragmentContainer.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
        val f = supportFragmentManager.findFragmentById(R.id.container)
        f?.let {
            supportFragmentManager.beginTransaction().remove(f).commit()
        }

        val fragment = OtherProfileFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.slide_out_top,
                R.anim.slide_in_top,
                R.anim.slide_out_bottom
            )
            .replace(R.id.container, fragment, "fragment_back_trace")
            .addToBackStack("fragment_back_trace").commit()
    }

    /**
     * Opens the class detail page in the same pane and under the same back-stack name. For an
     * owner, ivMore gives way to the edit link. Unlike setPeopleDetailFragment, it relies on
     * replace alone to swap out the current fragment.
     */
    fun setClassDetailFragment() {
        val binding = binding
        binding.eventDetailFragmentContainer.visibility = View.VISIBLE
        binding.newMessageOrPersonBtn.visibility = View.GONE
        binding.contentContainer.visibility = View.GONE
        if (isOwned) {
            binding.ivMore.visibility = View.GONE
            binding.tvEditClass.visibility = View.VISIBLE
        }
        val fragment = ClassDetailFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.slide_out_top,
                R.anim.slide_in_top,
                R.anim.slide_out_bottom
            )
            .replace(R.id.container, fragment,
                "fragment_back_trace"
            )
            .addToBackStack("fragment_back_trace").commit()
    }

    /**
     * Shows or hides the app bar, and sets the content container's margins to zero in either case.
     */
    fun setVisibilityToolbar(visibility: Int) {
        binding.toolbarContainer.appBarLayout.visibility = visibility
        AppUtils.setMargins(binding.contentContainer, 0, 0, 0, 0)
    }

    /**
     * Enters people-selection mode with the count reported by the people tab. Example: count 3
     * formats items_selected with 3, while counts 0 and 1 use item_selected.
     */
    fun changeToolbarText(count: Int) {
        with(binding.toolbarContainer) {
            // The copy and move icons slide in only when they are not already visible, and slide
            // back out at a count of 0. With count 0 and hidden icons, they move left and then
            // right again.
            if (ivCopyUsers.visibility != View.VISIBLE) {
                ivCopyUsers.moveLeft()
                ivMoveUsers.moveLeft()
            }
            if (count == 0) {
                ivCopyUsers.moveRight()
                ivMoveUsers.moveRight()
            }

            userCount = count
            isPeopleSelecting = true

            val title = if (count > 1)
                String.format(getString(R.string.items_selected), count)
            else
                String.format(getString(R.string.item_selected), count)
            setActivityTitle(title)
            // The cancel icon marks that the navigation button now leaves selection mode, through
            // the back handler, instead of closing the screen.
            this@ClassDetailActivity.toolbar?.setNavigationIcon(R.drawable.ic_cancel_white)
        }
    }

    /**
     * Leaves selection mode. It slides the copy and move icons out, restores the floating button,
     * the class title and the back arrow, clears the people tab's selection and unmarks every
     * target class. selectedClassIndex is not reset here.
     */
    private fun resetToolbar() = with(binding.toolbarContainer) {
        ivCopyUsers.moveRight()
        ivMoveUsers.moveRight()
        showHideFloatingButton(true)
        isPeopleSelecting = false
        setActivityTitle(classObject?.name)
        this@ClassDetailActivity.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        detailAdapter?.peopleFragment?.resetPeopleListing()
        classList.forEach {
            it.isSelected = false
        }
        classAdapter?.notifyDataSetChanged()
    }

    //bottom sheet classes
    internal fun setBottomSheets() {
        // The class menu takes its archived state from classObject's isArchived string, where "1"
        // means archived, not from the isArchive extra.
        bottomSheetClassDetail.setupClassDetailBottomSheet(classDetailListener, isOwned, classObject?.isArchived == "1")
        bottomSheetPersonMenu.setupPersonMenuBottomSheet(personMenuListener, isOwned)
        bottomSheetSelectedUsersMenu.setupSelectedUserMenuBottomSheet(onClickRemoveUser)
        // Builds a new class-picker dialog, adapter and paginator on each call. Calling
        // setBottomSheets again replaces them.
        setClassesBottomSheet()
    }

    private fun setClassesBottomSheet() {
        classesBottomSheet = BottomSheetDialog(
            this,
            R.style.CustomBottomSheetDialogTheme
        )

        classesBottomSheetView = BottomSheetClassListingBinding.inflate(layoutInflater)
        classesBottomSheet.setContentView(classesBottomSheetView.root)

        classAdapter = OtherClassListAdapter(onClickClassesInterface)
        with(classesBottomSheetView.rvClasses) {
            adapter = classAdapter
            layoutManager = LinearLayoutManager(this@ClassDetailActivity)
            // Paginate watches the RecyclerView and calls paginateCallbacks as the user scrolls
            // near the end. A loading row built by CustomLoadingListItemCreator is shown
            // meanwhile.
            mPaginate = with(Paginate.with(this, paginateCallbacks)) {
                addLoadingListItem(true)
                setLoadingListItemCreator(CustomLoadingListItemCreator())
                build()
            }
        }
    }

    /**
     * Requests one page of target classes, delivered to classResponse. Without a token and user id
     * it does nothing and leaves loadingInProgress as it was.
     */
    private fun getClasses(pageNumber: Int) {
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            // Turns the loading row back on, in case the previous list had run out and switched it
            // off.
            mPaginate?.setHasMoreDataToLoad(true)
            ClassApiClient.getClassesForCopyingUser(
                activeUser!!.apiToken!!, activeUser!!.id!!,
                pageNumber = pageNumber, listener = classResponse
            )
        }
    }

    /**
     * Attaches every click handler. It reads classesBottomSheetView, so setClassesBottomSheet
     * (through setBottomSheets) must have run first, or the lateinit access throws.
     */
    internal fun setListeners() {
        binding.apply {
            addPeopleFabList.fabMenuLayout.setListener(fabeMenuListener)

            newMessageOrPersonBtn.setOnClickListener {
                // fragmentType is a tab position, not a content type. What a position holds
                // depends on user type, showPeople and the assignment setting, so each branch
                // repeats those checks.
                when (fragmentType) {
                    0 -> {
                        // Messages position: opens member selection for a new thread. It is
                        // started without intentLauncher, so no result comes back.
                        val intent = Intent(this@ClassDetailActivity, SelectMembersActivity::class.java)
                        intent.putExtra("classObject", classObject)
                        intent.putExtra("isOwned", isOwned)
                        startActivity(intent)
                        EventBus.getDefault().unregister(this)
                    }
                    1 -> {
                        // Position 1 holds people unless the user is a student in a class whose
                        // showPeople is not "1". In that case it holds assignments when they are
                        // enabled, and resources otherwise.
                        if (activeUser?.type == UserType.STUDENT.type && classObject?.showPeople != "1") {
                            if (AppTenantData.canShowAssignmentListing() == 1) {
                                val intent = Intent(this@ClassDetailActivity, CreateAssignmentActivity::class.java)
                                intent.putExtra("classObject", classObject)
                                intentLauncher.launch(intent)
                            } else {
                                val intent = Intent(this@ClassDetailActivity, ClassFileCreateEditActivity::class.java)
                                intent.putExtra("classModelObj", classObject)
                                intent.putExtra("isOwned", isOwned)
                                intentLauncher.launch(intent)
                            }
                        } else if (addPeopleFabList.fabMenuLayout.isMenuShowing) {
                            shouldHideFab(true)
                        } else {
                            shouldHideFab(false)
                        }
                    }
                    2 -> {
                        // Position 2 opens the assignment editor when assignments are enabled.
                        // Otherwise a student without the people tab gets the calendar editor, and
                        // everyone else gets the file editor.
                        if (AppTenantData.canShowAssignmentListing() == 1) {
                            val intent = Intent(this@ClassDetailActivity, CreateAssignmentActivity::class.java)
                            intent.putExtra("classObject", classObject)
                            intentLauncher.launch(intent)
                        } else if (activeUser?.type == UserType.STUDENT.type && classObject?.showPeople != "1") {
                            val intent = Intent(this@ClassDetailActivity, CreateEditClassCalenderEvent::class.java)
                            intent.putExtra("classObject", classObject)
                            intentLauncher.launch(intent)
                        } else {
                            val intent = Intent(this@ClassDetailActivity, ClassFileCreateEditActivity::class.java)
                            intent.putExtra("classModelObj", classObject)
                            intent.putExtra("isOwned", isOwned)
                            intentLauncher.launch(intent)
                        }
                    }
                    3 -> {
                        // Position 3 opens the calendar editor for a student in a class without
                        // the people tab, and the file editor for everyone else.
                        if (activeUser?.type == UserType.STUDENT.type && classObject?.showPeople != "1") {
                            val intent = Intent(this@ClassDetailActivity, CreateEditClassCalenderEvent::class.java)
                            intent.putExtra("classObject", classObject)
                            intentLauncher.launch(intent)
                        } else {
                            val intent = Intent(this@ClassDetailActivity, ClassFileCreateEditActivity::class.java)
                            intent.putExtra("classModelObj", classObject)
                            intent.putExtra("isOwned", isOwned)
                            intentLauncher.launch(intent)
                        }
                    }
                    4 -> {
                        // Positions 4 and 5 act only for non-students. Position 4 opens the
                        // calendar editor for a result, and position 5 opens attendance without
                        // one.
                        if (activeUser?.type != UserType.STUDENT.type) {
                            val intent = Intent(this@ClassDetailActivity, CreateEditClassCalenderEvent::class.java)
                            intent.putExtra("classObject", classObject)
                            intentLauncher.launch(intent)
                        }
                    }
                    5 -> {
                        if (activeUser?.type != UserType.STUDENT.type) {
                            val intent = Intent(this@ClassDetailActivity, AddAttendenceActivity::class.java)
                            intent.putExtra("classObject", classObject)
                            startActivity(intent)
                        }
                    }
                }
            }

            toolbarContainer.searchBtn.setOnClickListener {
                // Search at position 1 opens a separate people search screen. At position 2 it
                // posts the plain string "searchEvent" on EventBus for whichever subscriber takes
                // Strings. Other positions ignore the tap.
                when (fragmentType) {
                    1 -> {
                        val intent = Intent(this@ClassDetailActivity, SearchablePeopleActivity::class.java)
                        intent.putExtra("classObject", classObject)
                        intent.putExtra("isOwned", isOwned)
                        startActivity(intent)
                        EventBus.getDefault().unregister(this)
                    }
                    2 -> EventBus.getDefault().post("searchEvent")
                }
            }

            toolbarContainer.moreOptionBtn.setOnClickListener {
                // In selection mode this button opens the selected-users menu instead of the class
                // menu.
                if (isPeopleSelecting) {
                    showUserSelectedBottomSheet()
                } else {
                    showDetailBottomSheet()
                }
            }

            toolbarContainer.detailBtn.setOnClickListener {
                setClassDetailFragment()
            }

            ivCross.setOnClickListener {
                // Closes the detail pane by popping the back stack down to and including the
                // fragment_back_trace entry. Only owners get the floating button back.
                supportFragmentManager.popBackStack("fragment_back_trace", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                newMessageOrPersonBtn.showViewIf(isOwned)
                eventDetailFragmentContainer.visibility = View.GONE
                contentContainer.visibility = View.VISIBLE
            }

            ivMore.setOnClickListener {
                if (mClassEvent != null) {
                    // Posts the open event on EventBus for any subscriber to ClassEvent. Nothing
                    // is posted while no event is open.
                    EventBus.getDefault().post(mClassEvent)
                }
            }

            tvEditClass.setOnClickListener {
                // The edit link opens the settings screen as owner. Its OK result comes back to
                // onActivityResult.
                val intent = Intent(this@ClassDetailActivity, SettingsClassActivity::class.java)
                intent.putExtra("classObject", classObject)
                intent.putExtra("isOwned", true)
                intentLauncher.launch(intent)
                EventBus.getDefault().unregister(this)
            }

            toolbarContainer.ivMoveUsers.setOnClickListener {
                // Move and copy share one sheet. Only the title and which confirm button (tvMove
                // or tvCopy) is visible differ between them.
                classesBottomSheetView.tvTitle.text = String.format(
                    getString(R.string.move_to_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                )
                with(classesBottomSheetView) {
                    tvMove.showView()
                    tvCopy.hideView()
                }
                classesBottomSheet.show()
            }

            toolbarContainer.ivCopyUsers.setOnClickListener {
                classesBottomSheetView.tvTitle.text = String.format(
                    getString(R.string.copy_to_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                )
                with(classesBottomSheetView) {
                    tvMove.hideView()
                    tvCopy.showView()
                }
                classesBottomSheet.show()
            }
        }

        with(classesBottomSheetView) {
            // tvCancel only dismisses the sheet, and the chosen class stays selected. The confirm
            // buttons act on that chosen class.
            tvCancel.setOnClickListener {
                classesBottomSheet.dismiss()
            }
            tvMove.setOnClickListener {
                moveUsersToClass()
            }
            tvCopy.setOnClickListener {
                copyUsersToClass()
            }
        }
    }

    /**
     * Each fab menu item hides the menu first, then opens its screen with the current class. None
     * of them go through intentLauncher, so they return no result.
     */
    private val fabeMenuListener = object : FabLayout.OnFabClickInterface{
        override fun onClickItem(view: View) {
            binding.addPeopleFabList.apply {
                when(view) {
                    printablePdfBtn -> {
                        shouldHideFab(true)
                        val intent = Intent(this@ClassDetailActivity, JoinClassViaQRCodeActivity::class.java)
                        intent.putExtra(
                            "classObject",
                            classObject
                        )
                        startActivity(intent)
                        EventBus.getDefault().unregister(this)
                    }
                    showJoinBtn -> {
                        shouldHideFab(true)
                        val intent = Intent(this@ClassDetailActivity, ShowPeopleJoinActivity::class.java)
                        intent.putExtra(
                            "classObject",
                            classObject
                        )
                        startActivity(intent)
                        EventBus.getDefault().unregister(this)
                    }
                    shareLinkBtn -> {
                        shouldHideFab(true)
                        val intent = Intent(this@ClassDetailActivity, ShareClassLinkActivity::class.java)
                        intent.putExtra(
                            "classObject",
                            classObject
                        )
                        startActivity(intent)
                        EventBus.getDefault().unregister(this)
                    }
                    addDirectlyBtn-> {
                        shouldHideFab(true)
                        val intent = Intent(this@ClassDetailActivity, AddUsersActivity::class.java)
                        intent.putExtra(
                            "classObject",
                            classObject
                        )
                        startActivity(intent)
                        EventBus.getDefault().unregister(this)
                    }
                }
            }
        }
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        // Requests the next page only when online and meta shows more pages. Otherwise it marks
        // the list complete and removes the loading row. Example: totalPages 3 with currentPage 0
        // gives 3 > 1, so page 1 is requested; at currentPage 2 the test 3 > 3 fails and loading
        // stops.
        override fun onLoadMore() {
            if (isNetworkAvailable) {
                if (meta != null) {
                    if (meta!!.totalPages > (meta!!.currentPage + 1)) {
                        getClasses(meta!!.currentPage + 1)
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            } else {
                // Going offline ends paging as well, until a later response sets hasLoadedAllItems
                // to false again.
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

    /**
     * Each page is appended to classList; page 0 replaces its contents.
     */
    private val classResponse: IResponse<Classes, String> = object : IResponse<Classes, String> {
        // A page-0 response also drops the chosen target, because the index it stored no longer
        // points at the same class.
        override fun onSuccess(result: Classes) {
            if (result.meta?.currentPage == 0) {
                classList.clear()
                selectedClassIndex = -1
            }
            classList.addAll(result.classesList)

            // The class being viewed is taken out, so it never appears as a copy or move target.
            // The loop keeps the last entry with a matching id. When none matches, the placeholder
            // ClassModel is what gets passed to remove.
            var modelToRemove = ClassModel()
            for (model in classList)
            {
                if (model.id == classObject?.id)
                    modelToRemove = model
            }

            classList.remove(modelToRemove)
            meta = result.meta
            // A successful response must carry meta, which is read with !!. Example: currentPage 1
            // of totalPages 2 gives 2 < 2 false, so the list is complete and the loading row is
            // removed.
            if ((meta!!.currentPage + 1) < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }

            classAdapter?.setData(classList)
            classAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        // On failure the error is shown and the loading flag cleared, while hasLoadedAllItems
        // keeps its last value.
        override fun onFailure(error: String) {
            AppUtils.showError(this@ClassDetailActivity, error)
            loadingInProgress = false
            classAdapter?.notifyDataSetChanged()
        }

    }

    private val onClickClassesInterface = object : OnItemClickInterface {
        // Single choice: the previous target is unmarked before the tapped one is marked, and only
        // those two rows are redrawn. The index is a position in classList, the list that setData
        // received.
        override fun onClickItem(index: Int) {
            if (selectedClassIndex != -1) {
                classList[selectedClassIndex].isSelected = false
                classAdapter?.notifyItemChanged(selectedClassIndex)
            }

            selectedClassIndex = index
            classList[selectedClassIndex].isSelected = true
            classAdapter?.notifyItemChanged(index)
        }

    }

    private val onEventClickListener = object : OnCalendarItemClickInterface {
        override fun onClickMore() {
        }

        // Called by the calendar tab. A non-null event opens its detail over the tabs under the
        // EVENT_DETAIL back-stack name. Null closes the pane and shows the floating button again.
        // mClassEvent follows the event in both cases.
        override fun onSetVisibility(
            classEvent: ClassEvent?,
            calenderEvent: CalendarEvent?
        ) {
            with(binding) {
                mClassEvent = classEvent
                if (classEvent != null) {
                    newMessageOrPersonBtn.visibility = View.GONE
                    eventDetailFragmentContainer.visibility = View.VISIBLE
                    contentContainer.visibility = View.GONE
                    val fragment = EventDetailFragment.newInstance(classEvent)
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_in_bottom,
                            R.anim.slide_out_top,
                            R.anim.slide_in_top,
                            R.anim.slide_out_bottom
                        )
                        .replace(R.id.container, fragment, "EVENT_DETAIL")
                        .addToBackStack("EVENT_DETAIL").commit()
                } else {
                    newMessageOrPersonBtn.visibility = View.VISIBLE
                    eventDetailFragmentContainer.visibility = View.GONE
                    contentContainer.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Builds the tab titles and the pager adapter. The adapter receives the student flag and
     * isOwned || isArchived.
     */
    internal fun setupTabView() {
        listTitle = arrayListOf(
            getString(R.string.message),
            getString(R.string.people),
            getString(R.string.assignments),
            getString(R.string.resources),
            getString(R.string.calendar),
            getString(R.string.attendance)
        )

        detailAdapter = ClassDetailAdapter(
            this,
            supportFragmentManager,
            onEventClickListener,
            classObject,
            activeUser?.type == UserType.STUDENT.type,
            isOwned || isArchived
        )

        with(binding) {
            viewPager?.let {
                // Without the assignments feature the title list shrinks to five. From index 2 on,
                // each title then sits one index earlier than in the full list.
                if (AppTenantData.canShowAssignmentListing() != 1) {
                    listTitle.removeAt(2)
                }
                it.adapter = detailAdapter
                it.currentItem = fragmentSelectedIndex
                // ViewPager keeps this many pages on each side of the current one, which covers
                // every tab, so tabs are not rebuilt on swipe.
                it.offscreenPageLimit = 6
                slidingTabs?.setupWithViewPager(it)
                slidingTabs?.addOnTabSelectedListener(onTabSelectedListener)
                // The listener is added after the pager has already selected the start tab, so it
                // is called by hand for a non-zero start. Tab 0 keeps the layout defaults and
                // fragmentType 0.
                if (fragmentSelectedIndex != 0) {
                    slidingTabs?.getTabAt(fragmentSelectedIndex)?.let { tab -> onTabSelectedListener.onTabSelected(tab) }
                }
                // Only the selected tab shows a title, because onTabUnselected blanks the others.
                // fragmentSelectedIndex must be a valid index into listTitle.
                slidingTabs?.getTabAt(fragmentSelectedIndex)?.text = listTitle[fragmentSelectedIndex]
            }
        }
        setTabIcons()
    }

    /**
     * For the selected position, sets the title, logs an analytics event, configures search,
     * filter and the floating button, then stores the position in fragmentType. Positions shift
     * with user type, showPeople and the assignment setting, so each branch checks them again.
     */
    private var onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            setVisibilityToolbar(View.VISIBLE)
            with(binding) {
                when (tab.position) {
                    0 -> {
                        tab.text = listTitle[0]
                        FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                            .logEvent(
                                "class_message_tab",
                                Bundle()
                            )
                        toolbarContainer.searchBtn.visibility = View.GONE
                        toolbarContainer.filterBtn.visibility = View.GONE
                        newMessageOrPersonBtn.setImageDrawable(
                            AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.create_thread)
                        )
                        // On the messages tab the button is shown for every student and for
                        // non-student owners. It is hidden for non-student users who do not own
                        // the class.
                        if (activeUser?.type != UserType.STUDENT.type && isOwned) {
                            newMessageOrPersonBtn.showView()
                        } else if (activeUser?.type == UserType.STUDENT.type) {
                            newMessageOrPersonBtn.showView()
                        } else {
                            newMessageOrPersonBtn.hideView()
                        }
                    }
                    1 -> {
                        // Position 1 is the people tab for non-students, or whenever showPeople is
                        // "1". Only non-student owners see the add-people button there.
                        if (activeUser?.type != UserType.STUDENT.type || classObject
                                ?.showPeople == "1"
                        ) {
                            tab.text = listTitle[1]
                            FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                                .logEvent(
                                    "class_people_tab",
                                    Bundle()
                                )
                            toolbarContainer.searchBtn.visibility = View.GONE
                            toolbarContainer.filterBtn.visibility = View.GONE
                            if (activeUser?.type != UserType.STUDENT.type && isOwned) {
                                newMessageOrPersonBtn.visibility = View.VISIBLE
                                newMessageOrPersonBtn.setImageDrawable(
                                    AppUtils.getDrawable(
                                        this@ClassDetailActivity, R.drawable.add_people
                                    )
                                )
                            } else {
                                newMessageOrPersonBtn.visibility = View.GONE
                            }
                        } else if (AppTenantData.canShowAssignmentListing() == 1) {
                            // For a student without the people tab, listTitle[2] is assignments in
                            // the full list. When assignments are dropped, the same index holds
                            // resources.
                            tab.text = listTitle[2]
                            FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                                .logEvent("class_assignment_tab", Bundle())
                            toolbarContainer.searchBtn.visibility = View.GONE
                            toolbarContainer.filterBtn.visibility = View.GONE
                            newMessageOrPersonBtn.setImageDrawable(
                                AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_add)
                            )
                            newMessageOrPersonBtn.showViewIf(
                                activeUser?.type != UserType.STUDENT.type && isOwned
                            )
                        } else {
                            tab.text = listTitle[2]
                            FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                                .logEvent(
                                    "class_files_tab",
                                    Bundle()
                                )
                            toolbarContainer.searchBtn.visibility = View.GONE
                            toolbarContainer.filterBtn.visibility = View.GONE
                            newMessageOrPersonBtn.setImageDrawable(
                                AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_file_icon)
                            )
                            if (activeUser?.type != UserType.STUDENT.type && isOwned) {
                                newMessageOrPersonBtn.visibility = View.VISIBLE
                            } else {
                                newMessageOrPersonBtn.visibility = View.GONE
                            }
                        }
                    }
                    2 -> {
                        // Position 2 shows assignments when they are enabled, and only here is
                        // search made visible. Otherwise a student without people sees the
                        // calendar, and others see resources.
                        if (AppTenantData.canShowAssignmentListing() == 1) {
                            tab.text = listTitle[2]
                            toolbarContainer.searchBtn.showView()
                            FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                                .logEvent("class_assignment_tab", Bundle())
                            toolbarContainer.filterBtn.visibility = View.GONE
                            newMessageOrPersonBtn.setImageDrawable(
                                AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_add)
                            )
                            newMessageOrPersonBtn.showViewIf(
                                activeUser?.type != UserType.STUDENT.type && isOwned
                            )
                        } else if (activeUser?.type == UserType.STUDENT.type && classObject
                                ?.showPeople != "1"
                        ) {
                            tab.text = listTitle[2]
                            FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                                .logEvent(
                                    "class_calendar_tab",
                                    Bundle()
                                )
                            toolbarContainer.filterBtn.visibility = View.GONE
                            newMessageOrPersonBtn.setImageDrawable(
                                AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_calender_event_icon)
                            )
                            if (activeUser?.type != UserType.STUDENT.type && isOwned) {
                                newMessageOrPersonBtn.visibility = View.VISIBLE
                            } else {
                                newMessageOrPersonBtn.visibility = View.GONE
                            }
                        } else {
                            tab.text = listTitle[2]
                            FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                                .logEvent(
                                    "class_files_tab",
                                    Bundle()
                                )
                            toolbarContainer.filterBtn.visibility = View.GONE
                            newMessageOrPersonBtn.setImageDrawable(
                                AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_file_icon)
                            )
                            if (activeUser?.type != UserType.STUDENT.type && isOwned) {
                                newMessageOrPersonBtn.visibility = View.VISIBLE
                            } else {
                                newMessageOrPersonBtn.visibility = View.GONE
                            }
                        }
                        // In a class without the people tab, the title is replaced with
                        // listTitle[3]: resources in the full list, calendar when assignments are
                        // dropped. This matches what a student sees at this position.
                        if (classObject?.showPeople != "1") {
                            tab.text = listTitle[3]
                        }

                    }
                    3 -> {
                        // A student without the people tab gets listTitle[4]: calendar in the full
                        // list, attendance in the reduced one. The return leaves search, filter,
                        // the button and fragmentType as the previous tab set them.
                        if (activeUser?.type == UserType.STUDENT.type && classObject
                                ?.showPeople != "1"
                        ) {
                            tab.text = listTitle[4]
                            return
                        } else {
                            // Other users get listTitle[3]: resources when assignments exist,
                            // calendar when they are dropped.
                            tab.text = listTitle[3]

                            FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                                .logEvent("class_calendar_tab", Bundle())
                            toolbarContainer.searchBtn.visibility = View.GONE
                            toolbarContainer.filterBtn.visibility = View.GONE
                            newMessageOrPersonBtn.setImageDrawable(
                                AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_resources_tab_icon)
                            )
                            if (activeUser?.type != UserType.STUDENT.type && isOwned) {
                                newMessageOrPersonBtn.visibility = View.VISIBLE
                            } else {
                                newMessageOrPersonBtn.visibility = View.GONE
                            }
                        }
                    }
                    4 -> {
                        // Which title applies at position 4 depends on the user type and
                        // showPeople, since the list may be shorter.
                        if (activeUser?.type == UserType.STUDENT.type && classObject?.showPeople != "1") {
                            tab.text = listTitle[5]
                        } else {
                            tab.text = listTitle[4]
                        }
                        FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                            .logEvent("class_attendance_tab", Bundle())
                        toolbarContainer.searchBtn.visibility = View.GONE
                        toolbarContainer.filterBtn.visibility = View.GONE
                        // At position 4 the button is visible only for non-students with
                        // assignments enabled.
                        newMessageOrPersonBtn.visibility =
                            if (activeUser?.type == UserType.STUDENT.type || AppTenantData.canShowAssignmentListing() != 1)
                                View.GONE
                            else
                                View.VISIBLE
                        newMessageOrPersonBtn.setImageDrawable(
                            AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_calender_event_icon)
                        )
                    }
                    5 -> {
                        // The title at position 5 follows canShowPeopleListing: 1 picks
                        // listTitle[5], and any other value picks listTitle[4].
                        tab.text = when(AppTenantData.canShowPeopleListing()) {
                            1 -> listTitle[5]
                            else -> listTitle[4]
                        }

                        FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                            .logEvent("class_attendance_tab", Bundle())
                        toolbarContainer.searchBtn.visibility = View.GONE
                        toolbarContainer.filterBtn.visibility = View.GONE

                        // Non-students get the add icon and a visible button. Students keep
                        // whatever visibility the previous tab left.
                        if (activeUser?.type != UserType.STUDENT.type) {
                            binding.newMessageOrPersonBtn.setImageDrawable(
                                AppUtils.getDrawable(this@ClassDetailActivity, R.drawable.ic_add)
                            )
                            newMessageOrPersonBtn.beVisible()
                        }

                    }
                    else -> {
                        // Any position past 5 falls back to listTitle[4] with the button hidden.
                        tab.text = listTitle[4]
                        FirebaseAnalytics.getInstance(this@ClassDetailActivity)
                            .logEvent("class_attendance_tab", Bundle())
                        toolbarContainer.searchBtn.visibility = View.GONE
                        toolbarContainer.filterBtn.visibility = View.GONE
                        newMessageOrPersonBtn.visibility = View.GONE
                    }
                }
            }
            // Every path except the early return at position 3 reaches this line.
            fragmentType = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Blanking the old tab's text leaves exactly one titled tab.
            tab.text = ""
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }

    /**
     * Sets icons by position, following the same layout rules as the titles. Example: a student
     * without the people tab and with assignments on gets assignment at 1 and index 2, so
     * resources 2, calendar 3, attendance 4. With assignments off, index 1 gives resources 1,
     * calendar 2, attendance 3. getTabAt returns null past the last tab, and that icon is skipped.
     */
    private fun setTabIcons() {
        with(binding) {
            slidingTabs?.getTabAt(0)?.setIcon(R.drawable.ic_messages_tab_icon)
            if (classObject?.showPeople != "1" && activeUser?.type == UserType.STUDENT.type) {
                val index = when (AppTenantData.canShowAssignmentListing()) {
                    1 -> {
                        slidingTabs?.getTabAt(1)?.setIcon(R.drawable.ic_assignment_icon)
                        2
                    }
                    else -> 1
                }
                slidingTabs?.getTabAt(index)?.setIcon(R.drawable.ic_resources_tab_icon)
                slidingTabs?.getTabAt(index + 1)?.setIcon(R.drawable.ic_calendar_tab_icon)
                slidingTabs?.getTabAt(index + 2)?.setIcon(R.drawable.ic_attendance_tab_icon)
            } else {
                slidingTabs?.getTabAt(1)?.setIcon(R.drawable.ic_people_tab_icon)
                // With the people tab at 1, the sequence starts at 3 when assignments fill
                // position 2, and at 2 otherwise.
                val index = when (AppTenantData.canShowAssignmentListing()) {
                    1 -> {
                        slidingTabs?.getTabAt(2)?.setIcon(R.drawable.ic_assignment_icon)
                        3
                    }
                    else -> 2
                }
                slidingTabs?.getTabAt(index)?.setIcon(R.drawable.ic_resources_tab_icon)
                slidingTabs?.getTabAt(index + 1)?.setIcon(R.drawable.ic_calendar_tab_icon)
                slidingTabs?.getTabAt(index + 2)?.setIcon(R.drawable.ic_attendance_tab_icon)
            }
        }
    }

    /**
     * Callback of the selected-users menu: true removes the selected people from the class, false
     * blocks them. Both paths silently stop without a token, at least one id and a class id. The
     * class id is required for blocking too, although blockPersons is not sent it.
     */
    private val onClickRemoveUser:(remove: Boolean)->Unit = onClickRemoveUser@{ remove ->
        isRemoveCalled = remove
        userList = detailAdapter?.peopleFragment?.getSelectedPeoples()
        // mapNotNull drops people without an id, so the request can carry fewer ids than were
        // selected.
        userIdsList = userList?.mapNotNull { it.id }

        if (remove) {
            if (activeUser?.apiToken == null || userIdsList.isNullOrEmpty() || classObject?.id.isNullOrEmpty())
                return@onClickRemoveUser

            progressDialog.show()
            ClassMemberApiClient.removeUsersFromClass(
                activeUser?.apiToken!!, userIdsList!!, classObject?.id!!,
                removeFromClassListener
            )
        } else {
            if (activeUser?.apiToken == null || userIdsList.isNullOrEmpty() || classObject?.id.isNullOrEmpty())
                return@onClickRemoveUser

            progressDialog.show()
            ClassMemberApiClient.blockPersons(
                activeUser?.apiToken!!, userIdsList!!, removeFromClassListener
            )
        }
    }

    /**
     * Copies the selected people into the chosen class. Nothing happens if no target is chosen or
     * no selected person has an id. userList is left as it was, since a copy keeps everyone in the
     * people tab.
     */
    private fun copyUsersToClass() {
        userIdsList = detailAdapter?.peopleFragment?.getSelectedPeoples()?.mapNotNull { it.id }
        isCopyClicked = true
        if (activeUser?.apiToken == null || userIdsList.isNullOrEmpty() || selectedClassIndex == -1)
            return

        progressDialog.show()

        // The sheet closes only once a request is actually sent, so a missing choice leaves it
        // open.
        classesBottomSheet.dismiss()

        ClassMemberApiClient.copyMembersToClass(
            activeUser?.apiToken!!, classList[selectedClassIndex].id!!, userIdsList!!,
            copyMoveUsersFromClassListener
        )
    }

    /**
     * Works like copy, but the request names both the current and the target class, and needs
     * classObject's id. userList is kept so the listener can drop the moved people from the people
     * tab.
     */
    private fun moveUsersToClass() {
        userList = detailAdapter?.peopleFragment?.getSelectedPeoples()
        userIdsList = userList?.mapNotNull { it.id }
        isCopyClicked = false
        if (activeUser?.apiToken == null || userIdsList.isNullOrEmpty() || selectedClassIndex == -1)
            return

        progressDialog.show()

        classesBottomSheet.dismiss()

        ClassMemberApiClient.moveMembersToClass(
            activeUser?.apiToken!!, classObject?.id!!,
            classList[selectedClassIndex].id!!, userIdsList!!, copyMoveUsersFromClassListener
        )
    }

    private val copyMoveUsersFromClassListener = object : IResponse<String, String> {
        // The target's name is read through selectedClassIndex before that index is reset, so it
        // must still point at the chosen class. Example: copying 4 ids formats copied_to_class
        // with 4 and the class name.
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            val className = classList[selectedClassIndex].name

            val successMessage = if (isCopyClicked)
                String.format(getString(R.string.copied_to_class), userIdsList?.size, className)
            else {
                detailAdapter?.peopleFragment?.removePersonsFromList(userList)
                String.format(getString(R.string.moved_to_class), userIdsList?.size, className)
            }
            resetToolbar()
            AppUtils.showError(this@ClassDetailActivity, successMessage)

            // resetToolbar has already unmarked every class. This redraws the chosen row and
            // clears the choice.
            classList[selectedClassIndex].isSelected = false
            classAdapter?.notifyItemChanged(selectedClassIndex)
            selectedClassIndex = -1
        }

        override fun onFailure(error: String) {
            // Failure keeps the selection and the chosen class, so the action can be repeated from
            // the sheet.
            progressDialog.dismiss()
            DialogUtil.showOkDialog(this@ClassDetailActivity, error)
        }

    }

    /**
     * Shared by remove and block. On success the affected people leave the people tab and
     * selection mode ends, and isRemoveCalled chooses the confirmation message.
     */
    private val removeFromClassListener = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            // userList was captured in onClickRemoveUser before the request was sent.
            detailAdapter?.peopleFragment?.removePersonsFromList(userList)
            resetToolbar()

            val message = if (isRemoveCalled)
                String.format(
                    getString(R.string.successfully_removed_param_from_this_class),
                    getString(R.string.users).lowercase(Locale.getDefault()),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                )
            else
                String.format(
                    getString(R.string.successfully_blocked_param),
                    getString(R.string.users).lowercase(Locale.getDefault()),
                )

            DialogUtil.showOkDialog(this@ClassDetailActivity, message)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            val message = if (isRemoveCalled)
                String.format(
                    getString(R.string.could_not_removed_param_from_this_class_error_message_error_str),
                    getString(R.string.users).lowercase(Locale.getDefault()),
                    AppTenantData.getClassLabel(),
                    error
                )
            else
                String.format(
                    getString(R.string.could_not_block_param_error_message_error_str),
                    getString(R.string.users).lowercase(Locale.getDefault()), error
                )
            // Try again resends the same ids with this same listener. Its guards repeat those in
            // onClickRemoveUser, after the progress dialog has already been shown.
            DialogUtil.showDialogWithCallBackNoTitle(
                this@ClassDetailActivity,
                message,
                getString(R.string.try_again), getString(R.string.cancel)
            ) { _, _ ->
                progressDialog.show()
                if (isRemoveCalled) {
                    if (activeUser?.apiToken == null || userIdsList.isNullOrEmpty() || classObject?.id.isNullOrEmpty())
                        return@showDialogWithCallBackNoTitle

                    ClassMemberApiClient.removeUsersFromClass(
                        activeUser?.apiToken!!, userIdsList!!, classObject?.id!!,
                        this
                    )
                } else {
                    if (activeUser?.apiToken == null || userIdsList.isNullOrEmpty() || classObject?.id.isNullOrEmpty())
                        return@showDialogWithCallBackNoTitle

                    ClassMemberApiClient.blockPersons(
                        activeUser?.apiToken!!, userIdsList!!, this
                    )
                }
            }
        }

    }

    /**
     * Handlers for the class menu sheet. The sheet is dismissed at once. Archive, unarchive and
     * leave first ask for confirmation and call the API only from the positive button.
     */
    private val classDetailListener = object : BottomSheetClassDetailMenu.ClassDetailMenuInterface {
        override fun onClassDetailOrSetting() {
            setClassDetailFragment()
            FirebaseAnalytics.getInstance(this@ClassDetailActivity).logEvent(
                "class_setting_detail",
                Bundle()
            )
            bottomSheetClassDetail.dismiss()
        }

        override fun onArchive() {
            DialogUtil.showDialogWithCallBack(
                this@ClassDetailActivity,
                String.format(getString(R.string.archive_class), AppTenantData.getClassLabel(false)
                    ?.replaceFirstChar {
                        // Title-cases only the first letter of the class label for the dialog
                        // title. Example: a label "course" becomes "Course".
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }),
                String.format(
                    getString(R.string.are_you_sure_you_want_to_archive_this_class),
                    AppTenantData.getClassLabel()
                ),
                getString(R.string.archive), getString(R.string.cancel)
            ) { _: MaterialDialog?, _: DialogAction? ->
                archiveClass()
            }
            bottomSheetClassDetail.dismiss()
        }

        override fun onUnArchive() {
            DialogUtil.showDialogWithCallBack(
                this@ClassDetailActivity,
                String.format(getString(R.string.unarchive_class), AppTenantData.getClassLabel()
                    ?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }),
                String.format(
                    getString(R.string.are_you_sure_you_want_to_unarchive_this_class),
                    AppTenantData.getClassLabel()
                ),
                getString(R.string.unarchive), getString(R.string.cancel)
            ) { _: MaterialDialog?, _: DialogAction? -> unarchiveClass() }
            bottomSheetClassDetail.dismiss()
        }

        override fun onLeave() {
            DialogUtil.showDialogWithCallBack(
                this@ClassDetailActivity,
                String.format(getString(R.string.leave_class), AppTenantData.getClassLabel()
                    ?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                ),
                String.format(
                    getString(R.string.are_you_sure_you_want_to_leave_this_class),
                    AppTenantData.getClassLabel()
                ),
                getString(R.string.leave), getString(R.string.cancel)
            ) { _: MaterialDialog?, _: DialogAction? -> leaveClass() }
            bottomSheetClassDetail.dismiss()
        }

    }

    /**
     * On success the owned and archived lists are marked stale, and the activity closes once OK is
     * tapped. On failure, try again resends the archive request with this same listener.
     */
    private val archiveClassListener = object : IResponse<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            FirebaseAnalytics.getInstance(this@ClassDetailActivity).logEvent(
                "class_archived",
                Bundle()
            )
            BaseClassListFragment.shouldUpdateOwnedList = true
            BaseClassListFragment.shouldUpdateArchieveList = true
            progressDialog.dismiss()
            DialogUtil.showOkDialogWithCallBack(
                this@ClassDetailActivity,
                String.format(
                    getString(R.string.successfully_archive_this_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                ),
                getString(R.string.ok)
            ) { _: MaterialDialog?, _: DialogAction? ->
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@ClassDetailActivity, String.format(
                    getString(R.string.could_not_archive_this_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                    error
                ),
                getString(R.string.try_again), getString(R.string.cancel)
            ) { _, _ ->
                ClassApiClient.archiveClass(
                    activeUser?.apiToken!!, classObject?.id!!, this
                )
                progressDialog.show()
            }
        }
    }

    /**
     * Only the joined lists are marked stale when a user leaves.
     */
    private val leaveClassListener = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            FirebaseAnalytics.getInstance(this@ClassDetailActivity).logEvent(
                "class_leave",
                Bundle()
            )
            BaseClassListFragment.shouldUpdateJoinedList = true
            BaseClassListFragmentForStudent.shouldUpdateJoinedList = true
            progressDialog.dismiss()
            DialogUtil.showOkDialogWithCallBack(
                this@ClassDetailActivity,
                String.format(
                    getString(R.string.successfully_left_this_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                ),
                getString(R.string.ok)
            ) { _: MaterialDialog?, _: DialogAction? ->
                finish()
            }
        }

        // The failure dialog offers a retry of leaveClass with the same user and class, reporting
        // to this listener again.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@ClassDetailActivity,
                String.format(
                    getString(R.string.could_not_leave_this_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                    error
                ),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ ->
                ClassApiClient.leaveClass(
                    activeUser?.apiToken!!, activeUser?.id!!, classObject?.id!!,
                    this
                )
                progressDialog.show()
            }
        }

    }

    /**
     * Mirrors archiveClassListener: the owned and archived lists are marked stale, the activity
     * closes after OK, and a failure offers a retry.
     */
    private val unarchiveListener = object : IResponse<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            FirebaseAnalytics.getInstance(this@ClassDetailActivity).logEvent(
                "class_unarchived",
                Bundle()
            )
            BaseClassListFragment.shouldUpdateOwnedList = true
            BaseClassListFragment.shouldUpdateArchieveList = true
            progressDialog.dismiss()

            DialogUtil.showOkDialogWithCallBack(
                this@ClassDetailActivity,
                String.format(
                    getString(R.string.successfully_unarchive_this_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                ),
                getString(R.string.ok)
            ) { _: MaterialDialog?, _: DialogAction? ->
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@ClassDetailActivity,
                String.format(
                    getString(R.string.could_not_unarchive_this_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                    error
                ),
                getString(R.string.try_again), getString(R.string.cancel)
            ) { _, _ ->
                ClassApiClient.unarchiveClass(
                    activeUser?.apiToken!!,
                    classObject?.id!!, this
                )
                progressDialog.show()
            }
        }

    }

    private fun showDetailBottomSheet() {
        // A newly created fragment has no tag yet, so show receives a null tag here.
        bottomSheetClassDetail.show(supportFragmentManager, BottomSheetDialogFragment().tag)
    }

    private fun showUserSelectedBottomSheet() {
        // The count is refreshed just before showing, so the sheet reflects the latest selection.
        bottomSheetSelectedUsersMenu.setSelectedUserCount(userCount)
        bottomSheetSelectedUsersMenu.show(supportFragmentManager, BottomSheetDialogFragment().tag)
    }

    /**
     * Hides or shows the add-people menu together with a dim overlay: alpha 0.5 and visible when
     * the menu opens, 0 and gone when it closes.
     */
    private fun shouldHideFab(isHide: Boolean) {
        with(binding) {
            if (isHide) {
                AppUtils.setViewVisibility(overlayView, 0f, View.GONE)
                addPeopleFabList.fabMenuLayout.hideMenu(newMessageOrPersonBtn)
            } else {
                AppUtils.setViewVisibility(overlayView, 0.5f, View.VISIBLE)
                addPeopleFabList.fabMenuLayout.showFabMenu(newMessageOrPersonBtn)
            }
        }
    }

    /**
     * Used by resetToolbar to bring the button back after selection mode. Other callers can use it
     * to hide or show the button directly.
     */
    fun showHideFloatingButton(isShow: Boolean) {
        if (isShow) {
            binding.newMessageOrPersonBtn.showView()
        } else {
            binding.newMessageOrPersonBtn.hideView()
        }
    }

    /**
     * Does nothing without a token and class id. Unlike unarchiveClass, the progress dialog is
     * shown after the request is started.
     */
    private fun archiveClass() {
        if (activeUser?.apiToken != null && classObject?.id != null) {
            ClassApiClient.archiveClass(
                activeUser!!.apiToken!!, classObject!!.id!!, archiveClassListener
            )
            progressDialog.show()
        }
    }

    private fun unarchiveClass() {
        if (activeUser?.apiToken != null && classObject?.id != null) {
            progressDialog.show()
            ClassApiClient.unarchiveClass(
                activeUser?.apiToken!!, classObject?.id!!,
                unarchiveListener
            )
        }
    }

    /**
     * Leaving also needs the user id, which names the member leaving the class.
     */
    private fun leaveClass() {
        if (activeUser?.apiToken != null && activeUser?.id != null && classObject?.id != null) {
            ClassApiClient.leaveClass(
                activeUser?.apiToken!!, activeUser?.id!!, classObject?.id!!,
                leaveClassListener
            )
            progressDialog.show()
        }
    }

    /**
     * Passes straight on to the chat screen of thread: MessagingActivity for a single thread,
     * GroupMessagingActivity otherwise. Ownership, class and thread travel with it.
     */
    private fun handleDeepLinks(
        isFromSmsDeepLink: Boolean?,
        isFromFbNotification: Boolean?
    ) {
        val intent = if (thread?.type == ThreadType.SINGLE.type) {
            Intent(
                this@ClassDetailActivity, MessagingActivity::class.java
            )
        } else {
            Intent(
                this@ClassDetailActivity, GroupMessagingActivity::class.java
            )
        }

        // A single thread always gets is_from_sms_deeplink, even when it is null. A group thread
        // gets it only when the SMS flag is set; otherwise it gets the notification flag plus the
        // thread's last message. Example: a group thread opened from a notification receives
        // is_from_fb_notification and messageObject.
        if (thread?.type == ThreadType.SINGLE.type) {
            intent.putExtra(
                "is_from_sms_deeplink", isFromSmsDeepLink
            )
        } else {
            if (isFromSmsDeepLink != null) {
                intent.putExtra(
                    "is_from_sms_deeplink", isFromSmsDeepLink
                )
            } else {
                intent.putExtra(
                    "is_from_fb_notification", isFromFbNotification
                )
                intent.putExtra(
                    "messageObject", thread?.lastMessage
                )
            }
        }

        intent.putExtra(
            "isOwned",
            isOwned
        )
        intent.putExtra(
            "classObject",
            classObject
        )

        intent.putExtra(
            "threadObject",
            thread
        )
        startActivity(intent)
        // Zero animations make the hop into chat look immediate. This activity is not finished and
        // stays beneath the chat screen.
        overridePendingTransition(0, 0)
    }

    /**
     * Stores the class as its id plus a Gson JSON copy, in the SharedPreferences file named by the
     * app_name string. onCreate reads both keys back when no other source has the class. apply
     * writes in the background, and any exception is swallowed, so a failed save leaves the
     * earlier copy in place.
     */
    private fun saveClassObjectForRestoration(classObject: ClassModel) {
        try {
            val sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("last_class_id", classObject.id)
            val gson = com.google.gson.Gson()
            val json = gson.toJson(classObject)
            editor.putString("last_class_object", json)
            editor.apply()
        } catch (e: Exception) {

        }
    }

    /**
     * Fills classObject from the classObject intent extra only while it is null, and then also
     * sets the title and showPeople. An existing value is never replaced, and the `as?` cast
     * leaves it null if the extra is missing or has another type.
     */
    fun ensureClassObjectRestored() {
        android.util.Log.d("ClassDetailActivity", "ensureClassObjectRestored - classObject: $classObject")
        // If classObject is null, try to restore from intent
        if (classObject == null) {
            intent?.extras?.let { bundle ->
                (bundle["classObject"] as? ClassModel)?.let {
                    classObject = it
                    // Also ensure title is set
                    setActivityTitle(it.name)
                    showPeople = it.showPeople
                }
            }
        }
    }

    /**
     * Back handling, in order: leave selection mode; otherwise close an open detail pane by
     * popping back to fragment_back_trace; otherwise close the fab menu; otherwise finish. The
     * toolbar home button reaches the same handler.
     */
    private fun setupBackButton() {
        onBackButtonPressed {
            if (isPeopleSelecting) {
                resetToolbar()
            } else {
                with(binding) {
                    if (eventDetailFragmentContainer.visibility == View.VISIBLE) {
                        supportFragmentManager.popBackStack("fragment_back_trace", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        eventDetailFragmentContainer.visibility = View.GONE
                        contentContainer.visibility = View.VISIBLE
                        newMessageOrPersonBtn.showViewIf(isOwned)
                    } else {
                        if (addPeopleFabList.fabMenuLayout.isMenuShowing) {
                            shouldHideFab(true)
                        } else {
                            finish()
                        }
                    }
                }
            }
            false
        }
    }

    /**
     * People-list callbacks update the people tab in place. Removals and blocks apply at once,
     * while owner and request status changes apply only while position 1 is selected.
     */
    override fun onPersonRemoved(personId: String?) {
        detailAdapter?.peopleFragment?.removePersonFromList(personId)
    }

    override fun onChangePersonOwnerStatus(data: HashMap<String, String>) {
        if (fragmentType == 1) {
            detailAdapter?.peopleFragment?.userItemUpdated(data)
        }
    }

    override fun onChangeRequestStatus(id: String?, status: Int) {
        if (fragmentType == 1) {
            detailAdapter?.peopleFragment?.refreshList(id, status)
        }
    }

    override fun onBlockPerson(id: String?) {
        detailAdapter?.peopleFragment?.removePersonFromList(id)
    }

    /**
     * Subscribers here run on the main thread and only receive events between onStart's
     * registration and onDestroy. Chat-open counts are passed to the messages tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageThreadOpen(realTimeChatCount: RealTimeChatCount) {
        detailAdapter?.messageFragment?.resetCountThreadOpen(realTimeChatCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(classArchivedObj: ClassArchivedEvent) {
        // Events for other classes are ignored. When the activity is active, a dialog leads back
        // to the main screen; otherwise shouldOpenMainActivity is set instead.
        if (classObject?.id != classArchivedObj.classObj.id)
            return

        if (isActive)
            DialogUtil.showClassArchiveDialog(this, classArchivedObj.classObj) {
                openMainActivity()
            }
        else
            shouldOpenMainActivity = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(userRemoveEvent: UserRemoveEvent) {
        // Returns when either the class or the removed user differs, so only a removal of the
        // active user from this class shows the dialog.
        if (classObject?.id != userRemoveEvent.classObj.id || userRemoveEvent.userId != activeUser?.id)
            return

        // Same split as onClassArchivedEvent: an active activity shows a dialog that opens the
        // main screen, and an inactive one only sets the flag.
        if (isActive)
            DialogUtil.showUserRemovedDialog(this, userRemoveEvent.classObj) {
                openMainActivity()
            }
        else
            shouldOpenMainActivity = true
    }
}
