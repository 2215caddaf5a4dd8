package com.privivia.base.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.adapters.ClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.BottomSheetClassesFilterBinding
import com.privivia.base.databinding.DialogArchiveBulkClassesBinding
import com.privivia.base.databinding.FragmentBaseClassListBinding
import com.privivia.base.enums.ClassFilterType
import com.privivia.base.enums.UserType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.NewMessageEvent
import com.privivia.base.events.ThreadOpenedEvent
import com.privivia.base.events.UserAddEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.PopupUtils
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.privivia.base.utils.beVisibleIf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate

import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Class list for one tab (owned or joined), paged through Paginate, kept in sync through EventBus
 * events, with multi-select for bulk archiving.
 */
class BaseClassListFragment : BaseFragment() {

    private lateinit var binding: FragmentBaseClassListBinding
    var classAdapter: ClassListAdapter? = null
    private var clear: Boolean = false
    private var meta: Meta? = null
    private var deeplinkClassId: String? = null
    private var isFromDeeplink: Boolean = false
    private var paginate: Paginate? = null
    private var loadingInProgress: Boolean = false
    private var isOwned: Boolean = false
    var isSelectAll = false
    private var status: Int? = null
    private var loadingStatus: Int? = null

    private var ownedClassStatus: Int? = -1
    private var joinedClassStatus: Int? = -1
    private var archiveClassStatus: Int? = -1
    private var mIsOwnedClass = true;
    private var mIsArchivedClass = true;

    private lateinit var mView: BottomSheetClassesFilterBinding
    private lateinit var mBottomSheet: BottomSheetDialog
    private var classesSelected: ArrayList<ClassModel> = arrayListOf()
    private var mIsArchiveable = false

    /**
     * Starts true so Paginate never calls onLoadMore before the first response has set meta; each
     * response then sets it from the page counts.
     */
    private var hasLoadedAllItems = true

    private var popupUtils: PopupUtils? = null

    var classesList: ArrayList<ClassModel> = ArrayList()

