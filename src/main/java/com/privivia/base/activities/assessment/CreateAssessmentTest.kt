/*
 * Runs a form screen that creates a new assessment test for a student or edits an existing one,
 * optionally inside a group test. onCreate reads the passed objects and prefills the form, and may
 * request field definitions. When those definitions arrive, testDetailListener decides whether
 * each field is free text or a dropdown, and it supplies the stored attachments and sections.
 * Attachments, both stored and newly picked, share one list behind the RecyclerView, and removed
 * stored ones are remembered for deletion. Sections come back from the section screens through
 * intentCreateSection. Saving runs validate, a size check, image compression and multipart
 * building, then one create/edit request, and on success either opens the listing or returns a
 * result.
 */
package com.privivia.base.activities.assessment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.AssessmentFilesAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCreateAssessmentTestBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.performBackPress
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.models.assessment.Assessment
import com.privivia.base.models.assessment.CreateEditAssessmentModel
import com.privivia.base.models.assessment.CreateEditAssessmentResponse
import com.privivia.base.models.assessment.GroupAssessment
import com.privivia.base.models.assessment.MultipartFileObject
import com.privivia.base.models.assessment.assessmentTestDetail.AssessmentField
import com.privivia.base.models.assessment.assessmentTestDetail.AssessmentTestDetailResponse
import com.privivia.base.models.assessment.assessmentTestDetail.TestSection
import com.privivia.base.retrofitClients.AssessmentClient
import com.privivia.base.utils.AndroidVersionUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.getFileFromUri
import com.nbsp.materialfilepicker.MaterialFilePicker
import java.io.File
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.MultipartBody

/**
 * Acts as its own click listener for every form control and as its own date-set listener. onClick
 * routes by view id, and the date callbacks branch on isFirstDateSelected.
 */
class CreateAssessmentTest : BaseActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener {
    private lateinit var binding: ActivityCreateAssessmentTestBinding
    /**
     * Comes from the groupAssessmentObj extra. When it is set, the name row is hidden, its id is
     * sent as assessmentId on save, and its name becomes the screen title.
     */
    private var groupAssessmentObject: GroupAssessment? = null
    /**
     * Comes from the assessmentObj extra when an existing test is edited. Its values prefill the
     * form and its id is sent as the request's id.
     */
    private var assessmentObject: Assessment? = null
    private var isAssEdit: Boolean = false
    /**
     * Holds two chooser labels. showTypeSelectorDialog treats index 0 as the image choice and any
     * other choice as a document file.
     */
    private lateinit var fileTypeArray: List<String>
    /**
     * Is true when the date-tested field opened the picker and false for the future test date.
     * showDatePicker and setDateView both branch on it, so onClick sets it before showing the
     * picker.
     */
    private var isFirstDateSelected = false
    /**
     * Keeps the last day picked in the dialog, with the month zero-based as DatePicker delivers
     * it.
     */
    private var year: Int? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null
    private var date: Date? = null
    /**
     * Comes from the isForResult extra. When it is true, a successful save hands its data back
     * with setResult instead of starting the listing screen.
     */
    private var isFromListing: Boolean = false

