/*
 * Lists schools in a RecyclerView through SchoolMapListAdapter and forwards the tapped index to a
 * SchoolItemInterface listener. The list and listener come from setupMapSchoolListBottomSheet,
 * which must run before the view is created, because the list reaches the adapter only in
 * setSchoolListAdapter. setLocation works at any time: before the view exists it only stores the
 * value, and afterwards it also refreshes the adapter. The sheet subscribes to EventBus from
 * onCreateView until onDestroy, and it drops any school whose archive event arrives in that time.
 */
package com.privivia.base.bottomSheetFragment

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.adapters.SchoolMapListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.BottomMapSchoolListBinding
import com.privivia.base.events.SchoolArchivedEvent
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.School
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BottomSheetSchoolList : BottomSheetDialogFragment() {

    private var mListener: SchoolItemInterface? = null
    private var schoolListAdapter: SchoolMapListAdapter? = null
    private var schoolList = arrayListOf<School>()
    private var location: Location? = null

    lateinit var binding: BottomMapSchoolListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This registration is paired with the unregister in onDestroy, so archive events reach
        // this sheet only while the fragment is alive.
        EventBus.getDefault().register(this)
        binding = BottomMapSchoolListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSchoolListAdapter()
        binding.tvListOfColleges.text =
            getString(R.string.list_of_colleges, AppTenantData.getSchoolLabel(false)
                ?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The index goes to the listener unchanged. If no listener is set, the tap is ignored.
     */
    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            mListener?.onClickItem(index)
        }
    }

    private fun setSchoolListAdapter() {
        schoolListAdapter = SchoolMapListAdapter(onClickInterface)

        val linearLayoutManager = LinearLayoutManager(activity)
        binding.schoolListRv.layoutManager = linearLayoutManager
        binding.schoolListRv.setHasFixedSize(true)
        binding.schoolListRv.itemAnimator = DefaultItemAnimator()
        binding.schoolListRv.adapter = schoolListAdapter
        // The location and list stored before the view existed are applied here, because the
        // adapter is created only now.
        schoolListAdapter?.setLocation(location)
        schoolListAdapter?.setData(schoolList)
        schoolListAdapter?.notifyDataSetChanged()
    }

    fun setupMapSchoolListBottomSheet(
        listener: SchoolItemInterface,
        schoolList: ArrayList<School>
    ) {
        mListener = listener
        // The list is kept by reference, so removals made by onSchoolArchivedEvent also change the
        // caller's list.
        this.schoolList = schoolList
    }

    fun setLocation(location: Location?) {
        this.location = location
        // Before the view is created the adapter is null, so only the stored field takes effect
        // until setSchoolListAdapter runs.
        schoolListAdapter?.setLocation(location)
        schoolListAdapter?.notifyDataSetChanged()
    }

    interface SchoolItemInterface {
        fun onClickItem(index: Int)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSchoolArchivedEvent(event: SchoolArchivedEvent) {
        // Every school with a matching id is removed. If none matches, the list is left as it was,
        // and the full refresh still runs on the main thread.
        schoolList.removeAll { it.id == event.school.id }
        schoolListAdapter?.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(): BottomSheetSchoolList {
            return BottomSheetSchoolList()
        }
    }
}
