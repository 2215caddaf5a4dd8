/*
 * Shows a class's message threads and its announcement in a paginated RecyclerView inside
 * ClassDetailActivity. A class id is resolved from the host's class object, then the intent extra
 * "classObject", then the fragment argument "classId". That id is used to get a thread data source
 * and an announcement data source from UserSession, each with its own listener attached. The
 * listeners push changes into ThreadsAdapter on the main dispatcher. Paginate callbacks request
 * further pages through the loadingInProgress and hasLoadedAllItems flags. Row clicks open the
 * messaging activities, and students may see a walk-through popup whose shared-preference keys are
 * written when it is closed and when the fragment is destroyed.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatActivities.GroupMessagingActivity
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatActivities.SelectMembersActivity
import com.privivia.base.chatAdapters.ThreadsAdapter
import com.privivia.base.chatDataSources.ClassAnnouncementDataSource
import com.privivia.base.chatDataSources.ClassThreadDataSource
import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Thread
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentMessagesBinding
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.PopupButtonClickListener
import com.privivia.base.models.ClassModel
import com.privivia.base.models.pusherModels.RealTimeChatCount
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.PopupUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class MessagesListFragment : BaseFragment() {
    private lateinit var binding: FragmentMessagesBinding
    private var mPaginate: Paginate? = null
    /**
     * Starts true, so Paginate sees nothing to load until setThreadData finds a thread source that
     * has not fetched everything and sets it to false.
     */
    private var hasLoadedAllItems = true
    /**
     * Set true when a fetch starts (onStart, onLoadMore). It is cleared by setThreadData and by
     * threadsListener's onLoad and onError, and reported to Paginate through isLoading.
     */
    private var loadingInProgress = false
    private var threadDataSource: ClassThreadDataSource? = null
    private var announcementDataSource: ClassAnnouncementDataSource? = null
    var threadsAdapter: ThreadsAdapter? = null
    /**
     * Class id the current thread source was created for; refreshDataSources compares the resolved
     * id with it to decide whether to swap sources. Only the thread-source paths assign it.
     */
    private var currentClassId: String? = null

    companion object {

        fun newInstance(): MessagesListFragment {
            return MessagesListFragment()
        }

        /**
         * Stores the id under "classId", which is the last source consulted by
         * initializeDataSourcesInOnCreate and getClassIdFromMultipleSources. A null id is stored
         * as is and later skipped by the getString ?.let checks.
         */
        fun newInstance(classId: String?): MessagesListFragment {
            val fragment = MessagesListFragment()
            val args = Bundle()
            args.putString("classId", classId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the sources exist before the view is built. onViewCreated and
        // onStart retry through refreshDataSources if either source is still null.
        initializeDataSourcesInOnCreate()
    }
    
    /**
     * Tries each id source in turn and stops at the first non-empty one. The first two paths
     * return early. The intent-extra path does not return, but initializeDataSources only fills
     * null sources, and the argument path below runs only while both sources are still null.
     */
    private fun initializeDataSourcesInOnCreate() {
        val activity = activity as? ClassDetailActivity
        
        activity?.classObject?.id?.let { classId ->
            if (classId.isNotEmpty()) {
                initializeDataSources(classId)
                return
            }
        }
        
        // Second attempt: asks the host to restore its class object, then reads classObject again.
        activity?.ensureClassObjectRestored()
        
        activity?.classObject?.id?.let { classId ->
            if (classId.isNotEmpty()) {
                initializeDataSources(classId)
                return
            }
        }
       
        activity?.intent?.extras?.get("classObject")?.let { classObjectExtra ->
            if (classObjectExtra is ClassModel) {
                // The extra's id is passed even when null or empty; initializeDataSources ignores
                // such ids, which leaves the argument path below as the fallback.
                initializeDataSources(classObjectExtra.id)
            }
        }
        
        // Try from direct arguments as last resort
        if (threadDataSource == null && announcementDataSource == null) {
            arguments?.getString("classId")?.let { classId ->
                if (classId.isNotEmpty()) {
                    initializeDataSources(classId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // binding is lateinit; setThreadAdapter and the popup builder read it, so they must run
        // after this inflation.
        binding = FragmentMessagesBinding.inflate(inflater, container, false);
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setAnnouncement and setThreadData, because both only act
        // through threadsAdapter?. Without it nothing would be rendered. This step also attaches
        // Paginate.
        setThreadAdapter()
        
        // Refresh data sources if needed
        if (threadDataSource == null || announcementDataSource == null) {
            refreshDataSources()
        }
        
        // Announcement first, then threads; setThreadData also brings the Paginate flags in line
        // with the thread source.
        setAnnouncement()
        setThreadData()
    }

    private var popupUtils: PopupUtils? = null

    /**
     * Acts only for student users whose "student_message_walk_through_1" preference is null or
     * empty. It builds one-element lists (one text, type 1, centered, tip at 0.95 of the width, y
     * at dp200) for the popup builder.
     */
    private fun showPopupForStudent() {
        val user = activeUser
        if (user?.type == UserType.STUDENT.type) {
            val isCommunicationGuideWalkThroughCompleted = AppSharedPreference.getWalkThoughVisibility(
                    requireContext(),
                   "student_message_walk_through_1"
                );
            if (isCommunicationGuideWalkThroughCompleted.isNullOrEmpty()) {
                val formattedString: ArrayList<String> = ArrayList()
                formattedString.add(
                    String.format(
                        getString(R.string.click_to_compose_a_message_to_a_teacher),
                        AppTenantData.getTeacherLabel()?.lowercase(Locale.getDefault())
                    )
                )
                val type: ArrayList<Int> = ArrayList()
                type.add(1)
                val gravity: ArrayList<Int> = ArrayList()
                gravity.add(Gravity.CENTER)
                val tipPositionX: ArrayList<Float> = ArrayList()
                tipPositionX.add(0.95f)
                val positionY: ArrayList<Int> = ArrayList()
                positionY.add(AppUtils.dp200)
                val popupUtils: PopupUtils.Builder = PopupUtils.Builder(
                    binding.parentLayout,
                    ArrayList(), formattedString,
                    type, 0, walkThroughListener
                ).apply {
                    this.gravity = gravity
                    this.tipPositionX = tipPositionX
                    this.positionY = positionY
                }
                // The local val popupUtils shadows the field. The builder shows the popup, and
                // this.popupUtils keeps the built instance.
                popupUtils.showPopup()
                this.popupUtils = popupUtils.build()
            }

        }
        popupUtils?.viewGroup
    }

    /**
     * startGuideClicked opens SelectMembersActivity for this class with isOwned false.
     * notNowClicked and crossClicked write all three walk-through keys, while dismissed writes
     * only the first. Storing each key's own name makes the value non-empty, so
     * showPopupForStudent's isNullOrEmpty check then skips the popup.
     */
    private val walkThroughListener: PopupButtonClickListener  = object : PopupButtonClickListener {
        override fun previousClicked() {

        }

        override fun nextClicked(last: Boolean) {

        }

        override fun startGuideClicked() {
            val intent = Intent(requireContext(), SelectMembersActivity::class.java)
            // Requires the host to be ClassDetailActivity, since this is a plain cast.
            intent.putExtra("classObject", (activity as ClassDetailActivity).classObject)
            intent.putExtra("isOwned", false)
            startActivity(intent)

        }

        override fun notNowClicked() {
            AppSharedPreference.setWalkThoughVisibility(
                    requireContext(),
                       "student_message_walk_through_1",
                       "student_message_walk_through_1"
                );
            AppSharedPreference.setWalkThoughVisibility(
                requireContext(),
                   "student_message_walk_through_2",
                   "student_message_walk_through_2"
            );
            AppSharedPreference.setWalkThoughVisibility(
                requireContext(),
                   "student_message_walk_through_3",
                   "student_message_walk_through_3"
            );
        }

        override fun crossClicked() {
            AppSharedPreference.setWalkThoughVisibility(
                requireContext(),
                   "student_message_walk_through_1",
                   "student_message_walk_through_1"
            );
            AppSharedPreference.setWalkThoughVisibility(
                requireContext(),
                   "student_message_walk_through_2",
                   "student_message_walk_through_2"
            );
            AppSharedPreference.setWalkThoughVisibility(
                requireContext(),
                   "student_message_walk_through_3",
                   "student_message_walk_through_3"
            );
        }

        // Only the first key is written, which is the one showPopupForStudent reads.
        override fun dismissed() {
            AppSharedPreference.setWalkThoughVisibility(
                requireContext(),
                   "student_message_walk_through_1",
                   "student_message_walk_through_1"
            );
        }

    }
    /**
     * Runs only when the announcement source has a non-empty list. It hands the source's first
     * element to the adapter as the announcement row, with the host's class object (which must be
     * non-null because of !!) and isOwned.
     */
    fun setAnnouncement() {
        if (announcementDataSource != null && !(announcementDataSource?.list ?: listOf()).isEmpty()) {
            val activity = activity as ClassDetailActivity?
            if (activity != null) {
                threadsAdapter?.setAnnouncementThread(
                    announcementDataSource?.first as Thread,
                    activity.classObject!!,
                    activity.isOwned
                )
                threadsAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        
        // Retries source creation in case onCreate could not resolve a class id, for example
        // before the host restored its class object.
        if (threadDataSource == null || announcementDataSource == null) {
            refreshDataSources()
        }
        
        threadDataSource?.fetchLatest()
        // Marks a load in flight so Paginate does not ask for the next page on top of fetchLatest.
        // threadsListener's onLoad or onError clears the flag.
        loadingInProgress = true
    }

    /**
     * Detaches both listeners so the sources stop calling into this fragment. It then writes all
     * three walk-through keys, which suppresses the popup next time. This happens before
     * super.onDestroy, while requireContext still succeeds.
     */
    override fun onDestroy() {
        threadDataSource?.removeListener(threadsListener)
        announcementDataSource?.removeListener(announcementListener)
        AppSharedPreference.setWalkThoughVisibility(
            requireContext(),
            "student_message_walk_through_1",
            "student_message_walk_through_1"
        )
        AppSharedPreference.setWalkThoughVisibility(
            requireContext(),
            "student_message_walk_through_2",
            "student_message_walk_through_2"
        )
        AppSharedPreference.setWalkThoughVisibility(
            requireContext(),
            "student_message_walk_through_3",
            "student_message_walk_through_3"
        )
        super.onDestroy()
    }
    
    /**
     * Replaces a source when it is missing or when the resolved id differs from currentClassId.
     * Both flags are computed before currentClassId changes. Example: currentClassId "A" and
     * resolved "B" gives true for both flags, so the thread source is swapped (currentClassId
     * becomes "B") and the announcement source is still swapped too.
     */
    private fun refreshDataSources() {
        val classId = getClassIdFromMultipleSources()
        if (!classId.isNullOrEmpty()) {
            val needsThreadDataSource = threadDataSource == null || currentClassId != classId
            val needsAnnouncementDataSource = announcementDataSource == null || currentClassId != classId
            
            if (needsThreadDataSource) {
                // The old listener is removed first so the previous class's source stops updating
                // this adapter.
                threadDataSource?.removeListener(threadsListener)
                threadDataSource = UserSession.threadDsForClassId(classId)
                currentClassId = classId
                threadDataSource?.addListener(threadsListener)
            }
            
            if (needsAnnouncementDataSource) {
                announcementDataSource?.removeListener(announcementListener)
                announcementDataSource = UserSession.announcementDsForClassId(classId)
                announcementDataSource?.addListener(announcementListener)
                // Only the announcement source is fetched here; threads are fetched by onStart's
                // fetchLatest and by pagination.
                announcementDataSource?.fetchLatest()
            }
        }
    }
    
    /**
     * Uses the same order as initializeDataSourcesInOnCreate but does not call
     * ensureClassObjectRestored. It returns the first non-empty id, or null when none is found.
     */
    private fun getClassIdFromMultipleSources(): String? {
        val activity = activity as? ClassDetailActivity
        
        activity?.classObject?.id?.let { classId ->
            if (classId.isNotEmpty()) return classId
        }
     
        activity?.intent?.extras?.get("classObject")?.let { classObjectExtra ->
            if (classObjectExtra is ClassModel && !classObjectExtra.id.isNullOrEmpty()) {
                return classObjectExtra.id
            }
        }
        
        arguments?.getString("classId")?.let { classId ->
            if (classId.isNotEmpty()) return classId
        }
        
        return null
    }

    /**
     * Ignores null or empty ids. If UserSession lacks a token or user id, it first re-initialises
     * UserSession from the stored user before requesting data sources. It only fills sources that
     * are null and never replaces one, so class switching is left to refreshDataSources.
     */
    private fun initializeDataSources(classId: String?) {
        if (!classId.isNullOrEmpty()) {
            if (UserSession.apiToken.isNullOrEmpty() || UserSession.userId.isNullOrEmpty()) {
                val user = AppSharedPreference.getUser(requireContext())
                user?.let { 
                    UserSession.init(it.apiToken, it.id) 
                }
            }
            
            if (threadDataSource == null) {
                threadDataSource = UserSession.threadDsForClassId(classId)
                currentClassId = classId
                threadDataSource?.addListener(threadsListener)
            }
            
            if (announcementDataSource == null) {
                announcementDataSource = UserSession.announcementDsForClassId(classId)
                announcementDataSource?.addListener(announcementListener)
                announcementDataSource?.fetchLatest()
            }
        }
    }

    /**
     * Always clears loadingInProgress. With a thread source present, it stops Paginate when the
     * source has fetched everything; otherwise it sets hasLoadedAllItems back to false. It then
     * gives the source to the adapter and redraws. With no thread source, only the flag reset
     * happens.
     */
    fun setThreadData() {
        loadingInProgress = false
        
        threadDataSource?.let { dataSource ->
            val itemCount = dataSource.list?.size ?: 0
            Log.d("MessagesListFragment", "setThreadData - dataSource: $dataSource, items: $itemCount")

            if (dataSource.fetchedAll) {
                onLoadedAllData()
            } else {
                hasLoadedAllItems = false
            }
            
            threadsAdapter?.run {
                setData(dataSource)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * onLoad and onError clear the loading flag and redraw. onContentChange adopts the reporting
     * source as the thread source, which must be a ClassThreadDataSource for the cast, and reruns
     * setThreadData.
     */
    private val threadsListener = object : PaginatedDataSourceListener {
        override fun onLoad(dataSource: PaginatedDataSource) {
            loadingInProgress = false
            Log.d("MessagesListFragment", "threadsListener.onLoad - dataSource: $dataSource")
            
            // The redraw is launched on Dispatchers.Main because RecyclerView adapters must be
            // notified on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                threadsAdapter?.notifyDataSetChanged()
            }
        }

        override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
            loadingInProgress = false
            Log.e("MessagesListFragment", "threadsListener.onError - error: $error")
            
            GlobalScope.launch(Dispatchers.Main) {
                threadsAdapter?.notifyDataSetChanged()
            }
        }

        override fun onContentChange(dataSource: PaginatedDataSource) {
            Log.d("MessagesListFragment", "threadsListener.onContentChange - dataSource: $dataSource")
            threadDataSource = dataSource as ClassThreadDataSource
            GlobalScope.launch(Dispatchers.Main) {
                setThreadData()
            }
        }
    }

    private fun setThreadAdapter() {
        threadsAdapter = ThreadsAdapter(onClickInterface, true)
        val lm = LinearLayoutManager(activity)
        binding.conversationRv.apply {
            layoutManager = lm
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = threadsAdapter
        }
        // Paginate watches the RecyclerView's scrolling, shows a CustomLoadingListItemCreator row,
        // and calls paginateCallbacks.onLoadMore. It consults isLoading and hasLoadedAllItems
        // first.
        mPaginate = Paginate.with(binding.conversationRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    /**
     * Sets the flag that hasLoadedAllItems reports and tells Paginate there is no more data.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Nothing is requested unless the host reports a network connection. loadingInProgress
            // then stays false, so Paginate may call again later.
            if ((activity as BaseActivity?)?.isNetworkAvailable == true) {
                if (threadDataSource?.fetchedAll == true) {
                    onLoadedAllData()
                } else {
                    // The flag is set before fetchNext; threadsListener clears it on load or
                    // error.
                    loadingInProgress = true
                    threadDataSource?.fetchNext()
                }
            }
        }

        override fun isLoading() = loadingInProgress

        override fun hasLoadedAllItems() = hasLoadedAllItems
    }

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(itemPosition: Int) {
            // -1 is ignored, -2 is the announcement row, and any other value indexes the adapter's
            // dataList.
            when (itemPosition) {
                -1 -> {
                }
                -2 -> {
                    FirebaseAnalytics.getInstance(requireContext())
                            .logEvent(
                                 "class_announcements_view",
                                    Bundle()
                  );
                    // Opens the group screen with the host's isOwned, the class object, and the
                    // announcement source's first thread.
                    val intent = Intent(activity!!, GroupMessagingActivity::class.java)
                    intent.putExtra("isOwned", (activity as ClassDetailActivity).isOwned)
                    intent.putExtra("classObject", (activity as ClassDetailActivity).classObject)
                    intent.putExtra("threadObject", announcementDataSource?.first)
                    startActivity(intent)
                    // After starting the next screen, the host activity is unregistered from the
                    // default EventBus.
                    EventBus.getDefault().unregister(this@MessagesListFragment.activity)
                }

                else -> {
                    val intent: Intent
                    // Uses String?.equals, so a null row or a null type compares false and takes
                    // the group branch. A SINGLE thread opens MessagingActivity; any other type
                    // opens GroupMessagingActivity with isOwned always true.
                    if (threadsAdapter?.dataList?.get(itemPosition)?.type.equals(ThreadType.SINGLE.type)) {
                        intent = Intent(activity!!, MessagingActivity::class.java)
                        intent.putExtra("classObject", (activity as ClassDetailActivity).classObject)
                        intent.putExtra("threadObject", threadsAdapter?.dataList?.get(itemPosition))
                    } else {
                        intent = Intent(activity!!, GroupMessagingActivity::class.java)
                        intent.putExtra("isOwned", true)
                        intent.putExtra("classObject", (activity as ClassDetailActivity).classObject)
                        intent.putExtra("threadObject", threadsAdapter?.dataList?.get(itemPosition))
                    }
                    startActivity(intent)
                    EventBus.getDefault().unregister(this@MessagesListFragment.activity)
                }
            }
        }
    }

    /**
     * onLoad and onError only log. onContentChange adopts the reporting source as the announcement
     * source, posts setAnnouncement to the main dispatcher, and then calls showPopupForStudent
     * directly, so the popup check runs on whichever thread delivers the callback.
     */
    private val announcementListener = object : PaginatedDataSourceListener {
        override fun onLoad(dataSource: PaginatedDataSource) {
            Log.d("MessagesListFragment", "announcementListener.onLoad - dataSource: $dataSource")
        }

        override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
            Log.e("MessagesListFragment", "announcementListener.onError - error: $error")
        }

        override fun onContentChange(dataSource: PaginatedDataSource) {
            Log.d("MessagesListFragment", "announcementListener.onContentChange - dataSource: $dataSource")
            announcementDataSource = dataSource as ClassAnnouncementDataSource
            GlobalScope.launch(Dispatchers.Main) {
                setAnnouncement()
            }
            showPopupForStudent()
        }
    }

    /**
     * Passes the updated class object to the adapter and redraws; the data sources are left as
     * they are.
     */
    fun classUpdated(classObject: ClassModel) {
        threadsAdapter?.setClassObject(classObject)
        threadsAdapter?.notifyDataSetChanged()
    }
    
    /**
     * Host-callable refresh. It restores the host's class object if missing and re-initialises
     * UserSession if the token or user id is empty. It rebuilds sources only when the thread
     * source is missing or the class id has changed, then re-renders threads and the announcement.
     */
    fun refreshData() {
        val activity = activity as? ClassDetailActivity
        if (activity?.classObject == null) {
            activity?.ensureClassObjectRestored()
        }
        
        if (UserSession.apiToken.isNullOrEmpty() || UserSession.userId.isNullOrEmpty()) {
            val user = AppSharedPreference.getUser(requireContext())
            user?.let { 
                UserSession.init(it.apiToken, it.id) 
            }
        }
        
        val classId = getClassIdFromMultipleSources()
        if (!classId.isNullOrEmpty() && (threadDataSource == null || currentClassId != classId)) {
            refreshDataSources()
        }
        
        setThreadData()
        setAnnouncement()
    }

    /**
     * A null event is ignored; otherwise the adapter resets the count of the thread whose id is in
     * the event.
     */
    fun resetCountThreadOpen(event: RealTimeChatCount?) {
        if (event != null) {
            threadsAdapter?.resetThreadCount(event.threadId.toString())
        }
    }

}