    companion object {
        // These flags are shared by every instance. Any code can set one to make the matching tab
        // reload from page 0 on its next onResume.
        var shouldUpdateJoinedList: Boolean = true
        var shouldUpdateOwnedList: Boolean = true
        var shouldUpdateArchieveList: Boolean = true

        fun newInstance(
            isOwned: Boolean,
            isArchivedClasses:Boolean?,
            isArchiveable:Boolean = false,
            classId: String? = null,
            isFromDeeplink: Boolean = false,

        ): BaseClassListFragment {
            // isOwned, the deeplink data and the archive flags go into the arguments. The archive
            // and owned-class flags are also set straight on the instance, and a fragment rebuilt
            // from its arguments reads them back in onCreate.
            val fragment = BaseClassListFragment();
            val bundle = Bundle()
            if(isArchivedClasses!=null)
            fragment.mIsArchivedClass = isArchivedClasses
            fragment.mIsArchiveable = isArchiveable
            fragment.mIsOwnedClass = isOwned
            bundle.putBoolean("isOwned", isOwned)
            bundle.putBoolean("isArchiveable", isArchiveable)
            if (isArchivedClasses != null)
                bundle.putBoolean("isArchivedClasses", isArchivedClasses)
            if (isFromDeeplink && !classId.isNullOrEmpty()) {
                bundle.putString("classID", classId)
                bundle.putBoolean("is_from_deeplink", true)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the fields are set before anything the base class runs.
        arguments?.let {
            isOwned = it.getBoolean("isOwned", false)
            mIsOwnedClass = isOwned
            mIsArchivedClass = it.getBoolean("isArchivedClasses", mIsArchivedClass)
            mIsArchiveable = it.getBoolean("isArchiveable", mIsArchiveable)
            // Check for deeplink data
            deeplinkClassId = it.getString("classID")
            isFromDeeplink = it.getBoolean("is_from_deeplink", false)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        status = if(mIsArchivedClass)  ClassFilterType.ARCHIVED_CLASSES.type
        else ClassFilterType.ACTIVE_CLASSES.type
        // Registration stays until onDestroy, while this method runs again each time the view is
        // recreated, so it must not register twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        if (classesSelected.size > 0) {
            binding!!.selectAllCont.beVisible()
        }

        setClassAdapter()
        setEmptyView()
        setListener()
        // setBottomSheet assigns mView, which setOnClickListeners dereferences, so these two calls
        // must stay in this order.
        setBottomSheet()
        setOnClickListeners()
        paginate?.setHasMoreDataToLoad(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseClassListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private var walkThroughListener = WalkThroughListener();

    private fun showWalkThrough() {
        if (isOwned) {
            // tips, xPos, yPos, tipPositionX and positionY are parallel lists; entry i of each
            // describes the same tip, so they must stay the same length.
            val tips: ArrayList<String> = ArrayList()
            tips.add("View the owned classes of a class owner in this tab")
            tips.add("Tap on this icon would allow to create a new class")
            tips.add("View the Joined classes of a user in this tab")
            val xPos = ArrayList<Int>()
            xPos.add(0)
            xPos.add(Gravity.CENTER_HORIZONTAL)
            xPos.add(0)
            val yPos = ArrayList<Int>()
            yPos.add(Gravity.TOP)
            yPos.add(Gravity.BOTTOM)
            yPos.add(Gravity.TOP)
            val tipPositionX: ArrayList<Float> = ArrayList()
            tipPositionX.add(0.2f)
            tipPositionX.add(0.95f)
            tipPositionX.add(0.8f)
            val positionY: ArrayList<Int> = ArrayList()
            positionY.add(AppUtils.dp128)
            positionY.add(AppUtils.dp60)
            positionY.add(AppUtils.dp128)

            popupUtils = PopupUtils.Builder(binding!!.swipeRefreshLayout, ArrayList< String>(), tips,xPos, 0, walkThroughListener)
                .apply {
                    this.gravity = yPos
                    this.tipPositionX = tipPositionX
                    this.positionY = positionY
                    showPopup()
                }
                .build()
        }


    }

    override fun onResume() {
        super.onResume()
        binding!!.selectAllCont.beVisibleIf(if (classesSelected.size>0) true else false)

        val user = activeUser
        // Students never reload the owned or archived lists on resume.
        if(user?.type == UserType.STUDENT.type){
            shouldUpdateArchieveList = false
            shouldUpdateOwnedList = false
        }

        // A tab reloads only when its own flag is set. Clearing meta and the list makes the
        // isEmpty check below fetch page 0 again.
        if (shouldUpdateJoinedList && !isOwned || shouldUpdateOwnedList && isOwned || shouldUpdateArchieveList && isOwned && status == ClassFilterType.ARCHIVED_CLASSES.type) {
            if (shouldUpdateJoinedList && !isOwned) {
                shouldUpdateJoinedList = false
            } else if (shouldUpdateOwnedList && isOwned) {
                shouldUpdateOwnedList = false
            }else if (shouldUpdateArchieveList) {
                shouldUpdateArchieveList = false
            }
            meta = null

            classesList.clear()
            classAdapter?.notifyDataSetChanged()
            paginate?.setHasMoreDataToLoad(true)
        }


        // With cached rows, only the adapter and the search/filter buttons are refreshed; no
        // request is made.
        if (classesList.isEmpty()) {
            getNextClasses(0)
        } else {
            if (!mIsArchivedClass) (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesType(
                classesList.isNotEmpty(),
                isOwned
            )
            classAdapter?.setData(classesList)
            classAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        binding!!.ivSelectAll.setOnClickListener {
            selectAllClasses()
        }
        binding!!.icArchive.setOnClickListener {
            archiveBulkClasses()
        }
    }

    internal fun selectAllClasses() {
        val binding = binding!!
        // Deselect path: it replaces classesSelected with a new empty list and hides the selection
        // bar.
        if (isSelectAll) {
            binding.ivSelectAll.setImageResource(R.drawable.ic_hollow_circle_grey)
            classesList.forEach {
                it.isSelected = false
            }
            classesSelected = arrayListOf()
            isSelectAll = false
            binding.selectAllCont.beGone()
        } else {
            binding.ivSelectAll.setImageResource(R.drawable.bordered_tick)
            classesList.forEach {
                it.isSelected = true
            }
            // Copied, so later removals from classesList leave the selection intact.
            classesSelected = ArrayList(classesList)
            isSelectAll = true
        }
        classAdapter?.notifyDataSetChanged()
    }

    private fun setEmptyView() {
        val empty = binding.emptyView
        empty.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                requireActivity(),
                R.drawable.class_empty
            )
        )
        if (isOwned) {
            empty.emptySubtitle.visibility = View.GONE
            empty.emptyTitle.text =
                String.format(getString(R.string.no_classes), AppTenantData.getClassLabel(true)?.uppercase(Locale.getDefault()))
            empty.emptySubtitle.text =
                String.format(
                    getString(R.string.first_you_have_to_own_class_then_your_classes_appear_here),
                    AppTenantData.getClassLabel(true),
                    AppTenantData.getClassLabel(false)
                )
        } else {
            empty.emptyTitle.text =
                String.format(getString(R.string.no_joined_class), AppTenantData.getClassLabel(true)?.uppercase(Locale.getDefault()))
            empty.emptySubtitle.text =
                String.format(
                    getString(R.string.first_you_have_to_joined_class_then_your_classes_appear_here),
                    AppTenantData.getClassLabel(true),
                    AppTenantData.getClassLabel(false)
                )
        }
    }

    private fun setClassAdapter() {
        classAdapter = if(mIsArchiveable){
            ClassListAdapter(onClickInterface,true)
        }else{
            ClassListAdapter(onClickInterface)
        }
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(activity as Context?)
        binding?.classRv?.run {
            layoutManager = mLayoutManager
            setEmptyView(binding.emptyView.root)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = classAdapter
        }

        paginate = Paginate.with(binding?.classRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        if (requireActivity() is BaseActivity)
            (requireActivity() as BaseActivity?)
    }

    private fun getNextClasses(pageNumber: Int) {
        // A request needs both the token and the user id; without either, nothing is fetched and
        // loadingInProgress stays false.
        if (activeUser == null || activeUser?.apiToken == null || activeUser?.id == null)
            return
        // Only one request at a time. Both response callbacks reset this flag on success and on
        // failure.
        if (loadingInProgress)
            return
        loadingInProgress = true
        loadingStatus = status


        // Handle classId filtering if coming from deeplink
        if (isFromDeeplink && !deeplinkClassId.isNullOrEmpty() && isOwned && pageNumber == 0) {
            try {
                // A numeric deeplink value is sent as a class id. Anything else, for example
                // "AB12", throws here and is sent as a class code instead.
                val classId = deeplinkClassId!!.toInt()
                ClassApiClient.getClassesList(
                    activeUser!!.apiToken!!,
                    activeUser!!.id!!,
                    mIsOwnedClass,
                    status,
                    classId,
                    pageNumber,
                    classWithCodeResponse
                )
                return
            } catch (e: NumberFormatException) {
                ClassApiClient.getClassesListWithCode(
                    activeUser!!.apiToken!!,
                    activeUser!!.id!!,
                    mIsOwnedClass,
                    status,
                    deeplinkClassId,
                    pageNumber,
                    classWithCodeResponse
                )
                return
            }
        }
        ClassApiClient.getClassesList(
            activeUser!!.apiToken!!,
            activeUser!!.id!!,
            mIsOwnedClass,
            status,
            pageNumber,
            classResponse
        )
    }

    private val paginateCallbacks: com.paginate.Paginate.Callbacks? =
        object : com.paginate.Paginate.Callbacks {
            override fun onLoadMore() {
                val baseActivity = activity as BaseActivity?
                if (baseActivity != null) {
                    if (!baseActivity.isNetworkAvailable)
                        return

                    meta?.run {
                        // Pages count from 0. With currentPage 1 and totalPages 3, the next
                        // request is page 2.
                        if (totalPages > currentPage + 1) {
                            // A pending reload flag makes the next page request start over from
                            // page 0.
                            if (shouldUpdateArchieveList && status == ClassFilterType.ARCHIVED_CLASSES.type ||  shouldUpdateOwnedList && isOwned){
                                if (shouldUpdateOwnedList && isOwned)
                                    shouldUpdateOwnedList = false
                                else
                                    shouldUpdateArchieveList = false
                                getNextClasses(0)
                            }else {
                                getNextClasses(meta!!.currentPage + 1)
                            }
                            paginate?.setHasMoreDataToLoad(true)
                            return
                        }
                    }

                    // Reached when there is no meta yet, or when the last page is already loaded.
                    hasLoadedAllItems = true
                    paginate?.setHasMoreDataToLoad(false)
                }
            }

            override fun isLoading(): Boolean {
                return loadingInProgress
            }

            override fun hasLoadedAllItems(): Boolean {
                return hasLoadedAllItems
            }
        }

    private val refreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            // clear makes the next successful response replace the list instead of appending. If a
            // load is running, that response consumes the flag.
            clear = true;
            if (!loadingInProgress)
                getNextClasses(0)
            else
                binding.swipeRefreshLayout.isRefreshing = false
        }

    private fun setOnClickListeners() {
        mView.apply {
            tvAllClasses.setOnClickListener { applyFilter(ClassFilterType.ALL_CLASSES.type) }
            tvActiveClasses.setOnClickListener { applyFilter(ClassFilterType.ACTIVE_CLASSES.type) }
            tvArchivedClasses.setOnClickListener { applyFilter(ClassFilterType.ARCHIVED_CLASSES.type) }
            tvCancelClasses.setOnClickListener { mBottomSheet.hide() }
        }
    }


    private fun archiveBulkClasse1s() {
        DialogUtil.showDialogWithCallBack(requireContext(),
            String.format(
                getString(R.string.archive_class),
                AppTenantData.getClassLabel(false)?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }),
            getString(R.string.the_selected_classes_will_be_archived_are_you_sure_you_want_to_proceed),
            getString(R.string.archive), getString(R.string.cancel)) { _, _ -> archiveClassBulk() }
    }

    private fun archiveBulkClasses() {
        val binding = DialogArchiveBulkClassesBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
            .create()


        binding.buttonNo.setOnClickListener { dialog.dismiss() }
        binding.buttonYes.setOnClickListener {
            archiveClassBulk()
            dialog.dismiss()
        }

        dialog.show()
    }


    private fun archiveClassBulk() {
        val userActive = BaseActivity.activeUser
        if (userActive == null || userActive.apiToken == null)
            return
        if (classesSelected.isNotEmpty()) {
            // A class with a null id is sent as 0.
            val classIds: List<Int> = classesSelected.map { it.id?.toInt() ?: 0 }
            ClassApiClient.archiveClassBulk(
                userActive.apiToken!!,
                classIds,
                archiveClassBulkListener
            )
            (activity as MainActivity).progressDialog.show()
        }
    }

    private val onClickInterface =
        object : OnItemClickInterface {
            override fun onClickItem(index: Int) {
                if (isOwned) {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("class_owned_view", Bundle())
                } else {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("class_joined_view", Bundle())
                }
                val intent = Intent(activity, ClassDetailActivity::class.java)
                intent.putExtra("classObject", classesList[index] as Serializable)
                // Archived classes open without owner rights, even on the owned tab.
                intent.putExtra("isOwned", isOwned && !mIsArchivedClass)
                intent.putExtra("show_history", isOwned)
                intent.putExtra("isArchive", mIsArchivedClass)
                startActivity(intent)
            }

            override fun onClickItemSelect(index: Int) {
                // The isSelected flag and classesSelected change together, so the selection bar
                // and the bulk archive see the same set.
                classesList[index].isSelected = !classesList[index].isSelected
                if (classesList[index].isSelected) {
                    classesSelected.add(classesList[index])
                } else {
                    classesSelected.remove(classesList[index])
                }
                binding.selectAllCont.beVisibleIf(classesSelected.size > 0)
                classAdapter?.notifyItemChanged(index)
            }
        }

    private val classResponse =
        object : IResponse<Classes, String> {
            override fun onSuccess(result: Classes) {
                if (activity is BaseActivity) {
                    (activity as BaseActivity?)!!.progressDialog?.hide()
                }

                if (clear) {
                    classesList.clear()
                    clear = false
                }

                // adding object by object to avoid duplicacy
                result.classesList.forEach {
                    // A row whose id is already listed is skipped, so overlapping pages or a
                    // reload without clear add no duplicates. Each incoming row scans the whole
                    // list.
                    if (classesList.firstOrNull { f -> f.id == it.id } == null)
                        classesList.add(it)
                }
                this@BaseClassListFragment.meta = result.meta
                // With currentPage 1 and totalPages 3 (1 + 1 < 3), more pages remain. With
                // currentPage 2, loading stops.
                if (meta!!.currentPage + 1 < meta!!.totalPages)
                    hasLoadedAllItems = false
                else {
                    hasLoadedAllItems = true
                    paginate?.setHasMoreDataToLoad(false)
                }

                classAdapter?.setData(classesList)
                classAdapter?.notifyDataSetChanged()
                loadingInProgress = false
                binding.swipeRefreshLayout.isRefreshing = false
                if (!mIsArchivedClass) (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesType(
                    classesList.isNotEmpty(),
                    isOwned
                )
                if (loadingStatus != status) { clear = true; getNextClasses(0) }
            }

            override fun onFailure(error: String) {
                val activity: Activity? = activity
                if (activity != null) {
                    // "401" clears the stored user before the error is shown.
                    if (error == "401") {
                        AppUtils.invalidateUser(activity)
                    }
                    AppUtils.showError(activity, error)
                }
                loadingInProgress = false
                classAdapter?.notifyDataSetChanged()
                binding.swipeRefreshLayout.isRefreshing = false
                if (!mIsArchivedClass) (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesType(
                    classesList.isNotEmpty(),
                    isOwned
                )
                if (loadingStatus != status) { clear = true; getNextClasses(0) }
            }
        }

    private val classWithCodeResponse =
        object : IResponse<Classes, String> {
            override fun onSuccess(result: Classes) {
                isFromDeeplink = false
                if (activity is BaseActivity) {
                    (activity as BaseActivity?)!!.progressDialog?.hide()
                }

                if (clear) {
                    classesList.clear()
                    clear = false
                }

                // adding object by object to avoid duplicacy
                result.classesList.forEach {
                    if (classesList.firstOrNull { f -> f.id == it.id } == null)
                        classesList.add(it)
                }
                this@BaseClassListFragment.meta = result.meta
                if (meta!!.currentPage + 1 < meta!!.totalPages)
                    hasLoadedAllItems = false
                else {
                    hasLoadedAllItems = true
                    paginate?.setHasMoreDataToLoad(false)
                }

                classAdapter?.setData(classesList)
                classAdapter?.notifyDataSetChanged()

                loadingInProgress = false
                binding.swipeRefreshLayout.isRefreshing = false
                if (!mIsArchivedClass) (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesType(
                    classesList.isNotEmpty(),
                    isOwned
                )
                // The deeplink response opens the first matching class right away; an empty result
                // only fills the list.
                if (result.classesList.isNotEmpty()) {
                    val intent = Intent(activity, ClassDetailActivity::class.java)
                    intent.putExtra("classObject", result.classesList[0] as Serializable)
                    intent.putExtra("isOwned", isOwned && !mIsArchivedClass)
                    intent.putExtra("show_history", isOwned)
                    intent.putExtra("isArchive",mIsArchivedClass)
                    startActivity(intent)
                }
            }

            override fun onFailure(error: String) {
                val activity: Activity? = activity
                if (activity != null) {
                    if (error == "401") {
                        AppUtils.invalidateUser(activity)
                    }
                    AppUtils.showError(activity, error)
                }
                loadingInProgress = false
                classAdapter?.notifyDataSetChanged()
                binding.swipeRefreshLayout.isRefreshing = false
                if (!mIsArchivedClass) (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesType(
                    classesList.isNotEmpty(),
                    isOwned
                )
            }
        }

    private val archiveClassBulkListener = ArchiveClassBulkListener(this)

    private fun applyFilter(filterType: Int?) {
        if (mIsOwnedClass) {
            // The choice is stored for the tab chosen in getClasses, and that tab's tick is shown.
            ownedClassStatus = filterType
            showSelectedIcon(filterType)
        } else {
            joinedClassStatus = filterType
            showSelectedIcon(filterType)
        }

        mBottomSheet.hide()
        // Cleared without notifying the adapter; the response's setData and notifyDataSetChanged
        // redraw the list.
        classesList.clear()
        (activity as BaseActivity).progressDialog?.show()

        // status must be set before the fetch, because getNextClasses sends it as the filter.
        status = filterType
        getNextClasses(0)
    }


    private fun setBottomSheet() {
        mBottomSheet = BottomSheetDialog(requireContext())
        mView = BottomSheetClassesFilterBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)
        setDrawableBgColor(mView.ivAllTick)
        setDrawableBgColor(mView.ivActiveTick)
        setDrawableBgColor(mView.ivArchivedTick)
    }

    private fun showSelectedIcon(statusIndex: Int?) {
        mView.ivAllTick.visibility = View.GONE
        mView.ivActiveTick.visibility = View.GONE
        mView.ivArchivedTick.visibility = View.GONE
        // A null or unknown type leaves no tick shown.
        when (statusIndex) {
            ClassFilterType.ALL_CLASSES.type -> mView.ivAllTick.visibility = View.VISIBLE
            ClassFilterType.ACTIVE_CLASSES.type -> mView.ivActiveTick.visibility = View.VISIBLE
            ClassFilterType.ARCHIVED_CLASSES.type -> mView.ivArchivedTick.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Ignores events for classes not in this list, and events that arrive after detach.
        if (activity == null || classesList.firstOrNull { f -> f.id == event.classObj.id } == null)
            return
        if (isResumed) {
            DialogUtil.showClassArchiveDialog(requireActivity(), event.classObj) {
            }
        }
        // Removing the row locally stands in for a reload. Clearing the flag keeps onResume from
        // refetching this tab.
        if (shouldUpdateJoinedList && !isOwned || shouldUpdateOwnedList && isOwned) {
            if (isOwned)
                shouldUpdateOwnedList = false
            else
                shouldUpdateJoinedList = false
            for (i in 0 until classesList.size) {
                val classState = classesList[i]

                if (classState.id == event.classObj.id) {
                    classesList.removeAt(i)
                    classAdapter?.notifyItemRemoved(i)
                    // The loop stops right after the removal, so the shifted indices are never
                    // read.
                    return
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAddEvent(event: UserAddEvent) {
        // Only the joined tab adds the class, at the end of the list and without refetching.
        if (event.userId == activeUser?.id && !isOwned) {
            if (classesList.firstOrNull { f -> f.id == event.classObj.id } == null) {
                classesList.add(event.classObj)
                classAdapter?.notifyItemInserted(classesList.lastIndex)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Removal applies to either tab. Clearing the flag stops onResume from reloading the
        // trimmed list.
        if (event.userId == BaseActivity.activeUser?.id) {
            if (isOwned)
                shouldUpdateOwnedList = false
            else
                shouldUpdateJoinedList = false
            for (i in 0 until classesList.size) {
                val classState = classesList[i]
                if (classState.id == event.classObj.id) {
                    classesList.removeAt(i)
                    classAdapter?.notifyItemRemoved(i)
                    return
                }
            }
        }
    }

    @kotlin.Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NewMessageEvent) {
        for (i in 0 until classesList.size) {

            val classState = classesList[i]
            if (classState.id == event.classId) {
                // A null unreadCount stays null and is not started at 1.
                classesList[i].unreadCount = classesList[i].unreadCount?.plus(1)
                classAdapter?.notifyItemChanged(i)
                break
            }
        }
    }

    @kotlin.Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThreadOpenedEvent) {
        for (i in 0 until classesList.size) {

            val classState = classesList[i]
            if (classState.id == event.classId) {
                // With 5 unread and 2 read in the opened thread, 3 remain. A null
                // threadUnreadCount sets the count to null.
                classesList[i].unreadCount = event.threadUnreadCount?.let { classesList[i].unreadCount?.minus(it) }
                classAdapter?.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Chooses which tab the filter sheet's choice applies to. It needs the view created first,
     * because mBottomSheet is lateinit.
     */
    fun getClasses(isOwnedClass: Boolean) {
        mIsOwnedClass = isOwnedClass
        mBottomSheet.show()

    }
}
