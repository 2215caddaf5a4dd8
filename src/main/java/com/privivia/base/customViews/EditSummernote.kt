package com.privivia.base.customViews

import android.content.Context
import android.util.AttributeSet

/**
 * The editor of the edit bar, where a sent announcement is changed: a Summernote that starts
 * from the message's HTML.
 */
class EditSummernote : Summernote {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Replaces the editor's content with the HTML given; null empties it. The page then reports
     * the new text count.
     */
    fun setText(text: String?) {
        runScript("setText(${quote(text)});")
    }
}
