/*
 * Shows a student's classes in one of two modes picked by the "isOwned" argument: joined classes,
 * or requested classes with a filter button and a sheet for removing a join request. Paginate
 * calls onLoadMore, which calls getNextClasses, which calls ClassApiClient. The reply reaches
 * classResponse or classWithCodeResponse, which merge pages into classesList without repeating ids
 * and update meta and the paging flags. loadingInProgress allows one request at a time, and a
 * reply re-runs applyFilter if the filter changed while it was loading. The companion flags and
 * EventBus events keep the list in step with changes made elsewhere.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.adapters.StudentClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.bottomSheetFragment.ClassFilterBottomSheet
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.BootomSheetRemoveRequestBinding
import com.privivia.base.databinding.FragmentBaseClassListStudentBinding
import com.privivia.base.events.NewMessageEvent
import com.privivia.base.events.ThreadOpenedEvent
import com.privivia.base.events.UserAddEvent
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.ClassFilterMenuInterface
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnClassItemClickInterface
import com.privivia.base.interfaces.PopupButtonClickListener
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.PopupUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Fragment to show Student class list. It could be joined list or requested list.
 */
class BaseClassListFragmentForStudent : BaseFragment() {
  /**
   * Assigned in onCreateView. Every later use needs the view to exist.
   */
  private lateinit var binding: FragmentBaseClassListStudentBinding
  private lateinit var bottomSheetView: BootomSheetRemoveRequestBinding
  /**
   * Set only when newInstance got a deeplink id. It picks which list call a joined-mode load
   * makes.
   */
  private var deeplinkClassId: String? = null
  private var isFromDeeplink: Boolean = false
  private var isJoined: Boolean = false
  private var status: Int? = null
  /**
   * The paging info from the last successful reply, or null before any page has loaded.
   * currentPage counts from zero, so currentPage 1 with totalPages 3 means page 2 is still to
   * come.
   */
  private var meta: Meta? = null
  private var mPaginate: Paginate? = null
  /**
   * Set by getNextClasses and cleared by each reply handler. While it is true, new load requests
   * are dropped, not queued.
   */
  private var loadingInProgress = false
  /**
   * The filter the in-flight request was sent with. Replies compare it to currentFilter to notice
   * a filter change made during loading.
   */
  private var loadingFilter: Int? = null
  /**
   * Read by Paginate through the callbacks. It starts true, so nothing is paged until a reply
   * reports more pages.
   */
  private var hasLoadedAllItems = true
  /**
   * Set before a page-0 reload so the next successful reply replaces the list instead of adding to
   * it. A failed reply leaves it set, so the next success still clears.
   */
  private var clear = false
  private var popupUtils: PopupUtils? = null
  private val classesList: ArrayList<ClassModel> = ArrayList()
  lateinit var mBottomSheet: ClassFilterBottomSheet
  /**
   * Passed to ClassFilterBottomSheet each time the sheet is built. The filter listener sets it to
   * 0 to 3.
   */
  var mBottomSheetMode = 0
  /**
   * null means no filter. The request sends it only in requested mode.
   */
  private var currentFilter: Int? = null
  private var classAdapter: StudentClassListAdapter? = null
  private lateinit var removeRequestBottomSheet: BottomSheetDialog
  private var removeClassId: String? = null
  /**
   * -1 until the more button of a row is tapped. removeRequestListener removes the row at this
   * index.
   */
  private var removeClassIndex: Int = -1

  /**
   * The keys read here must match the ones newInstance writes.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      isJoined = it.getBoolean("isOwned", false)
      deeplinkClassId = it.getString("classID")
      isFromDeeplink = it.getBoolean("is_from_deeplink", false)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentBaseClassListStudentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super<BaseFragment>.onViewCreated(view, savedInstanceState)

    // onViewCreated can run again for a new view while the instance lives on. Unregistering
    // happens only in onDestroy, so registering twice would throw.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    binding.classType.text = java.lang.String.format(getString(R.string.class_type_joined), AppTenantData.getClassLabel(
      false))
    setUpTabView()
    setClassAdapter()
    setEmptyView()
    // Must run before setListener, which puts click listeners on bottomSheetView, which this call
    // inflates.
    setBottomSheet()
    setListener()
    // mPaginate exists only after setClassAdapter has run.
    mPaginate?.setHasMoreDataToLoad(true)
  }

  /**
   * Only the requested list offers a filter. The joined list hides the button.
   */
  private fun setUpTabView() {
    if (isJoined) {
      binding.classFilter.hideView()
      binding.classType.text =
        java.lang.String.format(getString(R.string.class_type_joined), AppTenantData.getClassLabel(false))
    } else {
      binding.classFilter.showView()
      binding.classType.text =
        java.lang.String.format(getString(R.string.class_type_requested), AppTenantData.getClassLabel(false))
    }
  }

