/*
 * Shows a class's assignments in a paged, searchable list, fetched from ClassApiClient through the
 * teacher or the student endpoint depending on the signed-in user's type. Pages arrive through
 * getAssignmentsListener, which appends them to assignmentList and the adapter and uses the
 * returned page numbers to decide whether Paginate asks for more. Teachers and school admins can
 * drag rows to reorder them; on release the new and previous serial lists are sent to the server,
 * and a failure restores the previous order. A bottom sheet per row leads to viewing, editing or
 * deleting an assignment. The shared shouldUpdateList flag makes onResume reload from page one
 * after the user returns from those screens.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.assignments.AssignmentDependencyActivity
import com.privivia.base.activities.assignments.AssignmentDetailActivity
import com.privivia.base.activities.assignments.CreateAssignmentActivity
import com.privivia.base.activities.assignments.StudentAssignmentSubmissionActivity
import com.privivia.base.adapters.ClassAssignmentsListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.baseClasses.BasePeopleListActivity
import com.privivia.base.bottomSheetFragment.AssignmentBottomSheet
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentClassAssignmentBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.attendance.Success
import com.privivia.base.models.classAssignment.AssignmentListingResponse
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.models.classAssignment.topics.DeleteResponse
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.viewHolders.ClassAssignmentViewHolder
import com.paginate.Paginate
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassAssignmentListFragment : BaseFragment(), View.OnClickListener {
    /**
     * Filled in onViewCreated from activeUser and left empty when there is none; an empty token
     * makes getAssignments send nothing.
     */
    var apiToken: String = ""
    var userId: String = ""

    /**
     * Paging state read by paginateCallbacks: hasLoadedAllItems stops further loads, and
     * loadingInProgress allows one request at a time and is cleared on both outcomes of
     * getAssignmentsListener.
     */
    private var hasLoadedAllItems: Boolean = false
    private var loadingInProgress: Boolean = false
    private lateinit var mPaginate: Paginate
    private lateinit var binding: FragmentClassAssignmentBinding
    var isTeacherOrAdmin = false
    /**
     * Read from the arguments set by newInstance; false when the fragment was built without them.
     */
    private val isOwner get() = arguments?.getBoolean("isOwner") == true
    /**
     * Row chosen through the more-options button; the bottom sheet actions and the delete listener
     * all act on this index.
     */
    private var selectIndex = -1
    var classId = ""
    var classCode = ""
    /**
     * Next page to request; getAssignmentsListener sets it to the returned page plus one.
     */
    private var currentPage: Int = 1
    /**
     * A query held back because a first-page request came while another was in flight; it is sent
     * after that request ends, whether it succeeds or fails.
     */
    private var waitingQuery: String? = null
    /**
     * Query of the last first-page request, reused by onLoadMore so later pages belong to the same
     * search.
     */
    private var sentQuery: String = ""
    private var totalPages: Int = 1
    /**
     * True when the next response should replace the rows instead of being appended.
     */
    private var shouldClear: Boolean = false

    /**
     * All rows loaded so far, in load order; unlike the adapter's list it is not reordered while
     * dragging, so it keeps the pre-drag order until a reorder is saved.
     */
    var assignmentList = arrayListOf<ClassAssignment>()
    private var newAssignmentList = arrayListOf<ClassAssignment>()
    /**
     * Serials as they were at the last load, saved reorder or delete; sent as the old order to
     * reorderAssignments and used to undo a failed reorder.
     */
    private var oldSerials: ArrayList<Int> = arrayListOf()

    private lateinit var assignmentAdapter: ClassAssignmentsListAdapter
    private lateinit var assignmentBottomSheet: AssignmentBottomSheet
    /**
     * Dragging is vertical only; the swipe directions are zero, so onSwiped is never reached.
     */
    val itemTouchHelperCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.ACTION_STATE_IDLE
    ) {
        override fun onMove(
            recyclerView: RecyclerView, fromViewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // These positions cover a single step; onMove is called once for each row the dragged
            // item passes.
            fromPosition = fromViewHolder.absoluteAdapterPosition
            toPosition = target.absoluteAdapterPosition
            // Kept until handleDragDropEvent resets it, so it stays where the drag began. Example:
            // a drag from 2 to 4 first moves 2 to 3, swapping serials between assignmentList[1]
            // and adapter item 2; the step from 3 to 4 then swaps assignmentList[1] with adapter
            // item 3, since the start index is still 2.
            if (fromPostionImmutable == null) {
                fromPostionImmutable = fromPosition
            }
            if (fromPosition != null && toPosition != null) {
                // Adapter positions run one ahead of the lists, so each one is reduced by one
                // before indexing. The dragged item, at the drag's first position in assignmentList,
                // swaps serials with the row it now passes, read from the adapter's current order.
                val oldSerial =
                    assignmentList[fromPostionImmutable!! - 1].serial
                assignmentList[fromPostionImmutable!! - 1].serial =
                    assignmentAdapter.classAssignmentsList[toPosition!! - 1].serial
                assignmentAdapter.classAssignmentsList[toPosition!! - 1].serial = oldSerial
            }
            // Falls back to 0 when either position is unknown.
            assignmentAdapter.moveItem(fromPosition ?: 0, toPosition ?: 0)
            return true //true if moved, false otherwise
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs when the row is released; the positions hold only the last move step, and a
            // drag that never moved leaves them null, so nothing is sent.
            if (fromPosition != null && toPosition != null && fromPosition != toPosition) {
                handleDragDropEvent()
            }
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        }

        // The header row is neither dragged nor dropped on, as onMove's indexes count assignment
        // rows from position 1; nor is Paginate's loading row past the end.
        override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder is ClassAssignmentViewHolder) super.getDragDirs(recyclerView, viewHolder) else 0

        override fun canDropOver(
            recyclerView: RecyclerView, current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = target is ClassAssignmentViewHolder
    }
    private var fromPosition: Int? = null
    private var toPosition: Int? = null
    private var fromPostionImmutable: Int? = null

    /**
     * Ignores which row was tapped and opens the dependency screen for the whole class.
     */
    private val onClickDependency = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            val intent =
                Intent(requireContext(), AssignmentDependencyActivity::class.java)
            intent.putExtra("classID", classId)
            startActivity(intent)
        }
    }
    private val onClickItemListener = object : OnItemWithOptionClickInterface {
        // Taps open a submission screen only for students; for teachers and admins a tap does
        // nothing here, and out-of-range indexes are ignored.
        override fun onClickItem(index: Int) {
            if (index < assignmentList.size) {
                assignmentList[index]

                if (!isTeacherOrAdmin) {
                    // The submission screen is skipped when any of the three status checks holds
                    // for the assignment's first submission.
                    if (!statusIsNewButDueDateIsPasses(assignmentList[index]) && !statusIsOverdue(
                            assignmentList[index]
                        ) && !statusIsSubmittedAndDueDateIsPassed(assignmentList[index])
                    ) {
                        // Set before leaving so that onResume reloads the list when the user comes
                        // back.
                        shouldUpdateList = true
                        val intent =
                            Intent(requireContext(), StudentAssignmentSubmissionActivity::class.java)
                        // Passes the first submission's id, or null when the assignment has no
                        // submissions list.
                        intent.putExtra(
                            "studentAssignmentSubmissionIntentKey",
                            assignmentList[index].submissions?.get(0)?.id
                        )
                        // Only the id is passed here, while the bottom sheet actions pass the
                        // whole assignment object under the same key.
                        intent.putExtra("assignment_obj", assignmentList[index].id)
                        intent.putExtra("classCodeIntentKey", classCode)
                        intent.putExtra("classObject", (activity as? ClassDetailActivity)?.classObject)
                        startActivity(intent)
                    }
                }
            }
        }

        override fun onClickMoreOption(index: Int) {
            selectIndex = index
            showAssignmentBottomSheet()
        }
    }

    /**
     * All actions apply to the row at selectIndex.
     */
    private val actionListener = object : AssignmentBottomSheet.AssignmentBottomSheetListener {
        override fun onViewAssignment() {
            shouldUpdateList = true
            val intent =
                Intent(requireContext(), AssignmentDetailActivity::class.java)
            intent.putExtra("classObject", (activity as? ClassDetailActivity)?.classObject)
            intent.putExtra("assignment_obj", assignmentList[selectIndex])
            startActivity(intent)
        }

        override fun onEditAssignment() {
            shouldUpdateList = true
            val intent =
                Intent(requireContext(), CreateAssignmentActivity::class.java)
            intent.putExtra("classObject", (activity as? ClassDetailActivity)?.classObject)
            // Without a valid index the editor opens with only the class object.
            if (selectIndex < assignmentList.size) {
                intent.putExtra("assignment_obj", assignmentList[selectIndex])
            }
            startActivity(intent)
        }

        override fun onDeleteAssignment() {
            showDeleteDialogue()
        }

        override fun onDownloadAssignment() {
            // Do nothing
        }

        override fun onBottomSheetClose() {
            // Do nothing
        }
    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // A call during a running request is ignored; Paginate asks again while isLoading and
            // hasLoadedAllItems are both false.
            if (!loadingInProgress) {
                (activity as BasePeopleListActivity?)?.let { activity ->
                    if (!activity.isNetworkAvailable) return
                }
                if (totalPages >= currentPage) {
                    shouldClear = false
                    getAssignments(currentPage, sentQuery)
                } else {
                    hasLoadedAllItems = true
                    mPaginate.setHasMoreDataToLoad(false)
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

    companion object {
        var lastUpdated : Date? = null
        /**
         * Companion fields are shared by every instance: shouldUpdateList is set by the click and
         * bottom-sheet handlers and consumed by whichever instance resumes next.
         */
        var shouldUpdateList = false
        /**
         * Stores isOwner in the arguments, where the isOwner property reads it.
         */
        fun newInstance(isOwner: Boolean): ClassAssignmentListFragment {
            val fragment = ClassAssignmentListFragment()
            fragment.arguments = Bundle().apply { putBoolean("isOwner", isOwner) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClassAssignmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing user or host class leaves an empty string here, which blocks requests in
        // getAssignments.
        apiToken = activeUser?.apiToken ?: ""
        userId = activeUser?.id ?: ""
        classId = (activity as? ClassDetailActivity)?.classObject?.id ?: ""
        classCode = (activity as? ClassDetailActivity)?.classObject?.code ?: ""

        // Teachers and school admins get the teacher endpoint, the header row and dragging;
        // everyone else is handled as a student.
        isTeacherOrAdmin = ((activeUser?.type == UserType.TEACHER.type)
                || (activeUser?.type == UserType.SCHOOL_ADMIN.type))
        setViews()
        setSearchListener()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        try {
            if (::assignmentBottomSheet.isInitialized && assignmentBottomSheet.isAdded) {
                assignmentBottomSheet.dismiss()
            }
        } catch (e: Exception) {
            Log.e("AssignmentBottomSheet", "Error dismissing bottom sheet: ${e.message}")
        }
    }

    /**
     * Receives any String posted on the default EventBus; the text is unused, and only the search
     * view's visibility changes, by passing whether it is currently gone to showViewIf.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setSearchView(text: String) {
        binding.svSubmittedAssignments.showViewIf(binding.svSubmittedAssignments.isGone)
    }

    private fun getAssignments(pageNumber: Int, query: String = "") {
        // A call is skipped silently when the token or class id is empty. A first page (a search,
        // its clearing or a reload) asked for while a request runs is sent once that one is answered.
        if (loadingInProgress && pageNumber == 1) waitingQuery = query
        // Student requests ask for 25 items per page; the teacher call sends no page size.
        if (apiToken.isNotEmpty() && classId.isNotEmpty() && !loadingInProgress) {
            loadingInProgress = true
            if (pageNumber == 1) sentQuery = query
            if (isTeacherOrAdmin){
                ClassApiClient.getClassAssignmentsForTeachers(
                        apiToken,
                        classId,
                        pageNumber,
                        query,
                        getAssignmentsListener
                    )
            }
            else{
                ClassApiClient.getClassAssignmentsForStudents(
                        apiToken,
                        userId,
                        classId, pageNumber,
                        25,
                        query,
                        getAssignmentsListener
                    )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Both lists and the paging state are reset and page 1 is fetched with an empty query;
        // shouldClear makes the response replace the adapter rows.
        if (shouldUpdateList) {
            (activity as? ClassDetailActivity)?.progressDialog?.show()
            shouldUpdateList = false
            assignmentList.clear()
            newAssignmentList.clear()
            currentPage = 1
            // Stays 0 until the page-1 response sets the real last page.
            totalPages = 0
            shouldClear = true
            getAssignments(pageNumber = 1)
        }
    }


    private fun setSearchListener() {
        binding.svSubmittedAssignments.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting starts a new first-page search that replaces the current rows.
                override fun onQueryTextSubmit(query: String): Boolean {
                    shouldClear = true
                    getAssignments(1, query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Only clearing the text reloads, with an empty query; typing without
                    // submitting sends nothing, and returning false leaves the default handling to
                    // SearchView.
                    if (newText.isNullOrEmpty()) {
                        shouldClear = true
                        getAssignments(1)
                    }
                    return false
                }
            })
    }

    private fun setViews() {
        // The bottom sheet and the empty view are prepared before the adapter, whose click
        // callbacks open the sheet.
        setBottomSheet()
        setEmptyView()
        setAdapter()
    }

    private fun setBottomSheet() {
        assignmentBottomSheet = AssignmentBottomSheet()
        assignmentBottomSheet.setActionListener(actionListener)
    }

    private fun showAssignmentBottomSheet() {
        try {
            // If the bottom sheet is already added, dismiss it first
            if (assignmentBottomSheet.isAdded) {
                assignmentBottomSheet.dismiss()
            }

            // Show a fresh instance each time
            assignmentBottomSheet = AssignmentBottomSheet()
            assignmentBottomSheet.setActionListener(actionListener)

            assignmentBottomSheet.show(childFragmentManager, "AssignmentBottomSheet")
        } catch (e: Exception) {
            Log.e("AssignmentBottomSheet", "Error showing bottom sheet: ${e.message}")
        }
    }


    private fun setAdapter() {
        assignmentAdapter = ClassAssignmentsListAdapter(
            onClickItemListener,
            onClickDependency,
            showHeader = isTeacherOrAdmin
        )
        val recyclerView = binding.rvClassAssignment
        recyclerView.adapter = assignmentAdapter
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        // Only teachers and admins reorder: their list has the header row that onMove's indexes
        // allow for.
        if (isTeacherOrAdmin) itemTouchHelper.attachToRecyclerView(recyclerView)

        // Paginate calls onLoadMore when the user scrolls within 5 items of the end and shows the
        // custom loading row in the meantime.
        mPaginate =
            Paginate.with(recyclerView, paginateCallbacks).setLoadingTriggerThreshold(5)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator()).build()
    }

    private fun handleDragDropEvent() {
        // The first list holds the serials after the drag, the second the snapshot taken at the
        // last load, reorder or delete. Items without a serial are left out of both, so the lists
        // can be shorter than assignmentList.
        val newSerials: ArrayList<Int> = assignmentList.mapNotNull { it.serial } as ArrayList<Int>
        (activity as ClassDetailActivity).progressDialog.show()
        // The server receives the serials after the drag together with the previous ones.
        ClassApiClient.reorderAssignments(
            apiToken, newSerials, oldSerials, object : IResponse<Success, String> {
                override fun onSuccess(result: Success) {
                    // The adapter's order becomes the new baseline and its serials the new
                    // oldSerials, so the next drag and its undo start from the saved order.
                    assignmentList = ArrayList(assignmentAdapter.classAssignmentsList)
                    oldSerials = assignmentList.mapNotNull { it.serial } as ArrayList<Int>
                    (activity as ClassDetailActivity).progressDialog.hide()
                }

                override fun onFailure(error: String) {
                    // Nothing was saved: the serials and the rows go back to the order before the drag.
                    assignmentList.filter { it.serial != null }.forEachIndexed { i, a -> a.serial = oldSerials[i] }
                    // The adapter is refilled from assignmentList, which still holds the pre-drag
                    // order.
                    assignmentAdapter.updateData(assignmentList, isTeacherOrAdmin, isOwner, shouldClear = true)
                    (activity as? BaseActivity)?.showToast(error, Toast.LENGTH_SHORT)
                    (activity as ClassDetailActivity).progressDialog.hide()

                }
            }
        )
        // The drag positions are cleared as soon as the request is sent, so the next drag starts
        // fresh whatever the response.
        fromPostionImmutable = null
        fromPosition = null
        toPosition = null
    }

    private fun setEmptyView() {
        binding.assignmentEmptyView.apply {
            activity?.let {
                emptyImageView.setImageDrawable(
                    AppUtils.getDrawable(
                        it,
                        R.drawable.ic_no_submissions
                    )
                )
            }
            // Shown by setViewsVisibility when a received page is empty.
            emptyTitle.text = getString(R.string.no_assignemts)
            emptySubtitle.text = getString(R.string.no_resources_content)
        }
    }

    private fun showDeleteDialogue() {
        DialogUtil.showDialogWithCallBack(
            requireContext(),
            getString(R.string.delete_assignment),
            getString(R.string.delete_assignment_content_new),
            getString(R.string.delete),
            getString(R.string.no)
        ) { _, _ ->
            (activity as? BaseActivity)?.progressDialog?.show()
            // Runs only after the user confirms; the request uses the id of the row at
            // selectIndex.
            ClassApiClient.deleteClassAssignment(
                apiToken = apiToken,
                assignmentId = assignmentList[selectIndex].id.toString(),
                listener = deleteAssignmentListener
            )
        }
    }

    private val getAssignmentsListener =
        object : IResponse<AssignmentListingResponse, String> {
            override fun onSuccess(result: AssignmentListingResponse) {
                (activity as? ClassDetailActivity)?.progressDialog?.dismiss()
                // A search or reload replaces the rows, here as in the adapter.
                if (shouldClear) assignmentList.clear()
                // assignmentList gets this page appended after an optional clear, while the
                // adapter receives only this page together with the same clear flag.
                assignmentList.addAll(result.assignments ?: arrayListOf())
                // Rebuilt from all loaded rows, so the reorder baseline covers every page.
                oldSerials =
                    assignmentList.mapNotNull { it.serial } as ArrayList<Int>
                assignmentAdapter.updateData(
                    result.assignments ?: arrayListOf(),
                    isTeacher = isTeacherOrAdmin,
                    isOwner = isOwner,
                    shouldClear = shouldClear
                )
                // A missing page gives Int.MAX_VALUE and a missing lastPage gives Int.MIN_VALUE,
                // and either one ends paging. Example: page 2 with lastPage 3 gives 3 ≤ 3, so more
                // follow; page 3 gives 4 > 3, and Paginate is told there is no more data.
                currentPage = result.page?.plus(1) ?: Int.MAX_VALUE
                totalPages = result.lastPage ?: Int.MIN_VALUE
                loadingInProgress = false
                if (currentPage <= totalPages) {
                    hasLoadedAllItems = false
                } else {
                    hasLoadedAllItems = true
                    mPaginate.setHasMoreDataToLoad(false)
                }
                // The empty view depends only on the page just received.
                setViewsVisibility(result.assignments.isNullOrEmpty())
                // A search queued during this request is now sent as a fresh first page;
                // waitingQuery is cleared first so the search is sent only once.
                waitingQuery?.let { waitingQuery = null; shouldClear = true; getAssignments(1, it) }
            }

            override fun onFailure(error: String) {
                (activity as? ClassDetailActivity)?.progressDialog?.dismiss()
                loadingInProgress = false
                AppUtils.showError(requireActivity(), error)
                // The same replay runs after a failure, so a queued search is not lost when the
                // earlier request fails.
                waitingQuery?.let { waitingQuery = null; shouldClear = true; getAssignments(1, it) }
            }
        }

    private val deleteAssignmentListener = object : IResponse<DeleteResponse, String> {
        override fun onSuccess(result: DeleteResponse) {
            (activity as? BaseActivity)?.progressDialog?.dismiss()
            // The row at selectIndex leaves both lists and the serial baseline is rebuilt, so a
            // later reorder compares against the list without it.
            assignmentList.removeAt(selectIndex)
            assignmentAdapter.removeItem(selectIndex)
            oldSerials = assignmentList.mapNotNull { it.serial } as ArrayList<Int>
        }

        override fun onFailure(error: String) {
            (activity as? BaseActivity)?.progressDialog?.dismiss()
            AppUtils.showError(requireActivity(), error)
        }
    }

    private fun statusIsNewButDueDateIsPasses(assignment: ClassAssignment): Boolean {
        // True when the first submission has status 1 and DateUtil.compareTime returns true for
        // the due date; a null submissions list, status or due date gives false.
        return assignment.submissions?.first()?.status?.let { it == 1 } ?: false && assignment.dueDate
            ?.let { DateUtil.compareTime(it) } ?: false
    }

    private fun statusIsOverdue(assignment: ClassAssignment): Boolean {
        // True only for status 2; the due date is not checked.
        return assignment.submissions?.first()?.status?.let { it == 2 } ?: false
    }

    private fun statusIsSubmittedAndDueDateIsPassed(assignment: ClassAssignment): Boolean {
        // Same as the status-1 check but for status 3.
        return assignment.submissions?.first()?.status?.let { it == 3 } ?: false && assignment.dueDate
            ?.let { DateUtil.compareTime(it) } ?: false
    }

    private fun setViewsVisibility(shouldShowEmptyView: Boolean) {
        // Exceptions while switching between list and empty view are printed and not rethrown.
        try {
            binding.rvClassAssignment.hideViewIf(shouldShowEmptyView)
            binding.assignmentEmptyView.root.showViewIf(shouldShowEmptyView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {

    }

}
