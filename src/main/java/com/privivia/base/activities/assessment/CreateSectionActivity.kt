/*
 * Shows a form for creating or editing one test section: name, level, score, result and comment.
 * Depending on each field definition of the incoming section, level, score and result use either a
 * text box or a dropdown chosen from a dialog. The mode is set once in onCreate, and setFields
 * pre-fills the form before the edit watchers are attached. On save, a new TestSection is built
 * from the form. It is either handed straight back to the caller or passed to
 * SectionListingActivity, whose returned data is relayed back. Any edit or dropdown pick sets
 * showPopup, which makes the back handler ask before discarding.
 */
package com.privivia.base.activities.assessment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCreateSectionBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.performBackPress
import com.privivia.base.models.assessment.GroupAssessment
import com.privivia.base.models.assessment.assessmentTestDetail.TestSection
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import java.io.Serializable

class CreateSectionActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCreateSectionBinding
    /**
     * Filled from the "assessmentObj" extra; whether its id is null picks the toolbar label and
     * whether the name row is shown.
     */
    private var groupAssessmentTest: GroupAssessment? = null
    /**
     * The section being edited, from the "sectionObj" extra; its id and field definitions are
     * carried into the section built on save.
     */
    private var editSection: TestSection? = null
    private var section: TestSection? = null
    private var isForResult: Boolean = false
    /**
     * Turns true on any watched text change or dropdown pick and is never reset, so once the user
     * edits anything, back always asks before discarding.
     */
    private var showPopup: Boolean = false
    private var sectionName: String = ""
    private var sectionScore: String = ""
    /**
     * These three flags are set only in setFields and decide whether validate reads the dropdown
     * or the text box for each value.
     */
    private var isScoreDD: Boolean = false
    private var isResultDD: Boolean = false
    private var isLevelDD: Boolean = false
    private var sectionLevel: String = ""
    private var sectionResult: String = ""
    private var sectionComment: String = ""
    private var createSectionRequestCode = 100

    /**
     * Dropdown items, replaced by the options of the matching field definitions; with no options
     * they stay empty and the dialog lists nothing.
     */
    private var levelList = ArrayList<String>()
    private var scoreList = ArrayList<String>()
    private var resultList = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateSectionBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // The cast is nullable, so a missing extra yields null, but an extra of another type
        // throws ClassCastException.
        groupAssessmentTest = intent?.extras?.get("assessmentObj") as GroupAssessment?
        editSection = intent?.extras?.get("sectionObj") as TestSection?
        if (intent?.extras?.get("assessmentObj") == null) {
            setActivityTitle(getString(R.string.create_test_section))
            setToolbarButtonText(getString(R.string.save))
        } else {
            // A non-null assessment id gives "save" and makes setFields hide the name row; a null
            // id gives "update".
            if (groupAssessmentTest?.id != null) {
                setToolbarButtonText(getString(R.string.save))
            } else {
                setToolbarButtonText(getString(R.string.update))
            }
            setActivityTitle(editSection?.name)
            // Runs before setListeners, so the setText calls that pre-fill the form do not trigger
            // the watcher and do not mark the form as changed.
            editSection?.let { setFields(testSection = it) }
        }
        isForResult = intent.getBooleanExtra("isForResult", false)
        setListeners()
        onBackButtonPressed {
            if (showPopup) {
                DialogUtil.showDialogWithCallBackNoTitle(
                    this,
                    getString(R.string.unsaved_section), getString(R.string.discard), getString(R.string.cancel)
                ) { _, _ ->
                    setResult(RESULT_CANCELED)
                    finish()
                }
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
            // The handler returns false on both paths, whether the discard dialog is shown or the
            // screen is closed directly.
            return@onBackButtonPressed false
        }

    }

    private fun setListeners() {
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.ddSectionLevel.setOnClickListener(this)
        binding.ddSectionScore.setOnClickListener(this)
        binding.ddSectionResult.setOnClickListener(this)
        // One watcher instance is shared by all five text boxes; only the flag matters, not which
        // box changed.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showPopup = true
            }

            override fun afterTextChanged(s: Editable?) {
                showPopup = true
            }
        }
        binding.etSectionName.addTextChangedListener(textWatcher)
        binding.etSectionScore.addTextChangedListener(textWatcher)
        binding.etSectionResult.addTextChangedListener(textWatcher)
        binding.etSectionLevel.addTextChangedListener(textWatcher)
        binding.etSectionComment.addTextChangedListener(textWatcher)

    }


    /**
     * Applies the field definitions in order: placeholders become hints on both widgets, the first
     * entry of each value list is pre-filled, options fill the dropdown lists, and "dropdown"
     * types swap the text box for the dropdown.
     */
    private fun setFields(testSection: TestSection) {
        if (groupAssessmentTest?.id != null) {
            // The name box is only hidden, and it still receives the section name below, so
            // validate can pass with no visible name field.
            binding.tvSectionName.visibility = View.GONE
            binding.etSectionName.visibility = View.GONE
        }
        testSection.scoreField?.placeholder?.let {
            binding.etSectionScore.hint = it
            binding.ddSectionScore.hint = it
        }
        testSection.restulField?.placeholder?.let {
            binding.etSectionResult.hint = it
            binding.ddSectionResult.hint = it
        }
        testSection.levelField?.placeholder?.let {
            binding.etSectionLevel.hint = it
            binding.ddSectionLevel.hint = it
        }
        binding.etSectionName.setText(testSection.name)
        testSection.level?.let {
            // Only element 0 of each list is shown; an empty list or a null first entry leaves the
            // field blank.
            if (it.size > 0 && it[0] != null) {
                binding.etSectionLevel.setText(it[0])
                binding.ddSectionLevel.setText(it[0])
            }
        }
        testSection.levelField?.options?.let {
            levelList = it
        }
        testSection.score?.let {
            if (it.size > 0 && it[0] != null) {
                binding.etSectionScore.setText(it[0])
                binding.ddSectionScore.setText(it[0])
            }
        }
        testSection.scoreField?.options?.let {
            scoreList = it
        }
        testSection.result?.let {
            if (it.size > 0 && it[0] != null) {
                binding.etSectionResult.setText(it[0])
                binding.ddSectionResult.setText(it[0])
            }
        }
        testSection.restulField?.options?.let {
            resultList = it
        }
        testSection.comments?.let {
            binding.etSectionComment.setText(it)

        }
        // The type is compared with a string resource; any other type, or a missing definition,
        // keeps the text box visible.
        if (testSection.levelField?.type == getString(R.string.dropdown)) {
            binding.etSectionLevel.visibility = View.GONE
            binding.ddSectionLevel.visibility = View.VISIBLE
            isLevelDD = true
        }
        if (testSection.scoreField?.type == getString(R.string.dropdown)) {
            binding.etSectionScore.visibility = View.GONE
            binding.ddSectionScore.visibility = View.VISIBLE
            isScoreDD = true
        }
        if (testSection.restulField?.type == getString(R.string.dropdown)) {
            binding.etSectionResult.visibility = View.GONE
            binding.ddSectionResult.visibility = View.VISIBLE
            isResultDD = true
        }
    }

    private fun showLevelDialoge() {
        // The current choice is cleared before the dialog opens, so dismissing without picking
        // leaves the dropdown empty.
        binding.ddSectionLevel.setText(null)
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_overall_result))
            .items(levelList)
            .itemsCallback { dialog, itemView, position, text ->
                showPopup = true
                binding.ddSectionLevel.setText(text)
            }
            .show()
    }

    private fun showScoreDialoge() {
        binding.ddSectionScore.setText(null)
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_overall_result))
            .items(scoreList)
            .itemsCallback { dialog, itemView, position, text ->
                showPopup = true
                binding.ddSectionScore.setText(text)
            }
            .show()
    }

    private fun showResultDialoge() {
        binding.ddSectionResult.setText(null)
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_overall_result))
            .items(resultList)
            .itemsCallback { dialog, itemView, position, text ->
                showPopup = true
                binding.ddSectionResult.setText(text)
            }
            .show()
    }

    /**
     * Copies every field into the section* properties as a side effect, and then only the name is
     * checked; empty level, score, result or comment pass.
     */
    private fun validate(): Boolean {
        sectionName = binding.etSectionName.text.toString()
        // Reads whichever widget setFields made visible, for example the dropdown text when the
        // level type is "dropdown".
        sectionLevel = if (isLevelDD) binding.ddSectionLevel.text.toString() else binding.etSectionLevel.text.toString()
        sectionScore = if (isScoreDD) binding.ddSectionScore.text.toString() else binding.etSectionScore.text.toString()
        sectionResult = if (isResultDD) binding.ddSectionResult.text.toString() else binding.etSectionResult.text.toString()
        sectionComment = binding.etSectionComment.text.toString()


        if (sectionName.isEmpty())
            AppUtils.showError(this, getString(R.string.enter_section_name))
        else
            return true
        return false
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.action_btn -> {
                if (validate()) {
                    // A fresh section is built instead of changing editSection; only the id and
                    // the three field definitions are carried over from it.
                    section = TestSection()
                    if (editSection != null) {
                        section?.id = editSection?.id
                        section?.levelField = editSection?.levelField
                        section?.scoreField = editSection?.scoreField
                        section?.restulField = editSection?.restulField
                        section?.levelField?.options = editSection?.levelField?.options
                        section?.scoreField?.options = editSection?.scoreField?.options
                        section?.restulField?.options = editSection?.restulField?.options
                    }
                    section?.name = sectionName
                    // Each value is appended to its list, which setFields later reads from element
                    // 0; nothing is added if the list is null.
                    section?.level?.add(sectionLevel)
                    section?.score?.add(sectionScore)
                    section?.result?.add(sectionResult)
                    section?.comments = sectionComment
                    val intent = Intent(this, SectionListingActivity::class.java)
                    intent.putExtra("sectionObj", section as Serializable?)
                    // When opened for a result, the section goes straight back to the caller;
                    // otherwise the listing screen is opened and its result is handled by
                    // intentLauncher.
                    if (isForResult) {
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        intentLauncher.launch(intent)
                    }


                }
            }
            R.id.dd_section_level -> {
                showLevelDialoge()
            }
            R.id.dd_section_score -> {
                showScoreDialoge()
            }
            R.id.dd_section_result -> {
                showResultDialoge()
            }
        }
    }
    /**
     * Every menu item, including the toolbar up arrow, is routed through performBackPress and
     * reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        performBackPress()
        return true
    }

    /**
     * Registered in a property initializer, during construction, which is before the activity
     * starts, as the Activity Result API requires.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // The section list that the listing returns is passed on to this screen's caller
                // and this screen closes; a result with no data leaves it open.
                if (result.data != null) {
                    setResult(RESULT_OK, result.data)
                    finish()
                }
            }
        }
}
