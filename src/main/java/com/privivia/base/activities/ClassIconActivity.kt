/*
 * Shows a three-column grid of icons, preselects the one whose image equals the incoming "iconUrl"
 * extra, and hands the tapped icon's image path and id back to the caller with RESULT_OK; back and
 * home return RESULT_CANCELED. While registered on the default EventBus, it reacts to
 * class-archived and user-removed events for the passed class. If the activity is active it shows
 * a dialog that leads to the main activity; otherwise it only sets shouldOpenMainActivity.
 * onCreate has to create the adapter before setIconList runs, because setIconList passes its data
 * through iconListAdapter.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.IconListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityClassIconBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.DialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.requestIconActivity
import java.util.Locale

class ClassIconActivity : BaseActivity() {

    private lateinit var binding: ActivityClassIconBinding
    /**
     * Index into iconList of the icon currently marked as checked; setIconList sets it and the
     * click handler compares taps against it.
     */
    var selectedIconIndex = 0
    var classObject: ClassModel? = null

    private var iconListAdapter: IconListAdapter? = null

    private var iconUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassIconBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(String.format(getString(R.string.select_class_icon),AppTenantData.getClassLabel(true)?.lowercase(Locale.getDefault())))
        // setIconList compares this value with each icon's image to choose the preselected entry.
        iconUrl = intent?.extras?.get("iconUrl") as String
        classObject = intent?.extras?.get("classObject") as? ClassModel
        // Runs first so iconListAdapter is non-null when setIconList calls it; in the other order,
        // the safe calls would silently skip setData.
        setIconAdapter()
        setIconList()
        onBackButtonPressed {
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible again, and EventBus rejects a second
        // registration of the same subscriber, so it registers only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only here means events still arrive while the activity is stopped, which
        // is why the handlers check isActive.
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {

            // Tapping the already-selected icon does nothing and leaves the screen open. For
            // example, with index 2 selected, tapping 2 is ignored, while tapping 5 returns
            // iconList[5].image and iconList[5].id.
            if(index != selectedIconIndex) {
                selectedIconIndex = index
                val intent = Intent()
                intent.putExtra("iconPath", iconList[selectedIconIndex].image)
                intent.putExtra("classIcon", iconList[selectedIconIndex].id)
                intent.putExtra("requestCode", requestIconActivity)
                setResult(RESULT_OK, intent)
                finish()
            }

        }
    }

    // Marks the icon matching the current iconUrl as selected, falling back to the first icon
    private fun setIconList() {
        // indexOfFirst gives -1 when no icon's image equals iconUrl.
        val position = iconList.indexOfFirst { it.image == iconUrl }
        if (position != -1) {
            iconList[position].isChecked = true
            selectedIconIndex = position
        } else {
            // The fallback assumes iconList has at least one entry.
            iconList[0].isChecked = true
            selectedIconIndex = 0
        }
        iconListAdapter?.setData(iconList)
        iconListAdapter?.notifyDataSetChanged()
    }

    private fun setIconAdapter() {
        iconListAdapter = IconListAdapter(onClickInterface)
        val mLayoutManager = GridLayoutManager(this, 3)
        binding.iconRv.apply {
            layoutManager = mLayoutManager
            this.setEmptyView(binding.emptyView.root)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = iconListAdapter
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Events for any other class are ignored.
        if (classObject?.id != event.classObj.id) return
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            // Instead of showing a dialog while inactive, it records that opening the main
            // activity is pending.
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Returns when either the class or the user differs, so the dialog shows only if the
        // event is for this class and for the active user.
        if (classObject?.id != event.classObj.id || (event.userId != activeUser?.id)) return
        if (isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }
}
