/*
 * Shows the signed-in user's alerts as a paged list and lets the user open, mark read, translate
 * and answer attendance from each alert. Each page arrives through listener, which appends it to
 * notificationList, groups the first page under Today and Older headers, drops notes alerts for
 * teachers and students, and hands the list to NotificationsAdapter. paginateCallbacks asks for
 * the next page based on meta. Adapter clicks come back through itemClickListener, whose network
 * calls report to markReadListener, updateStudentResponse or translateListener; the last two find
 * their row through mIndex. Alerts posted on EventBus are inserted under the Today header while
 * the fragment is registered.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.CalendarActivity
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.NotificationActivity
import com.privivia.base.activities.SettingsProfileActivity
import com.privivia.base.activities.goals.GoalsActivity
import com.privivia.base.adapters.NotificationsAdapter
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseActivity.Companion.activeUser
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentAlertListingBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnCheckinClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.attendance.UpdateStudentResponse
import com.privivia.base.models.notifications.NotificationParent
import com.privivia.base.models.notifications.NotificationResponse
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.models.updateLastSeenAlert.UpdateLastSeenAlert
import com.privivia.base.retrofitClients.AttendanceClient
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import com.paginate.Paginate
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handlers index notificationList directly with the positions the adapter reports, so header rows
 * inserted by categoriesAlerts and onAlertGetFromPusher count as positions too.
 */
