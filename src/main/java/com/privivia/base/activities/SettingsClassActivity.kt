/*
 * Shows and edits the settings of one class: the class model and an owned flag come in as intent
 * extras and fill the form in onCreate, and each onStart reloads the school's programs and the
 * first owner page, with the class meetings fetched once each owner request settles. Owners get
 * editable fields and a toolbar action that validates the form, compares it with the model and
 * sends an update only when something differs. Other users get a read-only view with a description
 * translation toggle. Child screens for the icon, meetings, owner selection and adding owners
 * report back through two result launchers that refresh the model and the owner or meeting
 * summaries. Owner paging shares loadingInProgress, hasLoadedAllItems, clear and meta between the
 * owner listener and the Paginate callbacks, and EventBus events about archiving or user removal
 * lead to openMainActivity.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.classMeeting.ClassMeetingListingActivity
import com.privivia.base.adapters.ClassMeetingListAdapter
import com.privivia.base.adapters.ClassOwnerListAdapter
import com.privivia.base.adapters.ProgramListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetOwnerMenu
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySettingsClassBinding
import com.privivia.base.databinding.ItemBottomSheetProgramBinding
import com.privivia.base.enums.UserType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.performBackPress
import com.privivia.base.fragments.BaseClassListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.models.classCalenderEvent.ClassEventResponse
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.retrofitClients.ClassEventClient
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.requestAddOwnerActivity
import unnamed.requestClassMeetingActivity
import unnamed.requestClassSetting
import unnamed.requestIconActivity

/**
 * Relies on members inherited from BaseActivity (activeUser, progressDialog, accentColor,
 * isNetworkAvailable, isActive, shouldOpenMainActivity and the shared schoolList) alongside its
 * own form state.
 */
class SettingsClassActivity : BaseActivity() {

    /**
     * Created in setOwnersAdapter during onCreate, so it stays null until then; every use goes
     * through a safe call.
     */
    private var ownerListAdapter: ClassOwnerListAdapter? = null
    /**
     * Read from the intent extra and used by setOwnerView, setViews and setOwnersAdapter to choose
     * editable or read-only mode; recomputed after an owner is removed and returned to the caller
     * on back press.
     */
    private var isOwned = false
    private var mPaginate: Paginate? = null
    /**
     * True from the moment an owner page is requested until its listener returns, success or
     * failure; Paginate reads it through isLoading, and networkAvailable checks it so it does not
     * start a second request.
     */
    private var loadingInProgress = false
    /**
     * Set in onStart so the next successful owner page replaces ownerList instead of appending to
     * it; reset only on success, so after a failure the next success still clears.
     */
    private var clear = false
    /**
     * Starts true and becomes false only when a response's meta shows more pages; Paginate reads
     * it through hasLoadedAllItems.
     */
    private var hasLoadedAllItems = true
    /**
     * Paging info from the last successful owner page; pages count from 0, and the next page
     * number is currentPage + 1.
     */
    private var meta: Meta? = null
    /**
     * Set by showDetailBottomSheet before the owner menu opens; the removal dialogs and
     * removeOwner read it, and several of those reads use !!, so they depend on that order.
     */
    private var currentOwner: User? = null
    /**
     * Created once with the activity; setListener attaches bottomSheetOwnerListener to it, and
     * showDetailBottomSheet shows it for each owner.
     */
    private val bottomSheetOwnerMenu = BottomSheetOwnerMenu.newInstance()
    private lateinit var binding: ActivitySettingsClassBinding
    /**
     * Filled from the "classObject" extra, replaced by add-owner results, and handed back to the
     * caller on back press.
     */
    var classObject: ClassModel? = null
    var expendedItem = -1

