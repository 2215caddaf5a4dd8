/*
 * Sets up a search box and its result list for whoever implements queryText and handleQuery.
 * setSearchRecyclerView gives the list a vertical layout and an empty view. setSearchView wires
 * the edit text. A clear icon shows whenever there is text. Tapping that icon empties the text and
 * queryText and reruns handleQuery. The keyboard's Done or Search action copies the text into
 * queryText and runs handleQuery. Typing alone only toggles the icon and never runs a query.
 */
package com.privivia.base.baseClasses

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.customViews.EmptyRecyclerView

interface BaseSearchable {
    var queryText: String
    fun handleQuery()
    fun setSearchRecyclerView(context: Context, searchRecyclerView: EmptyRecyclerView, emptyView: View) {
        searchRecyclerView.layoutManager = LinearLayoutManager(context)
        searchRecyclerView.setEmptyView(emptyView)
        searchRecyclerView.setHasFixedSize(true)
        searchRecyclerView.itemAnimator = DefaultItemAnimator()
    }

    fun setSearchView(searchEditText: AppCompatEditText) {
        searchEditText.requestFocus()
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // With text the end drawable is the clear icon; with null or empty text it is 0,
                // which removes any end drawable.
                val drawableEnd =
                    if (editable != null && editable.length > 0) {
                        R.drawable.ic_clear
                    } else {
                        0
                    }
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableEnd, 0)
            }
        })

        searchEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A release counts as a tap on the clear icon when its x lies within the right
                // compound padding, where the end drawable sits; for example, width 600 and
                // compoundPaddingRight 80 match any x of 520 or more.
                if (event.x >= (searchEditText.width - searchEditText
                        .compoundPaddingRight)
                ) {
                    searchEditText.setText("")
                    queryText = ""
                    handleQuery()
                    // Returning true consumes the release, so it does not also reach the edit text
                    // as a normal tap.
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query reruns only when the text differs from queryText, so pressing Done
                // twice on the same text calls handleQuery once.
                if (queryText != searchEditText.text.toString()) {
                    queryText = searchEditText.text.toString()
                    handleQuery()
                }
                return@setOnEditorActionListener true
            }
            // Other editor actions return false and are left to the default handling.
            return@setOnEditorActionListener false
        }

    }

}
