/*
 * Shows the signed-in user's classes in up to three sections (owned, joined and archived) and lets
 * the user archive an owned class, leave a joined one or unarchive an archived one. A click is
 * mapped from its adapter position back to an index in the matching list. After a confirmation
 * dialog, the matching ClassApiClient call runs. On success the whole list is fetched again, and
 * the shared organizeClassListener shows a success message chosen by currentTag before it rebuilds
 * the sections. A sticky heading follows the first visible row while scrolling, and EventBus class
 * events show a dialog and then reload the list.
 */
package com.privivia.base.activities

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customClasses.OrganizeClassSection
import com.privivia.base.databinding.ActivitySettingsOrganizeClassesBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserAddEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.BaseClassListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnClickItemWithTypeInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.OrganizeClasses
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsOrganizeClassesActivity: BaseActivity() {

    private lateinit var binding: ActivitySettingsOrganizeClassesBinding
    /**
     * Created in setOrganizeClassesAdapter; the other methods reach it through safe calls.
     */
    private var mOrganizeClassesAdapter: SectionedRecyclerViewAdapter? = null
    /**
     * Replaced wholesale by updateData. It starts empty, so updateHeading and the index arithmetic
     * see zero sizes before the first load.
     */
    private var mOrganizeClasses = OrganizeClasses()

    /**
     * Each tag is the section key in the adapter, the type handed back to onClickItem, and a
     * possible value of currentTag.
     */
    private val joinTag = "joined"
    private val ownedTag = "owned"
    private val archivedTeg = "archived"

    /**
     * Holds the id of the class whose leave, archive or unarchive request is in flight, so a
     * failure listener can offer a retry with it. Both success and failure clear it.
     */
    private var currentClassId = ""
    /**
     * Set by an action's success listener and read by organizeClassListener to pick the success
     * dialog. The event handlers clear it so their reloads show no success message.
     */
    private var currentTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsOrganizeClassesBinding.inflate(layoutInflater)
        val view = binding.root

        val toolbar = binding.toolbarContainer.toolbar
        setLayout(view, toolbar, true)

        val activityTitle = String.format(getString(R.string.organize_classes), AppTenantData.getClassLabel(false))
        setActivityTitle(activityTitle)

        // The adapter must exist before data arrives. With empty data, updateHeading(0) takes the
        // archive branch, so the archive heading shows until the first load completes.
        setOrganizeClassesAdapter()
        setEmptyView()
        getClassesToOrganize()
        updateHeading(0)
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setEmptyView(){
        val emptyObj = binding.emptyView
        emptyObj.emptyImageView.setImageDrawable(AppUtils.getDrawable(this, R.drawable.class_empty))
        emptyObj.emptyTitle.text = String.format(getString(R.string.no_classes), AppTenantData.getClassLabel(false))
        emptyObj.emptySubtitle.text = String.format(getString(R.string.you_don_t_any_class_to_organize), AppTenantData.getClassLabel(true))
    }

    private fun setOrganizeClassesAdapter() {
        mOrganizeClassesAdapter = SectionedRecyclerViewAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        binding.organizeClassesRv.apply {
            layoutManager = linearLayoutManager
            setEmptyView(binding.emptyView.root)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = mOrganizeClassesAdapter
            // Keeps the heading in step with whichever section owns the first visible row.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateHeading((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                }
            })
        }
    }

    private fun getClassesToOrganize(){
        // Without a token and a user id, no request is made and no progress dialog appears, so the
        // list stays empty.
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            progressDialog.show()
            ClassApiClient.getClassesToOrganize(activeUser?.apiToken!!, activeUser?.id!!, organizeClassListener)
        }
    }

    private fun notifyDataChanged(){
        mOrganizeClassesAdapter?.notifyDataSetChanged()
        // The cast holds because setOrganizeClassesAdapter installs a LinearLayoutManager.
        updateHeading((binding.organizeClassesRv?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        binding.organizeTag.showViewIf(mOrganizeClasses.joinedClasses.isNotEmpty() || mOrganizeClasses.ownedClasses.isNotEmpty() || mOrganizeClasses.archivedClasses.isNotEmpty())
    }

    /**
     * pos is the first visible adapter position. With 3 owned and 2 joined classes, positions 0-3
     * show the owned heading, 4-6 the joined heading, and 7 onward the archive heading.
     */
    private fun updateHeading(pos: Int){
        // When there are no joined classes and no owned classes, every position, including an
        // empty list, shows the archive heading.
        if (mOrganizeClasses.joinedClasses.isNotEmpty()) {
            if (mOrganizeClasses.ownedClasses.isNotEmpty() && pos <= mOrganizeClasses.ownedClasses.size) binding.headingTv?.text = getString(R.string.owned_cap)
            else if (pos <= mOrganizeClasses.ownedClasses.size + mOrganizeClasses.joinedClasses.size + (if (mOrganizeClasses.ownedClasses.isNotEmpty()) 1 else 0)) binding.headingTv?.text = getString(R.string.joined_cap)
            else binding.headingTv?.text = getString(R.string.archive_cap)
        }else {
            if (mOrganizeClasses.ownedClasses.isNotEmpty() && pos <= mOrganizeClasses.ownedClasses.size) binding.headingTv?.text = getString(R.string.owned_cap)
            else binding.headingTv?.text = getString(R.string.archive_cap)
        }
    }

    /**
     * Used both for the first load and for the reload after each action. Both callbacks dismiss
     * the progress dialog that getClassesToOrganize or an action method showed.
     */
    private val organizeClassListener = object : IResponse<OrganizeClasses, String> {
        override fun onSuccess(result: OrganizeClasses) {
            progressDialog.dismiss()
            // An empty currentTag, as set by the event handlers and before any action, matches no
            // branch, so no success dialog appears.
            if (currentTag == joinTag)
                DialogUtil.showOkDialog(this@SettingsOrganizeClassesActivity, String.format(getString(R.string.successfully_left_this_class), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())))
            else if (currentTag == ownedTag)
                DialogUtil.showOkDialog(this@SettingsOrganizeClassesActivity, String.format(getString(R.string.successfully_archive_this_class), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())))
            else if (currentTag == archivedTeg)
                DialogUtil.showOkDialog(this@SettingsOrganizeClassesActivity, String.format(getString(R.string.successfully_unarchive_this_class), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())))

            updateData(result)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsOrganizeClassesActivity, error)
            // Keeps the previous data but still refreshes the heading and the visibility of
            // organizeTag.
            notifyDataChanged()
        }

    }

    private fun updateData(response: OrganizeClasses) {
        // All sections are dropped first, so the adapter always mirrors exactly the new response.
        mOrganizeClassesAdapter?.removeAllSections()
        mOrganizeClasses = response

        // Sections are added in the fixed order owned, joined, archived, and an empty list gets no
        // section and no header row. updateHeading, getJoinItemIndex and getArchiveItemIndex all
        // depend on this layout.
        if (mOrganizeClasses.ownedClasses.isNotEmpty())
            mOrganizeClassesAdapter?.addSection(ownedTag, OrganizeClassSection(onClickListener, getString(R.string.owned_cap), mOrganizeClasses.ownedClasses, ownedTag))

        if (mOrganizeClasses.joinedClasses.isNotEmpty())
            mOrganizeClassesAdapter?.addSection(joinTag, OrganizeClassSection(onClickListener, getString(R.string.joined_cap), mOrganizeClasses.joinedClasses, joinTag))

        if (mOrganizeClasses.archivedClasses.isNotEmpty())
            mOrganizeClassesAdapter?.addSection(archivedTeg, OrganizeClassSection(onClickListener, getString(R.string.archive_cap), mOrganizeClasses.archivedClasses, archivedTeg))

        notifyDataChanged()
    }

    /**
     * The index is an adapter position that counts header rows, and the type is the tag of the
     * section that was clicked.
     */
    private val onClickListener = object : OnClickItemWithTypeInterface {
        override fun onClickItem(index: Int, type: String) {
            if (type == ownedTag) {
                // The owned section is always first, with its header at position 0, so position 1
                // is ownedClasses[0].
                val archiveClass = mOrganizeClasses.ownedClasses[index - 1]
                showArchiveDialog(archiveClass.id)
            }else if (type == joinTag) {
                val joinClass = mOrganizeClasses.joinedClasses[getJoinItemIndex(index)]
                showLeaveDialog(joinClass.id)
            }else if (type == archivedTeg) {
                val archiveClass = mOrganizeClasses.archivedClasses[getArchiveItemIndex(index)]
                showUnarchiveDialog(archiveClass.id)
            }
        }

    }

    // Adapter positions count one header row per visible section
    private fun getJoinItemIndex(index: Int): Int {
        // Example: with 3 owned classes, the owned header is 0, the owned items are 1-3 and the
        // joined header is 4. The first joined item at 5 gives 5-3-2=0. Without owned classes, the
        // joined header is 0, so the index is index-1.
        return if (mOrganizeClasses.ownedClasses.size > 0) index - mOrganizeClasses.ownedClasses.size - 2
        else index - 1
    }

    private fun getArchiveItemIndex(index: Int): Int {
        // Example: with 3 owned and 2 joined classes, the headers sit at 0, 4 and 7, so the first
        // archived item at 8 gives 8-3-2-3=0. With only 2 joined classes, the archive header is 3,
        // and position 4 gives 4-2-2=0.
        return if(mOrganizeClasses.ownedClasses.size > 0 && mOrganizeClasses.joinedClasses.size > 0) index - mOrganizeClasses.ownedClasses.size - mOrganizeClasses.joinedClasses.size - 3
        else if(mOrganizeClasses.ownedClasses.size > 0) index - mOrganizeClasses.ownedClasses.size - 2
        else if(mOrganizeClasses.joinedClasses.size > 0) index - mOrganizeClasses.joinedClasses.size - 2
        else index - 1
    }

    /**
     * The title upper-cases the first character of the class label. Confirming runs leaveClass
     * with the same id.
     */
    private fun showLeaveDialog(id: String?){
        val title = String.format(getString(R.string.leave_class),
            AppTenantData.getClassLabel(true)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString() })
        val msg = String.format(getString(R.string.are_you_sure_you_want_to_leave_this_class), AppTenantData.getClassLabel(true))
        DialogUtil.showDialogWithCallBack(this, title, msg, getString(R.string.leave), getString(R.string.cancel)) { _, _ ->
            leaveClass(id)
        }
    }

    /**
     * Confirming runs archiveClass with the owned class's id.
     */
    private fun showArchiveDialog(id: String?){
        val title = String.format(getString(R.string.archive_class),
            AppTenantData.getClassLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString() })
        val msg = String.format(getString(R.string.are_you_sure_you_want_to_archive_this_class), AppTenantData.getClassLabel(false))
        DialogUtil.showDialogWithCallBack(this, title, msg, getString(R.string.archive), getString(R.string.cancel)) { _, _ ->
            archiveClass(id)
        }
    }

    /**
     * Confirming runs unarchiveClass with the archived class's id.
     */
    private fun showUnarchiveDialog(id: String?){
        val title = String.format(getString(R.string.unarchive_class),
            AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString() })
        val msg = String.format(getString(R.string.are_you_sure_you_want_to_unarchive_this_class), AppTenantData.getClassLabel())
        DialogUtil.showDialogWithCallBack(this, title, msg, getString(R.string.unarchive), getString(R.string.cancel)) { _, _ ->
            unarchiveClass(id)
        }
    }

    private fun leaveClass(id: String?){
        // Leaving also needs the user id, unlike archiving and unarchiving. If any value is null,
        // nothing is sent and no progress dialog appears.
        if (activeUser?.apiToken != null && activeUser?.id != null && id != null) {
            // Stored before the request so the failure listener can retry with it.
            currentClassId = id
            progressDialog.show()
            ClassApiClient.leaveClass(activeUser?.apiToken!!, activeUser?.id!!, id, leaveListener)
        }
    }

    private fun archiveClass(id: String?){
        // If the token or the id is null, nothing is sent and no progress dialog appears.
        if (activeUser?.apiToken != null && id != null) {
            currentClassId = id
            progressDialog.show()
            ClassApiClient.archiveClass(activeUser?.apiToken!!, id, archiveListener)
        }
    }

    private fun unarchiveClass(id: String?){
        if (activeUser?.apiToken != null && id != null) {
            currentClassId = id
            progressDialog.show()
            ClassApiClient.unarchiveClass(activeUser?.apiToken!!, id, unarchiveListener)
        }
    }

    private val leaveListener = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            // The progress dialog is not dismissed here; the reload shows it again and
            // organizeClassListener dismisses it.
            BaseClassListFragment.shouldUpdateJoinedList = true
            currentClassId = ""
            getClassesToOrganize()
            // organizeClassListener reads this tag to show the left-class message.
            currentTag = joinTag
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // Copied before clearing so the retry callback can restore it.
            val id = currentClassId
            currentClassId = ""

            DialogUtil.showDialogWithCallBackNoTitle(this@SettingsOrganizeClassesActivity, String.format(getString(R.string.could_not_leave_this_class), AppTenantData.getClassLabel()?.lowercase(
                Locale.getDefault()), error), getString(R.string.try_again), getString(R.string.cancel)) { _, _ ->
                currentClassId = id
                // Passing this reuses the same listener, so a failed retry offers the retry dialog
                // again.
                ClassApiClient.leaveClass(activeUser?.apiToken!!, activeUser?.id!!, id, this)
                progressDialog.show()
            }
        }

    }

    private val archiveListener = object : IResponse<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            // As with leaving, the progress dialog stays up until the reload's listener dismisses
            // it.
            BaseClassListFragment.shouldUpdateOwnedList = true
            currentClassId = ""
            getClassesToOrganize()
            // Makes organizeClassListener show the archived message.
            currentTag = ownedTag
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            val id = currentClassId
            currentClassId = ""

            DialogUtil.showDialogWithCallBackNoTitle(this@SettingsOrganizeClassesActivity, String.format(getString(R.string.could_not_archive_this_class), AppTenantData.getClassLabel()?.lowercase(
                Locale.getDefault()), error), getString(R.string.try_again), getString(R.string.cancel)) { _, _ ->
                currentClassId = id
                ClassApiClient.archiveClass(activeUser?.apiToken!!, id, this)
                progressDialog.show()
            }
        }

    }

    private val unarchiveListener = object : IResponse<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            // Unarchiving sets the owned-list flag, the same one archiving sets.
            BaseClassListFragment.shouldUpdateOwnedList = true
            currentClassId = ""
            getClassesToOrganize()
            // Makes organizeClassListener show the unarchived message.
            currentTag = archivedTeg
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            val id = currentClassId
            currentClassId = ""

            DialogUtil.showDialogWithCallBackNoTitle(this@SettingsOrganizeClassesActivity, String.format(getString(R.string.could_not_unarchive_this_class), AppTenantData.getClassLabel()?.lowercase(
                Locale.getDefault()), error), getString(R.string.try_again), getString(R.string.cancel)) { _, _ ->
                currentClassId = id
                ClassApiClient.unarchiveClass(activeUser?.apiToken!!, id, this)
                progressDialog.show()
            }
        }

    }

    /**
     * Runs on the main thread because the handler shows a dialog. The list reloads only from that
     * dialog's callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent){
        DialogUtil.showClassArchiveDialog(this, event.classObj){
            currentTag = ""
            getClassesToOrganize()
        }
    }

    /**
     * Same pattern: clear currentTag, then reload once the user-added dialog calls back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAddEvent(event: UserAddEvent){
        DialogUtil.showUserAddedDialog(this, event.classObj){
            currentTag = ""
            getClassesToOrganize()
        }
    }

    /**
     * Same pattern for the user-removed dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent){
        DialogUtil.showUserRemovedDialog(this, event.classObj){
            currentTag = ""
            getClassesToOrganize()
        }
    }

}
