/*
 * A text span that draws and measures its text with fake bold, so even a regular font looks bold.
 */
package com.privivia.base.baseClasses

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class Bold : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        update(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    private fun update(paint: TextPaint) {
        paint.isFakeBoldText = true
    }
}
