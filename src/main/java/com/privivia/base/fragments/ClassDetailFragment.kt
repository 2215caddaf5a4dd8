/*
 * Shows the details of the class held by the hosting ClassDetailActivity: its name, closed and
 * archived icons, code, description, visibility text, school and optional program. onViewCreated
 * reads the class once, then setViews fills the views and setListeners wires the description tap.
 * A long description switches between a 200-character cut with a coloured read-more suffix and the
 * full text with a see-less suffix, and isExpanded carries the state between taps.
 */
package com.privivia.base.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentClassDetailBinding
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil

import java.util.ArrayList
import java.util.Locale

class ClassDetailFragment : BaseFragment() {
    private lateinit var binding: FragmentClassDetailBinding
    private var classModel: ClassModel? = null
    /**
     * setDescriptionText sets this to the opposite of its flag, so it holds the flag the next tap
     * passes. After the collapsed text it is false, so the next tap expands.
     */
    private var isExpanded = false
    private var classMeetingList: ArrayList<ClassEvent> = arrayListOf()

    companion object {
        fun newInstance(): ClassDetailFragment {
            return ClassDetailFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClassDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires ClassDetailActivity as host; any other activity throws
        // ClassCastException.
        classModel = (activity as ClassDetailActivity).classObject

        setViews()
        setListeners()
    }

    private fun setListeners() {
        //See more or see less description
        binding.tvClassDescription.setOnClickListener {

            // Only text over 200 characters toggles. For 250 characters: setViews shows it
            // collapsed with isExpanded false, so this tap shows the full text and sets isExpanded
            // true, and the next tap collapses it.
            if (classModel?.description!!.length > 200)
                setDescriptionText(classModel?.description!!, isExpanded)
            else
                setDescriptionText(classModel?.description!!, false)
        }
    }

    private fun setViews() {
        // Only the two section titles use this context, localized to the active user's language;
        // later strings come from the fragment's own resources.
        val context = LocaleUtil.setLocale(App.appContext, activeUser?.language)

        binding.tvClassDescriptionTitle.text = context.getString(R.string.description_class)
        binding.tvClassVisibilityTitle.text = context.getString(R.string.visibility)

        classModel?.let { classModel ->
            binding.tvClassName.text = classModel.name

            //set class or archive status
            binding.ivCloseIcon.visibility = if (classModel.closedClass == "1" || classModel.closedClass == "true") View.VISIBLE else View.GONE
            // These flags are strings, so "1" and "true" both count as set; any other value hides
            // the icon.
            binding.ivArchiveIcon.visibility = if (classModel.isArchived == "1"|| classModel.isArchived == "true") View.VISIBLE else View.GONE

            binding.tvClassCode.text = "@" + classModel.code

            //set description
            if (classModel.description.isNullOrEmpty()) binding.descriptionContainer.visibility = View.GONE
            else {
                binding.descriptionContainer.visibility = View.VISIBLE
                // Text over 200 characters starts collapsed; shorter text is shown in full with no
                // suffix.
                setDescriptionText(classModel.description!!, classModel.description!!.length > 200)
            }

            // The template gets the lowercased tenant class label, the private or public word and
            // a message; the private message is itself formatted with the same label.
            binding.tvVisibilityDescription.text = if (classModel.closedClass == "1" || classModel.closedClass == "true")
                String.format(
                    getString(R.string.class_visibility_text),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                    getString(R.string.c_private),
                    String.format(getString(R.string.private_msg), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
                )
            else
                String.format(
                    getString(R.string.class_visibility_text),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                    getString(R.string.c_public),
                    getString(R.string.public_msg)
                )

            setSchoolView(classModel.schoolObject)
            setProgramView(classModel.program)
        }
    }

    /**
     * set description
     */
    private fun setDescriptionText(it: String, isExpandableText: Boolean) {
        isExpanded = !isExpandableText
        binding.tvClassDescription.text =
            if (isExpandableText) {
                // Callers pass true only for text over 200 characters, which substring(0, 200)
                // needs. The span colours from index 200 to the end, so only "... " and the
                // read-more string are accent-coloured.
                val ss = SpannableString("${it.substring(0, 200)}... ${getString(R.string.read_more)}")
                val span = ForegroundColorSpan(accentColor)
                val text = "${it.substring(0, 200)}... ${getString(R.string.read_more)}"
                ss.setSpan(span, 200, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss
            } else {
                val ss = SpannableString(it)
                if (it.length > 200) {
                    val span = ForegroundColorSpan(accentColor)
                    // This inner ss shadows the plain one, which is returned only for text of 200
                    // characters or fewer.
                    val ss = SpannableString("$it... ${getString(R.string.see_less)}")
                    ss.setSpan(span, it.length, "$it... ${getString(R.string.see_less)}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss
                } else
                    ss
            }
    }

    /**
     * set school details
     */
    private fun setSchoolView(school: School?) {
        binding.tvSchoolTitle.text = AppTenantData.getSchoolLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        binding.schoolNameTv.text = school?.name
        binding.schoolImageView.setImageDrawable(null)
        // The old drawable is cleared before the thumbnail loads with placeholder_marker as
        // placeholder; a null school passes a null URL.
        ImageUtil.loadImage(requireContext(), binding.schoolImageView, school?.thumbUrl, placeholder = R.drawable.placeholder_marker)
    }

    /**
     * set program details
     */
    private fun setProgramView(program: Program?) {
        // With no program the container is left as the layout defines it; only a present program
        // makes it visible.
        if (program == null)
            return

        binding.tvProgramTitle.text = AppTenantData.getProgramLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        binding.programNameTv.text = program.name
        //to show right image for programs
        val iconDrawable = AppUtils.getIcon(program.iconId?.toString())
        binding.programImageView.setImageDrawable(AppUtils.getIconDrawable(requireContext(), iconDrawable))

        //show program layout
        binding.programContainer.visibility = View.VISIBLE
    }
}
