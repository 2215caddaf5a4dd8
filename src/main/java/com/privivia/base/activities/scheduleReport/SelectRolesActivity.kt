/*
 * Lets the user tick any of three role checkboxes and returns the choice to the caller as one
 * string extra. The checkbox labels come from tenant data. onCreate inflates the binding and hands
 * it to the base layout. It then fills in the labels, wires the toolbar action button and tints
 * the checkboxes. Pressing the action button builds the result from the checkboxes' current text
 * and finishes the activity.
 */
package com.privivia.base.activities.scheduleReport

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySelectRolesBinding
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil
import java.util.Locale

class SelectRolesActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectRolesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectRolesBinding.inflate(layoutInflater)
        setLayout(binding.root,binding.toolbar1.toolbar, true)
        setViews()
        setListeners()
        setTintColor()
    }

    /**
     * Each checkbox gets its own freshly loaded drawable, and mutate() keeps the tint from
     * reaching other drawables that share the same resource state. The color is the tenant accent
     * color, with colorAccent as the fallback.
     */
    private fun setTintColor() {
        val color = AppUtils.getColor(binding.rolesContainer.context,
            AppTenantData.accentColor, R.color.colorAccent)
        listOf(binding.cbStudent, binding.cbTeacher, binding.cbSchoolAdmin).forEach {
            val unwrappedDrawable = AppCompatResources.getDrawable(this, R.drawable.check_box_selector)
            val wrappedDrawable: Drawable? = unwrappedDrawable?.mutate()
            wrappedDrawable?.setTint(color)
            it.setButtonDrawable(wrappedDrawable);
        }

    }

    private fun setListeners() {
        binding.toolbar1.actionBtn.setOnClickListener {
            val roles = mutableListOf<String>()

            if (binding.cbStudent.isChecked) roles.add(binding.cbStudent.text.toString())
            if (binding.cbTeacher.isChecked) roles.add(binding.cbTeacher.text.toString())
            if (binding.cbSchoolAdmin.isChecked) roles.add(binding.cbSchoolAdmin.text.toString())

            // Ticking all three boxes or none both return the all_roles string. Any other choice
            // returns the checked labels joined in a fixed order, so ticking Student and Teacher
            // gives "Student, Teacher".
            if (roles.size == 3 || roles.isEmpty()) {
                val intent = Intent()
                intent.putExtra("selected_role", getString(R.string.all_roles))
                setResult(RESULT_OK, intent)
            } else {
                val intent = Intent()
                intent.putExtra("selected_role", roles.joinToString(", "))
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    private fun setViews() {
        setToolbarButtonText(getString(R.string.done))
        setActivityTitle(TextUtil.capitalizeWords(getString(R.string.roles)))
        // Only the first character is changed, and only when it is lowercase, so "student" becomes
        // "Student". A null label makes the assignment null.
        binding.cbStudent.text = AppTenantData.getStudentLabel()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        binding.cbSchoolAdmin.text = AppTenantData.getSchoolAdminLabel()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        binding.cbTeacher.text = AppTenantData.getTeacherLabel()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

    }
}
