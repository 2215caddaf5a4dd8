/*
 * Lets the user pick one language from LocaleUtil's list and returns it to the calling activity.
 * mIndex holds the selected row, starting from the caller's "languageIndex" extra, or -1 for none.
 * A tap clears the old row's active flag to "0", sets the new row's flag to "1" and refreshes only
 * those two rows. Done returns the chosen Language with languageRequestCode and RESULT_OK, or
 * shows a toast if nothing is selected.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.LanguageListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityLanguageBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.language.Language
import com.privivia.base.utils.LocaleUtil
import unnamed.languageRequestCode

class LanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguageBinding
    private var languageListAdapter: LanguageListAdapter? = null
    var queryText: String = ""
    private var languageList = ArrayList<Language>()
    /**
     * After setData this refers to the same list object as languageList, so positions in the
     * adapter and in filteredList match.
     */
    var filteredList: List<Language> = ArrayList()
    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // For example, with row 2 selected, tapping row 5 sets row 2 to "0" and row 5 to "1",
            // and mIndex becomes 5. Tapping the selected row clears its flag and then sets it
            // again, so it stays selected.
            if (mIndex != -1) {
                filteredList[mIndex].active = "0"
                languageListAdapter?.notifyItemChanged(mIndex, Unit)
            }
            filteredList[index].active = "1"
            languageListAdapter?.notifyItemChanged(index, Unit)
            mIndex = index
        }
    }
    /**
     * The value -1 means no language is selected.
     */
    var mIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.language))
        setToolbarButtonText(getString(R.string.done))
        mIndex = intent.getIntExtra("languageIndex", -1)
        binding.toolbarContainer.actionBtn.setOnClickListener {
            if (mIndex != -1) {
                Intent().apply {
                    putExtra("language", filteredList[mIndex])
                    putExtra("requestCode", languageRequestCode)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.please_select_language),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The adapter must exist before setData runs, because setData reaches it through a safe
        // call and would skip it if it were still null.
        setSearchAdapter()
        setData()
    }

    /**
     * Set the data in list
     */
    private fun setData() {
        // Clearing first keeps repeated calls from duplicating entries.
        languageList.clear()
        languageList.addAll(LocaleUtil.getLanguageList())
        filteredList = languageList
        if (mIndex != -1) {
            // The caller's index is used as a position in LocaleUtil's list, so it must be within
            // that list's range.
            LocaleUtil.setSelectedLanguage(filteredList[mIndex].locale)
        }
        languageListAdapter?.setData(languageList)
        languageListAdapter?.notifyDataSetChanged()
    }


    /**
     * Assign the adapter to the view
     */
    private fun setSearchAdapter() {
        languageListAdapter = LanguageListAdapter(onClickInterface)
        binding.searchRv.apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity)
            emptyView = binding.emptyView.root
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = languageListAdapter
        }
    }

}
