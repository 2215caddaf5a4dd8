/*
 * Lists assessment sections, lets the user add, edit or remove them, and hands the current list
 * back to the caller when the screen is left. onCreate reads either one "sectionObj" or a
 * "sectionObjList" with an optional group assessment from the intent, then builds the bottom sheet
 * and the adapter. Row taps and the sheet's edit entry open CreateSectionActivity through
 * intentEditSection, whose result replaces the row at selectedItemIndex; the add button goes
 * through intentCreateSection, whose result is appended. selectedItemIndex and assessmentSection
 * are shared state that onMoreClick sets before the sheet or edit screen acts on them.
 */
package com.privivia.base.activities.assessment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.AssessmentSectionAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySectionListingBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.extensions.performBackPress
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.GroupAssessment
import com.privivia.base.models.assessment.assessmentTestDetail.TestSection
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class SectionListingActivity : BaseActivity(), View.OnClickListener {
    private val createSectionRequestCode = 110
    private val editSectionRequestCode = 111
    private lateinit var binding: ActivitySectionListingBinding
    private lateinit var sectionBottomSheet: BottomSheetDialog
    private lateinit var mView: View
    private var assessmentSection: TestSection? = null
    private var groupAssessmentObject: GroupAssessment? = null
    private var sectionAdapter: AssessmentSectionAdapter? = null
    private var sectionList: ArrayList<TestSection> = ArrayList()
    /**
     * Stays -1 until a row is touched; the edit result and the delete callback both use it as the
     * row position.
     */
    private var selectedItemIndex = -1

    var intentCreateSection: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The nullable cast lets a missing extra yield null, in which case nothing is
            // appended.
            assessmentSection = result.data?.getSerializableExtra("sectionObj") as TestSection?
            assessmentSection?.let { sectionList.add(it) }
            sectionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Both callbacks record the index and section first, so the sheet actions and the edit result
     * later know which row they concern.
     */
    private val onMoreClick = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(index: Int) {
            selectedItemIndex = index
            assessmentSection = sectionList[index]
            // mView is inflated in setView during onCreate, so it exists before any row can be
            // clicked.
            mView.findViewById<TextView>(R.id.tv_section_name).text = assessmentSection?.name
            sectionBottomSheet.show()
        }

        override fun onClickItem(index: Int) {
            selectedItemIndex = index
            assessmentSection = sectionList[index]
            val intent = Intent(this@SectionListingActivity, CreateSectionActivity::class.java)
            intent.putExtra("sectionObj", assessmentSection)
            // When no group assessment came in, a placeholder built from the other_test string is
            // created once and reused for later edits.
            if (groupAssessmentObject == null) {
                groupAssessmentObject =
                    GroupAssessment(null, getString(R.string.other_test))
            }
            intent.putExtra("assessmentObj", groupAssessmentObject)
            intent.putExtra("isForResult", true)
            intentEditSection.launch(intent)
        }
    }

    var intentEditSection: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            assessmentSection = result.data?.getSerializableExtra("sectionObj") as TestSection?
            assessmentSection?.let {
                // isQualified is taken from the first entry of result, and only when result has at
                // least one entry.
                if (!it.result.isNullOrEmpty()) {
                    it.isQualified = it.result?.get(0)
                }

                // Replaces the entry in place rather than appending, and notifyItemChanged redraws
                // just that row.
                sectionList[selectedItemIndex] = it
                sectionAdapter?.notifyItemChanged(selectedItemIndex)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySectionListingBinding.inflate(layoutInflater)
        setLayout(binding.root, toolbar = binding.toolbarContainer.toolbar, homeEnabled = true)
        setActivityTitle(getString(R.string.section_heading))
        setToolbarButtonText(getString(R.string.done))
        AppUtils.changeFloatingBtnColor(binding.btnAddSection, accentColor)

        // A single "sectionObj" takes precedence over "sectionObjList"; in that case
        // groupAssessmentObject stays null, so add and remove remain available.
        if (intent.getSerializableExtra("sectionObj") != null) {
            assessmentSection = intent.getSerializableExtra("sectionObj") as TestSection
            sectionList.add(assessmentSection!!)
        } else if (intent.getSerializableExtra("sectionObjList") != null) {
            sectionList = intent.getSerializableExtra("sectionObjList") as ArrayList<TestSection>
            groupAssessmentObject =
                intent.getSerializableExtra("groupAssessmentObj") as GroupAssessment?
        }

        // setView must run before setAdapter and both after the intent is read, since setView
        // hides controls based on groupAssessmentObject and setAdapter passes the adapter the list
        // as it then stands.
        setView()
        setAdapter()
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.btnAddSection.setOnClickListener(this)
        onBackButtonPressed {
            // Every exit through back, including the Done button, the home item and deleting the
            // last section, returns the current list under "sectionObjList" with RESULT_OK.
            val data = Intent()
            data.putExtra("sectionObjList", sectionList)
            setResult(Activity.RESULT_OK, data)
            finish()
            false
        }

    }

    private fun setView() {
        sectionBottomSheet = BottomSheetDialog(this)
        mView = layoutInflater.inflate(R.layout.bottom_sheet_section_menu, null)
        sectionBottomSheet.setContentView(mView)
        mView.findViewById<View>(R.id.tv_edit_section).setOnClickListener(this)
        mView.findViewById<View>(R.id.tv_remove_section).setOnClickListener(this)
        mView.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        // With a group assessment present the remove entry and add button are hidden, so sections
        // can only be edited.
        if (groupAssessmentObject != null) {
            mView.findViewById<View>(R.id.tv_remove_section).visibility = View.GONE
            binding.btnAddSection.visibility = View.GONE
        }
    }

    private fun setAdapter() {
        sectionAdapter = AssessmentSectionAdapter(onMoreClick)
        binding.rvSections.apply {
            layoutManager =
                LinearLayoutManager(this@SectionListingActivity, LinearLayoutManager.VERTICAL, false)
            adapter = sectionAdapter
        }
        sectionAdapter?.setData(sectionList)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Routes through performBackPress so Done shares the back callback's result handling.
            R.id.action_btn -> {
                performBackPress()
            }
            R.id.btn_add_section -> {
                val intent = Intent(
                    this,
                    CreateSectionActivity::class.java
                )
                intent.putExtra("isForResult", true)
                intentCreateSection.launch(intent)
            }
            // assessmentSection here is the row chosen by onClickMoreOption before the sheet was
            // shown.
            R.id.tv_edit_section -> {
                sectionBottomSheet.hide()
                val intent = Intent(this@SectionListingActivity, CreateSectionActivity::class.java)
                intent.putExtra("sectionObj", assessmentSection)
                if (groupAssessmentObject == null) {
                    groupAssessmentObject =
                        GroupAssessment(null, getString(R.string.other_test))
                }
                intent.putExtra("assessmentObj", groupAssessmentObject)
                intent.putExtra("isForResult", true)
                intentEditSection.launch(intent)
            }
            R.id.tv_remove_section -> showDeleteSectionDialoge()
            R.id.tv_cancel -> sectionBottomSheet.hide()
        }
    }

    /**
     * Reached only from the bottom sheet, which opens after onClickMoreOption has set
     * selectedItemIndex and assessmentSection.
     */
    private fun showDeleteSectionDialoge() {
        DialogUtil.showDialogWithCallBack(
            context = this@SectionListingActivity,
            title = getString(R.string.delete_section_title),
            content = getString(R.string.delete_section_content),
            positiveText = getString(android.R.string.yes),
            negativeText = getString(android.R.string.no)
        ) { _, _ ->
            sectionBottomSheet.hide()
            // remove drops the first element equal to the selected section, and the adapter is
            // then told that position selectedItemIndex was removed.
            assessmentSection?.let { sectionList.remove(it) }
            sectionAdapter?.notifyItemRemoved(selectedItemIndex)
            // Removing the last section leaves the screen, which returns an empty list through the
            // back callback.
            if (sectionList.size == 0) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Every menu item, including the home arrow, is handled as a back press and so also returns
     * the list.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
