/*
 * Collects the inputs for a new class (name, code, school, optional program, icon, privacy flag
 * and a list of meetings with optional file attachments), validates them and sends one create
 * request through ClassApiClient. Meetings are held in two parallel lists. eventList holds the
 * display rows and createClassModelList holds the request payload, and both are indexed in step.
 * position remembers which row a menu action targets. The meeting editor and icon chooser return
 * through intentLauncher, and onActivityResult branches on a requestCode extra in the result data.
 * On submit, attached files are size-checked and then overwritten in place with Base64 text, while
 * originalDocPaths keeps their paths so that a retry after a failed request can still measure
 * them. A 403 failure offers to resend with the swap flag or to fetch a new server-generated code.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.adapters.CalendarListAdapter
import com.privivia.base.adapters.ClassCalendarListAdapter
import com.privivia.base.adapters.ProgramListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCreateClassBinding
import com.privivia.base.databinding.BottomSheetClassFileMenuBinding
import com.privivia.base.databinding.ItemBottomSheetProgramBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.fragments.BaseClassListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.classCalenderEvent.ClassDocument
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.models.createClass.CreateClassModel
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.TextUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.IdentityHashMap
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Job
import unnamed.requestCreateEventActivity
import unnamed.requestEditEventActivity
import unnamed.requestIconActivity

/**
 * Also serves as the single click handler for the form, the meeting row menu and the program
 * sheet; onClick branches on the view id.
 */
class CreateClassActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mView: BottomSheetClassFileMenuBinding
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var binding: ActivityCreateClassBinding
    private var conversionJob: Job? = null

    private var iconUrl = ""
    /**
     * Id sent with the create request; it is -1 only until setIcon picks a random icon in
     * onCreate.
     */
    private var iconId = -1
    private var className = ""
    private var classCode = ""
    private val eventList = ArrayList<ClassEvent>()
    private var createClassModelList = ArrayList<CreateClassModel>()
    /**
     * After a create attempt this refers to the very same list object as createClassModelList, not
     * a copy, so converting documents through it also changes the entries that are shown and
     * measured through createClassModelList.
     */
    private var mCreateClassModelList = ArrayList<CreateClassModel>()
    private var calendarAdapter: CalendarListAdapter? = null
    private var classCalenderEvent: ClassEvent? = null
    private var careteClassModel: CreateClassModel? = null

    private var classCalenderAdapter: ClassCalendarListAdapter? = null
    /**
     * First '~'-separated part of the last create error; it becomes the content of the swap
     * dialog.
     */
    private var classCodeError: String? = null
    private var documentString = ""
    private var schoolId = ""
    private var schoolObj: School? = null
    /**
     * Index of the meeting row whose menu was last opened; the edit result replaces the row at
     * this index.
     */
    private var position: Int = 0
    /**
     * Index of the highlighted row in the program sheet, or -1 when none is highlighted; it is
     * copied into programId only when Done is pressed.
     */
    private var previousIndex: Int = -1
    /**
     * Null means the class is created without a program.
     */
    private var programId: String? = null
    private lateinit var programBottomSheet: BottomSheetDialog
    private lateinit var programBottomSheetView: ItemBottomSheetProgramBinding
    private var programAdapter: ProgramListAdapter? = null
    private var programList: ArrayList<Program> = ArrayList()
    /**
     * Maps each Document object, by reference rather than by equals, to its file path before that
     * path was overwritten with Base64. The size check can then still read the file, and a second
     * submit does not encode the same object again.
     */
    private val originalDocPaths = IdentityHashMap<ClassDocument, String?>()

    private val classListener = object : IResponse<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            // This is the list that was just submitted, so a non-empty list means the class was
            // created with at least one meeting, and that picks the analytics event name.
            if (mCreateClassModelList.isNotEmpty()){
                // meeting created with class
                FirebaseAnalytics.getInstance(this@CreateClassActivity).logEvent("class_create_with_meeting", Bundle())
            }else{
                FirebaseAnalytics.getInstance(this@CreateClassActivity).logEvent("class_create", Bundle())

            }
            progressDialog.dismiss()
            // Flags all three class list screens to reload before this screen closes.
            BaseClassListFragment.shouldUpdateOwnedList = true
            BaseClassListFragment.shouldUpdateJoinedList = true
            BaseClassListFragment.shouldUpdateArchieveList = true
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // The error text is split on '~' and only the first part is kept, for use as the swap
            // dialog message.
            val list = error.split("~")
            classCodeError = list[0]
            // Any error text containing 403 reveals the swap option instead of a plain error; the
            // format string receives the lowercased class label four times.
            if (error.contains("403")) {
                binding.classCodeSwapContainer.showView()
                binding.tvSwap.showView()
                binding.tvClassCodeSwipe.text = String.format(
                    getString(R.string.swap_code_message),
                    AppTenantData.getClassLabel()
                        ?.lowercase(Locale.getDefault()),
                    AppTenantData.getClassLabel()
                        ?.lowercase(Locale.getDefault()),
                    AppTenantData.getClassLabel()
                        ?.lowercase(Locale.getDefault())
                    ,
                    AppTenantData.getClassLabel()
                        ?.lowercase(Locale.getDefault())
                )
            } else {
                AppUtils.showError(this@CreateClassActivity, error)

            }
        }
    }

    private val classCodeListener = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            // The generated code is stored and appended to the code field; the swap dialog's No
            // path clears the field before asking again, so codes do not pile up.
            classCode = result
            binding.classCodeEt.append(result)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@CreateClassActivity, error)
        }
    }

    private val onClickInterface = object : MoreOptionClick {
        override fun onClickMoreOption(index: Int) {
            try {
                // The index must fit both parallel lists, so the event shown and the payload that
                // is edited or deleted belong to the same row.
                if (index >= 0 && index < eventList.size && index < createClassModelList.size) {
                    classCalenderEvent = eventList[index]
                    careteClassModel = createClassModelList[index]
                    position = index
                    mView.tvFileName.text = classCalenderEvent?.title
                    mBottomSheet.show()
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }

        override fun onClickItem(index: Int) {

        }

    }

    private val onClickProgram = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Single-selection toggle. The old row is cleared first, then tapping a different row
            // selects it, while tapping the selected row again leaves nothing selected. For
            // example, tapping row 2 and then row 2 again ends with previousIndex -1.
            if (previousIndex != -1) {
                programList[previousIndex].isSelected = false
                programAdapter?.notifyItemChanged(previousIndex, Unit)
            }
            if (index != previousIndex) {
                programList[index].isSelected = true
                programAdapter?.notifyItemChanged(index)
                previousIndex = index
            } else {
                previousIndex = -1
            }
        }
    }

    private val programListener = object : IResponse<ProgramListing, String> {
        override fun onSuccess(result: ProgramListing) {
            progressDialog.hide()
            // Replaces the held list with the fetched page and hands the new list to the sheet
            // adapter.
            programList = result.programList
            programAdapter?.setData(programList)
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@CreateClassActivity, error)
            progressDialog.hide()
        }
    }

    private fun getProgramsList(pageNumber: Int = 0) {
        progressDialog.show()
        // Loads the programs of the chosen school; programListener fills the program sheet when
        // the response arrives.
        MiscApiClient.getPrograms(schoolObj?.id, pageNumber.toString(), listener = programListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateClassBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(
            String.format(getString(R.string.createClass), AppTenantData.getClassLabel(true)))

        // When schoolList is empty it is fetched here, with the progress dialog covering the wait.
        if (schoolList.isEmpty()) {
            getSchoolList()
            progressDialog.show()
        }
        // setViews builds the program bottom sheet that the Done, Cancel and school dialog code
        // rely on, so it runs before any listener is attached.
        setViews()
        setListener()
        binding.tvAddMeeting.setTextColor(accentColor)
        binding.tvSwap.setTextColor(accentColor)
        binding.editIconBtn.setTextColor(accentColor)
        setDrawableBgColor(binding.createBtn)

        setIcon()
        // Asks the server for a generated class code, so the code field starts prefilled.
        callClassCodeApi()
        setClassEventAdapter()
        // The row menu offers only edit, delete and cancel, since view and share are hidden for
        // meetings of a class not yet created.
        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetClassFileMenuBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)
        mView.viewFileBtn.visibility = View.GONE
        mView.shareFileBtn.visibility = View.GONE
        mView.deleteFileBtn.visibility = View.VISIBLE
        mView.editFileBtn.visibility = View.VISIBLE

        mView.deleteFileBtn.setOnClickListener(this)
        mView.editFileBtn.setOnClickListener(this)
        mView.cancelFileBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // The row menu is hidden on every click, whichever view sent it, so each menu action
        // closes the menu before it runs.
        mBottomSheet.hide()

        when (v?.id) {
            R.id.delete_file_btn -> {
                // Both parallel lists drop the selected entry, each removing its first equal
                // element, before the rows are refreshed.
                classCalenderEvent?.let { eventList.remove(it) }
                careteClassModel?.let { createClassModelList.remove(it) }
                classCalenderAdapter?.notifyDataSetChanged()
            }
            R.id.edit_file_btn -> {
                val intent = Intent(this, CreateEditClassCalenderEvent::class.java)
                intent.putExtra("isFromClass", true)
                // The result comes back through intentLauncher and replaces the row at position.
                intent.putExtra("eventObj", classCalenderEvent)
                intentLauncher.launch(intent)
            }
            R.id.tv_add_meeting -> {
                val intent = Intent(this, CreateEditClassCalenderEvent::class.java)
                intent.putExtra("isFromClass", true)
                // Opens an empty meeting editor; the returned meeting is appended to both lists.
                intent.putExtra("isFromMeeting", true)
                intentLauncher.launch(intent)
            }
            R.id.edit_icon_btn -> {
                val intent = Intent(this, ClassIconActivity::class.java)
                intent.putExtra("iconUrl", iconUrl)
                intentLauncher.launch(intent)
            }
            R.id.create_btn -> {
                if (validate()) {
                    // check file limit
                    if (checkFileSizeLimit() > 6) {
                        AppUtils.showError(this, getString(R.string.file_size_limit))
                        return
                    }
                    // From here both names point to one list; convertDocsToBase64 then replaces
                    // document paths with Base64 text in place.
                    mCreateClassModelList = createClassModelList
                    convertDocsToBase64()

                    val isPrivate = if (binding.privateSwitch.isChecked) "1" else "0"
                    // The request is sent only when the active user, its token and its id are all
                    // non-null.
                    activeUser?.let { user ->
                        user.apiToken?.let { apiToken ->
                            user.id?.let { id ->
                                progressDialog.show()
                                // The eighth argument is 0 here and 1 in the swap retry;
                                // classListener handles both success and the 403 case.
                                ClassApiClient.createClass(
                                    apiToken,
                                    id,
                                    schoolId,
                                    className,
                                    classCode,
                                    iconId.toString(),
                                    isPrivate,
                                    0,
                                    mCreateClassModelList,
                                    programId,
                                    classListener
                                )
                            }
                        }
                    }
                }
            }
            R.id.class_school_tv -> showSchoolListDialog()
            R.id.et_school -> showSchoolListDialog()
            R.id.tv_program_name -> {
                // The program sheet opens only when the chosen school has programs loaded; an
                // empty list shows a toast built from the school and program labels instead.
                if (programList.isNotEmpty()) {
                    programBottomSheet.show()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.school_has_not_program)
                            .format(
                                AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault()),
                                AppTenantData.getProgramLabel(false)
                                    ?.lowercase(Locale.getDefault())
                            ),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            R.id.tv_cancel -> programBottomSheet.hide()
            // Copies the highlighted program into programId and the field, or clears both when
            // nothing is highlighted.
            R.id.tv_done -> {
                if (previousIndex != -1) {
                    programId = programList[previousIndex].id
                    binding.tvProgramName.text = programList[previousIndex].name
                } else {
                    programId = null
                    binding.tvProgramName.text = null
                }
                programBottomSheet.hide()
            }
            R.id.tv_swap -> {
                binding.classCodeSwapContainer.hideView()
                binding.tvSwap.hideView()
                // The swap controls are hidden before the dialog opens. Yes resends the last
                // validated values and the already-encoded meeting list with 1 as the eighth
                // argument. No clears the code field and requests a new code.
                DialogUtil.showDialogWithCallBack(
                    context = this,
                    title = getString(R.string.swap_code),
                    content = classCodeError!!,
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                    positiveCallback = { _, _ ->
                        val isPrivate = if (binding.privateSwitch.isChecked) "1" else "0"
                        activeUser?.let { user ->
                            user.apiToken?.let { apiToken ->
                                user.id?.let { id ->
                                    progressDialog.show()
                                    ClassApiClient.createClass(
                                        apiToken,
                                        id,
                                        schoolId,
                                        className,
                                        classCode,
                                        iconId.toString(),
                                        isPrivate,
                                        1,
                                        mCreateClassModelList,
                                        programId,
                                        classListener
                                    )
                                }
                            }
                        }
                    },
                    negativeCallback = { _, _ ->
                        binding.classCodeEt.setText("")
                        progressDialog.show()
                        callClassCodeApi()
                    })
            }
        }
    }

    private fun showSchoolListDialog() {

        // The school choice is reset before the dialog opens, so closing it without a pick leaves
        // schoolId empty and validate then reports the missing school.
        binding.classSchoolTv.hint =
            getString(R.string.select_school).format(
                AppTenantData.getSchoolLabel()
                    ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
        binding.classSchoolTv.text = null
        schoolId = ""

        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(
                getString(R.string.select_school).format(
                    AppTenantData.getSchoolLabel(true)
                )
            )
            .items(schoolList.map { it.name ?: "" })
            .itemsCallback { dialog, itemView, position, text ->
                binding.etSchool.setText(text)
                // A pick enables the program picker and starts loading that school's programs; the
                // chosen program is dropped because it belonged to the previous school.
                schoolId = schoolList[position].id!!
                binding.tvProgramName.setOnClickListener(this)
                schoolObj = schoolList[position]
                getProgramsList()
                programId = null

                // This clears the highlight on the list currently held; the fetch started above
                // replaces programList when its response arrives.
                if (previousIndex != -1) {
                    programList[previousIndex].isSelected = false
                    programAdapter?.notifyItemChanged(previousIndex, Unit)
                    previousIndex = -1
                    binding.tvProgramName.text = null
                }
            }
            .show()

    }

    /**
     * The launcher forwards only RESULT_OK results, so a cancelled child screen leaves the form
     * unchanged.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onActivityResult(result)
            }
        }

    /**
     * The branch is chosen by a requestCode extra that the child screen puts in its result data,
     * not by a launcher request code; it defaults to 0 when absent.
     */
    fun onActivityResult(result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode
        val requestCode = result.data?.getIntExtra("requestCode", 0)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != null && requestCode == requestCreateEventActivity) {
                // The result carries a whole CreateClassModel under eventObj, and its class_event
                // becomes the display row.
                val eventObj = data?.extras!!["eventObj"] as CreateClassModel?
                val classEvent = eventObj!!.class_event
                // The row gets a separate Document holding only the name and extension, so the
                // list can show the attachment while the file path stays in eventObj.document for
                // upload.
                val document = Document()
                if (eventObj.document != null) {
                    if (eventObj.document != null) {
                        eventObj.document?.document = eventObj.document?.document
                    }
                    document.name = eventObj.document?.name
                    document.extension = eventObj.document?.extension
                    classEvent?.document = document
                }
                // Appending the payload and its event together keeps both at the same index.
                createClassModelList.add(eventObj)
                if (classEvent != null) {
                    eventList.add(classEvent)
                }
                classCalenderAdapter?.notifyDataSetChanged()

            } else if (requestCode != null && requestCode == requestEditEventActivity) {
                val eventObj = data?.extras!!["eventObj"] as CreateClassModel?
                val classEvent = eventObj!!.class_event
                val document = Document()
                if (eventObj.document != null) {
                    if (eventObj.document != null) {
                        eventObj.document?.document = eventObj.document?.document
                    }
                    document.name = eventObj.document?.name
                    document.extension = eventObj.document?.extension
                    classEvent?.document = document
                } else {
                    // The edited meeting may come back without a document while the stored row had
                    // one. If new_attachment is 1, the stored document object is carried over so
                    // the attachment is kept.
                    if (createClassModelList.isNotEmpty()) {
                        if (createClassModelList[position].document != null) {
                            if (eventObj.new_attachment != null && eventObj.new_attachment == 1) {
                                eventObj.document = createClassModelList[position].document
                                document.name = eventObj.document?.name
                                document.extension = eventObj.document?.extension
                                classEvent?.document = document
                                eventObj.new_attachment = 1
                            }
                        }
                    }
                }
                // The edited payload replaces the row at position; it is appended only when the
                // list is empty.
                if (position >= 0 && position < createClassModelList.size) {
                    createClassModelList[position] = eventObj
                } else {
                    if (createClassModelList.isEmpty()) {
                        createClassModelList.add(eventObj)
                    }
                }
                // The display row is replaced at position, or appended when position is out of
                // range.
                if (classEvent != null) {
                    if (position >= 0 && position < eventList.size) {
                        eventList[position] = classEvent
                    } else {
                        eventList.add(classEvent)
                    }
                }
                classCalenderAdapter?.notifyItemChanged(position)
                progressDialog.hide()
            } else if (requestCode != null && requestCode == requestIconActivity) {
                val iconPath = data?.getStringExtra("iconPath")
                // The icon id defaults to 1 when the extra is absent; nothing changes unless an
                // icon path is returned.
                val iconId = data?.getIntExtra("classIcon", 1)
                if (iconPath != null) {
                    iconUrl = iconPath
                    this.iconId = iconId!!
                    binding.classIcon.setImageDrawable(AppUtils.getIconDrawable(this, iconPath))
                }
            }
        }
    }


    private fun setClassEventAdapter() {
        // The adapter receives eventList itself, so later changes to that list show up after the
        // notify calls in onClick and onActivityResult.
        classCalenderAdapter = ClassCalendarListAdapter(onClickInterface, true, true)
        binding.rvCreateClassEvent.layoutManager = LinearLayoutManager(this)
        binding.rvCreateClassEvent.itemAnimator = DefaultItemAnimator()
        binding.rvCreateClassEvent.adapter = classCalenderAdapter
        classCalenderAdapter!!.setData(eventList)
    }


    private fun callClassCodeApi() {
        activeUser?.let {
            it.apiToken?.let { apiToken ->
                it.id?.let { id ->
                    progressDialog.show()
                    ClassApiClient.getClassCode(apiToken, id, classCodeListener)
                }
            }
        }
    }

    private fun setIcon() {
        val classIcons = AppUtils.getClassIcons(AppTenantData.iconType)
        // Picks a random index from 0 up to size minus 1; nextInt throws for a size of 0, so the
        // icon list must not be empty.
        val random = Random().nextInt(classIcons.size)
        iconUrl = classIcons[random].image
        iconId = classIcons[random].id
        binding.classIcon.setImageDrawable(AppUtils.getIconDrawable(this, iconUrl))
    }

    private fun setListener() {
        // The switch color follows its checked state; the checked state itself is read only at
        // submit.
        binding.privateSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.privateSwitch)
        }
        // The program field gets its click listener only after a school is picked in
        // showSchoolListDialog.
        binding.tvAddMeeting.setOnClickListener(this)
        binding.editIconBtn.setOnClickListener(this)
        binding.createBtn.setOnClickListener(this)
        binding.classSchoolTv.setOnClickListener(this)
        binding.etSchool.setOnClickListener(this)
        binding.tvSwap.setOnClickListener(this)
    }


    private fun setViews() {

        binding.etSchool.hint = AppTenantData.getSchoolLabel()
            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        binding.classNameEt.hint =
            String.format(getString(R.string.class_name), AppTenantData.getClassLabel()) + " *"
        binding.classCodeEt.hint =
            String.format(getString(R.string.class_code), AppTenantData.getClassLabel()) + " *"

        // For users other than teachers, the school hint gets a trailing asterisk to mark it as
        // required.
        if (activeUser?.type != UserType.TEACHER.type) {
            binding.etSchool.hint = AppTenantData.getSchoolLabel()
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " *"
        }

        binding.tvProgramName.hint = AppTenantData.getProgramLabel(false)
            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        binding.classSchoolTv.hint =
            getString(R.string.select_school).format(
                AppTenantData.getSchoolLabel()
                    ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
        binding.pushNotificationHint.text = getString(R.string.a_private_class_will_not_be_available_in_the_search_list
        ).format(AppTenantData.getClassLabel(true)?.lowercase(Locale.getDefault()))

        binding.tvClassMeetingTitle.text =
            getString(R.string.class_meeting).format(AppTenantData.getClassLabel()?.uppercase(Locale.getDefault()))


        binding.etSchool.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_drop_down_black,
            0
        )

        binding.tvProgramName.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_drop_down_black,
            0
        )

        // The program sheet is built once here and reused. Its adapter starts with the empty
        // programList, and programListener refills it.
        programBottomSheet =
            BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        programBottomSheetView = ItemBottomSheetProgramBinding.inflate(layoutInflater)
        programBottomSheet.setContentView(programBottomSheetView.root)

        programAdapter = ProgramListAdapter(onClickProgram)
        programBottomSheetView.tvProgramName.text =
            AppTenantData.getProgramLabel(false)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        programBottomSheetView.tvCancel.setOnClickListener(this)
        programBottomSheetView.tvDone.setOnClickListener(this)

        programBottomSheetView.rvProgram.layoutManager = LinearLayoutManager(this)
        programBottomSheetView.rvProgram.adapter = programAdapter
        programAdapter?.setData(programList)
    }

    private fun convertDocsToBase64() {
        // Each entry with a document first has its display copy on class_event removed, then its
        // file is encoded.
        for (i in 0 until mCreateClassModelList.size) {
            if (mCreateClassModelList[i].document != null) {
                if (mCreateClassModelList[i].class_event != null)
                    mCreateClassModelList[i].class_event?.document = null
                val doc = mCreateClassModelList[i].document!!
                // A recorded document was already encoded by an earlier submit, so it is skipped
                // rather than treating its Base64 text as a path.
                if (originalDocPaths.containsKey(doc)) continue
                // The path is recorded before it is overwritten, keyed by this exact object.
                originalDocPaths[doc] = doc.document
                val file = File(mCreateClassModelList[i].document?.document)
                // The path field now holds the Base64 text of the file contents, which the request
                // sends.
                mCreateClassModelList[i].document?.document = FileUtil.getBase64String(file).toString()
            }
        }
    }

    // total size of the attached documents in whole megabytes
    private fun checkFileSizeLimit(): Double {
        // Sums byte lengths over every attached file; File.length gives 0 when the path names no
        // existing file.
        var size: Long = 0
        for (i in 0 until createClassModelList.size) {
            if (createClassModelList[i].document != null) {
                // After an earlier submit the document field holds Base64 text, so the recorded
                // original path is used when one exists.
                val file = File(originalDocPaths[createClassModelList[i].document!!] ?: createClassModelList[i].document?.document)
                size += file.length()
            }
        }
        // The fraction is kept, so any total above 6 MiB fails the check. For example,
        // 7,340,031 bytes (just under 7 MiB) gives 6.99 and is rejected.
        return size / 1_048_576.0
    }

    private fun validate(): Boolean {
        // The trimmed values are stored into className and classCode, which both create calls
        // send, so the swap retry reuses whatever was last validated here.
        className = binding.classNameEt.text.toString().trim()
        classCode = binding.classCodeEt.text.toString().trim()
        // The checks run in order and only the first failure is shown: name, code present, code
        // format, code length, then school.
        when {
            className.isEmpty() -> {
                AppUtils.showError(
                    this,
                    getString(R.string.enter_class_name).format(
                        AppTenantData.getClassLabel()
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    )
                )
                return false
            }
            classCode.isEmpty() -> {
                AppUtils.showError(
                    this,
                    getString(
                        R.string.enter_class_code,
                        AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                    )
                )
                return false
            }
            !TextUtil.isClassCodeValid(classCode) -> {
                AppUtils.showError(
                    this,
                    getString(
                        R.string.class_code_invalid,
                        AppTenantData.getClassLabel()
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    )
                )
                return false
            }
            // A code of five characters or fewer that passes isClassCodeValid is still rejected
            // here.
            classCode.length < 6 -> {
                AppUtils.showError(
                    this,
                    getString(
                        R.string.class_code_length_error,
                        AppTenantData.getClassLabel()
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    )
                )
                return false
            }

            // schoolId is set only by a pick in the school dialog.
            schoolId.isEmpty() -> {
                AppUtils.showError(
                    this,
                    getString(
                        R.string.select_school,
                        AppTenantData.getSchoolLabel()
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    )
                )
                return false
            }
            else -> return true
        }
    }

}