class AlertsListFragment : BaseFragment() {
    private lateinit var binding: FragmentAlertListingBinding
    private var notificationAdapter: NotificationsAdapter? = null
    /**
     * Row of the latest more-option or translation click. updateStudentResponse, translateListener
     * and getTranslatedText read it when they run, so a later click that lands before a response
     * arrives changes which row that response applies to.
     */
    private var mIndex = 0
    /**
     * Page metadata from the latest response. Pages are zero-based: currentPage + 1 < totalPages
     * means another page exists.
     */
    private var meta: Meta? = null
    private var firstItemId: Int? = null
    private var notificationList: ArrayList<NotificationParent> = ArrayList()
    private var mPaginate: Paginate? = null
    var isOwned = false
    /**
     * Starts true, so Paginate sees nothing more to load until the first response sets it from
     * meta.
     */
    private var hasLoadedAllItems = true
    /**
     * Set by getList and cleared by both outcomes of listener. Paginate reads it through
     * isLoading() so that it does not request a page twice.
     */
    private var loadingInProgress = false
    private var enableMarkAll = true
    /**
     * Makes sure categoriesAlerts runs only on the first page that arrives.
     */
    private var hasLoadedFirstTimeItems = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlertListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same instance after its view is recreated, and
        // registering twice would throw, so registration is guarded. Unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The first page is requested before the adapter exists. setAdapter hands over the
        // still-empty list, and listener fills and refreshes it when the response arrives.
        getList()
        setEmptyView()
        setAdapter()
        // Turns on Paginate's loading row for the first page. listener or onLoadMore turns it off
        // once meta shows no further page.
        mPaginate?.setHasMoreDataToLoad(true)
    }

    /**
     * Does nothing without a user and token, and then leaves loadingInProgress unchanged. The page
     * number goes to the API as text, and paginatedAfter is sent only when it is given.
     */
    private fun getList(pageNumber: Int = 0, paginatedAfter: Int? = null) {
        if (activeUser != null && activeUser?.apiToken != null) {
            loadingInProgress = true
            MiscApiClient.getAlerts(
                activeUser?.apiToken!!,
                "$pageNumber",
                paginatedAfter?.toString(),
                listener
            )
        }
    }

    /**
     * Must run after binding is inflated. Paginate is attached to the same RecyclerView, so its
     * loading row sits after the adapter's items.
     */
    private fun setAdapter() {
        notificationAdapter = NotificationsAdapter(itemClickListener,markReadListener, true)
        binding.rvNotification.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = notificationAdapter
            setEmptyView(binding.emptyView.root)
        }
        mPaginate = Paginate.with(binding.rvNotification, paginateCallbacks)
            .addLoadingListItem(true).setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        // Applies the same notes filter that listener applies after each page, so the adapter is
        // never handed notes alerts for these user types.
        removeNotesNotification()
        notificationAdapter?.setData(notificationList)
    }

    /**
     * For users of type "teacher" or "student", removes every alert of type "notes_event". Other
     * user types keep all alerts, and nothing is removed when there is no active user.
     */
    private fun removeNotesNotification() {
        activeUser?.let { user ->
            notificationList.removeIf { notify ->
                if (user.type == "teacher" || user.type == "student") {
                    notify.notification?.type == "notes_event"
                } else {
                    false
                }
            }
        }
    }

    private fun setEmptyView() {
        binding.emptyView.apply {
            emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    requireContext(),
                    R.drawable.class_empty
                )
            )
            emptyTitle.text = context?.getString(R.string.no_alert)
            emptySubtitle.text = context?.getString(R.string.no_alert_content)
        }
    }

    /**
     * Used both for single-alert reads and for mark-all. On success it turns the mark-all
     * preference off and redraws every row. lookUnreadAlerts turns the preference back on when a
     * later page contains unread alerts.
     */
    private val markReadListener = object : IResponse<Success, String> {
        override fun onFailure(error: String) {
            Toast.makeText(
                requireContext(),
                error, Toast.LENGTH_SHORT
            ).show()

        }

        override fun onSuccess(result: Success) {
            context?.let { AppSharedPreference.setMarkAllEnabled(it, false) }
            notificationAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Translates from the language of the row at mIndex into the app's current locale, so mIndex
     * must already point at that row. The progress dialog is shown only when the host is
     * NotificationActivity, and translateListener dismisses it under the same check.
     */
    private fun getTranslatedText(text: String?) {
        if (activity is NotificationActivity)
            (activity as NotificationActivity).progressDialog.show()
        TranslationApiClient.getTranslatedText(
            null,
            text ?: "", notificationList[mIndex].mLanguage,
            LocaleUtil.getLanguage(requireContext()),
            translateListener
        )
    }

    private val itemClickListener = object : OnCheckinClickInterface {
        // Marks the row read and redraws it locally before the server answers. The read request is
        // skipped when there is no token, and navigation happens either way.
        override fun onClickItem(index: Int) {
            notificationList[index].isReadNotification = true
            notificationList[index].isRead = 1
            notificationAdapter?.notifyItemChanged(index)
            activeUser?.apiToken?.let {
                MiscApiClient.markAlertRead(
                    it,
                    notificationList[index].id, markReadListener
                )
            }
            // Routes by alert type. Add-to-class and owner-status alerts open class detail at tab
            // 1 with the alert's class object. Class-event and missing-check-in alerts open tab 4
            // with a ClassModel built from the class id, name and code. Goal reminders open goals,
            // role and school changes open the profile, and types not matched here open nothing.
            notificationList[index].notification?.let { notification ->
                if (notification.type == com.privivia.base.enums.AlertsType.ADD_TO_CLASS.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            ClassDetailActivity::class.java
                        ).apply {
                            putExtra("selected_fragment_index", 1)
                            putExtra("classObject", notification.class_)
                            putExtra("isOwned", true)
                        })
                } else if (notification.type == com.privivia.base.enums.AlertsType.CLASS_EVENT.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            ClassDetailActivity::class.java
                        ).apply {
                            putExtra("selected_fragment_index", 4)
                            putExtra(
                                "classObject", ClassModel(
                                    id = notification.classId.toString(),
                                    name = notification.className, code = notification.classCode
                                )
                            )
                            putExtra("isOwned", true)
                        })
                } else if (notification.type == com.privivia.base.enums.AlertsType.EVENT_REMINDER.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            CalendarActivity::class.java
                        )
                    )
                } else if (notification.type == com.privivia.base.enums.AlertsType.GOAL_REMINDER.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            GoalsActivity::class.java
                        ).apply {
                            putExtra("userObject", activeUser)
                            putExtra("is_view_only", false)
                        }
                    )
                } else if (notification.type == com.privivia.base.enums.AlertsType.GOAL_STEPS_REMINDER.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            GoalsActivity::class.java
                        ).apply {
                            putExtra("userObject", activeUser)
                            putExtra("is_view_only", false)
                        }
                    )
                } else if (notification.type == com.privivia.base.enums.AlertsType.MISSING_CHECK_IN.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            ClassDetailActivity::class.java
                        ).apply {
                            putExtra("selected_fragment_index", 4)
                            putExtra(
                                "classObject", ClassModel(
                                    id = notification.classId.toString(),
                                    name = notification.className, code = notification.classCode
                                )
                            )
                            putExtra("isOwned", true)
                        })
                } else if (notification.type == com.privivia.base.enums.AlertsType.OWNER_STATUS_CHANGED.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            ClassDetailActivity::class.java
                        ).apply {
                            putExtra("selected_fragment_index", 1)
                            putExtra("classObject", notification.class_)
                            putExtra("isOwned", true)
                        })
                } else if (notification.type == com.privivia.base.enums.AlertsType.ROLE_CHANGED.type || notification.type == com.privivia.base.enums.AlertsType.SCHOOL_CHANGED.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            SettingsProfileActivity::class.java
                        ).apply {
                            putExtra("userObject", activeUser)
                        })
                } else if (notification.type == com.privivia.base.enums.AlertsType.REMOVE_FROM_CLASS.type || notification.type == com.privivia.base.enums.AlertsType.SIGNUP_LINK.type || notification.type == com.privivia.base.enums.AlertsType.WELCOME_MESSAGE.type || notification.type == com.privivia.base.enums.AlertsType.CLASS_APPROVAL_STATUS_EVENT.type || notification.type == com.privivia.base.enums.AlertsType.CLASS_APPROVAL_EVENT.type) {
                    // these alert types open no screen
                } else if (notification.type == com.privivia.base.enums.AlertsType.ASSIGNED_FORMS.type) {
                    startActivity(
                        Intent(
                            requireContext(),
                            AssignedFormsActivity::class.java
                        )
                    )
                }
            }
        }

        // A null attendanceType means the row's own button was pressed. A non-null one carries the
        // mark the user picked, and that mark is sent as is. Every request reports to
        // updateStudentResponse, which reads the row from mIndex.
        override fun onClickMoreOption(index: Int, attendanceType: Int?) {
            mIndex = index
            if (attendanceType == null) {
                // Hybrid attendance asks for a choice first, so the row only toggles its expanded
                // state and sends nothing. The picked mark later comes back through the non-null
                // branch.
                if (notificationList[index].notification?.attendance?.attendanceType == AttendanceType.HYBRID.type) {
                    notificationList[index].isExpanded = !notificationList[index].isExpanded
                    notificationAdapter?.notifyItemChanged(index)
                } else {
                    val currentDate = DateUtil.getClassEventDateString(DateUtil.currentDate, 2)
                    (activity as BaseActivity?)?.progressDialog?.show()
                    // When checkType is 1, the current date string goes with the request.
                    // Otherwise the attendance end date is sent as the check-out time with no
                    // check-in time. In both cases the mark is copied from the first attendance
                    // user.
                    if (notificationList[index].checkType == 1) {
                        AttendanceClient.updateStudentAttendance(
                            activeUser?.apiToken!!,
                            notificationList[index].notification?.attendance?.id, currentDate, null, null,
                            attendenceMark = notificationList[index].notification?.attendance?.attendanceUsers?.get(
                                0
                            )?.attendanceType,
                            listener = updateStudentResponse
                        )
                    } else {
                        (activity as BaseActivity?)?.progressDialog?.show()
                        AttendanceClient.updateStudentAttendance(
                            activeUser?.apiToken!!,
                            notificationList[index].notification?.attendance?.id,
                            studentCheckInTime = null,
                            studentCheckOutTime = notificationList[index].notification?.attendance?.endDate,
                            makeupTime = null,
                            attendenceMark = notificationList[index].notification?.attendance?.attendanceUsers?.get(
                                0
                            )?.attendanceType,
                            listener = updateStudentResponse
                        )
                    }
                }
            } else {
                // Sends the current date string together with the mark the user chose.
                val currentDate = DateUtil.getClassEventDateString(DateUtil.currentDate, 2)
                (activity as BaseActivity?)?.progressDialog?.show()
                AttendanceClient.updateStudentAttendance(
                    activeUser?.apiToken!!,
                    notificationList[index].notification?.attendance?.id, currentDate, null, null,
                    attendenceMark = attendanceType,
                    listener = updateStudentResponse
                )
            }
        }

        // A row that is already translated, or that already holds both translated fields, is just
        // redrawn. Otherwise a request is sent that costs one call per untranslated row.
        override fun onClickTranslationButton(index: Int) {
            mIndex = index
            if (notificationList[index].isTranslated || (
                        !notificationList[index].translatedTitle.isNullOrEmpty()
                                && !notificationList[index].translatedDescription.isNullOrEmpty())
            ) {
                notificationAdapter?.notifyItemChanged(mIndex)
            } else {
                val title = notificationList[index].title
                val message = notificationList[index].message
                // title and message are translated in one request, joined by a separator
                getTranslatedText("$title*__*$message")
            }
        }

        // Every row, header rows included, is flagged read locally. The rows are redrawn only when
        // markReadListener reports success.
        override fun onMarkAllRead() {
            notificationList.forEach { it.isRead = 1; it.isReadNotification = true }
            MiscApiClient.markAllAlertsRead(
                activeUser?.apiToken!!,
                markReadListener
            )
        }

    }
    /**
     * On success it opens MainActivity on tab 4 for the class of the row at mIndex, and then
     * finishes the host activity.
     */
    private val updateStudentResponse = object : IResponse<UpdateStudentResponse, String> {
        override fun onSuccess(result: UpdateStudentResponse) {
            startActivity(
                Intent(
                    requireContext(),
                    MainActivity::class.java
                ).apply {
                    // This runs inside apply, so the static flag is set before startActivity is
                    // called.
                    MainActivity.shouldAttendance = true
                    putExtra("selected_fragment_index", 4)
                    putExtra(
                        "classObject", ClassModel(
                            id = notificationList[mIndex].notification?.classId.toString(),
                            name = notificationList[mIndex].notification?.className, code = notificationList[mIndex].notification?.classCode
                        )
                    )
                    putExtra("isOwned", false)
                })
            activity?.finish()
        }

        override fun onFailure(error: String) {
            (activity as BaseActivity?)?.progressDialog?.hide()
            AppUtils.showError(requireActivity(), error)
        }
    }
    /**
     * Receives the result of the last-seen update sent for each alert pushed over EventBus. It
     * only hides the progress dialog and shows the error on failure.
     */
    private val updateLastSeen = object : IResponse<UpdateLastSeenAlert, String> {
        override fun onSuccess(result: UpdateLastSeenAlert) {
            (activity as BaseActivity?)?.progressDialog?.hide()
        }

        override fun onFailure(error: String) {
            AppUtils.showError(requireActivity(), error)
            (activity as BaseActivity?)?.progressDialog?.hide()
        }

    }
    private val translateListener = object : IResponse<TranslationResponse, String> {
        override fun onSuccess(result: TranslationResponse) {
            if (activity is NotificationActivity) (activity as NotificationActivity).progressDialog.dismiss()
            val notification = notificationList[mIndex]
            // The text before the separator is the title half. When the separator is missing, the
            // description half is left empty.
            val splittedText = result.translatedText?.split("*__*")
            splittedText?.let { splitted ->
                notification.apply {
                    translatedTitle = splitted[0]
                    // Example: "Hola*__*Mundo" splits into ["Hola", "Mundo"]. Any text after a
                    // second separator is dropped. If translatedText is null, neither field
                    // changes, but the row is still redrawn.
                    translatedDescription = splitted.getOrElse(1) { "" }
                }
            }
            notificationAdapter?.notifyItemChanged(mIndex)
        }

        override fun onFailure(error: String) {
            val activity = activity as? NotificationActivity
            activity?.progressDialog?.dismiss()
            AppUtils.showError(requireActivity(), error)
        }

    }
    /**
     * Paginate calls onLoadMore only while isLoading() and hasLoadedAllItems() both return false.
     */
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Only an explicit false stops the request. A host that is not a BaseActivity gives
            // null, and the request goes ahead.
            if ((activity as BaseActivity?)?.isNetworkAvailable == false) return
            // Example: after page 0 of 3, 3 > 1 asks for page 1. After page 2, 3 > 3 fails and
            // paging stops. A null meta also stops paging.
            if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) getList(meta!!.currentPage + 1)
            else {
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

    private val listener: IResponse<NotificationResponse, String> =
        object : IResponse<NotificationResponse, String> {
            override fun onSuccess(result: NotificationResponse) {
                loadingInProgress = false
                (activity as BaseActivity?)?.progressDialog?.dismiss()
                // Pages are appended in arrival order. Only the first page is grouped, so later
                // pages land after the last header without being re-sorted.
                notificationList.addAll(result.notificationList)
                if(!hasLoadedFirstTimeItems) {
                    categoriesAlerts()
                    hasLoadedFirstTimeItems = true
                }
                // Records the id of the first alert of the latest non-empty page.
                result.notificationList?.let {
                    if (!result.notificationList.isNullOrEmpty()) {
                        firstItemId = result.notificationList[0].id
                    }
                }
                meta = result.meta
                // Same test as onLoadMore. Example: currentPage 0 with totalPages 1 gives 1 < 1
                // false, so the loading row is removed.
                if (meta!!.currentPage + 1 < meta!!.totalPages) hasLoadedAllItems = false
                else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
                // Runs over the whole list, not just the new page, and can only turn the mark-all
                // preference on.
                lookUnreadAlerts()
                // Filters again after each page because new pages can bring notes alerts.
                removeNotesNotification()
                notificationAdapter?.apply {
                    setData(notificationList)
                    notifyDataSetChanged()
                }
            }

            override fun onFailure(error: String) {
                loadingInProgress = false
                AppUtils.showError(requireActivity(), error)
            }

        }

    /**
     * Any row whose isRead is 0 is shown as unread and turns the mark-all preference on. Rows with
     * isRead null or non-zero keep their isReadNotification as it is.
     */
    private fun lookUnreadAlerts() {
        notificationList.forEach {
            if (it.isRead != null && it.isRead == 0) {
                it.isReadNotification = false
                context?.let { it1 -> AppSharedPreference.setMarkAllEnabled(it1, true) }
            }
        }
    }

    /**
     * Flags today's alerts, moves them to the front and inserts Today and Older header rows.
     * listener calls it once, on the first page.
     */
    fun categoriesAlerts() {
        // Not a copy: this is the same list object, so the isToday flags are set on
        // notificationList itself.
        val notificationSnapshot = notificationList
        val sortedByDesc: List<NotificationParent>
        notificationSnapshot.forEach {
            // An alert is from today when the first ten characters of createdAt equal
            // DateUtil.currentUtcDate.
            if (DateUtil.currentUtcDate == it.createdAt?.substring(0, 10)) {
                it.isToday = true
            }
        }
        if (notificationSnapshot.size > 1) {
            // sortedByDescending returns a new list, so clearing notificationList next does not
            // empty it. The sort is stable, so today rows come first and each group keeps the
            // server order.
            sortedByDesc = notificationSnapshot.sortedByDescending {
                it.isToday
            }
            notificationList.apply {
                clear()
                addAll(sortedByDesc)
            }
        }
        if (context != null) {
            // The Today header is added only when at least one alert is from today.
            if (notificationList.firstOrNull { it.isToday } != null)
                notificationList.add(
                    0, NotificationParent(
                        isHeader = true,
                        title = context?.getString(R.string.today)?.uppercase(Locale.getDefault())
                    )
                )
            // Also the same list object. count is taken after the Today header was added, and the
            // loop stops at its first insertion, so the list growing during the loop does no harm.
            val notificationListSnapshots = notificationList
            val count = notificationListSnapshots.size
            // Example: [H, T, T, O, O] gets Older at index 3, giving [H, T, T, Older, O, O]. With
            // no today alerts, Older goes to index 0. An empty list gets no header.
            for (i in 0 until count) {
                if (!notificationListSnapshots[i].isToday && !notificationListSnapshots[i].isHeader
                ) {
                    notificationList.add(
                        i,
                        NotificationParent(
                            isHeader = true,
                            title = context?.getString(R.string.older)?.uppercase(Locale.getDefault())
                        )
                    )
                    break
                }
            }
        }
    }

    /**
     * Called on the main thread for each NotificationParent posted on the default EventBus while
     * the fragment is registered. It reports last-seen to the server and puts the alert first
     * under the Today header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlertGetFromPusher(notificationParent: NotificationParent) {
        MiscApiClient.updateLastSeenAlert(activeUser?.apiToken!!, updateLastSeen)
        // When no row is flagged today, a Today header is created at 0 first, so the new alert
        // always lands at index 1, directly under that header.
        if (!notificationList.map { it.isToday }.contains(true)) {
            notificationList.add(
                0, NotificationParent(
                    isHeader = true,
                    title = getString(R.string.today).uppercase(Locale.getDefault())
                )
            )
            notificationAdapter?.notifyItemInserted(0)
        }
        notificationParent.isToday = true
        // Only the header and the new row are announced to the adapter. Other rows shift by one
        // without being rebound.
        notificationList.add(1, notificationParent)
        notificationAdapter?.notifyItemInserted(1)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated. Pushed alerts keep arriving between
        // the view's destruction and this call.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        var lastUpdated: Date? = null
        var shouldUpdateList = false
        fun newInstance(): AlertsListFragment = AlertsListFragment()
    }
}
