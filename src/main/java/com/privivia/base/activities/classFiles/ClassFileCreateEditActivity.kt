/*
 * Lets the user view, add or edit one class resource, which is either a set of uploaded files or a
 * link, and tag it with the class's resource categories. onCreate reads the class, the resource
 * and the mode flags from the intent and sets the form up in one of three modes: add (no resource
 * passed), read-only view, or edit. Files chosen through the two picker launchers go through
 * onFileSelected into documentList. The toolbar action runs validate, which copies the form into
 * the title, description and url fields, and then createEditClassApi sends everything in one call.
 * Creating, renaming or deleting a category updates resourcesCategoriesList, classObject and the
 * chip row, and sets shouldUpdateClassObject, so the back handler returns the changed class with
 * RESULT_OK.
 */
package com.privivia.base.activities.classFiles

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.ResourceCategoryAdapter
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.EditCategoryBottomSheet
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.databinding.ActivityClassFileCreateEditBinding
import com.privivia.base.databinding.BottomSheetClassFileMenuBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.BaseClassListFragment
import com.privivia.base.fragments.ClassFileListFragment
import com.privivia.base.genericMultipleAttachments.AttachmentListAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.models.classFiles.ClassAttachment
import com.privivia.base.models.classFiles.ClassDocument
import com.privivia.base.models.classFiles.ClassResourceCategoryResponse
import com.privivia.base.models.classFiles.CreateClassResponse
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.models.classFiles.Success
import com.privivia.base.retrofitClients.ClassFileApiClient
import com.privivia.base.utils.AndroidVersionUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.AppUtils.areAttachmentsLargerThanLimit
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.TextUtil.clearDrawables
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Job
import unnamed.requestCodeClassFile

/**
 * Registered as the listener of each EditCategoryBottomSheet it creates, so a renamed category
 * title comes back through onSaveCategory.
 */
class ClassFileCreateEditActivity : BaseActivity(), EditCategoryBottomSheet.OnBottomSheetDismissListener {

    private lateinit var binding: ActivityClassFileCreateEditBinding
    /**
     * Set from the "classFileViewObj" extra. When true the screen is read-only: fields are
     * disabled, chips have no remove icon, the toolbar action is hidden and tapping the attachment
     * opens the document.
     */
    var isClassFileView = false
    /**
     * Holds the most recent file picked through onFileSelected and is sent as the single document
     * argument of addClassFile. It is cleared when its unsaved row is removed from the attachment
     * list.
     */
    private var classDocument: ClassDocument? = null
    var isClassFileEdit = false
    /**
     * True while the resource type is link. validate then asks for a valid URL instead of an
     * attached document.
     */
    private var isLink = false
    var isOwner = false
    private var editCategoryBottomSheet: EditCategoryBottomSheet? = null
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetClassFileMenuBinding

    /**
     * Request code passed to the storage permission prompt. onRequestPermissionsResult matches it
     * to reopen the file type dialog.
     */
    private val readRequestCode = 106
    private val requestFilePicker = 101
    private val requestImagePicker = 103

    private var user: User? = null
    private var selectedFile: File? = null
    private var conversionJob: Job? = null
    private var resourceCategoryAdapter: ResourceCategoryAdapter? = null
    private var selectedResourceCategory: ResourceCategory? = null
    private var name: String = ""
    private var fileExtension: String = ""
    private var documentString = ""
    private var documentName = ""
    var attachmentTitle: String = ""
    var description: String = ""
    var url: String = ""
    /**
     * Sent unchanged to addClassFile. It stays -1 until changed, becomes 1 after a file is picked
     * or the attachment is cancelled in a class context, and becomes 0 when the type is switched
     * to link.
     */
    private var newAttachment = -1
    private var attachmentId: Int? = -1
    var classAttachment: ClassAttachment? = null
    /**
     * Read from the "selectedResourceId" extra, defaults to -1 when the extra is absent, and is
     * passed as is to addClassFile.
     */
    private var selectedId: Int? = -1
    /**
     * Starts true so that an existing resource passes validate without a new file. Add mode sets
     * it to false until onFileSelected sets it true again. Switching to link, cancelling the
     * attachment, or emptying the list in add mode also set it false.
     */
    private var documentAdded = true
    /**
     * Either "file" or "link", sent to the server as the resource type. It is changed in
     * onCreate's edit branch and in showResourceTypePopup.
     */
    private var classResourceType = "file"
    /**
     * Categories attached to this resource, each shown as a chip in flCategories. On save only
     * their non-null ids are sent.
     */
    private var addedCategoriesList = ArrayList<ResourceCategory>()
    /**
     * Set by every successful category create, edit or delete call. The back handler then returns
     * classObject with RESULT_OK instead of cancelling.
     */
    private var shouldUpdateClassObject = false
    var classObject: ClassModel? = null
    /**
     * Rows of the category picker. setAdapter fills it with a filtered copy of classObject's
     * categories, so at first it is a different list instance from classObject.resourceCategories.
     */
    private var resourcesCategoriesList: ArrayList<ResourceCategory> = arrayListOf()
    /**
     * Backs rvAttachmentList and is shared with its adapter. Entries with an id were loaded from
     * the server; entries without an id are new picks that still have to be uploaded.
     */
    private val documentList = ArrayList<Document>()
    /**
     * Ids of attachments removed in edit mode, sent with the save call. A removed row without an
     * id is recorded as 0.
     */
    private val deletedDocsList = ArrayList<Int>()
    private lateinit var fileTypeArray: List<String>
    private lateinit var attachmentAdapter: AttachmentListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassFileCreateEditBinding.inflate(layoutInflater)
        val view = binding.root
        val toolbar = binding.toolbar1.toolbar
        setLayout(view, toolbar, true)
        setToolbarButtonText(getString(R.string.done))
        // Every way back, whether the back button, the home arrow or a successful save, ends here.
        // It always flags ClassFileListFragment to reload. It returns classObject with RESULT_OK
        // only when a category call has changed it.
        onBackButtonPressed {
            ClassFileListFragment.shouldUpdateList = true
            val intent = intent
            if (shouldUpdateClassObject) {
                intent.putExtra("classObject", classObject as Serializable?)
                intent.putExtra("requestCode", requestCodeClassFile)
                setResult(RESULT_OK, intent)
            } else {
                intent.putExtra("requestCode", requestCodeClassFile)
                setResult(RESULT_CANCELED)
            }
            finish()
            false
        }
        // The order of this list matters. showTypeSelectorDialog treats the text at index 0 as the
        // image choice and anything else as a document.
        fileTypeArray = listOf(getString(R.string.image_pop), getString(R.string.file_pop))

