/*
 * Shows the profile of a person picked in the hosting ClassDetailActivity: name, student ID,
 * avatar, note, assessment and goal rows, and a paged list of that person's classes. onViewCreated
 * takes the user from the activity, fills the views, wires the row clicks, builds the adapter and
 * Paginate, and then asks for page 0. Paginate calls paginateCallbacks when the list nears its
 * end, and those callbacks request the next page using the meta from the last reply. classResponse
 * appends each page, updates the paging flags and refreshes the list. The notes and assessment
 * screens are launched through intentLauncher, and the counts they return refresh the matching
 * rows.
 */
package com.privivia.base.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.assessment.GroupAssessmentListingActivity
import com.privivia.base.activities.goals.GoalsActivity
import com.privivia.base.activities.notes.NotesListActivity
import com.privivia.base.adapters.OtherClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentOtherProfileBinding
import com.privivia.base.enums.ClassFilterType
import com.privivia.base.enums.UserType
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
import com.paginate.Paginate
import unnamed.assessmentListRequestCode
import unnamed.noteListRequestCode
import java.util.Locale

class OtherProfileFragment : BaseFragment() {
    private lateinit var binding: FragmentOtherProfileBinding

    private var mPaginate: Paginate? = null
    /**
     * Starts true and turns false only when a reply shows further pages. Paginate reads it through
     * hasLoadedAllItems().
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * Set true just before each request and cleared in both onSuccess and onFailure. While it is
     * true, isLoading() tells Paginate not to ask for more.
     */
    private var loadingInProgress: Boolean = false

    private var classAdapter: OtherClassListAdapter? = null
    /**
     * Collects the classes from every page in request order. Each reply is appended and nothing in
     * this class removes items.
     */
    private val classList: ArrayList<ClassModel> = ArrayList()

    /**
     * Paging data from the last successful reply. It stays null until the first success, and while
     * it is null onLoadMore stops paging.
     */
    private var meta: Meta? = null

