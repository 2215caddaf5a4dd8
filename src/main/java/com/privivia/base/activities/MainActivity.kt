/*
 * Hosts the dashboard: a navigation drawer built from the signed-in user's role and the tenant's
 * module settings, one fragmentContainer that openFragment swaps, and toolbar buttons that forward
 * to the current fragment. onCreate builds the header, the drawer items (their actions kept in
 * drawerActions) and the listeners, and shows HomeFragment on a fresh start. Each onResume
 * refreshes the header and home page data, then handles intent extras before the companion flags,
 * because the extras can set flags that the same pass acts on. Fragments call the public members
 * to adjust toolbar buttons, badges and permissions, and the calendar listener lays an event
 * detail fragment over the content.
 */
package com.privivia.base.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatActivities.GroupMessagingActivity
import com.privivia.base.chatActivities.SchoolThreadsActivity
import com.privivia.base.activities.assessment.GroupAssessmentListingActivity
import com.privivia.base.activities.docusign.TemplateListingActivity
import com.privivia.base.databinding.ActivityMainBinding
import com.privivia.base.databinding.DrawerMenuCounterBinding
import com.privivia.base.databinding.DrawerMenuStatusBinding
import com.privivia.base.databinding.MainNavHeaderDefaultBinding
import com.privivia.base.databinding.MainNavHeaderUserBinding
import com.privivia.base.enums.HomePageTopButtonType
import com.privivia.base.enums.SelectedFragment
import com.privivia.base.enums.StatusType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.AdminMessagesFragment
import com.privivia.base.fragments.CalendarParentFragment
import com.privivia.base.fragments.EventDetailFragment
import com.privivia.base.fragments.GoalsFragment
import com.privivia.base.fragments.HelpFragment
import com.privivia.base.fragments.HomeFragment
import com.privivia.base.fragments.JobBoardFragment
import com.privivia.base.fragments.MapFragment
import com.privivia.base.fragments.ResourcesFragment
import com.privivia.base.fragments.StudentClassListFragment
import com.privivia.base.fragments.StudentResourceFragment
import com.privivia.base.fragments.TeacherClassListFragment
import com.privivia.base.fragments.TeacherToolsFragment
import com.privivia.base.fragments.UserSettingsFragment
import com.privivia.base.fragments.WebFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.NewHomePageInterface
import com.privivia.base.interfaces.OnCalendarItemClickInterface
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.banner.BannerAnnouncementResponse
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.activities.userStatus.AvailabilityScheduleActivity
import com.privivia.base.retrofitClients.AnnouncementBannerClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.TextUtil
import com.bumptech.glide.Glide
import unnamed.gpsRequestCode
import unnamed.writeRequestCode

/**
 * The dashboard: a drawer whose items open the app's top-level fragments in fragmentContainer, or
 * start a screen. Other screens steer it through the companion flags, which are read and cleared
 * in onResume.
 */
class MainActivity : BaseActivity(), View.OnClickListener, NewHomePageInterface {

    /**
     * Process-wide flags that other screens set before this one resumes. handleFlags acts on the
     * first one set in its own order and resets it, so when several are set, one is handled per
     * resume and the rest wait for later resumes.
     */
    companion object {
        var shouldClassListFragment = false
        var shouldMessageFragment = false
        var shouldSettingFragment = false
        var shouldGoalsFragment = false
        var shouldCalendarFragment = false
        var shouldAttendance = false
        var shouldProgramAnnouncement = false
        var shouldShowStudentClasses = false
        var shouldShowJoinedStudentClasses = false
        var shouldShowJoinedTeacherClasses = false
        var assignedForms = false
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Changed only by openFragment; back handling returns to HOME from any other value, and the
     * add button chooses join or create from it.
     */
    private var selectedFragment = SelectedFragment.HOME
    /**
     * The instance last passed to openFragment; toolbar clicks, server data and permission results
     * reach a fragment only through this field and a type check.
     */
    private var currentFragment: Fragment? = null
    /**
     * The drawer item whose action view holds the unread badge; it stays null for guests, since
     * that item is added only for a signed-in user.
     */
    private var messagesItem: MenuItem? = null
    /**
     * Set from each home page response and lowered by decreaseMenuCounter, never below zero.
     */
    private var messagesCounter = 0
    /**
     * Reset by every openFragment; the more-options button does nothing until
     * notifyHasLoadedCategories sets it.
     */
    private var hasLoadedCategories = false
    /**
     * Toggled by the search button on resources and job boards; openFragment resets it, so the
     * first tap on a new fragment shows the bar.
     */
    private var isSearchBarShown = false

    /**
     * The last home page data from the server; the home screen shows its banners.
     */
    var homePageData: BannerAnnouncementResponse? = null
        /**
         * Written only by homePageDataListener; readers get null until the first response arrives.
         */
        private set

    // Whether the list behind each class tab has entries; the search and filter buttons follow
    // the tab that is showing.
    private var hasOwnedClasses = false
    private var hasJoinedClasses = false
    private var hasStudentJoinedClasses = false
    private var hasStudentRequestedClasses = false

    /**
     * Item id to its action, filled while the drawer menu is built.
     */
    private val drawerActions = HashMap<Int, () -> Unit>()

    /**
     * Both are built with this activity; internal, so code elsewhere in the module can reach them.
     */
    internal val changeAvailabilityStatusListener = ChangeAvailabilityStatusListener(this)
    internal val changeOrganizationLogoutListener = ChangeOrganizationLogoutListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.appBarMain.toolbarContainer.toolbar)
        // The toggle links the toolbar's drawer icon to the drawer; syncState after
        // addDrawerListener makes the icon match the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.appBarMain.toolbarContainer.toolbar,
            R.string.open, R.string.close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Header and menu are built only here, from the user present at creation; onResume
        // refreshes only the header's greeting, name and picture.
        setHeader()
        setDrawerMenu()
        setListeners()
        setupBackButton()