        binding.tvDescription.setLinkTextColor(accentColor)
        binding.tvFileAttachmentContent.setTextColor(accentColor)
        binding.tvSeeTranslation.setTextColor(accentColor)
        binding.tvResourceLink.setLinkTextColor(accentColor)
        ImageViewCompat.setImageTintList(binding.ivSeeTranslation, ColorStateList.valueOf(accentColor))
        // classObject has to be set before setAdapter runs below, because setAdapter reads its
        // resourceCategories to fill the picker.
        intent?.extras?.get("classModelObj")
            ?.let { classObject = it as ClassModel }
        // The passed Document is wrapped in a ClassAttachment so the view and edit branches below
        // work with one model. Its title comes from resourceName and its URL from originalUrl.
        intent?.extras?.get("classFileObj")?.let {
            val doc = it as Document
            val classRelatedDoc = ClassAttachment()
            classRelatedDoc.title = doc.resourceName
            classRelatedDoc.document = doc
            classRelatedDoc.url = doc.originalUrl
            classRelatedDoc.type = doc.type
            classRelatedDoc.description = doc.description
            classRelatedDoc.categories = doc.categories
            classAttachment = classRelatedDoc
        }
        isClassFileView = intent?.getBooleanExtra("classFileViewObj", false) ?: false
        isClassFileEdit = intent?.getBooleanExtra("classFileEditObj", false) ?: false
        selectedId = intent?.extras?.getInt("selectedResourceId", -1) ?: -1
        user = AppSharedPreference.getUser(this@ClassFileCreateEditActivity)
        // Order matters. setBottomSheet creates mView, which setListeners uses. setAdapter needs
        // classObject. setAttachmentAdapter runs last, after documentList has been filled from the
        // existing resource.
        setBottomSheet()
        setAdapter()
        binding.tvFileTitle.text = getString(R.string.class_event_title) + " *"
        binding.tvUrlTitle.text = getString(R.string.url) + " *"
        // No resource passed means add mode. documentAdded is cleared, so validate will demand a
        // file (or a switch to link) before saving.
        if (classAttachment == null) {
            setActivityTitle(getString(R.string.add) + " " + getString(R.string.resource))
            setToolbarButtonText(getString(R.string.done))
            binding.etFileTitle.hint = String.format(
                getString(R.string.enter_file_title),
                getString(R.string.resource_type_file).lowercase(Locale.getDefault())
            )
            binding.tvFileDescription.visibility = View.VISIBLE
            AppUtils.showKeyboard(binding.etFileTitle, 200)
            documentAdded = false
            binding.tvResourceType.visibility = View.VISIBLE
            binding.tvDdResourceType.visibility = View.VISIBLE
        } else {
            // Each existing category is attached and drawn as a chip. The chip gets a remove icon
            // only outside view mode. A category with a null title throws here because of the !!
            // operator.
            classAttachment?.categories?.map {
                addedCategoriesList.add(it)
                addNewChip(it.title!!, !isClassFileView)
            }
            // A linked document entry without a document is replaced by an empty Document, so the
            // list keeps one row per entry.
            classAttachment?.class_attachment_has_documents?.map {
                val doc: Document = it.document ?: Document()
                documentList.add(doc)
            }

            // Every document is flagged as not being edited before the adapter receives the list
            // in setAttachmentAdapter.
            if (isClassFileView) {
                documentList.forEach {
                    it.editingOrCreating = false
                }
                binding.tvCategoryTitle.showViewIf(!classAttachment?.categories.isNullOrEmpty())
                setActivityTitle(getString(R.string.detail_class_file))
                binding.etFileTitle.setText(classAttachment?.title)
                classAttachment?.description?.let {
                    binding.tvDescription.text = it
                    binding.tvDescription.visibility = View.VISIBLE
                    binding.tvFileDescription.visibility = View.VISIBLE
                    // The "see translation" control appears only when the resource's language
                    // differs from the active user's. The description padding is then set so the
                    // text sits inside that container.
                    if (classAttachment?.language != activeUser?.language) {
                        binding.seeTranslationContainer.visibility = View.VISIBLE
                        val marginTop = resources.getDimensionPixelOffset(R.dimen.margin_medium)
                        val marginLeft = resources.getDimensionPixelOffset(R.dimen.margin_mics)
                        binding.tvDescription.setPadding(marginLeft, marginTop, marginLeft, 0)
                    }
                }
                binding.etCategories.hideView()
                binding.etFileTitle.isEnabled = false
                binding.etFileDescription.visibility = View.GONE
                binding.tvFileAttachmentContent.text = classAttachment!!.document?.name
                binding.ivOpenAttachment.visibility = View.VISIBLE
                binding.tvDdResourceType.clearDrawables()
                binding.tvDdResourceType.text = classAttachment?.type
                // Any type other than "link" is shown as a file. The icon is chosen by substring:
                // "application/pdf" gives the PDF icon, "image/jpeg" gives the image icon, and
                // anything else the generic document icon. A null type keeps the layout's default
                // icon.
                if (classAttachment?.type != "link") {
                    binding.etResource.visibility = View.GONE
                    binding.tvUrlTitle.visibility = View.GONE
                    if (classAttachment?.type != null) {
                        if (classAttachment?.type!!.contains("pdf")) {
                            binding.ivAttachmentIcon.background =
                                AppUtils.getDrawable(this, R.drawable.ic_pdf_icon)
                        } else if (classAttachment?.type!!.contains("image")) {
                            binding.ivAttachmentIcon.background =
                                AppUtils.getDrawable(this, R.drawable.ic_image_icon)
                        } else {
                            binding.ivAttachmentIcon.background =
                                AppUtils.getDrawable(this, R.drawable.ic_document_icon)
                        }
                    }
                } else {
                    // For a link, the attachment area is hidden and the URL is shown as read-only
                    // text.
                    binding.ivAttachmentIcon.background = AppUtils.getDrawable(this, R.drawable.ic_link_icon)
                    binding.tvFileAttachmentTitle.visibility = View.GONE
                    binding.attachmentContainer.visibility = View.GONE
                    binding.tvResourceLink.text = classAttachment?.url
                    binding.etResource.visibility = View.GONE
                    binding.tvUrlTitle.visibility = View.VISIBLE
                    binding.tvResourceLink.visibility = View.VISIBLE
                }
            } else {
                // Edit mode: documents are flagged as editable, the toolbar button reads "update",
                // and the existing description field is shown only when there is a description to
                // edit.
                documentList.forEach {
                    it.editingOrCreating = true
                }
                setActivityTitle(getString(R.string.edit_class_file))
                setToolbarButtonText(getString(R.string.update))
                binding.etFileTitle.setText(classAttachment?.title)
                binding.etFileDescription.setText(classAttachment?.description)
                attachmentId = classAttachment?.id
                AppUtils.showKeyboard(binding.etFileTitle, 200)
                binding.tvFileDescription.showViewIf(!classAttachment?.description.isNullOrEmpty())
                binding.etFileDescription.showViewIf(!classAttachment?.description.isNullOrEmpty())
                binding.seeTranslationContainer.visibility = View.GONE
                binding.tvResourceType.visibility = View.VISIBLE
                binding.tvDdResourceType.visibility = View.VISIBLE
                // Only the exact type "file" shows the attachment picker. Any other value, null
                // included, is treated as a link: isLink is set and the URL field is prefilled.
                if (classAttachment?.type == "file") {
                    binding.attachmentContainer.visibility = View.VISIBLE
                    binding.etResource.visibility = View.GONE
                    binding.tvResourceLink.visibility = View.GONE
                    isLink = false
                    classResourceType = "file"
                    binding.tvDdResourceType.text = getString(R.string.resource_type_file)
                    binding.etFileTitle.hint = String.format(
                        getString(R.string.enter_file_title),
                        getString(R.string.file).lowercase(Locale.getDefault())
                    )
                } else {
                    binding.etResource.visibility = View.VISIBLE
                    binding.tvUrlTitle.visibility = View.VISIBLE
                    binding.attachmentContainer.visibility = View.GONE
                    isLink = true
                    classResourceType = "link"
                    binding.etResource.setText(classAttachment?.url)
                    binding.etFileTitle.hint = String.format(
                        getString(R.string.enter_file_title),
                        getString(R.string.link).lowercase(Locale.getDefault())
                    )
                    binding.tvDdResourceType.text = getString(R.string.link)
                }
            }
        }
        // setListeners runs after the mode is known. In view mode its last block replaces the
        // attachment picker click with one that opens the document.
        setListeners()
        setAttachmentAdapter()
    }

    /**
     * The adapter receives the same documentList instance. Later removals and picks change that
     * list and then notify the adapter or call setData again.
     */
    private fun setAttachmentAdapter() {
        binding.rvAttachmentList.apply {
            attachmentAdapter = AttachmentListAdapter(onAttachmentClickListener)
            layoutManager = LinearLayoutManager(this@ClassFileCreateEditActivity)
            adapter = attachmentAdapter
            attachmentAdapter.setData(documentList)
        }
    }

    private val onAttachmentClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(position: Int) {
            val document: Document = documentList[position]
            openDocument(document)
        }

        // Removing a row changes only local state. The server learns of the removal through
        // deletedDocsList when the resource is saved.
        override fun onClickCrossOption(position: Int) {
            if (isClassFileEdit) {
                deletedDocsList.add(documentList[position].id?.toInt() ?: 0)
            }
            val removed = documentList.removeAt(position)
            attachmentAdapter.notifyItemRemoved(position)
            // If the removed row is the unsaved pick that classDocument holds (no id and the same
            // name), classDocument is cleared so it is not sent.
            if (removed.id == null && removed.name == classDocument?.name) classDocument = null
            // Only in add mode does an empty list make validate require a file again. In edit mode
            // documentAdded is left as it is.
            if (classAttachment == null && documentList.isEmpty()) documentAdded = false
        }
    }

    /**
     * Builds the options sheet that opens from a category row's more option. Only edit and delete
     * are visible, and the row's title is written into it in onClickMoreOption.
     */
    private fun setBottomSheet() {
        mBottomSheet = BottomSheetDialog(this@ClassFileCreateEditActivity)
        mView = BottomSheetClassFileMenuBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)

        mView.deleteFileBtn.text = getString(R.string.delete)
        mView.viewFileBtn.hideView()
        mView.copyFileLinkBtn.hideView()
        mView.shareFileBtn.hideView()
        mView.editFileBtn.showView()
        mView.deleteFileBtn.showView()
        getEditCategoryBottomSheet()
    }

    /**
     * Null-id categories are left out of the picker, so every row has an id to pass to the edit
     * and delete calls. With no classObject or no categories the picker stays empty.
     */
    private fun setAdapter() = binding.apply {
        resourceCategoryAdapter = ResourceCategoryAdapter(onCategoryItemClickListener)
        rvCategories.apply {
            showView()
            layoutManager = LinearLayoutManager(this@ClassFileCreateEditActivity)
            adapter = resourceCategoryAdapter
        }
        classObject?.resourceCategories?.let {
            resourcesCategoriesList = ArrayList(it.filter { resourceCategory -> resourceCategory.id != null })
            resourceCategoryAdapter?.setData(resourcesCategoriesList)
        }
    }

    private fun setListeners() = binding.apply {
        newCategoryContainer.hideView()
        // A fresh EditCategoryBottomSheet is built for each edit and receives the selected title
        // under "resource_category". The new title returns through onSaveCategory.
        mView.editFileBtn.setOnClickListener {
            getEditCategoryBottomSheet()
            val fm: FragmentManager = this@ClassFileCreateEditActivity.getSupportFragmentManager()
            editCategoryBottomSheet?.let { bottomSheetFragment ->
                val b = Bundle()
                b.putString("resource_category", selectedResourceCategory?.title)
                bottomSheetFragment.arguments = b
                bottomSheetFragment.show(fm, bottomSheetFragment.tag)
            }
        }

        // The delete runs only when there is both a token and a selected category. Otherwise the
        // tap does nothing and the sheet stays open.
        mView.deleteFileBtn.setOnClickListener {
            if (activeUser?.apiToken != null && selectedResourceCategory != null) {
                mBottomSheet.dismiss()
                progressDialog.show()
                ClassFileApiClient.deleteClassAttachmentCategory(
                    activeUser?.apiToken!!,
                    selectedResourceCategory?.id?.toString(),
                    deleteResourceCategoryResponse
                )
            }
        }

        mView.cancelFileBtn.setOnClickListener {
            mBottomSheet.dismiss()
        }
        // The category list is visible only while the category field has focus.
        etCategories.setOnFocusChangeListener { _, hasFocus ->
            rvCategories.showViewIf(hasFocus)
        }
        etCategories.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The adapter is filtered on every keystroke.
            // The "new category" row appears only when the text is non-empty and no filtered title
            // matches it exactly, case-sensitively.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""
                classObject?.let { classModel ->
                    val filteredCategories =
                        resourceCategoryAdapter?.filterData(text)!!
                    val exactMatchCount =
                        filteredCategories.count { resourceCategory ->
                            resourceCategory.title == etCategories.text.toString()
                        }
                    newCategoryContainer.showViewIf(!s.isNullOrEmpty() && exactMatchCount == 0)
                }
                // The label is updated even when classObject is null. In that case the container's
                // visibility is never changed from the hidden state that setListeners gives it.
                if (s.isNullOrEmpty()) {
                    tvNewChipTitle.hideView()
                } else {
                    tvNewChipTitle.showView()
                    tvNewChipTitle.text = String.format(getString(R.string.new_category), s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Cancelling the attachment resets only the label. documentList is untouched, and
        // documentAdded and newAttachment change only when a class is present.
        ivCancelAttachment.setOnClickListener {
            ivCancelAttachment.visibility = View.GONE
            tvFileAttachmentContent.text = getString(R.string.add_attachment)
            if (classObject != null) {
                newAttachment = 1
                documentAdded = false
            }
        }
        // Storage permission is asked for only below Android 13 and only when read access is
        // missing. Otherwise the type dialog opens directly.
        attachmentContainer.setOnClickListener {
            if (!PermissionManager.checkReadPermission(this@ClassFileCreateEditActivity)
                && !AndroidVersionUtils.isAndroid13AndAbove()
            ) {
                PermissionManager.askWritePermission(this@ClassFileCreateEditActivity, readRequestCode)
            } else {
                showTypeSelectorDialog()
            }
        }
        // validate both checks the form and copies it into the fields that createEditClassApi
        // sends. The progress dialog shown here is closed either by the size check or by
        // addEditResponse.
        toolbar1.actionBtn.setOnClickListener {
            if (validate()) {
                progressDialog.show()
                createEditClassApi()
            }
        }
        // The first tap fetches the translation. After that, taps swap between the cached
        // translatedText and the original description without another call.
        seeTranslationContainer.setOnClickListener {
            classAttachment?.also {
                if (it.translatedText == null) {
                    getTranslatedText()
                } else {
                    if (it.isTranslated) {
                        it.isTranslated = !it.isTranslated
                        tvDescription.text = it.description
                        tvSeeTranslation.text = getString(R.string.see_translation)
                    } else {
                        it.isTranslated = !it.isTranslated
                        tvDescription.text = it.translatedText
                        tvSeeTranslation.text = getString(R.string.see_original)
                    }
                }
            }
        }
        // The resource type can be changed only outside view mode.
        if (!isClassFileView) {
            binding.tvDdResourceType.setOnClickListener {
                showResourceTypePopup()
            }
        }
        // Needs a token and a class id. The call is skipped when a chip with exactly this title is
        // already attached, but the title is not checked against the class's other categories.
        newCategoryContainer.setOnClickListener {
            if (activeUser?.apiToken != null && classObject?.id != null) {
                if (etCategories.text != null
                    && !checkIfCategoryExistAlready(etCategories.text.toString())
                ) {
                    progressDialog.show()
                    ClassFileApiClient.addClassAttachmentCategory(
                        activeUser?.apiToken!!, etCategories.text.toString(),
                        classObject?.id!!,
                        createResourceCategoryResponse
                    )
                }
            }
        }

        // setOnClickListener keeps only the last listener, so in view mode this replaces the
        // picker click set earlier in this method.
        if (isClassFileView) {
            attachmentContainer.setOnClickListener {
                val doc: Document = classAttachment?.document ?: Document()
                openDocument(doc)
            }
            toolbar1.actionBtn.setOnClickListener(null)
            toolbar1.actionBtn.visibility = View.GONE
        }
    }

    /**
     * The chip is inserted at childCount - 1, so the view that was last in flCategories stays
     * last. For example, with 3 children the chip goes to index 2. Its close button removes the
     * chip and the first attached category with the same title.
     */
    private fun addNewChip(title: String, shouldShowRemoveIcon: Boolean = true) = binding.apply {
        val chip = layoutInflater.inflate(R.layout.chip_layout, flCategories, false)
        val chipTitle: TextView? = chip.findViewById(R.id.tv_chip_title)
        chipTitle?.text = title
        flCategories.addView(chip, flCategories.childCount - 1)
        val closeButton = chip.findViewById<ImageView>(R.id.iv_chip_cancel)

        closeButton.showViewIf(shouldShowRemoveIcon)

        closeButton.setOnClickListener {
            flCategories.removeView(chip)
            val matchingCategories = addedCategoriesList.filter { resourceCategory ->
                resourceCategory.title == chipTitle?.text
            }
            if (matchingCategories.isNotEmpty()) addedCategoriesList.remove(matchingCategories[0])
        }
    }

    /**
     * The checks run in order (title, then document for files only, then URL for links only). The
     * first one that fails shows an error and returns false.
     */
    private fun validate(): Boolean {
        binding.apply {
            attachmentTitle = etFileTitle.text.toString().trim()
            description = etFileDescription.text.toString().trim()
            url = etResource.text.toString().trim()
        }
        if (!url.lowercase(Locale.getDefault()).contains("http://")
            && !url.lowercase(Locale.getDefault()).contains("https://")
        ) {
            url = "https://$url"
        }

        if (attachmentTitle.isEmpty()) {
            AppUtils.showError(this, getString(R.string.class_file_error, "title"))
            return false
        }
        if (!documentAdded && !isLink) {
            AppUtils.showError(
                this,
                getString(R.string.class_file_add)
            )
            return false
        }
        if (isLink && !TextUtil.isValidUrl(url)) {
            AppUtils.showError(
                this,
                getString(R.string.enter_url)
            )
            return false
        }
        return true
    }


    /**
     * Registered as a property initializer, so registration happens while the activity is created,
     * before it is started, as the Activity Result API requires. Only an OK result with a URI is
     * passed on.
     */
    var FilePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) { // There are no request codes
                val data: Intent? = result.data
                val fileUri: Uri? = data?.data
                if (fileUri != null) {
                    val fileName = getFileName(fileUri)
                    val fileExtension = getFileExtension(fileUri)
                    onFileSelected(fileName = fileName, fExtension = fileExtension, fileUri = fileUri)
                }
            }
        }
    /**
     * Unlike the file launcher, a result is accepted when either the code is OK or the result
     * carries data. It still needs a non-null URI.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK || result.data != null) { // There are no request codes
                val data: Intent? = result.data
                val fileUri: Uri? = data?.data
                if (fileUri != null) {
                    val fileName = getFileName(fileUri)
                    val fileExtension = getFileExtension(fileUri)
                    onFileSelected(fileName = fileName, fExtension = fileExtension, fileUri = fileUri)
                }
            }
        }

    /**
     * The send list is a copy, so removing items from it leaves the rows on screen intact.
     */
    private fun createEditClassApi() {
        val documentsToSend = ArrayList(documentList)
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            // already uploaded documents are not sent again
            documentsToSend.removeIf { it.id != null }
        }

        // Only new files count toward the size limit. When it is exceeded, the progress dialog is
        // dismissed and nothing is sent.
        if (areAttachmentsLargerThanLimit(documentsToSend)
        ) {
            progressDialog.dismiss()
            return
        }
        // Only category ids are sent; attached categories without an id are dropped.
        val addedCategories = ArrayList(addedCategoriesList.mapNotNull {
            it.id
        })
        // The token and the callback come from the stored user read in onCreate, not from
        // activeUser. With no stored user nothing is sent.
        user?.let {
            ClassFileApiClient.addClassFile(
                it.apiToken!!,
                classObject?.id!!,
                attachmentTitle,
                description,
                newAttachment,
                classDocument,
                selectedId,
                classResourceType,
                url,
                addedCategories,
                documentsToSend,
                deletedDocsList,
                addEditResponse,
            )
        }
    }

    /**
     * A successful save goes through the back dispatcher, so the onBackButtonPressed handler sets
     * the result and finishes the activity.
     */
    private val addEditResponse = object : IResponse<CreateClassResponse, String> {
        override fun onSuccess(result: CreateClassResponse) {
            progressDialog.hide()
            onBackPressedDispatcher.onBackPressed()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@ClassFileCreateEditActivity, error)
        }
    }

    /**
     * The image picker opens only when the external storage state equals the R.string.mounted
     * text. Any choice other than index 0 opens the document picker.
     */
    private fun showTypeSelectorDialog() {
        DialogUtil.themedDialog(this@ClassFileCreateEditActivity)
            .title(getString(R.string.select_file_type))
            .items(fileTypeArray)
            .itemsCallbackSingleChoice(
                -1,
                MaterialDialog.ListCallbackSingleChoice { dialog, view, which, text ->
                    if (text.toString() == fileTypeArray[0]) {
                        if (Environment.getExternalStorageState().equals(getString(R.string.mounted))) {
                            val intent = Intent()
                            intent.setType("image/*")
                            intent.setAction(Intent.ACTION_GET_CONTENT)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            ImagePickerLauncher.launch(
                                Intent.createChooser(
                                    intent,
                                    getString(R.string.select_img)
                                )
                            )
                        }
                    } else {
                        openNativeFilePicker()
                    }
                    true
                }).show()
    }

    /**
     * Takes either a File, whose name and extension come from the file, or a URI with its name and
     * extension, whose content is read through convertUriToBase64.
     */
    private fun onFileSelected(
        file: File? = null,
        fileName: String? = null,
        fExtension: String? = null,
        fileUri: Uri? = null
    ) {
        binding.apply {
            file?.let {
                documentName = it.name
                fileExtension = it.extension
                documentString = FileUtil.getBase64String(it).toString()
            } ?: run {
                documentName = fileName ?: ""
                fileExtension = fExtension ?: ""
                documentString = this@ClassFileCreateEditActivity.convertUriToBase64(fileUri).toString()
            }
            // Each pick replaces classDocument but is appended to documentList. After two picks,
            // documentList holds both while classDocument holds only the second.
            classDocument = ClassDocument()
            classDocument?.name = documentName
            classDocument?.extension = fileExtension
            documentAdded = true
            classDocument?.document = documentString
            newAttachment = 1
            documentList.add(
                Document(
                    null, documentName, null, null, null, null,
                    null, null, null, null, documentString, fileExtension, null, null, file = file,
                    editingOrCreating = true
                )
            )
            attachmentAdapter.setData(documentList)

        }
    }

    /**
     * The wildcard type combined with EXTRA_MIME_TYPES limits the chooser to the document types
     * listed in AppConstants.
     */
    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("*/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.setAction(Intent.ACTION_GET_CONTENT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_document)))
    }

    private fun openImagePicker() {
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * Only readRequestCode is handled. A grant reopens the file type dialog, and a denial shows
     * the storage rationale.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            readRequestCode -> {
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

    /**
     * Position 0 is link and position 1 is file. Every choice clears the URL field and rewrites
     * the title hint, for example "link" becomes the argument of enter_file_title.
     */
    private fun showResourceTypePopup() {
        val items = listOf<String>(
            getString(R.string.link),
            getString(R.string.resource_type_file)
        )
        val themedDialog: MaterialDialog.Builder = MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
        themedDialog.title(getString(R.string.resource_type))
            .items(items).itemsCallback { dialog, itemView, position, text ->
                isLink = position == 0
                binding.apply {
                    tvDdResourceType.text = text
                    etFileTitle.hint = String.format(
                        getString(R.string.enter_file_title),
                        text.toString().lowercase(Locale.getDefault())
                    )
                    attachmentContainer.visibility = View.VISIBLE
                    url = ""
                    etResource.setText("")
                    // Choosing link clears documentAdded. Choosing file does not set it back, so
                    // after switching link to file the user must pick a file before validate
                    // passes.
                    if (isLink) {
                        classResourceType = "link"
                        newAttachment = 0
                        documentAdded = false
                        url = ""
                        tvUrlTitle.visibility = View.VISIBLE
                        etResource.visibility = View.VISIBLE
                        attachmentContainer.visibility = View.GONE
                    } else {
                        classResourceType = "file"
                        tvUrlTitle.visibility = View.GONE
                        etResource.visibility = View.GONE
                        attachmentContainer.visibility = View.VISIBLE
                    }
                }
            }.show()
    }

    /**
     * The description is translated from the resource's language into the device display language.
     * Nothing happens when the token, description or language is missing.
     */
    private fun getTranslatedText() {
        if (activeUser?.apiToken != null && classAttachment?.description != null
            && classAttachment?.language != null
        ) {
            progressDialog.show()
            TranslationApiClient.getTranslatedText(
                activeUser?.apiToken!!,
                classAttachment?.description!!,
                classAttachment?.language!!,
                LocaleUtil.getDeviceDisplayLanguage(),
                translateListener
            )
        }
    }

    /**
     * The translation is cached on classAttachment and marked as shown, so the next tap on the
     * toggle restores the original.
     */
    private val translateListener = object : IResponse<TranslationResponse, String> {
        override fun onSuccess(result: TranslationResponse) {
            binding.apply {
                progressDialog.hide()
                classAttachment?.translatedText = result.translatedText
                classAttachment?.isTranslated = true
                tvDescription.text = result.translatedText
                tvSeeTranslation.text = getString(R.string.see_original)
            }
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@ClassFileCreateEditActivity, error)
            progressDialog.hide()
        }
    }
    /**
     * A newly created category is added to the picker and the class, then attached as a chip, and
     * the category field is cleared.
     */
    private val createResourceCategoryResponse = object : IResponse<ClassResourceCategoryResponse, String> {
        override fun onSuccess(result: ClassResourceCategoryResponse) {
            progressDialog.dismiss()
            shouldUpdateClassObject = true
            selectedResourceCategory = null
            if (result.classResourceCategory != null) {
                binding.apply {
                    // The identity check stops the category from being added twice once both names
                    // point to one list. That happens after editResourceCategoryResponse assigns
                    // resourcesCategoriesList to classObject.
                    if (resourcesCategoriesList !== classObject?.resourceCategories) {
                        resourcesCategoriesList.add(result.classResourceCategory!!)
                    }
                    classObject?.resourceCategories?.add(result.classResourceCategory!!)
                    etCategories.setText(null)
                    resourceCategoryAdapter?.notifyDataSetChanged()
                }
                addedCategoriesList.add(result.classResourceCategory!!)
                addNewChip(result.classResourceCategory!!.title!!)
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@ClassFileCreateEditActivity, error)
        }
    }

    /**
     * Every picker row whose id matches the selected category is replaced by the server's copy. A
     * null category in the response throws because of the !! operator.
     */
    private val editResourceCategoryResponse = object : IResponse<ClassResourceCategoryResponse, String> {
        override fun onSuccess(result: ClassResourceCategoryResponse) {
            progressDialog.dismiss()
            shouldUpdateClassObject = true
            resourcesCategoriesList.forEachIndexed { index, cat ->
                if (cat.id == selectedResourceCategory?.id) {
                    resourcesCategoriesList.set(index, result.classResourceCategory!!)
                }
            }
            // After this assignment classObject and the picker share one list, which
            // createResourceCategoryResponse checks before adding.
            classObject?.resourceCategories = resourcesCategoriesList

            resourceCategoryAdapter?.notifyDataSetChanged()
            selectedResourceCategory = null
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@ClassFileCreateEditActivity, error)
        }
    }

    /**
     * The deleted category is removed from the class, from the picker and, if it was attached,
     * from addedCategoriesList together with its chip. The owned-class list is flagged to reload.
     */
    private val deleteResourceCategoryResponse = object : IResponse<Success, String> {
        override fun onSuccess(result: Success) {
            progressDialog.dismiss()
            BaseClassListFragment.shouldUpdateOwnedList = true
            shouldUpdateClassObject = true
            classObject?.resourceCategories?.remove(selectedResourceCategory)
            resourcesCategoriesList.remove(selectedResourceCategory) // removing category from main list
            resourceCategoryAdapter?.notifyDataSetChanged()
            if (addedCategoriesList.remove(selectedResourceCategory)) { // removing category from category chips list
                removeChip(selectedResourceCategory?.title)
            }
            selectedResourceCategory = null
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@ClassFileCreateEditActivity, error)
        }
    }
    /**
     * Compares exact, case-sensitive titles against the categories attached to this resource only.
     */
    private fun checkIfCategoryExistAlready(categoryTitle: String?) =
        addedCategoriesList.any { categories -> categories.title == categoryTitle }

    /**
     * Children without a tv_chip_title view are skipped. The loop stops after the first match
     * because removing a view shifts the indices.
     */
    private fun removeChip(title: String?) = binding.apply {
        for (i in 0 until flCategories.childCount) {
            val chipTitle: TextView? = flCategories.getChildAt(i).findViewById(R.id.tv_chip_title)
            if (chipTitle != null && chipTitle.text.toString() == title) {
                flCategories.removeViewAt(i)
                break
            }
        }
    }

    private val onCategoryItemClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(position: Int) {
            // The position refers to the adapter's current list, which may be filtered by the text
            // typed in the category field.
            val resourceCategory = resourceCategoryAdapter?.getDataList()?.get(position)!!
            // A category whose title is already attached is ignored, so tapping it twice adds one
            // chip.
            if (!checkIfCategoryExistAlready(resourceCategory.title)) {
                addedCategoriesList.add(resourceCategory)
                addNewChip(resourceCategory.title!!)
            }
        }

        override fun onClickMoreOption(position: Int) {
            // The selection is kept for the edit and delete actions of the options sheet.
            selectedResourceCategory = resourceCategoryAdapter?.getDataList()?.get(position)
            mView.tvFileName.text = selectedResourceCategory?.title
            mBottomSheet.show()
        }
    }

    /**
     * Always builds a new sheet and registers this activity as its listener, so each edit starts
     * from fresh arguments.
     */
    private fun getEditCategoryBottomSheet() {
        if (editCategoryBottomSheet != null) {
            editCategoryBottomSheet = null
        }
        editCategoryBottomSheet = EditCategoryBottomSheet()
        editCategoryBottomSheet!!.setOnBottomSheetDismissListener(this)
    }

    /**
     * The options menu is dismissed once the token, class id and title are present. The rename is
     * skipped when an attached category already has this title.
     */
    override fun onSaveCategory(title: String?) {
        if (activeUser?.apiToken != null && classObject?.id != null && title != null) {
            mBottomSheet.dismiss()
            if (!checkIfCategoryExistAlready(title)) {
                progressDialog.show()
                ClassFileApiClient.editClassAttachmentCategory(
                    activeUser?.apiToken!!, title, selectedResourceCategory?.id?.toString(),
                    editResourceCategoryResponse
                )
            }
        }
    }

    /**
     * The toolbar home arrow goes through the same back handler as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBottomSheetClose() {
    }

    private fun openDocument(doc: Document) {
        val intent =
            Intent(this, WebActivity::class.java).apply {
                // Image and PDF URLs load directly. Other types are wrapped in the Google Docs
                // viewer, with the original URL appended encoded.
                if (doc.type?.contains("image") == true || doc.type?.contains("pdf") == true) {
                    putExtra("pageUrl", doc.originalUrl)
                } else putExtra("pageUrl", AppUtils.viewerUrl(doc.originalUrl))
                // Both branches also pass the document name as the page title and ask WebActivity
                // to offer a download.
                putExtra("pageName", doc.name)
                putExtra("download", true)
            }
        startActivity(intent)
    }
}