    /**
     * Holds attachments already stored for this test, taken from the test-detail response.
     * setAssessmentView turns each one into a non-local row unless that row is already listed or
     * marked for deletion.
     */
    private var mAttachments: ArrayList<Document>? = null
    /**
     * Starts as an empty list, so validate refuses a save until a section exists. It is replaced
     * by the test-detail response or by the list returned from the section screens.
     */
    private var sectionList: ArrayList<TestSection>? = arrayListOf()
    /**
     * Field definitions come from the test-detail response. Each type chooses between a text field
     * and a dropdown, each placeholder becomes the hint, and each options list feeds the matching
     * pick dialog.
     */
    private var testLevelDetail: AssessmentField? = null
    private var testScoreDetail: AssessmentField? = null
    private var testScaleScoreDetail: AssessmentField? = null
    private var testResultDetail: AssessmentField? = null
    /**
     * These values are copied from the form by validate and read by callToAPi to build the
     * request. testDate and futureTestDate hold the request form of the dates, while the text
     * views hold the display form.
     */
    private var testName: String = ""
    private var testDate: String = ""
    private var futureTestDate: String = ""
    private var testLevel: String = ""
    private var testScore: String = ""
    private var testScaleScore: String = ""
    private var testResult: String = ""
    private var testComment: String = ""
    private var filePath: String? = null
    /**
     * Set when onCreate has already started getTestFields for a group test, so the edit branch
     * does not request the details a second time.
     */
    private var isApiCalled = false
    private var createEditAssessment: CreateEditAssessmentModel? = null
    private var studentId: String = ""
    private var assessmentId: Int? = null
    private var filesList: ArrayList<File> = ArrayList()
    /**
     * This one list backs the attachment RecyclerView and holds stored attachments (isLocalFile
     * false) and newly picked files (true). Only local entries are uploaded and counted toward the
     * size limit, and adapter positions are indices into this list.
     */
    private var multipartObjFileList: ArrayList<MultipartFileObject> = ArrayList()
    private var multipartObjFileAdapter: AssessmentFilesAdapter? = null
    /**
     * Rebuilt on every save from the local entries of multipartObjFileList.
     */
    private var multipartFileList = ArrayList<MultipartBody.Part>()
    /**
     * Holds ids, as strings, of stored attachments the user removed. They are sent with the save
     * request and also keep setAssessmentView from listing those attachments again.
     */
    private var mDeleteAttachmentIds = ArrayList<String>()
    /**
     * Set by setFieldsView when a field is a dropdown, so validate reads the dropdown view instead
     * of the text field. Nothing resets them to false.
     */
    private var isLevelDD: Boolean = false
    private var isScoreDD: Boolean = false
    private var isScaleScoreDD: Boolean = false
    private var isResultDD: Boolean = false
    /**
     * Passed to MaterialFilePicker on Android versions below 11.
     */
    private val requestFilePicker = 101
    private val requestImagePicker = 103
    private val createSectionRequestCode = 110
    private var selectedImageUri: Uri? = null
    /**
     * Request code for the storage permission prompt. onRequestPermissionsResult matches on it to
     * reopen the type chooser.
     */
    private val readRequestCode = 106
    /**
     * Becomes true on any text edit, date pick or dropdown pick, and the back handler then asks
     * before discarding. setListeners runs after setAssessmentValues in onCreate, so the prefilled
     * values of an edit do not set it.
     */
    private var showPopup = false