        // Only a fresh start opens HomeFragment; after recreation the fragment manager brings back
        // its own fragment, while currentFragment stays null until openFragment runs again.
        if (savedInstanceState == null) {
            openFragment(HomeFragment.newInstance(), SelectedFragment.HOME, AppTenantData.appname)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onResume runs after this, so storing the new intent lets it read the new extras through
        // intent.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The header refresh and the server request both need a signed-in user; guests skip them.
        activeUser?.let {
            setHeaderData()
            getHomePageData()
        }
        // Extras go first because they may set shouldShow flags that handleFlags then acts on in
        // this same resume.
        handleIntentExtras()
        handleFlags()
    }

    private fun setListeners() {
        with(binding.appBarMain) {
            toolbarContainer.notificationIcon.setOnClickListener(this@MainActivity)
            toolbarContainer.searchBtn.setOnClickListener(this@MainActivity)
            toolbarContainer.filterIcon.setOnClickListener(this@MainActivity)
            toolbarContainer.moreOptionBtn.setOnClickListener(this@MainActivity)
            contentMain.addNewBtn.setOnClickListener(this@MainActivity)
            eventDetailFragmentLayout.ivCross.setOnClickListener(this@MainActivity)
        }
        binding.logoutButton.setOnClickListener(this)
        binding.navigationView.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Looks up the lambda addDrawerItem stored under the item's id; returning true marks
            // the item as selected.
            drawerActions[item.itemId]?.invoke()
            true
        }
    }

    private fun setupBackButton() {
        onBackButtonPressed {
            // Checked in this order: an open drawer, then the event detail overlay, then any
            // non-home fragment, which goes back to a new HomeFragment. Only on the home screen,
            // with nothing open, does the lambda return false.
            when {
                binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                binding.appBarMain.eventDetailFragmentLayout.eventDetailFragmentContainer.visibility == View.VISIBLE -> {
                    closeEventDetail()
                    true
                }
                selectedFragment != SelectedFragment.HOME -> {
                    openFragment(HomeFragment.newInstance(), SelectedFragment.HOME, AppTenantData.appname)
                    true
                }
                else -> false
            }
        }
    }

    //region Drawer
    /**
     * A signed-in user gets the user header and the log-out footer; a guest gets the header with
     * the log-in and sign-up buttons.
     */
    private fun setHeader() {
        // The header chosen here decides whether setHeaderData later finds user_name_tv and fills
        // in the user.
        if (activeUser != null) {
            val header = MainNavHeaderUserBinding.inflate(layoutInflater, binding.navigationView, false)
            binding.navigationView.addHeaderView(header.root)
            header.homeBtn.setOnClickListener {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                openFragment(HomeFragment.newInstance(), SelectedFragment.HOME, AppTenantData.appname)
            }
            header.settingBtn.setOnClickListener {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                openFragment(UserSettingsFragment.newInstance(), SelectedFragment.SETTINGS, getString(R.string.settings))
            }
            header.drawerBg.setBackgroundColor(primaryColor)
            Glide.with(this).load(AppTenantData.drawerBg).centerCrop().into(header.ivBgDrawer)
            Glide.with(this).load(AppTenantData.logo).centerInside().into(header.ivOrganization)
        } else {
            val header = MainNavHeaderDefaultBinding.inflate(layoutInflater, binding.navigationView, false)
            binding.navigationView.addHeaderView(header.root)
            header.loginBtn.setOnClickListener {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            header.actionBtn.setOnClickListener {
                startActivity(Intent(this, SignUpActivity::class.java))
            }
            Glide.with(this).load(AppTenantData.drawerBg).centerCrop().into(header.ivBgDrawerDefault)
            Glide.with(this).load(AppTenantData.logo).centerInside().into(header.ivOrganizationDefault)
        }
        // The footer holds the logout button, so guests never see it.
        binding.drawerFooter.showViewIf(activeUser != null)
    }

    private fun setHeaderData() {
        // Nothing to fill before setHeader has added a header.
        if (binding.navigationView.headerCount == 0) return
        val headerView = binding.navigationView.getHeaderView(0)
        // The guest header has no user_name_tv, and binding it as the user header would throw on
        // the missing views, so it is left alone.
        if (headerView.findViewById<View>(R.id.user_name_tv) == null) return
        val header = MainNavHeaderUserBinding.bind(headerView)
        activeUser?.let { user ->
            header.greetingTv.text = AppUtils.getGreetingString(this)
            header.userNameTv.text = TextUtil.capitalizeName(user)
            Glide.with(this).load(user.thumbUrl).placeholder(R.drawable.profile)
                .error(R.drawable.profile).into(header.imageView)
        }
    }

    /**
     * The default id is one more than the number of stored actions and the order is that number,
     * so items appear in the order added: Home gets id 1 and order 0, the class list id 2 and
     * order 1, Messages id 3 and order 2. A fixed id lets setUserStatus find its item later; a
     * second item with the same id would replace the first one's action.
     */
    private fun addDrawerItem(title: String?, action: () -> Unit, itemId: Int = drawerActions.size + 1): MenuItem {
        val item = binding.navigationView.menu.add(Menu.NONE, itemId, drawerActions.size, title ?: "")
        drawerActions[itemId] = action
        return item
    }

    /**
     * Items follow the user's role and the tenant's modules; a module flag counts as on only when
     * it is 1.
     */
    private fun setDrawerMenu() {
        // Both are cleared first, so a rebuild adds no duplicates and the counted ids start again
        // at 1.
        binding.navigationView.menu.clear()
        drawerActions.clear()
        val user = activeUser
        // With no settings or no module block, every module check below compares null with 1 and
        // is false, so goals, job board and map stay hidden.
        val modules = AppTenantData.getSettings()?.module
        val isStudent = user?.type == UserType.STUDENT.type

        addDrawerItem(getString(R.string.home), {
            openFragment(HomeFragment.newInstance(), SelectedFragment.HOME, AppTenantData.appname)
        })
        if (user != null) {
            addDrawerItem(AppTenantData.getClassLabel(false), { openClassList() })
            // The counter layout becomes the item's action view so setMessagesCounter can bind it;
            // the badge starts at the current messagesCounter, which is 0 on the first build.
            messagesItem = addDrawerItem(getString(R.string.messages), {
                openFragment(AdminMessagesFragment.newInstance(), SelectedFragment.ADMIN_MESSAGES, getString(R.string.messages))
            }).setActionView(R.layout.drawer_menu_counter)
            setMessagesCounter()
            addDrawerItem(AppTenantData.getCalendarLabel(false), { openCalendar() })
            if (isStudent && modules?.allowGoals == 1) {
                addDrawerItem(getString(R.string.goals), {
                    openFragment(GoalsFragment.newInstance(), SelectedFragment.GOALS, getString(R.string.goals))
                })
            }
            if (modules?.allowJobBoard == 1) {
                addDrawerItem(AppTenantData.getJobBoardLabel(false), {
                    openFragment(JobBoardFragment.newInstance(), SelectedFragment.JOB_BOARDS, AppTenantData.getJobBoardLabel(false))
                })
            }
        }
        // The map is the only module item a guest can get, and only when allowMap is 1.
        if (modules?.allowMap == 1) {
            addDrawerItem(AppTenantData.getMapLabel(false), {
                openFragment(MapFragment.newInstance(), SelectedFragment.MAP, AppTenantData.getMapLabel(false))
            })
        }
        if (user != null) {
            if (isStudent) {
                addDrawerItem(getString(R.string.resources), {
                    openFragment(StudentResourceFragment.newInstance(), SelectedFragment.STUDENT_RESOURCE, getString(R.string.resources))
                })
            } else {
                addDrawerItem(getString(R.string.resources), {
                    openFragment(ResourcesFragment.newInstance(), SelectedFragment.RESOURCES, getString(R.string.resources))
                })
                addDrawerItem(getString(R.string.teacher_tools), {
                    openFragment(TeacherToolsFragment.newInstance(), SelectedFragment.TEACHER_TOOLS, getString(R.string.teacher_tools))
                })
            }
            // Items backed by tenant URLs are added only when the URL is not blank.
            if (AppTenantData.jobtimizeUrl.isNotBlank()) {
                addDrawerItem(getString(R.string.jobtimize), {
                    startActivity(Intent(this, JobtimizeActivity::class.java))
                })
            }
            if (AppTenantData.newJobsUrl.isNotBlank()) {
                addDrawerItem(getString(R.string.jobsnow_for_dallas), {
                    openFragment(WebFragment.newInstance(AppTenantData.newJobsUrl, false), SelectedFragment.JOBS, getString(R.string.jobsnow_for_dallas))
                })
            }
            if (!isStudent) {
                // Uses the fixed R.id.teacher_nav_status instead of a counted id so setUserStatus
                // can find it by that id. Students never get this item, so setUserStatus returns
                // early for them.
                addDrawerItem(getString(R.string.set_status), { showStatusDialog() }, R.id.teacher_nav_status)
                    .setActionView(R.layout.drawer_menu_status)
                // Shows the stored status at once; a later home page response may replace it.
                user.availabilityStatus?.let { setUserStatus(R.id.teacher_nav_status, it) }
            }
            addDrawerItem(getString(R.string.notifications), {
                startActivity(Intent(this, NotificationActivity::class.java))
            })
            addDrawerItem(getString(R.string.settings), {
                openFragment(UserSettingsFragment.newInstance(), SelectedFragment.SETTINGS, getString(R.string.settings))
            })
        }
        addDrawerItem(getString(R.string.help), {
            openFragment(HelpFragment.newInstance(), SelectedFragment.HELP, getString(R.string.help))
        })
        if (AppTenantData.privacyPolicyLink.isNotBlank()) {
            addDrawerItem(getString(R.string.privacy_policy), {
                openFragment(WebFragment.newInstance(AppTenantData.privacyPolicyLink, false, true), SelectedFragment.ABOUT, getString(R.string.privacy_policy))
            })
        }
    }

    /**
     * Shows the availability status on the drawer item with the given id.
     */
    fun setUserStatus(itemId: Int, status: String) {
        val actionView = binding.navigationView.menu.findItem(itemId)?.actionView ?: return
        val statusBinding = DrawerMenuStatusBinding.bind(actionView)
        // Any value other than the three known types shows the neutral set-status icon and label.
        when (status) {
            StatusType.AVAILABLE.type -> {
                statusBinding.ivUserStatus.setImageResource(R.drawable.ic_status_available)
                statusBinding.tvUserStatus.text = getString(R.string.available)
            }
            StatusType.BUSY.type -> {
                statusBinding.ivUserStatus.setImageResource(R.drawable.ic_status_busy_icon)
                statusBinding.tvUserStatus.text = getString(R.string.busy)
            }
            StatusType.OFFLINE.type -> {
                statusBinding.ivUserStatus.setImageResource(R.drawable.ic_appear_offline_icon)
                statusBinding.tvUserStatus.text = getString(R.string.appear_offline)
            }
            else -> {
                statusBinding.ivUserStatus.setImageResource(R.drawable.ic_status_set_icon)
                statusBinding.tvUserStatus.text = getString(R.string.set_status)
            }
        }
    }

    private fun showStatusDialog() {
        // labels has one more entry than statuses: taps 0 to 2 change the status, and tap 3, the
        // schedule, opens AvailabilityScheduleActivity instead.
        val statuses = arrayOf(StatusType.AVAILABLE.type, StatusType.BUSY.type, StatusType.OFFLINE.type)
        val labels = arrayOf(
            getString(R.string.available), getString(R.string.busy),
            getString(R.string.appear_offline), getString(R.string.availability_schedule)
        )
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.set_status))
            .setItems(labels) { _, which ->
                if (which < statuses.size) {
                    activeUser?.let {
                        progressDialog.show()
                        // Example: tapping Busy gives which = 1 and sends StatusType.BUSY.type for
                        // the signed-in user; with no user nothing is sent.
                        ChangeAvailabilityStatusTask(it, statuses[which], this).run()
                    }
                } else {
                    startActivity(Intent(this, AvailabilityScheduleActivity::class.java))
                }
            }.show()
    }

    /**
     * Lowers the unread badge of Messages by the unread count of the thread being opened, whose
     * messages are read from then on.
     */
    fun decreaseMenuCounter(unreadCount: Int?) {
        // Example: a badge of 5 and a thread with 7 unread gives max(0, -2) = 0; a null count
        // subtracts nothing.
        messagesCounter = maxOf(0, messagesCounter - (unreadCount ?: 0))
        setMessagesCounter()
    }

    private fun setMessagesCounter() {
        // Does nothing while messagesItem or its action view is missing, as for guests.
        messagesItem?.actionView?.let {
            AppUtils.setUnreadCount(DrawerMenuCounterBinding.bind(it).tvMsgCounter, messagesCounter)
        }
    }

    private fun getHomePageData() {
        // Called on every resume with a user, so badges and banners refresh each time this screen
        // comes back.
        AnnouncementBannerClient.getAnnouncementList(activeUser?.apiToken, homePageDataListener)
    }

    private val homePageDataListener = object : IResponse<BannerAnnouncementResponse, String> {
        override fun onSuccess(result: BannerAnnouncementResponse) {
            // Stored for later readers of homePageData and pushed into the current fragment only
            // when it is the home screen.
            homePageData = result
            (currentFragment as? HomeFragment)?.setHomePageData(result)
            // The server's unread count overrides any local decrease made by decreaseMenuCounter;
            // a null count shows 0.
            messagesCounter = result.unreadMessages ?: 0
            setMessagesCounter()
            AppUtils.setUnreadCount(binding.appBarMain.toolbarContainer.tvDot, result.unreadAlerts)
            result.assignedFormsCount?.let { AppSharedPreference.setAssignedFormCount(this@MainActivity, it) }
            // For students no status item exists, so this returns without a change.
            result.userActiveStatus?.let { setUserStatus(R.id.teacher_nav_status, it) }
        }

        // On failure the badges and banners keep their previous values.
        override fun onFailure(error: String) {
        }
    }
    //endregion

    //region Fragments
    private fun openFragment(fragment: Fragment, selected: SelectedFragment, title: String?) {
        // Each switch resets the per-fragment toolbar state (search toggle, loaded categories,
        // filter dot, more-options button) and closes any event detail, so nothing carries over
        // from the previous fragment.
        selectedFragment = selected
        currentFragment = fragment
        hasLoadedCategories = false
        isSearchBarShown = false
        closeEventDetail()
        setActivityTitle(title)
        with(binding.appBarMain) {
            // Search starts visible on resources and job boards and the filter on job boards only;
            // the class lists turn both on later through the setSearchFilterBtnsVisibility
            // members.
            toolbarContainer.searchBtn.showViewIf(selected == SelectedFragment.RESOURCES || selected == SelectedFragment.JOB_BOARDS)
            toolbarContainer.filterIcon.showViewIf(selected == SelectedFragment.JOB_BOARDS)
            toolbarContainer.ivFilterDot.visibility = View.GONE
            toolbarContainer.moreOptionBtn.visibility = View.GONE
            toolbarContainer.notificationIcon.showViewIf(activeUser != null)
            contentMain.addNewBtn.showViewIf(selected == SelectedFragment.TEACHER_CLASS || selected == SelectedFragment.STUDENT_CLASS)
        }
        // commitNow applies the replacement synchronously, so the new fragment is already attached
        // when the caller continues; handleFlags still posts its tab selection to run after that.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow()
    }

    /**
     * Students get their joined and requested classes; every other role the owned, joined and
     * archived ones. A deep-linked class id is passed on to the list.
     */
    private fun openClassList(): Fragment {
        val arguments = Bundle()
        // A deep-link classID is moved into the fragment's arguments along with its deep-link
        // flag, then removed from the intent, so a later openClassList from the drawer does not
        // reuse it.
        intent?.extras?.getString("classID")?.let {
            arguments.putString("classID", it)
            arguments.putBoolean("is_from_deeplink", intent?.extras?.getBoolean("is_from_deeplink") ?: false)
            intent?.removeExtra("classID")
        }
        // Any role other than student gets the teacher list.
        val fragment = if (activeUser?.type == UserType.STUDENT.type) {
            StudentClassListFragment.newInstance()
        } else {
            TeacherClassListFragment.newInstance()
        }
        fragment.arguments = arguments
        openFragment(
            fragment,
            if (fragment is StudentClassListFragment) SelectedFragment.STUDENT_CLASS else SelectedFragment.TEACHER_CLASS,
            AppTenantData.getClassLabel(false)
        )
        // Returned so callers can select a tab on this exact instance.
        return fragment
    }

    private fun openCalendar() {
        openFragment(CalendarParentFragment.newInstance(calendarListener), SelectedFragment.ACADEMIC_CALENDER, AppTenantData.getCalendarLabel(false))
    }

    /**
     * Handed to the calendar fragment when it is created; through it the calendar opens and closes
     * the event detail overlay.
     */
    private val calendarListener = object : OnCalendarItemClickInterface {
        override fun onClickMore() {
        }

        // An event opens its detail over the content; null closes it again.
        override fun onSetVisibility(classEvent: ClassEvent?, calenderEvent: CalendarEvent?) {
            if (classEvent != null || calenderEvent != null) {
                binding.appBarMain.eventDetailFragmentLayout.eventDetailFragmentContainer.visibility = View.VISIBLE
                binding.appBarMain.contentMain.root.visibility = View.GONE
                // The detail goes into R.id.container on the back stack under "EVENT_DETAIL".
                // Opening a second event replaces the first but adds another entry; the inclusive
                // pop in closeEventDetail removes all consecutive entries with that name.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, EventDetailFragment.newInstance(classEvent, calenderEvent), "EVENT_DETAIL")
                    .addToBackStack("EVENT_DETAIL").commit()
            } else {
                closeEventDetail()
            }
        }
    }

    private fun closeEventDetail() {
        with(binding.appBarMain) {
            // Pops only while the overlay is showing, so the fragment back stack is untouched when
            // no detail was opened; the two visibilities are reset in every case.
            if (eventDetailFragmentLayout.eventDetailFragmentContainer.visibility == View.VISIBLE) {
                supportFragmentManager.popBackStack("EVENT_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            eventDetailFragmentLayout.eventDetailFragmentContainer.visibility = View.GONE
            contentMain.root.visibility = View.VISIBLE
        }
    }

    /**
     * Flags set by other screens before they start or return to this one. Each is cleared once
     * used; shouldMessageFragment with a pending thread is cleared by SchoolThreadsActivity.
     */
    private fun handleFlags() {
        // Guests leave every flag set, so the flags are handled on the first resume after a user
        // signs in.
        if (activeUser == null) return
        // Example: with both shouldAttendance and shouldSettingFragment set, this resume opens the
        // class detail and the next resume opens settings.
        when {
            shouldClassListFragment -> {
                shouldClassListFragment = false
                openClassList()
                // The class detail opens over the list only when a classObject extra came with the
                // intent; openClassDetail then removes it.
                if (intent?.extras?.get("classObject") != null) {
                    openClassDetail()
                }
            }
            shouldAttendance -> {
                shouldAttendance = false
                openClassDetail()
            }
            shouldMessageFragment -> {
                openFragment(AdminMessagesFragment.newInstance(), SelectedFragment.ADMIN_MESSAGES, getString(R.string.messages))
                // With a pending thread the flag stays set while the extra is removed, so a later
                // resume before the flag is cleared opens messages again but not the thread.
                if (intent?.extras?.getBoolean(AppConstants.TEMP_THREAD_FLAG) == true) {
                    intent?.removeExtra(AppConstants.TEMP_THREAD_FLAG)
                    startActivity(
                        Intent(this, SchoolThreadsActivity::class.java)
                            .putExtra("threadObject", AppSharedPreference.getTempThread(this))
                    )
                } else {
                    shouldMessageFragment = false
                }
            }
            shouldProgramAnnouncement -> {
                shouldProgramAnnouncement = false
                openFragment(AdminMessagesFragment.newInstance(), SelectedFragment.ADMIN_MESSAGES, getString(R.string.messages))
                // With a pending thread, group messaging opens marked as a program that the user
                // does not own.
                if (intent?.extras?.getBoolean(AppConstants.TEMP_THREAD_FLAG) == true) {
                    intent?.removeExtra(AppConstants.TEMP_THREAD_FLAG)
                    startActivity(
                        Intent(this, GroupMessagingActivity::class.java)
                            .putExtra(AppConstants.TEMP_THREAD_FLAG, true)
                            .putExtra("isProgram", true)
                            .putExtra("isOwned", false)
                    )
                }
            }
            shouldSettingFragment -> {
                shouldSettingFragment = false
                openFragment(UserSettingsFragment.newInstance(), SelectedFragment.SETTINGS, getString(R.string.settings))
            }
            shouldGoalsFragment -> {
                shouldGoalsFragment = false
                openFragment(GoalsFragment.newInstance(), SelectedFragment.GOALS, getString(R.string.goals))
            }
            shouldCalendarFragment -> {
                shouldCalendarFragment = false
                openCalendar()
            }
            assignedForms -> {
                assignedForms = false
                // Students and other roles get different assigned forms screens; topButtonsClick
                // makes the same split.
                if (activeUser?.type == UserType.STUDENT.type) {
                    startActivity(Intent(this, AssignedFormsActivity::class.java))
                } else {
                    startActivity(Intent(this, AssignedFormsTeacherActivity::class.java))
                }
            }
            shouldShowJoinedTeacherClasses -> {
                shouldShowJoinedTeacherClasses = false
                val fragment = openClassList()
                // Tab selection is posted so it runs after the new list has laid out its views;
                // for a student list the cast gives null and the default tab stays.
                binding.root.post { (fragment as? TeacherClassListFragment)?.selectJoinedTab() }
            }
            shouldShowJoinedStudentClasses -> {
                shouldShowJoinedStudentClasses = false
                // The joined list is the student list's default, so no tab is selected.
                openClassList()
            }
            shouldShowStudentClasses -> {
                shouldShowStudentClasses = false
                val fragment = openClassList()
                // Students whose join needs a reply are taken to their requested tab.
                binding.root.post { (fragment as? StudentClassListFragment)?.selectRequestedTab() }
            }
        }
    }

    /**
     * Opens the class from a notification on the tab it names, keeping this screen beneath it.
     */
    private fun openClassDetail() {
        val classIntent = Intent(this, ClassDetailActivity::class.java)
        // All current extras are copied, so class and tab information reach ClassDetailActivity;
        // only classObject is then removed here, so the detail is not opened again by a later
        // flag.
        intent?.extras?.let { classIntent.putExtras(it) }
        intent?.removeExtra("classObject")
        startActivity(classIntent)
    }

    /**
     * Extras that other screens pass in; each is removed once handled so it runs once.
     */
    private fun handleIntentExtras() {
        // The Bundle from intent.extras is a copy, so the removals below do not change it and each
        // check sees the values that arrived.
        val extras = intent?.extras ?: return
        // INVALIDATE_USER opens the login screen on top of this one.
        if (extras.getBoolean(AppConstants.INVALIDATE_USER, false)) {
            intent?.removeExtra(AppConstants.INVALIDATE_USER)
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // Joining as a guest: a confirm dialog asks to log in and passes classCode on to the login
        // screen.
        if (extras.getBoolean(AppConstants.JOIN_CLASS, false) && activeUser == null) {
            intent?.removeExtra(AppConstants.JOIN_CLASS)
            val classCode = extras.getString("classCode")
            DialogUtil.showDialogWithCallBack(
                this, getString(R.string.login),
                String.format(getString(R.string.you_need_to_logn_to_join_class), AppTenantData.getClassLabel()),
                getString(R.string.login), getString(R.string.cancel)
            ) { _, _ ->
                startActivity(Intent(this, LoginActivity::class.java).putExtra("classCode", classCode))
            }
        }
        // After sign-up with a class: with IS_APPROVAL_OFF a student is sent to the joined
        // classes, otherwise to the requested tab, and any other role gets the joined teacher tab
        // either way. handleFlags acts on these flags in this same resume.
        if (extras.getBoolean(AppConstants.SIGNUP_JOIN_CLASS, false) && activeUser != null) {
            intent?.removeExtra(AppConstants.SIGNUP_JOIN_CLASS)
            if (extras.getBoolean(AppConstants.IS_APPROVAL_OFF, false)) {
                shouldShowJoinedStudentClasses = activeUser?.type == UserType.STUDENT.type
                shouldShowJoinedTeacherClasses = activeUser?.type != UserType.STUDENT.type
            } else {
                shouldShowStudentClasses = activeUser?.type == UserType.STUDENT.type
                shouldShowJoinedTeacherClasses = activeUser?.type != UserType.STUDENT.type
            }
        }
    }
    //endregion

    //region Members called by the fragments
    fun setVisibilityAddButton(visibility: Int) {
        // Takes a View visibility constant such as View.GONE from a class list.
        binding.appBarMain.contentMain.addNewBtn.visibility = visibility
    }

    fun setSearchFilterBtnsVisibilityForClassesType(hasClasses: Boolean, isOwned: Boolean) {
        // Each teacher tab reports whether its list has classes; the value for the hidden tab is
        // kept for when the user switches back to it.
        if (isOwned) hasOwnedClasses = hasClasses else hasJoinedClasses = hasClasses
        updateSearchFilterBtnsVisibility()
    }

    fun updateSearchFilterBtnsVisibility() {
        // Applies only while a teacher class list is current. Example: owned has classes, joined
        // is empty and the joined tab shows, so search and filter both hide.
        val fragment = currentFragment as? TeacherClassListFragment ?: return
        val hasClasses = if (fragment.isCurrentOwnFragment()) hasOwnedClasses else hasJoinedClasses
        binding.appBarMain.toolbarContainer.searchBtn.showViewIf(hasClasses)
        binding.appBarMain.toolbarContainer.filterIcon.showViewIf(hasClasses)
    }

    fun setSearchFilterBtnsVisibilityForClassesTypeStudent(hasClasses: Boolean, isJoined: Boolean) {
        if (isJoined) hasStudentJoinedClasses = hasClasses else hasStudentRequestedClasses = hasClasses
        updateSearchFilterBtnsVisibilityStudent()
    }

    fun updateSearchFilterBtnsVisibilityStudent() {
        val fragment = currentFragment as? StudentClassListFragment ?: return
        // Students get only the search button; the filter is left as it is.
        val hasClasses = if (fragment.isCurrentJoinFragment()) hasStudentJoinedClasses else hasStudentRequestedClasses
        binding.appBarMain.toolbarContainer.searchBtn.showViewIf(hasClasses)
    }

    fun showFiltersDot(show: Boolean) {
        // openFragment hides this dot on every switch; fragments turn it on while a filter is
        // applied.
        binding.appBarMain.toolbarContainer.ivFilterDot.showViewIf(show)
    }

    fun setMoreOptionButtonVisibility(show: Boolean) {
        binding.appBarMain.toolbarContainer.moreOptionBtn.showViewIf(show)
    }

    fun notifyHasLoadedCategories() {
        // Lets the more-options button reach GoalsFragment until the next openFragment clears it.
        hasLoadedCategories = true
    }

    /** The schools a fragment asked for go to the fragment that shows (and to the calendar's pages within it). */
    override fun onSchoolListUpdated(error: String?) {
        // On error only the message shows and no fragment is told.
        progressDialog.dismiss()
        if (error != null) AppUtils.showError(this, error)
        else (listOfNotNull(currentFragment) + (currentFragment?.childFragmentManager?.fragments ?: emptyList()))
            .forEach { (it as? BaseFragment)?.schoolListAvailable() }
    }

    fun startSettingProfileActivity() {
        startActivity(Intent(this, SettingsProfileActivity::class.java))
    }

    /**
     * With the location permission granted, the map starts following the location at once;
     * otherwise it starts when the permission is granted.
     */
    fun requestGpsLocation() {
        // With the permission granted, GPS that is off opens the location settings screen, and the
        // map is asked to follow the location right away either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!AppUtils.isGpsTurnOn(this)) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            (currentFragment as? MapFragment)?.enableCurrentLocation()
        } else {
            // The result comes back in onRequestPermissionsResult with gpsRequestCode, which calls
            // this method again on a grant.
            PermissionManager.askLocationPermission(this, gpsRequestCode)
        }
    }

    fun requestWritePermission() {
        PermissionManager.askWritePermission(this, writeRequestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry decides; an empty result, as when the request is cancelled, counts
        // as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (requestCode == gpsRequestCode) {
            if (granted) requestGpsLocation()
            else PermissionManager.showPermissionRationale(this, grantResults, permissions, getString(R.string.permissions))
        } else if (requestCode == writeRequestCode) {
            // Only a current GoalsFragment is told of the grant; on any other fragment the grant
            // is not passed on.
            if (granted) (currentFragment as? GoalsFragment)?.onWritePermissionGranted()
            else PermissionManager.showPermissionRationale(this, grantResults, permissions, getString(R.string.storage_write_permission_rationale))
        }
    }
    /**
     * A top button of the home screen opens the screen of its type, as the drawer and the
     * resources screen do.
     */
    override fun topButtonsClick(index: Int, isLogin: Boolean) {
        // An index that matches no type does nothing.
        when (index) {
            HomePageTopButtonType.CLASSES.type -> openClassList()
            HomePageTopButtonType.MESSAGES.type -> openFragment(AdminMessagesFragment.newInstance(), SelectedFragment.ADMIN_MESSAGES, getString(R.string.messages))
            HomePageTopButtonType.JOB_BOARD.type -> openFragment(JobBoardFragment.newInstance(), SelectedFragment.JOB_BOARDS, AppTenantData.getJobBoardLabel(false))
            HomePageTopButtonType.CALENDER.type -> openCalendar()
            HomePageTopButtonType.GOALS.type -> openFragment(GoalsFragment.newInstance(), SelectedFragment.GOALS, getString(R.string.goals))
            HomePageTopButtonType.ASSIGNED_FORMS.type -> startActivity(
                Intent(this, if (activeUser?.type == UserType.STUDENT.type) AssignedFormsActivity::class.java else AssignedFormsTeacherActivity::class.java)
            )
            HomePageTopButtonType.STUDENT_FORMS.type -> startActivity(Intent(this, TemplateListingActivity::class.java))
            HomePageTopButtonType.ADDITIONAL_RESOURCES.type -> startActivity(Intent(this, AdditionalResourcesWithFoldersActivity::class.java))
            HomePageTopButtonType.BOOK_APPOINTMENT.type -> startActivity(Intent(this, BookAppointmentActivity::class.java))
            HomePageTopButtonType.DOCUMENTS.type -> startActivity(Intent(this, DocumentListActivity::class.java))
            HomePageTopButtonType.CORNER_STONE.type -> startActivity(Intent(this, CornerStoneActivity::class.java))
            HomePageTopButtonType.ASSESSMENTS.type -> {
                // The static flag is set before the start so the listing loads its assessments;
                // the student id travels as a string.
                GroupAssessmentListingActivity.shouldLoadAssessments = true
                startActivity(Intent(this, GroupAssessmentListingActivity::class.java).putExtra("student_id", activeUser?.id.toString()))
            }
            HomePageTopButtonType.JOBTIMIZWE.type -> startActivity(Intent(this, JobtimizeActivity::class.java))
            HomePageTopButtonType.JOBS_NOW.type -> jobNowForDallas()
        }
    }

    override fun jobNowForDallas() {
        // The same fragment as the drawer's jobs item; the home screen also reaches it through
        // NewHomePageInterface.
        openFragment(WebFragment.newInstance(AppTenantData.newJobsUrl, false), SelectedFragment.JOBS, getString(R.string.jobsnow_for_dallas))
    }
    //endregion

    override fun onClick(v: View?) {
        // Views are matched against the bound views; a click from any other view is ignored.
        with(binding.appBarMain) {
            when (v) {
                toolbarContainer.notificationIcon -> startActivity(Intent(this@MainActivity, NotificationActivity::class.java))
                toolbarContainer.searchBtn -> onClickSearch()
                // Filter goes to the current teacher class list or job board; on other fragments
                // it does nothing.
                toolbarContainer.filterIcon -> when (val fragment = currentFragment) {
                    is TeacherClassListFragment -> fragment.onClickFilter()
                    is JobBoardFragment -> fragment.onClickFilter()
                }
                // More options reach only GoalsFragment, and only after categories have loaded.
                toolbarContainer.moreOptionBtn -> if (hasLoadedCategories) {
                    (currentFragment as? GoalsFragment)?.onClickLoadMore()
                }
                // On the student class list the add button joins an existing class; on the teacher
                // list it creates one.
                contentMain.addNewBtn -> if (selectedFragment == SelectedFragment.STUDENT_CLASS) {
                    startActivity(Intent(this@MainActivity, JoinClassActivity::class.java))
                } else {
                    startActivity(Intent(this@MainActivity, CreateClassActivity::class.java))
                }
                eventDetailFragmentLayout.ivCross -> closeEventDetail()
                binding.logoutButton -> logout()
            }
        }
    }

    private fun onClickSearch() {
        // Teacher search passes which tab shows; student search opens with isOwned set to true.
        when (val fragment = currentFragment) {
            is TeacherClassListFragment -> startActivity(
                Intent(this, SearchableClassActivity::class.java)
                    .putExtra("isOwned", fragment.isCurrentOwnFragment())
                    .putExtra("isArchive", fragment.isCurrentArchiveFragment())
            )
            is StudentClassListFragment -> startActivity(
                Intent(this, SearchableClassActivity::class.java).putExtra("isOwned", true)
            )
            is ResourcesFragment -> {
                // The first tap shows the bar and the second hides it; openFragment resets the
                // toggle.
                isSearchBarShown = !isSearchBarShown
                fragment.setSearchBarVisibility(isSearchBarShown)
            }
            is JobBoardFragment -> {
                isSearchBarShown = !isSearchBarShown
                fragment.setSearchBarVisibility(isSearchBarShown)
            }
        }
    }

    /**
     * Logs out on the server; the listener then clears the stored user and organization and goes
     * back to the first screen.
     */
    private fun logout() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        DialogUtil.showDialogWithCallBack(
            this, getString(R.string.logout), getString(R.string.are_you_sure_you_want_to_logout),
            getString(R.string.yes), getString(R.string.cancel)
        ) { _, _ ->
            progressDialog.show()
            // The logout task gets the device id, using an empty id when the system returns null.
            val udId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            // The language comes from the user, then the stored locale, then
            // AppConstants.ENG_LANG.
            val languageCode = activeUser?.language ?: LocaleUtil.getLanguage(this) ?: AppConstants.ENG_LANG
            // Runs only after the user confirms; the task is given this activity.
            OrganizationLogoutTask(udId, languageCode, this).run()
        }
    }
}
