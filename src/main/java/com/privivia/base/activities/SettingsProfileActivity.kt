/*
 * Lets the signed-in user view and edit their profile. A profile request fills the form, pickers
 * and child screens change single fields, and the toolbar action validates the form and sends it
 * all in one update call. Loading runs through profileResponseListener, which stores the user and
 * builds the photo bottom sheet in setView; only after that are click listeners attached, so
 * nothing responds to taps until the profile arrives. A photo from the gallery, camera or cropper
 * is shown at once and Base64-encoded on a background job, and callToApi waits for that job before
 * submitting. Results from the timezone, language and program screens return through
 * activityLauncher into onActivityResult. The update and delete responses decide whether the app
 * restarts, the screen finishes or the user is sent back to pick programs.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.program.ProgramListingActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySettingsProfileBinding
import com.privivia.base.databinding.BottomSheetDpActionBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.AdminMessagesFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.models.ProfileChangeResponse
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.models.language.Language
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.TextUtil
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as its own View.OnClickListener, so most form rows and bottom-sheet items go through the
 * single onClick dispatcher, which tells them apart by comparing view identity.
 */
class SettingsProfileActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySettingsProfileBinding
    /**
     * The launches here do not attach these three codes. onActivityResult matches them only when
     * the returned intent carries an int extra named requestCode with the same value.
     */
    private val timezoneRequestCode = 1001
    private val languageRequestCode = 1002
    private val programRequestCode = 1003
    /**
     * Permission request code for gallery access. onRequestPermissionsResult opens the picker when
     * this code comes back granted.
     */
    private val readRequestCode = 1004
    /**
     * Id of the chosen school. It is set from the profile's school object or from the school
     * dialog, and sent with the update and, for students, to the program screen.
     */
    private var schoolId = ""
    /**
     * validate is the only method that copies these form values from the inputs. callToApi and the
     * retry path therefore send what was on screen at the last validation.
     */
    private var fName = ""
    private var lName = ""
    /**
     * Holds a URL, a content or file URI string, or empty after removal. Empty makes the update
     * send 1 as its last flag, and empty or the text null hides the view and remove items in the
     * bottom sheet.
     */
    private var profilePicture = ""
    private var essentialId = ""
    private var studentId = ""
    private var mBookMeUrl = ""
    private var timezone = ""
    /**
     * Code looked up from LocaleUtil's language map and sent with the update.
     */
    private var languageCode = ""
    /**
     * Base64 of the compressed picked photo. The conversion job writes it, and it stays null until
     * a photo is chosen.
     */
    private var mProfileBase64: String? = null
    /**
     * Language index from LocaleUtil, passed to the language screen. It is -1 until a language is
     * known.
     */
    private var mIndex = -1
    private var user: User? = null
    /**
     * Full program list returned by the program screen, with isSelected flags. validate turns it
     * into changes to programIdsList.
     */
    private var programList = ArrayList<Program>()
    /**
     * Ids sent with the update, seeded from the user's programs in setView.
     */
    private var programIdsList = ArrayList<String>()
    /**
     * Created by setBottomSheet during setView. Reading it before the profile has loaded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetDpActionBinding
    /**
     * Becomes true after the server rejects the programs. From then on it is sent with every
     * update and passed to the program screen as is_from_error.
     */
    private var isGetError: Boolean? = false
    /**
     * The latest photo encoding job. A new pick cancels the old one, and callToApi joins it before
     * reading mProfileBase64.
     */
    private var conversionJob: Job? = null
    /**
     * Permission request code for the camera, checked in onRequestPermissionsResult.
     */
    private val cameraRequestCode = 102
    private val requestImagePicker = 103
    private val requestCamera = 104
    /**
     * Path of the file the camera app writes into. It comes from openCamera's return value and is
     * cleared once an OK capture is used.
     */
    private var cameraPhotoPath: String? = null
    private var choosePhoto = false
    /**
     * Set once a language is picked. Saving then asks for confirmation first, and a successful
     * save restarts the task at MainActivity instead of finishing.
     */
    private var shouldRestart = false


    /**
     * Handles the first profile load. On failure only a toast appears, and setView and
     * setListeners never run, so the form stays empty and does not respond to taps.
     */
    private val profileResponseListener = object : IResponse<LogInSignUpResult, String> {
        override fun onSuccess(result: LogInSignUpResult) {
            progressDialog.dismiss()
            user = result?.user
            // Must be set before setView, because setBottomSheet reads it to pick the visible
            // sheet items. A null thumbUrl turns into the text null here, which that check treats
            // like empty.
            profilePicture = user?.thumbUrl.toString()
            setView()
            // Runs after setView because it references mView, which setBottomSheet creates.
            setListeners()
            setProfileImage(profilePicture)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            showToast(error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsProfileBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.profile))
        setToolbarButtonText(getString(R.string.save))

        binding.userLanguageTv.setTextColor(accentColor)
        binding.resetPasswordTv.setTextColor(accentColor)

        // The request is asynchronous. The form is filled only when profileResponseListener
        // succeeds.
        getUserProfile()
        // The school picker reads the shared school list, which no other screen may have loaded yet.
        if (schoolList.isEmpty()) getSchoolList()
    }

    private fun getUserProfile() {
        progressDialog.show()
        // The non-null assertion throws if there is no active user or token.
        UserApiClient.getUserProfile(activeUser?.apiToken!!, profileResponseListener)
    }

    /**
     * Asks for any image through a system chooser, limited to openable content so the returned URI
     * can be read as a stream. The result lands in ImagePickerLauncher.
     */
    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent, getString(R.string.select_img)
            )
        )
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.data != null) {
            val imageUri = result.data?.data
            var picturePath: String? = null
            imageUri?.let {
                // When FileUtil cannot resolve a filesystem path, the picked content is copied
                // into a cache file instead.
                picturePath = FileUtil.getPath(this, it) ?: FileUtil.getFileFromPickerUri(this, it)?.path
                // The preview loads straight from the URI, while encoding uses the resolved file.
                // If no file can be made, the preview still changes but no Base64 is produced.
                profilePicture = imageUri.toString()
                val file = picturePath?.let { it1 -> File(it1) }
                Glide.with(this).load(imageUri).into(binding.personPic)
                file?.let { setProfileString(file) }
            }
        }
    }
    /**
     * Ignores the result when no target path was recorded or when the capture did not return OK.
     */
    var cameralauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (cameraPhotoPath != null && result.resultCode == Activity.RESULT_OK) {
            profilePicture = cameraPhotoPath!!
            val f = File(cameraPhotoPath!!)
            Glide.with(this).load(f).into(binding.personPic)
            setProfileString(f)
            // Cleared so that a later camera result with no fresh openCamera call does nothing.
            cameraPhotoPath = null
        }
    }

    /**
     * Shared by the timezone, password, language and program screens. Only OK results reach
     * onActivityResult, which tells them apart by the requestCode extra.
     */
    var activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onActivityResult(result)
        }
    }

    /**
     * Creates the target file first and passes its URI as EXTRA_OUTPUT, so the camera app writes
     * the full image there. Returns that path for cameralauncher, or null when no camera app
     * resolves or the file cannot be created.
     */
    fun openCamera(): String? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            var file: File? = null
            try {
                file = AppUtils.createImageFile(this)
            } catch (e: IOException) {
                // without a file there is nothing to capture into
            }
            if (file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriFromFile(this, file))
                cameralauncher.launch(intent)
                return file.absolutePath
            }
        }
        return null
    }

    fun onActivityResult(result: ActivityResult) {
        // Hides the photo sheet whenever any child screen returns OK.
        mBottomSheet.hide()
        // Null when the returned intent has no extras. When extras exist but the key is missing,
        // getInt gives 0, which matches none of the codes compared below.
        val requestCode = result.data?.extras?.getInt("requestCode")
        val data = result.data
        val resultCode = result.resultCode
        // Crop results are handled only when the returned intent carries the cropper's code under
        // requestCode.
        if (requestCode != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val cropResult = CropImage.getActivityResult(result.data)

            if (resultCode == RESULT_OK) {
                val resultUri: Uri = cropResult.uri
                profilePicture = resultUri.toString()
                Glide.with(this).load(resultUri).into(binding.personPic)
                // Encodes from the URI's path component, which is read as a local file path.
                setProfileString(resultUri)
            } else if (requestCode != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val errorMessage = cropResult.error.message
                if (errorMessage != null) {
                    AppUtils.showError(this, errorMessage)
                }
            }
        }
        if (requestCode != null && requestCode == timezoneRequestCode) {
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the label changes here. validate later copies the label text into timezone.
                val timeZone = result.data?.extras?.get("timezone") as String?
                timeZone?.let {
                    binding.timezoneTv.text = it
                }
            }
        } else if (requestCode != null && requestCode == languageRequestCode) {
            if (result.resultCode == Activity.RESULT_OK) {
                val language = result.data?.extras?.get("language") as Language?
                language?.let { lng ->
                    val languageMap = LocaleUtil.getLanguageMap().mapValues { it.value }
                    // The picked display name is mapped back to a code through LocaleUtil's
                    // name-to-code map. A name missing from the map gives the text null.
                    languageCode = languageMap[lng.name].toString()
                    mIndex = LocaleUtil.setSelectedLanguage(languageCode)
                    binding.userLanguageTv.text = lng.name
                    // Only records the change. The app locale is applied after a successful save.
                    shouldRestart = true
                }
            }
        } else if (requestCode != null && requestCode == programRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val list =
                    result.data?.extras?.get("programList") as ArrayList<Program>?
                programList = list!!
                val selectedPrograms = ArrayList<Program>()
                programList.forEach { program ->
                    if (program.isSelected) {
                        selectedPrograms.add(program)
                    }
                }
                // Only the count of selected programs is shown here. The id list is reconciled
                // later in validate.
                setProgramView(selectedPrograms)
            }
        }
    }

    /**
     * Both overloads cancel any earlier encoding and start a new one, so only the latest pick can
     * set mProfileBase64. When FileUtil.compressImage returns null, the original file is encoded
     * instead.
     */
    private fun setProfileString(profileUri: Uri) {
        val path = profileUri.path
        path?.let { imgPath ->
            val file = File(imgPath)
            conversionJob?.cancel()
            conversionJob = GlobalScope.launch {
                var newFile = FileUtil.compressImage(this@SettingsProfileActivity, file)
                if (newFile == null) {
                    newFile = file
                }
                val encoded = FileUtil.getBase64String(newFile)
                // The isActive check keeps a cancelled job from overwriting the result of a newer
                // pick.
                if (isActive) mProfileBase64 = encoded
            }
        }
    }

    /**
     * File-based counterpart of the URI overload, used for gallery and camera picks. A null file
     * does nothing.
     */
    private fun setProfileString(image: File?) {
        image?.let { file ->
            conversionJob?.cancel()
            conversionJob = GlobalScope.launch {
                var newFile = FileUtil.compressImage(this@SettingsProfileActivity, file)
                if (newFile == null) {
                    newFile = file
                }
                val encoded = FileUtil.getBase64String(newFile)
                if (isActive) mProfileBase64 = encoded
            }
        }
    }

    private fun setView() {
        setBottomSheet()
        // The asterisk marks the two name fields that validate requires.
        binding.tvFnameTitle.text = getString(R.string.first_name) + " *"
        binding.lnameTitle.text = getString(R.string.last_name) + " *"
        binding.tvSchoolHeader.text = AppTenantData.getSchoolLabel(true)
        // Only the first letter of the student label is capitalized, so student becomes Student.
        binding.tvStudentId.text = String.format(
            getString(R.string.student_id),
            AppTenantData.getStudentLabel(true)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString() })
        // Essential Ed fields are hidden when the tenant has no Essential Ed URL. For non-students
        // they are hidden again below regardless.
        if (AppTenantData.essentialEdUrl.isEmpty()) {
            binding.tvEssentialEdId.visibility = View.GONE
            binding.etEssentialEdId.visibility = View.GONE
        }
        binding.timezoneTv.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.schoolNameTv.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.resetPasswordTv.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.userLanguageTv.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        AppUtils.setCursorDrawableColor(binding.firstNameEt)
        AppUtils.setCursorDrawableColor(binding.lastNameEt)
        AppUtils.setCursorDrawableColor(binding.studentIdEt)
        AppUtils.setCursorDrawableColor(binding.youCanBookMeEt)
        AppUtils.setCursorDrawableColor(binding.etEssentialEdId)


        // When canStudentChangeProgram returns 0, the program row is dimmed for students, and
        // onClick ignores taps on that row in the same case.
        if (user?.type == UserType.STUDENT.type) {
            AppTenantData.canStudentChangeProgram()?.let { it ->
                if (it == 0) {
                    binding.programNameTv.alpha = 0.2f
                    binding.programCountTv.alpha = 0.2f
                    binding.programImageView.alpha = 0.2f
                    binding.ivArrow.alpha = 0.1f
                }
            }
        }
        user?.let { user ->
            binding.timezoneTv.text = user.timezone
            user.firstName?.let { firstName ->
                binding.firstNameEt.setText(firstName)
            }
            user.lastName?.let { lastName ->
                binding.lastNameEt.setText(lastName)
            }
            user.studentId?.let { studentId ->
                binding.studentIdEt.setText(studentId)
            }
            user.essentialEdId?.let { essentialEdId ->
                binding.etEssentialEdId.setText(essentialEdId)
            }
            // The stored code is turned back into its display name by filtering the map on value.
            // first throws NoSuchElementException if the code is not in the map.
            user.language?.let { language ->
                val languageMap = LocaleUtil.getLanguageMap().mapValues { it.value }
                val filteredMap = languageMap.filterValues { it == language }
                binding.userLanguageTv.text = filteredMap.keys.first().toString()
                languageCode = language
                mIndex = LocaleUtil.setSelectedLanguage(languageCode)

            }
            val settings = AppTenantData.getSettings()
            // The booking URL rows stay only when the tenant's allowBookAppointment setting equals
            // 1. Students hide them below in every case.
            if (settings == null || settings.module?.allowBookAppointment != 1) {
                binding.youCanBookMeEt.hideView()
                binding.youCanBookMeTag.hideView()
            }
            if (user.type == UserType.STUDENT.type) {
                binding.advisorLayout.showView()
                binding.advisorSeparator.showView()
                user.advisor?.let {
                    // The advisor name is shortened by TextUtil.addEllipsis with a limit of 23.
                    binding.advisorEt.setText(TextUtil.addEllipsis(it.userName.orEmpty(), 23))
                }
                binding.youCanBookMeTag.visibility = View.GONE
                binding.youCanBookMeEt.visibility = View.GONE
                binding.studentIdLayout.visibility = View.VISIBLE
                binding.studentIdSeparator.visibility = View.VISIBLE
            } else {
                binding.advisorLayout.hideView()
                binding.advisorSeparator.hideView()
                user.appointmentLink?.let {
                    // Uses append, not setText, so the link is added after whatever the field
                    // already holds.
                    binding.youCanBookMeEt.append(it)
                }
                setBookMeText()
                binding.studentIdLayout.visibility = View.GONE
                binding.studentIdSeparator.visibility = View.GONE
                binding.tvEssentialEdId.visibility = View.GONE
                binding.etEssentialEdId.visibility = View.GONE

            }
            // School admins get neither the school header nor the school row.
            if (user?.type == UserType.SCHOOL_ADMIN.type) {
                binding.tvSchoolHeader.visibility = View.GONE
                binding.schoolLayout.visibility = View.GONE
            }
            user.schoolObject?.let { school ->
                setSchoolView(school)
            }
            setProgramView(user.programs)
            // Seeds the ids that validate later adds to or removes from.
            programIdsList = user.programs.map { it.id } as ArrayList<String>
            // Only the first email and the first phone number are shown.
            user.emails?.firstOrNull()?.let {
                binding.etEmail.setText(it.email)
            }
            user.phoneNumbers?.firstOrNull()?.let {
                binding.etPhoneNo.setText(it.phoneNumber)
            }
        }
    }

    /**
     * Built again on each setView call. Whether view and remove show depends on profilePicture at
     * that moment.
     */
    private fun setBottomSheet() {
        mBottomSheet = BottomSheetDialog(this)
        mView = BottomSheetDpActionBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)
        mView.tvViewDp.hideViewIf(profilePicture.isEmpty() || profilePicture.equals(
            "null",
            true
        ))
        mView.tvRemoveDp.hideViewIf(profilePicture.isEmpty() || profilePicture.equals(
            "null",
            true
        ))
    }

    /**
     * Lists names from the shared BaseActivity.schoolList, which onCreate fetches when it is
     * empty. If that list is still empty, the dialog has no items.
     */
    private fun showSchoolListDialog() {
        val schoolStringList = ArrayList<String?>()
        BaseActivity.schoolList.forEach {
            schoolStringList.add(it.name)
        }
        MaterialDialog.Builder(this).theme(Theme.LIGHT).titleColor(accentColor)
            .contentColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                )
            ).title(
                String.format(getString(R.string.select_school), AppTenantData.getSchoolLabel(true))
            ).items(
                schoolStringList
            ).itemsCallback { _, _, position, name ->
                if (BaseActivity.schoolList.size > position) {
                    // The pick is accepted only if the index is still in range of the shared list
                    // and still holds the same name. Otherwise the not-available dialog is shown.
                    if (BaseActivity.schoolList[position].name == name) {
                        val schoolId = BaseActivity.schoolList[position].id
                        schoolId?.let {
                            this.schoolId = schoolId
                        }
                        val schoolData = BaseActivity.schoolList[position]
                        setSchoolView(schoolData)
                    } else {
                        DialogUtil.showSchoolNotAvailableDialog(this)
                    }
                } else {
                    DialogUtil.showSchoolNotAvailableDialog(this)
                }
            }.show()
    }

    private fun setSchoolView(school: School) {

        // A null id becomes the text null here, unlike the null check in the school dialog.
        schoolId = school.id.toString()
        binding.schoolNameTv.text = school.name
        // Clears the previous logo so it does not show while the new one loads.
        binding.schoolImageView.setImageDrawable(null)
        ImageUtil.loadImage(
            this,
            binding.schoolImageView,
            school.thumbUrl,
            placeholder = R.drawable.placeholder_marker
        )
    }

    /**
     * For 0 and 1 programs the label comes from getProgramLabel(); for larger counts it comes from
     * getProgramLabel(false). For example, 3 programs formats program_selected with 3 and the
     * second label in lower case.
     */
    private fun setProgramView(programs: ArrayList<Program>) {
        binding.tvProgramHeader.text = AppTenantData.getProgramLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        binding?.programNameTv?.text = AppTenantData.getProgramLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        binding.programCountTv.text = when (programs.size) {
            0 -> String.format(getString(R.string.tap_to_select_programs), AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault()))
            1 -> String.format(getString(R.string.program_selected), 1, AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault()))
            else -> String.format(getString(R.string.program_selected), programs.size, AppTenantData.getProgramLabel(false)?.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Colors only the trailing appointment words. The span starts at the total length minus that
     * string's length, so it must be set before the URL suffix is appended, which stays uncolored.
     */
    private fun setBookMeText() {
        val text =
            getString(R.string.enter) + " " + getString(R.string.appointment_Schedualing)
        val ssb = SpannableStringBuilder(text)

        ssb.setSpan(
            ForegroundColorSpan(accentColor),
            ssb.length - getString(R.string.appointment_Schedualing).length,
            ssb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val defaultText = " URL"
        ssb.append(defaultText)

        binding.youCanBookMeTag.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Uses the profile placeholder drawable. Removing the photo passes an empty string here.
     */
    private fun setProfileImage(url: String?) {
        ImageUtil.loadImage(
            this,
            binding.personPic,
            url,
            placeholder = R.drawable.profile,
        )
    }

    private fun setListeners() {
        binding.timezoneTv.setOnClickListener(this)
        binding.resetPasswordTv.setOnClickListener(this)
        binding.userLanguageTv.setOnClickListener(this)
        binding.profileImageLayout.setOnClickListener(this)
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.deleteAccountBtn.setOnClickListener(this)
        binding.schoolLayout.setOnClickListener(this)
        binding.programLayout.setOnClickListener(this)
        binding.etEmail.setOnClickListener(this)
        mView.tvViewDp.setOnClickListener(this)
        mView.tvChooseDp.setOnClickListener(this)
        mView.tvTakeDp.setOnClickListener(this)
        mView.tvRemoveDp.setOnClickListener(this)
        mView.tvCancelDp.setOnClickListener(this)
        // This icon has its own lambda instead of going through onClick, and it decides from the
        // current visibility of the usage text.
        binding.ivUsernameUsage.setOnClickListener {
            binding.tvEmailUsage.showViewIf(binding.tvEmailUsage.visibility == View.GONE)
        }
    }


    /**
     * The delete request is sent only after confirmation, and only when both the token and the id
     * are present. The result goes to deleteAccountListener.
     */
    private fun showDeleteProfileDialog() {
        DialogUtil.showDialogWithCallBack(
            this,
            getString(R.string.delete_account),
            getString(R.string.are_you_sure_you_want_to_delete_your_account),
            getString(R.string.delete_account),
            getString(R.string.cancel)
        ) { _, _ ->
            activeUser?.apiToken?.let {
                activeUser?.id?.let { userId ->
                    progressDialog.show()
                    UserApiClient.deleteUser(
                        activeUser?.apiToken!!,
                        activeUser?.id!!,
                        deleteAccountListener
                    )
                }
            }
        }
    }

    /**
     * Copies the inputs into the fields the update sends and reconciles program ids, even if a
     * check then fails. It checks first name, last name, student id format and booking URL format
     * in that order, and reports only the first failure.
     */
    private fun validate(): Boolean {
        fName = binding.firstNameEt.text.toString().trim()
        lName = binding.lastNameEt.text.toString().trim()
        essentialId = binding.etEssentialEdId.text.toString().trim()
        studentId = binding.studentIdEt.text.toString().trim()
        mBookMeUrl = binding.youCanBookMeEt.text.toString().trim()
        timezone = binding.timezoneTv.text.toString()
        // Example: programIdsList [a, b], with programList marking b unselected and c selected,
        // becomes [a, c]. Ids absent from programList are left alone, and an id is never added
        // twice.
        programList.forEach { program ->
            if (program.isSelected) {
                if (!programIdsList.contains(program.id)) {
                    programIdsList.add(program.id!!)
                }
            } else {
                programIdsList.remove(program.id!!)
            }
        }
        return when {
            fName.isEmpty() -> {
                AppUtils.showError(this, getString(R.string.enter_first_name)); false
            }

            lName.isEmpty() -> {
                AppUtils.showError(this, getString(R.string.enter_last_name)); false
            }

            // Student id and booking URL are optional. Empty values pass, and only non-empty ones
            // are format-checked.
            studentId.isNotEmpty() && !TextUtil.isStudentIdValid(studentId) -> {
                AppUtils.showError(
                    this,
                    String.format(
                        getString(R.string.student_id_is_not_correct),
                        AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    )
                ); false
            }

            mBookMeUrl.isNotEmpty() && !TextUtil.isValidUrl(mBookMeUrl) -> {
                AppUtils.showError(
                    this,
                    getString(R.string.book_me_url_is_invalid)
                ); false
            }

            else -> true
        }
    }

    override fun onClick(v: View) {
        if (v == binding.timezoneTv) {
            val intent = Intent(this, TimezoneActivity::class.java)
            activityLauncher.launch(intent)
        } else if (v == binding.resetPasswordTv) {
            val intent = Intent(this, ChangePasswordActivity::class.java)
            activityLauncher.launch(intent)
        } else if (v == binding.userLanguageTv) {
            val intent = Intent(this, LanguageActivity::class.java)
            // Passes the current language index under the key languageIndex.
            intent.putExtra("languageIndex", mIndex)
            activityLauncher.launch(intent)
        } else if (v == binding.profileImageLayout) {
            mBottomSheet.show()
        } else if (v == binding.toolbarContainer.actionBtn) {
            if (validate()) {
                // A language change asks for confirmation first, since success restarts at
                // MainActivity. Cancelling keeps the form as it is.
                if (shouldRestart) {
                    DialogUtil.themedDialog(this)
                        .title(getString(R.string.alert))
                        .content(getString(R.string.language_change_content))
                        .positiveText(getString(R.string.ok))
                        .negativeText(getString(R.string.cancel))
                        .cancelable(true)
                        .onPositive { _, _ ->
                            callToApi()
                        }
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                } else {
                    callToApi()
                }
            }
        } else if (v == binding.deleteAccountBtn) {
            showDeleteProfileDialog()
        } else if (v == binding.schoolLayout) {
            showSchoolListDialog()
        } else if (v == binding.programLayout) {
            if (activeUser?.type == UserType.STUDENT.type) {
                // Students cannot open the program screen when canStudentChangeProgram returns 0.
                // A null value lets them through, because null compared with 0 is not equal.
                if (AppTenantData.canStudentChangeProgram()?.compareTo(0) == 0) return

            }
            val intent = Intent(this, ProgramListingActivity::class.java)
            if (activeUser?.type == UserType.STUDENT.type) {
                // Only students pass schoolId to the program screen.
                intent.putExtra("schoolId", schoolId)

            }
            intent.putExtra("is_from_error", isGetError)
            activityLauncher.launch(intent)
        } else if (v == mView.tvViewDp) {
            mBottomSheet.cancel()
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("pageName", getString(R.string.profile_picture))
            // Shows the saved picture URL from activeUser, not a newly picked photo that has not
            // been saved.
            intent.putExtra("pageUrl", activeUser?.thumbUrl)
            startActivity(intent)
        } else if (v == mView.tvTakeDp) {
            mBottomSheet.cancel()
            // Without the permission, the camera opens from onRequestPermissionsResult once the
            // permission is granted.
            if (PermissionManager.checkCameraPermission(this)) {
                cameraPhotoPath = openCamera()
            } else {
                PermissionManager.askCameraPermission(this, cameraRequestCode)
            }
        } else if (v == mView.tvChooseDp) {
            mBottomSheet.cancel()
            if (PermissionManager.checkReadPermission(this)) {
                openImagePicker()
            } else {
                choosePhoto = true
                // The request goes through askWritePermission with the read code.
                // onRequestPermissionsResult opens the picker on grant.
                PermissionManager.askWritePermission(this, readRequestCode)
            }
        } else if (v == mView.tvRemoveDp) {
            DialogUtil.showDialogWithCallBack(
                this,
                getString(R.string.remove_photo),
                getString(R.string.remove_photo_content),
                getString(R.string.remove),
                getString(R.string.cancel),
                { d, _ ->
                    profilePicture = ""
                    // Clears only the local value. The server learns of the removal through the
                    // flag sent on the next save.
                    setProfileImage(profilePicture)
                    mBottomSheet.cancel()
                },
                { d, _ ->
                })
        } else if (v == mView.tvCancelDp) {
            mBottomSheet.cancel()
        } else if (v == binding.etEmail) {
            // Tapping the email field shows the username, or N/A when there is none.
            showToast(user?.userName ?: "N/A")
        }
    }

    /**
     * Compares the loaded user with the submitted values and logs one event per changed field. The
     * appointment and Essential Ed events fire only when the old value was empty and the new one
     * differs; for example, an old null link and a new empty one log nothing.
     */
    private fun logEvent() {
        if (user?.timezone != timezone) {
            FirebaseAnalytics.getInstance(this)
                .logEvent("profile_update_timezone", Bundle())
        }
        // A user without a school logs a school change for any schoolId, even empty, because null
        // never equals a string.
        if (user?.schoolObject?.id != schoolId) {
            FirebaseAnalytics.getInstance(this)
                .logEvent("profile_update_school", Bundle())
        }
        if (user?.appointmentLink.isNullOrEmpty() && user?.appointmentLink.orEmpty() != mBookMeUrl) {
            FirebaseAnalytics.getInstance(this)
                .logEvent("profile_add_appointment_url", Bundle())
        }
        if (user?.essentialEdId.isNullOrEmpty() && user?.essentialEdId.orEmpty() != essentialId) {
            FirebaseAnalytics.getInstance(this)
                .logEvent("profile_add_essential_ed", Bundle())
        }
    }

    /**
     * Runs on a background coroutine so it can join the encoding job, which makes the send wait
     * for the latest photo's Base64. The last flag is 1 when profilePicture is empty and 0
     * otherwise.
     */
    private fun callToApi() {
        progressDialog.show()
        GlobalScope.launch {
            conversionJob?.join()
            // With the job cleared, a retry from the failure dialog sends the Base64 already
            // stored.
            conversionJob = null
            UserApiClient.updateProfile(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                fName,
                lName,
                studentId,
                mBookMeUrl,
                mProfileBase64,
                schoolId,
                timezone,
                languageCode,
                essentialId,
                programIdsList,
                isGetError,
                if (profilePicture.isEmpty()) 1 else 0,
                updateAccountListener
            )
        }
    }

    /**
     * On success it stores the returned user and settings when the response is for this account,
     * reapplies the locale from the saved user, reports OK to the caller, and then restarts or
     * finishes.
     */
    private val updateAccountListener = object : IResponse<ProfileChangeResponse, String> {
        override fun onSuccess(result: ProfileChangeResponse) {
            FirebaseAnalytics.getInstance(this@SettingsProfileActivity)
                .logEvent("profile_update", Bundle())
            logEvent()
            progressDialog.dismiss()
            mBottomSheet.dismiss()
            if (result.user?.id == activeUser?.id) {
                result.user?.let {
                    // Copies the current session's admin school list into the returned user before
                    // it is saved.
                    if (activeUser?.type == UserType.SCHOOL_ADMIN.type) {
                        activeUser?.adminSchoolList?.let { adminSchools ->
                            it.adminSchoolList = adminSchools
                        }
                    }
                    setUser(this@SettingsProfileActivity, it)
                }
                result.setting?.let {
                    AppTenantData.setSettings(it)
                    AppSharedPreference.setSetting(this@SettingsProfileActivity, it)
                    AppSharedPreference.setDocusign(
                        this@SettingsProfileActivity,
                        it.docusign
                    )
                }
                UserSession.clearSchoolThreadIfNecessary(activeUser?.schoolObject?.id)
                AdminMessagesFragment.shouldUpdateList = true
            }
            // The locale is read from the user saved in AppSharedPreference, not taken from
            // languageCode directly.
            LocaleUtil.setLanguage(AppSharedPreference.getUser(this@SettingsProfileActivity), this@SettingsProfileActivity)
            setResult(Activity.RESULT_OK)
            if (shouldRestart) {
                FirebaseAnalytics.getInstance(this@SettingsProfileActivity)
                    .logEvent("profile_update_language", Bundle())
                val intent = Intent(this@SettingsProfileActivity, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every existing activity in the task
                // and starts MainActivity fresh.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // 422: the selected programs are not available for the chosen school
            if (error == "422") {
                // With both lists cleared, the next save sends no program ids unless the user
                // picks programs again.
                programList.clear()
                programIdsList.clear()
                setProgramView(programList)
                // From now on, saves and the program screen receive true for this flag.
                isGetError = true
                DialogUtil.showDialogWithCallBack(
                    this@SettingsProfileActivity,
                    getString(R.string.program_unavailable).format(AppTenantData.getProgramLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }),
                    getString(R.string.program_is_not_in_school).format(AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault()), AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())),
                    getString(R.string.select_program).format(AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())),
                    getString(R.string.cancel)
                ) { dialog, _ ->
                    val intent = Intent(this@SettingsProfileActivity, ProgramListingActivity::class.java)
                    intent.putExtra("schoolId", schoolId)
                    intent.putExtra("is_from_error", isGetError!!)
                    activityLauncher.launch(intent)
                }
            } else {
                // Any other error offers a retry that resends the stored values with this same
                // listener, so a repeated failure shows this dialog again.
                DialogUtil.showDialogWithCallBackNoTitle(
                    this@SettingsProfileActivity,
                    getString(R.string.could_not_update_your_profile, error),
                    getString(R.string.try_again),
                    getString(R.string.cancel)
                ) { dialog, _ ->
                    progressDialog.show()
                    UserApiClient.updateProfile(
                        activeUser?.apiToken!!,
                        activeUser?.id!!,
                        fName,
                        lName,
                        studentId,
                        mBookMeUrl,
                        mProfileBase64,
                        schoolId,
                        timezone,
                        languageCode,
                        essentialId,
                        programIdsList,
                        isGetError,
                        if (profilePicture.isEmpty()) 1 else 0,
                        this
                    )
                }
            }
        }
    }

    /**
     * After a successful delete, the user must confirm before AppUtils.invalidateUser runs. A
     * failure offers a retry with this same listener.
     */
    private val deleteAccountListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            progressDialog.dismiss()
            DialogUtil.showOkDialogWithCallBack(
                this@SettingsProfileActivity,
                getString(R.string.successfully_deleted_your_account),
                getString(R.string.ok)
            ) { dialog, _ ->
                AppUtils.invalidateUser(this@SettingsProfileActivity, false)
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@SettingsProfileActivity,
                getString(R.string.could_not_delete_your_account, error),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { dialog, _ ->
                progressDialog.show()
                UserApiClient.deleteUser(
                    activeUser?.apiToken!!,
                    activeUser?.id!!,
                    this
                )
            }
        }
    }

    /**
     * Only the first grant result is checked. A denial or an empty result shows the storage
     * rationale for both the read code and the camera code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == readRequestCode) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
            } else {
                openImagePicker()
            }
        } else if (requestCode == cameraRequestCode) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
            } else {
                cameraPhotoPath = openCamera()
            }
        }
    }
}