  override fun onResume() {
    super.onResume()
    // These flags live in the companion object, so every instance shares them. Each resume clears
    // only the flag of its own list, then resets paging and the list so the load below
    // starts again from page 0.
    if ((isJoined && shouldUpdateJoinedList) || (!isJoined && shouldUpdateRequestedList)) {
      if (isJoined)
        shouldUpdateJoinedList = false
      else
        shouldUpdateRequestedList = false
      meta = null
      classesList.clear()
      classAdapter?.notifyDataSetChanged()
      mPaginate?.setHasMoreDataToLoad(true)
    }
    // An empty list, either first shown or just reset above, starts a page-0 load. Otherwise the
    // kept data is bound again and MainActivity's search and filter buttons are updated.
    if (classesList.isEmpty()) {
      getNextClasses(0, currentFilter)
    } else {
      (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesTypeStudent(classesList.isNotEmpty(), isJoined)
      classAdapter?.setData(classesList)
      classAdapter?.notifyDataSetChanged()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Paired with the guarded register in onViewCreated. Events keep arriving while the view is
    // destroyed but the fragment still exists.
    EventBus.getDefault().unregister(this)
  }

  private fun setListener() {
    binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
    // The sheet is rebuilt on each click so it opens with the current mBottomSheetMode.
    binding.classFilter.setOnClickListener {
      setFilterBottomSheet()
      mBottomSheet.show(requireActivity().supportFragmentManager, BottomSheetDialogFragment().tag)
    }
    // Uses the id and index stored by onClickMoreItem. The result goes to removeRequestListener,
    // which hides the progress dialog shown here.
    bottomSheetView.removeRequest.setOnClickListener {
      removeClassId?.let {
        ClassApiClient.removeJoinRequest(activeUser!!.apiToken!!, activeUser!!.id!!, it,
          removeRequestListener)
      }
      (requireActivity() as BaseActivity).progressDialog.show()
      removeRequestBottomSheet.dismiss()
    }
    bottomSheetView.cancel.setOnClickListener {
      removeRequestBottomSheet.dismiss()
    }
  }

  private fun setBottomSheet() {
    setFilterBottomSheet()
    removeRequestBottomSheet = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
    bottomSheetView = BootomSheetRemoveRequestBinding.inflate(layoutInflater)
    removeRequestBottomSheet.setContentView(bottomSheetView.root)
  }

  private fun setFilterBottomSheet() {
    mBottomSheet = ClassFilterBottomSheet.newInstance(mBottomSheetMode)
    mBottomSheet.setupClassFilterBottomSheet(classFilterListener, false, mBottomSheetMode)
  }

  /**
   * In requested mode the subtitle is hidden, so only the title shows.
   */
  private fun setEmptyView() {
    binding.emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(requireActivity(), R.drawable.class_empty))
    if (!isJoined) {
      binding.emptyView.emptySubtitle.visibility = View.GONE
      binding.emptyView.emptyTitle.text =
        java.lang.String.format(getString(R.string.no_classes), AppTenantData.getClassLabel(false)?.uppercase(Locale.getDefault()))

      binding.emptyView.emptySubtitle.text = java.lang.String.format(
        getString(
          R.string.first_you_have_to_own_class_then_your_classes_appear_here
        ),
        AppTenantData.getClassLabel(true),
        AppTenantData.getClassLabel(false)
      )
    } else {
      binding.emptyView.emptyTitle.text =
        java.lang.String.format(getString(R.string.no_joined_class), AppTenantData.getClassLabel(false)?.uppercase(Locale.getDefault()))
      binding.emptyView.emptySubtitle.text = java.lang.String.format(
        getString(R.string.first_you_have_to_joined_class_then_your_classes_appear_here),
        AppTenantData.getClassLabel(true),
        AppTenantData.getClassLabel(false)
      )


    }
  }

  /**
   * classRv shows emptyView whenever the adapter has no rows. Paginate adds a loading row at the
   * bottom and asks paginateCallbacks for more pages.
   */
  private fun setClassAdapter() {
    classAdapter = StudentClassListAdapter(onClickInterface)
    val mLayoutManager = LinearLayoutManager(activity)
    binding.classRv.layoutManager = mLayoutManager
    binding.classRv.setEmptyView(binding.emptyView.root)
    binding.classRv.setHasFixedSize(true)
    binding.classRv.itemAnimator = DefaultItemAnimator()
    binding.classRv.adapter = classAdapter
    mPaginate = Paginate
      .with(binding.classRv, paginateCallbacks)
      .addLoadingListItem(true)
      .setLoadingListItemCreator(CustomLoadingListItemCreator())
      .build()
  }

  private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
    // Nothing happens while offline. Otherwise it asks for the page after meta.currentPage. If no
    // reply has arrived yet, or that was the last page, paging stops.
    override fun onLoadMore() {
      if ((activity as BaseActivity?)?.isNetworkAvailable == true) {
        if (meta != null && meta!!.totalPages > (meta!!.currentPage + 1)) {
          getNextClasses(meta!!.currentPage + 1, currentFilter)
          mPaginate?.setHasMoreDataToLoad(true)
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

  private fun getNextClasses(pageNumber: Int, filter: Int? = null) {
    // Returns with no request if there is no user, token or id, or if a load is running. Such a
    // dropped call is not retried, except by the loadingFilter check in classResponse.
    if (activeUser != null && activeUser!!.apiToken != null && activeUser!!.id != null && !loadingInProgress) {
      loadingInProgress = true
      loadingFilter = filter
      if (isJoined) {
        // isFromDeeplink is reset once the deeplink lookup succeeds, so until then
        // every joined-mode load, including refreshes, takes this branch. A numeric id goes to
        // getClassesList and any other text goes to getClassesListWithCode. Both answer to
        // classWithCodeResponse.
        if (isFromDeeplink && !deeplinkClassId.isNullOrEmpty()) {
          try {
            // toInt throws NumberFormatException for text that is not an integer, so "abc" goes to
            // getClassesListWithCode and "42" stays here.
            val deeplinkID = deeplinkClassId?.toInt() // Convert the string to an integer
            ClassApiClient.getClassesList(activeUser!!.apiToken!!, activeUser!!.id!!, false, null,
              deeplinkID, pageNumber, classWithCodeResponse)
          } catch (e: NumberFormatException) {
            ClassApiClient.getClassesListWithCode(activeUser!!.apiToken!!, activeUser!!.id!!, false, null,
              deeplinkClassId, pageNumber, classWithCodeResponse)
          }
        } else
          ClassApiClient.getClassesList(activeUser!!.apiToken!!, activeUser!!.id!!, false, null, pageNumber,
            classResponse)
      } else {
        // Only the requested list sends the filter. Joined-mode calls leave it out.
        ClassApiClient.getRequestedClassesList(activeUser!!.apiToken!!, activeUser!!.id!!, filter,
          pageNumber, classResponse)
      }
    }


  }

  /**
   * If a load is already running, the spinner is stopped, but clear stays true, so the reply in
   * flight replaces the list instead of adding to it.
   */
  private val refreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
    clear = true
    if (!loadingInProgress) {
      applyFilter(currentFilter)
    } else {
      binding.swipeRefreshLayout.isRefreshing = false
    }
  }

  private val walkThroughListener: PopupButtonClickListener = object : PopupButtonClickListener {
    override fun startGuideClicked() {
    }

    override fun nextClicked(isLastScreen: Boolean) {
    }

    override fun notNowClicked() {
    }

    override fun crossClicked() {
    }

    override fun dismissed() {
    }

    override fun previousClicked() {
    }

  }

  /**
   * Handles normal list pages for both modes. A page is added to the list, or replaces it when
   * clear is set.
   */
  private val classResponse: IResponse<Classes, String> = object : IResponse<Classes, String> {
    override fun onSuccess(result: Classes) {
      (activity as BaseActivity?)?.progressDialog?.dismiss()
      if (clear) {
        classesList.clear()
        clear = false
      }
      // Rows are matched by id, so a row that moved between pages while loading shows only once.
      result.classesList.forEach { classModel->
        if (classesList.find { it.id  == classModel.id} == null) {
          classesList.add(classModel)
        }

      }

      meta = result.meta
      // currentPage 0 with totalPages 1 gives 1 < 1, which is false, so paging ends. With
      // totalPages 2 it stays open.
      if ((meta!!.currentPage + 1) < meta!!.totalPages) {
        hasLoadedAllItems = false
      } else {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
      }
      classAdapter?.setData(classesList)
      classAdapter?.notifyDataSetChanged()
      loadingInProgress = false
      binding.swipeRefreshLayout.isRefreshing = false
      (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesTypeStudent(classesList.isNotEmpty(),
        isJoined)
      // Example: a load with no filter is running and the user picks Declined. currentFilter
      // becomes 2, but that applyFilter call is dropped because a load is running. Here null != 2,
      // so page 0 is loaded again with filter 2.
      if (loadingFilter != currentFilter) applyFilter(currentFilter)
    }

    override fun onFailure(error: String) {
      (activity as? BaseActivity)?.progressDialog?.dismiss()
      activity?.let {
        // An error text of "401" also invalidates the user before the error is shown.
        if (error == "401") {
          AppUtils.invalidateUser(it)
        }
        AppUtils.showError(it, error)
      }
      loadingInProgress = false
      classAdapter?.notifyDataSetChanged()
      binding.swipeRefreshLayout.isRefreshing = false
      (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesTypeStudent(classesList.isNotEmpty(),
        isJoined)
      // Reloads with the newer filter on failure too, so a filter change made during a failed load
      // is not lost.
      if (loadingFilter != currentFilter) applyFilter(currentFilter)
    }
  }

  /**
   * Handles deeplink loads. It merges like classResponse, then opens the first returned class in
   * ClassDetailActivity. It does not check loadingFilter.
   */
  private val classWithCodeResponse: IResponse<Classes, String> = object : IResponse<Classes, String> {
    override fun onSuccess(result: Classes) {
      // Cleared on any success, so later loads, refreshes included, use the plain joined list.
      isFromDeeplink = false
      if (clear) {
        classesList.clear()
        clear = false
      }
      result.classesList.forEach { classModel->
        if (classesList.find { it.id  == classModel.id} == null) {
          classesList.add(classModel)
        }

      }
      meta = result.meta
      if ((meta!!.currentPage + 1) < meta!!.totalPages) {
        hasLoadedAllItems = false
      } else {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
      }
      classAdapter?.setData(classesList)
      classAdapter?.notifyDataSetChanged()
      loadingInProgress = false
      binding.swipeRefreshLayout.isRefreshing = false
      (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesTypeStudent(classesList.isNotEmpty(),
        isJoined)
      (activity as BaseActivity?)?.progressDialog?.dismiss()
      // With no result nothing opens, and the fragment just shows the list.
      if (result.classesList.isEmpty()) return
      FirebaseAnalytics.getInstance(requireContext()).logEvent("class_owned_view", Bundle())
      val detailIntent = Intent(activity, ClassDetailActivity::class.java)
      detailIntent.putExtra("classObject", result.classesList[0])
      detailIntent.putExtra("isOwned", false)
      detailIntent.putExtra("isArchive", false)
      startActivity(detailIntent)
    }

    override fun onFailure(error: String) {
      (activity as? BaseActivity)?.progressDialog?.dismiss()
      activity?.let {
        if (error == "401") {
          AppUtils.invalidateUser(it)
        }
        AppUtils.showError(it, error)
      }
      loadingInProgress = false
      classAdapter?.notifyDataSetChanged()
      binding.swipeRefreshLayout.isRefreshing = false
      (activity as MainActivity?)?.setSearchFilterBtnsVisibilityForClassesTypeStudent(classesList.isNotEmpty(),
        isJoined)
    }
  }

  /**
   * Always restarts from page 0 and marks the list for replacement. It does nothing if a load is
   * running.
   */
  fun applyFilter(filterType: Int?) {
    clear = true
    getNextClasses(0, filterType)
  }

  /**
   * Each option records the sheet mode and the filter value, then reloads page 0.
   */
  private val classFilterListener: ClassFilterMenuInterface = object : ClassFilterMenuInterface {
    override fun onActive() {
      mBottomSheetMode = 1
      currentFilter = 0
      applyFilter(currentFilter)
      mBottomSheet.dismiss()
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

    override fun onAll() {
      mBottomSheetMode = 0
      currentFilter = null
      applyFilter(currentFilter)
      mBottomSheet.dismiss()
      mPaginate?.setHasMoreDataToLoad(true)
    }
  }

  /**
   * On success the row at removeClassIndex is removed locally. The shared flag makes the requested
   * list reload on its next resume.
   */
  private val removeRequestListener: IResponse<String, String> = object : IResponse<String, String> {
    override fun onSuccess(result: String) {
      (requireActivity() as BaseActivity).progressDialog.hide()
      requireActivity().showToast(getString(R.string.successfully_removed_request))
      classesList.removeAt(removeClassIndex)
      classAdapter?.notifyDataSetChanged()
      shouldUpdateRequestedList = true
    }

    override fun onFailure(error: String) {
      (requireActivity() as BaseActivity).progressDialog.hide()
      AppUtils.showError(requireActivity(), error)
    }
  }

  private val onClickInterface: OnClassItemClickInterface = object : OnClassItemClickInterface {
    // Keeps the request id and row index for the remove button, then shows the confirmation sheet.
    override fun onClickMoreItem(index: Int) {
      super.onClickMoreItem(index)
      bottomSheetView.className.text = classesList[index].name
      removeClassId = classesList[index].classRequest?.id.toString()
      removeClassIndex = index
      removeRequestBottomSheet.show()
    }

    // Only joined classes open the detail screen. In requested mode a tap just logs analytics.
    override fun onClickItem(classModel: ClassModel) {
      if (isJoined) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("class_owned_view", Bundle())
        val detailIntent = Intent(activity, ClassDetailActivity::class.java)
        detailIntent.putExtra("classObject", classModel)
        detailIntent.putExtra("isOwned", false)
        detailIntent.putExtra("isArchive", false)
        startActivity(detailIntent)
      } else {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("class_joined_view", Bundle())
      }
    }
  }

  /**
   * Adds a class only in requested mode, only for the active user, and only if its id is not
   * already listed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUserAddEvent(event: UserAddEvent) {
    if (event.userId == activeUser?.id && !isJoined) {
      if (classesList.find { it.id == event.classObj.id } == null) {
        classesList.add(event.classObj)
        classAdapter?.notifyItemInserted((classesList.size - 1))
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: NewMessageEvent) {
    // return leaves onMessageEvent itself, because forEachIndexed is inline, so only the first row
    // with a matching id is updated. A null unreadCount stays null.
    classesList.forEachIndexed { index, classM ->
      if (classM.id == event.classId) {
        classM.unreadCount = classM.unreadCount?.plus(1)
        classAdapter?.notifyItemChanged(index)
        return
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: ThreadOpenedEvent) {
    // Example: unreadCount 5 and threadUnreadCount 3 give 2. A null threadUnreadCount sets
    // unreadCount to null.
    classesList.forEachIndexed { index, classM ->
      if (classM.id == event.classId) {
        classM.unreadCount =
          if (event.threadUnreadCount == null) null else classesList[index].unreadCount?.minus(event.threadUnreadCount!!)
        classAdapter?.notifyItemChanged(index)
        return
      }
    }
  }

  /**
   * Both flags start true and belong to the class, so every instance shares them. Each instance's
   * first resume resets its list.
   */
  companion object {
    var shouldUpdateJoinedList: Boolean = true
    var shouldUpdateRequestedList: Boolean = true

    fun newInstance(isJoined: Boolean, classId: String? = null, isFromDeeplink: Boolean = false) =
      BaseClassListFragmentForStudent().also { fragment ->
        fragment.mIsJoinedClass = isJoined
        val bundle = Bundle()
        bundle.putBoolean("isOwned",
          isJoined)
        // The deeplink arguments are written only when both the flag and a non-empty id are given,
        // so onCreate leaves isFromDeeplink false otherwise.
        if (isFromDeeplink && !classId.isNullOrEmpty()) {
          bundle.putString("classID", classId)
          bundle.putBoolean("is_from_deeplink", true)
        }
        fragment.arguments = bundle
      }
  }

  private var mIsJoinedClass: Boolean = true
}
