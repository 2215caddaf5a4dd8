/*
 * Shows the details of a single event, either a class event or a calendar event, each read back
 * from the arguments that newInstance stores. onViewCreated fills the shared views for whichever
 * event is present, builds the horizontal attachment list and wires the translation toggle.
 * Tapping an attachment goes through onClick to startWebActivity, which opens WebActivity. Tapping
 * the translation container either swaps between cached original and translated notes, or calls
 * getTranslatedText, whose reply arrives in translateListener. The translated text and the
 * shown/hidden flag live on the event objects in mClassEvent and mCalendarEvent, so the listener
 * and the click handlers share that state.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.EventAttachmentAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.databinding.FragmentEventDetailBinding
import com.privivia.base.enums.DayName
import com.privivia.base.enums.EventType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnClick
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Locale

class EventDetailFragment : BaseFragment() {

    /**
     * Set in onViewCreated from the "classEvent" argument; when non-null it drives the class
     * branch, the class attachment lookup in onClick and one of the translation requests.
     */
    private var mClassEvent: ClassEvent? = null
    private var mCalendarEvent: CalendarEvent? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:FragmentEventDetailBinding

    companion object {

        /**
         * Stores the events in the fragment's arguments, so each instance, and one the system
         * re-creates from saved state, reads the events it was made for. CalendarEvent is not
         * Serializable, so it is kept as JSON.
         */
        fun newInstance(classEvent: ClassEvent? = null, schoolEvent: CalendarEvent? = null): EventDetailFragment {
            return EventDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("classEvent", classEvent)
                    // A null schoolEvent stores a null string, which onViewCreated reads back as
                    // null, leaving mCalendarEvent null.
                    putString("schoolEvent", schoolEvent?.let { Gson().toJson(it) })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentEventDetailBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The JSON is parsed into a new CalendarEvent each time a view is created, so translation
        // state set on an earlier mCalendarEvent does not carry over to a new view.
        mClassEvent = arguments?.getSerializable("classEvent") as ClassEvent?
        mCalendarEvent = arguments?.getString("schoolEvent")?.let { Gson().fromJson(it, CalendarEvent::class.java) }

        // Both stay 0 unless a branch below resolves them from the event color and tenant accent
        // color.
        var colorPrimary = 0
        var colorAccent = 0

        // Starts as the device time zone and is replaced by the active user's time zone in
        // parentheses when a user is set; it is appended after the time text, e.g. "(Asia/Dubai)".
        var str:String? = AppUtils.getCurrentTimeZone()

        binding. apply {

            // Class branch: hides the description rows, shows the class rows, and sets the views
            // that the calendar branch would otherwise set.
            if (mClassEvent != null) {
                mClassEvent?.let {

                    tvDescriptionTitle.hideView()
                    tvDescription.hideView()
                    tvClassTitle.showView()
                    tvClass.showView()

                    // Upper-cases only the first character with the default locale, e.g. "class"
                    // becomes "Class"; the rest of the label is kept as is.
                    tvClassTitle.setText(AppTenantData.getClassLabel()?.replaceFirstChar {
                        if (it.isLowerCase())
                            it.titlecase(Locale.getDefault())
                        else
                            it.toString()
                    })

                    tvClass.setText(it.classModel?.name)

                    // Falls back to the color resources when the event or tenant color cannot be
                    // used, as the third argument to AppUtils.getColor.
                    colorPrimary = AppUtils.getColor(requireContext(), it.color, R.color.colorPrimary)
                    colorAccent = AppUtils.getColor(requireContext(), AppTenantData.accentColor, R.color.colorAccent)

                    setDrawableBgColor(ivSideLine, colorPrimary)
                    tvNotes.setLinkTextColor(colorAccent)
                    tvLocation.setLinkTextColor(colorAccent)


                    tvEventTitle?.let {
                        it.text = mClassEvent?.title?.replaceFirstChar {
                            if (it.isLowerCase())
                                it.titlecase(Locale.getDefault())
                            else
                                it.toString()
                        }
                    }

                    if (BaseActivity.activeUser != null) {
                        str = "(${BaseActivity.activeUser?.timezone})"
                    }

                    tvEventDetail?.let {
                        // Compares only the date parts of start and end: a same-day event shows
                        // getTimeString, and an event that ends on a later day shows
                        // getTimeForNextDayEventString.
                        if(DateUtil.getDateOnlyString(mClassEvent?.getStartDate()) == DateUtil.getDateOnlyString(mClassEvent?.getEndDate()))
                            it.text = mClassEvent?.getTimeString(true)+" $str"
                        else
                            it.text = mClassEvent?.getTimeForNextDayEventString(true)+" $str"
                    }
                    tvLocation?.let {
                        it.text = mClassEvent?.location

                    }
                    tvNotes?.let {
                        it.text = mClassEvent?.notes
                    }

                    // The list is shown only when the event has documents. The adapter gets the
                    // same list that onClick indexes by position, so a tapped position maps to the
                    // right document.
                    if (!mClassEvent?.class_event_has_documents.isNullOrEmpty())
                    {
                        rvAttachments.showView()

                        val attachmentAdapter = EventAttachmentAdapter(onClick, classAttachment = mClassEvent?.class_event_has_documents?: ArrayList())
                        rvAttachments.layoutManager = LinearLayoutManager(rvAttachments.context,LinearLayoutManager.HORIZONTAL,false)
                        rvAttachments.adapter = attachmentAdapter
                    }

                    // The toggle is shown only when the event has a language and it differs from
                    // the device display language. A null isTranslated falls into the else branch
                    // and shows translatedText.
                    if (mClassEvent?.language != null && mClassEvent?.language?.equals(LocaleUtil.getDeviceDisplayLanguage()) == false) {
                        seeTranslationContainer.visibility = View.VISIBLE
                        if (mClassEvent?.isTranslated == false) {
                            tvSeeTranslation.text = requireContext().getString(R.string.see_translation)
                            tvNotes.text = mClassEvent?.notes
                        } else {
                            tvSeeTranslation.text = requireContext().getString(R.string.see_original)
                            tvNotes.text = mClassEvent?.translatedText
                        }
                    } else {
                        seeTranslationContainer.visibility = View.GONE
                    }

                    // Only an eventType equal to EventType.EVENT.type gives the event label; any
                    // other value, null included, gives the meeting label. Both labels have the
                    // class label formatted into them.
                    tvEventType?.text = if(mClassEvent?.eventType!=null && mClassEvent?.eventType==EventType.EVENT.type)requireContext().getString(R.string.c_event).format(AppTenantData.getClassLabel()) else requireContext().getString(R.string.c_meeting).format(AppTenantData.getClassLabel())

                    var typeTxt = StringBuilder()

                    // recurType is compared with the localized text of R.string.week, so the match
                    // depends on the current locale's string.
                    if(mClassEvent?.recurType==requireContext().getString(R.string.week))
                    {
                        typeTxt = StringBuilder(
                            "${requireContext().getString(R.string.every_week)} " +
                                    "${requireContext().getString(R.string.on)} "
                        )
                        mClassEvent?.daysOfWeek?.let {
                            for (dayInt in it) {
                                // dayInt is 1-based and must lie within 1..DayName.values().size;
                                // for example 1 selects the first DayName constant.
                                typeTxt.append(DayName.values()[dayInt-1].toString())
                                // Adds a comma when a later element follows the day's first index.
                                // For [1,3,5] the indices are 0,1,2, so commas follow the first
                                // two days. A repeated day uses its first index, so it is always
                                // followed by a comma.
                                if(it.size>it.indexOf(dayInt)+1)
                                    typeTxt.append(",")
                            }
                        }
                    }
                    else
                        mClassEvent?.recurType?.let { recurType ->
                            typeTxt = when(recurType) {
                                // "none" shows "never" and any other non-weekly recurType shows
                                // "every day". A null recurType leaves typeTxt empty.
                                requireContext().getString(R.string.none)-> {
                                    StringBuilder(requireContext().getString(R.string.never))
                                }
                                else -> {
                                    StringBuilder(requireContext().getString(R.string.every_day))
                                }
                            }
                        }
                    tvRepeatType?.text = typeTxt.toString()

                    // The repeat end rows become visible only when endOn is set. A dummy time is
                    // appended before the value is converted to the user's time zone.
                    if(mClassEvent?.endOn!=null)
                    {
                        tvRepeatEndTitle?.visibility = View.VISIBLE
                        tvRepeatEnd?.visibility = View.VISIBLE

                        tvRepeatEnd?.text = DateUtil.dateOfUserDateTimeZone(DateUtil.appendDummyTime(mClassEvent?.endOn))
                    }


                    // With no cached translation and the flag off, a request is made and
                    // translateListener later updates the views. Otherwise the flag is flipped and
                    // the notes text and button label swap with no network call. &&
                    // short-circuits, so isTranslated is read here only when translatedText is
                    // null.
                    seeTranslationContainer.setOnClickListener {
                        if (mClassEvent?.translatedText == null && !mClassEvent?.isTranslated!!) {
                            getTranslatedText(mClassEvent?.notes)
                        } else {
                            mClassEvent?.isTranslated = !mClassEvent?.isTranslated!!
                            if (mClassEvent?.isTranslated == false) {
                                tvNotes.text = mClassEvent?.notes
                                tvSeeTranslation.text = requireContext().getString(R.string.see_translation)
                            } else {
                                tvNotes.text = mClassEvent?.translatedText
                                tvSeeTranslation.text = requireContext().getString(R.string.see_original)
                            }
                        }
                    }
                }
            }
            // This is a separate if, not an else. If both events are present, this branch runs
            // second and overwrites the shared views and the container's click listener.
            if (mCalendarEvent != null) {
                mCalendarEvent?.let {

                    // Only the titles are hidden here; tvEventType and tvRepeatType keep whatever
                    // text the layout gives them.
                    binding.tvEventTypeTitle.visibility = View.GONE
                    binding.tvRepeatTitle.visibility = View.GONE

                    colorPrimary = AppUtils.getColor(requireContext(), it.color, R.color.colorPrimary)
                    colorAccent = AppUtils.getColor(requireContext(), AppTenantData.accentColor, R.color.colorAccent)

                    setDrawableBgColor(ivSideLine, colorPrimary)

                    tvEventTitle?.let {
                        it.text = mCalendarEvent?.title?.replaceFirstChar {
                            if (it.isLowerCase())
                                it.titlecase(Locale.getDefault())
                            else
                                it.toString()
                        }
                    }

                    if (BaseActivity.activeUser != null) {
                        str = "(${BaseActivity.activeUser?.timezone})"
                    }

                    tvEventDetail?.let {
                        it.text = if(DateUtil.getDateOnlyString(mCalendarEvent?.startDate) == DateUtil.getDateOnlyString(mCalendarEvent?.endDate))
                            mCalendarEvent?.getTimeString(true)+" $str"
                        else
                            mCalendarEvent?.getTimeForNextDayEventString(true)+" $str"
                    }
                    tvLocation?.let {
                        // For calendar events the location row shows the school's name rather than
                        // a location field.
                        it.text = mCalendarEvent?.school?.name
                    }
                    tvDescription.let {
                        it.text = mCalendarEvent?.description
                    }
                    tvNotes?.let {
                        it.text = mCalendarEvent?.notes

                    }

                    if(!mCalendarEvent?.calenderEventHasDocuments.isNullOrEmpty())
                    {
                        rvAttachments.showView()

                        val attachmentAdapter = EventAttachmentAdapter(onClick, calendarAttachment = mCalendarEvent?.calenderEventHasDocuments ?: ArrayList())
                        rvAttachments.layoutManager = LinearLayoutManager(rvAttachments.context,LinearLayoutManager.HORIZONTAL,false)
                        rvAttachments.adapter = attachmentAdapter
                    }

                    // Same rule as the class branch, but it uses isNotesTranslated and
                    // notesTranslatedText.
                    if (mCalendarEvent?.language != null && mCalendarEvent?.language?.equals(LocaleUtil.getDeviceDisplayLanguage()) == false) {
                        seeTranslationContainer.visibility = View.VISIBLE
                        if (mCalendarEvent?.isNotesTranslated == false) {
                            tvSeeTranslation.text = requireContext().getString(R.string.see_translation)
                            tvNotes.text = mCalendarEvent?.notes
                        } else {
                            tvSeeTranslation.text = requireContext().getString(R.string.see_original)
                            tvNotes.text = mCalendarEvent?.notesTranslatedText
                        }
                    } else {
                        seeTranslationContainer.visibility = View.GONE
                    }
                    seeTranslationContainer.setOnClickListener {
                        if (mCalendarEvent?.notesTranslatedText == null && !mCalendarEvent?.isNotesTranslated!!) {
                            getTranslatedText(mCalendarEvent?.notes)
                        } else {
                            mCalendarEvent?.isNotesTranslated = !mCalendarEvent?.isNotesTranslated!!
                            if (mCalendarEvent?.isNotesTranslated == false) {
                                tvNotes.text = mCalendarEvent?.notes
                                tvSeeTranslation.text = requireContext().getString(R.string.see_translation)
                            } else {
                                tvNotes.text = mCalendarEvent?.notesTranslatedText
                                tvSeeTranslation.text = requireContext().getString(R.string.see_original)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The calendar event takes priority, so its document list is indexed whenever mCalendarEvent
     * is set. Image documents open their original URL directly; any other type is wrapped by
     * AppUtils.viewerUrl before opening.
     */
    private val onClick = object:OnClick{
        override fun onClick(position: Int) {
            if(mCalendarEvent!=null) {
                mCalendarEvent?.calenderEventHasDocuments?.get(position)?.document?.let {document ->

                    if (document.type == "image")
                        startWebActivity(document.originalUrl(), document.name)
                    else
                        startWebActivity(AppUtils.viewerUrl(document.originalUrl()), document.name)
                }
            }
            else {
                mClassEvent?.class_event_has_documents?.get(position)?.document?.let {document ->
                    if (document.type == "image")
                        startWebActivity(document.originalUrl(), document.name)
                    else
                        startWebActivity(AppUtils.viewerUrl(document.originalUrl()), document.name)
                }
            }
        }
    }

    /**
     * WebActivity receives the URL and title under the "pageUrl" and "pageName" extras.
     */
    private fun startWebActivity(url: String?, name: String?) {
        val intent = Intent(requireContext(), WebActivity::class.java)
        intent.putExtra("pageUrl", url)
        intent.putExtra("pageName", name)
        startActivity(intent)
    }

    /**
     * Receives the reply from TranslationApiClient. It hides the dialog that getTranslatedText
     * showed, then stores the text on each non-null event and sets its flag. With the text cached,
     * the next tap takes the toggle path instead of a new request. It casts the activity to
     * BaseActivity.
     */
    private val translateListener = object : IResponse<TranslationResponse, String> {
        override fun onSuccess(result: TranslationResponse) {
            binding.apply {
                activity?.let {

                    (it as BaseActivity).progressDialog.hide()
                    mClassEvent?.let { it1 ->
                        it1.translatedText = result.translatedText
                        it1.isTranslated = true
                        tvNotes.text = it1.translatedText
                    }

                    mCalendarEvent?.let { it1 ->
                        it1.notesTranslatedText = result.translatedText
                        it1.isNotesTranslated = true
                        tvNotes.text = it1.notesTranslatedText
                    }

                    // The label switches to "see original" because the notes now show the
                    // translated text.
                    tvSeeTranslation.text = requireContext().getString(R.string.see_original)
                }
            }

        }

        // Event state is left unchanged on failure, so the next tap on the container sends the
        // request again.
        override fun onFailure(error: String) {
            activity?.let {

                AppUtils.showError(it, error)
                (it as BaseActivity).progressDialog.hide()
            }
        }

    }

    /**
     * A null text returns before the progress dialog is shown. If both events are present, two
     * requests go out, both using translateListener. Each request translates from the event's
     * language into the device display language.
     */
    private fun getTranslatedText(text: String?) {
        if (text == null) return
        (activity as BaseActivity).progressDialog.show()
        if(mClassEvent!=null) {
            TranslationApiClient.getTranslatedText(
                activeUser?.apiToken!!,
                text!!,
                mClassEvent?.language,
                LocaleUtil.getDeviceDisplayLanguage(),
                translateListener
            )
        }

        if(mCalendarEvent!=null) {
            TranslationApiClient.getTranslatedText(
                activeUser?.apiToken!!,
                text!!,
                mCalendarEvent?.language,
                LocaleUtil.getDeviceDisplayLanguage(),
                translateListener
            )
        }
    }
}
