/*
 * Shows another user's profile: name, student ID, advisor and avatar, a paged list of their
 * classes, and cards for notes, forms, documents, assignments, assessments, goals, message history
 * and attendance that open other screens. onCreate reads the user and an optional class from
 * intent extras, sets up the class list with Paginate, requests page 0, then fills the views and
 * attaches click listeners. Class pages come back through classResponse, which appends to
 * classList and uses meta's currentPage and totalPages to decide whether paging goes on.
 * loadingInProgress and hasLoadedAllItems are shared between that callback, the Paginate callbacks
 * and networkAvailable. The notes and assessment screens are launched for a result, so the counts
 * they return refresh their cards.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.assessment.GroupAssessmentListingActivity
import com.privivia.base.activities.assignments.AssignmentListActivity
import com.privivia.base.activities.goals.GoalsActivity
import com.privivia.base.activities.messageHistory.MessageHistoryActivity
import com.privivia.base.activities.notes.NotesListActivity
import com.privivia.base.activities.reports.attendanceReport.AttendanceReport
import com.privivia.base.adapters.OtherClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityOtherProfileBinding
import com.privivia.base.enums.ClassFilterType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.PeopleListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.paginate.Paginate
import java.util.Locale

class OtherProfileActivity : BaseActivity(){
    private lateinit var binding: ActivityOtherProfileBinding
    private var classAdapter: OtherClassListAdapter? =null
    private lateinit var user: User
    private var meta: Meta?=null
    private var mPaginate: Paginate? =null
    private var loadingInProgress =false
    /**
     * Starts true so Paginate does not ask for more rows before the first page's meta has arrived.
     */
    private var hasLoadedAllItems = true
    private var classList = ArrayList<ClassModel>()
    private var classObj: ClassModel? = null
    private var noteListRequestCode = 110
    private var assessmentListRequestCode=111


    private val onClickInterface = object : OnItemClickInterface{
        override fun onClickItem(index: Int) {

        }
    }
    /**
     * Pages are zero-based, because the first request is for page 0. With totalPages 3, a reply
     * for page 0 gives 0+1 < 3, so paging goes on. A reply for page 2 gives 3 < 3, which is false,
     * so paging stops.
     */
    private val classResponse = object : IResponse<Classes,String>{
        override fun onSuccess(result: Classes) {
            // Pages accumulate, and the adapter is handed the whole list each time, not just the
            // new page.
            classList.addAll(result.classesList)
            meta = result.meta
            classAdapter?.setData(classList)
            loadingInProgress =false
            dataSetChanged()
            if (meta!!.currentPage!!.plus(1) < meta!!.totalPages!!){
                hasLoadedAllItems=false
            } else{
                hasLoadedAllItems=true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        // Clearing the loading flag lets Paginate ask again. hasLoadedAllItems is left as it was.
        override fun onFailure(error: String) {
            AppUtils.showError(this@OtherProfileActivity, error)
            loadingInProgress =false
            dataSetChanged()
        }
    }

    private val paginateCallbacks = object : Paginate.Callbacks{
        override fun onLoadMore() {
            // Loads currentPage+1 only when online and that page exists. Otherwise, including
            // before any meta has arrived, paging is switched off until networkAvailable turns it
            // back on.
            if (isNetworkAvailable && meta!=null && meta!!.totalPages!! > meta!!.currentPage!!.plus(1) ){
                getNextClassesOfPerson(meta!!.currentPage!!.plus(1))
            } else{
                hasLoadedAllItems=true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        // While a request is in flight this returns true, which stops Paginate from firing
        // onLoadMore again for the same page.
        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }
    
    /**
     * Order matters here. The adapter and mPaginate must exist before the first fetch calls
     * setHasMoreDataToLoad, and user must be read before setViews uses it. The userObject extra is
     * required, because the non-null cast throws without it. classObject may be absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherProfileBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        user = intent.extras?.get("userObject") as User
        classObj = intent.extras?.get("classObject") as ClassModel?
        setActivityTitle(getString(R.string.profile_details))
        setClassAdapter()
        getNextClassesOfPerson(0)
        setViews()
        setListeners()
    }

    /**
     * Restarts at page 0 if nothing has loaded yet and no request is running. Otherwise, if meta
     * says pages remain, it turns paging back on after onLoadMore switched it off while offline.
     */
    override fun networkAvailable() {
        super.networkAvailable()
        if (classList.isEmpty() && !loadingInProgress){
            getNextClassesOfPerson(0)
        } else if (meta != null && meta!!.currentPage!!.plus(1) < meta!!.totalPages!!){
            hasLoadedAllItems = false
            mPaginate?.setHasMoreDataToLoad(true)
        }
    }

    /**
     * The count setters run first. The user-type block after them then overrides visibility, so a
     * card a zero count hid can be shown again.
     */
    private fun setViews(){
        (binding.userInfoTag.root.getChildAt(0) as TextView).text = getString(R.string.user_info)
        (binding.classesTag.root.getChildAt(0) as TextView).text = AppTenantData.getClassLabel(false)?.uppercase(Locale.getDefault())
        (binding.classesTag.root.getChildAt(0) as TextView).text = AppTenantData.getClassLabel(false)?.uppercase(Locale.getDefault())
        binding.firstNameTv.text = TextUtil.capitalizedWord(user.firstName)
        binding.lastNameTv.text = TextUtil.capitalizedWord(user.lastName)
        // The tenant's student label, with its first letter title-cased, is inserted into the
        // student_id format string.
        binding.tvStudentId.text = String.format(getString(R.string.student_id), AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
        binding.studentIdTv.text = user.studentId ?: "N/A"
        binding.advisorTv.text = user.advisor?.userName ?: "N/A"
        setNoteView()
        setAssignedFormsView()
        setDocumentsView()
        setAssignmentView()
        setAssessmentView()
        setGoalView()
        setMessageHistoryView()
        setAttendanceReportView()

        binding.personAvatar.personInitialsTv.text = AppUtils.getInitials(user)
        binding.personAvatar.personInitialsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f)
        binding.personAvatar.personInitialsBg.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorWhite))
        ImageUtil.loadImageWithOnLoad(
            context = applicationContext,
            view = binding.personAvatar.personPic,
            imageFile = user.thumbUrl,
            onSuccess = ({
                binding.personAvatar.personPlaceholder.visibility = View.GONE
            })
        )
        // Only a student has an ID and advisor shown. A teacher or school admin viewing a student
        // also gets notes, plus forms and assessments when the tenant flags equal 1. This can show
        // the forms card even when setAssignedFormsView hid it for a zero count.
        if (user.type == UserType.STUDENT.type){
            binding.studentIdSeparator.visibility = View.VISIBLE
            binding.studentIdLayout.visibility = View.VISIBLE
            binding.advisorLayout.beVisible()
            binding.advisorSeparator.beVisible()
            if (activeUser?.type == UserType.TEACHER.type || activeUser?.type == UserType.SCHOOL_ADMIN.type){
                binding.notesLayout.root.beVisible()
                if (AppTenantData.canShowStudentForms() == 1) binding.assignedFormLayout.root.beVisible() else binding.assignedFormLayout.root.beGone()

                if (AppTenantData.assessment == 1){
                    binding.assessmentLayout.root.visibility=View.VISIBLE
                } else{
                    binding.assessmentLayout.root.visibility=View.GONE

                }
            }
        } else{
            // A school admin viewing a non-student. The return skips the block below, so
            // assignments and documents keep whatever the count setters decided.
            if (activeUser?.type == UserType.SCHOOL_ADMIN.type) {
                binding.notesLayout.root.beVisible()
                binding.studentIdSeparator.visibility = View.GONE
                binding.studentIdLayout.visibility = View.GONE
                binding.advisorLayout.beGone()
                binding.advisorSeparator.beGone()

                // This overrides the beVisible above: the notes card is hidden when the viewed
                // user is a school admin or admin.
                binding.notesLayout.root.showViewIf(user.type != UserType.SCHOOL_ADMIN.type && user.type != UserType.ADMIN.type)

                // Within this branch the viewed user is never a student, so this condition is
                // false and the assessment card is hidden.
                binding.assessmentLayout.root.showViewIf(
                    user.type == UserType.STUDENT.type &&
                            AppTenantData.assessment == 1
                )
                return
            }
            // Any other viewer of a non-student sees notes but no ID, advisor, assignments or
            // documents.
            binding.notesLayout.root.beVisible()
            binding.studentIdSeparator.visibility = View.GONE
            binding.studentIdLayout.visibility = View.GONE
            binding.advisorLayout.beGone()
            binding.advisorSeparator.beGone()
            binding.assignmentsLayout.root.beGone()
            binding.documentLayout.root.beGone()
        }

    }

    /**
     * A null count leaves the card's text as it is. A count of 3 picks the plural notes_associated
     * string with 3, and 1 picks the singular one. A count of 0 shows an add-notes prompt and
     * hides the content line; visibility of the card itself is left to setViews.
     */
    private fun setNoteView(){
        with(binding.notesLayout){
            val notesCount = user.notesCount
            if (notesCount != null) {
                if (notesCount > 0){
                    if (notesCount > 1)
                        notesTitleTv.text = getString(R.string.notes_associated, notesCount)
                    else
                        notesTitleTv.text = getString(R.string.note_associated, notesCount)
                    notesContentTv.visibility= View.VISIBLE
                }else{
                    notesTitleTv.text = getString(R.string.add_notes)
                    notesContentTv.visibility=View.GONE
                }
            }
        }
    }

    /**
     * Unlike notes, a zero count hides the whole forms card rather than showing a prompt.
     */
    private fun setAssignedFormsView() {
        with(binding.assignedFormLayout) {
            val formCount = user.assignedFormsCount
            if (formCount != null) {
                if (formCount > 0) {
                    if (formCount > 1)
                        tvTitle.text = getString(R.string.assigned_forms_associated, formCount)
                    else
                        tvTitle.text = getString(R.string.assigned_form_associated, formCount)
                    tvContent.beVisible()
                } else {
                    root.beGone()
                }
            }
        }
    }

    /**
     * The documents card is shown only for a positive count. A null count leaves it as the layout
     * defines it.
     */
    private fun setDocumentsView() {
        with(binding.documentLayout) {
            val documentsCount = user.documentsCount
            if (documentsCount != null) {
                if (documentsCount > 0) {
                    root.beVisible()
                    if (documentsCount > 1)
                        tvDocuments.text = getString(R.string.docs_associated, documentsCount)
                    else
                        tvDocuments.text = getString(R.string.doc_associated, documentsCount)
                    tvContent.beVisible()
                } else {
                    root.beGone()
                }
            }
        }
    }

    /**
     * A count of 0 or more shows the card. A negative count hides it and leaves the title unset. A
     * null count shows the card with the plain assignments title.
     */
    private fun setAssignmentView() {
        with(binding.assignmentsLayout) {
            val count = user.assignmentsCount
            if (count!=null){
                root.showViewIf(count>=0)
                assignmentContentTv.showViewIf(count>=0)
                if (count > 1)
                    assignmentTitleTv.text = getString(R.string.assignments_associated, count)
                else if (count == 1)
                    assignmentTitleTv.text = getString(R.string.assignment_associated, count)
                else if (count == 0)
                    assignmentTitleTv.text = getString(R.string.assignments)
            } else{
                root.showView()
                assignmentContentTv.showView()
                assignmentTitleTv.text = getString(R.string.assignments)
            }
        }
    }

    /**
     * Same rules as the notes card: plural or singular title for a positive count, and an add
     * prompt with the content line hidden at zero.
     */
    private fun setAssessmentView(){
        with(binding.assessmentLayout){
            val assessmentCount = user.assessmentCount
            if (assessmentCount != null) {
                if (assessmentCount > 0){
                    if (assessmentCount > 1)
                        assessmentTitleTv.text = getString(R.string.assessments_associated, assessmentCount)
                    else
                        assessmentTitleTv.text = getString(R.string.assessment_associated, assessmentCount)
                    assessmentContentTv.visibility= View.VISIBLE
                }else{
                    assessmentTitleTv.text = getString(R.string.add_assessment)
                    assessmentContentTv.visibility=View.GONE
                }
            }
        }
    }

    /**
     * The goals card appears only with a positive count and is hidden at zero. A null count leaves
     * it unchanged.
     */
    private fun setGoalView(){
        with(binding.goalLayout){
            val goalCount = user.goalCount
            if (goalCount != null) {
                if (goalCount > 0){
                    if (goalCount > 1)
                        goalsTitleTv.text = getString(R.string.goals_associated, goalCount)
                    else
                        goalsTitleTv.text = getString(R.string.goal_associated, goalCount)
                    root.visibility= View.VISIBLE
                    goalsContentTv.visibility= View.VISIBLE
                }else{
                    root.visibility= View.GONE
                }
            }
        }
    }

    /**
     * Shown only when a non-student views a student. The count itself is never displayed; a
     * non-null count only sets a fixed title.
     */
    private fun setMessageHistoryView(){
        with(binding.messageHistoryLayout){
            root.showViewIf(activeUser?.type != UserType.STUDENT.type && user.type == UserType.STUDENT.type)
            if (user.messageCount!=null)
                tvMessageHistory.text = getString(R.string.messages)
        }
    }

    /**
     * Same visibility rule as message history: a non-student viewing a student.
     */
    private fun setAttendanceReportView(){
        with(binding.attendanceReportLayout){
            root.showViewIf(activeUser?.type != UserType.STUDENT.type && user.type == UserType.STUDENT.type)
        }
    }

    /**
     * Forms, documents, notes and assessments receive the user's ID as a string under
     * "student_id". Goals, message history, attendance and assignments receive the whole User
     * under "userObject".
     */
    private fun setListeners(){
        binding.assignedFormLayout.root.setOnClickListener {
            val intent = Intent(this, AssignedFormsTeacherActivity::class.java)
            intent.putExtra("student_id", user.id.toString())
            startActivity(intent)
        }
        binding.documentLayout.root.setOnClickListener {
            val intent = Intent(this, DocumentListActivity::class.java)
            intent.putExtra("student_id", user.id.toString())
            startActivity(intent)
        }
        binding.notesLayout.root.setOnClickListener {
            val intent = Intent(this, NotesListActivity::class.java)
            intent.putExtra("student_id", user.id.toString())
            noteListLauncher.launch(intent)
        }
        binding.assessmentLayout.root.setOnClickListener {
            val intent = Intent(this, GroupAssessmentListingActivity::class.java)
            // This static flag is set before launch so the listing screen loads assessments when
            // it opens.
            GroupAssessmentListingActivity.shouldLoadAssessments = true
            intent.putExtra("isTeacherAssessment", true)
            intent.putExtra("student_id", user.id.toString())
            assessmentListLauncher.launch(intent)
        }
        binding.goalLayout.root.setOnClickListener {
            val intent = Intent(this, GoalsActivity::class.java)
            intent.putExtra("userObject", user)
            intent.putExtra("is_view_only", true)
            startActivity(intent)
        }
        binding.assignmentsLayout.root.setOnClickListener {
            openAssignmentListActivity()
        }

        binding.messageHistoryLayout.root.setOnClickListener {
            val intent = Intent(this, MessageHistoryActivity::class.java)
            intent.putExtra("userObject", user)
            startActivity(intent)
        }

        binding.attendanceReportLayout.root.setOnClickListener {
            val intent = Intent(this, AttendanceReport::class.java)
            intent.putExtra("userObject", user)
            startActivity(intent)
        }
    }

    /**
     * classObj is passed as it arrived and may be null.
     */
    private fun openAssignmentListActivity(){
        val intent = Intent(this, AssignmentListActivity::class.java)
        intent.putExtra("userObject", user)
        intent.putExtra("classObject", classObj)
        startActivity(intent)
    }

    /**
     * Paginate wraps the RecyclerView and adds a custom loading row at its end. Its callbacks read
     * this activity's loading and completion flags.
     */
    private fun setClassAdapter(){
        classAdapter = OtherClassListAdapter(onClickInterface)
        binding.userClassesRv.apply {
            layoutManager = LinearLayoutManager(this@OtherProfileActivity)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = classAdapter
            isNestedScrollingEnabled = false
        }
        mPaginate = Paginate.with(binding.userClassesRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()

        // With the list still empty, this hides the classes header until a page arrives.
        dataSetChanged()
    }

    /**
     * Nothing is requested without an API token and a user ID. In that case loadingInProgress
     * stays false, so networkAvailable can retry later. Turning more-data on shows the loading row
     * while the page is fetched.
     */
    private fun getNextClassesOfPerson(pageNumber: Int){
        if (activeUser?.apiToken != null && user.id!=null){
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            ClassApiClient.getClassesList(
                activeUser?.apiToken!!,
                user.id!!,
                null,
                ClassFilterType.ALL_CLASSES.type,
                pageNumber,
                classResponse
            )
        }
    }

    /**
     * The classes header is visible only when at least one class has loaded.
     */
    private fun dataSetChanged(){
        if (classList.isEmpty()){
            binding.classesTag.root.visibility = View.GONE
        } else{
            binding.classesTag.root.visibility = View.VISIBLE
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. On OK, PeopleListFragment is flagged to refresh. A
     * returned noteCountObj replaces the count, and a result without it keeps the old count. A
     * result with no Intent sets the count to null, which setNoteView then leaves untouched on
     * screen.
     */
    var noteListLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            PeopleListFragment.shouldUpdateList = true
            user.notesCount = it.data?.let { d -> if (d.hasExtra("noteCountObj")) d.getIntExtra("noteCountObj", 0) else user.notesCount }

            setNoteView()


        }
    }
    /**
     * Works like the notes launcher, reading assessmentCountObj, but sets no refresh flag on
     * PeopleListFragment.
     */
    var assessmentListLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            user.assessmentCount = it.data?.let { d -> if (d.hasExtra("assessmentCountObj")) d.getIntExtra("assessmentCountObj", 0) else user.assessmentCount }

            setAssessmentView()


        }
    }
}
