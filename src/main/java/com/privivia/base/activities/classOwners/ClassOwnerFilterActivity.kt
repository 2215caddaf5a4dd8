/*
 * Filter screen where the user picks a role, a school and a status, then sends the picks back to
 * the screen that opened it. It reads earlier picks from the launch extras, fills the three
 * dropdowns, and each dropdown opens a single-choice dialog that updates both the shown text and
 * the matching field. Reset links clear one filter at a time. The toolbar apply button puts all
 * five values into a result intent with RESULT_OK and finishes. Role and school keep an id next to
 * the display text, while status keeps only text.
 */
package com.privivia.base.activities.classOwners

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityClassOwnerFilterBinding
import com.privivia.base.enums.UserType
import java.util.Locale

class ClassOwnerFilterActivity : BaseActivity(), View.OnClickListener {

    /**
     * An empty string means "no filter". These five fields are exactly what the apply button
     * returns.
     */
    private var role         = ""
    private var school       = ""
    private var status       = ""
    private var schoolId     = ""
    private var roleId       = ""
    private lateinit var binding: ActivityClassOwnerFilterBinding

    var roleTypeList   : ArrayList<String?>? = null
    var statusTypeList : ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassOwnerFilterBinding.inflate(layoutInflater)
        setLayout(binding.root,binding.toolbarContainer.toolbar,true)
        setActivityTitle(getString(R.string.filter))
        setToolbarButtonText(getString(R.string.apply))
        setListeners()

        // When any extras are present, all five keys must hold Strings, because each cast fails on
        // a missing key.
        if (intent!=null&& intent.extras!=null){
            val bundle = intent.extras
            role = bundle?.get("role") as String
            school = bundle.get("school") as String
            status = bundle.get("status") as String
            roleId = bundle.get("roleId") as String
            schoolId = bundle.get("schoolId") as String
        }

        // Status has no id mapping, so the chosen label text is the only value returned for it.
        statusTypeList = arrayListOf<String>(
            getString(R.string.active_users_filter),
            getString(R.string.block_),
        )
        // The order here is what openRolePopup's index mapping relies on: 0 is student, 1 is
        // teacher and 2 is school admin. Each label gets its first letter titlecased, so "student"
        // becomes "Student". A null label stays null in the list.
        roleTypeList = arrayListOf(
            AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }, AppTenantData.getTeacherLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }, AppTenantData.getSchoolAdminLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
        binding.ddSchool.hint = String.format(getString(R.string.select_school),AppTenantData.getSchoolLabel(true))

        // Only non-empty earlier picks are restored, so an unset filter keeps its hint showing.
        if (role.isNotEmpty()) binding.ddRole.setText(role)
        if (school.isNotEmpty()) binding.ddSchool.setText(school)
        if (status.isNotEmpty()) binding.ddStatus.setText(status)
    }

    private fun setListeners() {
        binding.ddRole.setOnClickListener(this)
        binding.ddSchool.setOnClickListener(this)
        binding.ddStatus.setOnClickListener(this)

        binding.tvRoleReset.setOnClickListener(this)
        binding.tvSchoolReset.setOnClickListener(this)
        binding.tvStatusReset.setOnClickListener(this)

        binding.toolbarContainer.actionBtn.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.dd_role->openRolePopup()
            R.id.dd_school->openSchoolPopup()
            R.id.dd_status->openStatusPopup()

            // Both the text and the id are cleared, so apply returns empty strings for this
            // filter.
            R.id.tv_role_reset-> {
                binding.ddRole.setText(null)
                role = ""
                roleId = ""
            }

            R.id.tv_school_reset->{
                binding.ddSchool.setText(null)
                school = ""
                schoolId = ""
            }
            R.id.tv_status_reset->{
                binding.ddStatus.setText(null)
                status = ""
            }

            // Every key is always sent, with an empty string for any filter that was never picked
            // or was reset.
            R.id.action_btn->{
                val resultIntent = Intent()
                resultIntent.putExtra("role",role)
                resultIntent.putExtra("school",school)
                resultIntent.putExtra("status",status)
                resultIntent.putExtra("schoolId",schoolId)
                resultIntent.putExtra("roleId",roleId)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    private fun openRolePopup() {
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_role))
            .items(roleTypeList!!)
            .itemsCallback { dialog, view, which, text ->
                binding.ddRole.setText(text)
                role = text.toString()
                // The dialog index maps to a user type, and any index above 1 falls to school
                // admin.
                roleId = when (which) {
                    0 -> UserType.STUDENT.type
                    1 -> UserType.TEACHER.type
                    else -> UserType.SCHOOL_ADMIN.type
                }
            }.show()
    }



    /**
     * The items are schoolList names, with a null name shown as an empty entry. The picked index
     * is then used to look up the id in the same list.
     */
    private fun openSchoolPopup() {
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(String.format(getString(R.string.select_school),AppTenantData.getSchoolLabel(true)))
            .items(schoolList.map { it.name ?: "" })
            .itemsCallback { dialog, view, which, text ->
                binding.ddSchool.setText(text.toString())
                school = text.toString()
                // The same index reads the id, so schoolList must keep its order while the dialog
                // is open.
                schoolId = schoolList[which].id.toString()
            }.show()
    }

    private fun openStatusPopup() {
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_status))
            .items(statusTypeList!!)
            .itemsCallback { dialog, view, which, text ->
                binding.ddStatus.setText(text)
                status = text.toString()
            }.show()
    }


}