    private lateinit var user: User

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {}
    }

    private val classResponse = object : IResponse<Classes, String> {
        override fun onSuccess(result: Classes) {
            classList.addAll(result.classesList)
            meta = result.meta
            // Pages are counted from 0, as requested by getNextClassesOfPerson. With totalPages 3,
            // currentPage 0 gives 1 < 3 so more remain, and currentPage 2 gives 3 < 3, which marks
            // the end and removes the loading row.
            if (checkNotNull(meta).currentPage + 1 < checkNotNull(meta).totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }

            // The adapter receives the whole accumulated list, not just the new page.
            classAdapter?.setData(classList)

            loadingInProgress = false
            dataSetChanged()
        }

        override fun onFailure(error: String) {
            // On failure, meta and the list keep their earlier values, so a later onLoadMore
            // retries from the same page.
            AppUtils.showError(requireActivity(), error)
            loadingInProgress = false
            dataSetChanged()
        }
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (meta != null) {
                // Same test as in onSuccess. For example, currentPage 1 and totalPages 4 requests
                // page 2.
                if (checkNotNull(meta).totalPages > checkNotNull(meta).currentPage + 1) {
                    getNextClassesOfPerson(checkNotNull(meta).currentPage + 1)
                    return
                }
            }
            // Reached before any reply has arrived or after the last page. It turns paging off so
            // Paginate stops showing the loading row.
            hasLoadedAllItems = true
            mPaginate?.setHasMoreDataToLoad(false)
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }
    /**
     * Registered as a property initializer, which runs before the fragment is created, as the
     * Activity Result API requires. Only RESULT_OK results are passed to onActivityResult.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onActivityResult(result)
            }
        }

    companion object {
        fun newInstance() = OtherProfileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtherProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a ClassDetailActivity, otherwise the cast throws. user is set here
        // before any method that reads it runs.
        user = (activity as ClassDetailActivity).selectedPeople
        setViews()
        setListeners()
        setClassAdapter()
        getNextClassesOfPerson(0)
    }

    private fun setViews() {
        // The first child of each tag layout is cast to TextView, and the cast throws if the
        // layout puts another view first.
        binding.userInfoTag.root.getChildAt(0).let { view ->
            (view as TextView).text = getString(R.string.user_info)
        }

        binding.classesTag.root.getChildAt(0).let { view ->
            (view as TextView).text = AppTenantData.getClassLabel(false)?.uppercase()
        }

        binding.firstNameTv.text = TextUtil.capitalizedWord(user.firstName)
        binding.lastNameTv.text = TextUtil.capitalizedWord(user.lastName)
        // The tenant's student label gets its first letter title-cased, so "student" becomes
        // "Student", and is then placed into the student_id format string.
        binding.tvStudentId.text =
            String.format(
                getString(R.string.student_id),
                AppTenantData.getStudentLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                })
        // Shows "N/A" when the person has no student ID.
        binding.studentIdTv.text = user.studentId ?: "N/A"
        setNoteView()
        setAssessmentView()
        setGoalView()

        binding.personAvatar.apply {
            personInitialsTv.text = AppUtils.getInitials(user)
            personInitialsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            personInitialsBg.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            ImageUtil.loadImageWithOnLoad(
                requireContext(),
                personPic,
                user.thumbUrl
            ) {
                personPlaceholder.visibility = View.GONE
            }
        }

        // show student ID view for students and hide it for other users
        if (user.type == UserType.STUDENT.type) {
            binding.studentIdSeparator.visibility = View.VISIBLE
            binding.studentIdLayout.visibility = View.VISIBLE

            // The notes and assessment rows are turned visible only for a teacher viewing a
            // student. In every other case they keep the visibility set by the layout. Assessments
            // also need the tenant flag to equal 1.
            if (BaseActivity.activeUser?.type == UserType.TEACHER.type) {
                binding.notesLayout.root.visibility = View.VISIBLE
                val hasAssessments = AppTenantData.assessment
                if (hasAssessments == 1) {
                    binding.assessmentLayout.root.visibility = View.VISIBLE
                } else {
                    binding.assessmentLayout.root.visibility = View.GONE
                }
            }

        } else {
            binding.studentIdSeparator.visibility = View.GONE
            binding.studentIdLayout.visibility = View.GONE
        }
    }

    private fun setNoteView() {
        binding.notesLayout.apply {
            // A null count leaves the row exactly as it is.
            user.notesCount?.let {
                if (it > 0) {
                    // Chooses the singular string for a count of 1 and the plural string above 1.
                    // A count of 0 switches the row to the add prompt.
                    if (it > 1) {
                        notesTitleTv.text = getString(R.string.notes_associated, it)
                    } else {
                        notesTitleTv.text = getString(R.string.note_associated, it)
                    }
                    notesContentTv.visibility = View.VISIBLE
                } else {
                    notesTitleTv.text = getString(R.string.add_notes)
                    notesContentTv.visibility = View.GONE
                }
            }
        }
    }

    private fun setAssessmentView() {
        binding.assessmentLayout.apply {
            user.assessmentCount?.let {
                if (it > 0) {
                    if (it > 1) {
                        assessmentTitleTv.text = getString(R.string.assessments_associated, it)
                    } else {
                        assessmentTitleTv.text = getString(R.string.assessment_associated, it)
                    }
                    assessmentContentTv.visibility = View.VISIBLE
                } else {
                    assessmentTitleTv.text = getString(R.string.add_assessment)
                    assessmentContentTv.visibility = View.GONE
                }
            }
        }
    }

    private fun setGoalView() {
        binding.goalLayout.apply {
            user.goalCount?.let {
                if (it > 0) {
                    if (it > 1) {
                        goalsTitleTv.text = getString(R.string.goals_associated, it)
                    } else {
                        goalsTitleTv.text = getString(R.string.goal_associated, it)
                    }
                    // Unlike notes and assessments, a zero goal count hides the whole row instead
                    // of showing an add prompt.
                    root.visibility = View.VISIBLE
                    goalsContentTv.visibility = View.VISIBLE
                } else {
                    root.visibility = View.GONE
                }
            }
        }
    }

    private fun setListeners() {
        binding.notesLayout.root.setOnClickListener {
            val intent = Intent(requireContext(), NotesListActivity::class.java)
            // The id is sent as a String extra under "student_id".
            intent.putExtra("student_id", user.id.toString())
            intentLauncher.launch(intent)
        }

        binding.assessmentLayout.root.setOnClickListener {
            val intent = Intent(requireContext(), GroupAssessmentListingActivity::class.java)
            // The static flag is set before launch and is read by the other activity.
            GroupAssessmentListingActivity.shouldLoadAssessments = true
            intent.putExtra("isTeacherAssessment", true)
            intent.putExtra("student_id", user.id.toString())
            intentLauncher.launch(intent)
        }

        binding.goalLayout.root.setOnClickListener {
            val intent = Intent(requireContext(), GoalsActivity::class.java)
            intent.putExtra("userObject", user)
            intent.putExtra("is_view_only", true)
            // Started with startActivity rather than intentLauncher, so no result from the goals
            // screen reaches onActivityResult.
            startActivity(intent)
        }
    }

    private fun setClassAdapter() {
        classAdapter = OtherClassListAdapter(onClickInterface)
        binding.userClassesRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = classAdapter
            isNestedScrollingEnabled = true
            setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.activity_view_margin)
            )
        }

        // Built after the adapter is attached. Paginate wraps the RecyclerView and adds a loading
        // row drawn by CustomLoadingListItemCreator.
        mPaginate = Paginate.with(binding.userClassesRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()

        // The list is still empty here, so this hides the classes tag until data arrives.
        dataSetChanged()
    }

    private fun getNextClassesOfPerson(pageNumber: Int) {
        // Without an api token or a user id, no request is sent and loadingInProgress keeps its
        // earlier value.
        if (BaseActivity.activeUser?.apiToken != null && user.id != null) {
            loadingInProgress = true
            // Turns the loading row back on for each request. onSuccess turns it off again when
            // the last page arrives.
            mPaginate?.setHasMoreDataToLoad(true)
            ClassApiClient.getClassesList(
                checkNotNull(BaseActivity.activeUser?.apiToken),
                checkNotNull(user.id),
                null,
                ClassFilterType.ALL_CLASSES.type,
                pageNumber,
                classResponse
            )
        }
    }

    private fun dataSetChanged() {
        // The classes heading is shown only when at least one class has loaded, and the adapter is
        // refreshed each time.
        val isEmpty = classList.isEmpty()
        binding.classesTag.root.let { view ->
            classAdapter?.notifyDataSetChanged()
            if (isEmpty) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    fun onActivityResult(result: ActivityResult) {
        val intent = result.data
        val resultCode = result.resultCode
        // The request code comes from the returned intent's extras, not from the launcher. It is 0
        // when the extra is missing and null when no intent came back, and in both cases no branch
        // below matches.
        val requestCode = intent?.extras?.getInt("requestCode", 0)
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                when (requestCode) {
                    noteListRequestCode -> {
                        // Tells PeopleListFragment to reload its list, since the note count shown
                        // there may have changed.
                        PeopleListFragment.shouldUpdateList = true
                        // Keeps the current count when the extra is absent.
                        user.notesCount = if (intent.hasExtra("noteCountObj")) intent.getIntExtra("noteCountObj", 0) else user.notesCount
                        setNoteView()
                    }

                    assessmentListRequestCode -> {
                        // Keeps the current count when the extra is absent.
                        user.assessmentCount = if (intent.hasExtra("assessmentCountObj"))
                            intent.getIntExtra("assessmentCountObj", 0) else user.assessmentCount
                        // Redraws the assessment row from the updated count, using the same
                        // singular, plural and empty rules as the first display.
                        setAssessmentView()
                    }
                }
            }

        }
    }
}
