/*
 * Lists the tenant's schools (colleges) and opens SelectNavigatorActivity for the one tapped.
 * onCreate registers with EventBus and onDestroy unregisters, pairing the subscription with the
 * activity's lifetime. When schoolList is empty a fetch starts behind a progress dialog, and
 * onSchoolListUpdated later fills the adapter or shows the error. Otherwise the existing list is
 * shown at once. An archived-school event removes that school from the shared list on the main
 * thread.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.adapters.CollegeAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityBookAppointmentBinding
import com.privivia.base.events.SchoolArchivedEvent
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.utils.AppUtils

import java.io.Serializable
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookAppointmentActivity : BaseActivity() {
    private lateinit var binding: ActivityBookAppointmentBinding
    private var collegeAdapter: CollegeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookAppointmentBinding.inflate(layoutInflater)
        // Registering here, before the adapter exists, is safe for the handler below because it
        // only uses the adapter through a null-safe call.
        EventBus.getDefault().register(this)
        setLayout(binding.root, binding.toolbar1.toolbar, true)
        setActivityTitle(getString(R.string.book_appointment))
        setViews()
        setAppointmentAdapter()
        // With no cached schools the list comes from getSchoolList, and the dialog stays up until
        // onSchoolListUpdated dismisses it.
        if (schoolList.isEmpty()) {
            getSchoolList()
            progressDialog.show()
        } else onSchoolListUpdated()
    }

    private fun setViews() {
        // Only this heading capitalizes the label's first character, for example "college" becomes
        // "College". The second text uses the label unchanged.
        binding.tvSelectCollege.text =
            String.format(getString(R.string.select_college), AppTenantData.getSchoolLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
        binding.tvListCollegeContent.text = String.format(
            getString(R.string.here_is_the_list_of_colleges_from_which_you_can_further_choose_you_navigator), AppTenantData.getSchoolLabel()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(position: Int) {
            startActivity(Intent(this@BookAppointmentActivity,
                SelectNavigatorActivity::class.java).putExtra("schoolObject", schoolList[position] as Serializable)) }
    }

    override fun onSchoolListUpdated(error: String?) {
        progressDialog.dismiss()
        // On error the adapter keeps whatever data it already had.
        if (error != null) AppUtils.showError(this, error)
        else {
            collegeAdapter?.setData(schoolList)
            collegeAdapter?.notifyDataSetChanged()
        }
    }

    private fun setAppointmentAdapter() {
        collegeAdapter = CollegeAdapter(onClickInterface)
        binding.appointmentRv.apply {
            layoutManager = LinearLayoutManager(this@BookAppointmentActivity)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = collegeAdapter
            isNestedScrollingEnabled = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSchoolArchivedEvent(event: SchoolArchivedEvent) {
        // Every entry with the archived school's id is removed, so duplicates go too, and the
        // adapter is then fully refreshed.
        schoolList.removeAll { it.id == event.school.id }
        collegeAdapter?.notifyDataSetChanged()
    }
}
