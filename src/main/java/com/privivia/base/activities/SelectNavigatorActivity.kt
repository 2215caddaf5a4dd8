/*
 * Shows a paged list of instructors for the School passed in the intent and opens the chosen one's
 * appointment link in WebActivity. onCreate reads the School, wires the adapter and Paginate, then
 * requests page 0. instructorResponse merges each page into instructorsList, stores its Meta and
 * sets hasLoadedAllItems. Paginate polls isLoading and hasLoadedAllItems through paginateCallbacks
 * and calls onLoadMore, which requests the page after meta.currentPage. loadingInProgress is set
 * before each request and cleared in both response branches, so Paginate does not ask for more
 * while a request is pending.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.AppointmentAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySelectNavigatorBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Instructors
import com.privivia.base.models.Meta
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.InstructorApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.util.Locale

class SelectNavigatorActivity : BaseActivity() {
    private var instructorsList: ArrayList<User> = ArrayList()
    private lateinit var binding: ActivitySelectNavigatorBinding
    private var schoolObject: School? = null
    private var appointmentAdapter: AppointmentAdapter? = null
    private var meta: Meta? = null
    private var loadingInProgress = false
    /**
     * Starts true so Paginate does not call onLoadMore before the first response has said whether
     * more pages exist.
     */
    private var hasLoadedAllItems = true
    private var mPaginate: Paginate? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectNavigatorBinding.inflate(layoutInflater)
        val view = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.appointments))
        // The intent must carry a School under "schoolObject"; without extras or that key, this
        // line throws.
        schoolObject = intent?.extras!!.get("schoolObject") as School
        if (schoolObject?.name != null) {
            binding.promptTv.text = getString(
                R.string.to_book_your_appointment_choose_from_this_list_of_navigators_from_param,
                schoolObject?.name
            )
        }
        setAppointmentAdapter()
        setEmptyView()
        // Pages are zero-based, so the first request is for page 0 and later ones follow
        // meta.currentPage.
        getNextInstructors(0)
    }
    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(this, R.drawable.class_empty)
        )

        // The teacher label gets its first letter title-cased for the title, e.g. "navigator"
        // becomes "Navigator", and is lowercased for the subtitle.
        binding.emptyView.emptyTitle.text = String.format(getString(R.string.no_instructor),AppTenantData.getTeacherLabel()?.replaceFirstChar {
            // Make the first character uppercase if it's not already
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        })
        binding.emptyView.emptySubtitle.text = String.format(getString(R.string.no_instructor_is_available_for_appointment),AppTenantData.getTeacherLabel()?.lowercase(Locale.getDefault()))
    }
    private fun setAppointmentAdapter() {
        appointmentAdapter = AppointmentAdapter(onClickInterface)
        binding.appointmentRv.layoutManager = LinearLayoutManager(this)
        binding.appointmentRv.setEmptyView(binding.emptyView.root)
        binding.appointmentRv.setHasFixedSize(true)
        binding.appointmentRv.itemAnimator = DefaultItemAnimator()
        binding.appointmentRv.adapter = appointmentAdapter
        binding.appointmentRv.isNestedScrollingEnabled = false
        // Paginate watches the RecyclerView's scroll, adds a loading row and drives
        // paginateCallbacks.
        mPaginate = Paginate.with(binding.appointmentRv, paginateCallbacks)
            .addLoadingListItem(true).setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }
    private fun getNextInstructors(nextPageIndex: Int) {
        val activeUser = activeUser
        // The request is sent only when the user has a token and an id; otherwise
        // loadingInProgress stays false and nothing loads. The School must also have a non-null
        // id.
        if (activeUser != null && activeUser.apiToken != null && activeUser.id != null) {
            loadingInProgress = true
            InstructorApiClient.getInstructorsForAppointment(
                activeUser.apiToken!!,
                schoolObject?.id!!,
                nextPageIndex,
                instructorResponse
            )
        }
    }
    private fun notifyDataSetChanged() {
        appointmentAdapter?.notifyDataSetChanged()
        // The header layout is hidden while the list is empty.
        binding.appointmentTopLayout.visibility = if (instructorsList.isEmpty()) View.GONE else View.VISIBLE
    }
    private val instructorResponse: IResponse<Instructors, String> = object : IResponse<Instructors, String> {
        override fun onSuccess(response: Instructors) {
            for (instructor: User in response.instructorList) {
                // Instructors whose id is already in the list are skipped, so a page fetched twice
                // adds no duplicates. Each check scans the whole list.
                val matchedInstructor = instructorsList.firstOrNull { it.id == instructor.id }
                if (matchedInstructor == null) {
                    instructorsList.add(instructor)
                }
            }
            meta = response.meta
            // Worked example: currentPage 0 and totalPages 3 give nextPage 1 < 3, so more remains.
            // currentPage 2 gives 3, so loading stops.
            val nextPage: Int = meta!!.currentPage + 1
            if (nextPage < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            // The adapter always receives the whole accumulated list, not just the new page.
            appointmentAdapter?.setData(instructorsList)
            notifyDataSetChanged()
            loadingInProgress = false
        }
        // meta and hasLoadedAllItems are left unchanged here, so Paginate may call onLoadMore
        // again for the same page.
        override fun onFailure(error: String) {
            AppUtils.showError(this@SelectNavigatorActivity, error)
            loadingInProgress = false
            notifyDataSetChanged()
        }
    }
    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Without a network, nothing is requested and the flags stay as they were.
            if (isNetworkAvailable) {
                if (meta != null) {
                    val totalPages = meta!!.totalPages
                    val currentPage = meta!!.currentPage
                    // This is the same test as in onSuccess: a next index below totalPages is
                    // requested.
                    if (totalPages > currentPage + 1) {
                        getNextInstructors(meta!!.currentPage + 1)
                        mPaginate?.setHasMoreDataToLoad(true)
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                } else {
                    // A null meta means no page has arrived yet, and pagination is switched off.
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
    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(position: Int) {
            val intent = Intent(this@SelectNavigatorActivity, WebActivity::class.java)
            var appointmentLink = instructorsList[position].appointmentLink ?: ""
            if (appointmentLink.contains("http://") || appointmentLink.contains("https://")) {
            } else {
                appointmentLink = "http://$appointmentLink"
            }
            intent.putExtra("pageUrl", appointmentLink)
            intent.putExtra("pageName", getString(R.string.schedule_appointment))
            startActivity(intent)
        }
    }
}
