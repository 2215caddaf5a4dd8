package com.privivia.base.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.privivia.base.R

/**
 * An AppCompatTextView drawn in the app's poppins_regular font,
 * whether built from code or inflated from a layout.
 */
class PoppinsRegularTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        setFont()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFont()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setFont()
    }

    /**
     * Keeps the style (bold, italic) that the layout asked for and swaps only the face.
     */
    private fun setFont() {
        setTypeface(
            ResourcesCompat.getFont(context, R.font.poppins_regular),
            typeface?.style ?: Typeface.NORMAL
        )
    }
}
