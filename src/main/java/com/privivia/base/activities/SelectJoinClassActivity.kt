/*
 * Shows the classes of the instructor passed in the launching intent, so the active user can join
 * them or ask to join, loading more pages as the list scrolls. onCreate fills the labels, wires
 * the adapter and Paginate, then asks for page 0. classResponse appends each page to classList and
 * sets the paging flags that paginateCallbacks reads to decide whether to fetch the next page.
 * Clicking a row sends a join or a request call, and joinListener or requestListener updates that
 * row's status and redraws it.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.JoinClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySelectJoinClassBinding
import com.privivia.base.fragments.BaseClassListFragmentForStudent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.util.Locale

class SelectJoinClassActivity : BaseActivity() {
    /**
     * Read by Paginate through paginateCallbacks. It starts true and is set false only when
     * classResponse finds pages left after the one just loaded.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * Set true before each page request and cleared on either outcome of classResponse. It is
     * reported to Paginate as isLoading and stops networkAvailable from starting a second page-0
     * load.
     */
    private var loadingInProgress: Boolean = false
    private var mPaginate: Paginate? = null
    private var meta: Meta? = null
    private var instructor: User? = null
    /**
     * Every loaded page is appended here, and the adapter is given this list. Click handlers index
     * into it by adapter position, so the two must stay in step.
     */
    private var classList: ArrayList<ClassModel> = ArrayList()
    private var joinClassListAdapter: JoinClassListAdapter? = null
    private var classes: Classes? = null
    private lateinit var binding: ActivitySelectJoinClassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectJoinClassBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // The hard cast throws if the extra is missing or is not a User, so the launching intent
        // must carry it.
        instructor = intent.extras?.get("instructorObject") as User
        // A missing first or last name becomes an empty string, and the class label is lowercased
        // to fit mid-sentence.
        binding.askForJoinTv.text = String.format(
            getString(R.string.ask_to_select_classes),
            instructor?.firstName ?: "",
            instructor?.lastName ?: "",
            AppTenantData.getClassLabel(false)?.lowercase(Locale.getDefault())
        )
        setActivityTitle(
            String.format(
                getString(R.string.select_your_class),
                AppTenantData.getClassLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            )
        )
        setToolbarButtonText(getString(R.string.done))
        setListener()
        setEmptyView()
        setJoinClassListAdapter()
        // Page numbers are zero-based, matching meta.currentPage.
        getNextClasses(0)
    }

    override fun networkAvailable() {
        super.networkAvailable()
        // Retries only if nothing has loaded yet and no request is in flight. This keeps page 0
        // from being fetched again and its rows added twice.
        if (classList.isEmpty() && !loadingInProgress)
            getNextClasses(0)
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this,
                R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.text = String.format(
            getString(R.string.no_owned_class),
            AppTenantData.getClassLabel(true)?.uppercase(Locale.getDefault())
        )
        binding.emptyView.emptySubtitle.text = String.format(
            getString(R.string.create_class_first),
            AppTenantData.getTeacherLabel()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            },
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
        )
    }

    private fun getNextClasses(pageNumber: Int) {
        // Without a token or an instructor id no request is made, and the loading flag stays as it
        // was.
        if (activeUser != null && activeUser?.apiToken != null && instructor!!.id != null) {
            loadingInProgress = true
            // Turns Paginate's loading row back on before each request. classResponse turns it off
            // once the last page has arrived.
            mPaginate?.setHasMoreDataToLoad(true)
            ClassApiClient.getJoinClassesList(
                activeUser!!.apiToken!!, instructor!!.id!!,
                pageNumber, classResponse
            )
        }
    }

    private var classResponse: IResponse<Classes, String> =
        object : IResponse<Classes, String> {
            override fun onSuccess(result: Classes) {
                classList.addAll(result.classesList)
                meta = result.meta
                // currentPage is zero-based. With totalPages 3, pages 0 and 1 leave more to load
                // (1<3, 2<3), while after page 2 the check 3<3 fails and loading stops.
                if (meta!!.currentPage + 1 < meta!!.totalPages) {
                    hasLoadedAllItems = false
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
                // The adapter gets the same growing list, so a full redraw shows every page loaded
                // so far.
                classes = Classes(classList, meta!!)
                joinClassListAdapter?.setData(classList)
                joinClassListAdapter?.notifyDataSetChanged()
                loadingInProgress = false
            }

            override fun onFailure(error: String) {
                AppUtils.showError(this@SelectJoinClassActivity, error)
                // hasLoadedAllItems is left unchanged and loading is cleared, so Paginate may call
                // onLoadMore again for the same page.
                joinClassListAdapter?.notifyDataSetChanged()
                loadingInProgress = false
            }
        }

    private fun setListener() {
        binding.toolbarContainer.actionBtn.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("class_join_by_instructor", Bundle())
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and
            // hands this intent to that instance instead of starting a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    private fun setJoinClassListAdapter() {
        joinClassListAdapter = JoinClassListAdapter(onClickInterface, this)
        binding.classRv.layoutManager = LinearLayoutManager(this)
        binding.classRv.setEmptyView(binding.emptyView.root)
        binding.classRv.setHasFixedSize(true)
        binding.classRv.itemAnimator = DefaultItemAnimator()
        binding.classRv.adapter = joinClassListAdapter
        // Built after the adapter is set. Paginate asks the callbacks for isLoading and
        // hasLoadedAllItems before calling onLoadMore.
        mPaginate = Paginate.with(binding.classRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        joinClassListAdapter?.notifyDataSetChanged()
    }

    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            when {
                // Only a class with status 0 starts a join, or a join request for a class that
                // needs approval while the tenant shows requested classes. Any other status just
                // redraws the row.
                classList[index].status == 0 -> {
                    clickedClassId = classList[index].id.toString()
                    if (AppTenantData.canShowRequestedClassTab() == 1) {
                        // The approval flag is compared as the string "1", so any other value
                        // takes the direct join path.
                        if (classList[index].isApproval == "1")
                            ClassApiClient.requestClass(
                                activeUser!!.apiToken!!, activeUser!!.id!!,
                                classList[index].code!!, requestListener
                            )
                        else
                            ClassApiClient.joinClass(
                                activeUser!!.apiToken!!, activeUser!!.id!!,
                                classList[index].code!!, joinListener
                            )
                    } else
                        ClassApiClient.joinClass(
                            activeUser!!.apiToken!!, activeUser!!.id!!,
                            classList[index].code!!, joinListener
                        )
                }
                else -> joinClassListAdapter?.notifyItemChanged(index)
            }
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // When offline nothing is fetched and the flags keep their values, so a later scroll
            // can try again.
            if (isNetworkAvailable) {
                // Uses the same test as classResponse. For example, currentPage 1 of totalPages 3
                // requests page 2. If meta is still null, the list is marked fully loaded.
                if (meta != null && meta!!.totalPages > meta!!.currentPage + 1)
                    getNextClasses(meta!!.currentPage + 1)
                else {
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

    private val joinListener: IResponseWithExtra<ClassModel, String> =
        object : IResponseWithExtra<ClassModel, String> {
            override fun onSuccess(result: ClassModel) {
                // Tells the student class list fragment to refresh its joined list.
                BaseClassListFragmentForStudent.shouldUpdateJoinedList = true
                for (i in classList.indices) {
                    // The row is found by id, and the server's status is copied so the row shows
                    // its new state.
                    if (classList[i].id == result.id) {
                        classList[i].status = result.status
                        joinClassListAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }

            override fun onFailure(error: String, extra: String) {
                AppUtils.showError(this@SelectJoinClassActivity, error)
                for (i in classList.indices) {
                    // A failure carries no ClassModel, so the row is found by the class code
                    // passed back as extra and redrawn with its unchanged status.
                    if (classList[i].code == extra) {
                        joinClassListAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    /**
     * Id of the last status-0 row clicked. requestListener gets only a String back, so this is how
     * both of its outcomes find the row.
     */
    private var clickedClassId = ""
    private val requestListener: IResponse<String, String> =
        object : IResponse<String, String> {
            override fun onSuccess(result: String) {
                // Tells the student class list fragment to refresh its requested list.
                BaseClassListFragmentForStudent.shouldUpdateRequestedList = true
                for (i in classList.indices) {
                    if (classList[i].id == clickedClassId) {
                        // Status 2 is set locally with no server model. Since only status 0 starts
                        // a call, clicking this row again only redraws it.
                        classList[i].status = 2
                        joinClassListAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }

            override fun onFailure(error: String) {
                AppUtils.showError(this@SelectJoinClassActivity, error)
                // The row still shows its spinner, so it is redrawn with its unchanged status.
                for (i in classList.indices) {
                    if (classList[i].id == clickedClassId) {
                        joinClassListAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
}
