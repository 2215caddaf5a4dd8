/*
 * Shows a paged list of students for one class and returns the tapped student to the caller.
 * onCreate reads the class from the intent and sets up the RecyclerView with a Paginate wrapper.
 * It then requests page 0. Each response is merged into studentList, which the adapter and
 * onClickItem both read. The loadingInProgress and hasLoadedAllItems flags are shared with the
 * Paginate callbacks. They stop a second request from starting while one is pending, and they stop
 * paging after the last page.
 */
package com.privivia.base.activities.scheduleReport

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.StudentListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityStudentListingBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.StudentsResponse
import com.privivia.base.retrofitClients.DocumentApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.io.Serializable

class StudentListingActivity : BaseActivity(), OnItemClickInterface {
    /**
     * Falls back to 0 when the extra is absent. It is used only when classModel has no non-empty
     * id.
     */
    private var classId: Int? = null
    private var classModel: ClassModel? = null

    private var studentAdapter: StudentListAdapter? = null
    private var studentList: StudentsResponse = StudentsResponse()
    private var mPaginate: Paginate? = null
    /**
     * Starts true and becomes false only after a response reports further pages.
     */
    private var hasLoadedAllItems: Boolean = true
    private var loadingInProgress = false

    private lateinit var binding: ActivityStudentListingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentListingBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbar.toolbar, true)
        getIntentData()
        setViews()
        setAdapter()
        getStudentList(0)
    }

    private fun getIntentData() {
        // On API 33 and later the typed overload is used. Older versions use a safe cast, which
        // yields null for any other type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            classModel = intent.getSerializableExtra(
                "class_model",
                ClassModel::class.java
            )
        } else {
            classModel = intent.getSerializableExtra("class_model") as? ClassModel
        }
        classId = intent.getIntExtra("class_id", 0)
    }

    private fun setViews() {
        setActivityTitle("Select Student")
        binding.toolbar.actionBtn.text = getString(R.string.done)
    }

    private fun setAdapter() {
        studentAdapter = StudentListAdapter(this)
        binding.rcvStudent.layoutManager = LinearLayoutManager(this)
        binding.rcvStudent.adapter = studentAdapter
        mPaginate = Paginate.with(binding.rcvStudent, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()

    }

    private fun getStudentList(currentPage: Int) {
        // Skips the request when there is no token or one is already pending. Both listener
        // callbacks clear the flag again, so leaving it set would block every later load.
        if (activeUser?.apiToken == null || loadingInProgress) return
        loadingInProgress = true
        progressDialog.show()
        // The class id prefers the model's id. For example, an empty model id with classId 12
        // sends "12".
        DocumentApiClient.getStudentForReports(
            activeUser?.apiToken!!,
            classModel?.id?.takeIf { it.isNotEmpty() } ?: classId.toString(),
            currentPage,
            studentListListener
        )

    }

    private val studentListListener = object : IResponse<StudentsResponse, String> {
        override fun onSuccess(result: StudentsResponse) {
            loadingInProgress = false
            progressDialog.hide()
            // A later page is added after the students already listed.
            if ((result.meta?.currentPage ?: 0) > 0) result.data.addAll(0, studentList.data)
            studentList = result
            // Pages are zero-based. With totalPages 3, page 1 gives 2 < 3, so more remain, while
            // page 2 gives 3 < 3, so paging stops. A response without meta counts as the last
            // page.
            if ((studentList.meta?.currentPage ?: 0) + 1 < (studentList.meta?.totalPages
                    ?: 1)
            ) hasLoadedAllItems = false
            else {
                hasLoadedAllItems = true
                // Tells Paginate to remove its loading row and stop calling onLoadMore.
                mPaginate?.setHasMoreDataToLoad(false)
            }
            // The adapter receives the whole merged response each time and redraws every row.
            studentAdapter?.setData(studentList)
            studentAdapter?.notifyDataSetChanged()
        }

        override fun onFailure(error: String) {
            loadingInProgress = false
            progressDialog.hide()
            AppUtils.showError(this@StudentListingActivity, error)
        }
    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Requests the page after the last one received, using the same last-page test as the
            // listener.
            if (studentList.meta?.totalPages ?: 0 > studentList.meta!!.currentPage + 1) {
                getStudentList(studentList.meta!!.currentPage + 1)
            } else {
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
     * Returns the tapped student under "selected_student" and closes the screen.
     */
    override fun onClickItem(index: Int) {
        val intent = Intent()
        // The index refers to the students of every page received so far.
        intent.putExtra("selected_student", studentList.data?.get(index) as Serializable)
        setResult(RESULT_OK, intent)
        finish()
    }
}