    /**
     * Order matters: the extras must be read before setOwnerView and setViews because both read
     * isOwned and classObject, and setViews must run before setListener because it initialises
     * programBottomSheetView and programBottomSheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsClassBinding.inflate(layoutInflater)
        val view = binding.root
        val toolbar = binding.toolbarContainer.toolbar
        // setLayout is given the inflated root and toolbar before any view is styled, and the
        // toolbar action button is labelled as the save button.
        setLayout(view, toolbar, true)
        setToolbarButtonText(getString(R.string.done))
        binding.editIconTv.setTextColor(accentColor)
        binding.addOwnerTag.addHeading.setTextColor(accentColor)
        setDrawableBgColor(binding.addOwnerTag.ivAddOwner)
        binding.tvSeeTranslation.setTextColor(accentColor)
        ImageViewCompat.setImageTintList(binding.ivSeeTranslation, ColorStateList.valueOf(accentColor))
        // The cast with as fails with a ClassCastException if the extra holds another type; a
        // missing extra leaves classObject null.
        intent?.extras?.get("classObject")?.let {
            this@SettingsClassActivity.classObject = it as ClassModel
        }
        intent?.extras?.get("isOwned")?.let {
            this@SettingsClassActivity.isOwned = it as Boolean
        }
        // Keeps the icon id as a string so the save handler can compare it directly with
        // classObject.iconId.
        this.classObject?.iconId?.let { this@SettingsClassActivity.iconId = it }
        setOwnerView()
        setViews()
        // Must follow setViews; setListener touches the lateinit programBottomSheetView, which
        // would throw UninitializedPropertyAccessException if it were still unset.
        setListener()
        setOwnersAdapter()
        // On back, the current isOwned flag and class model are set as an OK result tagged with
        // requestClassSetting, so the caller receives the state even when nothing was saved.
        onBackButtonPressed {
            Intent().apply {
                putExtra("isOwned", isOwned)
                putExtra("classObject", classObject)
                putExtra("requestCode", requestClassSetting)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }
            false
        }
    }

    /**
     * Runs on every start, including the return from child screens, so programs and the first
     * owner page are reloaded each time.
     */
    override fun onStart() {
        super.onStart()
        // Makes the coming page-0 response replace the owners already shown instead of adding to
        // them.
        clear = true
        // Uses the schoolId that setSchoolView stored during onCreate, or a newer one picked in
        // the school dialog.
        getProgramsList()
        getNextOwners(0)
        // onStart can run many times while onDestroy unregisters only once, so it registers only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Path of the icon shown; it starts from the class's iconId, is replaced by the icon screen
     * result, and is passed to that screen as "iconUrl".
     */
    var iconName = ""
    /**
     * Index into programList of the program chosen in the bottom sheet, or -1 for none; set by
     * programListener, toggled by onClickProgram, reset when the school changes, and applied by
     * the Done button.
     */
    private var previousIndex = -1
    /**
     * Program id sent with updateClass; null means the class has no program.
     */
    private var programId: String? = null
    /**
     * This and the next four fields hold the form's current values for the save check; validate
     * refreshes name, code and description, setSchoolView sets schoolId, and the icon result sets
     * iconId.
     */
    private var iconId = ""
    private var className = ""
    private var classCode = ""
    private var schoolId = ""
    private var description = ""
    private var isShowPeople: Boolean = true
    /**
     * Owner pages collected so far; the adapter is given this list, and the index from
     * onClickMoreOption points into it.
     */
    private val ownerList = ArrayList<User>()
    private lateinit var meetingAdapter: ClassMeetingListAdapter
    /**
     * Replaced by the meetings response or by the meeting screen's result, and passed to that
     * screen so it opens with the current list.
     */
    private var classMeetingList = ArrayList<ClassEvent>()
    private lateinit var programAdapter: ProgramListAdapter
    /**
     * Replaced as a whole by each programs response and then handed to programAdapter.
     */
    private var programList = ArrayList<Program>()
    private lateinit var programBottomSheetView: ItemBottomSheetProgramBinding
    private lateinit var programBottomSheet: BottomSheetDialog
    /**
     * Translation of the description, kept after the first successful request so later taps only
     * swap texts without a new request.
     */
    var mTranslated: String? = null
    /**
     * True while tvDescription shows mTranslated rather than the original description.
     */
    var isTranslated = false
    /**
     * Language of the class description, replaced by classObject.language when present; it decides
     * whether the translation link shows and is the source language of the translation request.
     */
    private var mLanguage: String? = "en" // Language set by default to "en"

    /**
     * Registered while the activity is constructed, before it starts, as the Activity Result API
     * requires. It serves the icon, meeting and owner-selection screens, forwards only RESULT_OK
     * results, and onActivityResult tells them apart by the "requestCode" extra in the returned
     * data.
     */
    var intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onActivityResult(result)
        }
    }

    /**
     * Separate launcher for AddClassOwnerActivity; it needs no request code and takes the updated
     * class model straight from the OK result.
     */
    var addOwnerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val classObj = result.data?.extras?.get("classObject") as ClassModel?
                classObj?.let {
                    classObject = it
                    setClassOwnerView()
                }
            }
        }

    /**
     * Routes a returned result by the "requestCode" extra, which defaults to 0 when absent;
     * results with no data are ignored entirely.
     */
    fun onActivityResult(result: ActivityResult) {
        val data = result.data
        val intent = result.data
        val requestCode = intent?.extras?.getInt("requestCode") ?: 0
        val resultCode = result.resultCode

        data?.let {
            if (requestCode == requestIconActivity) {
                if (resultCode == Activity.RESULT_OK) {
                    // If the "iconPath" extra is missing, calling toString on the null result
                    // yields the text "null".
                    iconName = data.getStringExtra("iconPath").toString()
                    // Falls back to 1 when the "classIcon" extra is missing, then stores it as a
                    // string to match how iconId is compared on save.
                    iconId = data.getIntExtra("classIcon", 1).toString()
                    if (iconName != null) {
                        binding.classIcon.setImageDrawable(AppUtils.getIconDrawable(this, iconName))
                    }
                }
            } else if (requestCode == requestAddOwnerActivity) {
                // Same handling as addOwnerLauncher: a returned class model replaces classObject
                // and the owner count line is redrawn.
                val classObj = result.data?.extras?.get("classObject") as ClassModel?
                classObj?.let {
                    classObject = it
                    setClassOwnerView()
                }
            } else if (requestCode == requestClassMeetingActivity) {
                // The meeting screen returns its whole edited list, which replaces the local one
                // before the count line is redrawn.
                classMeetingList = data.extras?.get("meetingList") as ArrayList<ClassEvent>
                setMeetingView()
            }
        }
    }

    /**
     * Fills every section heading from the tenant labels, copies the model into the form, draws
     * the school, program, owner summary, description and switches, and builds the program bottom
     * sheet. Each "tag" heading assumes its first child is a TextView; the cast fails otherwise.
     */
    private fun setViews() {
        binding.classInfoTag.root.getChildAt(0).let {
            (it as TextView).text =
                String.format(getString(R.string.class_info), AppTenantData.getClassLabel(true))
                    .uppercase(Locale.getDefault())
        }
        binding.classMeetingTag.root.getChildAt(0).let {
            (it as TextView).text =
                String.format(getString(R.string.class_meetings), AppTenantData.getClassLabel(true))
                    .uppercase(Locale.getDefault())
        }
        binding.classOwnerTag.root.getChildAt(0).let {
            (it as TextView).text =
                String.format(getString(R.string.class_owners), AppTenantData.getClassLabel(true))
                    .uppercase(Locale.getDefault())
        }
        binding.schoolTag.root.getChildAt(0).let {
            (it as TextView).text = AppTenantData.getSchoolLabel(true)?.uppercase(Locale.getDefault())
        }
        // The replaceFirstChar pattern used throughout capitalises only the first character, for
        // example "program" becomes "Program" and "Program" is left as is.
        binding.programTag.root.getChildAt(0).let {
            (it as TextView).text = AppTenantData.getProgramLabel()
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }

        // Owners see a configuration heading and others a visibility heading; setOwnerView also
        // sets the non-owner text.
        binding.privateTag.root.getChildAt(0).let {
            (it as TextView).text =
                if (isOwned) getString(R.string.configurations) else getString(R.string.c_visibility)
        }

        binding.descriptionTag.root.getChildAt(0).let {
            (it as TextView).text = getString(R.string.c_description)
        }

        binding.addOwnerTag.root.findViewById<TextView>(R.id.add_heading).text =
            String.format(
                getString(R.string.add_an_owner),
                AppTenantData.getClassLabel(true)?.lowercase(Locale.getDefault())
            )

        binding.tvClassName.text = String.format(
            getString(R.string.class_name),
            AppTenantData.getClassLabel(true)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        )
        binding.tvClassCode.text = String.format(
            getString(R.string.class_code),
            AppTenantData.getClassLabel(true)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        )
        binding.tvMeetingTitle.text = String.format(
            getString(R.string.class_meetings_title), AppTenantData.getClassLabel(true)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        )
        binding.classNameEt.append(classObject?.name)
        binding.classCodeEt.append(classObject?.code)
        // The icon name is derived from the model's iconId, so the icon shown matches the stored
        // class icon until the icon screen returns a new one.
        this.iconName = getIconName(classObject?.iconId)
        binding.classIcon.setImageDrawable(AppUtils.getIconDrawable(this, iconName))
        classObject?.schoolObject?.let {
            setSchoolView(it)
        }
        // Without a program the row still shows, but with the generic program label, a prompt to
        // pick one, and the default icon; programId is reset to null so a save keeps the class
        // program-less.
        if (classObject?.program != null) {
            classObject?.program?.let { setProgramView(it) }
        } else {
            binding.programTag.root.visibility = View.VISIBLE
            binding.programLayout.visibility = View.VISIBLE
            programId = null
            binding.programNameTv.text = AppTenantData.getProgramLabel(false)?.lowercase(Locale.getDefault())
            binding.changeProgramNameTv.text =
                String.format(
                    getString(R.string.tap_to_select_programs),
                    AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
                )
            ImageUtil.loadImage(
                this,
                binding.programImageView,
                null,
                R.drawable.ic_program_icon,
                R.drawable.ic_program_icon
            )
        }
        setClassOwnerView()

        // Read before the description block below, which compares this language with the user's.
        classObject?.language?.let {
            mLanguage = it
        }

        // Only a non-null description reaches this block. Non-owners get the read-only text,
        // owners get it in the edit field.
        classObject?.description?.let {
            description = it
            binding.descriptionTag.root.visibility = View.VISIBLE
            if (!isOwned) {
                binding.tvDescription.text = it
                binding.tvDescription.visibility = View.VISIBLE
                // The link appears only when the languages differ, for example a class in "es"
                // viewed by an "en" user; a class without a language counts as "en".
                if (mLanguage != activeUser?.language) {
                    binding.seeTranslationContainer.visibility = View.VISIBLE
                }
            } else {
                binding.etDescription.setText(it)
            }
        }
        // A closedClass value of "1" or "true" marks the class private; any other value, including
        // null, leaves the switch off.
        binding.privateSwitch.isChecked =
            classObject?.closedClass == "1" || classObject?.closedClass == "true"

        // The track colour is the same in both states; only the thumb changes, accent colour when
        // on and gray when off.
        if (binding.privateSwitch.isChecked) {
            binding.privateSwitch.trackTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.semi_trans_gray))
            binding.privateSwitch.thumbTintList = ColorStateList.valueOf(accentColor)
        } else {
            binding.privateSwitch.trackTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.semi_trans_gray))
            binding.privateSwitch.thumbTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.switch_gray))
        }

        // Unlike closedClass, only "1" turns this switch on.
        binding.peopleVisibilitySwitch.isChecked = classObject?.showPeople == "1"
        if (binding.peopleVisibilitySwitch.isChecked) {
            binding.peopleVisibilitySwitch.trackTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.semi_trans_gray))
            binding.peopleVisibilitySwitch.thumbTintList = ColorStateList.valueOf(accentColor)
        } else {
            binding.peopleVisibilitySwitch.trackTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.semi_trans_gray))
            binding.peopleVisibilitySwitch.thumbTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.switch_gray))
        }

        // Built once here; setListener later wires its Cancel and Done buttons, so it must exist
        // first.
        programBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        programBottomSheetView = ItemBottomSheetProgramBinding.inflate(layoutInflater)
        programBottomSheet.setContentView(programBottomSheetView.root)
        programAdapter = ProgramListAdapter(onClickProgram)
        programBottomSheetView.apply {
            tvProgramName.text =
                AppTenantData.getProgramLabel(false)
                    ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            rvProgram.layoutManager = LinearLayoutManager(this@SettingsClassActivity)
            rvProgram.adapter = programAdapter
            // On the first call programList is still empty; programListener fills the adapter when
            // the programs arrive.
            programAdapter.setData(programList)
        }
    }

    /**
     * Switches the screen between owner mode (editable fields, description editor,
     * people-visibility switch) and read-only mode. It runs in onCreate and again after an owner
     * removal has recomputed isOwned.
     */
    private fun setOwnerView() {
        if (isOwned) {
            setActivityTitle(
                String.format(
                    getString(R.string.class_settings), AppTenantData.getClassLabel()
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                )
            )
            binding.tvPublicPrivateClass.text =
                String.format(
                    getString(R.string.a_private_class_will_not_be_available_in_the_search_list),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                )
            binding.peopleVisibilityContainer.visibility = View.VISIBLE
            binding.tvPeopleVisibilityTitle.text =
                String.format(
                    getString(R.string.class_people_list_visibility), AppTenantData.getClassLabel()
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                )
            binding.tvPeopleVisibility.text =
                String.format(
                    getString(R.string.students_can_see_the_list_of_people_in_the_class),
                    AppTenantData.getStudentLabel(false)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                )
            binding.classNameEt.clearFocus()
            binding.classCodeEt.clearFocus()
            binding.etDescription.clearFocus()
            // Owners always get the description editor and heading, even when the class has no
            // description yet, and never the translation link.
            binding.etDescription.visibility = View.VISIBLE
            binding.descriptionTag.root.visibility = View.VISIBLE
            binding.tvDescription.visibility = View.GONE
            binding.seeTranslationContainer.visibility = View.GONE
        } else {
            setActivityTitle(
                String.format(
                    getString(R.string.class_details), AppTenantData.getClassLabel()
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                )
            )
            binding.peopleVisibilityContainer.visibility = View.GONE
            // Non-owners see the visibility as plain text built from the same closedClass rule as
            // the switch, "1" or "true" meaning private.
            binding.privateTag.root.getChildAt(0).let {
                (it as TextView).text = getString(R.string.c_visibility)
            }

            if (classObject?.closedClass == "1" || classObject?.closedClass == "true") {
                binding.tvVisibilityTitle.text = getString(R.string.c_private)
                binding.tvPublicPrivateClass.text =
                    String.format(
                        getString(R.string.class_visibility_text),
                        AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                        getString(R.string.c_private),
                        String.format(
                            getString(R.string.private_msg),
                            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                        )
                    )
            } else {
                binding.tvVisibilityTitle.text = getString(R.string.c_public)
                binding.tvPublicPrivateClass.text =
                    String.format(
                        getString(R.string.class_visibility_text),
                        AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                        getString(R.string.c_public),
                        getString(R.string.public_msg)
                    )
            }
            // In read-only mode the save button, icon editing, adding owners, switches and program
            // changing are hidden, and the remaining fields are disabled so taps do nothing.
            binding.editIconTv.visibility = View.GONE
            binding.toolbarContainer.actionBtn.visibility = View.GONE
            binding.addOwnerTag.root.visibility = View.GONE
            binding.etDescription.visibility = View.GONE
            binding.privateSwitch.visibility = View.GONE
            binding.changeProgramNameTv.visibility = View.GONE
            binding.ivChivronProgram.visibility = View.GONE
            binding.classNameEt.isEnabled = false
            binding.classCodeEt.isEnabled = false
            binding.schoolLayout.isEnabled = false
            binding.programLayout.isEnabled = false
            binding.privateSwitch.isClickable = false
        }
    }

    /**
     * Wires all click handlers; it needs programBottomSheetView, which setViews creates.
     */
    private fun setListener() {
        bottomSheetOwnerMenu.apply {
            setupOwnerBottomSheet(bottomSheetOwnerListener)
        }
        // Opens the icon picker with the current icon and class; the result comes back through
        // intentLauncher and is handled under requestIconActivity.
        binding.editIconTv.setOnClickListener {
            val intent =
                Intent(this@SettingsClassActivity, ClassIconActivity::class.java).apply {
                    putExtra("iconUrl", iconName)
                    putExtra("classObject", classObject)
                }
            intentLauncher.launch(intent)
            EventBus.getDefault().unregister(binding)
        }
        // Save flow: validate refreshes the name, code and description fields and stops on the
        // first error; then eight form values are compared with the model, and only a difference
        // triggers updateClass. With no change the screen finishes without setting a result here.
        binding.toolbarContainer.actionBtn.setOnClickListener {
            if (!validate()) {
                return@setOnClickListener
            }
            // The switches are encoded as "1" or "0"; a model storing closedClass as "true"
            // therefore always differs from "1" and triggers an update.
            val privateClass = if (binding.privateSwitch.isChecked) "1" else "0"
            val showPeople = if (binding.peopleVisibilitySwitch.isChecked) "1" else "0"
            // Example: if only the description was edited, description differs from
            // classObject.description and the update is sent with all eight values.
            if (className != classObject?.name || classCode != classObject?.code || iconId != classObject?.iconId || schoolId != classObject?.schoolObject?.id || privateClass != classObject?.closedClass || showPeople != classObject?.showPeople || description != classObject?.description || programId != classObject?.program?.id) {
                progressDialog.show()
                ClassApiClient.updateClass(
                    activeUser!!.apiToken!!, classObject!!.id!!,
                    className,
                    iconId,
                    classCode,
                    schoolId,
                    privateClass,
                    showPeople,
                    description,
                    programId,
                    classUpdateListener
                )
            } else {
                finish()
            }
        }
        // The added owner comes back through addOwnerLauncher, which replaces classObject and
        // redraws the owner count.
        binding.addOwnerTag.root.setOnClickListener {
            val intent =
                Intent(this@SettingsClassActivity, AddClassOwnerActivity::class.java).apply {
                    putExtra("classObject", classObject)
                }
            addOwnerLauncher.launch(intent)
        }

        // The meeting screen receives the current meeting list and returns its edited version
        // under requestClassMeetingActivity.
        binding.classMeetingContainer.setOnClickListener {
            val intent =
                Intent(this@SettingsClassActivity, ClassMeetingListingActivity::class.java).apply {
                    putExtra("classObject", classObject)
                    putExtra("meetingList", classMeetingList)
                }
            intentLauncher.launch(intent)
        }
        binding.schoolLayout.setOnClickListener {
            showSchoolListDialog()
        }
        // Recolours each switch as it is toggled; the saved value is read from isChecked only at
        // save time.
        binding.privateSwitch.setOnCheckedChangeListener { button, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.privateSwitch)
        }
        binding.peopleVisibilitySwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.peopleVisibilitySwitch)
        }

        // The first tap fetches a translation; after that, taps only toggle between the cached
        // translation and the original text.
        binding.seeTranslationContainer.setOnClickListener {
            if (mTranslated == null) {
                getTranslatedText(description)
            } else {
                if (isTranslated) {
                    isTranslated = false
                    binding.tvDescription.text = description
                    binding.tvSeeTranslation.text = getString(R.string.see_translation)
                } else {
                    isTranslated = true
                    binding.tvDescription.text = mTranslated
                    binding.tvSeeTranslation.text = getString(R.string.see_original)
                }
            }
        }
        // The owner-selection result goes through intentLauncher, so onActivityResult handles it
        // only if it carries one of the three request codes.
        binding.classOwnerContainer.setOnClickListener {
            val intent = Intent(this@SettingsClassActivity, SelectOwnersActivity::class.java)
                .apply { putExtra("classObject", this@SettingsClassActivity.classObject) }
            intentLauncher.launch(intent)
        }
        programBottomSheetView.apply {
            // Cancel only hides the sheet; isSelected flags and previousIndex keep whatever the
            // user tapped.
            tvCancel.setOnClickListener {
                programBottomSheet.hide()
            }
            // Done applies the sheet's choice to the main screen: a chosen index sets programId,
            // name, change prompt and icon, while -1 clears the program and restores the
            // placeholder.
            tvDone.setOnClickListener {
                if (previousIndex != -1) {
                    programId = programList[previousIndex].id
                    binding.programNameTv.text = programList[previousIndex].name
                }
                if (previousIndex != -1) {
                    programId = programList[previousIndex].id
                    binding.programNameTv.text = programList[previousIndex].name
                    binding.changeProgramNameTv.text =
                        String.format(
                            getString(R.string.tap_to_change_program),
                            AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
                        )
                    binding.programImageView.setImageDrawable(
                        AppUtils.getIconDrawable(
                            this@SettingsClassActivity,
                            AppUtils.getIcon(programList[previousIndex].iconId.toString())
                        )
                    )
                } else {
                    programId = null
                    binding.programNameTv.text = AppTenantData.getProgramLabel(false)?.lowercase(Locale.getDefault())
                    binding.changeProgramNameTv.text =
                        String.format(
                            getString(R.string.tap_to_select_programs),
                            AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
                        )
                    ImageUtil.loadImage(
                        this@SettingsClassActivity,
                        binding.programImageView,
                        null,
                        R.drawable.ic_program_icon,
                        R.drawable.ic_program_icon
                    )
                }
                programBottomSheet.hide()
            }
            // Students cannot open the program sheet; with no programs for the school a toast is
            // shown instead of an empty sheet.
            binding.programLayout.setOnClickListener {
                if (activeUser?.type == UserType.STUDENT.type) {
                    return@setOnClickListener
                }
                if (programList.isNullOrEmpty()) {
                    Toast.makeText(
                        this@SettingsClassActivity,
                        String.format(
                            getString(R.string.program_is_not_in_school),
                            AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault()),
                            AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
                        ),
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    programBottomSheet.show()
                }
            }
        }
    }

    /**
     * The owner list is shown only to non-owners; owners manage owners through the owner-selection
     * screen. Paginate is attached last so it watches the configured RecyclerView and calls
     * paginateCallbacks as the user nears the end.
     */
    private fun setOwnersAdapter() {
        binding.classOwnerRv.visibility = if (!isOwned) View.VISIBLE else View.GONE
        ownerListAdapter = ClassOwnerListAdapter(onClickInterface, isOwned)
        binding.classOwnerRv.apply {
            layoutManager = LinearLayoutManager(this@SettingsClassActivity)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = ownerListAdapter
        }
        mPaginate = Paginate.with(binding.classOwnerRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    /**
     * Both callbacks receive an adapter position that is used as an index into ownerList, so the
     * adapter must show that list in the same order.
     */
    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(index: Int) {
            this@SettingsClassActivity.showDetailBottomSheet(ownerList[index])
        }

        override fun onClickItem(index: Int) {
            // no op.
        }
    }

    /**
     * Stores the owner before showing the menu, because the remove dialogs and removeOwner read
     * currentOwner later.
     */
    private fun showDetailBottomSheet(owner: User) {
        currentOwner = owner
        bottomSheetOwnerMenu.setTitle(TextUtil.capitalizeName(owner))
        bottomSheetOwnerMenu.show(supportFragmentManager, BottomSheetOwnerMenu().tag)
    }

    /**
     * Does nothing without a token and user id. Otherwise it marks loading before the call, so
     * Paginate will not ask again, and tells Paginate more data may come; classObject must be set
     * because its id is read with !!.
     */
    private fun getNextOwners(pageNumber: Int) {
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            ClassMemberApiClient.getInstructorsOfClass(
                activeUser!!.apiToken!!, classObject!!.id!!,
                true, pageNumber, listener = ownerResponse
            )
        }
    }

    /**
     * Shows the progress dialog, which programListener hides on either outcome; the page number is
     * sent as a string.
     */
    private fun getProgramsList(nextPage: Int = 0) {
        progressDialog.show()
        MiscApiClient.getPrograms(schoolId, nextPage.toString(), listener = programListener)
    }

    /**
     * Called after every owner response, success or failure, so meetings reload after each owner
     * page, later pages included.
     */
    private fun getClassMeetings() {
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            ClassEventClient.getClassMeetings(
                activeUser!!.apiToken!!, classObject!!.id!!,
                eventListingListener
            )
        }
    }

    private val ownerResponse = object : IResponse<Peoples, String> {
        override fun onSuccess(result: Peoples) {
            // Only the first page after onStart clears the list; later pages append.
            if (clear) {
                ownerList.clear()
                clear = false
            }
            ownerList.addAll(result.peopleList)
            binding.classOwnerTag.root.getChildAt(0).let {
                (it as TextView).text =
                    String.format(
                        getString(R.string.class_owners),
                        AppTenantData.getClassLabel()
                    )
                        .uppercase(Locale.getDefault())
            }
            binding.classOwnerTag.root.visibility = View.VISIBLE
            meta = result.meta
            // Example: currentPage 1 of totalPages 3 gives 2 < 3, so more pages remain; at
            // currentPage 2, 3 < 3 is false and paging stops.
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            // The whole list is handed over and redrawn, since the clear branch may have replaced
            // earlier rows.
            ownerListAdapter?.setData(ownerList)
            ownerListAdapter?.notifyDataSetChanged()
            loadingInProgress = false
            getClassMeetings()
        }

        // Clears loadingInProgress so paging can retry, leaves hasLoadedAllItems as it was, and
        // still moves on to the meetings request.
        override fun onFailure(error: String) {
            AppUtils.showError(this@SettingsClassActivity, error)
            loadingInProgress = false
            ownerListAdapter?.notifyDataSetChanged()
            getClassMeetings()
        }
    }

    /**
     * onLoadMore runs only when the network is up; without meta (no page loaded yet) or on the
     * last page it marks everything loaded and stops the loading row.
     */
    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (isNetworkAvailable) {
                // Example: meta with currentPage 0 and totalPages 2 requests page 1.
                if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                    getNextOwners(meta!!.currentPage + 1)
                } else {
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

    /**
     * When the connection returns and no owners were loaded and none are loading, page 0 is
     * requested again; with an empty list, appending gives the same result as clearing.
     */
    override fun networkAvailable() {
        super.networkAvailable()
        if (ownerList.isEmpty() && !loadingInProgress) {
            getNextOwners(0)
        }
    }

    /**
     * On success the class lists are flagged to refresh, and the updated model is returned with
     * requestClassSetting before the screen finishes; unlike the back handler, isOwned is not
     * included.
     */
    private val classUpdateListener = object : IResponse<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            BaseClassListFragment.shouldUpdateOwnedList = true
            progressDialog.dismiss()
            Intent().apply {
                putExtra("classObject", result)
                putExtra("requestCode", requestClassSetting)
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // When the error string is exactly "422", the program is cleared locally and a dialog
            // explains it is not in the school; its confirm action restores the program prompts
            // and clears every isSelected flag. Any other error is just shown.
            if (error == "422") {
                programId = null
                binding.programNameTv.text =
                    String.format(
                        getString(R.string.select_program),
                        AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
                    )
                ImageUtil.loadImage(
                    this@SettingsClassActivity,
                    binding.programImageView,
                    null,
                    R.drawable.ic_program_icon,
                    R.drawable.ic_program_icon
                )
                DialogUtil.showDialogWithCallBack(
                    this@SettingsClassActivity,
                    String.format(
                        getString(R.string.program_unavailable),
                        AppTenantData.getProgramLabel()
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    ),
                    String.format(
                        getString(R.string.program_is_not_in_school),
                        AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault()),
                        AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault())
                    ),
                    String.format(
                        getString(R.string.select_program),
                        AppTenantData.getProgramLabel()
                            ?.lowercase(Locale.getDefault())
                    ),
                    getString(R.string.cancel)
                ) { _, _ ->
                    binding.programNameTv.text =
                        AppTenantData.getProgramLabel(false)?.lowercase(Locale.getDefault())
                    binding.changeProgramNameTv.text =
                        String.format(
                            getString(R.string.tap_to_select_programs),
                            AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
                        )
                    for (i in programList) {
                        i.isSelected = false
                    }
                }
            } else {
                AppUtils.showError(this@SettingsClassActivity, error)
            }
        }
    }

    /**
     * Removes the owner whose id matches result["id"], then recomputes isOwned from the owner
     * pages loaded so far, so removing yourself switches the screen to read-only mode through
     * setOwnerView.
     */
    private val removeOwnerListener = object : IResponseWithExtra<HashMap<String, String>, String> {
        override fun onSuccess(result: HashMap<String, String>) {
            progressDialog.dismiss()
            ownerList.removeAll {
                it.id == result["id"]
            }
            isOwned = this@SettingsClassActivity.ownerList.firstOrNull {
                it.id == activeUser?.id
            } != null
            setOwnerView()
            ownerListAdapter?.notifyDataSetChanged()
            DialogUtil.showOkDialog(
                this@SettingsClassActivity,
                getString(
                    R.string.successfully_removed_param_from_owner_list_of_this_class,
                    TextUtil.capitalizeName(currentOwner!!),
                    AppTenantData.getClassLabel()
                )
            )
        }

        // Reports the failure with the error text and offers a retry that calls removeOwner again
        // with the same currentOwner.
        override fun onFailure(error: String, extra: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@SettingsClassActivity,
                getString(
                    R.string.could_not_removed_param_from_owner_list_of_this_class_error_message_error_str,
                    TextUtil.capitalizeName(currentOwner!!),
                    AppTenantData.getClassLabel(),
                    error
                ),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ ->
                removeOwner()
            }
        }
    }

    /**
     * Does nothing unless the token, owner id and class id are all present; the progress dialog is
     * shown right after the request starts and dismissed by removeOwnerListener.
     */
    private fun removeOwner() {
        if (activeUser?.apiToken != null && currentOwner?.id != null && classObject?.id != null) {
            ClassMemberApiClient.updateOwnerStatusOfUserForClass(
                activeUser!!.apiToken!!,
                currentOwner!!.id!!,
                classObject!!.id!!,
                removeOwnerListener
            )
            progressDialog.show()
        }
    }

    /**
     * Asks for confirmation before removing; the owner menu is dismissed at once while the confirm
     * dialog stays open.
     */
    private val bottomSheetOwnerListener = object : BottomSheetOwnerMenu.OwnerMenuInterface {
        override fun onOwnerRemove() {
            DialogUtil.showDialogWithCallBack(
                this@SettingsClassActivity,
                getString(R.string.remove_from_owner_list),
                getString(
                    R.string.are_you_sure_you_want_to_remove_param_from_the_owner_list_of_this_class,
                    TextUtil.capitalizeName(currentOwner!!),
                    AppTenantData.getClassLabel()
                ),
                getString(R.string.yes),
                getString(R.string.cancel)
            ) { _, _ ->
                this@SettingsClassActivity.removeOwner()
            }
            bottomSheetOwnerMenu.dismiss()
        }
    }

    /**
     * A response without events keeps the previous meeting list but still redraws the count; the
     * progress dialog is hidden on both outcomes.
     */
    private val eventListingListener = object : IResponse<ClassEventResponse, String> {
        override fun onSuccess(result: ClassEventResponse) {
            result.classEvents?.let {
                classMeetingList = it
            }
            setMeetingView()
            progressDialog.hide()
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SettingsClassActivity, error)
            progressDialog.hide()
        }
    }

    /**
     * Builds the meeting line: 0 meetings gives the review prompt, 1 gives " 1 meeting", 3 gives "
     * 3 meetings". Students are only checked when there are no meetings, so they still see the
     * section when meetings exist. This method only makes the section visible; it never hides it.
     */
    private fun setMeetingView() {
        var isStudent = false
        var text: String
        if (classMeetingList.size == 0) {
            isStudent = activeUser?.type == UserType.STUDENT.type
            text = " ${getString(R.string.open_to_review_or_update)}"
        } else {
            text = if (classMeetingList.size == 1) {
                " ${classMeetingList.size} ${getString(R.string.meeting)}"
            } else {
                " ${classMeetingList.size} ${getString(R.string.meetings)}"
            }
        }
        binding.tvMeetingsCount.text = text
        if (!isStudent) {
            binding.classMeetingTag.root.visibility = View.VISIBLE
            binding.classMeetingContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the owner line from ownerCount: 1 gives " 1 owner", 4 gives " 4 owners", and 0 gives
     * the review prompt. Students never see this section.
     */
    private fun setClassOwnerView() {
        var text: String
        if (classObject?.ownerCount == null || classObject?.ownerCount!! != 0) {
            text = if (classObject?.ownerCount != null && classObject?.ownerCount!! == 1) {
                " ${classObject?.ownerCount} ${getString(R.string.owner)}"
            } else {
                " ${classObject?.ownerCount} ${getString(R.string.owners)}"
            }
        } else {
            text = " ${getString(R.string.open_to_review_or_update)}"
        }
        binding.tvOwnerTitle.text = String.format(
            getString(R.string.edit_class_owner),
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
        )
        binding.tvClassOwnerCount.text = text
        if (activeUser?.type != UserType.STUDENT.type) {
            binding.classOwnerTag.root.visibility = View.VISIBLE
            binding.classOwnerContainer.visibility = View.VISIBLE
        } else {
            binding.classOwnerTag.root.visibility = View.GONE
            binding.classOwnerContainer.visibility = View.GONE
        }
    }

    /**
     * Single-choice toggle. Example: with row 2 selected, tapping row 5 clears 2, selects 5 and
     * sets previousIndex 5; tapping 5 again clears it and sets previousIndex to -1.
     */
    private val onClickProgram = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // While a row is selected, the main-screen program row falls back to the class's saved
            // program, which also resets programId, so a pending choice only takes effect on Done.
            if (previousIndex != -1) {
                programList[previousIndex].isSelected = false
                programAdapter.notifyItemChanged(previousIndex, Unit)
                binding.programNameTv.text = null
                classObject?.program?.let { setProgramView(it) }
            }
            if (index != previousIndex) {
                programList[index].isSelected = true
                programAdapter.notifyItemChanged(index)
                previousIndex = index
            } else {
                previousIndex = -1
            }
        }
    }

    /**
     * Replaces the program list and pre-selects the class's current program by id, pointing
     * previousIndex at it so the sheet opens with it checked.
     */
    private val programListener = object : IResponse<ProgramListing, String> {
        override fun onSuccess(result: ProgramListing) {
            progressDialog.hide()
            programList = result.programList
            for (index in programList.indices) {
                if (programList[index].id == classObject?.program?.id) {
                    programList[index].isSelected = true
                    previousIndex = index
                }

            }
            programAdapter.setData(programList)
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SettingsClassActivity, error)
            progressDialog.hide()
        }
    }

    /**
     * Lists the names from the shared school list. The callback checks that the index is still in
     * range and that the name still matches, because that list may change after the dialog is
     * built; only then does it store the school, reload page 0 of its programs and clear the
     * program choice.
     */
    private fun showSchoolListDialog() {
        val list: MutableList<String?> = mutableListOf()
        for (item in BaseActivity.schoolList) {
            list.add(item.name)
        }
        MaterialDialog.Builder(this@SettingsClassActivity)
            .theme(Theme.LIGHT)
            .titleColor(this@SettingsClassActivity.primaryColor)
            .contentColor(ContextCompat.getColor(this@SettingsClassActivity, android.R.color.black))
            .title(String.format(getString(R.string.select_school), AppTenantData.getSchoolLabel(true)))
            .also {
                it.items(list)
                it.itemsCallback { dialog, view, which, text ->
                    if (BaseActivity.schoolList.size > which && BaseActivity.schoolList.get(which).name == text) {
                        BaseActivity.schoolList.get(which).id?.let { schoolId = it }
                        setSchoolView(BaseActivity.schoolList.get(which))
                        getProgramsList(0)
                        // The programs request is asynchronous, so this reset happens before
                        // programListener runs; the response then sets previousIndex again if the
                        // class's program is in the new school.
                        previousIndex = -1
                    } else {
                        DialogUtil.showSchoolNotAvailableDialog(this)
                    }
                }
            }
            .show()
    }

    /**
     * Stores the school id for saving and program loading; the old image is cleared first so a
     * previous thumbnail does not linger while the new one loads. The navigation chevron is drawn
     * only for owners.
     */
    private fun setSchoolView(school: School) {
        schoolId = school.id.toString()
        binding.schoolNameTv.text = school.name
        binding.schoolImageView.setImageDrawable(null)
        ImageUtil.loadImage(
            this,
            binding.schoolImageView,
            school.thumbUrl,
            null,
            R.drawable.placeholder_marker
        )

        binding.schoolNameTv.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isOwned) R.drawable.ic_navigate_right_dark else 0,
            0
        )
    }

    /**
     * Shows the program row with the program's name and icon and makes it the pending programId.
     */
    private fun setProgramView(program: Program) {
        binding.programTag.root.visibility = View.VISIBLE
        binding.programLayout.visibility = View.VISIBLE

        binding.changeProgramNameTv.text =
            String.format(
                getString(R.string.tap_to_change_program),
                AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
            )
        binding.programNameTv.text = program.name
        programId = program.id
        binding.programImageView.setImageDrawable(AppUtils.getIconDrawable(this, AppUtils.getIcon(program.iconId?.toString())))
    }

    /**
     * Trims and stores name, code and description, then checks in order: name not empty, code not
     * empty, code accepted by TextUtil.isClassCodeValid, and code exactly 6 characters. The first
     * failure shows its error and returns false; for example " AB1234 " trims to 6 characters and
     * passes the length check. The fields stay updated even when a check fails.
     */
    private fun validate(): Boolean {
        className = binding.classNameEt.text.toString().trim()
        classCode = binding.classCodeEt.text.toString().trim()
        description = binding.etDescription.text.toString().trim()
        if (className.isEmpty()) {
            AppUtils.showError(
                this,
                String.format(
                    getString(R.string.enter_class_name),
                    AppTenantData.getClassLabel()
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                )
            )
            return false
        } else if (classCode.isEmpty()) {
            AppUtils.showError(
                this,
                getString(R.string.enter_class_code, AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
            )
            return false
        } else if (!TextUtil.isClassCodeValid(classCode)) {
            AppUtils.showError(
                this,
                getString(
                    R.string.class_code_invalid,
                    AppTenantData.getClassLabel()
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                )
            )
            return false
        } else if (classCode.length != 6) {
            AppUtils.showError(
                this,
                getString(
                    R.string.class_code_length_error,
                    AppTenantData.getClassLabel()
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                )
            )
            return false
        }
        return true
    }

    /**
     * Ignores events for other classes; when the screen is active it shows the archive dialog, and
     * otherwise it sets shouldOpenMainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        if (classObject?.id != event.classObj.id) {
            return
        }
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                this.openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Continues only when the class matches and the removed user is the active user.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) {
            return
        }
        // As with archiving, an inactive screen only sets shouldOpenMainActivity instead of
        // showing the dialog.
        if (isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                this.openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    /**
     * Translates from the class language into the device display language; the token, text and
     * language are read with !!, so all three must be non-null here.
     */
    private fun getTranslatedText(text: String?) {
        progressDialog.show()
        TranslationApiClient.getTranslatedText(
            activeUser?.apiToken!!,
            text!!,
            mLanguage!!,
            LocaleUtil.getDeviceDisplayLanguage(),
            translateListener
        )
    }

    /**
     * Success caches the translation and shows it with a "see original" link; failure keeps the
     * original text and link label, leaves mTranslated null so the next tap tries again, and shows
     * the error.
     */
    private val translateListener = object : IResponse<TranslationResponse, String> {
        override fun onSuccess(result: TranslationResponse) {
            binding.tvSeeTranslation.text = getString(R.string.see_original)
            mTranslated = result.translatedText
            binding.tvDescription.text = mTranslated
            isTranslated = true
            progressDialog.hide()
        }

        override fun onFailure(error: String) {
            binding.tvSeeTranslation.text = getString(R.string.see_translation)
            isTranslated = false
            AppUtils.showError(this@SettingsClassActivity, error)
            progressDialog.hide()
        }
    }

    /**
     * The toolbar home button goes through performBackPress, so it follows the same back path as
     * the system back button, where onCreate's back handler sets the result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                performBackPress()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