    /**
     * Receives the section list from SectionListingActivity or CreateSectionActivity under the
     * sectionObjList key and redraws the section summary. A result other than RESULT_OK leaves the
     * current list unchanged.
     */
    var intentCreateSection: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val returnedData: Intent? = result.data
            val extras: Bundle? = returnedData?.extras
            sectionList = (extras?.getSerializable("sectionObjList") as ArrayList<TestSection>)
            if (sectionList != null) {
                setAssessmentView()
            }
        }
    }

    /**
     * Reads the extras before anything else, because the title, the button text and whether field
     * details are fetched all depend on which objects were passed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAssessmentTestBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setDrawableBgColor(binding.ivAddAssessment)
        fileTypeArray =
            listOf(getString(R.string.image_pop), getString(R.string.file_pop))
        studentId = intent.getStringExtra("student_id") ?: ""
        intent?.let {
            isAssEdit = it.getBooleanExtra("assessmentObjEdit", false)
        }

        intent?.let {
            isFromListing = it.getBooleanExtra("isForResult", false)
        }

        (intent?.extras?.get("groupAssessmentObj"))?.let {
            groupAssessmentObject = it as GroupAssessment?
        }

        (intent?.extras?.get("assessmentObj"))?.let {
            assessmentObject = it as Assessment?
            assessmentId = assessmentObject?.id
        }

        setToolbarButtonText(getString(R.string.save))
        binding.tvTestDateTitle.text = "${getString(R.string.date_tested)} *"
        // Without a group the form is a plain new test that makes no detail request here. With a
        // group, the details are requested now and isApiCalled records that.
        if (groupAssessmentObject == null) {
            setActivityTitle(getString(R.string.create_test))
            setAssessmentView()
        } else {
            getTestFields()
            isApiCalled = true
            binding.etTestName.setText(groupAssessmentObject?.name)
            setActivityTitle(groupAssessmentObject?.name)
            setAssessmentView()
        }
        // For an edit, the button becomes Update, and the details are requested here only if the
        // group branch did not already do so. For example, assessment plus group sends one request
        // from the group branch, and assessment alone sends one request here.
        if (assessmentObject != null) {
            if (groupAssessmentObject == null) {
                setActivityTitle(getString(R.string.edit_test))
            }
            setToolbarButtonText(getString(R.string.update))
            if (!isApiCalled) {
                getTestFields()
            }
            // Runs before the detail response arrives. It writes each value to both the text and
            // dropdown views, so whichever one setFieldsView later shows already holds it.
            setAssessmentValues()
        }
        setAdapter()
        setListeners()
        // With unsaved changes, back shows a confirm dialog whose discard button closes the
        // screen. Otherwise the screen closes at once.
        onBackButtonPressed {
            if (showPopup)
                DialogUtil.showDialogWithCallBackNoTitle(
                    this,
                    getString(R.string.unsaved_assessment),
                    getString(R.string.discard),
                    getString(R.string.cancel)
                ) { _, _ ->
                    finish()
                }
            else {
                finish()
            }
            false
        }
        progressDialog.hide()
    }

    /**
     * Binds the shared multipartObjFileList once. Later changes reach the adapter through setData
     * or notifyItemRemoved on that same list.
     */
    private fun setAdapter() {
        multipartObjFileAdapter = AssessmentFilesAdapter(onClickInterface)
        binding.rvAssessmentFile.let {
            it.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = multipartObjFileAdapter
        }
        multipartObjFileAdapter?.setData(multipartObjFileList)
    }

    /**
     * Copies the passed assessment into the form. level, score, scaleScore and result are lists,
     * and only the first element of each is shown.
     */
    private fun setAssessmentValues() {
        binding.etTestName.setText(assessmentObject?.testName)
        assessmentId = groupAssessmentObject?.id
        assessmentObject?.let {
            if (it.testDate != null) {
                testDate = it.testDate.toString()
                binding.tvTestDate.setText(it.testDate)
            }
            if (it.futureTestDate != null) {
                futureTestDate = it.futureTestDate.toString()
                binding.tvFutureTestDate.setText(it.futureTestDate)
            }
            if (!it.level.isNullOrEmpty()) {
                it.level?.get(0)?.let {
                    binding.etTestLevel.setText(it)
                    binding.ddTestLevel.setText(it)

                }
            }
            if (!it.score.isNullOrEmpty()) {
                it.score?.get(0)?.let {
                    binding.etTestScore.setText(it)
                    binding.ddTestScore.setText(it)

                }
            }
            if (!it.scaleScore.isNullOrEmpty()) {
                it.scaleScore?.get(0)?.let {
                    binding.etScaleScore.setText(it)
                    binding.ddTestScaleScore.setText(it)

                }
            }
            if (!it.result.isNullOrEmpty()) {
                it.result?.get(0)?.let {
                    binding.etTestResult.setText(it)
                    binding.ddTestResult.setText(it)

                }
            }
            binding.etTestComment.setText(it.comments)
            // testDate is reduced to its first 10 characters, which needs the stored value to be
            // at least 10 characters long, since substring(0, 10) throws otherwise.
            var date =
                it.testDate?.substring(0, 10)
            date?.let {
                testDate = it

            }
            // Dates are shown in the user's time zone, anchored at 15:00
            binding.tvTestDate.setText(DateUtil.dateOfUserDateTimeZone("$date 15:00:00"))
            // An empty future date is skipped. A non-empty one is kept with " 15:00:00" appended,
            // while testDate is kept as the bare 10 characters.
            it.futureTestDate?.let {
                if (it.isNotEmpty()) {
                    var date =
                        it.substring(0, 10)
                    date.let {
                        futureTestDate = "$date 15:00:00"
                    }
                    binding.tvFutureTestDate.setText(
                        DateUtil.dateOfUserDateTimeZone(futureTestDate)
                    )
                }

            }

        }


    }

    /**
     * Shows the progress dialog and asks for the field definitions, attachments and sections of
     * this group test and assessment. The answer arrives in testDetailListener, and activeUser
     * must hold a token because of the !!.
     */
    private fun getTestFields() {
        progressDialog.show()
        AssessmentClient.getAssessmentTestDetail(
            activeUser?.apiToken!!,
            groupAssessmentObject?.id,
            assessmentId,
            testDetailListener
        )
    }

    /**
     * Runs in lifecycleScope so image compression can suspend. The steps are validate, size check,
     * upload parts, model and request, and each failing check returns before the progress dialog
     * appears.
     */
    private fun callToAPi() {
        lifecycleScope.launch {
            if (!validate())
                return@launch

            // The limit applies to the uncompressed sizes of local files. For example, two 3.5 MB
            // photos give 7.0, which is over 6, and block the save even though compression could
            // shrink them.
            val totalFileSize = checkFileSizeLimit()
            if (totalFileSize > 6) {
                AppUtils.showError(this@CreateAssessmentTest, getString(R.string.file_size_limit))
                return@launch
            }

            // Cleared so that a save retried after a failed request does not send the parts twice.
            multipartFileList.clear()
            // The index is the position in multipartObjFileList, not a count of local files. With
            // a stored attachment at 0 and a picked file at 1, the part is built with index 1.
            for ((index, fileObj) in multipartObjFileList.withIndex()) {
                if (fileObj.isLocalFile) {
                    val file = fileObj.file

                    file?.let {
                        val isImage = isImageFile(it)

                        if (isImage) {
                            // Compress images before upload, falling back to the original file
                            val compressedFile = try {
                                // supervisorScope keeps a failed compression from cancelling the
                                // outer coroutine. The exception comes out of await and is caught
                                // below, and a null result falls back through the elvis.
                                supervisorScope {
                                    val deferredCompression = async {
                                        FileUtil.compressImage(this@CreateAssessmentTest, it)
                                    }
                                    deferredCompression.await() ?: file
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                file
                            }

                            multipartFileList.add(FileUtil.prepareFilePart(index, compressedFile))
                        } else {
                            multipartFileList.add(FileUtil.prepareFilePart(index, it))
                        }
                    }
                }
            }

            // Shown only here, after validation and compression, so a rejected save never leaves
            // the dialog up.
            progressDialog.show()

            // A new model is built on each save. The four value lists each carry exactly one
            // string, which may be empty, and studentId.toInt() throws if the student_id extra is
            // missing or not numeric.
            createEditAssessment = CreateEditAssessmentModel()
            createEditAssessment?.apply {
                this.assessmentId = groupAssessmentObject?.id
                this.id = assessmentObject?.id
                this.userId = studentId.toInt()
                this.level = arrayListOf()
                this.score = arrayListOf()
                this.scaleScore = arrayListOf()
                this.result = arrayListOf()
                this.name = testName
                this.testDate = this@CreateAssessmentTest.testDate
                this.futureTestDate = this@CreateAssessmentTest.futureTestDate
                this.level?.add(testLevel)
                this.score?.add(testScore)
                this.scaleScore?.add(testScaleScore)
                this.result?.add(testResult)
                this.comments = testComment
                this.testSections = sectionList
                this.deleteAttachmentIds = mDeleteAttachmentIds
            }

            AssessmentClient.createEditAssessment(
                activeUser?.apiToken!!,
                createEditAssessment!!,
                multipartFileList,
                createEditResponse
            )
        }
    }

    /**
     * Every control sends its clicks to onClick. One TextWatcher is shared by all six text fields,
     * and its only job is to raise showPopup.
     */
    private fun setListeners() {
        binding.addAssessment.setOnClickListener(this)
        binding.tvTestDate.setOnClickListener(this)
        binding.tvFutureTestDate.setOnClickListener(this)
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.fileAttachmentContainer.setOnClickListener(this)
        binding.assessmentAttachmentContainer.setOnClickListener(this)
        binding.ddTestLevel.setOnClickListener(this)
        binding.ddTestScore.setOnClickListener(this)
        binding.ddTestScaleScore.setOnClickListener(this)
        binding.ddTestResult.setOnClickListener(this)
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showPopup = true
            }

            override fun afterTextChanged(s: Editable?) {
                showPopup = true
            }
        }
        binding.etTestName.addTextChangedListener(textWatcher)
        binding.etTestLevel.addTextChangedListener(textWatcher)
        binding.etTestScore.addTextChangedListener(textWatcher)
        binding.etScaleScore.addTextChangedListener(textWatcher)
        binding.etTestResult.addTextChangedListener(textWatcher)
        binding.etTestComment.addTextChangedListener(textWatcher)


    }

    /**
     * Sets each hint on both the text and dropdown variant, so whichever one is visible shows it.
     * A missing definition or placeholder leaves the hint from the layout.
     */
    private fun setPlaceholders() {
        testLevelDetail?.placeholder?.let {
            binding.etTestLevel.hint = it
            binding.ddTestLevel.hint = it
        }
        testScoreDetail?.placeholder?.let {
            binding.etTestScore.hint = it
            binding.ddTestScore.hint = it
        }
        testScaleScoreDetail?.placeholder?.let {
            binding.etScaleScore.hint = it
            binding.ddTestScaleScore.hint = it
        }
        testResultDetail?.placeholder?.let {
            binding.etTestResult.hint = it
            binding.ddTestResult.hint = it
        }
    }

    /**
     * Called from onCreate, after a section result and after the detail response, so it has to be
     * repeatable. The duplicate and deleted checks keep stored attachments from being added twice
     * or brought back.
     */
    private fun setAssessmentView() {
        if (groupAssessmentObject?.id?.toInt() != null) {
            binding.tvTestTitle.visibility = View.GONE
            binding.etTestName.visibility = View.GONE
        }
        if (mAttachments != null) {

            // Each stored attachment becomes a File built from its name only, marked non-local. It
            // is therefore never uploaded or counted in the size, and tapping it opens its
            // originalUrl.
            for (i in 0 until mAttachments!!.size) {
                if (multipartObjFileList.any { it.document?.id == mAttachments!![i].id } ||
                    mDeleteAttachmentIds.contains(mAttachments!![i].id.toString())
                ) continue
                onFileSelected(
                    File(
                        mAttachments!![i].name
                    ), mAttachments!![i], mAttachments!![i].originalUrl, false
                )
            }
        }

        // A null list leaves the summary as it is. One section uses the singular string, more than
        // one uses the plural, and zero shows the add prompt with the plus icon.
        if (sectionList != null) {
            if (sectionList?.size!! > 0) {
                binding.ivMore.visibility = View.VISIBLE
                binding.sectionTitleTv.text =
                    if (sectionList?.size!! > 1) getString(
                        R.string.sections_associated,
                        sectionList?.size
                    ) else getString(R.string.section_associated, sectionList?.size)
                ImageUtil.loadImage(
                    this,
                    binding.ivAddAssessment,
                    null,
                    R.drawable.ic_section_icon,
                    R.drawable.ic_section_icon
                )
                binding.sectionContentTv.visibility = View.VISIBLE
            } else {
                binding.ivMore.visibility = View.GONE
                ImageUtil.loadImage(
                    this,
                    binding.ivAddAssessment,
                    null,
                    R.drawable.ic_add,
                    R.drawable.ic_add
                )
                binding.sectionTitleTv.text = getString(R.string.add_new_section)
                binding.sectionContentTv.visibility = View.GONE
            }
        }

    }

    /**
     * Only switches fields to dropdowns, and other types leave the views as they are. Without a
     * scale-score definition the whole row is hidden and isScaleScoreDD stays false, so validate
     * reads the hidden text field.
     */
    private fun setFieldsView() {
        if (testLevelDetail?.type == getString(R.string.dropdown)) {
            binding.etTestLevel.visibility = View.GONE
            binding.ddTestLevel.visibility = View.VISIBLE
            isLevelDD = true
        }
        if (testScoreDetail?.type == getString(R.string.dropdown)) {
            binding.etTestScore.visibility = View.GONE
            binding.ddTestScore.visibility = View.VISIBLE
            isScoreDD = true
        }
        if (testScaleScoreDetail == null) {
            binding.tvScaleScore.visibility = View.GONE
            binding.etScaleScore.visibility = View.GONE
            binding.ddTestScaleScore.visibility = View.GONE
        }

        if (testScaleScoreDetail?.type == getString(R.string.dropdown)) {
            binding.etScaleScore.visibility = View.GONE
            binding.ddTestScaleScore.visibility = View.VISIBLE
            isScaleScoreDD = true
        }

        if (testResultDetail?.type == getString(R.string.dropdown)) {
            binding.etTestResult.visibility = View.GONE
            binding.ddTestResult.visibility = View.VISIBLE
            isResultDD = true
        }
    }

    /**
     * action_btn is the toolbar save button.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_btn -> {
                callToAPi()
            }
            // With existing sections, the listing screen opens with the list and group, and
            // otherwise the create screen opens. Both answer through intentCreateSection, and a
            // null sectionList does nothing.
            R.id.add_assessment -> {
                sectionList?.let {
                    if (it.size > 0) {
                        val intent = Intent(this, SectionListingActivity::class.java)
                        intent.putExtra("sectionObjList", it as Serializable)
                        intent.putExtra("groupAssessmentObj", groupAssessmentObject as Serializable?)
                        intentCreateSection.launch(intent)
                    } else {
                        intentCreateSection.launch(
                            Intent(
                                this,
                                CreateSectionActivity::class.java
                            )
                        )
                    }
                }

            }
            R.id.tv_test_date -> {
                isFirstDateSelected = true
                showDatePicker()
            }
            R.id.tv_future_test_date -> {
                isFirstDateSelected = false
                showDatePicker()
            }
            R.id.dd_test_level -> {
                showLevelDialoge()
            }
            R.id.dd_test_score -> {
                showScoreDialoge()
            }
            binding.ddTestScaleScore.id -> {
                showScaleScoreDialoge()
            }
            R.id.dd_test_result -> {
                showResultDialoge()
            }
            // Both containers, the empty-state one and the one around the list, open the same type
            // chooser. Without read permission, they ask with readRequestCode instead.
            R.id.file_attachment_container -> {
                if (PermissionManager.checkReadPermission(this))
                    showTypeSelectorDialog()
                else PermissionManager.askWritePermission(
                    this,
                    readRequestCode
                )
            }
            R.id.assessment_attachment_container -> {
                if (PermissionManager.checkReadPermission(this))
                    showTypeSelectorDialog()
                else PermissionManager.askWritePermission(
                    this,
                    readRequestCode
                )
            }

        }
    }

    /**
     * Copies every field into the string fields before checking, so callToAPi sends the values of
     * this save. The first failing check, in the order name, test date, sections, shows its error
     * and stops.
     */
    private fun validate(): Boolean {
        testName = binding.etTestName.text.toString()
        testLevel = if (isLevelDD) binding.ddTestLevel.text.toString()
        else binding.etTestLevel.text.toString()
        testScore = if (isScoreDD) binding.ddTestScore.text.toString()
        else binding.etTestScore.text.toString()
        testScaleScore = if (isScaleScoreDD) binding.ddTestScaleScore.text.toString()
        else binding.etScaleScore.text.toString()
        testResult = if (isResultDD) binding.ddTestResult.text.toString()
        else binding.etTestResult.text.toString()
        testComment = binding.etTestComment.text.toString()
        return when {
            testName.isEmpty() -> {
                AppUtils.showError(this, getString(R.string.enter_test_name))
                false
            }
            testDate.isEmpty() -> {
                AppUtils.showError(this, getString(R.string.select_test_date))
                false
            }
            sectionList?.size == 0 -> {
                AppUtils.showError(this, getString(R.string.enter_a_section))
                false
            }

            else -> {
                true
            }
        }

    }

    /**
     * Opens on today. The tested date cannot be after today, and the future date cannot be before
     * today.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(
            this,
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        if (isFirstDateSelected) {
            dialog.datePicker.maxDate = calendar.timeInMillis
        } else {
            dialog.datePicker.minDate = calendar.timeInMillis
        }

        dialog.show()
    }

    /**
     * Builds the picked day at 15:00:00, matching the 15:00 anchor used when stored dates are
     * loaded.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        date = DateUtil.getDate(year, month, dayOfMonth, 15, 0, 0)
        date?.let { setDateView(it) }
    }

    /**
     * The shown text and the request value come from two different getClassEventDateString calls,
     * and both are cut to their first 10 characters.
     */
    private fun setDateView(date: Date) {
        showPopup = true
        if (isFirstDateSelected) {
            binding.tvTestDate.setText(DateUtil.getClassEventDateString(date).substring(0, 10))
            testDate =
                DateUtil.getClassEventDateString(date, 3).substring(0, 10)
        } else {
            if (!isFirstDateSelected) {
                binding.tvFutureTestDate.setText(
                    DateUtil.getClassEventDateString(date).substring(
                        0, 10
                    )
                )
                futureTestDate =
                    DateUtil.getClassEventDateString(date, 3).substring(0, 10)
            }
        }

    }

    /**
     * Opens a single-choice list with nothing preselected. The image choice does nothing unless
     * external storage reports the mounted state. Document files use the native picker on Android
     * 11 and above, and otherwise MaterialFilePicker limited by extension to txt, pdf, xlsx, doc
     * and docx.
     */
    private fun showTypeSelectorDialog() {
        DialogUtil.themedDialog(this)
            .title(getString(R.string.select_file_type))
            .items(fileTypeArray)
            .itemsCallbackSingleChoice(
                -1
            ) { dialog, itemView, which, text ->

                val textValue = text.toString()

                when (textValue) {
                    fileTypeArray[0] -> {
                        if (Environment.getExternalStorageState() == getString(R.string.mounted)) {
                            val intent = Intent()
                            intent.type = "image/*"
                            intent.action = Intent.ACTION_GET_CONTENT
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            ImagePickerLauncher.launch(
                                Intent.createChooser(intent, getString(R.string.select_img))
                            )
                        }
                    }
                    else -> {
                        if (AndroidVersionUtils.isAndroid11AndAbove()) {
                            openNativeFilePicker()
                        } else {
                            MaterialFilePicker()
                                .withActivity(this)
                                .withRequestCode(requestFilePicker)
                                .withHiddenFiles(false)
                                .withFilter(Pattern.compile("^.*\\.(txt|pdf|xlsx|doc|docx)\$"))
                                .start()
                        }
                    }
                }
                true
            }.show()
    }

    private fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(intent)
    }

    /**
     * Turns the chosen image URI into a path and adds it as a local file. If no path can be
     * obtained, nothing is added.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val returnedData: Intent? = result.data
            selectedImageUri = returnedData?.data
            filePath = FileUtil.getPath(this, selectedImageUri)
            if (filePath == null) {
                // Falls back to a copy of the URI content when FileUtil can't resolve a file path.
                filePath = selectedImageUri?.let { getFileFromUri(it) }?.path
            }
            filePath?.let { onFileSelected(File(it), null, null, true) }
        }
    }
    /**
     * Turns the chosen document URI into a File with getFileFromUri and adds it as a local file. A
     * null file or a cancelled pick adds nothing.
     */
    var FilePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { selectedFileUri ->
                val selectedFile = getFileFromUri(selectedFileUri)
                selectedFile?.let {
                    onFileSelected(
                        it,
                        null,
                        null,
                        true
                    )
                }
            }
        }
    }

    /**
     * Appends one row and swaps the empty-state container for the list. It does not check for
     * duplicates, so setAssessmentView filters stored attachments before calling it, while picked
     * files are always added.
     */
    private fun onFileSelected(
        selection: File,
        document: Document? = null,
        attachmentLink: String? = null,
        isLocalFile: Boolean
    ) {

        binding.fileAttachmentContainer.visibility = View.GONE
        binding.assessmentAttachmentContainer.visibility = View.VISIBLE
        filesList.add(selection)
        multipartObjFileList.add(MultipartFileObject(selection, document, attachmentLink, isLocalFile))
        multipartObjFileAdapter?.setData(multipartObjFileList)
    }


    /**
     * The positions the adapter passes here are indices into multipartObjFileList.
     */
    private val onClickInterface =
        object : OnItemWithOptionClickInterface {
            // Only stored attachments open on tap, and local files do nothing. Images load their
            // URL directly, and other types go through AppUtils.viewerUrl.
            override fun onClickItem(position: Int) {
                if (!multipartObjFileList[position].isLocalFile) {
                    val newIntent = Intent(this@CreateAssessmentTest, WebActivity::class.java)
                    if (multipartObjFileList[position].document?.type.toString()
                            .contains("image")
                    )
                        newIntent.putExtra("pageUrl", multipartObjFileList[position].document?.originalUrl)
                    else
                        newIntent.putExtra(
                            "pageUrl",
                            AppUtils.viewerUrl(multipartObjFileList[position].document?.originalUrl)
                        )
                    newIntent.putExtra("pageName", multipartObjFileList[position].file?.name)
                    startActivity(newIntent)
                }
            }

            // Removing shifts every later row down by one, and notifyItemRemoved keeps the
            // adapter's positions in step. When the last row goes, the empty-state container
            // returns.
            override fun onClickMoreOption(position: Int) {
                val removedFile = multipartObjFileList.removeAt(position)
                multipartObjFileAdapter?.notifyItemRemoved(position)
                // Only already uploaded attachments need to be deleted on the server
                if (!removedFile.isLocalFile) {
                    removedFile.document?.let { mDeleteAttachmentIds.add(it.id.toString()) }
                }
                if (multipartObjFileList.size == 0) {
                    binding.fileAttachmentContainer.visibility = View.VISIBLE
                    binding.assessmentAttachmentContainer.visibility = View.GONE
                }

            }
        }

    /**
     * Clears the current value before the dialog opens, so closing it without a pick leaves the
     * field empty. testLevelDetail and its options must already be loaded, or options!! throws.
     */
    private fun showLevelDialoge() {
        binding.ddTestLevel.text = null
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_test_level))
            .items(testLevelDetail?.options!!)
            .itemsCallback { _: MaterialDialog?, _: View?, _: Int, text: CharSequence ->
                showPopup = true
                binding.ddTestLevel.setText(text)
            }
            .show()
    }

    /**
     * Follows the same pattern as the level dialog: the value is cleared first, and
     * testScoreDetail options must be loaded.
     */
    private fun showScoreDialoge() {
        binding.ddTestScore.text = null
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_overall_score))
            .items(testScoreDetail?.options!!)
            .itemsCallback { _: MaterialDialog?, _: View?, _: Int, text: CharSequence ->
                showPopup = true
                binding.ddTestScore.setText(text)
            }
            .show()
    }

    private fun showScaleScoreDialoge() {
        binding.ddTestScaleScore.text = null
        // Needs testScaleScoreDetail and its options to be loaded, or options!! throws.
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(binding.tvScaleScore.text)
            .items(testScaleScoreDetail?.options!!)
            .itemsCallback { _: MaterialDialog?, _: View?, _: Int, text: CharSequence ->
                showPopup = true
                binding.ddTestScaleScore.setText(text)
            }
            .show()
    }

    /**
     * Follows the same pattern: the value is cleared first, and testResultDetail options must be
     * loaded.
     */
    private fun showResultDialoge() {
        binding.ddTestResult.text = null
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_overall_result))
            .items(testResultDetail?.options!!)
            .itemsCallback { _: MaterialDialog?, _: View?, _: Int, text: CharSequence ->
                showPopup = true
                binding.ddTestResult.setText(text)
            }
            .show()
    }

    /**
     * Judges by extension only, ignoring case. PHOTO.JPG counts as an image, while a heic file or
     * an extensionless file is uploaded without compression.
     */
    private fun isImageFile(file: File): Boolean {
        val extension = file.extension.lowercase()
        val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
        return imageExtensions.contains(extension)
    }

    /**
     * A null attachments or sections value in the response keeps the current one. The definitions
     * are stored before setPlaceholders and setFieldsView run, because both read them.
     */
    private val testDetailListener = object : IResponse<AssessmentTestDetailResponse, String> {

        override fun onSuccess(result: AssessmentTestDetailResponse) {
            progressDialog.hide()
            testLevelDetail = result.assessmentField
            testScoreDetail = result.scoreField
            testScaleScoreDetail = result.scaleScoreField
            testResultDetail = result.resultField
            result.attachments?.let {
                mAttachments = result.attachments
            }
            result.testSections?.let {
                sectionList = result.testSections
            }
            setPlaceholders()
            setFieldsView()
            setAssessmentView()
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@CreateAssessmentTest, error)
            progressDialog.hide()
        }
    }
    
    /**
     * Builds the Assessment passed on from the server's echo plus the local sectionList. Without a
     * group, a GroupAssessment carrying only the fallback name is sent.
     */
    private val createEditResponse = object : IResponse<CreateEditAssessmentResponse, String> {

        override fun onSuccess(result: CreateEditAssessmentResponse) {
            progressDialog.hide()
            var groupAssessment = GroupAssessment()
            val assessment = Assessment()
            assessment.id = result.id
            assessment.userId = result.userId
            assessment.testId = result.testId
            assessment.testName = result.testName
            assessment.comments = result.comments
            assessment.testDate = result.testDate
            assessment.futureTestDate = result.futureTestDate
            assessment.level = result.level
            assessment.score = result.score
            assessment.scaleScore = result.scaleScore
            assessment.result = result.result
            assessment.sectionList = sectionList

            groupAssessmentObject?.let {
                groupAssessment.id = groupAssessmentObject?.id
                groupAssessment.name = groupAssessmentObject?.name
                groupAssessment.assessmentsCount = groupAssessmentObject?.assessmentsCount
            }?: run{
                groupAssessment.name = getString(R.string.other_test_name)
            }

            // Sets the static flag on GroupAssessmentListingActivity before this screen finishes.
            GroupAssessmentListingActivity.shouldLoadAssessments = true
            val intent = Intent(this@CreateAssessmentTest, AssessmentListingActivity::class.java)
            intent.putExtra("groupAssessmentObj", groupAssessment as Serializable)
            intent.putExtra("assessmentObj", assessment as Serializable)
            intent.putExtra("student_id", studentId)
            // Opened from a listing that waits for a result, the data goes back with RESULT_OK.
            // Otherwise a new AssessmentListingActivity is started, and either way this screen
            // finishes.
            if (!isFromListing)
                startActivity(intent)
            else
                setResult(RESULT_OK, intent)
            finish()

        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@CreateAssessmentTest, error)
        }
    }


    /**
     * Every menu item, including the toolbar home button, is handled as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        performBackPress()
        return true
    }

    // Total size of the local files in megabytes
    private fun checkFileSizeLimit(): Double {
        // Sums the byte lengths of local files only, since stored attachments are skipped. For
        // example, 1,572,864 bytes gives 1.5.
        var totalFileSize = 0.toLong()
        for (fileIndex in 0 until multipartObjFileList.size) {
            if (multipartObjFileList[fileIndex].isLocalFile)
            totalFileSize += multipartObjFileList[fileIndex].file?.length() ?: 0
        }
        // 1048576 = 1024 × 1024 bytes; the remainder is kept as a fraction.
        return totalFileSize / 1048576.0
    }


    /**
     * Only readRequestCode is handled, and any other request code is left to the superclass call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            readRequestCode -> {
                // Only the first grant result is checked. A denial shows the rationale instead of
                // the picker; an empty result shows neither.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showTypeSelectorDialog()
                } else {
                    PermissionManager.showPermissionRationale(
                        this,
                        grantResults,
                        permissions,
                        getString(R.string.storage_write_permission_rationale)
                    )
                }
            }
        }
    }
}
