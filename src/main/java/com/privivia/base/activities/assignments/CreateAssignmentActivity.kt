/*
 * Builds the screen for creating a new class assignment, or editing one passed in the intent, and
 * sends it through ClassApiClient. onCreate reads the intent extras, picks create or edit mode,
 * wires the views, and starts loading topics and the paged class list. In edit mode, each loaded
 * class page also triggers a fetch of the classes already assigned. Topics, attachment, due
 * settings and class selection live in activity fields that the pickers, bottom sheets and API
 * listeners update. The toolbar button validates those fields and submits one create or edit
 * request, whose IResponse listener hides progress and closes the screen on success.
 */
package com.privivia.base.activities.assignments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.adapters.ClassListAdapter
import com.privivia.base.adapters.ResourceCategoryAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BasicActionBottomSheet
import com.privivia.base.bottomSheetFragment.BottomSheetFirstMsgAttach
import com.privivia.base.chatActivities.ClassResourcesListActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityCreateAssignmentBinding
import com.privivia.base.databinding.BottomSheetClassListBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.ClassAssignmentListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Document
import com.privivia.base.models.Meta
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.models.classAssignment.CreateClassAssignmentResponse
import com.privivia.base.models.classAssignment.EditClassAssignmentResponse
import com.privivia.base.models.classAssignment.topics.AssignmentTopicResponse
import com.privivia.base.models.classAssignment.topics.CreateTopicResponse
import com.privivia.base.models.classAssignment.topics.DeleteResponse
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import com.privivia.base.utils.PermissionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own click, date and time listener: onClick dispatches on which view was tapped, and
 * the picker dialogs call back into onDateSet and onTimeSet.
 */
class CreateAssignmentActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    private lateinit var binding: ActivityCreateAssignmentBinding
    /**
     * Class the screen was opened from. Its id is required when submitting and when loading or
     * adding topics, and it is the fallback selection when no class is chosen.
     */
    private var classObject: ClassModel? = null

    var title: String = ""
    var instruction: String = ""
    private var dueDateTimeUserTZ: String = ""
    /**
     * Date part sent to the API. Empty means no fixed date, which validate treats as missing when
     * the due switch is on and no day count is typed.
     */
    private var dueDateTimeUtcTZ: String = ""
    private var dueDate: String? = null
    private var dueTimeUserTZ: String = ""
    private var dueTimeUtcTZ: String = ""
    /**
     * The due time actually sent. It mirrors dueTimeUtcTZ after a time pick or a switch to
     * relative dates, and in edit mode it is loaded from the assignment.
     */
    private var dueTime: String? = null
    /**
     * Relative due period: duration follows the day-count field and is null when its text is not a
     * whole number; durationType holds the lowercase spinner label.
     */
    private var duration: Int? = null
    private var durationType: String? = null
    private var classResourceId: String = ""
    /**
     * 1 or 0, sent as the notification flag and kept in step with the notification switch.
     */
    private var notificationEnabled: Int = 0
    /**
     * 1 when the lock radio is checked, 2 when late submission is allowed; setViews sets it to 1
     * at start.
     */
    private var overdueType: Int? = null
    /**
     * 1 for a fixed calendar date, 2 for a relative period in days or weeks; showDueDate and the
     * due-time click handler branch on it.
     */
    private var dateType: Int? = null
    /**
     * Last chosen date or date-time. changeDateType uses it as the day for the 23:59 relative
     * deadline and falls back to now when it is null.
     */
    private var date: Date? = null
    private var classAssignment: ClassAssignment? = null
    private var mPaginate: Paginate? = null
    /**
     * Paging state that Paginate reads through paginateCallbacks. loadingInProgress blocks a
     * second page request while one is in flight, and classResponse updates both flags when a page
     * arrives.
     */
    private var loadingInProgress: Boolean = false
    private var hasLoadedAllItems: Boolean = true
    /**
     * Paging info from the last class page; its currentPage and totalPages decide whether another
     * page exists.
     */
    private var meta: Meta? = null
    private var classAdapter: ClassListAdapter? = null

    /**
     * Handles the document chosen in the system picker opened by openNativeFilePicker. A cancelled
     * result or a missing URI is ignored; otherwise the name and extension are read from the URI
     * and passed to onFileSelected.
     */
    var FilePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let { doc ->
                doc.data?.let { uri ->
                    onFileSelected(
                        fileName = getFileName(uri),
                        fileExtension = getFileExtension(uri),
                        fileUri = uri
                    )
                }
            }
        }
    }

    /**
     * Handles the result of the picker opened by openImagePicker. The result is accepted when the
     * code is RESULT_OK or when any data came back, and a result without a URI is dropped by
     * return@let.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK || result.data != null) {
            result.data?.let {
                val imageUri = it.data ?: return@let
                onFileSelected(
                    fileName = getFileName(imageUri),
                    fileExtension = getFileExtension(imageUri),
                    fileUri = imageUri
                )
            }
        }
    }

    /**
     * Receives a class resource picked in ClassResourcesListActivity under the class_file extra
     * and routes it to the Document overload of onFileSelected, which ignores null.
     */
    var ClassFilePicker: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            classFile = result.data?.getSerializableExtra("class_file") as Document?
            onFileSelected(classFile)
        }
    }

    /**
     * Attachment to submit. An edit request sends it only when isDocumentUpdated is true, so an
     * untouched attachment is not resent.
     */
    internal var docObject: Document? = null
    private var selectedResourceCategory: ResourceCategory? = null
    private var resourceCategoryAdapter: ResourceCategoryAdapter? = null
    private var classFile: Document? = null
    /**
     * Decides what a tap on the indicator icon does: true makes the next tap clear the attachment,
     * false makes it open the attachment sheet.
     */
    private var isAttachmentSelected: Boolean = false
    internal var isDocumentUpdated: Boolean = false
    /**
     * True when no assignment came in the intent. It chooses the create or edit titles and
     * requests, and whether assigned classes are fetched after each class page.
     */
    private var isCreating: Boolean = false

    /**
     * Topics attached to this assignment. They are matched by title in the UI, and their ids are
     * submitted.
     */
    private var addedCategoriesList: ArrayList<ResourceCategory> = ArrayList()
    /**
     * All topics offered as suggestions; getTopicListListener replaces the list with the server
     * copy.
     */
    private var resourcesCategoriesList: ArrayList<ResourceCategory> = ArrayList()
    /**
     * Every class loaded so far across pages. Its isSelected flags mirror the checkboxes in the
     * class sheet.
     */
    private var classesList: ArrayList<ClassModel> = arrayListOf()
    /**
     * Classes shown as chips and submitted while select-all is off; updateClassViews rebuilds it
     * from the flags in classesList.
     */
    private var selectedClassesList: ArrayList<ClassModel> = arrayListOf()
    /**
     * Classes left unticked after select-all. When isSelectAll is true, these ids are submitted
     * instead of the selected ones, together with a select-all flag of 1.
     */
    private var unSelectedClassesList: ArrayList<ClassModel> = arrayListOf()
    /**
     * True when the attachment is a class resource rather than an uploaded file; passed as the
     * last argument of both API calls.
     */
    private var classAttachmentSelected: Boolean = false
    internal var fileExtension: String = ""
    internal var documentString: String = ""
    internal var documentName: String = ""
    private lateinit var categoryBottomSheet: BasicActionBottomSheet
    private lateinit var classBottomSheet: BottomSheetDialog
    private lateinit var classBottomSheetView: BottomSheetClassListBinding
    private val attachmentBottomSheet: BottomSheetFirstMsgAttach = BottomSheetFirstMsgAttach.newInstance()
    /**
     * Request code shared by every permission request here and matched in
     * onRequestPermissionsResult.
     */
    private val readRequestCode: Int = 999
    /**
     * Remember which picker to open once the read permission is granted.
     */
    private var choosePhoto: Boolean = false
    private var chooseFile: Boolean = false
    /**
     * Once the Select all button sets it, it stays true for the rest of the screen. It makes later
     * class pages arrive already ticked and switches the submitted class list to the unticked
     * ones.
     */
    private var isSelectAll=false
    /**
     * Tapping a suggestion adds it as a chip unless a topic with the same title is already
     * attached. The More option stores that topic and opens the action sheet used to delete it.
     */
    private val onCategoryItemClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            val category = resourceCategoryAdapter?.getDataList()?.get(index)!!
            if (!checkIfCategoryExistAlready(category.title)) {
                addedCategoriesList.add(category)
                // The hint is cleared once a chip exists; addNewChip restores it when the last
                // chip is removed.
                binding.etTopic.hint = ""
                addNewChip(category.title!!)
            }
        }

        override fun onClickMoreOption(index: Int) {
            AppUtils.hideKeyboard(binding.root)
            selectedResourceCategory = resourceCategoryAdapter?.getDataList()?.get(index)
            setCategoryBottomSheet()
            categoryBottomSheet.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Pagination over the class list. Pages are numbered from 0, and another page exists while
     * totalPages exceeds currentPage + 1. Example: with totalPages 3 and currentPage 1, page 2 is
     * requested; once page 2 arrives, 3 > 3 fails and loading stops.
     */
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // When offline, nothing is requested and the flags stay unchanged, so Paginate can ask
            // again later.
            if (isNetworkAvailable) {
                meta?.let { meta ->
                    val hasMoreItems = meta.totalPages > meta.currentPage + 1
                    if (hasMoreItems) {
                        val currentPage = meta.currentPage + 1
                        loadingInProgress = true
                        getNextClasses(currentPage)
                        mPaginate?.setHasMoreDataToLoad(true)
                        return
                    }
                }

                // Reached when meta is still null or no page is left; this tells Paginate to drop
                // its loading row.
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
     * The photo and file options check the read permission before opening a picker. The file
     * option records chooseFile before asking for the permission, so onRequestPermissionsResult
     * can resume it. The class file option needs no permission and opens the resource list for
     * classObject.
     */
    private val attachmentBottomSheetListener =
        object : BottomSheetFirstMsgAttach.FirstMessageAttachInterface {
            override fun choosePhoto() {
                if(PermissionManager.checkReadPermission(this@CreateAssignmentActivity)){
                    attachmentBottomSheet.dismiss()
                    choosePhoto = true
                    chooseFile = false
                    openImagePicker()
                }else {
                    PermissionManager.askWritePermission(this@CreateAssignmentActivity, readRequestCode)
                }
            }

            override fun chooseClassFile() {
                choosePhoto = false
                chooseFile = true
                attachmentBottomSheet.dismiss()
                val intent = Intent(
                    this@CreateAssignmentActivity,
                    ClassResourcesListActivity::class.java
                )
                intent.putExtra("classObject", classObject as Serializable?)
                ClassFilePicker.launch(intent)
            }

            override fun chooseFile() {
                attachmentBottomSheet.dismiss()
                if(PermissionManager.checkReadPermission(this@CreateAssignmentActivity)) {
                    openNativeFilePicker()
                }else {
                    choosePhoto = false
                    chooseFile = true
                    PermissionManager.askWritePermission(this@CreateAssignmentActivity, readRequestCode)
                }
            }
        }

    /**
     * Only delete acts: it starts the confirmation for the topic stored in
     * selectedResourceCategory.
     */
    private val actionListener = object : BasicActionBottomSheet.BottomSheetListener {
        override fun onDelete() {
            deleteTopic()
        }

        override fun onBottomSheetClose() {
        }

        override fun onEdit() {
        }

        override fun onView() {
        }

    }

    /**
     * Replaces the suggestion list with the class topics returned by the server.
     */
    private val getTopicListListener = object : IResponse<AssignmentTopicResponse, String> {
        override fun onSuccess(response: AssignmentTopicResponse) {
            resourcesCategoriesList = ArrayList(response.list)
            resourceCategoryAdapter?.setData(resourcesCategoriesList)
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@CreateAssignmentActivity, error)
        }

    }

    /**
     * A created topic is added to both the suggestion list and the attached topics, and shown as a
     * chip.
     */
    private val addTopicListener = object : IResponse<CreateTopicResponse, String> {
        override fun onSuccess(response: CreateTopicResponse) {
            progressDialog.hide()
            response.data?.let {
                resourcesCategoriesList.add(it)
                resourceCategoryAdapter?.setData(resourcesCategoriesList)
                it.title?.let { categoryTitle -> addNewChip(categoryTitle) }
                addedCategoriesList.add(it)
                if(addedCategoriesList.size>0){
                    binding.etTopic.hint = ""
                }
                progressDialog.hide()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@CreateAssignmentActivity, error)
            progressDialog.hide()
        }

    }

    /**
     * On success with data, removes the topic held in selectedResourceCategory from the suggestion
     * list by its position and notifies only that row.
     */
    private val deleteTopicListener = object : IResponse<DeleteResponse, String> {
        override fun onSuccess(response: DeleteResponse) {
            progressDialog.hide()
            response.message?.let { this@CreateAssignmentActivity.showToast(it, Toast.LENGTH_LONG) }
            if (response.data != null) {
                val index = resourcesCategoriesList.indexOf(selectedResourceCategory)
                resourcesCategoriesList.removeAt(index)
                resourceCategoryAdapter?.notifyItemRemoved(index)
                selectedResourceCategory = null
            }
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@CreateAssignmentActivity, error)
        }

    }

    /**
     * On success, flags the assignment list for refresh through the shared shouldUpdateList field
     * and closes the screen. On failure, re-enables the submit button so the user can retry.
     */
    private val editAssignmentListener = object : IResponse<EditClassAssignmentResponse, String> {
        override fun onSuccess(response: EditClassAssignmentResponse) {
            progressDialog.hide()
            binding.toolbarContainer.actionBtn.isEnabled = true
            this@CreateAssignmentActivity.showToast(response.message ?: "", Toast.LENGTH_LONG)
            ClassAssignmentListFragment.shouldUpdateList = true
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            binding.toolbarContainer.actionBtn.isEnabled = true
            AppUtils.showError(this@CreateAssignmentActivity, error)
        }

    }

    /**
     * Same flow as editing. On success the button is not re-enabled, because the screen finishes.
     */
    private val createAssignmentListener = object : IResponse<CreateClassAssignmentResponse, String> {
        override fun onSuccess(response: CreateClassAssignmentResponse) {
            progressDialog.dismiss()
            this@CreateAssignmentActivity.showToast(response.message ?: "", Toast.LENGTH_LONG)
            ClassAssignmentListFragment.shouldUpdateList = true
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            binding.toolbarContainer.actionBtn.isEnabled = true
            AppUtils.showError(this@CreateAssignmentActivity, error)
        }

    }
    /**
     * Appends one page of classes. With select-all off, only the class the screen was opened from
     * is pre-ticked; with it on, every incoming class is ticked so later pages match. In edit mode
     * each page is followed by getAssignmentClasses, so the assigned classes are matched against
     * all classes loaded so far.
     */
    internal var classResponse = object : IResponse<Classes, String> {
        override fun onSuccess(response: Classes) {
            for (classModel in response.classesList) {
                if (!isSelectAll) {
                    if (classModel.id.equals(classObject?.id)) {
                        classModel.isSelected = true
                    }
                } else {
                    classModel.isSelected = true
                }
                classesList.add(classModel)
            }
            meta = response.meta
            // Pages count from 0: totalPages 2 with currentPage 0 still leaves one more page.
            val hasMoreItems = meta!!.totalPages > meta!!.currentPage + 1

            if (hasMoreItems) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            classAdapter?.setData(classesList)
            classAdapter?.notifyDataSetChanged()
            loadingInProgress = false
            if (!isCreating) {
                getAssignmentClasses()
            } else {
                // In create mode there is no assignment to match, so loading ends here.
                progressDialog.hide()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@CreateAssignmentActivity, error)
            loadingInProgress = false
            classAdapter?.notifyDataSetChanged()
        }

    }
    /**
     * Rebuilds the selection from the server's list of assigned classes. It takes the instances
     * from classesList, so chips and checkboxes share the same objects. Assigned classes not yet
     * loaded into classesList are skipped, and remove icons appear only when more than one class
     * is selected.
     */
    internal var assignmentClassesResponse = object : IResponse<Classes, String> {
        override fun onSuccess(response: Classes) {
            progressDialog.hide()
            selectedClassesList.clear()
            for(classModel in response.classesList){
                val classItem = classesList.firstOrNull { it.id == classModel.id }
                if(classItem!=null){
                    selectedClassesList.add(classItem)
                }
            }
            binding.flClasses.removeAllViews()
            for (classModel in selectedClassesList){
                addNewClassChip(classModel,selectedClassesList.size>1)
                classesList.firstOrNull { it.id == classModel.id }?.isSelected = true
            }
            classAdapter?.notifyDataSetChanged()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@CreateAssignmentActivity, error)
            classAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Toggles a class checkbox in the sheet. The chip row changes only when Done runs
     * updateClassViews.
     */
    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            classesList[index].isSelected = !classesList[index].isSelected
            classAdapter?.notifyItemChanged(index)
        }
    }


    /**
     * Order matters here. setViews creates classBottomSheetView, which setClassAdapter and
     * bottomSheetListeners then use. setCategoryAdapter runs before getTopics, so the adapter
     * exists when topics arrive. The first class request asks for page 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAssignmentBinding.inflate(layoutInflater)
        val rootView: View = binding.root
        val toolbar: Toolbar = binding.toolbarContainer.toolbar
        setLayout(rootView, toolbar, true)
        intent?.extras?.let { bundle ->
            classAssignment = bundle.get("assignment_obj") as? ClassAssignment
            classObject = bundle.get("classObject") as? ClassModel
        }
        // Without an assignment extra the screen creates one; with an assignment it edits it.
        isCreating = classAssignment == null
        setActivityTitle(if (isCreating) getString(R.string.create_assignment) else getString(R.string.edit_assignment))
        setToolbarButtonText(if (isCreating) getString(R.string.create) else getString(R.string.update))
        setViews()
        setClassAdapter()
        setClickListeners()
        setCategoryAdapter()
        getTopics()
        getNextClasses()
        bottomSheetListeners()

    }

    /**
     * Done copies the checkbox state into the chip list. Select all ticks every loaded class and
     * switches submission to the unticked list.
     */
    private fun bottomSheetListeners() {
        classBottomSheetView.apply {
            tvDone.setOnClickListener {
                updateClassViews()
                classBottomSheet.dismiss()
            }
            tvSelectAll.setOnClickListener {
                isSelectAll = true
                selectAllClasses()
            }
        }
    }

    /**
     * Empties selectedClassesList and ticks each loaded class; updateClassViews rebuilds the
     * selected list from those flags when Done is tapped.
     */
    private fun selectAllClasses() {
        selectedClassesList.clear()
        for(model in classesList){
            model.isSelected = true
        }
        classAdapter?.notifyDataSetChanged()
    }

    /**
     * Walks every loaded class and moves it between selectedClassesList and unSelectedClassesList
     * according to its isSelected flag. Ids are compared so no class is added twice. Example: a
     * class ticked earlier and now unticked is removed from the selected list and appended to the
     * unselected list.
     */
    private fun updateClassViews() {
        for(classItem in classesList){
            if(classItem.isSelected){
                unSelectedClassesList.remove(classItem)
                val classToAdd = selectedClassesList.firstOrNull { it.id == classItem.id }
                if(classToAdd==null){
                    selectedClassesList.add(classItem)
                }
            }else{
                val classToRemove =  selectedClassesList.filter { it.id == classItem.id }
                if(classToRemove.isNotEmpty()){
                    selectedClassesList.remove(classToRemove[0])
                }
                val classToAdd = unSelectedClassesList.firstOrNull { it.id == classItem.id }
                if(classToAdd==null){
                    unSelectedClassesList.add(classItem)
                }
            }
        }
        setAssignmentClassesView()
    }

    /**
     * When nothing is selected and classObject exists, falls back to that class and ticks it.
     * Chips get remove icons only when two or more classes are selected.
     */
    private fun setAssignmentClassesView() {
        if(selectedClassesList.isEmpty()){
            classObject?.let {
                selectedClassesList.add(it)
                val classItem = classesList.firstOrNull { classItem -> classItem.id == it.id }
                classItem?.isSelected = true
            }
            classAdapter?.notifyDataSetChanged()
        }
        binding.flClasses.removeAllViews()
        for(classItem in selectedClassesList){
            addNewClassChip(classItem,selectedClassesList.size>1)
        }
    }

    /**
     * Shows or hides the whole due section. Within it, the day-count field appears only for
     * relative dates (2) and the date field only for fixed dates (1).
     */
    private fun showDueDate(show: Boolean) {
        binding.apply {
            overdueOptCont.showViewIf(show)
            tvDueTime.showViewIf(show)
            tvDueTimeTitle.showViewIf(show)
            tvDueDateTitle.showViewIf(show)
            dueDateCont1.showViewIf(show)
            daysCont.showViewIf(show && dateType == 2)
            tvDueDateAndTime.showViewIf(show && dateType == 1)
        }
    }


    /**
     * Starts in relative mode with the due section hidden, then overlays the assignment's values
     * in edit mode. It also builds the class bottom sheet, which later setup steps depend on, and
     * wires the due switch, overdue radios, unit spinner and day-count field to their fields.
     */
    private fun setViews() {
        // dateType is set before changeDateType(false), so a new assignment gets the relative
        // defaults, including the 23:59 due time.
        dateType = 2
        changeDateType(false)
        showDueDate(false)
        AppUtils.setSwitchColor(false, binding.swDueDate)
        if (!isCreating) {
            notificationEnabled = if (classAssignment?.notification == 1) 1 else 0
            setViewsForEdit(classAssignment ?: ClassAssignment())
            AppUtils.setSwitchColor(classAssignment?.notification == 1, binding.swAssignmentNotification)
        }
        binding.tvClassTitle.text = String.format(getString(R.string.assign_to_add_class),AppTenantData.getClassLabel(false))
        classObject?.let {
            // Skips the chip when the class is already selected, for example by setViewsForEdit.
            if (selectedClassesList.none { selected -> selected.id == it.id }) {
                selectedClassesList.add(it)
                addNewClassChip(it,false)
            }
        }
        classBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        classBottomSheetView = BottomSheetClassListBinding.inflate(layoutInflater)
        classBottomSheet.setContentView(classBottomSheetView.root)
        classBottomSheetView.tvClassName.text = String.format(getString(R.string.assign_to_add_class),AppTenantData.getClassLabel(true))
        binding.newTopicContainer.hideView()
        // Turning the due switch on or off shows or hides the due section and recolours the
        // switch.
        binding.swDueDate?.let {
            it.setOnCheckedChangeListener { _, isChecked ->
                AppUtils.setSwitchColor(isChecked, binding.swDueDate)
                showDueDate(isChecked)
            }
        }
        binding.radioLockAssignment.isChecked = true
        overdueType = 1
        binding.radioGroup.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.radio_lock_assignment -> overdueType = 1
                R.id.radio_allow_submission -> overdueType = 2
            }
        }
        binding.spinnerUnits.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The chosen label is stored in lowercase as the duration unit.
                durationType = parent?.getItemAtPosition(position).toString().lowercase()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }
        }
        binding.etDaysValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any text that is not a whole number, including an empty field, sets duration to
                // null.
                duration = s.toString().toIntOrNull()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Copies the due settings, topics, text, attachment and notification flag from the assignment
     * into fields and views. The instruction is stored as HTML and converted to plain text for
     * editing; trailing whitespace left by the conversion is trimmed.
     */
    private fun setViewsForEdit(classAssignment: ClassAssignment) {
        dueDate = classAssignment.dueDate
        dueDateTimeUtcTZ = classAssignment.dueDate ?: ""
        duration = classAssignment.duration
        durationType = classAssignment.durationType
        overdueType = classAssignment.overdueType
        dateType = classAssignment.dateType
        setDateViewsForEdit()
        // Requires assignmentTopics to be non-null; each of these topics is also drawn as a chip
        // further down.
        addedCategoriesList = ArrayList(classAssignment.assignmentTopics!!)
        binding.etAssignmentTitle.setText(classAssignment.title)
        binding.etAssignmentInst.setText(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(classAssignment.instruction, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(classAssignment.instruction).toString()
            }.trimEnd()
        )
        // Keeps the existing class resource id, so an edit request passes it again unless the
        // attachment is cleared.
        classResourceId = classAssignment.classResource?.id?.toString() ?: ""
        // When a document exists, the attachment row shows the cancel icon and a bold name. The
        // icon is a link or a document depending on whether a class resource is set.
        if (classAssignment.documentId == null) {
            classObject?.let {
                selectedClassesList.add(it)
                addNewClassChip(it,false)
            }
        } else {

            binding.ivIndicatorIcon.setImageDrawable(
                AppUtils.getDrawable(this@CreateAssignmentActivity, R.drawable.ic_cancel)
            )
            binding.tvAttachmentName.setTypeface(null, Typeface.BOLD)
            if (classAssignment.classResource == null) {
                binding.tvAttachmentName.text = classAssignment.document?.name
                binding.ivAttachmentIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        this@CreateAssignmentActivity,
                        R.drawable.drawer_documents
                    )
                )
            } else {
                binding.tvAttachmentName.text = classAssignment.classResource?.url
                binding.ivAttachmentIcon.setImageDrawable(
                    AppUtils.getDrawable(
                        this@CreateAssignmentActivity,
                        R.drawable.ic_link_small
                    )
                )
            }
        }
        classAssignment.assignmentTopics?.forEach {
            it.title?.let { it1 -> addNewChip(it1) }
        }
        binding.swAssignmentNotification.isChecked = (classAssignment.notification == 1)
    }

    /**
     * Routes every listed view to onClick. Typing in the topic field filters the suggestions and
     * offers a new-topic row only when no suggestion title equals the typed text exactly.
     */
    private fun setClickListeners() {
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.attachmentContainer.setOnClickListener(this)
        binding.ivIndicatorIcon.setOnClickListener(this)
        binding.tvNewChipTitle.setOnClickListener(this)
        binding.tvDueDateAndTime.setOnClickListener(this)
        binding.tvDueTime.setOnClickListener(this)
        binding.dropDownClassMenu.setOnClickListener(this)
        binding.tvChangeDateType.setOnClickListener(this)
        binding.swDueDate.setOnClickListener(this)

        binding.swAssignmentNotification.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.swAssignmentNotification)
            notificationEnabled = if (isChecked) 1 else 0
        }


        // Suggestions are visible only while the topic field has focus.
        binding.etTopic.setOnFocusChangeListener { v, hasFocus ->
            binding.rvTopic.showViewIf(hasFocus)
        }

        binding.etTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filteredList = resourceCategoryAdapter?.filterData(s?.toString() ?: "")!!
                val selectedCategory = binding.etTopic.text.toString()
                val validatedList = filteredList.filter { it.title == selectedCategory }
                // Example: if the filtered list holds only Algebra, typing Alg shows the new-topic
                // row and typing Algebra hides it.
                binding.newTopicContainer.showViewIf(!s.isNullOrEmpty() && validatedList.size == 0)
                if (!s.isNullOrEmpty()) {
                    binding.tvNewChipTitle.showView()
                    binding.tvNewChipTitle.text = String.format(getString(R.string.new_category), s.toString())
                } else {
                    binding.tvNewChipTitle.hideView()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


    }

    /**
     * In edit mode, the suggestion list starts with the assignment's own topics that have ids,
     * until getTopics replaces it with the server list.
     */
    private fun setCategoryAdapter() {
        resourceCategoryAdapter = ResourceCategoryAdapter(onCategoryItemClickListener)
        val layoutManager = LinearLayoutManager(this)
        binding.rvTopic.layoutManager = layoutManager
        binding.rvTopic.adapter = resourceCategoryAdapter
        classAssignment?.assignmentTopics?.let {
            resourcesCategoriesList = ArrayList(it.filter { category -> category.id != null })
            resourceCategoryAdapter?.setData(resourcesCategoriesList)

        }

    }

    /**
     * Creates the topic action sheet once and reuses it for later topics.
     */
    private fun setCategoryBottomSheet() {
        if (::categoryBottomSheet.isInitialized) {
            return
        }
        categoryBottomSheet = BasicActionBottomSheet(false)
        categoryBottomSheet.setActionListener(actionListener)
    }

    /**
     * The class file option is offered only when the screen has a class.
     */
    private fun setAttachmentBottomSheet() {

        attachmentBottomSheet.setListener(attachmentBottomSheetListener)
        attachmentBottomSheet.setIsShowPhotos(true)
        if (classObject != null) {attachmentBottomSheet.setIsShowClassFile(true)}
    }

    /**
     * Reads title and instruction into the fields used by submission, then checks, stopping at the
     * first failure: title, instruction, due date, classes. The due check fails only when the
     * switch is on, no fixed date is set and the day count is empty.
     */
    private fun validate(): Boolean {
        title = binding.etAssignmentTitle.text.toString()
        instruction = binding.etAssignmentInst.text.toString()
        val validationError = when {
            title.isEmpty() -> getString(R.string.assignment_title_error)
            instruction.isEmpty() -> getString(R.string.assignment_ins_error)

            binding.swDueDate.isChecked &&
                    dueDateTimeUtcTZ.isEmpty() &&
                    binding.etDaysValue.text.toString().isEmpty() -> {
                getString(R.string.assignment_due_date_error)
            }

            selectedClassesList.isEmpty() -> String.format(getString(R.string.assignment_class_error),
                AppTenantData.getClassLabel(true))

            else -> {
                null
            }
        }

        if (!validationError.isNullOrEmpty()) {
            AppUtils.showError(this, validationError)
            return false
        }
        return true
    }

    /**
     * Inserts the chip before the flow layout's last child, so that child stays at the end; on an
     * empty layout the index is -1, which appends. Removing a chip drops the first attached topic
     * with the same title and restores the hint when none remain.
     */
    private fun addNewChip(title: String, shouldShowRemoveIcon: Boolean = true) {
        val inflater = layoutInflater
        val chipLayout = inflater.inflate(R.layout.chip_layout, binding.flTopic, false)
        val newTitle: TextView? = chipLayout.findViewById(R.id.tv_chip_title)
        newTitle?.text = title
        binding.flTopic.addView(chipLayout, binding.flTopic.childCount - 1)
        val closeBtn: ImageView = chipLayout.findViewById(R.id.iv_chip_cancel)
        closeBtn.showViewIf(shouldShowRemoveIcon)
        closeBtn.setOnClickListener {
            binding.flTopic.removeView(chipLayout)
            val category = addedCategoriesList.filter { it.title == newTitle?.text }
            if (category.isNotEmpty()) {
                addedCategoriesList.remove(category[0])
            }
            if (addedCategoriesList.size == 0) {
                binding.etTopic.hint = getString(R.string.select_or_add_topics)
            }
        }
    }

    /**
     * Needs classBottomSheetView, so it must run after setViews. Paginate drives paginateCallbacks
     * from this list and shows a custom loading row.
     */
    private fun setClassAdapter() {
        classAdapter = ClassListAdapter(onClickInterface,true)
        val mLayoutManager = LinearLayoutManager(this)
        classBottomSheetView.rvClass.layoutManager = mLayoutManager
        classBottomSheetView.rvClass.setHasFixedSize(true)
        classBottomSheetView.rvClass.itemAnimator = DefaultItemAnimator()
        classBottomSheetView.rvClass.adapter = classAdapter
        mPaginate =
            Paginate.with(classBottomSheetView.rvClass, paginateCallbacks).addLoadingListItem(true).setLoadingListItemCreator(
                CustomLoadingListItemCreator()
            ).build()
    }

    /**
     * Removing a chip unticks that class. If exactly one class then remains, its chip is redrawn
     * without a remove icon, so the last class cannot be removed from the chip row.
     */
    private fun addNewClassChip(classToAdd: ClassModel?, shouldShowRemoveIcon: Boolean = true) {
        val inflater = layoutInflater
        val chipLayout = inflater.inflate(R.layout.chip_layout, binding.flClasses, false)
        binding.tvNewChipTitle.text = classToAdd?.name
        binding.flClasses.addView(chipLayout, binding.flClasses.childCount - 1)
        val closeBtn: ImageView = chipLayout.findViewById(R.id.iv_chip_cancel)
        val newTitle: TextView? = chipLayout.findViewById(R.id.tv_chip_title)
        newTitle?.text = classToAdd?.name
        closeBtn.showViewIf(shouldShowRemoveIcon)
        closeBtn.setOnClickListener {
            binding.flClasses.removeView(chipLayout)
            val classObj = selectedClassesList.filter { it.id == classToAdd?.id }
            if (classObj.isNotEmpty()) {
                selectedClassesList.remove(classObj[0])
                classesList.firstOrNull { classItem -> classItem.id == classObj[0].id }?.isSelected = false
                classAdapter?.notifyDataSetChanged()
                if (selectedClassesList.size == 1) {
                    binding.flClasses.removeAllViews()
                    addNewClassChip(selectedClassesList[0],false)
                }
            }
        }
    }

    /**
     * Runs FileSelectionTask in the activity's lifecycle scope, so the work is cancelled if the
     * activity is destroyed.
     */
    private fun onFileSelected(file: File? = null, fileName: String? = null, fileExtension: String? = null, fileUri: Uri? = null) {
        lifecycleScope.launch {
            FileSelectionTask(binding, this@CreateAssignmentActivity,file,fileName,fileExtension, fileUri)(this)
        }
    }

    /**
     * Handles class resources. It stores only the id, in docObject and classResourceId, and marks
     * the attachment as changed. The row shows the original URL for links and the name otherwise.
     */
    private fun onFileSelected(classAttachment: Document?) {
        if (classAttachment == null)
            return
        classAttachmentSelected = true
        isDocumentUpdated = true
        docObject = Document(classAttachment.id?.toString())
        classResourceId = classAttachment.id?.toString() ?: ""
        binding.tvAttachmentName.setTypeface(null, Typeface.BOLD)
        if(classAttachment.type == "link") {
            binding.ivAttachmentIcon.setImageDrawable(
                AppUtils.getDrawable(this@CreateAssignmentActivity, R.drawable.ic_link_small)
            )
            binding.tvAttachmentName.text = classAttachment.originalUrl
        } else {
            binding.ivAttachmentIcon.setImageDrawable(
                AppUtils.getDrawable(
                    this@CreateAssignmentActivity,
                    R.drawable.drawer_documents
                )
            )
            binding.tvAttachmentName.text = classAttachment.name
        }
        binding.ivIndicatorIcon.setImageDrawable(
            AppUtils.getDrawable(
                this@CreateAssignmentActivity,
                R.drawable.ic_cancel
            )
        )
    }

    /**
     * Matches by title only, so two topics with the same title count as one.
     */
    private fun checkIfCategoryExistAlready(categoryTitle: String?): Boolean {
        return addedCategoriesList.any { categoryTitle == it.title }
    }

    /**
     * The delete request is sent only after the user confirms.
     */
    private fun showDeleteDialogue(id: String) {
        val title = getString(R.string.delete_topic)
        val subTitle = getString(R.string.delete_topic_content)
        val yesButtonTxt = getString(R.string.yes)
        val noButtonTxt = getString(R.string.cancel)
        DialogUtil.showDialogWithCallBack(this, title, subTitle, yesButtonTxt, noButtonTxt
        ) { _, _ ->
            ClassApiClient.deleteClassTopic(activeUser?.apiToken!!, id, deleteTopicListener)
        }
    }

    /**
     * Opens on today's date and blocks past dates.
     */
    private fun showDatePicker() {
        val minDateCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val dateDialog: DatePickerDialog = DatePickerDialog(this, this, year, month, dayOfMonth)
        dateDialog.datePicker.minDate = minDateCalendar.timeInMillis
        dateDialog.show()
    }

    /**
     * Keeps the chosen day in year, month and dayOfMonth for the time picker and onTimeSet. month
     * is zero-based, as DatePicker gives it.
     */
    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        date = DateUtil.getDate(year, month, dayOfMonth)
        setDateView(date)

    }

    private var year: Int? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null


    /**
     * In fixed mode a date must be chosen first. When the chosen day is today, the earliest
     * selectable time is one minute after now; for example, at 14:05 the minimum is 14:06.
     */
    private fun showTimePicker() {

        if ((year == null || month == null || dayOfMonth == null) && dateType == 1) {
            showToast(getString(R.string.please_select_date_first))
            return
        }
        val calendar = Calendar.getInstance()
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog.newInstance(this, hour, minute, false)
        if (year == calendar.get(Calendar.YEAR)) {
            if (month == calendar.get(Calendar.MONTH)) {
                if (dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH)) {
                    timePickerDialog.setMinTime(Timepoint(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) + 1))
                }
            }
        }
        timePickerDialog.show(supportFragmentManager, getString(R.string.time_picker))
    }

    /**
     * Combines the stored day with the picked time. Only when that day is today are times not
     * after now rejected; other days are accepted as they are.
     */
    override fun onTimeSet(p0: TimePickerDialog?, hour: Int, minute: Int, second: Int) {
        val date = DateUtil.getDate(year, month, dayOfMonth, hour, minute, second)

        val currentDate = Calendar.getInstance()
        if (year == currentDate.get(Calendar.YEAR)) {
            if (month == currentDate.get(Calendar.MONTH)) {
                if (dayOfMonth == currentDate.get(Calendar.DAY_OF_MONTH) && date != null) {
                    val now: Calendar = Calendar.getInstance()
                    val dueCalendar = Calendar.getInstance()
                    dueCalendar.time = date
                    if (dueCalendar.before(now) || dueCalendar.timeInMillis == now.timeInMillis) {
                        showToast(getString(R.string.please_select_future_time))
                        return
                    }
                }
            }
        }

        this.date = date
        setTimeView(date)
    }

    /**
     * Example: 13:45:00 in UTC becomes 03:45 PM on a device in a zone two hours ahead, using an
     * English locale. Empty input, or text that fails to parse, yields an empty string.
     */
    private fun convertUTCToUserTime12Hour(utcTime: String?): String {
        if (utcTime.isNullOrEmpty()) return ""

        return try {
            // Input formatter from UTC string (e.g. "13:45:00")
            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")

            // Output formatter for user's local time (12-hour format)
            val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            outputFormat.timeZone = TimeZone.getDefault()

            val date = inputFormat.parse(utcTime) ?: return ""
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Stores the time in UTC for submission and shows it in local 12-hour form; a null date is
     * ignored.
     */
    private fun setTimeView(date: Date?) {
        if (date == null) return
        dueTimeUtcTZ = DateUtil.convertDateToUTCTime(date)
        dueTime = dueTimeUtcTZ
        val format = SimpleDateFormat("hh:mm a", Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        val formattedTime = format.format(date)
        binding.tvDueTime.text = formattedTime
    }

    /**
     * The field shows the first ten characters of DateUtil's event-date string, or nothing when
     * date is null.
     */
    private fun setDateView(date: Date?) {
        dueDateTimeUtcTZ = DateUtil.getDateOnlyString(date)
        dueDateTimeUserTZ = DateUtil.getDateOnlyString(date)
        if (date != null) {
            binding.tvDueDateAndTime.text = DateUtil.getClassEventDateString(date).substring(0, 10)
        } else {
            binding.tvDueDateAndTime.text = ""
        }
    }

    /**
     * Dispatches on the tapped view. Submitting disables the toolbar button until a listener
     * re-enables it, so repeated taps cannot send duplicate requests.
     */
    override fun onClick(view: View?) {
        if (view == binding.toolbarContainer.actionBtn) {
            if (validate()) {
                binding.toolbarContainer.actionBtn.isEnabled = false
                progressDialog.show()
                val selectedCategories: List<Int> = addedCategoriesList.map { it.id!! }
                val selectedClasses: List<String>
                // With select-all on, the server gets flag 1 and the unticked classes; otherwise
                // it gets flag 0 and the ticked ones.
                if (!isSelectAll) {
                    selectedClasses = selectedClassesList.map { it.id!! }
                } else {
                    selectedClasses = unSelectedClassesList.map { it.id!! }
                }
                // Edit requests also pass the assignment id, its document id and its existing
                // class resource; the attachment is sent only if it changed.
                if (classAssignment != null) {
                    progressDialog.show()
                    ClassApiClient.editClassAssignment(
                        if(isSelectAll)1 else 0,selectedClasses, activeUser?.apiToken!!, title,
                        instruction, activeUser?.id!!, binding.swDueDate.isChecked,
                        dueDateTimeUtcTZ, dueTime ?: "",
                        dateType,
                        duration, durationType, overdueType, classObject?.id!!,
                        notificationEnabled, selectedCategories,
                        if (isDocumentUpdated) docObject else null,
                        classResourceId,
                        classAssignment?.id,
                        classAssignment?.document?.id,
                        true,
                        classAssignment?.assignment?.class_resource,
                        editAssignmentListener,
                        classAttachmentSelected
                    )
                } else {
                    ClassApiClient.createClassAssignment(
                        if(isSelectAll)1 else 0,selectedClasses, activeUser?.apiToken!!, title,
                        instruction, activeUser?.id!!, binding.swDueDate.isChecked,
                        dueDateTimeUtcTZ, dueTime ?: "",
                        dateType,
                        duration, durationType, overdueType, classObject?.id!!,
                        notificationEnabled,
                        selectedCategories, docObject,
                        classResourceId,
                        true,
                        createAssignmentListener,
                        classAttachmentSelected
                    )
                }

            }
        } else if (view == binding.attachmentContainer) {
            showAttachmentBottomSheet()
        }else if(view == binding.ivIndicatorIcon) {
            // When an attachment is set, the indicator acts as a clear button: it resets the row
            // and every attachment field, so no attachment is submitted.
            if (isAttachmentSelected) {
                binding.tvAttachmentName.setTypeface(null, Typeface.NORMAL)
                binding.tvAttachmentName.text = getString(R.string.upload_assignment)
                binding.ivAttachmentIcon.setImageDrawable(
                    AppUtils.getDrawable(this@CreateAssignmentActivity, R.drawable.attachment_icon)
                )
                binding.ivIndicatorIcon.setImageDrawable(
                    AppUtils.getDrawable(this@CreateAssignmentActivity, R.drawable.ic_arrow_drop_down_black)
                )
                isAttachmentSelected = false
                docObject = null
                classResourceId = ""
                isDocumentUpdated = false
                classAttachmentSelected = false
            }else {
                isAttachmentSelected = true
                showAttachmentBottomSheet()
            }
        } else if (view == binding.tvNewChipTitle) {
            // Creates the typed text as a new topic and clears the field.
            binding.newTopicContainer.hideView()
            createTopic(binding.etTopic.text.toString())
            binding.etTopic.setText("")
        }else if(view == binding.tvDueDateAndTime) {
            showDatePicker()
        }else if(view == binding.tvDueTime) {
            // Relative dates always end at 23:59, so the time cannot be picked.
            if(dateType == 2) {
                return
            } else {
                showTimePicker()
            }
        }else if(view == binding.tvChangeDateType) {
            // Switches between fixed and relative modes, clearing the shown time first;
            // changeDateType refills it.
            binding.tvDueTime.text = ""
            changeDateType(dateType == 2)
        }else if(view == binding.dropDownClassMenu) {
            classBottomSheet.show()
        }
    }

    /**
     * Picks the due mode from the saved assignment. No date and no duration turns the switch off,
     * a duration alone means relative, and a date means fixed.
     */
    private fun setDateViewsForEdit() {
        classAssignment?.let { assignment ->
            dueDateTimeUtcTZ = assignment.dueDate ?: ""
            assignment.dueTime = classAssignment?.dueTime ?: ""
            binding.tvDueTime.text = classAssignment?.dueTime?.let { convertUTCToUserTime12Hour(it) }
            val date = DateUtil.dateFromString(dueDateTimeUtcTZ)
            if (classAssignment?.dueDate == null) {
                if (assignment.duration == null) {
                    binding.swDueDate.isChecked = false
                    showDueDate(false)
                } else {
                    binding.swDueDate.isChecked = true
                    showDueDate(true)
                    changeDateType(false)
                }
            } else {
                binding.swDueDate.isChecked = true
                setDateView(date)
                showDueDate(true)
                changeDateType(true)
            }
            // This check runs after the mode is set, so a saved due time that is empty hides the
            // due section even when the switch is on.
            if (classAssignment?.dueTime.isNullOrEmpty()) {
                showDueDate(false)
            }

            if (assignment.overdueType == 1) {
                binding.radioLockAssignment.isChecked = true
            } else if (assignment.overdueType == 2) {
                binding.radioAllowSubmission.isChecked = true
            }
        }
    }

    /**
     * isFixed true switches to a calendar date, false to a period counted in days or weeks. In
     * edit mode, each branch reloads the assignment's saved values for that mode instead of
     * leaving the fields blank.
     */
    private fun changeDateType(isFixed: Boolean) {
        binding.tvChangeDateType.text =
            getString(if (isFixed) R.string.change_to_relative_date else R.string.change_to_fixed_date)
        if (isFixed) {

            duration = null
            binding.etDaysValue.setText("")
            binding.tvDueDateAndTime.beVisible()
            binding.daysCont.beGone()
            dateType = 1
            classAssignment?.let { assignment ->
                binding.tvDueDateAndTime.text = if (!assignment.dueDate.isNullOrEmpty()) {
                    DateUtil.convertDateFormatWithAPPMDateOnly(assignment.dueDate!!)
                } else ""
                // dueDate takes the formatted text from the field, not the raw server value.
                dueDate = binding.tvDueDateAndTime.text as String
                dueDateTimeUtcTZ = assignment.dueDate ?: ""
                dateType = assignment.dateType

                dueTime = assignment.dueTime ?: ""
                binding.tvDueTime.text = assignment.dueTime?.let { convertUTCToUserTime12Hour(it) } ?: ""
                dateType = 1
                binding.radioLockAssignment.isChecked = assignment.overdueType == 1
            }
        } else {
            // Relative due dates end at 23:59 of the chosen day
            val endTime = Calendar.getInstance()
            // Example: a date at 10:00 becomes that day at 23:59:00 local time, which DateUtil
            // then converts to UTC; with no date chosen yet, today is used.
            endTime.time = date ?: Date()
            endTime[Calendar.HOUR_OF_DAY] = 23
            endTime[Calendar.MINUTE] = 59
            endTime[Calendar.SECOND] = 0
            dueTimeUtcTZ = DateUtil.convertDateToUTCTime(endTime.time)
            dueTime = dueTimeUtcTZ

            binding.tvDueTime.text = convertUTCToUserTime12Hour(dueTimeUtcTZ)
            dueDate = null
            dueDateTimeUtcTZ = ""
            binding.tvDueDateAndTime.text = ""
            duration = null
            dateType = 2
            binding.daysCont.beVisible()
            binding.tvDueDateAndTime.beGone()
            classAssignment?.let { assignment ->
                assignment.duration?.let { binding.etDaysValue.setText(it.toString()) }
                binding.radioLockAssignment.isChecked = assignment.overdueType == 1
                duration = assignment.duration
                durationType = assignment.durationType
                // Position 1 is selected only when durationType equals the weeks label; anything
                // else selects position 0.
                binding.spinnerUnits.setSelection(
                    if (durationType == getString(R.string.weekscap)) 1
                    else if (durationType == getString(R.string.dayscap)) 0 else 0
                )
            }
        }
    }


    /**
     * Asks for any openable content limited to the document MIME types, through a chooser. The
     * result arrives in FilePickerLauncher.
     */
    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_document)))
    }

    /**
     * Asks for an openable image through a chooser; the result arrives in ImagePickerLauncher.
     */
    private fun openImagePicker() {
        var intent =
            Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * When the read permission is granted, reopens the picker flagged earlier; when it is denied,
     * shows a rationale.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            readRequestCode -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    if(choosePhoto) {
                        openImagePicker()
                    } else if (chooseFile) {
                        openNativeFilePicker()
                    }
                } else {
                    PermissionManager.showPermissionRationale(
                        this, grantResults,
                        permissions, getString(R.string.storage_write_permission_rationale)
                    )
                }
                return
            }
        }
    }

    /**
     * Needs both a token and a class id; without either, no topics are loaded.
     */
    private fun getTopics() {
        if (activeUser?.apiToken == null) return
        if (classObject?.id == null) return
        ClassApiClient.getClassTopics(activeUser?.apiToken!!, classObject?.id!!, getTopicListListener)
    }

    /**
     * Shows progress until addTopicListener hides it.
     */
    private fun createTopic(title: String) {
        if (activeUser?.apiToken == null) return
        if (classObject?.id == null) return
        progressDialog.show()
        ClassApiClient.addClassTopic(activeUser?.apiToken!!, classObject?.id!!, title, addTopicListener)
    }

    /**
     * Topics without ids cannot be deleted.
     */
    private fun deleteTopic() {
        if (activeUser?.apiToken == null) return
        if (selectedResourceCategory == null) return
        if (selectedResourceCategory?.id == null) return
        showDeleteDialogue(selectedResourceCategory?.id.toString())

    }

    /**
     * Without the read permission, hides any progress dialog and asks for the permission instead
     * of opening the sheet.
     */
    private fun showAttachmentBottomSheet() {
        if(PermissionManager.checkReadPermission(this)) {
            setAttachmentBottomSheet()
            attachmentBottomSheet.show(supportFragmentManager, TAG)
        }else {
            progressDialog.dismiss()
            PermissionManager.askWritePermission(this, readRequestCode)
        }

    }

    /**
     * Copies activeUser into a local so the null checks hold for the launch. The loader is given
     * the user id, page and this activity, and invoked on the IO dispatcher.
     */
    private fun getNextClasses(pageNumber: Int =0) {
        val activeUser = activeUser
        val id = activeUser?.id
        if (activeUser != null && activeUser.apiToken != null && id!=null) {

            lifecycleScope.launch(Dispatchers.IO) {
                NextClassesLoader(id,pageNumber,this@CreateAssignmentActivity)()
            }
        }
    }
    /**
     * Runs only in edit mode, when an assignment exists.
     */
    private fun getAssignmentClasses() {
        classAssignment?.let { assignment ->
            lifecycleScope.launch(Dispatchers.IO) {
                AssignmentClassesLoader(assignment,this@CreateAssignmentActivity)()
            }
        }
    }
}
