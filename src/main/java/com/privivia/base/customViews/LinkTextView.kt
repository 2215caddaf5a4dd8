package com.privivia.base.customViews

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.privivia.base.R

/**
 * A text view for an attachment name that reads as a link: the poppins_regular face with its
 * text underlined. The colour and the click are set by the rows that show it.
 */
class LinkTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        setLinkStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLinkStyle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setLinkStyle()
    }

    private fun setLinkStyle() {
        setTypeface(
            ResourcesCompat.getFont(context, R.font.poppins_regular),
            typeface?.style ?: Typeface.NORMAL
        )
        // The flag sits on the paint, so it holds for every text set later.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
