/*
 * Drives a sign-up form that collects name, email or phone, student ID, password, school and
 * programs, checks them in a fixed order, and sends a User to SignUpAgreementActivity through an
 * activity-result launcher. The school can come from a dialog over the shared schoolList, from a
 * partial user looked up by a signUpToken extra, or from a class code typed into the form.
 * Programs are fetched for the current school and picked in a reusable multi-select bottom sheet.
 * Three IResponse listeners write into the shared fields schoolObject, school, programList,
 * programListFromPartialUser and programToSelect. programListener re-applies saved selections on
 * every listing, so responses may arrive in any order.
 */
package com.privivia.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.adapters.ProgramListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySignUpBinding
import com.privivia.base.databinding.ItemBottomSheetProgramBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import unnamed.requestCodeAgreement

/**
 * One onClick handles every registered view, including the bottom sheet's Cancel and Done buttons,
 * by matching the clicked view's identity.
 */
class SignUpActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySignUpBinding
    private var userType = UserType.STUDENT
    private var schoolObject: School? = null
    /**
     * Set to true only when the partial-user response carried a school. The program picker checks
     * it together with schoolObject.
     */
    private var isSchoolObjectPartialUser:Boolean = false
    /**
     * Id sent with each program request. It is set from the chosen school for students and set to
     * null for teachers. It is also null for the first fetch in onCreate, which runs before any
     * school is picked.
     */
    private var schoolId: String? = null
    private lateinit var programObject: Program
    /**
     * Text of the program field, read in validate. Only its emptiness matters there.
     */
    private var program: String = ""
    private var programAdapter: ProgramListAdapter? = null
    /**
     * Reassigned, not mutated, by each program listing, so the adapter must get setData again
     * after each response. Selection is kept in each Program's isSelected flag, and onClickProgram
     * indexes straight into this list.
     */
    private var programList: ArrayList<Program> = ArrayList()
    /**
     * Display name of the selected school. validate rejects the form while it is empty.
     */
    private var school: String = ""
    private var fName:String = ""
    private var lName:String = ""
    private var number:String = ""
    private var userName:String = ""
    private var studentId:String = ""
    private var password:String = ""
    private var confirmPassword:String = ""
    /**
     * Programs of the partial user. Every later program listing marks entries with matching ids as
     * selected.
     */
    private var programListFromPartialUser = ArrayList<Program>()
    /**
     * Main-thread handler that schedules the delayed class-code lookup.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Program id taken from a class code. It is applied once by the next program listing and then
     * reset to null.
     */
    private var programToSelect:Int? = null
    /**
     * Pending class-code lookup. It is kept so the next edit or onDestroy can cancel it.
     */
    private var searchRunnable: Runnable? = null
    private var signUpByPhoneNumber = false
    private var isPasswordVisible = false
    private var isConfirmPasswordVisible = false
    /**
     * Id of the partial user, forwarded unchanged to the agreement screen.
     */
    private var prevUserId: String? = null

    /**
     * Built once in initUi and then reused. onClick compares against its buttons, so initUi must
     * run before any click is dispatched.
     */
    private lateinit var programBottomSheet: BottomSheetDialog
    private lateinit var programBottomSheetView: ItemBottomSheetProgramBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        val view = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.sign_up))
        // initUi runs before setListeners, and both run before the performClick calls below. A
        // click fired before its listener is set would do nothing.
        initUi()
        setListeners()
        TextUtil.phoneNumberFormattor(binding.phoneEt)
        // get all schools
        if (BaseActivity.schoolList.isEmpty()) {
            getSchoolList()
            progressDialog.show()
        }
        // This first fetch uses a null schoolId and page 0, because no school is chosen yet.
        getProgramsList()
        // fetch partial user
        var signUpToken:String? = intent.extras?.get("signUpToken") as String?
        if(signUpToken?.isNotEmpty() == true) {
            progressDialog.show()
            // The reply goes to partialUserListener, which fills the form and locks the user-type
            // toggle.
            UserApiClient.getPartialUser(signUpToken, partialUserListener)
        }
        var userTypeString:String? = intent.extras?.get("userType") as String?
        if(userTypeString?.isNotEmpty() == true) {
            // Any non-empty value other than the student type selects teacher. Both toggles are
            // then disabled so the caller's choice sticks.
            if(userTypeString == UserType.STUDENT.type)
                binding.studentTypeView.performClick()
            else
                binding.teacherTypeView.performClick()
            binding.studentTypeView.isEnabled = false
            binding.teacherTypeView.isEnabled = false

        }
        // This runs after the extra handling, so the student click here comes last. A teacher
        // partial user can still turn the teacher option back on later through enableTeacher.
        if(AppTenantData.disableTeacherSignup() == 1){
            disableTeacher()
        }
        binding.schoolEt.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_drop_down_black,
            0
        )
        binding.programEt.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_drop_down_black,
            0
        )
        FirebaseAnalytics.getInstance(this).logEvent("menu_signup", Bundle())
        // Debounces class-code lookups. Each edit cancels the pending lookup and schedules a new
        // one 1000 ms later, for example typing "AB12" quickly sends one lookup for "AB12" one
        // second after the last key. An emptied field cancels without rescheduling.
        binding.classCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchRunnable?.let { handler.removeCallbacks(it) }
                searchRunnable = Runnable {
                    // The Editable is read when the runnable runs, so it uses the text present at
                    // that moment.
                    s?.toString()?.let { searchClassCode(it) }
                }
                if (s?.isEmpty() == true) {
                    return
                } else {
                    handler.postDelayed(searchRunnable!!, 1000)
                }
            }

        })
    }

    override fun onDestroy() {
        // Removes a pending lookup so it cannot fire against a destroyed activity.
        searchRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * Hides the teacher option and forces the student branch of onClick.
     */
    private fun disableTeacher(){
        binding.teacherTypeView.hideView()
        binding.studentTypeView.performClick()
    }

    /**
     * Only makes the teacher option visible again. It does not select it.
     */
    private fun enableTeacher(){
        binding.teacherTypeView.showView()
    }

    /**
     * The page number is sent as a string along with the current schoolId. programListener handles
     * the reply and hides the progress dialog.
     */
    private fun getProgramsList(pageNumber:Int = 0){
        progressDialog.show()
        MiscApiClient.getPrograms(schoolId, pageNumber.toString(), listener = programListener)
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. Results other than
     * RESULT_OK are dropped.
     */
    var intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onActivityResult(result)
        }
    }

    /**
     * Shows the error returned by the agreement screen, if any.
     */
    fun onActivityResult(result:ActivityResult) {
        val intent = result.data
        // The request code defaults to 0 when the key is absent. requestCode is null only when there
        // is no result data or no extras.
        val requestCode = intent?.extras?.getInt("requestCode",0)
        if (requestCode != null) {
            // Only results tagged with requestCodeAgreement are examined. A missing errorString
            // shows nothing.
            if (requestCode == requestCodeAgreement){
                if (intent != null) {
                    val error = intent.extras?.get("errorString") as String?
                    error?.let { AppUtils.showError(this, it) }
                }
            }
        }

    }

    /**
     * Callback for getSchoolList. It closes the progress dialog and shows any error.
     */
    override fun onSchoolListUpdated(error: String?) {
        progressDialog.dismiss()
        error?.let { AppUtils.showError(this, it) }
    }

    /**
     * Fills labels from tenant data and capitalises their first letter, so a label of "student"
     * shows as "Student". It builds the program bottom sheet and its adapter once.
     */
    private fun initUi(){
        setDrawableBgColor(binding.nextBtn)

        binding.tvSignupStudent.text =
            String.format(getString(R.string.i_m_a_student), AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })

        binding.tvSignupInstructor.text =
            String.format(getString(R.string.i_m_an_instructor), AppTenantData.getTeacherLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })

        binding.studentIdEt.hint = String.format(getString(R.string.student_id),AppTenantData.getStudentLabel())
        binding.schoolEt.hint = String.format(getString(R.string.school_), AppTenantData.getSchoolLabel())
        binding.programEt.hint = String.format(getString(R.string.programs), AppTenantData.getProgramLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })


        programBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        programBottomSheetView = ItemBottomSheetProgramBinding.inflate(layoutInflater)
        programBottomSheet.setContentView(programBottomSheetView.root)

        // onClickProgram is a property initializer, so it already exists when initUi runs from
        // onCreate.
        programAdapter = ProgramListAdapter(onClickProgram)

        programBottomSheetView.tvProgramName.text = AppTenantData.getProgramLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()) else it.toString() }

        programBottomSheetView.tvCancel.setOnClickListener(this)
        programBottomSheetView.tvDone.setOnClickListener(this)

        programBottomSheetView.rvProgram.apply {
            layoutManager = LinearLayoutManager(this@SignUpActivity)
            adapter = programAdapter
        }
        // The list is still empty at this point. Each program listing calls setData again with its
        // new list.
        programAdapter?.setData(programList)
    }

    private fun setListeners() {
        binding.studentTypeView.setOnClickListener(this)
        binding.teacherTypeView.setOnClickListener(this)
        binding.nextBtn.setOnClickListener(this)
        binding.schoolClickView.setOnClickListener(this)
        binding.programClickView.setOnClickListener(this)
        binding.ivUsernameUsage.setOnClickListener(this)
        binding.ivPasswordUsage.setOnClickListener(this)
        binding.ivShowPassword.setOnClickListener(this)
        binding.ivShowConfirmPassword.setOnClickListener(this)
    }

    /**
     * Toggles the tapped program's flag and redraws that row. The program field's summary text
     * changes only when Done is pressed.
     */
    private val onClickProgram = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            programList[index].isSelected = !programList[index].isSelected
            programAdapter?.notifyItemChanged(index)
        }
    }


    private fun showSchoolDialog() {

        // Null school names appear as empty strings.
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(String.format(getString(R.string.select_school),AppTenantData.getSchoolLabel(true)))
            .items(schoolList.map { it.name ?: "" })
            .itemsCallback { _, _, index, text ->
                if (schoolList.size > index && schoolList[index].name == text) {
                    schoolObject = schoolList[index]
                    school = text.toString()
                    binding.schoolEt.setText(text)
                    // The old program summary no longer applies to the new school, so it is
                    // cleared.
                    binding.programEt.setText(null)
                    // Only students refetch programs for the new school. Teachers keep their list
                    // and a null schoolId.
                    if(userType == UserType.STUDENT) {
                        programList.clear()
                        programAdapter?.notifyDataSetChanged()
                        schoolId = schoolObject?.id
                        getProgramsList(0)
                    }
                } else {
                    DialogUtil.showSchoolNotAvailableDialog(this@SignUpActivity)
                }
            }
            .show()
    }

    /**
     * Copies every field into the matching property, then checks them in order. The first failure
     * shows a dialog that cannot be dismissed by tapping outside and returns false, so only one
     * error shows at a time.
     */
    private fun validate(): Boolean {
        fName = binding.firstNameEt.text.toString().trim()
        lName = binding.lastNameEt.text.toString().trim()
        // The email field may hold a phone number, so it is passed through the phone formatter
        // first.
        userName = TextUtil.formatPhoneNumberIfNecessary(binding.emailEt.text.toString().trim())
        studentId = binding.studentIdEt.text.toString().trim()
        password = binding.passwordEt.text.toString().trim()
        confirmPassword = binding.confirmPasswordEt.text.toString().trim()
        number = binding.phoneEt.text.toString().trim()
        program = binding.programEt.text.toString().trim()

        if(fName.isEmpty()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.enter_first_name))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        if(lName.isEmpty()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.enter_last_name))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }

        // Either a valid email or a valid phone number is required
        if (userName.isEmpty() && number.isEmpty()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.enter_email_address_or_phone_number))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }

        // The email field is accepted if it holds either a valid email or a valid phone number.
        if (userName.isNotEmpty() && !TextUtil.isValidEmail(userName) && !TextUtil.isValidPhone(userName)) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.email_address_is_invalid))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }

        if (number.isNotEmpty() && !TextUtil.isValidPhone(number)) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.phone_number_example))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }

        // The ID is required only when the tenant requires it. Any ID that is entered must still
        // pass isStudentIdValid.
        if (studentId.isEmpty() && AppTenantData.isSignupStudentIdRequired()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.enter_student_id))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }

        if (studentId.isNotEmpty() && !TextUtil.isStudentIdValid(studentId)) {
            DialogUtil.themedDialog(this)
                .content(
                    getString(
                        R.string.student_id_is_not_correct,
                        AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                                        Locale.getDefault()) else it.toString() }
                    )
                )
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        if(password.isEmpty()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.enter_pasword))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        } else  if (!TextUtil.isValidPassword(password)) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.password_security_error_msg))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        // Checked after isValidPassword, so a password that fails that rule never reaches this
        // length message.
        if (password.length < 8) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.password_length_error))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        if(confirmPassword.isEmpty()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.confirm_password))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        } else if(confirmPassword != password) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.password_didnt_match_try_again))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        // school is filled by the dialog, the partial user or a class code.
        if(school.isEmpty()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.school_is_not_selected))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        if(program.isEmpty() && AppTenantData.isSignupProgramRequired()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.program_is_not_selected))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }

        // Strips brackets, hyphens and spaces from the phone values, so "(555) 123-4567" becomes
        // "5551234567". The email field is stripped only when it holds a phone number.
        if(TextUtil.isValidPhone(userName)){
            userName = userName.replace("[()\\- ]".toRegex(), "")
        }
        number = number.replace("[()\\- ]".toRegex(), "")
        return true
    }

    /**
     * Uses the first two children of each layout. The unselected pair is dimmed to 0.14 alpha.
     */
    private fun changeBackGround(layoutSelected: LinearLayout, layoutUnSelected: LinearLayout) {
        AppUtils.setBackgroundDrawable(
            this,
            layoutSelected,
            R.drawable.bg_selected_user_type
        )
        AppUtils.setBackgroundDrawable(
            this,
            layoutUnSelected,
            R.drawable.bg_unselected_user_type
        )
        layoutSelected.getChildAt(0).alpha = 1f
        layoutSelected.getChildAt(1).alpha = 1f
        layoutUnSelected.getChildAt(0).alpha = 0.14f
        layoutUnSelected.getChildAt(1).alpha = 0.14f
    }

    /**
     * The reply goes to classCodeListener.
     */
    private fun searchClassCode(uniqueCode:String) {
        progressDialog.show()
        UserApiClient.getClassFromCode(uniqueCode, classCodeListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        when (v) {
            // Shows the student ID and class code fields. If a school is set, it refetches that
            // school's programs by its id.
            binding.studentTypeView -> {
                changeBackGround(binding.studentTypeView, binding.teacherTypeView)
                userType = UserType.STUDENT
                binding.emailLayout.hint = getString(R.string.email_address_or_phone_number_)
                binding.studentIdLayout.visibility = View.VISIBLE
                binding.classCodeLayout.beVisible()
                if(schoolObject != null){
                    binding.programEt.setText(null)
                    schoolId = schoolObject?.id
                    getProgramsList(0)
                }
            }

            // Hides the student fields and clears schoolId before the refetch, so teacher programs
            // are requested without a school id.
            binding.teacherTypeView -> {
                changeBackGround(binding.teacherTypeView, binding.studentTypeView)
                userType = UserType.TEACHER
                binding.emailLayout.hint = getString(R.string.email_address_or_phone_number_)
                binding.studentIdLayout.visibility = View.GONE
                binding.classCodeLayout.beGone()
                if(schoolObject != null){
                    schoolId = null
                    binding.programEt.setText(null)
                    getProgramsList(0)
                }
            }

            binding.nextBtn -> {
                if(validate()) {
                    // The class code is sent only if the field has text.
                    var classCode: String? = null
                    if(binding.classCodeEt.text?.isNotEmpty() == true){
                        classCode = binding.classCodeEt.text.toString()
                    }
                    val intent = Intent(this, SignUpAgreementActivity::class.java)
                    // programs is the whole list. Which programs were chosen travels in each
                    // item's isSelected flag.
                    val userObject = User(
                        email = userName,
                        phoneNumber = number,
                        studentId = studentId,
                        password = password,
                        firstName = binding.firstNameEt.text.toString().trim(),
                        lastName = binding.lastNameEt.text.toString().trim(),
                        schoolObject = schoolObject,
                        programs = programList,
                        type = userType.type,
                        classCode = classCode
                    )
                    intent.putExtra("userObject", userObject)
                    // The incoming intent's classCode extra and prevUserId are passed on beside
                    // the User.
                    intent.putExtra("classCode", this.intent.extras?.getString("classCode"))
                    intent.putExtra("prevUserId", prevUserId)
                    intentLauncher.launch(intent)
                }
            }
            binding.schoolClickView -> {
                showSchoolDialog()
            }
            binding.programClickView -> {
                // Students must pick a school first. Teachers can open the picker at any time, and
                // an empty list gives a toast instead of the sheet.
                if(userType == UserType.STUDENT && schoolObject == null && !isSchoolObjectPartialUser)
                    Toast.makeText(this, String.format(getString(R.string.select_school_first), AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault())), Toast.LENGTH_LONG).show()
                else {
                    if (programList.isNotEmpty()) {
                        programBottomSheet.show()
                    } else
                        Toast.makeText(
                            this,
                            String.format(
                                getString(R.string.school_has_not_program),
                                AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault()),
                                AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                }
            }
            // Clears every selection and the summary text.
            programBottomSheetView.tvCancel -> {
                programList.forEach {
                    it.isSelected = false
                }
                programAdapter?.notifyDataSetChanged()
                programBottomSheet.hide()
                binding.programEt.setText(null)
            }
            programBottomSheetView.tvDone -> {
                val selectedPrograms = programList.filter { it.isSelected }
                // The summary depends on the count. One program uses the singular string, two or
                // more use the plural with the count (3 gives "3"), and zero clears the field.
                when (selectedPrograms.size) {
                    1 -> binding.programEt.setText(getString(R.string.program_selected, 1, AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())))
                    in 2..Int.MAX_VALUE -> binding.programEt.setText(getString(R.string.programs_selected, selectedPrograms.size.toString(),AppTenantData.getProgramLabel(false)?.lowercase(Locale.getDefault())))
                    else -> binding.programEt.setText(null)
                }
                programBottomSheet.hide()

            }
            binding.ivUsernameUsage -> {
                // Passes whether the help text is currently gone, so each tap flips it.
                binding.tvEmailUsage.showViewIf(binding.tvEmailUsage.isGone)
            }
            binding.ivPasswordUsage -> {
                binding.tvPasswordFormat.showViewIf(binding.tvPasswordFormat.isGone)
            }
            binding.ivShowPassword -> {
                // The flag is flipped before the toggle is applied, so the icon and the input type
                // follow the new state.
                isPasswordVisible = !isPasswordVisible
                TextUtil.togglePasswordVisibility(isPasswordVisible, binding.passwordEt, binding.ivShowPassword)
            }
            binding.ivShowConfirmPassword -> {
                isConfirmPasswordVisible = !isConfirmPasswordVisible
                TextUtil.togglePasswordVisibility(isConfirmPasswordVisible, binding.confirmPasswordEt, binding.ivShowConfirmPassword)
            }
        }
    }

    /**
     * Shows why the school cannot be used, then clears only the visible school text. The school
     * and schoolObject fields keep their values.
     */
    private fun resetSchoolAndProgram() {
        DialogUtil.themedDialog(this)
            .content(getString(R.string.school_have_no_program,AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault())
                , AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault()), AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault())))
            .cancelable(false)
            .positiveText(R.string.ok)
            .onPositive { _, _ -> }
            .show()
        binding.schoolEt.setText("")
    }

    /**
     * Prefills the form from the partial user. append adds to any text already typed.
     */
    private val partialUserListener = object : IResponse<User, String>{
        override fun onSuccess(response: User) {
            progressDialog.dismiss()
            binding.firstNameEt.append(response.firstName)
            binding.lastNameEt.append(response.lastName)
            programListFromPartialUser = response.programs
            // Marks the partial user's programs in the current list, and Done updates the summary.
            // A later program listing repeats this from programListFromPartialUser.
            for(program in programList){
                if(programListFromPartialUser.any { it.id == program.id })
                    program.isSelected = true
            }
            programAdapter?.setData(programList)
            programBottomSheetView.tvDone.performClick()

            // A user name containing "@" goes to the email field, anything else to the phone field
            response.userName?.let {
                if(it.contains("@"))
                    binding.emailEt.append(it)
                else
                    binding.phoneEt.append(it)
            }

            response.phoneNumber?.let {
                binding.phoneEt.append(it)
            }


            response.schoolObject?.let {
                schoolObject = it
                school = it.name ?: ""
                binding.schoolEt.setText(it.name)
                isSchoolObjectPartialUser = true
            }
            prevUserId = response.id


            // Clicking the type view runs onClick, which refetches programs for the school just
            // set. The teacher case first re-enables the option in case the tenant hid it. Both
            // toggles are then locked.
            response.type?.let {  userTypeOfPartialUser ->
                if(userTypeOfPartialUser == UserType.STUDENT.type){
                    binding.studentTypeView.performClick()
                } else {
                    enableTeacher()
                    binding.teacherTypeView.performClick()
                }
                binding.studentTypeView.isEnabled = false
                binding.teacherTypeView.isEnabled = false
            }
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SignUpActivity, error)
            progressDialog.dismiss()
        }
    }

    /**
     * Takes the school from the class code. If the class code names a program, it fetches that
     * school's programs directly by response.schoolId (0 when null), not by the schoolId field.
     */
    private val classCodeListener = object : IResponse<ClassModel, String>{
        override fun onSuccess(response: ClassModel) {
            progressDialog.dismiss()
            response.schoolObject?.let {
                schoolObject = it
                school = it.name ?: ""
                binding.schoolEt.setText(it.name)
            }

            if(response.programId != null){
                programToSelect = response.programId
                progressDialog.show()
                MiscApiClient.getPrograms((response.schoolId?:0).toString(), "0", listener = programListener)
            }
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SignUpActivity, getString(R.string.invalid_class_code))
            // Clearing the field triggers afterTextChanged with empty text, so no new lookup is
            // scheduled.
            binding.classCodeEt.setText(null)
            progressDialog.dismiss()
        }
    }

    /**
     * Shared by every program fetch. It hides the progress dialog rather than dismissing it, and
     * replaces programList.
     */
    private val programListener = object : IResponse<ProgramListing, String> {
        override fun onSuccess(response: ProgramListing) {
            progressDialog.hide()
            programList = response.programList

            // An empty list only triggers the reset dialog when the tenant requires a program.
            // Otherwise partial-user selections are applied and the summary is refreshed.
            if (programList.isEmpty() && AppTenantData.isSignupProgramRequired()) {
                resetSchoolAndProgram()
            } else {
                // preselect the programs of the partial user
                for (program in programList) {
                    if (programListFromPartialUser.any { it.id == program.id }) {
                        program.isSelected = true
                    }
                }
                programAdapter?.setData(programList)
                programBottomSheetView.tvDone.performClick()
            }

            // Selects the program whose id, converted to Int, equals programToSelect, so 12
            // matches an id of "12". It is then cleared so later listings are not affected.
            if(programToSelect != null){
                for(program in programList) {
                    if (programToSelect == program.id?.toInt()) {
                        program.isSelected = true
                    }
                }
                programAdapter?.setData(programList)
                programBottomSheetView.tvDone.performClick()
                programToSelect = null
            }
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SignUpActivity, error)
            progressDialog.hide()
        }
    }
}
