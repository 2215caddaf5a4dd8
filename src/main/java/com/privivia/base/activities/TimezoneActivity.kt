/*
 * Shows DateUtil's timezone list in a searchable RecyclerView and returns the chosen entry to the
 * caller. Each edit in the toolbar search field stores the text in queryText and calls
 * handleQuery. handleQuery filters the full list into filteredList and passes it to the adapter. A
 * row tap looks up that index in filteredList and returns the entry with timezoneRequestCode as
 * RESULT_OK, then finishes.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.TimezoneListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySearchClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.utils.DateUtil
import unnamed.timezoneRequestCode

class TimezoneActivity : BaseActivity() {
	private lateinit var binding: ActivitySearchClassBinding
	private var timezoneAdapter: TimezoneListAdapter? = null
	var queryText: String = ""
	/**
	 * Holds the full, unfiltered list; it is filled once in setData and never changed by
	 * searching.
	 */
	private val timezoneList: ArrayList<String> = ArrayList()
	/**
	 * Must always match what the adapter shows, because row taps index into it directly.
	 */
	var filteredList: List<String> = ArrayList()
	private val onClickInterface = object : OnItemClickInterface {
		override fun onClickItem(index: Int) {
			val intent =Intent()
			// The index refers to the filtered list, so after a search, row 0 is the first match
			// rather than the first timezone.
			intent.putExtra("timezone", filteredList[index])
			intent.putExtra("requestCode", timezoneRequestCode)
			setResult(Activity.RESULT_OK, intent)
			finish() } }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivitySearchClassBinding.inflate(layoutInflater)
		setLayout(binding.root, binding.toolbarContainer.toolbar, true)
		// The adapter must exist before setData runs, since timezoneAdapter?.setData would be
		// skipped while the adapter is null.
		setSearchView(); setSearchAdapter(); setData() }

	fun handleQuery() {
		if (queryText.isEmpty()) {
			// An empty query shows the full list again, and filteredList then refers to
			// timezoneList itself.
			timezoneAdapter?.setData(timezoneList); filteredList = timezoneList
		} else {
			// Matching is a case-insensitive substring test, so "lon" keeps any entry that
			// contains "Lon", "LON" or "lon".
			filteredList = timezoneList.filter{ it.contains(queryText, ignoreCase = true)}
			timezoneAdapter?.setData(filteredList) }
		timezoneAdapter?.notifyDataSetChanged() }

	private fun setSearchAdapter() {
		timezoneAdapter = TimezoneListAdapter(onClickInterface)
		binding.searchRv.setEmptyView(binding.emptyView.root)
		binding.searchRv.apply {
			layoutManager = LinearLayoutManager(this@TimezoneActivity)
			setHasFixedSize(true); itemAnimator = DefaultItemAnimator()
			adapter = timezoneAdapter } }

	private fun setData() {
		timezoneList.addAll(DateUtil.timezoneList)
		filteredList = timezoneList
		timezoneAdapter?.setData(timezoneList)
		timezoneAdapter?.notifyDataSetChanged() }

	private fun setSearchView() {
		binding.toolbarContainer.searchEt.setHint(getString(R.string.timezone))
		binding.toolbarContainer.searchEt.requestFocus()
		binding.toolbarContainer.searchEt.imeOptions = EditorInfo.IME_ACTION_DONE
		binding.toolbarContainer.searchEt.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
			override fun afterTextChanged(editable: Editable?) {
				// The clear icon appears only while there is text; resource id 0 removes the right
				// drawable.
				val cancelIcon = if ((editable?.length ?: 0) > 0)  R.drawable.ic_clear else 0
				binding.toolbarContainer.searchEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, cancelIcon, 0)
				queryText = binding.toolbarContainer.searchEt.text.toString(); handleQuery() } })

		// Tapping the clear icon at the right edge empties the search
		binding.toolbarContainer.searchEt.setOnTouchListener { _, event ->
			if (event.action == MotionEvent.ACTION_UP) {
				// compoundPaddingRight covers the drawable plus its padding, so a touch in that
				// right-hand strip counts as a tap on the icon. setText("") triggers
				// afterTextChanged, which reruns handleQuery and restores the full list.
				if (event.x >= (binding.toolbarContainer.searchEt.width - binding.toolbarContainer.searchEt
						.compoundPaddingRight)
				) { binding.toolbarContainer.searchEt.setText("");queryText = ""; return@setOnTouchListener true } }
			// Any other touch is not consumed, so normal cursor placement and typing still work.
			false }
	}
}
