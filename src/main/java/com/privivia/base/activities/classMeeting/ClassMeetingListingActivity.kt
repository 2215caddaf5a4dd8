/*
 * Shows a class's meetings in a list where teachers can create, edit or remove meetings and anyone
 * can open attachments or translate notes. The list arrives in the launching intent and is changed
 * in place as the create, edit, delete and translation callbacks return. It is sent back to the
 * caller on back press only when listUpdated is set, which only onActivityResult does. mIndex is
 * shared state: the more-options and translation taps set it, and the delete, edit-result and
 * translation callbacks later read it, so each acts on the row tapped last.
 */
package com.privivia.base.activities.classMeeting

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.adapters.ClassMeetingListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.databinding.ActivityClassMeetingListingBinding
import com.privivia.base.databinding.BottomSheetClassFileMenuBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.models.classCalenderEvent.DeleteClassEventResponse
import com.privivia.base.models.createClass.CreateClassModel
import com.privivia.base.retrofitClients.ClassEventClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.LocaleUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.Serializable
import java.util.Locale
import unnamed.requestClassMeetingActivity

class ClassMeetingListingActivity : BaseActivity() , View.OnClickListener{

    private var classObject: ClassModel? = null
    /**
     * Decides whether back press returns RESULT_OK with the list; onActivityResult clears it at
     * its start and sets it only when a result carries data.
     */
    private var listUpdated: Boolean = false
    private lateinit var binding: ActivityClassMeetingListingBinding
    private var meetingAdapter: ClassMeetingListAdapter? = null
    var CREATE_MEETING_REQUEST : Int = 101
    var EDIT_MEETING_REQUEST : Int = 110
    /**
     * Index of the single expanded row, or -1 when no row is expanded.
     */
    var expendedItem = -1
    /**
     * Row last picked through more-options or translation; read later by the delete success
     * handler, the edit result and the translation callback.
     */
    var mIndex =-1
    /**
     * Collects each model returned from the create screen.
     */
    private var createClassModelList:ArrayList<CreateClassModel> = ArrayList()
    private var classMeetingList: ArrayList<ClassEvent> = ArrayList()
    private lateinit var mBottomSheet : BottomSheetDialog
    private lateinit var mView : BottomSheetClassFileMenuBinding
    private var classCalenderEvent: ClassEvent? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassMeetingListingBinding.inflate(layoutInflater)
        // Back always finishes the screen, and the list goes back to the caller only if a create
        // or edit result changed it.
        this.onBackButtonPressed{
            if (listUpdated) {
                val data = Intent()
                data.putExtra("meetingList",classMeetingList)
                // Lets the caller tell which screen produced this result.
                data.putExtra("requestCode", requestClassMeetingActivity)
                setResult(RESULT_OK, data)
            } else {
                setResult(RESULT_CANCELED)
            }
            finish()
            false
        }
        val view = binding.root
        val toolbar = binding.toolbarContainer.toolbar
        setLayout(view,toolbar,true)
        // Puts the class label into the title with its first character upper-cased in the default
        // locale, for example "class" becomes "Class".
        val activityTitle = String.format(
            getString(R.string.class_meetings_activity_title),
            AppTenantData.getClassLabel()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            })
        setActivityTitle(activityTitle)
        binding.btnClassMeeting.backgroundTintList =
            ColorStateList.valueOf(accentColor)
        classObject = intent?.extras?.get("classObject") as ClassModel?
        classMeetingList = intent.extras?.get("meetingList") as ArrayList<ClassEvent>
        // One bottom sheet is built here and reused for every row's more-options tap.
        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetClassFileMenuBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)
        // Only teachers get the create button, and the adapter below gets the same teacher flag.
        if(activeUser?.type == UserType.TEACHER.type){
            binding.btnClassMeeting.visibility = View.VISIBLE
        }
        else {
            binding.btnClassMeeting.visibility = View.GONE
        }
        setAdapter()
        setEmptyView()
        setListeners()
    }

    private fun setListeners() {
        binding.btnClassMeeting.setOnClickListener(this)
        // The sheet reuses the file menu layout, so only edit, remove and cancel stay visible, and
        // the delete button is relabelled.
        mView.viewFileBtn.visibility = View.GONE
        mView.shareFileBtn.visibility = View.GONE
        mView.shareInMessageFileBtn.visibility = View.GONE
        mView.deleteFileBtn.text = getString(R.string.remove)
        mView.editFileBtn.setOnClickListener(this)
        mView.deleteFileBtn.setOnClickListener(this)
        mView.cancelFileBtn.setOnClickListener(this)
    }

    private fun setAdapter() {
        meetingAdapter = ClassMeetingListAdapter(onClickMoreInterface,activeUser?.type == UserType.TEACHER.type,false)
        binding.rvClassMeeting.adapter = meetingAdapter
        binding.rvClassMeeting.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvClassMeeting.setEmptyView(binding.meetingEmptyView.root)
        // Shows the empty view directly when the meeting list starts out empty.
        if (classMeetingList.size == 0) {
            binding.meetingEmptyView.root.visibility = View.VISIBLE
        }
        meetingAdapter?.setData(classMeetingList)
        meetingAdapter?.notifyDataSetChanged()
    }

    private fun setEmptyView() {
        binding.meetingEmptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(this,R.drawable.class_empty))
        binding.meetingEmptyView.emptyTitle.text = getString(R.string.not_meetings)
        binding.meetingEmptyView.emptySubtitle.text = getString(R.string.no_meeting_content)

    }

    private val onClickMoreInterface = object : MoreOptionClick{
        // Toggles expansion so at most one row is open. For example, with row 2 open, tapping row
        // 5 collapses 2, expands 5 and sets expendedItem to 5, and tapping row 5 again collapses
        // it and resets expendedItem to -1. The Unit payload asks the adapter for a partial
        // rebind.
        override fun onClickItem(index: Int) {
            if (expendedItem != -1) {
                classMeetingList[expendedItem].isExpended = false
                meetingAdapter?.notifyItemChanged(expendedItem, Unit)
            }
            if (index != expendedItem) {
                classMeetingList[index].isExpended = true
                meetingAdapter?.notifyItemChanged(index, Unit)
                expendedItem = index
            }
            else {
                expendedItem = -1
            }
        }

        override fun onClickMoreOption(index: Int) {
            // Remembers the row and its event so the sheet's edit and remove buttons in onClick
            // act on it.
            mIndex = index
            classCalenderEvent = classMeetingList[mIndex]
            mView.tvFileName.text = classCalenderEvent?.title
            mView.deleteFileBtn.visibility = View.VISIBLE
            mView.editFileBtn.visibility = View.VISIBLE
            mView.deleteFileBtn.visibility = View.VISIBLE

            mBottomSheet.show()

        }

        override fun onClickAttachment(index: Int) {
            classCalenderEvent = classMeetingList[index]
            // Rows without a document do nothing, images open by their original URL, and other
            // types open through AppUtils.viewerUrl.
            if (classCalenderEvent?.document == null) {
                return
            }
            val startIntent = Intent(this@ClassMeetingListingActivity, WebActivity::class.java)
            if (classCalenderEvent?.document?.type?.contains(getString(R.string.image)) == true) {
                startIntent.putExtra("pageUrl", classCalenderEvent?.document?.originalUrl())

            } else {
                startIntent.putExtra(
                    "pageUrl",
                    AppUtils.viewerUrl(classCalenderEvent?.document?.originalUrl())
                )
            }
            startIntent.putExtra("pageName", classCalenderEvent?.document?.name)
            startActivity(startIntent)
        }

        override fun onClickSeeTranslation(index: Int, isNotes: Boolean) {
            val item = classMeetingList[index]
            mIndex = index
            // The first tap fetches a translation over the network. After that, taps only flip
            // isTranslated, so for example a second tap shows the original notes again without a
            // new request.
            if (item.translatedText == null && !item.isTranslated) {
                getTranslatedText(classMeetingList[mIndex].notes)
            }
            else {
                item.isTranslated = !item.isTranslated
                meetingAdapter?.notifyDataSetChanged()
            }
        }

    }

    private fun deleteClassEvent(){
        // Returns silently without a token or user id, while the class, event and sub-event values
        // below are force-unwrapped.
        if (activeUser?.apiToken==null || activeUser?.id==null){
            return
        }
        progressDialog.show()
        // Sends the selected event's id, start and end time and sub-event flag, and the progress
        // dialog stays open until a listener callback hides it.
        ClassEventClient.deleteClassEvent(activeUser?.apiToken!!,classObject?.id!!,classCalenderEvent?.id!!,1,classCalenderEvent?.startTime,classCalenderEvent?.endTime,classCalenderEvent?.isSubEvent!!,deleteClassEventListener)

    }
    private val deleteClassEventListener = (object : IResponse<DeleteClassEventResponse, String> {
        override fun onSuccess(result: DeleteClassEventResponse) {
            // Removes the row at mIndex and shifts the expanded index to match. For example, with
            // row 4 expanded and row 2 removed, expendedItem becomes 3, and removing the expanded
            // row itself resets it to -1.
            classMeetingList.removeAt(mIndex)
            if (expendedItem == mIndex) expendedItem = -1 else if (expendedItem > mIndex) expendedItem--
            meetingAdapter?.notifyItemRemoved(mIndex)
            result.success?.message?.let { AppUtils.showError(this@ClassMeetingListingActivity, it) }
            progressDialog.hide()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@ClassMeetingListingActivity, error)
        }
    })

    override fun onClick(view: View?) {
        // Every click first closes the sheet. The intent is built for the create and edit cases
        // and goes unused on delete.
        mBottomSheet.dismiss()
        val intent = Intent(this,CreateEditClassCalenderEvent::class.java)
        when(view?.id){
            R.id.btn_class_meeting->{
                intent.putExtra("classObject",classObject as Serializable?)
                intent.putExtra("isFromMeeting",true)
                // The create screen gets the class, while edit below gets the selected event, and
                // both are flagged as coming from meetings.
                createLauncehr.launch(intent)
            }
            R.id.edit_file_btn->{
                intent.putExtra("eventObj",classCalenderEvent as Serializable?)
                intent.putExtra("isFromMeeting",true)
                editLauncehr.launch(intent)
            }
            R.id.delete_file_btn->{
                deleteClassEvent()
            }
        }
    }

    var createLauncehr: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK && result.data == null) {
            return@registerForActivityResult
        }
        onActivityResult(true,result.resultCode, result.data)
    }
    var editLauncehr: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK && result.data == null) {
            return@registerForActivityResult
        }
        onActivityResult(false,result.resultCode, result.data)
    }

     /**
      * isCreate picks between appending the returned event and replacing the row at mIndex.
      */
     fun onActivityResult(isCreate: Boolean,resultCode: Int, data: Intent?) {
        listUpdated = false
        if (resultCode == RESULT_OK) {
            if ( data != null) {
                binding.meetingEmptyView.root.visibility = View.GONE
                var createModel = data.extras?.get("eventObj") as CreateClassModel?
                var newEvent = createModel?.class_event
                // Copies only the document, name and extension into a fresh Document before
                // attaching it to the event.
                val document = Document()
                if (createModel?.document != null) {
                    document.document = createModel?.document?.document
                    document.name = createModel?.document?.name
                    document.extension = createModel?.document?.extension
                    newEvent?.document = document
                }
                if (isCreate) {
                    // A create also records the whole returned model in createClassModelList.
                    createModel?.let { createClassModelList?.add(it) }
                    newEvent?.let { classMeetingList?.add(it) }
                }
                else {
                    newEvent?.let { classMeetingList?.set(mIndex,it) }
                }
                meetingAdapter?.notifyDataSetChanged()
                listUpdated = true

            }
        }
    }

    /**
     * Token, text and the row's language are force-unwrapped, and the text is translated into the
     * device display language.
     */
    private fun getTranslatedText(text: String?) {
        progressDialog.show()
        TranslationApiClient.getTranslatedText(activeUser?.apiToken!!,text!!, classMeetingList[mIndex].language!!,LocaleUtil.getDeviceDisplayLanguage(),translateListener)

    }
    private val translateListener = object : IResponse<TranslationResponse, String> {
        override  fun onSuccess(response: TranslationResponse) {
            progressDialog.hide()
            // Writes into whichever row mIndex points at when the response arrives and marks it as
            // showing the translation.
            classMeetingList[mIndex].translatedText = response.translatedText
            classMeetingList[mIndex].isTranslated = true
            meetingAdapter?.notifyItemChanged(mIndex)
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@ClassMeetingListingActivity,error)
            progressDialog.hide()
        }
    }

    /**
     * Every menu item, such as the toolbar's up arrow, goes through the same back handler as the
     * back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
